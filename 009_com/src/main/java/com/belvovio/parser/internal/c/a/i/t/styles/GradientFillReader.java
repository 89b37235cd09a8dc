/*
 * Builds the gradient part of a FillStyle. parse reads the original header, which is followed
 * directly by its stop list. Flag 1 reads a longer header without stops, and flag 2 reads a stop
 * list on its own. All three readers share one GradientStyle through getOrCreateGradient, so a
 * flag 1 header and a later flag 2 stop list fill the same object. finish sets fill type 3 and
 * adds the style to the output, so it has to run after all parsing.
 */
package com.belvovio.parser.internal.c.a.i.t.styles;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.drawing.model.OneBasedArray;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.GradientStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;

public class GradientFillReader extends CmxRecordReader implements CmxRecordHandler<FillStyle> {
    @Override
    public final void parse(final CmxReadContext context, final FillStyle item) {
        readGradientHeader(context, item);
    }

    @Override
    public final void parseFlagged(final CmxReadContext context, final FillStyle item, final byte flag, final int count) {
        switch (flag) {
            case 1:
                readGradientV2(context, item);
                break;
            case 2:
                readGradientStops(context, item);
                break;
        }
    }

    @Override
    public final void finish(final CmxReadContext context, final FillStyle item, final int count) {
        item.setFillType(3);
        context.getOutput().addFillStyle(item);
    }

    private void readGradientHeader(CmxReadContext context, FillStyle item) {
        GradientStyle grad = getOrCreateGradient(item);
        // The mask keeps only the low 16 bits of the gradient type.
        grad.setType(context.getReader().readUShort() & 0xFFFF);
        grad.setScreen(context.getReader().readUShort());
        grad.setStopCount(context.getReader().readUShort());
        grad.setThickness(context.getReader().readAngle());
        // Skips two bytes, with origin 1, before the time fields. readGradientV2 reads the same
        // fields without this gap.
        context.getStream().seek(2L, 1);
        grad.setStartTime(context.getReader().readLong());
        grad.setEndTime(context.getReader().readLong());
        grad.setRotation(context.getReader().readUShort());
        grad.setMode(context.getReader().readUShort());
        // In this layout the stops follow the header immediately, so they are read in the same
        // call.
        readGradientStops(context, item);
    }

    private void readGradientV2(CmxReadContext context, FillStyle item) {
        GradientStyle grad = getOrCreateGradient(item);
        grad.setType(context.getReader().readUShort() & 0xFFFF);
        grad.setScreen(context.getReader().readUShort());
        grad.setStopCount(context.getReader().readUShort());
        grad.setThickness(context.getReader().readAngle());
        grad.setStartTime(context.getReader().readLong());
        grad.setEndTime(context.getReader().readLong());
        grad.setRotation(context.getReader().readUShort());
        grad.setMode(context.getReader().readUShort());
        // Only the flag 1 layout carries the repeat count and offset; its stops arrive separately
        // under flag 2.
        grad.setRepeatCount(context.getReader().readUShort());
        grad.setOffset(context.getReader().readUShort());
    }

    private void readGradientStops(CmxReadContext context, FillStyle item) {
        GradientStyle grad = getOrCreateGradient(item);
        final UnitReader reader = context.getReader();
        int count = 0;
        {
            int[] countHolder = new int[]{reader.readUShort()};
            // The count passes through the inherited clampCount with 4, the byte size of one stop
            // (two ushorts). The one-element array lets the method replace the value.
            clampCount(context, countHolder, 4);
            count = countHolder[0];
        }

        // Colors and positions are parallel arrays of the same length. A count of 0 gives empty
        // arrays, and the loop below then reads nothing.
        grad.setColors(new ModelValue[count & 0xFFFF]);
        grad.setPositions(new float[count & 0xFFFF]);
        final ModelValue[] colors = grad.getColors();
        final float[] positions = grad.getPositions();
        final OneBasedArray brushes = context.getTables().getBrushes();
        int pos = 0;
        while ((pos & 0xFFFF) < (count & 0xFFFF)) {
            // Each stop is a brush index followed by a position in hundredths; for example, 50
            // becomes 0.5f and 100 becomes 1.0f.
            int r = reader.readUShort();
            int i = reader.readUShort();
            // The colour comes from the context's brush table by index, so that table must already
            // hold a ModelValue at every index used.
            colors[pos & 0xFFFF] = (ModelValue)brushes.getItem(r & 0xFFFF);
            positions[pos & 0xFFFF] = (i & 0xFFFF) / 100.0f;
            pos++;
        }
    }

    /**
     * Reuses an existing gradient, so a header read and a stop read extend one object instead of
     * replacing it.
     */
    private GradientStyle getOrCreateGradient(FillStyle item) {
        GradientStyle grad = item.getGradient();
        if (grad == null) {
            item.setGradient(grad = new GradientStyle());
        }

        return grad;
    }
}
