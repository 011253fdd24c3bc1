package gh.com.gulfhotel.model.model.ticker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ticker message's time window; dates are text in the form yyyy-MM-dd hh:mm:ss.
 */
public class Node implements Serializable
{

    @Expose
    @SerializedName("start_date")
    private String startDate;
    @Expose
    @SerializedName("end_date")
    private String endDate;
    private final static long serialVersionUID = 1980155230162892530L;

    /**
     * No args constructor for use in serialization
     */
    public Node() {
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

}
