/*
 * Holds a visible text item's two strings, font, offset size, spacing and flags on top of Shape2's
 * position. The enabled flag decides which of the two strings getText and setText use. measure
 * turns the position and offset into the item's rectangle. Only visible instances reach a visitor.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.core.engine.ported.graphics.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class TextStyle2 extends Shape2 {
    private String name;
    private String alternateText;
    private Bounds offset;
    private Color2 alignment;
    private FontMetrics2 font;
    private boolean enabled;
    private int style;
    /**
     * Created once in the static block below and shared by every instance made with the default
     * constructor until setFont replaces it.
     */
    private static final FontMetrics2 DEFAULT_FONT;
    private boolean bold;
    private float spacing;

    public TextStyle2() {
        this.name = StringHelper.empty;
        this.alternateText = StringHelper.empty;
        this.offset = Bounds.EMPTY.copy();
        // Style 0 and a false bold flag are the defaults; enabled starts false, so text reads go
        // to name.
        this.style = 0;
        this.alignment = Color2.Black;
        this.font = DEFAULT_FONT;
        this.bold = false;
        this.spacing = 0.0f;
    }

    @Override
    public void accept(Visitor visitor) {
        // Invisible styles are skipped entirely, so visitors such as BoundsCalculator never
        // include their position or offset.
        if (this.isVisible()) {
            visitor.visitTextStyle(this);
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int value) {
        this.style = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // When enabled, the alternate text is read and written instead of the name.
    public String getText() {
        return this.enabled == true ? this.alternateText : this.name;
    }

    public void setText(String value) {
        if (this.enabled == true) {
            this.alternateText = value;
            return;
        }
        this.name = value;
    }

    public FontMetrics2 getFont() {
        return this.font;
    }

    public void setFont(FontMetrics2 value) {
        this.font = value;
    }

    public Bounds getOffset() {
        return this.offset;
    }

    public void applyOffset(Bounds value) {
        value.copyTo(this.offset);
    }

    public Color2 getAlignment() {
        return this.alignment;
    }

    public void setAlignment(Color2 value) {
        this.alignment = value;
    }

    @Override
    public Rectangle3 measure() {
        // The rectangle starts at the inherited position and takes the offset as its width and
        // height.
        return new Rectangle3(this.getPosition(), this.offset);
    }

    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(float value) {
        this.spacing = value;
    }

    public boolean isBold() {
        return this.bold;
    }

    public void setBold(boolean value) {
        this.bold = value;
    }

    static {
        // Runs once when the class is loaded; the font uses a fixed family name, size 12 and style
        // 0.
        DEFAULT_FONT = FontFolderRegistry.getInstance().createFont("Times New Roman", 12.0f, 0);
    }
}
