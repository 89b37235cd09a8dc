package com.belvovio.parser.internal.c.a.pd.internal.parsers2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssParseException;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Instantiator;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

/**
 * Represents a property parser.
 */
public abstract class PropertyParser {

    /**
     * Gets the property name.
     *
     * @return The property name.
     */
    public abstract String getName();

    /**
     * Gets the initial value.
     *
     * @return The initial value.
     */
    public abstract CssValueType getInitialValue();

    /**
     * A value that indicates if the property is inherited by default.
     *
     * @return The default value.
     */
    public abstract boolean isInherited();

    /**
     * Gets the default value.
     *
     * @return The default value.
     */
    public abstract CssValueBase getDefaultValue();

    /**
     * Accepts the change request.
     *
     * @param element
     *            The element context.
     * @param cascade
     *            The cascade resolver to use.
     * @param name
     *            The property name.
     * @param style
     *            The lookup style declaration.
     * @param currentValue
     *            The current value.
     * @param specificity
     *            The current specificity.
     * @return The accepted value.
     */
    public CssValueBase accept(HtmlElement element, CascadeResolver cascade, String name, CssStyleDeclaration style, CssValueBase currentValue, int specificity) {
        // A null value is replaced by the default. For shorthand parsers the default is null, so
        // null comes back.
        if (currentValue == null) {
            return getDefaultValue();
        }

        return currentValue;
    }

    /**
     * Checks whether the data contains a CSS keyword token.
     *
     * @param data
     *            The data to check.
     * @return If the data consists of a CSS token this method will return
     *         true - otherwise false will be returned.
     */
    protected boolean isKeywordValue(CssValueBase data) {
        // Only the low 16 bits of the value type are compared. The cast below runs only when they
        // equal 1, so other value kinds return false without being cast.
        if ((data.getValueType() & 0xffff) != 1) {
            return false;
        }

        return ((CssPrimitiveValue) data).getUnitType() == 23;
    }

    /**
     * Parses the specified string.
     *
     * @param value
     *            The value to parse.
     * @param cascade
     *            The cascade resolver to use.
     * @return The parsed value.
     */
    public abstract CssValueBase parse(CssValue value, CascadeResolver cascade);

    /**
     * These helpers build exceptions for callers to throw and never throw themselves. invalidName
     * and invalidValueOf both report an invalid property value, and unsupportedValue reports a
     * malformed function.
     */
    protected static CssParseException invalidValue(String name) {
        return CssErrors.invalidIdentifier(name);
    }

    protected static CssParseException unknownType(short type) {
        return CssErrors.unsupportedLexicalUnit(type);
    }

    protected static CssParseException invalidValueOf(CssValue value) {
        return CssErrors.invalidPropertyValue(value.toString());
    }

    protected static CssParseException invalidName(String name) {
        return CssErrors.invalidPropertyValue(name);
    }

    protected static CssParseException unsupportedValue(String value) {
        return CssErrors.malformedFunction(value);
    }

    /**
     * Expands the 1 or 2 or 3 or 4 values to four.
     *
     * @param values
     *            The values to expand.
     * @return The expanded values.
     */
    protected static <T> List2<T> toFourValues(Class<T> cls, List2<T> values) {
        // Uses the CSS box order top, right, bottom, left. The given values fill the first slots
        // and the gaps are then filled: one value fills all four, two give bottom = first and left
        // = second, three give left = second. Example: [1, 2] becomes [1, 2, 1, 2]. Four values
        // are kept as they are.
        T[] array = (T[]) Instantiator.newArray(cls, 4);

        values.copyToTArray(array, 0);

        switch (values.size()) {
            case 1:
                array[3] = array[2] = array[1] = values.get_Item(0);
                break;

            case 2:
                array[2] = values.get_Item(0);
                array[3] = values.get_Item(1);
                break;

            case 3:
                array[3] = values.get_Item(1);
                break;
        }

        return ArrayHelper.toList(array);
    }
}
