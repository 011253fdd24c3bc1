package gh.com.gulfhotel.model.model.prestigeClub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import gh.com.gulfhotel.model.model.login.Profile;

import java.io.Serializable;

/**
 * Body of an accepted club application: the new member's profile and the order to pay.
 */
public class ApplyResponse implements Serializable
{

    @Expose
    @SerializedName("profile")
    private Profile profile;
    @Expose
    @SerializedName("payment_order")
    private PaymentOrder paymentOrder;
    private final static long serialVersionUID = 3029881124797545250L;

    /**
     * No args constructor for use in serialization
     */
    public ApplyResponse() {
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public PaymentOrder getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(PaymentOrder paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

}
