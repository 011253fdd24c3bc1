/*
 * Gson model for a response whose "success" value is kept as a String and whose "nodes" array
 * fills a list of Node. The with methods set a field and return this for chaining.
 */
package gh.com.gulfhotel.model.model.ticker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TickerRespose implements Serializable
{

    /**
     * A String, so any check of it is a text comparison rather than a boolean test.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("nodes")
    @Expose
    private List<Node> nodes = null;
    private final static long serialVersionUID = -7620318589625451310L;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public TickerRespose withSuccess(String success) {
        this.success = success;
        return this;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    public TickerRespose withNodes(List<Node> nodes) {
        this.nodes = nodes;
        return this;
    }

}
