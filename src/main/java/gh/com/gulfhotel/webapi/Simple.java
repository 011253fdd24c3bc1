/*
 * Mutable holder pairing a string id with a name, both public fields.
 */
package gh.com.gulfhotel.webapi;

public class Simple {

    public String id;

    public String name;

}
