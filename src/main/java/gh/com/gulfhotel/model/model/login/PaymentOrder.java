package gh.com.gulfhotel.model.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One payment order of a member's card. amount is a number in text form; isSupplementary
 * and newRenew hold "YES"/"NO" and "NEW"/"RENEW".
 */
public class PaymentOrder implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("is_supplementary")
    private String isSupplementary;
    @Expose
    @SerializedName("new_renew")
    private String newRenew;
    private final static long serialVersionUID = 2932268523328345460L;

    /**
     * No args constructor for use in serialization
     */
    public PaymentOrder() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIsSupplementary() {
        return isSupplementary;
    }

    public void setIsSupplementary(String isSupplementary) {
        this.isSupplementary = isSupplementary;
    }

    public String getNewRenew() {
        return newRenew;
    }

    public void setNewRenew(String newRenew) {
        this.newRenew = newRenew;
    }

}
