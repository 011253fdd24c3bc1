/*
 * Describes the card type attached to a member's card, as Gson reads it from sub_details. All five
 * values are strings: price is text, not a number, and image and qrcode hold whatever the reply
 * sends for the two pictures.
 */
package gh.com.gulfhotel.model.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Card type of a member: name, price, card and QR code images, and supplementary
 * ("YES"/"NO").
 */
public class SubDetails implements Serializable
{

    /**
     * When the key is missing this is null, so "YES".equals(supplementary) avoids the
     * NullPointerException that supplementary.equals("YES") would throw.
     */
    @Expose
    @SerializedName("supplementary")
    private String supplementary;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("qrcode")
    private String qrcode;
    private final static long serialVersionUID = 2315522136064852451L;

    /**
     * No args constructor for use in serialization
     */
    public SubDetails() {
    }

    public String getSupplementary() {
        return supplementary;
    }

    public void setSupplementary(String supplementary) {
        this.supplementary = supplementary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * To use the price as a number, parse it first; parsing throws on "" or on non-numeric text.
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

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

}
