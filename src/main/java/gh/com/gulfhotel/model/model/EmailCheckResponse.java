package gh.com.gulfhotel.model.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the e-mail check before applying to the club: res is "1" when the address
 * may be used, otherwise msg says why.
 */
public class EmailCheckResponse implements Serializable
{

    @Expose
    @SerializedName("res")
    private String res;
    @Expose
    @SerializedName("msg")
    private String msg;
    private final static long serialVersionUID = 2917429677785783345L;

    /**
     * No args constructor for use in serialization
     */
    public EmailCheckResponse() {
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
