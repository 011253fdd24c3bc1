/*
 * Carries the detail record of one event as decoded by Gson: id, title, when/where/what texts,
 * reservation and email contacts, flyer, body, extra restaurant info, start and end dates, a
 * regular-event marker and a header. Every value is kept as a String exactly as received, with no
 * parsing or checking, and a key absent from the JSON leaves its field null. Each field has a
 * getter, a setter and a with method that returns this for chaining. Serializable lets a whole
 * record travel in a Bundle or Intent extra.
 */
package gh.com.gulfhotel.model.model.eventDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shares the simple name Data with the spa package model in another package, so code using both
 * must fully qualify one of them.
 */
public class Data implements Serializable
{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("event_when")
    private String eventWhen;
    @Expose
    @SerializedName("event_where")
    private String eventWhere;
    @Expose
    @SerializedName("event_what")
    private String eventWhat;
    @Expose
    @SerializedName("event_reservation")
    private String eventReservation;
    /**
     * Kept as received: an empty email key gives an empty string and a missing one gives null, so
     * check for both before use.
     */
    @Expose
    @SerializedName("event_email")
    private String eventEmail;
    @Expose
    @SerializedName("event_flyer")
    private String eventFlyer;
    /**
     * Body text as a single String; any markup inside it is stored as sent and not interpreted
     * here.
     */
    @Expose
    @SerializedName("event_body")
    private String eventBody;
    /**
     * Bound to the restaurant_additional_info key rather than an event_ key; the SerializedName,
     * not the field name, decides which JSON value lands here.
     */
    @Expose
    @SerializedName("restaurant_additional_info")
    private String restaurantAdditionalInfo;
    /**
     * Raw date text; no date type or pattern is applied here, so ordering two events needs both
     * strings parsed with a matching format first.
     */
    @Expose
    @SerializedName("event_date")
    private String eventDate;
    /**
     * Also raw text; nothing here checks that it is present or that it falls after event_date.
     */
    @Expose
    @SerializedName("event_end_date")
    private String eventEndDate;
    /**
     * A String rather than a boolean, so the JSON value is kept as written and "1" and "true"
     * remain different values.
     */
    @Expose
    @SerializedName("event_regular_event")
    private String eventRegularEvent;
    @Expose
    @SerializedName("event_header")
    private String eventHeader;
    /**
     * Fixed serialization ID; changing it makes event Data serialized earlier unreadable.
     */
    private final static long serialVersionUID = -4219975653947815138L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Data() {
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same assignment as setId but returns this, so new Data().withId("7").withTitle("Gala")
     * yields one object with both fields set.
     */
    public Data withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Data withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 
     * @return
     *     The eventWhen
     */
    public String getEventWhen() {
        return eventWhen;
    }

    /**
     * 
     * @param eventWhen
     *     The event_when
     */
    public void setEventWhen(String eventWhen) {
        this.eventWhen = eventWhen;
    }

    public Data withEventWhen(String eventWhen) {
        this.eventWhen = eventWhen;
        return this;
    }

    /**
     * 
     * @return
     *     The eventWhere
     */
    public String getEventWhere() {
        return eventWhere;
    }

    /**
     * 
     * @param eventWhere
     *     The event_where
     */
    public void setEventWhere(String eventWhere) {
        this.eventWhere = eventWhere;
    }

    public Data withEventWhere(String eventWhere) {
        this.eventWhere = eventWhere;
        return this;
    }

    /**
     * 
     * @return
     *     The eventWhat
     */
    public String getEventWhat() {
        return eventWhat;
    }

    /**
     * 
     * @param eventWhat
     *     The event_what
     */
    public void setEventWhat(String eventWhat) {
        this.eventWhat = eventWhat;
    }

    public Data withEventWhat(String eventWhat) {
        this.eventWhat = eventWhat;
        return this;
    }

    /**
     * 
     * @return
     *     The eventReservation
     */
    public String getEventReservation() {
        return eventReservation;
    }

    /**
     * 
     * @param eventReservation
     *     The event_reservation
     */
    public void setEventReservation(String eventReservation) {
        this.eventReservation = eventReservation;
    }

    public Data withEventReservation(String eventReservation) {
        this.eventReservation = eventReservation;
        return this;
    }

    /**
     * 
     * @return
     *     The eventEmail
     */
    public String getEventEmail() {
        return eventEmail;
    }

    /**
     * 
     * @param eventEmail
     *     The event_email
     */
    public void setEventEmail(String eventEmail) {
        this.eventEmail = eventEmail;
    }

    public Data withEventEmail(String eventEmail) {
        this.eventEmail = eventEmail;
        return this;
    }

    /**
     * 
     * @return
     *     The eventFlyer
     */
    public String getEventFlyer() {
        return eventFlyer;
    }

    /**
     * 
     * @param eventFlyer
     *     The event_flyer
     */
    public void setEventFlyer(String eventFlyer) {
        this.eventFlyer = eventFlyer;
    }

    public Data withEventFlyer(String eventFlyer) {
        this.eventFlyer = eventFlyer;
        return this;
    }

    /**
     * 
     * @return
     *     The eventBody
     */
    public String getEventBody() {
        return eventBody;
    }

    /**
     * 
     * @param eventBody
     *     The event_body
     */
    public void setEventBody(String eventBody) {
        this.eventBody = eventBody;
    }

    public Data withEventBody(String eventBody) {
        this.eventBody = eventBody;
        return this;
    }

    /**
     * 
     * @return
     *     The restaurantAdditionalInfo
     */
    public String getRestaurantAdditionalInfo() {
        return restaurantAdditionalInfo;
    }

    /**
     * 
     * @param restaurantAdditionalInfo
     *     The restaurant_additional_info
     */
    public void setRestaurantAdditionalInfo(String restaurantAdditionalInfo) {
        this.restaurantAdditionalInfo = restaurantAdditionalInfo;
    }

    public Data withRestaurantAdditionalInfo(String restaurantAdditionalInfo) {
        this.restaurantAdditionalInfo = restaurantAdditionalInfo;
        return this;
    }

    /**
     * 
     * @return
     *     The eventDate
     */
    public String getEventDate() {
        return eventDate;
    }

    /**
     * 
     * @param eventDate
     *     The event_date
     */
    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public Data withEventDate(String eventDate) {
        this.eventDate = eventDate;
        return this;
    }

    /**
     * 
     * @return
     *     The eventEndDate
     */
    public String getEventEndDate() {
        return eventEndDate;
    }

    /**
     * 
     * @param eventEndDate
     *     The event_end_date
     */
    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    /**
     * Sets only the end date; event_date keeps its old value, so updating a range needs both
     * calls.
     */
    public Data withEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
        return this;
    }

    /**
     * 
     * @return
     *     The eventRegularEvent
     */
    public String getEventRegularEvent() {
        return eventRegularEvent;
    }

    /**
     * 
     * @param eventRegularEvent
     *     The event_regular_event
     */
    public void setEventRegularEvent(String eventRegularEvent) {
        this.eventRegularEvent = eventRegularEvent;
    }

    /**
     * Stores the marker exactly as given, without normalising its case or form.
     */
    public Data withEventRegularEvent(String eventRegularEvent) {
        this.eventRegularEvent = eventRegularEvent;
        return this;
    }

    /**
     * 
     * @return
     *     The eventHeader
     */
    public String getEventHeader() {
        return eventHeader;
    }

    /**
     * 
     * @param eventHeader
     *     The event_header
     */
    public void setEventHeader(String eventHeader) {
        this.eventHeader = eventHeader;
    }

    /**
     * Returns this, so the result of a chain such as data.withEventDate(a).withEventHeader(b) is
     * the same object as data, not a copy.
     */
    public Data withEventHeader(String eventHeader) {
        this.eventHeader = eventHeader;
        return this;
    }


}
