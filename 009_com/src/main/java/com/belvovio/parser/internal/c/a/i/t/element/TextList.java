/*
 * Represents a leaf that lists text items in a font, with a column count and an optional fixed
 * margin. measure() returns the margin when one is set. Otherwise it takes the widest and tallest
 * item measured in the font, with the font size as a floor.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.rendering.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;

@Attribute2
public class TextList extends Shape2 {
    /**
     * Every list starts with the shared static default font until setFont replaces it.
     */
    private FontMetrics2 font = DEFAULT_FONT;

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(Visitor visitor) {
        if (isVisible()) {
            visitor.visitTextList(this);
        }
    }

    public FontMetrics2 getFont() {
        return this.font;
    }

    public void setFont(FontMetrics2 value) {
        this.font = value;
    }

    private ItemList<String> items;

    public ItemList<String> getItems() {
        return this.items;
    }

    public void setItems(ItemList<String> value) {
        this.items = value;
    }

    private int columns;

    public int getColumns() {
        return this.columns;
    }

    public void setColumns(int value) {
        this.columns = value;
    }

    /**
     * Starts empty, which makes measure() fall through to measuring the items.
     */
    private Bounds margin = Bounds.EMPTY.copy();

    /**
     * {@inheritDoc}
     */
    @Override
    public Rectangle3 measure() {
        // A non-empty margin is used as the whole size, and the items are not measured at all.
        if (!this.margin.isEmpty()) {
            return new Rectangle3(
                    getPosition(),
                    this.margin);
        }
        // Both dimensions start at the font size, so short or missing items still leave at least a
        // font-size square.
        float width = this.font.getSize();
        float height = this.font.getSize();
        int size = this.items.size();
        // For example, with a 12 pt font and items measuring 30x14 and 50x10, the loop ends with
        // width 50 and height 14. An empty list leaves 12 by 12.
        for (int i = 0; i < size; i++) {
            String text = this.items.get_Item(i);
            Bounds size2 = this.font.measureString(text);
            if (size2.getWidth() > width) {
                width = size2.getWidth();
            }
            if (size2.getHeight() > height) {
                height = size2.getHeight();
            }
        }
        // Only the width gets the extra 3.5, so the example above gives 53.5 by 14.
        return new Rectangle3(
                getPosition(),
                new Bounds(width + 3.5f, height));
    }

    public Bounds getMargin() {
        return this.margin;
    }

    public void copyMarginTo(Bounds value) {
        // Copies the argument's values into the held margin object instead of replacing it.
        value.copyTo(this.margin);
    }

    /**
     * Static initializers run before any instance exists, so the field initializer above already
     * sees this font even though it is declared last.
     */
    private static final FontMetrics2 DEFAULT_FONT = FontFolderRegistry.getInstance().createFont("Times New Roman", 12.0f, 0);
}
