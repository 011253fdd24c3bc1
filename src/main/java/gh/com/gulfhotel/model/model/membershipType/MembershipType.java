package gh.com.gulfhotel.model.model.membershipType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One membership type with its card types.
 */
public class MembershipType implements Serializable
{

    @Expose
    @SerializedName("sub_types")
    private ArrayList<SubType> subTypes = null;
    private final static long serialVersionUID = 2597352765157955511L;

    /**
     * No args constructor for use in serialization
     */
    public MembershipType() {
    }

    public ArrayList<SubType> getSubTypes() {
        return subTypes;
    }

    public void setSubTypes(ArrayList<SubType> subTypes) {
        this.subTypes = subTypes;
    }

}
