/*
 * Turns an ArcToRelative path segment into text by passing its command and seven values to
 * StringUtils.format. The five float fields go through the registry's Float converter and the two
 * flags go through its Boolean converter, so the spelling of numbers and flags is decided there
 * and not here.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcToRelative;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class ArcSegmentFormatter extends ValueConverterBase<ArcToRelative> {
    /**
     * Placeholders {0} and {1} are the comma and space passed as the first two arguments, so
     * changing one of them changes every separator of that kind. With command "a" and converted
     * strings rx, ry, ang, L, S, x, y, the output is "a"+rx+","+ry+" "+ang+" "+L+","+S+"
     * "+x+","+y, with nothing between the command and rx. A null segment throws
     * NullPointerException at getCommand.
     */
    @Override
    public String formatValue(ArcToRelative segment, ConversionContext context) {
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
