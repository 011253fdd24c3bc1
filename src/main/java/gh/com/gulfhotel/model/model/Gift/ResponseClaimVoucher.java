/*
 * Holds the reply to a voucher claim as Gson maps it: the msg and res strings and a nested Voucher
 * object, each read from the JSON key of the same name. Setters only store a value; the with
 * methods store it and return this so calls can be chained.
 */
package gh.com.gulfhotel.model.model.Gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseClaimVoucher implements Serializable
{

    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("res")
    private String res;
    @Expose
    @SerializedName("voucher")
    private Voucher voucher;
    /**
     * Fixed Java serialization ID; keep it unchanged so instances written earlier can still be
     * read back.
     */
    private final static long serialVersionUID = 2049563135039835665L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ResponseClaimVoucher() {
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

    public ResponseClaimVoucher withRes(String res) {
        this.res = res;
        return this;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    public ResponseClaimVoucher withVoucher(Voucher voucher) {
        this.voucher = voucher;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResponseClaimVoucher withMsg(String msg) {
        this.msg = msg;
        return this;
    }

}
