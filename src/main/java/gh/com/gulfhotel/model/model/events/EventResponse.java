package gh.com.gulfhotel.model.model.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reply of the event list: the upcoming and regular events in nodes.
 */
public class EventResponse implements Serializable
{

    @Expose
    @SerializedName("nodes")
    private Nodes nodes;
    private final static long serialVersionUID = 1947239525785082038L;

    /**
     * No args constructor for use in serialization
     */
    public EventResponse() {
    }

    public Nodes getNodes() {
        return nodes;
    }

    public void setNodes(Nodes nodes) {
        this.nodes = nodes;
    }

}
