/*
 * Gson-mapped voucher with five String fields, each bound to a JSON key by @SerializedName.
 * @Expose marks the fields for a Gson instance configured to honour that annotation. The class is
 * Serializable, so a voucher can travel inside an Intent or a Bundle.
 */
package gh.com.gulfhotel.model.model.Gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gift voucher inside ResponseClaimVoucher. status is "1"/"0"; the id is sent back when
 * the voucher is claimed.
 */
public class Voucher implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Kept as text, so checks must compare against the strings "1" or "0", not numbers.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("offer")
    private String offer;
    @Expose
    @SerializedName("code")
    private String code;
    /**
     * Maps the snake_case JSON key reference_number to the camelCase field.
     */
    @Expose
    @SerializedName("reference_number")
    private String referenceNumber;
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private final static long serialVersionUID = 4256276089232086057L;

    /**
     * No args constructor for use in serialization
     */
    public Voucher() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

}
