package gh.com.gulfhotel.model.model.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Second time slot of an opening day; from is "" when there is none.
 */
public class Slot2 implements Serializable
{

    @Expose
    @SerializedName("from")
    private String from;
    @Expose
    @SerializedName("to")
    private String to;
    private final static long serialVersionUID = 3662747985209166023L;

    /**
     * No args constructor for use in serialization
     */
    public Slot2() {
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

}
