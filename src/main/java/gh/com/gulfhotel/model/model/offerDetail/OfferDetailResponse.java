package gh.com.gulfhotel.model.model.offerDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of the offer detail page; everything shown is in data.
 */
public class OfferDetailResponse implements Serializable
{

    @Expose
    @SerializedName("data")
    private Data data;
    private final static long serialVersionUID = 71277270057636496L;

    /**
     * No args constructor for use in serialization
     */
    public OfferDetailResponse() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
