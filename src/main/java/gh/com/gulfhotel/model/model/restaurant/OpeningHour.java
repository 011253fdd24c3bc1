/*
 * Gson model for one day's opening hours: a day string plus two time slots, slot_1 and slot_2,
 * each parsed into its own type. Each field has a getter, a setter and a with method that returns
 * this for chaining.
 */
package gh.com.gulfhotel.model.model.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpeningHour implements Serializable
{

    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("slot_1")
    @Expose
    private Slot1 slot1;
    /**
     * If the JSON lacks slot_2, this stays null, so readers must check it before use.
     */
    @SerializedName("slot_2")
    @Expose
    private Slot2 slot2;
    private final static long serialVersionUID = 7602533430151741264L;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public OpeningHour withDay(String day) {
        this.day = day;
        return this;
    }

    public Slot1 getSlot1() {
        return slot1;
    }

    public void setSlot1(Slot1 slot1) {
        this.slot1 = slot1;
    }

    public OpeningHour withSlot1(Slot1 slot1) {
        this.slot1 = slot1;
        return this;
    }

    public Slot2 getSlot2() {
        return slot2;
    }

    public void setSlot2(Slot2 slot2) {
        this.slot2 = slot2;
    }

    public OpeningHour withSlot2(Slot2 slot2) {
        this.slot2 = slot2;
        return this;
    }

}
