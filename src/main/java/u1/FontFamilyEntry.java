package u1;

import java.util.ArrayList;
import java.util.List;

/** A parsed font-family: for each font its resource id, weight and slant (1 = italic). */
public class FontFamilyEntry {
    public final List<int[]> fonts = new ArrayList<>();
}
