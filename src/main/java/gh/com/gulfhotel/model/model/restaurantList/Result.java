/*
 * One restaurant category as Gson reads it from an entry of the category reply's result list: an
 * id and a name, both kept as text.
 */
package gh.com.gulfhotel.model.model.restaurantList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One restaurant category (id and name).
 */
public class Result implements Serializable
{

    /**
     * Kept as text, so a caller passes it on as a String without conversion.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    private final static long serialVersionUID = 3400134103991286048L;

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
