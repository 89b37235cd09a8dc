/*
 * Turns any path segment into text by picking the converter registered for its concrete segment
 * class. formatValue switches on the segment's integer type code, narrows the segment through the
 * matching as-accessor, and hands it to that registry converter's context-free format. The output
 * text therefore comes entirely from the delegate. Codes outside 1 to 19 produce an empty string
 * rather than an error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcTo;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.ClosePath;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.HorizontalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeHorizontalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeMoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeVerticalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.VerticalLineTo;

public class SvgPathSegmentConverter extends ValueConverterBase<PathSegment> {
    @Override
    public String formatValue(PathSegment value, ConversionContext context) {
        // Each code pairs one accessor with one registry key, and both must name the same concrete
        // class; changing only one side would hand the delegate an object of another type. The
        // context argument is not passed on, because each delegate is called through format(obj),
        // which takes no context.
        switch (value.getSegmentType()) {
            case 1:
                // Code 1 handles a close-path segment. As in every case, the registry lookup is a
                // fresh map read on each call rather than a cached converter.
                return ConverterRegistry.getConverter(TypeKey.of(ClosePath.class)).format(value.asClosePath());
            case 2:
                return ConverterRegistry.getConverter(TypeKey.of(MoveTo.class)).format(value.asMoveTo());
            case 3:
                // Relative segments get their own codes and keys. For example, code 3 goes to the
                // converter under RelativeMoveTo while code 2 goes to the one under MoveTo, and
                // the two are never merged here.
                return ConverterRegistry.getConverter(TypeKey.of(RelativeMoveTo.class)).format(value.asMoveToRelative());
            case 4:
                return ConverterRegistry.getConverter(TypeKey.of(LineTo.class)).format(value.asLineTo());
            case 5:
                return ConverterRegistry.getConverter(TypeKey.of(RelativeLineTo.class)).format(value.asLineToRelative());
            case 6:
                return ConverterRegistry.getConverter(TypeKey.of(CurveTo.class)).format(value.asCurveTo());
            case 7:
                return ConverterRegistry.getConverter(TypeKey.of(CurveToRelative.class)).format(value.asCurveToRelative());
            case 8:
                return ConverterRegistry.getConverter(TypeKey.of(QuadCurveTo.class)).format(value.asQuadCurveTo());
            case 9:
                return ConverterRegistry.getConverter(TypeKey.of(QuadCurveToRelative.class)).format(value.asQuadCurveToRelative());
            case 10:
                return ConverterRegistry.getConverter(TypeKey.of(ArcTo.class)).format(value.asArcTo());
            case 11:
                return ConverterRegistry.getConverter(TypeKey.of(ArcToRelative.class)).format(value.asArcToRelative());
            case 12:
                return ConverterRegistry.getConverter(TypeKey.of(HorizontalLineTo.class)).format(value.asHorizontalLineTo());
            case 13:
                return ConverterRegistry.getConverter(TypeKey.of(RelativeHorizontalLineTo.class)).format(value.asHorizontalLineToRelative());
            case 14:
                return ConverterRegistry.getConverter(TypeKey.of(VerticalLineTo.class)).format(value.asVerticalLineTo());
            case 15:
                return ConverterRegistry.getConverter(TypeKey.of(RelativeVerticalLineTo.class)).format(value.asVerticalLineToRelative());
            case 16:
                return ConverterRegistry.getConverter(TypeKey.of(SmoothCurveTo.class)).format(value.asSmoothCurveTo());
            case 17:
                return ConverterRegistry.getConverter(TypeKey.of(SmoothCurveToRelative.class)).format(value.asSmoothCurveToRelative());
            case 18:
                return ConverterRegistry.getConverter(TypeKey.of(SmoothQuadCurveTo.class)).format(value.asSmoothQuadCurveTo());
            case 19:
                return ConverterRegistry.getConverter(TypeKey.of(SmoothQuadCurveToRelative.class)).format(value.asSmoothQuadCurveToRelative());
            // Any code without a case, such as 0 or 20, returns StringUtils.EMPTY, so an unknown
            // segment type yields no text and raises no exception.
            default:
                return StringUtils.EMPTY;
        }
    }
}
