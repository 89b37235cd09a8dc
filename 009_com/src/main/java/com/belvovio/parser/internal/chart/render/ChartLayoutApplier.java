/*
 * Applies a document container's layout to the connector held in an element's series state. It
 * reuses that connector or creates and stores a new one. It then sets the preset shape type and
 * loads fill, line and effect formats from the state. Last, it brings each adjust value in line
 * with the container's option properties.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.records.AdjustValueNode;
import com.belvovio.parser.internal.powerpoint.records.DocumentContainer;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class ChartLayoutApplier extends LayoutBase {
    /**
     * The state is read once and shared. A connector created here is stored back with setSeries,
     * so later calls on the same state reuse it.
     */
    static void applyLayout(ElementNode ne) {
        ChartSeriesState state = ne.getState();
        DocumentContainer documentContainer = TypeHelper.as(ne.getRecord(), DocumentContainer.class);
        Connector connector = TypeHelper.as(state.getSeriesOrCreate(), Connector.class);
        if (connector == null) {
            connector = ne.getShapeFactory().createConnector();
            state.setSeries(connector);
        }

        // applyCommon runs before any connector-specific format is loaded.
        applyCommon(ne);
        int shapeType = UnitConverter.convertShapeType(documentContainer.getShapeRecord().getShapeType());
        connector.getGeometry().setShapeType(shapeType);
        // The fill, line and effect loaders all read the same state object that holds the
        // connector.
        FillFormatLoader.load(connector.getFillFormat(), state);
        ShapeFrame shapeFlags = connector.getFrame();
        // true when exactly one of the two flips is set
        LineFormatLoader.load(connector.getLineFormat(), (byte)2, shapeFlags.getFlipHorizontal() == 1 ^ shapeFlags.getFlipVertical() == 1, state);
        EffectFormatLoader.load(connector.getEffectFormat(), state);

        if (connector.getGeometry().getAdjustValues() != null) {
            // The loop runs over the geometry's existing adjust array. Its length sets how many
            // property ids are looked up. For example, three entries read ids 327, 328 and 329.
            for(int i = 0; i < connector.getGeometry().getAdjustValues().length; ++i) {
                // adjust value properties start at id 327; values are rescaled from 21600 to 100000 units
                AdjustValueNode adjustNode = documentContainer.getOptions() != null ? TypeHelper.as(documentContainer.getOptions().getProperties().getById(i + 327), AdjustValueNode.class) : null;
                AdjustValue existing = connector.getGeometry().getAdjustValues()[i];
                if (adjustNode != null) {
                    // The existing entry's name is kept, otherwise the name is adj
                    // plus the 0-based index. The (int) cast applies before the division, so a raw
                    // 5400 gives 5400 / 21600 * 100000 = 25000.
                    connector.getGeometry().getAdjustValues()[i] = new AdjustValue(
                            existing != null ? existing.getName() : StringHelper.concatAll("adj", Int32Parser.toString(i))
                            , TypeHelper.castToInt64((int)adjustNode.getValue() / 21600.0D * 100000.0D, 14));
                } else if (existing == null) {
                    // An empty slot with no matching property gets value 0. For example, i = 2
                    // gives the name "adj2". A slot that already holds a value and has no property
                    // stays unchanged.
                    connector.getGeometry().getAdjustValues()[i] = new AdjustValue(StringHelper.concatAll("adj", Int32Parser.toString(i)),0L);
                }
            }
        }

    }
}
