/*
 * Pairs a text string with a Font2 and a StringFormat, placed by the corners of a rectangle. The
 * corners are set by Quadrilateral's rectangle constructor. Emptiness also depends on the text, so
 * a region with no text is empty whatever its corners.
 */
package com.belvovio.parser.internal.graphics.shapes;

import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class TextRegion extends Quadrilateral {

    private String text;
    private Font2 format;
    private StringFormat layout;

    public TextRegion() {
    }

    /**
     * rectangle must be non-null because copy() is called on it; the copy it returns is what
     * Quadrilateral reads the corners from.
     */
    public TextRegion(String text, RectangleF rectangle, Font2 format, StringFormat layout) {
        super(rectangle.copy());
        this.text = text;
        this.format = format;
        this.layout = layout;
    }

    public String getText() {
        return this.text;
    }

    public Font2 getFormat() {
        return this.format;
    }

    public StringFormat getLayout() {
        return this.layout;
    }

    @Override
    public RectangleF toRectangle() {
        throw new NotImplementedException2();
    }

    @Override
    public boolean isEmpty() {
        // Empty when the text is empty or the corner-distance check from Quadrilateral finds it empty.
        return StringHelper.isNullOrEmpty(this.text) || super.isEmpty();
    }

    @Override
    public void transform(Matrix transform) {
        throw new NotImplementedException2();
    }
}
