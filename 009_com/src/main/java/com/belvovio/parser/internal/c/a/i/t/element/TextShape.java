/*
 * Shape node that holds text, a font and a size. Its measured rectangle is built only from the
 * inherited position and the stored size, so neither the text nor the font changes it.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class TextShape extends Shape2 {
    private String text;
    private Bounds size = new Bounds();
    private FontMetrics2 font = DEFAULT_FONT;
    /**
     * Fetched once, when the class is initialized, and shared by every instance that has no font
     * set. Static initialization runs before any instance exists, so the font field never sees it
     * unset.
     */
    private static final FontMetrics2 DEFAULT_FONT = FontFolderRegistry.getInstance().getFont("Times New Roman", 12f, 0);

    public Bounds getSize() {
        return size;
    }

    public void copySizeTo(Bounds otherSize) {
        otherSize.copyTo(size);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public FontMetrics2 getFont() {
        return font;
    }

    public void setFont(FontMetrics2 font) {
        this.font = font;
    }

    @Override
    public void accept(Visitor visitor) {
        if (isVisible()) {
            visitor.visitTextShape(this);
        }
    }

    @Override
    public Rectangle3 measure() {
        return new Rectangle3(getPosition(), size);
    }
}
