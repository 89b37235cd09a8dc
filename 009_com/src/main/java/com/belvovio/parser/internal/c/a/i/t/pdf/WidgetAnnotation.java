/*
 * Base class for form field widgets that holds the field name, rectangle, printable flag and page.
 * write emits the entries common to all widgets and then calls the subclass hooks getFieldType,
 * getFlags, writeFieldSpecific and writeAppearance in that order. The static helpers write the
 * content stream operators that subclasses use to build appearance streams. setFont and
 * buildDefaultAppearance register fonts with the form through the context. Subclass constructors
 * call this constructor first, so the rectangle is set before they build their appearance.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.element.Shape2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

abstract class WidgetAnnotation extends PdfObject {
    private final String name;
    private final FloatPoint color;
    private boolean printable;
    private Rectangle3 rect;
    protected final ViewBase page;
    private int flags;

    protected WidgetAnnotation(ViewBase page, Shape2 shape) {
        super(page.getContext());
        this.color = FloatPoint.ORIGIN.copy();
        this.printable = true;
        this.rect = Rectangle3.ZERO.copy();
        // The object number is appended to the shape's name: a shape named Amount with object
        // number 7 gives "Amount_7".
        this.name = StringHelper.formatWithArgs("{0}_{1}", new Object[]{shape.getName4(), this.getObjectNumber()});
        shape.getPosition().copyTo(this.color);
        this.printable = shape.getVisible();
        shape.measure().copyTo(this.rect);
        this.page = page;
    }

    @Override
    public void write(PdfWriter writer) {
        writer.setEncryptor(this.getEncryptor());
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeName("/Type", "/Annot");
        writer.writeName("/Subtype", "/Widget");
        writer.writeName("/P", this.page.getReference());
        // Each subclass supplies its own type code, which PdfNames maps to the /FT name.
        writer.writeName("/FT", PdfNames.fieldTypeName(this.getFieldType()));
        // /F 4 is the annotation Print flag; a widget that is not printable gets 2, the Hidden flag.
        writer.writeInt("/F", this.printable ? 4 : 2);
        // The y coordinate is measured from the bottom of the page.
        Rectangle3 pageRect = new Rectangle3(this.rect.getX(), this.page.getHeight() - this.rect.getY(), this.rect.getWidth(), this.rect.getHeight());
        // On a page 800 high, a rectangle at y 100 is written with y 700.
        writer.writeRect("/Rect", pageRect.copy());
        // Bits are ORed into the field, so a second write keeps earlier bits; /Ff is written only
        // when some bit is set.
        this.flags |= this.getFlags();
        if (this.hasFlags()) {
            writer.writeInt("/Ff", this.flags);
        }

        writer.writeString("/T", this.name);
        this.writeFieldSpecific(writer);
        writer.endDictionary();
        writer.endObject();
        // Appearance streams are objects of their own and follow the closed widget dictionary.
        this.writeAppearance(writer);
    }

    protected abstract int getFieldType();

    protected int getFlags() {
        return 0;
    }

    protected abstract void writeFieldSpecific(PdfWriter writer);

    protected abstract void writeAppearance(PdfWriter writer);

    /**
     * Registers the font and returns the /DA text "color rg /name size Tf ". A font with resource
     * name F1 at size 12 gives "... rg /F1 12 Tf ".
     */
    protected String buildDefaultAppearance(FontMetrics2 font, Color2 color) {
        TiffRgbFrame fontObject = this.context.getAcroForm().registerFont(font);
        return StringHelper.formatWithArgs("{0} rg /{1} {2} Tf ", new Object[]{PdfObjectWriter.formatColor(color), fontObject.getResourceName(), PdfObjectWriter.formatNumber(font.getSize())});
    }

    /**
     * Fills the box black and then fills a white rectangle over it. For box 0, 0, 20, 10 it writes
     * "0 g 0 0 20 10 re f 1 g 1 1 18 8 re f ", leaving a dark frame.
     */
    protected static void drawFieldBox(PdfObjectWriter writer, Rectangle3 box) {
        writer.write("0 g ");
        writer.writeNumber(box.getLeft());
        writer.writeSpace();
        writer.writeNumber(box.getBottom());
        writer.writeSpace();
        writer.writeNumber(box.getRight());
        writer.writeSpace();
        writer.writeNumber(box.getTop());
        writer.write(" re f ");
        writer.write("1 g ");
        writer.writeNumber(box.getLeft() + 1.0F);
        writer.writeSpace();
        writer.writeNumber(box.getBottom() + 1.0F);
        writer.writeSpace();
        writer.writeNumber(box.getRight() - 2.0F);
        writer.writeSpace();
        writer.writeNumber(box.getTop() - 2.0F);
        writer.write(" re f ");
    }

    /**
     * Opens /Tx marked content, saves the graphics state and begins text; endTextBlock closes the
     * three in reverse order, so every call needs its pair.
     */
    protected static void beginTextBlock(PdfObjectWriter writer) {
        writer.write(" /Tx BMC\r\n  q\r\n   BT\r\n    ");
    }

    protected static void endTextBlock(PdfObjectWriter writer) {
        writer.write("\r\n   ET\r\n  Q\r\n EMC");
    }

    protected static void setFillColor(PdfObjectWriter writer, Color2 color) {
        writer.write(PdfObjectWriter.formatColor(color));
        writer.write(" rg ");
    }

    /**
     * The font is registered with the form here, so the name written into the stream is also
     * listed under /DR.
     */
    protected TiffRgbFrame setFont(PdfObjectWriter writer, FontMetrics2 font) {
        writer.write("/");
        TiffRgbFrame fontObject = this.context.getAcroForm().registerFont(font);
        writer.write(fontObject.getResourceName());
        writer.writeSpace();
        writer.writeNumber(font.getSize());
        writer.write(" Tf ");
        return fontObject;
    }

    protected static void setTextMatrix(PdfObjectWriter writer, float y) {
        // Identity scale with a translation of 2 along x and y along y.
        writer.write("1 0 0 1 2 ");
        writer.writeNumber(y);
        writer.write(" Tm ");
    }

    /**
     * Td offsets are relative to the start of the current line, not absolute.
     */
    protected static void moveTextPosition(PdfObjectWriter writer, float x, float y) {
        writer.writeSpace();
        writer.writeNumber(x);
        writer.writeSpace();
        writer.writeNumber(y);
        writer.write(" Td ");
    }

    protected static void writeText(PdfObjectWriter writer, String text, TiffRgbFrame fontObject) {
        // Uses the EncodedText form when the font object is one; any other font object is cast to
        // PlainText, and one of neither type throws ClassCastException.
        EncodedText encodedText = TypeHelper.CastTo(fontObject, EncodedText.class);
        if (encodedText != null) {
            writeText(writer, text, encodedText);
        } else {
            writeText(writer, text, (PlainText) fontObject);
        }

    }

    protected static void writeText(PdfObjectWriter writer, String text, EncodedText encodedText) {
        writer.write("(");
        encodedText.write(text, writer);
        writer.write(") Tj ");
    }

    protected static void writeText(PdfObjectWriter writer, String text, PlainText plainText) {
        writer.write("(");
        plainText.encode(text);
        // Backslashes are escaped first, so the escapes added for parentheses are not doubled:
        // a(b\c becomes a\(b\\c.
        writer.write(text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"));
        writer.write(") Tj ");
    }

    private boolean hasFlags() {
        return this.flags != 0;
    }

    String getName() {
        return this.name;
    }

    Rectangle3 getRect() {
        return this.rect;
    }

    void setRect(Rectangle3 newRect) {
        newRect.copyTo(this.rect);
    }

    ViewBase getPage() {
        return this.page;
    }
}
