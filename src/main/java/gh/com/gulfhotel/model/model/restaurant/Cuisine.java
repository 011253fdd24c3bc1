package gh.com.gulfhotel.model.model.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One cuisine of a restaurant.
 */
public class Cuisine implements Serializable
{

    @Expose
    @SerializedName("name")
    private String name;
    private final static long serialVersionUID = 1445094858660653506L;

    /**
     * No args constructor for use in serialization
     */
    public Cuisine() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
