/*
 * Reads and writes the page bounding box held in a DscDocument's header comments, and checks its
 * defaults for a viewing orientation. getBoundingBox finds the BoundingBox comment and parses its
 * four integers into a rectangle. setBoundingBox turns a rectangle back into corner coordinates.
 * It then rewrites both the BoundingBox and HiResBoundingBox lines and stores the result through
 * the document's replaceable comments string.
 */
package com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.dsc;

import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.dsccomments.DscComments;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.common.Convert;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.drawing.RectangleF;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.regex.Match;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.regex.Regex;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.helpers.ImageHelper;

public final class DocumentBoundingBox {
    public static RectangleF getBoundingBox(DscDocument document) {
        if (document == null) {
            throw new ArgumentNullException2("document");
        }

        // This single-element array acts as an out parameter, which findComment fills with the
        // matching comment line.
        String[] value = new String[]{null};
        boolean notFound = !DscComments.findComment(document.getComments(), "BoundingBox", value);
        String boundingBoxComment = value[0];
        
        // A missing BoundingBox comment throws instead of returning an empty rectangle.
        if (notFound) {
            throw new InvalidOperationException(Strings.format("Comment '{0}' not found", "BoundingBox"));
        }

        // The third and fourth numbers, captured as Width and Height, are read as the upper-right
        // corner. The width and height are derived from them below.
        Match match = Regex.match(DscComments.getCommentValue(boundingBoxComment), "(?<X>-?\\d+)\\s+(?<Y>-?\\d+)\\s+(?<Width>-?\\d+)\\s+(?<Height>-?\\d+)");
        float left = Convert.toFloat(match.getGroups().get("X").getValue());
        float bottom = Convert.toFloat(match.getGroups().get("Y").getValue());
        float right = Convert.toFloat(match.getGroups().get("Width").getValue());
        float top = Convert.toFloat(match.getGroups().get("Height").getValue());

        // Example: "%%BoundingBox: 10 20 110 220" gives left 10, bottom 20, right 110 and top 220,
        // so the rectangle sits at (10, 20) with width 100 and height 200.
        return new RectangleF(left, bottom, right - left, top - bottom);
    }

    public static void setBoundingBox(DscDocument document, RectangleF rectangle)
    {
        if (document == null) {
            throw new ArgumentNullException2("document");
        }

        // Converts the size back to the upper-right corner, so a rectangle at (10, 20) of size 100
        // by 200 yields right 110 and top 220.
        float right = rectangle.getX() + rectangle.getWidth();
        float top = rectangle.getY() + rectangle.getHeight();

        // BoundingBox gets the coordinates passed through ImageHelper.toInt, while
        // HiResBoundingBox below keeps the float values unchanged.
        final String boundingBoxValue = Strings.format("{0} {1} {2} {3}", ImageHelper.toInt(rectangle.getX()), ImageHelper.toInt(rectangle.getY()),
                ImageHelper.toInt(right), ImageHelper.toInt(top));

        final String hiResBoundingBoxValue = Strings.format("{0} {1} {2} {3}", rectangle.getX(), rectangle.getY(), right, top);

        // setNameValuePairs only rewrites lines that already carry one of these names, so a header
        // lacking either comment gets no new line for it. All lines are rejoined with CRLF.
        document.setComments(DscComments.setNameValuePairs(
                document.getComments(),
                "BoundingBox", boundingBoxValue, "HiResBoundingBox", hiResBoundingBoxValue));
    }

    public static boolean hasViewingOrientation(DscDocument document) {
        if (document == null) {
            throw new ArgumentNullException2("document");
        }

        // Returns true only when there are defaults and they contain
        // ViewingOrientation; the empty check also keeps hasComment from throwing on empty input.
        return !Strings.isNullOrEmpty(document.getDefaults()) && DscComments.hasComment(document.getDefaults(), "ViewingOrientation");
    }
}
