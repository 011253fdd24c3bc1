/*
 * Gson model for one offer's details, mapping snake_case JSON keys onto fields and keeping every
 * value, including the discount and booking URL, as a String. Each field has a getter, a setter
 * and a with method that sets it and returns this, except offer_header, which has only a getter
 * and setter. Keys absent from the JSON leave their fields null.
 */
package gh.com.gulfhotel.model.model.offerDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable
{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("offer_type")
    @Expose
    private String offerType;
    /**
     * Kept as text, so any numeric use needs parsing by the caller, which must cope with a null or
     * non-numeric value.
     */
    @SerializedName("offer_discount")
    @Expose
    private String offerDiscount;
    @SerializedName("offer_stay")
    @Expose
    private String offerStay;
    @SerializedName("offer_included")
    @Expose
    private String offerIncluded;
    @SerializedName("offer_conditions")
    @Expose
    private String offerConditions;
    /**
     * Stored as received; nothing here checks that it holds a URL.
     */
    @SerializedName("offer_booking_url")
    @Expose
    private String offerBookingUrl;
    @SerializedName("offer_detail")
    @Expose
    private String offerDetail;
    /**
     * The JSON key offer_flyer fills the field named image, so getImage returns the flyer value.
     */
    @SerializedName("offer_flyer")
    @Expose
    private String image;
    /**
     * Unlike the other fields, the Java name keeps the snake_case JSON key, and its accessors
     * follow it as getOffer_header and setOffer_header.
     */
    @SerializedName("offer_header")
    @Expose
    private String offer_header;

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across builds while the
     * fields stay compatible; changing it makes older serialized forms fail to load.
     */
    private final static long serialVersionUID = -8233251216394992922L;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each with method assigns one field and returns this, so several can be set in one
     * expression, for example new Data().withId(a).withTitle(b).
     */
    public Data withId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Data withTitle(String title) {
        this.title = title;
        return this;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public Data withOfferType(String offerType) {
        this.offerType = offerType;
        return this;
    }

    public String getOfferDiscount() {
        return offerDiscount;
    }

    public void setOfferDiscount(String offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public Data withOfferDiscount(String offerDiscount) {
        this.offerDiscount = offerDiscount;
        return this;
    }

    public String getOfferStay() {
        return offerStay;
    }

    public void setOfferStay(String offerStay) {
        this.offerStay = offerStay;
    }

    public Data withOfferStay(String offerStay) {
        this.offerStay = offerStay;
        return this;
    }

    public String getOfferIncluded() {
        return offerIncluded;
    }

    public void setOfferIncluded(String offerIncluded) {
        this.offerIncluded = offerIncluded;
    }

    public Data withOfferIncluded(String offerIncluded) {
        this.offerIncluded = offerIncluded;
        return this;
    }

    public String getOfferConditions() {
        return offerConditions;
    }

    public void setOfferConditions(String offerConditions) {
        this.offerConditions = offerConditions;
    }

    public Data withOfferConditions(String offerConditions) {
        this.offerConditions = offerConditions;
        return this;
    }

    public String getOfferBookingUrl() {
        return offerBookingUrl;
    }

    public void setOfferBookingUrl(String offerBookingUrl) {
        this.offerBookingUrl = offerBookingUrl;
    }

    public Data withOfferBookingUrl(String offerBookingUrl) {
        this.offerBookingUrl = offerBookingUrl;
        return this;
    }

    public String getOfferDetail() {
        return offerDetail;
    }

    public void setOfferDetail(String offerDetail) {
        this.offerDetail = offerDetail;
    }

    public Data withOfferDetail(String offerDetail) {
        this.offerDetail = offerDetail;
        return this;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Writes the same field that offer_flyer fills during parsing.
     */
    public Data withImage(String image) {
        this.image = image;
        return this;
    }

    public String getOffer_header() {
        return offer_header;
    }

    public void setOffer_header(String offer_header) {
        this.offer_header = offer_header;
    }
}
