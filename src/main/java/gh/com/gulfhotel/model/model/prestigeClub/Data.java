/*
 * Gson model for one detail page: several String fields and one list of image strings, each filled
 * from the snake_case JSON key in its annotation. Each field has a getter, a setter and a with
 * method that sets it and returns this for chaining. Any key missing from the JSON leaves its
 * field null.
 */
package gh.com.gulfhotel.model.model.prestigeClub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable
{

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The JSON key title_2 maps to title2; if the key and annotation disagree, parsing does not
     * fail but leaves the field null.
     */
    @SerializedName("title_2")
    @Expose
    private String title2;
    @SerializedName("top_info")
    @Expose
    private String topInfo;
    /**
     * Filled independently of topInfo, so either may be null while the other is set.
     */
    @SerializedName("top_info_more_information")
    @Expose
    private String topInfoMoreInformation;
    @SerializedName("room_detail")
    @Expose
    private String roomDetail;
    @SerializedName("benefits_of_a_prestige_card_holder")
    @Expose
    private String benefitsOfAPrestigeCardHolder;
    /**
     * A JSON array of strings; Gson leaves the field null rather than empty when the key is
     * missing, so callers must check before iterating.
     */
    @SerializedName("rooms_images")
    @Expose
    private List<String> roomsImages = null;
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the fields stay
     * compatible; changing it breaks loading of older forms.
     */
    private final static long serialVersionUID = -7039778142151277833L;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public Data withTitle2(String title2) {
        this.title2 = title2;
        return this;
    }

    public String getTopInfo() {
        return topInfo;
    }

    public void setTopInfo(String topInfo) {
        this.topInfo = topInfo;
    }

    public Data withTopInfo(String topInfo) {
        this.topInfo = topInfo;
        return this;
    }

    public String getTopInfoMoreInformation() {
        return topInfoMoreInformation;
    }

    public void setTopInfoMoreInformation(String topInfoMoreInformation) {
        this.topInfoMoreInformation = topInfoMoreInformation;
    }

    public Data withTopInfoMoreInformation(String topInfoMoreInformation) {
        this.topInfoMoreInformation = topInfoMoreInformation;
        return this;
    }

    public String getRoomDetail() {
        return roomDetail;
    }

    public void setRoomDetail(String roomDetail) {
        this.roomDetail = roomDetail;
    }

    public Data withRoomDetail(String roomDetail) {
        this.roomDetail = roomDetail;
        return this;
    }

    public String getBenefitsOfAPrestigeCardHolder() {
        return benefitsOfAPrestigeCardHolder;
    }

    public void setBenefitsOfAPrestigeCardHolder(String benefitsOfAPrestigeCardHolder) {
        this.benefitsOfAPrestigeCardHolder = benefitsOfAPrestigeCardHolder;
    }

    public Data withBenefitsOfAPrestigeCardHolder(String benefitsOfAPrestigeCardHolder) {
        this.benefitsOfAPrestigeCardHolder = benefitsOfAPrestigeCardHolder;
        return this;
    }

    /**
     * Returns the stored list itself, so edits by a caller change this object.
     */
    public List<String> getRoomsImages() {
        return roomsImages;
    }

    public void setRoomsImages(List<String> roomsImages) {
        this.roomsImages = roomsImages;
    }

    public Data withRoomsImages(List<String> roomsImages) {
        this.roomsImages = roomsImages;
        return this;
    }

}
