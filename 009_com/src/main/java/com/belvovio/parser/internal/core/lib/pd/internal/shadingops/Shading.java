/*
 * Executes the sh operator when the render state is active. The operands are copied into an array,
 * the named shading resource is given the entries of a shading pattern, and a pattern document
 * built from the array is handed to the pattern factory, whose ShadingPattern paints a stencil
 * that is drawn on the canvas. The stencil is disposed on every exit, and an OutOfMemoryError
 * during the draw is logged and swallowed unless MemoryGuard reports that recovery is not
 * possible.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.shadingops;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.core.lib.pd.MemoryGuard;
import com.belvovio.parser.internal.core.lib.pd.internal.document.PdfDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.core.lib.pd.internal.shading.ShadingPainter;
import com.belvovio.parser.internal.core.lib.pd.internal.shading.ShadingPattern;
import com.belvovio.parser.internal.pdf.operators.SetFontName;

import java.util.logging.Level;

/**
 * sh
 */
public class Shading extends DrawingContainer {
    /**
     * Only used to report an out-of-memory error while drawing.
     */
    private final static java.util.logging.Logger logger = LoggerFactory.getLogger(Shading.class.getName());

    public Shading() {
        super("sh", false);
    }

    public Shading(String shName) {
        super("sh", false);

        // The shading name is wrapped in a PdfName under the key name, giving the single operand
        // shouldRender checks for.
        addElement(new ValueElement("name", new PdfName(shName)));
    }

    @Override
    protected boolean shouldRender() {
        // True only for exactly one operand, the shading name.
        return getCount() == 1;
    }

    @Override
    protected void render(ProcessingContext ctx) {

        // When the render state is not active nothing is built or drawn.
        if (ctx.getRenderState().isActive()) {
            // Value built by the factory from 512; the same object is passed to createPattern and
            // to the pattern factory.
            PdfRect quadBox = PdfObjectFactory.createVector(512);

            // The array starts from the current matrix and gets every operand in order, so item 0
            // is the shading name used for both resource lookups below.
            PdfArray matrix = PdfObjectFactory.createArray(ctx.getMatrix());
            // With the one-operand rule this adds exactly one item.
            for (int i = 0; i < getCount(); i++) {
                matrix.add((PdfObject) getItem(i).getValue());
            }

            // The named shading is wrapped into a type 2 (shading) pattern dictionary
            PdfDictionary dictionary = ctx.getMatrix().getObjectStore().getObjectByName(matrix.getItem(0).toString()).asDictionary();
            dictionary.put("Shading", ctx.getMatrix().getObjectStore().getObjectByName(matrix.getItem(0).toString()));
            dictionary.put("Type", new PdfName("Pattern"));
            // PatternType 2 is the shading-pattern type in the PDF format.
            dictionary.put("PatternType", new PdfNumber(2.0));

            PdfDocument pattern = PdfObjectFactory.createPattern(ctx.getMatrix(), matrix, quadBox);
            // The factory result is cast to ShadingPattern; paint with false yields the stencil
            // that is drawn and disposed below.
            final ShadingPainter stencil = ((ShadingPattern) ctx.getPatternFactory()
                    .create(ctx.getCanvas().getTarget(), pattern, quadBox)).paint(ctx.getCanvas(), false);

            try {
                ctx.getCanvas().draw(stencil);
            } catch (OutOfMemoryError oom) {
                logger.log(Level.INFO, "Exception occur", oom);
                stencil.dispose();

                // Rethrown only when MemoryGuard says recovery is not possible; otherwise render
                // returns and the shading is left out.
                if (!MemoryGuard.canRecover()) {
                    throw oom;
                }
            } finally {
                // Runs after a successful draw, after a swallowed error and before a rethrown one.
                stencil.dispose();
            }
        }
    }

    @Override
    public ContentOperator createView(int containerId) {
        return new SetFontName(containerId, this);
    }
}
