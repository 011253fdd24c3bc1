package gh.com.gulfhotel.model.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of login and of the account call: res is "1" on success and profile is the
 * member.
 */
public class LoginResponse implements Serializable
{

    @Expose
    @SerializedName("res")
    private String res;
    @Expose
    @SerializedName("profile")
    private Profile profile;
    private final static long serialVersionUID = 1836218047548431858L;

    /**
     * No args constructor for use in serialization
     */
    public LoginResponse() {
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

}
