/*
 * Renders an ArcTo segment as its command, both radii, the rotation angle, the large-arc and sweep
 * flags, and the end point. Float values use the registry's Float converter and the flags use its
 * Boolean converter, matching the layout of ArcSegmentFormatter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcTo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class EllipticalArcSegmentFormatter extends ValueConverterBase<ArcTo> {
    /**
     * In the pattern, {1} appears three times and {0} three times. The angle sits alone between
     * two spaces, while the flags are joined by a comma like a coordinate pair. With command "A",
     * the output is "A"+rx+","+ry+" "+angle+" "+large+","+sweep+" "+x+","+y.
     */
    @Override
    public String formatValue(ArcTo segment, ConversionContext context) {
        // command, then "rx,ry angle largeArc,sweep x,y"
        return StringUtils.format("{2}{3}{0}{4}{1}{5}{1}{6}{0}{7}{1}{8}{0}{9}",
                ',',
                " ",
                segment.getCommand(),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getRadiusX()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getRadiusY()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getAngle()),
                (ConverterRegistry.getConverter(TypeKey.of(Boolean.class))).format(segment.isLargeArcFlag()),
                (ConverterRegistry.getConverter(TypeKey.of(Boolean.class))).format(segment.isSweepFlag()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getX()),
                (ConverterRegistry.getConverter(TypeKey.of(Float.class))).format(segment.getY()));
    }
}
