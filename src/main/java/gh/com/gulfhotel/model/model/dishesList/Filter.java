/*
 * Describes one dish filter read from JSON by Gson: an id, a name and its Arabic counterpart, each
 * bound to the key in its SerializedName and left null when that key is absent. The with methods
 * set a field and return this, so a Filter can be built in one chained expression, for example new
 * Filter().withFilterId(id).withFilterName(name).
 */
package gh.com.gulfhotel.model.model.dishesList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Filter implements Serializable
{

    /**
     * Kept as a String, so ids are compared as text and "1" and "01" count as different.
     */
    @Expose
    @SerializedName("filter_id")
    private String filterId;
    @Expose
    @SerializedName("filter_name")
    private String filterName;
    @Expose
    @SerializedName("filter_name_ar")
    private String filterNameAr;
    /**
     * Fixed serialization ID; keep it so Filter objects serialized earlier still deserialize.
     */
    private final static long serialVersionUID = 1285637569527499722L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Filter() {
    }

    /**
     * 
     * @return
     *     The filterId
     */
    public String getFilterId() {
        return filterId;
    }

    /**
     * 
     * @param filterId
     *     The filter_id
     */
    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public Filter withFilterId(String filterId) {
        this.filterId = filterId;
        return this;
    }

    /**
     * 
     * @return
     *     The filterName
     */
    public String getFilterName() {
        return filterName;
    }

    /**
     * 
     * @param filterName
     *     The filter_name
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Filter withFilterName(String filterName) {
        this.filterName = filterName;
        return this;
    }

    /**
     * 
     * @return
     *     The filterNameAr
     */
    public String getFilterNameAr() {
        return filterNameAr;
    }

    /**
     * 
     * @param filterNameAr
     *     The filter_name_ar
     */
    public void setFilterNameAr(String filterNameAr) {
        this.filterNameAr = filterNameAr;
    }

    public Filter withFilterNameAr(String filterNameAr) {
        this.filterNameAr = filterNameAr;
        return this;
    }

}
