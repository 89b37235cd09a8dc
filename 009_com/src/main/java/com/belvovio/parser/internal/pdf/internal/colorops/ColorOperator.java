/*
 * Base for the color-setting operators. Its constructors turn a list or array of components into
 * operands keyed c0, c1 and so on, buildColor packs all operands into an array and creates a
 * pattern document against a given color-space value, and applyStroke or applyFill hands that
 * pattern to the pattern factory and installs the result as the canvas stroke or fill. Subclasses
 * call buildColor and then one apply method from render.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.core.lib.pd.internal.brushes.Page2;
import com.belvovio.parser.internal.core.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.core.lib.pd.internal.document.PdfDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.core.lib.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.ObjectList;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.lib.pd.internal.resources.PdfMatrix;

import java.util.Iterator;

abstract class ColorOperator extends DrawingContainer {
    protected ColorOperator(String operator) {
        super(operator, false);
    }

    protected ColorOperator(ObjectList<PdfObject> ncolors, String operator) {
        super(operator, false);

        int index = 0;
        Iterator iterator = ncolors.getIterator();
        while (iterator.hasNext()) {
            PdfObject objPdf = (PdfObject) iterator.next();
            // Keys follow iteration order, so three components get c0, c1 and c2; the PdfObject
            // values are stored unchanged.
            addElement(new ValueElement(StringUtils.format("c{0}", new Object[]{ValueConverter.wrap(index++)}), objPdf));
        }
    }

    protected ColorOperator(double[] ncolors, String operator) {
        super(operator, false);

        int index = 0;
        for (double color : ncolors) {
            // Each double becomes a number object through the factory, keyed as in the list
            // constructor; an empty array adds no operands.
            addElement(new ValueElement(StringUtils.format("c{0}", new Object[]{ValueConverter.wrap(index++)}), PdfObjectFactory.createNumber(color)));
        }
    }

    protected PdfDocument buildColor(PdfMatrix ctx, PdfRect values) {
        // The array starts from the matrix and receives every operand in insertion order,
        // including a trailing name operand added by a subclass.
        PdfArray matrix = PdfObjectFactory.createArray(ctx);
        for (int i = 0; i < getCount(); i++) {
            matrix.add((PdfObject) getItem(i).getValue());
        }

        // values is the color-space value handed on to pattern creation together with the operand
        // array.
        return PdfObjectFactory.createPattern(ctx, matrix, values);
    }

    protected void applyStroke(PdfDocument pattern, PdfRect quadBox, ProcessingContext ctx) {
        // The brush replaces the current stroke on the canvas color state.
        Page2 page = ctx.getPatternFactory().create(pattern, quadBox);
        ctx.getCanvas().getColorState().setStroke(page);
    }

    protected void applyFill(PdfDocument pattern, PdfRect quadBox, ProcessingContext ctx) {
        // The brush replaces the current fill, including a value a subclass set on the fill just
        // before calling this.
        Page2 brush = ctx.getPatternFactory().create(pattern, quadBox);
        ctx.getCanvas().getColorState().setFill(brush);
    }

}
