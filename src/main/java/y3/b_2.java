/*
 * Wraps an encoding name. equals, hashCode and toString use only that name, so two instances with
 * one name act as one map key.
 */
package y3;

/** A payload encoding, equal by name. */
public class b_2 {
    public final String a;

    public b_2(String name) {
        a = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && a.equals(((b_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
