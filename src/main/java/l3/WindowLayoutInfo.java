package l3;

import java.util.List;

/** A window's layout: its display features, compared by value. */
public class WindowLayoutInfo {
    public final List<?> a;

    public WindowLayoutInfo(List<?> displayFeatures) {
        a = displayFeatures;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowLayoutInfo && a.equals(((WindowLayoutInfo) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
