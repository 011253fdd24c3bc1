/*
 * Gson model holding two lists of Event read from one JSON object: the "upcoming" key fills the
 * field named event and the "regular" key fills regular. Either list stays null when its key is
 * absent.
 */
package gh.com.gulfhotel.model.model.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Nodes implements Serializable
{

    @SerializedName("upcoming")
    @Expose
    private List<Event> event = null;
    @SerializedName("regular")
    @Expose
    private List<Event> regular = null;
    private final static long serialVersionUID = -176592050574796767L;

    public List<Event> getEvent() {
        return event;
    }

    public void setEvent(List<Event> event) {
        this.event = event;
    }

    /**
     * Writes the same field as setEvent but returns this, so calls can be chained.
     */
    public Nodes withUpcoming(List<Event> event) {
        this.event = event;
        return this;
    }

    public List<Event> getRegular() {
        return regular;
    }

    public void setRegular(List<Event> regular) {
        this.regular = regular;
    }

    public Nodes withRegular(List<Event> regular) {
        this.regular = regular;
        return this;
    }

}
