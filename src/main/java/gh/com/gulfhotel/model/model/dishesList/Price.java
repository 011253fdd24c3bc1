/*
 * Holds one price option of a dish as Gson decodes it: a type label and a price text, each with an
 * Arabic variant, plus price_number. All five values are Strings, so any arithmetic needs
 * price_number parsed first; for example Double.parseDouble("12.5") gives 12.5, while a missing
 * value makes that call throw NullPointerException and a non-numeric one NumberFormatException.
 * Each with method sets one field and returns this for chaining.
 */
package gh.com.gulfhotel.model.model.dishesList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Price implements Serializable
{

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("type_ar")
    private String typeAr;
    /**
     * Display text of the price, separate from price_number; nothing here keeps the two in
     * agreement.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("price_ar")
    private String priceAr;
    /**
     * Gson reads either a JSON number or a JSON string here into this String field unchanged, so
     * 12.5 in the JSON becomes "12.5".
     */
    @Expose
    @SerializedName("price_number")
    private String priceNumber;
    /**
     * Fixed serialization ID; changing it breaks reading Price objects serialized earlier.
     */
    private final static long serialVersionUID = 1375577655443071360L;

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public Price() {
    }

    public Price withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 
     * @return
     *     The typeAr
     */
    public String getTypeAr() {
        return typeAr;
    }

    /**
     * 
     * @param typeAr
     *     The type_ar
     */
    public void setTypeAr(String typeAr) {
        this.typeAr = typeAr;
    }

    public Price withTypeAr(String typeAr) {
        this.typeAr = typeAr;
        return this;
    }

    /**
     * 
     * @return
     *     The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public Price withPrice(String price) {
        this.price = price;
        return this;
    }

    /**
     * 
     * @return
     *     The priceAr
     */
    public String getPriceAr() {
        return priceAr;
    }

    /**
     * 
     * @param priceAr
     *     The price_ar
     */
    public void setPriceAr(String priceAr) {
        this.priceAr = priceAr;
    }

    public Price withPriceAr(String priceAr) {
        this.priceAr = priceAr;
        return this;
    }

    /**
     * 
     * @return
     *     The priceNumber
     */
    public String getPriceNumber() {
        return priceNumber;
    }

    /**
     * 
     * @param priceNumber
     *     The price_number
     */
    public void setPriceNumber(String priceNumber) {
        this.priceNumber = priceNumber;
    }

    public Price withPriceNumber(String priceNumber) {
        this.priceNumber = priceNumber;
        return this;
    }

}
