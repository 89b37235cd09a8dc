package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgListValueProperty;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;

/**
 * Represents a string list wrapper with SVG datatypes.
 */
public class SvgTokenListAttribute extends SvgListValueProperty {
    /**
     * 0 separates elements by white space, any other value by commas.
     */
    private int listMode = 0;

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     */
    public SvgTokenListAttribute(SvgElement owner, String attributeName) {
        this(owner, attributeName, StringUtils.EMPTY);
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param defaultValue  The default value.
     */
    public SvgTokenListAttribute(SvgElement owner, String attributeName, String defaultValue) {
        super(owner, attributeName, defaultValue);
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param listMode      The list operation mode.
     */
    public SvgTokenListAttribute(SvgElement owner, String attributeName, int listMode) {
        this(owner, attributeName, listMode, StringUtils.EMPTY);
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param listMode      The list operation mode.
     * @param defaultValue  The default value.
     */
    public SvgTokenListAttribute(SvgElement owner, String attributeName, int listMode, String defaultValue) {
        super(owner, attributeName, defaultValue);
        // Assigned after super returns, so the base constructor still sees listMode 0.
        this.listMode = listMode;
    }

    /**
     * Parses the given string as a string list.
     *
     * @param value The value to parse.
     * @return The list of strings.
     */
    public SvgStringList parseTokens(String value) {
        if (value == null) {
            value = getDefaultValue();
        }

        // Mode 0 splits on spaces. Every other mode splits on commas and trims each token.
        switch (listMode) {
            case 0: {
                // split by wsp
                return new SvgStringList(new Future2(ArrayHelper.asEnumerable(StringUtils.split(value, new char[] { ' ' }, (short)1))));
            }

            default: {
                // Trimmed first, so a value made only of blanks becomes empty.
                value = StringUtils.trim(value);
                Future2<String> values;
                // An empty value yields an empty list rather than one empty token.
                if (StringUtils.areEqual(value, StringUtils.EMPTY)) {
                    values = new Future2();
                }
                else {
                    // split by comma
                    values = new Future2(ArrayHelper.asEnumerable(StringUtils.splitOn(value, ',')));
                }

                // Tokens are trimmed, so "1 , 2" becomes "1" and "2".
                for (int i = 0; i < values.size(); i++) {
                    values.set_Item(i, StringUtils.trim(values.get_Item(i)));
                }

                return new SvgStringList(values);
            }
        }
    }

    /**
     * Applies the specified tokens as value.
     *
     * @param value The list of tokens.
     */
    protected void applyTokens(SvgStringList value) {
        (((SvgStringList)getValue())).clear();
        // The list is cleared first, so it ends up with exactly the given tokens, in their order.
        for (String str : value) {
            ((SvgStringList)getValue()).add(str);
        }
    }

    /**
     * Creates the "string list" value.
     *
     * @param list The initial list.
     * @return The created value.
     */
    protected SvgStringList createTokens(Future2<String> list) {
        // The given list is wrapped as it is and not parsed again.
        return new SvgStringList(list);
    }

    @Override
    protected String serializeValue(ConversionContext context) {
        // Only mode 1 sets the comma and space separator. Other modes leave the context as it is.
        ConversionContext copy = context.copy();
        if (listMode == 1) {
            copy.setCulture(", ");
        }

        // The separator is set on a copy, so the caller's context stays as it is.
        return super.serializeValue(copy);
    }

    @Override
    protected Object copyValue(Object value) {
        // value must be a Future2 of strings, and it is wrapped unchanged.
        return createTokens((Future2<String>) value);
    }

    @Override
    public Object parseValue(String value) {
        return parseTokens(value);
    }

    @Override
    protected void applyValueList(Object value) {
        applyTokens((SvgStringList) value);
    }
}
