/*
 * Choice field widget built from a list element's options, selected index and font. The
 * constructor first widens the rectangle within the page and then builds one appearance stream
 * showing the selected option. writeFieldSpecific writes /Opt, /V, /DA and the /AP /N reference;
 * building /DA also registers the font with the form. writeAppearance writes the stream object
 * after the widget dictionary.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.ext.core.shared.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.element.TextList;
import com.belvovio.parser.internal.bitmap.Rectangle3;

/**
 * This class represents a list box in the PDF document.
 */
class ListBoxField extends WidgetAnnotation {
    private final int selectedIndex;
    private final ItemList<String> options;
    private TiffFrameBase appearance;
    private final FontMetrics2 font;
    /**
     * Fixed to black and used for both /DA and the appearance text, so the two always agree.
     */
    private final Color2 textColor = Color2.Black;

    /**
     * Initializes a new instance of the {@link ListBoxField} class.
     *
     * @param page The page.
     * @param list The list.
     */
    ListBoxField(ViewBase page, TextList list) {
        super(page, list);
        // /V and the appearance text read the option at selectedIndex; with no such option both
        // are left out.
        this.selectedIndex = list.getColumns();
        this.options = list.getItems();
        this.font = list.getFont();
        // Must run before buildAppearance, because the appearance stream takes its size from the
        // rectangle.
        this.fitRectToPage();
        this.buildAppearance();
    }

    @Override
    protected int getFieldType() {
        return 2;
    }

    @Override
    protected int getFlags() {
        // 131072 is 1 << 17, the Combo bit of a choice field. With the base flags at 0, the widget
        // writes /Ff 131072.
        int comboFlag = 131072;
        return comboFlag | super.getFlags();
    }

    @Override
    protected void writeFieldSpecific(PdfWriter writer) {
        writer.write("/Opt [");
        int count = this.options.size();

        // Each option is followed by a space; an empty option list gives "/Opt []".
        for (int index = 0; index < count; ++index) {
            writer.writeString(this.options.get_Item(index));
            writer.writeSpace();
        }

        writer.write("]");
        if (this.selectedIndex >= 0 && this.selectedIndex < this.options.size())
            writer.writeString("/V", this.options.get_Item(this.selectedIndex));
        // buildDefaultAppearance registers the font with the form, so it appears under /DR.
        writer.writeStringEntry("/DA", this.buildDefaultAppearance(this.font, this.textColor), false);
        writer.write("/AP");
        writer.beginDictionary();
        writer.writeValue("/N");
        writer.write(this.appearance.getReference());
        writer.endDictionary();
    }

    @Override
    protected void writeAppearance(PdfWriter writer) {
        this.appearance.write(writer);
    }

    private void fitRectToPage() {
        // Widens the rectangle by 10 to the right and 2 at the top, clamped to the page. With
        // right at 595 on a page 600 wide, 605 is cut back to 600.
        float right = this.getRect().getRight() + 10.0F;
        float top = this.getRect().getTop() + 2.0F;
        if (top > this.page.getHeight()) {
            top = this.page.getHeight();
        }

        if (right > this.page.getWidth()) {
            right = this.page.getWidth();
        }

        // Left and bottom stay as they were; only the right and top edges move.
        this.setRect(Rectangle3.fromCorners(this.getRect().getLeft(), this.getRect().getBottom(), right, top));
    }

    private void buildAppearance() {
        this.appearance = new TiffFrameBase(this.context);
        this.appearance.setRect(new Rectangle3(0.0F, 0.0F, this.getRect().getWidth(), this.getRect().getHeight()));
        this.appearance.setStream(this.buildAppearanceStream());
    }

    private MemoryStream buildAppearanceStream() {
        MemoryStream stream = new MemoryStream();
        PdfObjectWriter writer = new PdfObjectWriter(stream);
        // The field box is drawn before the text block, so the text lands on top of it.
        drawFieldBox(writer, this.appearance.getBoundingBox());
        beginTextBlock(writer);
        setFillColor(writer, this.textColor);
        TiffRgbFrame fontObject = this.setFont(writer, this.font);
        // The baseline sits one unit below a full line from the top: a field 20 high with a 12 pt
        // font gives 7.
        float textY = this.getRect().getHeight() - this.font.getSize() - 1.0F;
        setTextMatrix(writer, textY);
        // A move of 0, 0 keeps the text at the matrix origin set just above.
        moveTextPosition(writer, 0.0F, 0.0F);
        if (this.selectedIndex >= 0 && this.selectedIndex < this.options.size())
            writeText(writer, this.options.get_Item(this.selectedIndex), fontObject);
        endTextBlock(writer);
        return stream;
    }

}
