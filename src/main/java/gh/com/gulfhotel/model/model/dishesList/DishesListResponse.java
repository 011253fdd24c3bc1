/*
 * Gson envelope of the dish request: a status string plus the list of dish Result items that
 * DishListAdapter binds.
 */
package gh.com.gulfhotel.model.model.dishesList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reply with the dishes of one menu category.
 */
public class DishesListResponse implements Serializable
{

    @Expose
    @SerializedName("status")
    private String status;
    /**
     * A reply without a result key leaves this null, and getResult returns it as is.
     */
    @Expose
    @SerializedName("result")
    private List<Result> result = null;
    private final static long serialVersionUID = 1000849564916546299L;

    /**
     * No args constructor for use in serialization
     */
    public DishesListResponse() {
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
