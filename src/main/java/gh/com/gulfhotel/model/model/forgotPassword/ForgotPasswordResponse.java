package gh.com.gulfhotel.model.model.forgotPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of the password calls (forgot and change): res is "1" on success, msg is
 * the text to show.
 */
public class ForgotPasswordResponse implements Serializable
{

    @Expose
    @SerializedName("res")
    private String res;
    @Expose
    @SerializedName("msg")
    private String msg;
    private final static long serialVersionUID = 1006110478577282724L;

    /**
     * No args constructor for use in serialization
     */
    public ForgotPasswordResponse() {
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
