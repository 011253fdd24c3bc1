/*
 * Gson-mapped record of one payment: five String fields bound to JSON keys, with getters and
 * setters and no logic. Amount, time and date are all kept as text, so sums or date arithmetic
 * need parsing first.
 */
package gh.com.gulfhotel.model.model.accountHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One payment of the member's history. date is text in the form yyyy-MM-dd.
 */
public class Payment implements Serializable
{

    /**
     * Maps the snake_case JSON key reference_number to the camelCase field.
     */
    @Expose
    @SerializedName("reference_number")
    private String referenceNumber;
    /**
     * Kept as a String exactly as the server sends it; parse it before adding amounts together.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("restaurant")
    private String restaurant;
    /**
     * The yyyy-MM-dd form has a fixed width with the largest unit first, so comparing two such
     * strings as plain text orders them by date.
     */
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private final static long serialVersionUID = 4201841248756030042L;

    /**
     * No args constructor for use in serialization
     */
    public Payment() {
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(String restaurant) {
        this.restaurant = restaurant;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
