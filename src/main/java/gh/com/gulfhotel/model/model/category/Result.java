/*
 * Gson-mapped menu category with a String id and name. CategoryAdapter shows the name and sends
 * the id to DishListActivity under "category_id".
 */
package gh.com.gulfhotel.model.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One menu category (id and name).
 */
public class Result implements Serializable
{

    /**
     * The id stays text, both in the JSON and in the intent extra.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    private final static long serialVersionUID = 127128966225775308L;

    /**
     * No args constructor for use in serialization
     */
    public Result() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
