package gh.com.gulfhotel.model.model.contactUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of the contact form: success is "1" when the message was sent.
 */
public class ContactUsResponse implements Serializable
{

    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    private final static long serialVersionUID = 2360634053988945461L;

    /**
     * No args constructor for use in serialization
     */
    public ContactUsResponse() {
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
