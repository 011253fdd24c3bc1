/*
 * Pairs an id string with a name string, both public and mutable.
 */
package gh.com.gulfhotel.model.model;

public class PhoneCode {
    public String id ;
    public String name ;

    public PhoneCode(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
