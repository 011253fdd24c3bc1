package gh.com.gulfhotel.model.model.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of the special offers; offers is an array.
 */
public class OffersResponse implements Serializable
{

    @Expose
    @SerializedName("offers")
    private Offer[] offers;
    private final static long serialVersionUID = 1346022490061228181L;

    /**
     * No args constructor for use in serialization
     */
    public OffersResponse() {
    }

    public Offer[] getOffers() {
        return offers;
    }

    public void setOffers(Offer[] offers) {
        this.offers = offers;
    }

}
