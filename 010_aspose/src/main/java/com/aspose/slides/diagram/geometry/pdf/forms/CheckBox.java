/*
 * A check box field whose on and off looks are prebuilt in the constructor as two appearance
 * streams sized to the field. Both streams draw the bordered white box, and the on stream adds an
 * X across it. write references both streams under /AP /N and uses /AS to pick the current one
 * from the shape's checked state; writeKids then writes the two streams after the field object.
 */
package com.aspose.slides.diagram.geometry.pdf.forms;

import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.diagram.geometry.pdf.PdfPage;
import com.aspose.slides.diagram.geometry.pdf.PdfStreamWriter;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

/**
 * Check Box Field (Button).
 */
public class CheckBox extends AcroFormWidget {

    public CheckBox(PdfPage page, Polygon polygon) {
        super(page, polygon);
        checked = polygon.isChecked();
        // The base constructor must already have set the bounds, since both streams take the
        // field's width and height.
        buildAppearances();
    }

    //region AcroFormWidget implementation

    @Override
    protected int getFieldType() {
        return 0;
    }

    @Override
    protected void writeStateAppearance(PdfWriter writer) {
        // /DV is written only for a checked box, as /On; an unchecked box gets no /DV entry.
        if (checked)
            writer.writeEntry(DEFAULT_VALUE_KEY, checked ? ON_STATE : OFF_STATE);

        writer.writeRaw(APPEARANCE_KEY);
        writer.beginDictionary();
        writer.writeRaw(NORMAL_APPEARANCE_KEY);
        writer.beginDictionary();

        // The /N dictionary becomes << /Off ref /On ref >>, naming both states a viewer can switch
        // between.
        writer.writeToken(OFF_STATE);
        writer.writeToken(offAppearance.getReference());

        writer.writeToken(ON_STATE);
        writer.writeToken(onAppearance.getReference());

        writer.endDictionary();
        writer.endDictionary();

        // /AS selects which of the two named appearances is shown.
        writer.writeEntry(APPEARANCE_STATE_KEY, checked ? ON_STATE : OFF_STATE);
    }

    @Override
    protected void writeKids(PdfWriter writer) {
        // Both streams are written because /AP references both of them.
        onAppearance.write(writer);
        offAppearance.write(writer);
    }

    //endregion

    //region Implementation

    private void buildAppearances() {
        // The streams are drawn in their own space from the origin, so only the size of the field
        // rectangle is used.
        final RectangleF currentBounds = new RectangleF(0, 0, getRect().getWidth(), getRect().getHeight());

        offAppearance = new Holder(document);
        offAppearance.setBounds(currentBounds.copy());
        offAppearance.setContent(new MemoryStream());
        PdfStreamWriter offAppearanceWriter = new PdfStreamWriter(offAppearance.getStream());

        drawBorder(offAppearanceWriter, offAppearance.getBounds().copy());


        onAppearance = new Holder(document);
        onAppearance.setBounds(currentBounds.copy());
        onAppearance.setContent(new MemoryStream());
        PdfStreamWriter onAppearanceWriter = new PdfStreamWriter(onAppearance.getStream());

        drawBorder(onAppearanceWriter, currentBounds.copy());

        // The X is drawn after the border so it lies on top of the white fill.
        buildCheckMark(onAppearanceWriter, currentBounds.copy());
    }

    private static void buildCheckMark(PdfStreamWriter writer, RectangleF currentBounds) {
        writer.writeRaw("0 G "); // set stroke color to black

        // draw X mark
        writer.writeFloat(currentBounds.getLeft());
        writer.writeSpace();
        writer.writeFloat(currentBounds.getTop());
        // The first stroke runs from corner to corner, e.g. from 0 0 to 20 20 for a 20x20 box.
        writer.writeRaw(MOVE_TO_OP);

        writer.writeFloat(currentBounds.getRight());
        writer.writeSpace();
        writer.writeFloat(currentBounds.getBottom());
        writer.writeRaw(LINE_STROKE_OP);


        writer.writeFloat(currentBounds.getLeft());
        writer.writeSpace();
        writer.writeFloat(currentBounds.getBottom());
        // The second stroke crosses the first, e.g. from 0 20 to 20 0.
        writer.writeRaw(MOVE_TO_OP);

        writer.writeFloat(currentBounds.getRight());
        writer.writeSpace();
        writer.writeFloat(currentBounds.getTop());
        writer.writeRaw(LINE_STROKE_OP);
    }

    //endregion

    //region Fields

    private boolean checked = DEFAULT_CHECKED;
    private Holder onAppearance;
    private Holder offAppearance;

    private static final boolean DEFAULT_CHECKED = false;

    /**
     * These state names serve both as the /AP /N keys and as the /AS and /DV values.
     */
    private static final String ON_STATE = "/On";
    private static final String OFF_STATE = "/Off";

    private static final String BLACK_STROKE_OP = "0 G ";

    //endregion
}
