/*
 * User-facing message texts held as public static Strings; being non-final, any code can reassign
 * them for every later reader.
 */
package gh.com.gulfhotel.utility;

public class Messages {

        public static String ContactUsSuccess = "Information submitted successfully";

        public static String TransctionSuccess="Your transaction has been successfully completed";

        public static String TransctionFailed="Something went wrong, Please try again after some time.";
}
