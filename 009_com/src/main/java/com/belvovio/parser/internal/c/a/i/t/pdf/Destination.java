/*
 * Holds a page reference and a point, and writes them into a string list as an explicit /XYZ
 * destination array that uses the point as left and top with zoom 0.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

public class Destination {
    private final String pageName;
    private com.belvovio.parser.internal.bitmap.FloatPoint location = com.belvovio.parser.internal.bitmap.FloatPoint.ORIGIN.copy();

    Destination(String pageName, com.belvovio.parser.internal.bitmap.FloatPoint location) {
        this.pageName = pageName;
        // The passed point is not stored; its coordinates go into the field's own point, which
        // starts as a copy of ORIGIN rather than ORIGIN itself.
        location.copyTo(this.location);
    }

    public void writeTo(com.belvovio.parser.internal.core.shared.lib.toolkit.pdf.StringList list) {
        // Each coordinate is converted to an int before formatting, so location (72.0, 700.0) with
        // page name "3 0 R" produces "[3 0 R /XYZ 72 700 0]".
        list.addFormatted("[{0} /XYZ {1} {2} 0]", pageName, com.belvovio.parser.internal.drawing.convert.ValueFormatter.formatInt(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.ToIntHelper(location.getX())), com.belvovio.parser.internal.drawing.convert.ValueFormatter.formatInt(com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.ToIntHelper(location.getY())));
    }
}
