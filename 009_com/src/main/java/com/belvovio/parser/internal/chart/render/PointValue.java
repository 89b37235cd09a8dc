/*
 * Reads a space-separated pair into an X position, parsed as a unit length, and a Y position,
 * parsed as a number in the invariant culture. A null or empty string leaves both positions at
 * zero.
 */
package com.belvovio.parser.internal.chart.render;

class PointValue
{
    public PointValue(String value)
    {
        if (!com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.isNullOrEmpty(value))
        {
            String[] chunks = com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper.splitChar(value, ' ');
            // A value with fewer than two parts throws, and any parts after the second are
            // ignored.
            if (chunks.length < 2)
            {
                throw new com.belvovio.parser.internal.exceptions2.SerializationException2();
            }
            positionX = CssValueParser.parseUnitLength(chunks[0]);
            positionY = com.belvovio.parser.internal.chart.render.core.ms.System.DoubleHelper.parseWithProvider(
                chunks[1], 
                com.belvovio.parser.internal.chart.render.core.internal.globalization.CultureProvider.getInvariantCulture());
        }
    }

    private double positionX;

    private double positionY;
}
