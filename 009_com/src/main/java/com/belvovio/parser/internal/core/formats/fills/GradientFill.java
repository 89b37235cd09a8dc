/*
 * A gradient fill with type code 2 whose values ShadeParser.applyToGradient and
 * applyToGradientStops copy into descriptor children.
 */
package com.belvovio.parser.internal.core.formats.fills;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.core.lib.imaging.format.effects.GradientAxisSettings;

public class GradientFill extends FillBase {
    private boolean reversed;
    private double angle;
    private String firstName;
    private String secondName;
    private String thirdName;
    /**
     * applyToGradient calls applyOffsets on this when it meets the "phase" key, so it must be
     * non-null whenever that key is present.
     */
    private GradientAxisSettings stops;
    /**
     * Its channels are written into the three children of a "Clr " tag as 0..255 values.
     */
    private Color2 colorValue;

    public final Color2 getColorValue() {
        return this.colorValue;
    }

    @Override
    public int getType() {
        return 2;
    }

    public final boolean isReversed() {
        return this.reversed;
    }

    public final double getAngle() {
        return this.angle;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getSecondName() {
        return this.secondName;
    }

    public final String getThirdName() {
        return this.thirdName;
    }

    public final GradientAxisSettings getStops() {
        return this.stops;
    }
}
