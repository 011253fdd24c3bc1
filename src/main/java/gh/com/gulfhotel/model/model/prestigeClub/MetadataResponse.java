/*
 * Carries the choice lists for the profile forms, which Gson reads in one reply along with the
 * status res. Titles and notification types come as plain strings. Nationalities and countries
 * come as objects, each with a numeric id and a display name.
 */
package gh.com.gulfhotel.model.model.prestigeClub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reply with the choice lists of the profile forms: titles, notification types,
 * nationalities and countries.
 */
public class MetadataResponse implements Serializable
{

    @Expose
    @SerializedName("res")
    private String res;
    /**
     * Each list stays null when its key is missing from the reply, so check for null before
     * looping.
     */
    @Expose
    @SerializedName("titles")
    private List<String> titles = null;
    @Expose
    @SerializedName("notification_types")
    private List<String> notificationTypes = null;
    @Expose
    @SerializedName("nationalities")
    private List<Nationality> nationalities = null;
    @Expose
    @SerializedName("countries")
    private List<Country> countries = null;
    private final static long serialVersionUID = 2043571991100874685L;

    /**
     * No args constructor for use in serialization
     */
    public MetadataResponse() {
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    /**
     * Returns the held list itself, not a copy, so edits made by a caller show up here.
     */
    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<String> getNotificationTypes() {
        return notificationTypes;
    }

    public void setNotificationTypes(List<String> notificationTypes) {
        this.notificationTypes = notificationTypes;
    }

    /**
     * Finding an entry by id means scanning the list, because nothing here indexes it.
     */
    public List<Nationality> getNationalities() {
        return nationalities;
    }

    public void setNationalities(List<Nationality> nationalities) {
        this.nationalities = nationalities;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

}
