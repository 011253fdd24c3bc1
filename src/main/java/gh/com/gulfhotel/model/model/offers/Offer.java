/*
 * Holds one entry of the offers array as Gson reads it: title, discount, image and an id kept as
 * text. The discount field and its accessors use the underscore form of the JSON key.
 */
package gh.com.gulfhotel.model.model.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One special offer of the list. The id is passed on to the detail page as text.
 */
public class Offer implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("offer_discount")
    private String offer_discount;
    @Expose
    @SerializedName("image")
    private String image;
    private final static long serialVersionUID = 939701940425547711L;

    /**
     * No args constructor for use in serialization
     */
    public Offer() {
    }

    /**
     * The id is text, so compare ids with equals, not ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOffer_discount() {
        return offer_discount;
    }

    public void setOffer_discount(String offer_discount) {
        this.offer_discount = offer_discount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
