/*
 * Gson model of the restaurant-category reply: a status text and a list of restaurantList.Result
 * entries, each an id and a name. Nothing here checks the status value.
 */
package gh.com.gulfhotel.model.model.restaurantList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reply with the restaurant categories.
 */
public class RestaurantCategoryResponse implements Serializable
{

    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Stays null, not an empty list, when the reply has no result key, so callers check before
     * iterating.
     */
    @Expose
    @SerializedName("result")
    private List<Result> result = null;
    private final static long serialVersionUID = 3062287564716125672L;

    /**
     * No args constructor for use in serialization
     */
    public RestaurantCategoryResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

}
