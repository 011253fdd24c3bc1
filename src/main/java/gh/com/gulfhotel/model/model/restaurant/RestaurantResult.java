package gh.com.gulfhotel.model.model.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of RestaurantResponse.result: the restaurants it holds.
 */
public class RestaurantResult implements Serializable
{

    @Expose
    @SerializedName("restaurants")
    private List<Restaurant> restaurants = null;
    private final static long serialVersionUID = 352330114965101663L;

    /**
     * No args constructor for use in serialization
     */
    public RestaurantResult() {
    }

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
    }

}
