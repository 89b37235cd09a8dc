/*
 * Copies adjust values and the shape type between ShapeProperties and ShapeData, in both
 * directions.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.model.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.model.internal.drawing.ShapeData;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;

class ShapeStateSerializer {
    public static void applyShapeData(ShapeProperties shapeProps, ShapeData data) {
        if (data == null)
            return;
        // The one-element array lets resolveValues hand back a replacement dictionary, which is
        // stored back on shapeProps after the call.
        Dictionary<String, Integer>[] names = new Dictionary[] {shapeProps.adjustNames};
        shapeProps.adjustValues = OperandFormatter.resolveValues(data.getRawValues(), null, names);
        shapeProps.adjustNames = names[0];
        shapeProps.setShapeType(data.getShapeType());
    }

    public static void writeShapeData(ShapeProperties shapeProps, NoArgFunction<ShapeData> createData, PptxImageContext context) {
        // A shape type of -1 skips everything, so createData is never invoked in that case.
        if (shapeProps.getShapeType() == -1)
            return;
        ShapeData data = createData.invoke();
        OperandFormatter.writeValues(shapeProps.adjustValues, data.getValues());
        // The values are written before this check, so for type 41 the data keeps its values but
        // its shape type is not set.
        if (shapeProps.getShapeType() == 41) {
            context.logWarning("PPT serialization of the presetTextShape of type TextShapeType.Custom is not implemented yet.", 2);
            return;
        }
        data.setShapeType(shapeProps.getShapeType());
    }
}
