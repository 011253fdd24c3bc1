package gh.com.gulfhotel.model.model.dishesList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One dish of a menu. qty is not read from the JSON: it is the quantity in the cart, kept
 * when the cart is stored with Gson.
 */
public class Result implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("price_number")
    private String priceNumber;
    @Expose
    @SerializedName("main_image")
    private String mainImage;
    @Expose
    @SerializedName("gallery")
    private List<String> gallery = null;
    @Expose
    @SerializedName("filters")
    private List<Filter> filters = null;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Quantity in the cart. Not part of the server reply; starts at 1 so two items can be added up.
     */
    public Integer qty = 1;
    private final static long serialVersionUID = 2918134794138028102L;

    /**
     * No args constructor for use in serialization
     */
    public Result() {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceNumber() {
        return priceNumber;
    }

    public void setPriceNumber(String priceNumber) {
        this.priceNumber = priceNumber;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public void setGallery(List<String> gallery) {
        this.gallery = gallery;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
