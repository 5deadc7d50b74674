/*
 * Moves an XML resource parser to its first start tag and, if that tag is font-family, collects
 * each direct font child into a FontFamilyEntry as an int triple of resource id, weight and style.
 * Nested tags and tags that are not font are skipped, and parsing stops at the family's end tag or
 * at the end of the document.
 */
package u1;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontFamilyParser {
    /**
     * Namespace of the android: attributes read from each font tag.
     */
    private static final String NS = "http://schemas.android.com/apk/res/android";

    /** Reads the font children of a font-family resource; null if the first tag is not font-family. */
    public static FontFamilyEntry parse(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        // Skips text, comments and other events; a document with no tags ends at END_DOCUMENT and
        // returns null.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) {
            return null;
        }
        FontFamilyEntry family = new FontFamilyEntry();
        // Depth of the font-family tag; its children are one level deeper.
        int depth = parser.getDepth();
        // Stops at the end tag whose depth equals the family's, which is its own closing tag, or
        // at END_DOCUMENT if the input is cut short.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type == XmlPullParser.START_TAG && parser.getDepth() == depth + 1 && "font".equals(parser.getName())) {
                // Missing attributes default to resource id 0, weight 400 and style 0, which is
                // upright.
                family.fonts.add(new int[] {parser.getAttributeResourceValue(NS, "font", 0),
                        parser.getAttributeIntValue(NS, "fontWeight", 400), parser.getAttributeIntValue(NS, "fontStyle", 0)});
            }
        }
        return family;
    }
}
