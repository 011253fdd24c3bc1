package gh.com.gulfhotel.model.model.prestigeClub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The order created by a club application. amount is a number in text form.
 */
public class PaymentOrder implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("amount")
    private String amount;
    private final static long serialVersionUID = 1133265004535369289L;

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

}
