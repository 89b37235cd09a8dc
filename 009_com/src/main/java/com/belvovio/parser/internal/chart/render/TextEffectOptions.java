/*
 * Reads shape options from a property list, starting from radius 0 with alignment and dash cap
 * both 2. Only property ids 1, 21 and 54 change these values; other ids are skipped. For a
 * repeated id, the last one in list order wins. The radius text is read with a 0.0 fallback and
 * then passed through MathUtil.convert.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.records.ShapePropertyList;
import com.belvovio.parser.internal.chart.render.internal.records.ShapeProperty;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;

/**
 * Shape options read from a property list: radius, alignment and dash cap.
 */
class TextEffectOptions extends ShapeOptionsBase {
    private double radius = 0.0;

    public TextEffectOptions(ShapePropertyList shapeProperties) {
        this.radius = 0.0;
        this.setAlignment(2);
        this.setDashCap(2);

        for (ShapeProperty property : shapeProperties.getProperties()) {
            if (property.getId() == 1) {
                this.radius = MathUtil.convert(readDouble(property.getValue(), 0.0));
            } else if (property.getId() == 21) {
                this.setAlignment(parseAlignment(property.getValue()));
            } else if (property.getId() == 54) {
                this.setDashCap(parseDashCap(property.getValue()));
            }
        }
    }

    public final double getRadius() {
        return this.radius;
    }
}
