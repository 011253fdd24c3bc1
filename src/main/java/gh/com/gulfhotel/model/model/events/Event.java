/*
 * Gson-mapped event summary: four String fields bound to JSON keys, with getters and setters and
 * no logic. It is Serializable so that it can travel inside an Intent or a Bundle.
 */
package gh.com.gulfhotel.model.model.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One event of the event list. The id is passed on to the detail page as text.
 */
public class Event implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * The JSON key event_where maps to eventWhere; the annotation, not the field name, decides
     * which key is read.
     */
    @Expose
    @SerializedName("event_where")
    private String eventWhere;
    /**
     * Like every field here, event_flyer is kept as an unparsed String.
     */
    @Expose
    @SerializedName("event_flyer")
    private String eventFlyer;
    private final static long serialVersionUID = 1313931890665736517L;

    /**
     * No args constructor for use in serialization
     */
    public Event() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventWhere() {
        return eventWhere;
    }

    public void setEventWhere(String eventWhere) {
        this.eventWhere = eventWhere;
    }

    public String getEventFlyer() {
        return eventFlyer;
    }

    public void setEventFlyer(String eventFlyer) {
        this.eventFlyer = eventFlyer;
    }

}
