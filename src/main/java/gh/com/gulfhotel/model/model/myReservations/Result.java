/*
 * Gson model for a "res" string and a "bookings" array of Booking, with only getters and setters
 * and no chaining methods.
 */
package gh.com.gulfhotel.model.model.myReservations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable
{

    @SerializedName("res")
    @Expose
    private String res;
    @SerializedName("bookings")
    @Expose
    private List<Booking> bookings = null;
    private final static long serialVersionUID = -6657251571328560118L;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public List<Booking> getBookings() {
        return bookings;
    }

    public void setBookings(List<Booking> bookings) {
        this.bookings = bookings;
    }

}
