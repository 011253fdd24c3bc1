package gh.com.gulfhotel.model.model.prestigeClub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of a card payment: result is "success" when paid.
 */
public class CreditCardResponse implements Serializable
{

    @Expose
    @SerializedName("result")
    private String result;
    private final static long serialVersionUID = 1294365944143585775L;

    /**
     * No args constructor for use in serialization
     */
    public CreditCardResponse() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
