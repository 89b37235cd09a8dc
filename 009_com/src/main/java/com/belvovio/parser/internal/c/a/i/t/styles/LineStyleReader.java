/*
 * Turns a ushort line-style index into a StrokeStyle by resolving it through the context's tables.
 * The line-style entry holds ids for a spec, pen, colour, dash array and arrowhead pair, and each
 * id is looked up in its own table. parse and flag 1 read the index the same way, and finish adds
 * the style to the output. Every referenced entry must already exist in its table, because each
 * lookup result is cast and dereferenced.
 */
package com.belvovio.parser.internal.c.a.i.t.styles;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.ImageTransform;
import com.belvovio.parser.internal.drawing.model.IntPair;
import com.belvovio.parser.internal.drawing.model.LineSpec;
import com.belvovio.parser.internal.drawing.model.LineStyleRef;
import com.belvovio.parser.internal.core.engine.imaging.cmx.readers.MatrixScales;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.core.engine.imaging.formats.cmx.objectmodel.specs.ArrowSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;

public class LineStyleReader implements CmxRecordHandler<StrokeStyle> {
    @Override
    public final void parse(final CmxReadContext context, final StrokeStyle item) {
        readLineStyle(item, context, context.getReader().readUShort() & 0xFFFF);
    }

    @Override
    public final void parseFlagged(final CmxReadContext context, final StrokeStyle item, final byte flag, final int count) {
        switch (flag) {
            case 1:
                readLineStyle(item, context, context.getReader().readUShort() & 0xFFFF);
                break;
        }
    }

    @Override
    public final void finish(final CmxReadContext context, final StrokeStyle item, final int count) {
        context.getOutput().addStrokeStyle(item);
    }

    private void readLineStyle(StrokeStyle item, CmxReadContext context, int id) {
        final LineStyleRef styleRef = (LineStyleRef)context.getTables().getLineStyles().getItem(id);
        final LineSpec spec = (LineSpec)context.getTables().getLineSpecs().getItem(styleRef.getLineStyleId() & 0xFFFF);
        final ImageTransform pen = (ImageTransform)context.getTables().getImages().getItem(styleRef.getPenId() & 0xFFFF);
        final ModelValue brush = (ModelValue)context.getTables().getBrushes().getItem(styleRef.getColorId() & 0xFFFF);
        final int[] dash = (int[])context.getTables().getDashArrays().getItem(styleRef.getDashArrayId() & 0xFFFF);
        final IntPair arrows = (IntPair)context.getTables().getIntPairs().getItem(styleRef.getArrowHeadsId() & 0xFFFF);
        item.setLineCap(spec.getSpec());
        // The cap-and-join byte packs the miter limit in its low nibble and the join type in its
        // high nibble; for example, 0x32 gives miter limit 2 and join 3.
        item.setMiterLimit(spec.getCapAndJoin() & 0xFF & 0x0F);
        item.setJoinType((spec.getCapAndJoin() & 0xFF & 0xF0) >> 4);
        item.setFill(brush);

        final float scaleXInit = 0;
        final float scaleYInit = 0;
        final float[][] scaleHolders = {{0}, {0}};
        // extractScales writes the pen matrix's x and y scales into the single slot of each
        // one-element array.
        MatrixScales.extractScales(pen.getMatrix(), scaleHolders[0], scaleHolders[1]);
        final float xScale = scaleHolders[0][0];
        final float yScale = scaleHolders[1][0];

        // Line width uses the mean of the two scales. For example, scales 2 and 4 give 3, so a pen
        // width of 0.5 becomes 1.5.
        final float ls = (xScale + yScale) / 2.0f;
        item.setLineWidth(pen.getWidth() * ls);
        // Starts at 1 so that a zero y scale avoids division by zero. Otherwise it is the x/y
        // scale ratio, which the next lines multiply by the pen aspect.
        float dashOffset = 1;
        if (yScale != 0) {
            dashOffset = xScale / yScale;
        }
        
        item.setDashOffset(dashOffset);
        item.setDashOffset(item.getDashOffset() * pen.getAspect());
        item.setMiterLength(pen.getAngle());
        item.setDashArray(dash);
        // An arrow id of 0 leaves the arrow unset; positive ids, read unsigned, are looked up in
        // the spec table.
        if ((arrows.getFirst() & 0xFFFF) > 0) {
            item.setStartArrow((ArrowSpec)context.getTables().getSpecs().getItem(arrows.getFirst() & 0xFFFF));
        }
        
        if ((arrows.getSecond() & 0xFFFF) > 0) {
            item.setEndArrow((ArrowSpec)context.getTables().getSpecs().getItem(arrows.getSecond() & 0xFFFF));
        }
    }
}
