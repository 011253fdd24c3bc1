/*
 * Gson model for a response carrying a "res" string and a "membership_types" array of
 * MembershipType. The with methods set a field and return this for chaining.
 */
package gh.com.gulfhotel.model.model.membershipType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MembershipTypeResponse implements Serializable
{

    @SerializedName("res")
    @Expose
    private String res;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList here; the field stays null, not empty,
     * when the key is missing.
     */
    @SerializedName("membership_types")
    @Expose
    private ArrayList<MembershipType> membershipTypes = null;
    private final static long serialVersionUID = -433494855997667069L;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public MembershipTypeResponse withRes(String res) {
        this.res = res;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this response.
     */
    public List<MembershipType> getMembershipTypes() {
        return membershipTypes;
    }

    public void setMembershipTypes(ArrayList<MembershipType> membershipTypes) {
        this.membershipTypes = membershipTypes;
    }

    public MembershipTypeResponse withMembershipTypes(ArrayList<MembershipType> membershipTypes) {
        this.membershipTypes = membershipTypes;
        return this;
    }

}
