package gh.com.gulfhotel.model.model.prestigeClub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of a card verification: res is "1" on success, with the reference
 * number; otherwise msg says why.
 */
public class VerifyResponse implements Serializable
{

    @Expose
    @SerializedName("res")
    private String res;
    @Expose
    @SerializedName("reference_number")
    private String reference_number;
    @Expose
    @SerializedName("msg")
    private String msg;
    private final static long serialVersionUID = 487354257411937560L;

    /**
     * No args constructor for use in serialization
     */
    public VerifyResponse() {
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
