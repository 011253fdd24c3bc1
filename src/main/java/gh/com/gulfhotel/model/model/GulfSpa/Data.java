/*
 * Carries one spa package record decoded from JSON by Gson: an id, a title, two top info texts,
 * package details and features, and a list of room image strings. Each field is bound to the
 * snake_case JSON key named in its SerializedName, so renaming a Java field keeps the mapping but
 * editing the annotation changes which value lands there. Fields whose key is missing from the
 * JSON stay null. Implementing Serializable lets a record be put in an Android Bundle or Intent
 * extra.
 */
package gh.com.gulfhotel.model.model.GulfSpa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("top_info")
    private String topInfo;
    @Expose
    @SerializedName("top_info_more_information")
    private String topInfoMoreInformation;
    @Expose
    @SerializedName("package_details")
    private String packageDetails;
    @Expose
    @SerializedName("package_features")
    private String packageFeatures;
    /**
     * Starts as null, and Gson leaves it null when rooms_images is absent, so check for null
     * before iterating; when the key is present, Gson fills it with the strings in JSON order.
     */
    @Expose
    @SerializedName("rooms_images")
    private List<String> roomsImages = null;
    /**
     * Fixed serialization ID; changing it makes Data instances serialized earlier unreadable.
     */
    private final static long serialVersionUID = -3029437165040947565L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Data() {
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The topInfo
     */
    public String getTopInfo() {
        return topInfo;
    }

    /**
     * 
     * @param topInfo
     *     The top_info
     */
    public void setTopInfo(String topInfo) {
        this.topInfo = topInfo;
    }

    /**
     * 
     * @return
     *     The topInfoMoreInformation
     */
    public String getTopInfoMoreInformation() {
        return topInfoMoreInformation;
    }

    /**
     * 
     * @param topInfoMoreInformation
     *     The top_info_more_information
     */
    public void setTopInfoMoreInformation(String topInfoMoreInformation) {
        this.topInfoMoreInformation = topInfoMoreInformation;
    }

    /**
     * 
     * @return
     *     The packageDetails
     */
    public String getPackageDetails() {
        return packageDetails;
    }

    /**
     * 
     * @param packageDetails
     *     The package_details
     */
    public void setPackageDetails(String packageDetails) {
        this.packageDetails = packageDetails;
    }

    /**
     * 
     * @return
     *     The packageFeatures
     */
    public String getPackageFeatures() {
        return packageFeatures;
    }

    /**
     * 
     * @param packageFeatures
     *     The package_features
     */
    public void setPackageFeatures(String packageFeatures) {
        this.packageFeatures = packageFeatures;
    }

    /**
     * 
     * @return
     *     The roomsImages
     */
    public List<String> getRoomsImages() {
        // Returns the stored list itself, so changes the caller makes to it show up in this
        // record.
        return roomsImages;
    }

    /**
     * 
     * @param roomsImages
     *     The rooms_images
     */
    public void setRoomsImages(List<String> roomsImages) {
        this.roomsImages = roomsImages;
    }

}
