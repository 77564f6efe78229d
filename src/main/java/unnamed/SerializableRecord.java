package unnamed;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed stream identifier.
 */
public final class SerializableRecord implements Serializable {

    public int id;

    public String name;

    public String email;

    public String phone;

    public String address;

    public int level;
}
