/*
 * Maps each target type key to one value converter, so formatting code can find a converter by the
 * type of the value it holds. The static initializer builds the whole map once, when the class is
 * initialized. It passes a fresh instance of every converter to register, which asks each one for
 * its target type and files it only if that key is still free. After that the map is only read,
 * through getConverter, which callers such as the SVG path segment converter use on every format
 * call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.conversion2;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.LineToFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.VerticalLineToFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.CurveToFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.MoveToFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.SmoothCurveToFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.HorizontalLineToFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.ArcToFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.QuadraticToFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.SmoothQuadraticToFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.PathConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.IntegerFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.TransformConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.TransformFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.PointFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.StringConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.TransformObjectConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.ElementConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.BooleanConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.FloatConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.LongConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DoubleConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.IntPairFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.ValueTextConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.TextConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.StringConverter2;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.NumberListFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.PathListConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.SvgPathSegmentConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.SvgPointConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualBooleanConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualFloatConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualFontConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualLongConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualPointConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualLengthConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualStyleConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualPathConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualUnitConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualMatrixConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualTransformConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualViewBoxConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.SpacedListConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.EnumListConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.DualIntegerConverter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.SmoothQuadraticSegmentFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.QuadraticSegmentFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.SmoothCurveSegmentFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.SmoothCubicSegmentFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.CurveSegmentFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.CubicSegmentFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.CommandLetterFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.EllipticalArcSegmentFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.ArcSegmentFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.stringify.MatrixFormatter;

public class ConverterRegistry {

    /**
     * Keyed by the type each converter reports from getTargetType. Only the private register
     * writes to it, and only the static block calls register, so the map is complete once class
     * initialization finishes and stays fixed afterwards. Class initialization also makes those
     * writes visible to any thread that later calls getConverter.
     */
    private static final Dictionary<TypeKey, ValueConverter> converters = new Dictionary<TypeKey, ValueConverter>();

    static {

                // Registration order matters: a key is kept by its first converter, so this group
                // takes precedence over every later line for any target type it shares with them.
                // Moving a line earlier or later can change which converter a lookup returns, and
                // nothing reports the change.
                register(new DualBooleanConverter());
        register(new DualFloatConverter());
        register(new DualFontConverter());
        register(new DualValueConverter());
        register(new DualLongConverter());
        register(new DualPointConverter());
        register(new DualLengthConverter());
        register(new DualStyleConverter());
        register(new DualPathConverter());
        register(new DualUnitConverter());
        register(new DualMatrixConverter());
        register(new DualTransformConverter());
        register(new DualViewBoxConverter());
        register(new SpacedListConverter());
        register(new EnumListConverter());

                // Reordering inside or across these groups is only harmless when no two converters
                // report the same target type. For example, if two entries here both reported
                // Float, the one listed higher would serve every Float lookup and the other would
                // never be reached.
                register(new BooleanConverter());
        register(new FloatConverter());
        register(new LongConverter());
        register(new IntegerFormatter());
        register(new DoubleConverter());
        register(new IntPairFormatter());
        register(new PointFormatter());
        register(new ValueTextConverter());
        register(new TextConverter());
        register(new ElementConverter());
        register(new StringConverter2());
        register(new NumberListFormatter());
                register(new PathListConverter());
        register(new TransformConverter());
        register(new TransformObjectConverter());
        register(new PathConverter());
        register(new StringConverter());
        register(new FloatFormatter());
        register(new TransformFormatter());

                // SvgPathSegmentConverter is constructed and registered here, but it performs its
                // own registry lookups only later, when format is called. So it does not depend on
                // the converters listed after it having been registered yet.
                register(new SvgPathSegmentConverter());
        register(new SmoothCurveToFormatter());
        register(new CurveToFormatter());
        register(new VerticalLineToFormatter());
        register(new SvgPointConverter());
        register(new ArcToFormatter());
        register(new QuadraticToFormatter());
        register(new SmoothQuadraticToFormatter());
        register(new HorizontalLineToFormatter());
        register(new LineToFormatter());
        register(new MoveToFormatter());
        register(new SmoothQuadraticSegmentFormatter());
        register(new QuadraticSegmentFormatter());
        register(new SmoothCurveSegmentFormatter());
        register(new SmoothCubicSegmentFormatter());
        register(new CurveSegmentFormatter());
        register(new CubicSegmentFormatter());
        register(new CommandLetterFormatter());
        register(new EllipticalArcSegmentFormatter());
        register(new ArcSegmentFormatter());
        register(new MatrixFormatter());


                // Registered last, so this converter is stored only if no earlier entry already
                // claimed its target type; otherwise it is dropped silently.
                register(new DualIntegerConverter());
    }

    // The first converter registered for a target type wins.
    private static void register(ValueConverter converter){
        // getTargetType is called twice, once for the check and once for the key. For converters
        // built on ValueConverterBase, each call re-reads the subclass's type argument by
        // reflection. A duplicate key is skipped without any exception or log.
        if (!converters.containsKey(converter.getTargetType()))
        {
            converters.addItem(converter.getTargetType(), converter);
        }
    }

    public static ValueConverter getConverter(TypeKey targetType){
        // This is an exact-key lookup: nothing here walks supertypes or interfaces, so a value's
        // converter must be registered under precisely the key passed in. The result is raw-typed,
        // so callers pass values to format without a compile-time type check.
        return converters.get_Item(targetType);
    }
}
