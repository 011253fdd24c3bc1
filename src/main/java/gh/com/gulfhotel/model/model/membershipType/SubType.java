/*
 * Holds one card type from a membership's sub_types list as Gson reads it. Unlike the member's own
 * card details, the id here is numeric while the price stays text.
 */
package gh.com.gulfhotel.model.model.membershipType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One card type of a membership: numeric id, name, price and card image.
 */
public class SubType implements Serializable
{

    /**
     * A boxed Integer, so a missing id stays null, and unboxing it into an int then throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("image")
    private String image;
    private final static long serialVersionUID = 933321794032819916L;

    /**
     * No args constructor for use in serialization
     */
    public SubType() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This is text, so sorting or summing prices needs parsing first; as strings, "9" sorts after
     * "10".
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
