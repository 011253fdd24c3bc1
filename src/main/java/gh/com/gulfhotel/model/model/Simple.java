/*
 * Plain holder of an id and a name, set by the constructor.
 */
package gh.com.gulfhotel.model.model;

public class Simple {

    public String id ;
    public String name ;

    public Simple(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
