package gh.com.gulfhotel.model.model.myReservations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply with the member's bookings in result.
 */
public class ReservationResponse implements Serializable
{

    @Expose
    @SerializedName("result")
    private Result result;
    private final static long serialVersionUID = 834007343887166328L;

    /**
     * No args constructor for use in serialization
     */
    public ReservationResponse() {
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

}
