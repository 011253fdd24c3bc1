package gh.com.gulfhotel.model.model.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reply of the restaurant list: status is "Successful" on success.
 */
public class RestaurantResponse implements Serializable
{

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("result")
    private List<RestaurantResult> result = null;
    private final static long serialVersionUID = 71969088027457819L;

    /**
     * No args constructor for use in serialization
     */
    public RestaurantResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RestaurantResult> getResult() {
        return result;
    }

    public void setResult(List<RestaurantResult> result) {
        this.result = result;
    }

}
