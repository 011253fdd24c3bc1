/*
 * Holds one restaurant as Gson reads it: names in two languages, cuisines, logo, contact and
 * social links, dress code, description, slider images and opening hours. Every single value is a
 * string and every collection is a List. Java serialization of a Restaurant also writes every list
 * element, so each element type must be Serializable as well; Cuisine is.
 */
package gh.com.gulfhotel.model.model.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One restaurant. Phone and the link fields are "" when the restaurant has none; the
 * object is passed between screens as a Serializable extra.
 */
public class Restaurant implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("name_ar")
    private String nameAr;
    /**
     * This is null, not empty, when the reply has no cuisine key, so code that joins cuisine names
     * for display must check for null first.
     */
    @Expose
    @SerializedName("cuisine")
    private List<Cuisine> cuisine = null;
    @Expose
    @SerializedName("logo")
    private String logo;
    /**
     * An empty string passes a null check, so test with isEmpty() too before using the phone or
     * any of the link fields.
     */
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("dress_code")
    private String dressCode;
    @Expose
    @SerializedName("trip_advisor")
    private String tripAdvisor;
    @Expose
    @SerializedName("vidoes")
    private String vidoes;
    @Expose
    @SerializedName("facebook")
    private String facebook;
    @Expose
    @SerializedName("instagram")
    private String instagram;
    @Expose
    @SerializedName("youtube")
    private String youtube;
    @Expose
    @SerializedName("pinterest")
    private String pinterest;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Holds one string per slider picture, as sent, and is null when the key is missing.
     */
    @Expose
    @SerializedName("slider_images")
    private List<String> sliderImages = null;
    /**
     * The opening hours are kept in the order the reply lists them; nothing here sorts them.
     */
    @Expose
    @SerializedName("opening_hours")
    private List<OpeningHour> openingHours = null;
    /**
     * Changing this number makes Java serialization reject any Restaurant written earlier with the
     * old value.
     */
    private final static long serialVersionUID = 1727022940394589335L;

    /**
     * No args constructor for use in serialization
     */
    public Restaurant() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    /**
     * This getter, like the getters of the other two lists, returns the held list itself, so
     * editing it changes this restaurant for everything that holds the same object.
     */
    public List<Cuisine> getCuisine() {
        return cuisine;
    }

    public void setCuisine(List<Cuisine> cuisine) {
        this.cuisine = cuisine;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDressCode() {
        return dressCode;
    }

    public void setDressCode(String dressCode) {
        this.dressCode = dressCode;
    }

    public String getTripAdvisor() {
        return tripAdvisor;
    }

    public void setTripAdvisor(String tripAdvisor) {
        this.tripAdvisor = tripAdvisor;
    }

    public String getVidoes() {
        return vidoes;
    }

    public void setVidoes(String vidoes) {
        this.vidoes = vidoes;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public String getPinterest() {
        return pinterest;
    }

    public void setPinterest(String pinterest) {
        this.pinterest = pinterest;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getSliderImages() {
        return sliderImages;
    }

    public void setSliderImages(List<String> sliderImages) {
        this.sliderImages = sliderImages;
    }

    public List<OpeningHour> getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(List<OpeningHour> openingHours) {
        this.openingHours = openingHours;
    }

}
