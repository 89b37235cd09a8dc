/*
 * A list box field built from a Line shape's items, selected index and font. The constructor
 * copies those values and widens the field rectangle by a fixed padding, clamped to the page. It
 * then prebuilds one appearance stream that draws the bordered box and the selected item's text,
 * registering the font with the form on the way. write adds the options, the selected value, the
 * default appearance string and the /AP reference, and writeKids writes the stream.
 */
package com.aspose.slides.diagram.geometry.pdf.forms;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.Line;
import com.aspose.slides.diagram.geometry.pdf.PdfPage;
import com.aspose.slides.diagram.geometry.pdf.PdfStreamWriter;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;
import com.aspose.slides.diagram.geometry.pdf.fonts.FontBase;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

/**
 * List Box Field.
 */
class ListBox extends AcroFormWidget {

    public ListBox(PdfPage page, Line listBox) {
        super(page, listBox);

        selectedIndex = listBox.getSelectedIndex();
        options = listBox.getItems();
        font = listBox.getFont();

        // Must run before buildAppearance, which sizes the stream from the widened rectangle.
        extendRect();

        buildAppearance();
    }

    @Override
    protected int getFieldType() {
        return 2;
    }

    @Override
    protected int getVisibilityFlag() {
        final int tmpMust = 0x20000;
        // /Ff for this field becomes 0x20000 (131072), since the base flag is 0.
        return tmpMust | super.getVisibilityFlag();
    }

    @Override
    protected void writeStateAppearance(PdfWriter writer) {
        // Each item becomes a PDF string, e.g. [(Red) (Green) ].
        writer.writeRaw("/Opt [");
        for (int i = 0; i < options.size(); i++) {
            writer.writeString(options.get_Item(i));
            writer.writeSpace();
        }
        writer.writeRaw("]");

        // An index that is negative or too large, such as -1, writes no /V.
        if (selectedIndex >= 0 && selectedIndex < options.size())
            writer.writeStringEntry("/V", options.get_Item(selectedIndex)); // selected value

        // Uses the same font as the appearance stream, which was already registered with the form
        // during construction.
        writer.writeTextEntry("/DA", buildFontSetting(font, fontColor), false);//Default Appearance

        writer.writeRaw(APPEARANCE_KEY);
        writer.beginDictionary();

        writer.writeToken(NORMAL_APPEARANCE_KEY);
        // The single normal appearance is referenced directly, with no on/off states.
        writer.writeRaw(appearance.getReference());

        writer.endDictionary();
    }

    @Override
    protected void writeKids(PdfWriter writer) {
        appearance.write(writer);
    }

    //region Fields

    private final int selectedIndex;
    private final List<String> options;
    private Holder appearance;
    private final TextMetrics font;
    private final Color2 fontColor = Color2.ARGB_FF000000;

    private static final byte OPTION_FLAGS = 17;

    //endregion

    //region Implementation

    // Widens the field by the padding, keeping it inside the page.
    private void extendRect() {
        // Example: a right edge of 130 and a bottom of 115 become 140 and 117; on a 612-wide page,
        // a right edge of 608 would become 618 and be clamped to 612.
        float x = getRect().getRight() + PADDING_X;
        float y = getRect().getBottom() + PADDING_Y;

        if (y > page.getHeight())
            y = page.getHeight();

        if (x > page.getWidth())
            x = page.getWidth();

        // Left and top stay where they are, so only the width and height grow.
        setRect(RectangleF.fromLTRB(getRect().getLeft(), getRect().getTop(), x, y).copy());
    }

    private void buildAppearance() {
        final RectangleF currentBounds = new RectangleF(0, 0, getRect().getWidth(), getRect().getHeight());

        appearance = new Holder(document);
        // The bounds are set before setContent's argument is evaluated, because
        // buildTextAppearance reads appearance.getBounds().
        appearance.setBounds(currentBounds);
        appearance.setContent(buildTextAppearance());
    }

    private MemoryStream buildTextAppearance() {
        MemoryStream ms = new MemoryStream();
        PdfStreamWriter writer = new PdfStreamWriter(ms);

        drawBorder(writer, appearance.getBounds().copy());

        beginTextField(writer);

        setColor(writer, fontColor);

        // setFont also adds the font to the form's font set, which is how it reaches the /DR
        // resources.
        FontBase fontBase = setFont(writer, font);

        // The baseline sits one font size plus 1 below the top: a height of 20 and a size of 12
        // give 7.
        setTextMatrix(writer, getRect().getHeight() - font.getSize() - 1);

        setTextPosition(writer, 0, 0);

        // With no valid selection, the stream still holds the border and an empty text block.
        if (selectedIndex >= 0 && selectedIndex < options.size())
            writeTextValue(writer, options.get_Item(selectedIndex), fontBase);

        endTextField(writer);

        return ms;
    }

    //endregion

    //region Constants

    private static final int PADDING_X = 10;
    private static final int PADDING_Y = 2;

    //endregion
}
