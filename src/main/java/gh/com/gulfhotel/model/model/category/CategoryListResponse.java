/*
 * Gson envelope of the category request: a status string plus the list of category Result items
 * that CategoryAdapter displays.
 */
package gh.com.gulfhotel.model.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reply with the menu categories of one restaurant.
 */
public class CategoryListResponse implements Serializable
{

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("result")
    private List<Result> result = null;
    private final static long serialVersionUID = 3063726194744755952L;

    /**
     * No args constructor for use in serialization
     */
    public CategoryListResponse() {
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
