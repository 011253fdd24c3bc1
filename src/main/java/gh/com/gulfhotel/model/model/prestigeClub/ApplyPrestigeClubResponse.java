package gh.com.gulfhotel.model.model.prestigeClub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of a club application: result is "success" when it was accepted.
 */
public class ApplyPrestigeClubResponse implements Serializable
{

    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("response")
    private ApplyResponse response;
    private final static long serialVersionUID = 2111830589201626871L;

    /**
     * No args constructor for use in serialization
     */
    public ApplyPrestigeClubResponse() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ApplyResponse getResponse() {
        return response;
    }

    public void setResponse(ApplyResponse response) {
        this.response = response;
    }

}
