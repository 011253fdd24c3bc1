package gh.com.gulfhotel.model.model.eventDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of the event detail page; everything shown is in data.
 */
public class EventDetailResponse implements Serializable
{

    @Expose
    @SerializedName("data")
    private Data data;
    private final static long serialVersionUID = 628051432911716283L;

    /**
     * No args constructor for use in serialization
     */
    public EventDetailResponse() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
