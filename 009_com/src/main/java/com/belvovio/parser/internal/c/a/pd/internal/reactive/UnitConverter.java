package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class UnitConverter {
    /**
     The default size.
     */
    public static final int DEFAULT_SIZE = ValueConverter.scale(50.0, 14);

    private static final int MAX_SIZE = ValueConverter.scale(72000.0, 14);

    /**
     Converts size between points and twips.
     @param points The size in points.
     @return The size in twips.
     */
    public static int pointsToTwips(double points) {
        // A point is 20 twips; for example 12.5 points gives 250, rounded to the nearest int.
        return MathUtils.roundToInt(points * 20d);
    }
}
