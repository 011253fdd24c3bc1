/*
 * Holds one member's club card as Gson maps it from the reply, nested inside the profile. The card
 * type and its price sit in the SubDetails object, while the card's own number, status and renewal
 * date are plain strings here. The payment orders are a list of this package's PaymentOrder, not
 * the prestige-club class of the same name.
 */
package gh.com.gulfhotel.model.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The member's club card: number, status (e.g. "Pending"), next renewal date
 * (yyyy-MM-dd hh:mm:ss), card type and the open payment orders.
 */
public class CustomerClubDetails implements Serializable
{

    @Expose
    @SerializedName("sub_details")
    private SubDetails subDetails;
    @Expose
    @SerializedName("card_number")
    private String cardNumber;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("next_renewal_date")
    private String nextRenewalDate;
    /**
     * The null start only shows when the reply has no payment_order key: callers then get null
     * rather than an empty list, so loops must check first.
     */
    @Expose
    @SerializedName("payment_order")
    private List<PaymentOrder> paymentOrder = null;
    private final static long serialVersionUID = 4447360173471013150L;

    /**
     * No args constructor for use in serialization
     */
    public CustomerClubDetails() {
    }

    public SubDetails getSubDetails() {
        return subDetails;
    }

    public void setSubDetails(SubDetails subDetails) {
        this.subDetails = subDetails;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNextRenewalDate() {
        return nextRenewalDate;
    }

    public void setNextRenewalDate(String nextRenewalDate) {
        this.nextRenewalDate = nextRenewalDate;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that edits it changes this card too.
     */
    public List<PaymentOrder> getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(List<PaymentOrder> paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

}
