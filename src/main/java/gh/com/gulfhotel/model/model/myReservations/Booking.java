/*
 * Holds one of the member's table bookings as Gson reads it from the reservation reply. All five
 * values, the guest count included, are strings. A screen can show them as sent, but it must parse
 * numberGuest or the date before doing any arithmetic or sorting.
 */
package gh.com.gulfhotel.model.model.myReservations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One table booking of the member. dateBooking is text in the form yyyy-M-dd.
 */
public class Booking implements Serializable
{

    @Expose
    @SerializedName("logo")
    private String logo;
    /**
     * Sorting bookings by this text does not give date order, since a one-digit month such as "3"
     * sorts after "12" as a string. Parse each value into a date first.
     */
    @Expose
    @SerializedName("date_booking")
    private String dateBooking;
    @Expose
    @SerializedName("restaurant")
    private String restaurant;
    /**
     * Integer.parseInt throws on "" and on null, so check the value before turning the guest count
     * into a number.
     */
    @Expose
    @SerializedName("number_guest")
    private String numberGuest;
    @Expose
    @SerializedName("booking_time")
    private String bookingTime;
    private final static long serialVersionUID = 739652656015553017L;

    /**
     * No args constructor for use in serialization
     */
    public Booking() {
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDateBooking() {
        return dateBooking;
    }

    public void setDateBooking(String dateBooking) {
        this.dateBooking = dateBooking;
    }

    public String getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(String restaurant) {
        this.restaurant = restaurant;
    }

    public String getNumberGuest() {
        return numberGuest;
    }

    public void setNumberGuest(String numberGuest) {
        this.numberGuest = numberGuest;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

}
