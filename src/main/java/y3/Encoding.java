/*
 * Names a payload encoding; equals, hashCode and toString all use only the name, so new
 * Encoding("proto") equals EventStore.DEFAULT_ENCODING.
 */
package y3;

/** A payload encoding, equal by name. */
public class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Encoding && name.equals(((Encoding) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
