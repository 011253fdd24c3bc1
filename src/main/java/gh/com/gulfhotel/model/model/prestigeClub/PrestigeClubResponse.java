package gh.com.gulfhotel.model.model.prestigeClub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of the club page; everything shown is in data.
 */
public class PrestigeClubResponse implements Serializable
{

    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("data")
    private Data data;
    private final static long serialVersionUID = 2380813717187891211L;

    /**
     * No args constructor for use in serialization
     */
    public PrestigeClubResponse() {
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
