package gh.com.gulfhotel.model.model.prestigeClub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of a profile update: res is "1" on success.
 */
public class ProfileUpdateResponse implements Serializable
{

    @Expose
    @SerializedName("res")
    private String res;
    private final static long serialVersionUID = 2754752560937412257L;

    /**
     * No args constructor for use in serialization
     */
    public ProfileUpdateResponse() {
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

}
