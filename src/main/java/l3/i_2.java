package l3;

import java.util.List;

/** A window's layout: its display features, compared by value. */
public class i_2 {
    public final List<?> a;

    public i_2(List<?> displayFeatures) {
        a = displayFeatures;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i_2 && a.equals(((i_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
