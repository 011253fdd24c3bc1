/*
 * Holds the member's profile as Gson builds it from the login and account replies and from an
 * accepted club application. Every personal field is a string, including the birthday and wedding
 * anniversary, which arrive split into year, month and day parts. The card data hangs off
 * customerClubDetails. The class and the types it holds are Serializable, so the whole tree, with
 * card type and payment orders, can be written with Java serialization and read back in one piece.
 */
package gh.com.gulfhotel.model.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The member's profile. Text fields are "" when not set; the club details travel with it
 * between screens.
 */
public class Profile implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("position")
    private String position;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("nationality")
    private String nationality;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("notification")
    private String notification;
    /**
     * The parts are separate strings with no check that they form a real day. Turning them into a
     * date means parsing each one, and Integer.parseInt throws on the empty value of an unset
     * part.
     */
    @Expose
    @SerializedName("birthday_year")
    private String birthdayYear;
    @Expose
    @SerializedName("birthday_month")
    private String birthdayMonth;
    @Expose
    @SerializedName("birthday_day")
    private String birthdayDay;
    /**
     * Same three-part layout as the birthday, so check that all three parts are non-empty before
     * building an anniversary date.
     */
    @Expose
    @SerializedName("wedding_anni_year")
    private String weddingAnniYear;
    @Expose
    @SerializedName("wedding_anni_month")
    private String weddingAnniMonth;
    @Expose
    @SerializedName("wedding_anni_day")
    private String weddingAnniDay;
    @Expose
    @SerializedName("picture")
    private String picture;
    /**
     * Null when the reply leaves out customer_club_details or sends it as null, so code that
     * reaches the card number or status through here must check for null first.
     */
    @Expose
    @SerializedName("customer_club_details")
    private CustomerClubDetails customerClubDetails;
    /**
     * Changing this number makes Java serialization reject any Profile written with the old value.
     * Each nested type has its own value that works the same way.
     */
    private final static long serialVersionUID = 513752634327261365L;

    /**
     * No args constructor for use in serialization
     */
    public Profile() {
    }

    /**
     * The id is kept as text, so compare ids with equals, since == on two strings checks identity.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getBirthdayYear() {
        return birthdayYear;
    }

    public void setBirthdayYear(String birthdayYear) {
        this.birthdayYear = birthdayYear;
    }

    public String getBirthdayMonth() {
        return birthdayMonth;
    }

    public void setBirthdayMonth(String birthdayMonth) {
        this.birthdayMonth = birthdayMonth;
    }

    public String getBirthdayDay() {
        return birthdayDay;
    }

    public void setBirthdayDay(String birthdayDay) {
        this.birthdayDay = birthdayDay;
    }

    public String getWeddingAnniYear() {
        return weddingAnniYear;
    }

    public void setWeddingAnniYear(String weddingAnniYear) {
        this.weddingAnniYear = weddingAnniYear;
    }

    public String getWeddingAnniMonth() {
        return weddingAnniMonth;
    }

    public void setWeddingAnniMonth(String weddingAnniMonth) {
        this.weddingAnniMonth = weddingAnniMonth;
    }

    public String getWeddingAnniDay() {
        return weddingAnniDay;
    }

    public void setWeddingAnniDay(String weddingAnniDay) {
        this.weddingAnniDay = weddingAnniDay;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Returns the held object itself, so setting a field on it changes what this profile carries.
     */
    public CustomerClubDetails getCustomerClubDetails() {
        return customerClubDetails;
    }

    public void setCustomerClubDetails(CustomerClubDetails customerClubDetails) {
        this.customerClubDetails = customerClubDetails;
    }

}
