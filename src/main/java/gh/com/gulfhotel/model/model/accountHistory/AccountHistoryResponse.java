package gh.com.gulfhotel.model.model.accountHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reply for the payment history. Only res and payments are read from the JSON.
 */
public class AccountHistoryResponse implements Serializable
{

    @Expose
    @SerializedName("res")
    private String res;
    /**
     * Null, not empty, when the reply has no payments key, so check it before looping.
     */
    @Expose
    @SerializedName("payments")
    private List<Payment> payments = null;
    private final static long serialVersionUID = 3928248706850026362L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public AccountHistoryResponse() {
    }

    /**
     * 
     * @return
     *     The res
     */
    public String getRes() {
        return res;
    }

    /**
     * 
     * @param res
     *     The res
     */
    public void setRes(String res) {
        this.res = res;
    }

    /**
     * 
     * @return
     *     The payments
     */
    public List<Payment> getPayments() {
        return payments;
    }

    /**
     * 
     * @param payments
     *     The payments
     */
    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

}
