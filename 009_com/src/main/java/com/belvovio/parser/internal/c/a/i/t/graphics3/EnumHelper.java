package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bitmap.FontStyle;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.core.converters.AlignmentConverter;
import com.belvovio.parser.internal.core.converters.CapitalsConverter;
import com.belvovio.parser.internal.core.converters.GenericEnumConverter;
import com.belvovio.parser.internal.core.converters.JumpTypeConverter;
import com.belvovio.parser.internal.c.a.i.t.element.PageJump;
import com.belvovio.parser.internal.c.a.i.t.geometry2.DashCap;
import com.belvovio.parser.internal.c.a.i.t.geometry2.DashStyle;
import com.belvovio.parser.internal.c.a.i.t.geometry2.Index;
import com.belvovio.parser.internal.c.a.i.t.geometry2.LineCap;
import com.belvovio.parser.internal.c.a.i.t.geometry2.LineJoin;
import com.belvovio.parser.internal.c.a.i.t.geometry2.PenAlignment;
import com.belvovio.parser.internal.c.a.i.t.geometry2.Size2;
import com.belvovio.parser.internal.c.a.i.t.paint.AlignmentType;
import com.belvovio.parser.internal.c.a.i.t.paint.CapitalsType;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Helper class for converting enums to strings.
 */
public abstract class EnumHelper {

    /**
     * Converts enum name to numeric value.
     * @param enumType Enumeration type.
     * @param name Value name.
     * @return Enumeration value.
     */
    public static int toValue(Class enumType, String name) {
        // toValue and toName go through the same converter, so for one type they are meant to be
        // inverses.
        return forType(enumType).valueOf(name);
    }

    /**
     * Converts enum value to string name.
     * @param enumType Enumeration type.
     * @param value Enumeration value.
     * @return Value name.
     */
    public static String toName(Class enumType, int value) {
        return forType(enumType).nameOf(value);
    }
    
    /**
     * Converts enum name to numeric value.
     * @param name Value name.
     * @return Enumeration value.
     */
    protected abstract int valueOf(String name);

    /**
     * Converts enum value to string name.
     * @param value Enumeration value.
     * @return Value name.
     */
    protected abstract String nameOf(int value);

    /**
     * Builds the registry on first use and reuses it afterwards. Only the eleven types listed here
     * have a converter.
     */
    private static EnumHelper forType(Class type) {
        if (helpers == null) {
            helpers = new Hashtable2();
            helpers.replace(FontStyle.class, new GenericEnumConverter(FontStyle.class));
            helpers.replace(DashStyle.class, new GenericEnumConverter(DashStyle.class));
            helpers.replace(Size2.class, new GenericEnumConverter(Size2.class));
            helpers.replace(LineJoin.class, new GenericEnumConverter(LineJoin.class));
            helpers.replace(LineCap.class, new GenericEnumConverter(LineCap.class));
            helpers.replace(DashCap.class, new GenericEnumConverter(DashCap.class));
            helpers.replace(PenAlignment.class, new GenericEnumConverter(PenAlignment.class));
            helpers.replace(Index.class, new GenericEnumConverter(Index.class));
            helpers.replace(PageJump.class, new JumpTypeConverter());
            helpers.replace(AlignmentType.class, new AlignmentConverter());
            helpers.replace(CapitalsType.class, new CapitalsConverter());
        }
        // An unregistered type throws ArgumentException2 naming the type, rather than returning a
        // value.
        if (!helpers.containsKey(type)) {
            throw new ArgumentException2(StringHelper.formatWithArgs("Enum helper for type '{0}' is not found.",
                    new Object[]{type}));
        }
        // Every registered converter must extend EnumHelper, or this cast fails.
        return (EnumHelper)helpers.get2(type);
    }


    /**
     * Stays null until forType first runs.
     */
    private static Hashtable2 helpers;
    
}
