package y3;

/** A payload encoding, equal by name. */
public class Encoding {
    public final String a;

    public Encoding(String name) {
        a = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Encoding && a.equals(((Encoding) o).a);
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
