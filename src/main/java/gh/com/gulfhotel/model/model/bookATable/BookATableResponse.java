package gh.com.gulfhotel.model.model.bookATable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of a table booking: status is "Successful" on success and result holds
 * the messages.
 */
public class BookATableResponse
{

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("result")
    private Result result;

    /**
     * No args constructor for use in serialization
     */
    public BookATableResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

}
