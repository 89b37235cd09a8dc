/*
 * Check box widget that carries two appearance streams, one for the off state and one for the on
 * state. The constructor reads the checked flag and builds both streams at once.
 * writeFieldSpecific lists them under /AP /N and picks one with /AS, and writeAppearance writes
 * the two stream objects after the widget dictionary.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.c.a.i.t.element.Spacer;
import com.belvovio.parser.internal.bitmap.Rectangle3;

class CheckBoxField extends WidgetAnnotation {
    private final boolean checked;
    private TiffFrameBase onAppearance;
    private TiffFrameBase offAppearance;

    CheckBoxField(ViewBase page, Spacer field) {
        super(page, field);
        // The checked state comes from the element's getVisible2 value and cannot change after
        // construction.
        this.checked = field.getVisible2();
        this.buildAppearances();
    }

    @Override
    protected int getFieldType() {
        // PdfNames.fieldTypeName turns this code into the /FT name.
        return 0;
    }

    @Override
    protected void writeFieldSpecific(PdfWriter writer) {
        String state = "/On";
        if (!this.checked) {
            state = "/Off";
        }

        // Only a checked box gets a /DV entry; an unchecked one writes no default value.
        if (this.checked) {
            writer.writeName("/DV", state);
        }

        writer.write("/AP");
        writer.beginDictionary();
        writer.write("/N");
        writer.beginDictionary();
        writer.writeValue("/Off");
        writer.writeValue(this.offAppearance.getReference());
        writer.writeValue("/On");
        writer.writeValue(this.onAppearance.getReference());
        writer.endDictionary();
        writer.endDictionary();
        // /AS must match one of the two keys under /N, /On or /Off, for a viewer to find the
        // stream to show.
        writer.writeName("/AS", this.checked ? "/On" : "/Off");
    }

    @Override
    protected void writeAppearance(PdfWriter writer) {
        this.onAppearance.write(writer);
        this.offAppearance.write(writer);
    }

    private void buildAppearances() {
        // The streams are drawn in their own space starting at the origin; a widget 20 wide and 10
        // high gets bounds 0, 0, 20, 10.
        Rectangle3 bounds = new Rectangle3(0.0F, 0.0F, this.getRect().getWidth(), this.getRect().getHeight());
        this.offAppearance = new TiffFrameBase(this.context);
        this.offAppearance.setRect(bounds);
        this.offAppearance.setStream(new MemoryStream());
        PdfObjectWriter writer = new PdfObjectWriter(this.offAppearance.getOutputStream());
        // The off state shows only the field box; the on state below draws the same box and then a
        // cross over it.
        drawFieldBox(writer, this.offAppearance.getBoundingBox());
        this.onAppearance = new TiffFrameBase(this.context);
        this.onAppearance.setRect(bounds);
        this.onAppearance.setStream(new MemoryStream());
        writer = new PdfObjectWriter(this.onAppearance.getOutputStream());
        drawFieldBox(writer, bounds);
        drawCross(writer, bounds);
    }

    /**
     * Strokes the two diagonals in gray level 0. For box 0, 0, 20, 10 it writes "0 G 0 0 m 20 10 l
     * s 0 10 m 20 0 l s ".
     */
    private static void drawCross(PdfObjectWriter writer, Rectangle3 box) {
        writer.write("0 G ");
        writer.writeNumber(box.getLeft());
        writer.writeSpace();
        writer.writeNumber(box.getBottom());
        writer.write(" m ");
        writer.writeNumber(box.getRight());
        writer.writeSpace();
        writer.writeNumber(box.getTop());
        writer.write(" l s ");
        writer.writeNumber(box.getLeft());
        writer.writeSpace();
        writer.writeNumber(box.getTop());
        writer.write(" m ");
        writer.writeNumber(box.getRight());
        writer.writeSpace();
        writer.writeNumber(box.getBottom());
        writer.write(" l s ");
    }
}
