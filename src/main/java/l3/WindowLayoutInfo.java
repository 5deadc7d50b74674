/*
 * Holds a list of display features; two instances are equal when their lists are equal, and the
 * hash code follows the list.
 */
package l3;

import java.util.List;

/** A window's layout: its display features, compared by value. */
public class WindowLayoutInfo {
    public final List<?> displayFeatures;

    public WindowLayoutInfo(List<?> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object o) {
        // The list must be non-null, because both equals and hashCode call it directly.
        return o instanceof WindowLayoutInfo && displayFeatures.equals(((WindowLayoutInfo) o).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
