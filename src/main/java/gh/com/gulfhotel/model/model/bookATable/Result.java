/*
 * Holds a table booking reply decoded by Gson: an English and an Arabic message plus a numeric
 * reference number, each bound to the JSON key in its SerializedName. No constructor is declared,
 * so Gson and callers use the implicit no-arg one, and each with method sets a field and returns
 * this for chaining.
 */
package gh.com.gulfhotel.model.model.bookATable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("message_en")
    private String messageEn;
    @Expose
    @SerializedName("message_ar")
    private String messageAr;
    /**
     * Integer rather than int, so it stays null when referenece_number is missing; unboxing that
     * null into an int throws NullPointerException. The JSON key must match this exact spelling
     * for the value to be read.
     */
    @Expose
    @SerializedName("referenece_number")
    private Integer refereneceNumber;

    /**
     * 
     * @return
     *     The messageEn
     */
    public String getMessageEn() {
        return messageEn;
    }

    /**
     * 
     * @param messageEn
     *     The message_en
     */
    public void setMessageEn(String messageEn) {
        this.messageEn = messageEn;
    }

    public Result withMessageEn(String messageEn) {
        this.messageEn = messageEn;
        return this;
    }

    /**
     * 
     * @return
     *     The messageAr
     */
    public String getMessageAr() {
        return messageAr;
    }

    /**
     * 
     * @param messageAr
     *     The message_ar
     */
    public void setMessageAr(String messageAr) {
        this.messageAr = messageAr;
    }

    public Result withMessageAr(String messageAr) {
        this.messageAr = messageAr;
        return this;
    }

    /**
     * 
     * @return
     *     The refereneceNumber
     */
    public Integer getRefereneceNumber() {
        return refereneceNumber;
    }

    /**
     * 
     * @param refereneceNumber
     *     The referenece_number
     */
    public void setRefereneceNumber(Integer refereneceNumber) {
        this.refereneceNumber = refereneceNumber;
    }

    public Result withRefereneceNumber(Integer refereneceNumber) {
        this.refereneceNumber = refereneceNumber;
        return this;
    }

}
