package gh.com.gulfhotel.model.model.GulfSpa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of the spa page; everything shown is in data.
 */
public class GulfSpaResponse implements Serializable
{

    @Expose
    @SerializedName("data")
    private Data data;
    private final static long serialVersionUID = 4379635740750625799L;

    /**
     * No args constructor for use in serialization
     */
    public GulfSpaResponse() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
