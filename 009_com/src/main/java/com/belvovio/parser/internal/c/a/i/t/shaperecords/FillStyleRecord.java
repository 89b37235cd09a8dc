/*
 * Decodes a style record into either a stroke style or a fill style and adds it to the context
 * output. read finds the record's length and branches on a style-type byte. Both branches end in
 * readColorStop, which reads one 12-byte color entry and converts its stored color model id
 * through mapColorType. Every step moves a shared stream cursor by fixed relative skips, so the
 * order of reads and skips must match the record layout exactly.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.GradientStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;

public class FillStyleRecord extends MetafileRecord {
    //maps the color model id stored in the record to the model id of ModelValue
    private static int mapColorType(int enumType) {

        // Ids 3 and 17 both map to 3, and 10 and 11 both map to 10. Any id not listed, such as 12
        // or a negative value, maps to 0.
        switch (enumType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
            case 17:
                return 3;
            case 4:
                return 4;
            case 5:
                return 12;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
            case 11:
                return 10;
            case 18:
                return 13;
            default:
                return 0;
        }
    }

    @Override
    public void read(CmxReadContext context) {
        context.getStream().seek(7, 1);
        // The length sits 12 bytes past the record start, so the next record begins 16 + length
        // bytes after that start.
        setOffset(16 + context.getReader().readInt32());
        context.getStream().seek(4, 1);
        byte styleType = context.getReader().readByte();
        // The style byte sits at 20 bytes past the record start, and the cursor is now at 21.
        if ((styleType & 0xFF) == 145) {//Outline (line) style
            // The cursor moves from 21 to offset − 140, so the stroke data is read from the last
            // 140 bytes before the next record.
            context.getStream().seek(getOffset() - 140 - 21, 1);
            readPaletteStyle(context);
        } else {
            // Fill data starts at 78 bytes past the record start.
            context.getStream().seek(57, 1);
            readFillStyle(context);
        }
    }

    private void readPaletteStyle(CmxReadContext context) {
        StrokeStyle style = new StrokeStyle();
        style.setLineWidth(context.getReader().readSingle());
        context.getStream().seek(54, 1);
        style.setFill(readColorStop(context));
        context.getStream().seek(16, 1);
        short arraySize = context.getReader().readInt16();
        // A count of zero or below leaves the dash array and line cap unset.
        if (arraySize > 0) {
            int[] dashArray = new int[arraySize];
            for (int d = 0; d < arraySize; d++) {
                dashArray[d] = context.getReader().readInt16();
            }
            style.setLineCap((byte) 4);
            style.setDashArray(dashArray);
        }
        context.getOutput().addStrokeStyle(style);
    }

    private void readFillStyle(CmxReadContext context) {
        // Only types 1 (solid) and 2 (gradient) produce a style. Any other value adds nothing to
        // the output.
        byte fillType = context.getReader().readByte();
        FillStyle fill = null;
        switch ((byte) (fillType & 0xFF)) {
            case 1:
                fill = readSolidFill(context);
                break;
            case 2:
                fill = readGradientFill(context);
                break;
        }
        if (fill == null) {
            return;
        }
        context.getOutput().addFillStyle(fill);
    }

    private FillStyle readSolidFill(CmxReadContext context) {
        // Skips 14 bytes to reach the single foreground color entry.
        context.getStream().seek(12 + 2, 1);
        FillStyle fill = new FillStyle();
        fill.setFillType(2);
        fill.setForeground(readColorStop(context));
        return fill;
    }

    private FillStyle readGradientFill(CmxReadContext context) {
        GradientStyle gradient = new GradientStyle();
        context.getStream().seek(5 + 4, 1);
        // The stored type is one-based, so a stored 1 becomes gradient type 0.
        gradient.setType((context.getReader().readUInt16() & 0xFFFF) - 1);
        // Screen, mode and offset are fixed values and are not read from the record.
        gradient.setScreen(1);
        gradient.setMode(3);
        gradient.setOffset(50);

        context.getStream().seek(26, 1);
        context.getStream().seek(3 + 3, 1);

        // A negative count makes the array allocation below throw NegativeArraySizeException.
        short numStops = context.getReader().readInt16();

        // a stop count of zero stands for two stops
        if (numStops == 0) {
            numStops = 2;
        }
        context.getStream().seek(6 + 5, 1);

        FillStyle fill = new FillStyle();
        fill.setFillType(3);
        fill.setGradient(gradient);
        gradient.setColors(new ModelValue[numStops]);
        gradient.setPositions(new float[numStops]);

        // Each stop takes 45 bytes: a 12-byte color, 26 skipped bytes, a 2-byte position and 5
        // skipped bytes. A stored position of 50 becomes 0.5.
        for (int i = 0; i < numStops; i++) {
            gradient.getColors()[i] = readColorStop(context);
            context.getStream().seek(26, 1);
            gradient.getPositions()[i] = context.getReader().readInt16() / 100.0F;
            context.getStream().seek(3 + 2, 1);
        }
        return fill;
    }

    private ModelValue readColorStop(CmxReadContext context) {
        // Reads a model byte, skips 7 bytes and then reads a 32-bit value, so each call consumes
        // 12 bytes.
        byte colorType = context.getReader().readByte();
        ModelValue color = new ModelValue();
        color.setModel(mapColorType((byte) (colorType & 0xFF)));
        context.getStream().seek(3 + 4, 1);
        color.setValue(context.getReader().readUInt32());
        return color;
    }
}
