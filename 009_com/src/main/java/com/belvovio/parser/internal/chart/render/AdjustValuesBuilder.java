/*
 * Builds the adjust-value list for the current slide shape from its shape type and an optional
 * TransformData record fetched by id 327. It resets the shape's adjust-name dictionary, then adds
 * zero, one or two entries depending on the type. Each entry's name is registered in that
 * dictionary with a one-based position before the value is added. The list is stored as an array
 * on the same ShapeProperties, so later code reads adjustNames and adjustValues together.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.model.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.model.Collections.Generic.GenericList;
import com.belvovio.parser.internal.powerpoint.records.DocumentContainer;
import com.belvovio.parser.internal.chart.render.model.internal.records.TransformData;
import com.belvovio.parser.internal.chart.render.model.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.model.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.model.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.model.ms.System.StringHelper;

class AdjustValuesBuilder {
    static void applyAdjustValues(ConversionContext context) {
        DocumentContainer container = context.getDocumentSettings().getContainer();
        ShapeProperties shapeProps = context.getSlideContext().shapeStore.getShapeProperties();
        // A fresh dictionary replaces any earlier names, so the positions registered below start
        // at 1.
        shapeProps.adjustNames = new Dictionary<>();
        Dictionary<String, Integer> adjustNames = shapeProps.adjustNames;
        GenericList<AdjustValue> values = new GenericList<>();
        TransformData transform = TypeHelper.cast(container.getDocumentInfo().getRecords().getRecord(327), TransformData.class);
        String name = adjustNames.size() != 0 ? StringHelper.format("adj{0}", new Object[]{adjustNames.size() + 1}) : "adj";
        switch (shapeProps.getShapeType()) {
            case 1:
            case 26:
            case 28:
            case 17:
            case 20:
                if (transform != null) {
                    adjustNames.set_Item(name, adjustNames.size() + 1);
                    // The rotation is read unsigned, multiplied by 50000, cut to 32 bits, then
                    // divided by 10800. For example, rotation 5400 gives 270000000 / 10800 =
                    // 25000, written as "val 25000". Rotations of 85900 or more wrap at the 32-bit
                    // mask.
                    int angle = (int)(((transform.getRotation() & 0xffffffffL) * 50000L & 0xFFFFFFFFL) / 10800L);
                    values.addItem(new AdjustValue(name, StringHelper.concatAll("val ", Int32Parser.toString(angle))));
                }
                break;
            case 39:
                adjustNames.set_Item(name, adjustNames.size() + 1);
                values.addItem(new AdjustValue(name, "val 44444"));
                break;
            case 21:
                if (transform == null) {
                    // Without a transform, this type gets two entries named by position. With the
                    // empty dictionary they become adj1 (val 13005) at position 1 and adj2 (val 0)
                    // at position 2; each name is computed after the previous one is registered.
                    name = StringHelper.format("adj{0}", new Object[]{adjustNames.size() + 1});
                    adjustNames.set_Item(name, adjustNames.size() + 1);
                    values.addItem(new AdjustValue(name, "val 13005"));
                    name = StringHelper.format("adj{0}", new Object[]{adjustNames.size() + 1});
                    adjustNames.set_Item(name, adjustNames.size() + 1);
                    values.addItem(new AdjustValue(name, "val 0"));
                }
                break;
            case 23:
                // This follows the same two-entry pattern as the case above, with val 6500 for the
                // first entry.
                if (transform == null) {
                    name = StringHelper.format("adj{0}", new Object[]{adjustNames.size() + 1});
                    adjustNames.set_Item(name, adjustNames.size() + 1);
                    values.addItem(new AdjustValue(name, "val 6500"));
                    name = StringHelper.format("adj{0}", new Object[]{adjustNames.size() + 1});
                    adjustNames.set_Item(name, adjustNames.size() + 1);
                    values.addItem(new AdjustValue(name, "val 0"));
                }
                break;
            case 37:
                if (transform == null) {
                    adjustNames.set_Item(name, adjustNames.size() + 1);
                    values.addItem(new AdjustValue(name, "val 55556"));
                } else {
                    // With a transform, only an unsigned rotation of exactly 6924 adds an entry;
                    // any other rotation leaves the list empty.
                    if ((transform.getRotation() & 0xffffffffL) == 6924L) {
                        adjustNames.set_Item(name, adjustNames.size() + 1);
                        values.addItem(new AdjustValue(name, "val 32056"));
                    }
                }
                break;
            case 9:
                adjustNames.set_Item(name, adjustNames.size() + 1);
                values.addItem(new AdjustValue(name, "val 10800000"));
                // The default entry is overwritten only when a transform exists; index 0 is the
                // single entry added just above.
                if (transform != null) {
                    // The rotation is read signed, divided by 65536 and scaled by 60000. For
                    // example, rotation 5898240 gives 90 * 60000 = 5400000 before toLongFixed.
                    values.get_Item(0).setValue(TypeHelper.toLongFixed(MathUtil.round((int)transform.getRotation() / 65536f * 60000f), 14));
                    // Negative results are shifted by 21600000 into the positive range, so
                    // -5400000 becomes 16200000.
                    if (values.get_Item(0).getValue() < 0) {
                        values.get_Item(0).setValue(values.get_Item(0).getValue() + 21600000);
                    }
                    LeaderLinesShapeImpl leaderLines = TypeHelper.cast(context.getDocumentSettings().getLeaderLines(), LeaderLinesShapeImpl.class);
                    if (leaderLines != null) {
                        // When leader lines are present, the angle is converted to radians and
                        // re-measured with atan2 against the leader lines' height and width. For
                        // example, 45 degrees on a 200 by 100 box gives about 26.565 degrees, or
                        // about 1593903 after scaling by 60000.
                        double radians = values.get_Item(0).getAngle() / 180.0F * 3.141592653589793;
                        values.get_Item(0).setValue(TypeHelper.toLongFixed(MathUtil.round(MathUtil.atan2(MathUtil.sin(radians) * leaderLines.getHeight(), MathUtil.cos(radians) * leaderLines.getWidth()) / 3.141592653589793 * 180.0 * 60000.0), 14));
                    }
                    // atan2 can return a negative angle, so the same wrap is applied again.
                    if (values.get_Item(0).getValue() < 0) {
                        values.get_Item(0).setValue(values.get_Item(0).getValue() + 21600000);
                    }
                }
                break;
            default:
                break;
        }
        // Types with no matching case, or whose transform condition fails, store an empty array.
        shapeProps.adjustValues = values.toArray(new AdjustValue[0]);
    }
}
