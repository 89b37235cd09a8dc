/*
 * Quad that also carries a text label, a font descriptor and a string format. The label and the
 * inherited corner geometry together decide whether it is valid. Bounds queries and transforms are
 * not supported and throw NotSupportedException2.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.StringFormat;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;

@TypeMarker
public final class LabeledQuad extends Quad {

    private String label;
    private FontDescriptor style;
    private StringFormat options;

    public LabeledQuad() {
    }

    public LabeledQuad(String label, RectangleF bounds, FontDescriptor style, StringFormat options) {
        // bounds must not be null, because copy is called on it directly.
        super(bounds.copy());
        this.label = label;
        this.style = style;
        this.options = options;
    }

    public String getLabel() {
        return this.label;
    }

    public FontDescriptor getStyle() {
        return this.style;
    }

    public StringFormat getOptions() {
        return this.options;
    }

    @Override
    public RectangleF getBounds() {
        throw new NotSupportedException2();
    }

    @Override
    public boolean isValid() {
        // Valid only when the label has text and the corners span a nonzero width and height. For
        // example, an empty label fails even when the rectangle is proper.
        return !Strings.isNullOrEmpty(this.label) && super.isValid();
    }

    @Override
    public void transform(Matrix transform) {
        throw new NotSupportedException2();
    }

}
