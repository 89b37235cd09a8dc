/*
 * Text field widget that reads its multiline flag, value, font, color, maximum length and default
 * text from a text element. The constructor builds one appearance stream that draws the default
 * text line by line. writeFieldSpecific writes /MaxLen, then either the rich text entries for
 * multiline fields or /DA and /DV for single-line ones, then /V and the /AP /N reference.
 * writeAppearance writes the stream object afterwards.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.element.TextStyle2;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class TextField extends WidgetAnnotation {
    private final boolean multiline;
    private final String value;
    private final FontMetrics2 font;
    private final Color2 fontColor;
    private final int maxLength;
    private final String defaultValue;
    private static final char[] NEW_LINE_CHARS = new char[]{'\n', '\r'};
    private TiffFrameBase appearance;

    TextField(ViewBase page, TextStyle2 field) {
        super(page, field);
        this.multiline = field.isEnabled();
        this.value = field.getName5();
        this.font = field.getFont();
        this.fontColor = field.getAlignment();
        this.maxLength = field.getStyle();
        // defaultValue is drawn in the appearance in both modes and is also the /V value of a
        // multiline field.
        this.defaultValue = field.getText();
        this.buildAppearance();
    }

    @Override
    protected int getFieldType() {
        return 1;
    }

    @Override
    protected int getFlags() {
        // A multiline field sets 1 << 25, which is 33554432; otherwise only the base flags remain.
        return ((this.multiline ? 1 : 0) << 25) | super.getFlags();
    }

    @Override
    protected void writeFieldSpecific(PdfWriter writer) {
        // A length of 0 writes no /MaxLen entry.
        if (this.maxLength != 0) {
            writer.writeInt("/MaxLen", this.maxLength);
        }

        if (this.multiline) {
            // /RV and /DS appear only when the value is not empty, and /DS always names the same
            // fixed font string, whatever this field's font is.
            if (!this.value.isEmpty()) {
                writer.writeString("/RV", this.value);
                writer.writeString("/DS", "font: 12pt Arial");
            }
        } else {
            // Building /DA registers the font with the form, so only single-line fields add it to
            // /DR here.
            writer.writeStringEntry("/DA", this.buildDefaultAppearance(this.font, this.fontColor), false);
            if (!this.value.isEmpty()) {
                writer.writeString("/DV", this.value);
            }
        }

        // /V is always written: defaultValue for multiline fields, value otherwise.
        writer.writeString("/V", this.getValue());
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

    private void buildAppearance() {
        this.appearance = new TiffFrameBase(this.context);
        this.appearance.setRect(new Rectangle3(0.0F, 0.0F, this.getRect().getWidth(), this.getRect().getHeight()));
        this.appearance.setStream(this.buildAppearanceStream());
    }

    private MemoryStream buildAppearanceStream() {
        MemoryStream stream = new MemoryStream();
        PdfObjectWriter writer = new PdfObjectWriter(stream);
        beginTextBlock(writer);
        setFillColor(writer, this.fontColor);
        TiffRgbFrame fontObject = this.setFont(writer, this.font);
        float height = this.getRect().getHeight();
        float textY = height - this.font.getSize() - 1.0F;
        setTextMatrix(writer, textY);

        String[] lines = StringHelper.splitChars(this.defaultValue, NEW_LINE_CHARS);

        int index = 0;
        float moved = 0.0F;
        // offset goes 0, -size, -2·size, and so on, one step per line, blank or not.
        for (float offset = 0.0F; index < lines.length && !(offset > height); offset -= this.font.getSize(), index++) {
            if (CommonUtils.hasText(lines[index])) {
                // Td moves relative to the last line drawn, so only the change since then is
                // passed. With 12 pt and lines "a", "", "b", "a" gets Td 0 0, the blank line is
                // skipped, and "b" gets Td 0 -24, so the gap stays.
                moveTextPosition(writer, 0.0F, offset - moved);
                moved = offset;
                writeText(writer, lines[index], fontObject);
            }
        }

        endTextBlock(writer);
        return stream;
    }

    private String getValue() {
        return this.multiline ? this.defaultValue : this.value;
    }
}
