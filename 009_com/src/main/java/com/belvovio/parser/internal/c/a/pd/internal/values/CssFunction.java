/*
 * Models a CSS function value as a name plus an ordered list of argument values. getCssText writes
 * the name, then each argument through a CssSerializer, giving text like name(arg, arg).
 * equalsValue treats two functions as equal when the names and the argument sequences match. The
 * text cannot be set, since setCssText always throws a not-supported error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.StringTextWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;

/**
 * Represents a function value.
 */
public class CssFunction extends CssValueBase {

    private String functionName;
    /**
     * Held by reference: the array passed to the constructor is the one getArguments returns, so
     * changes through either side show up in getCssText and equalsValue.
     */
    private CssValueBase[] arguments;

    /**
     * Initializes a new instance of the CssFunction class.
     */
    public CssFunction(String functionName, CssValueBase... arguments) {
        super(3);

        this.functionName = functionName;
        this.arguments = arguments;
    }

    public CssValueBase[] getArguments() {
        return this.arguments;
    }

    @Override
    public String getCssText() {
        StringTextWriter writer = new StringTextWriter();

        try {
            CssSerializer serializer = new CssSerializer();
            writer.writeString(functionName);
            writer.writeChar('(');

            // The first argument is written without a separator, so an empty array gives just
            // "name()".
            if (this.arguments.length != 0) {
                serializer.serialize(this.arguments[0], writer);

                // Each later argument gets a ", " prefix: arguments a, b, c give "f(a, b, c)".
                for (int i = 1; i < this.arguments.length; i++) {
                    writer.writeString(", ");
                    serializer.serialize(this.arguments[i], writer);
                }
            }

            writer.writeChar(')');

            // The string is taken before the finally block disposes the writer.
            return writer.getStringBuilder().toString();

        } finally {
            // Disposal also runs when serialization throws.
            if (writer != null)
                writer.dispose();
        }
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createNotSupportedError();
    }

    @Override
    protected boolean equalsValue(CssValueBase value) {
        CssFunction other = ValueConverter.cast(value, CssFunction.class);

        // A null cast result means the value is not a CssFunction, so it is unequal.
        if (ElementNameUtil.referenceEquals(null, other))
            return false;

        if (ElementNameUtil.referenceEquals(this, other))
            return true;

        // The function name and the arguments, in order, are compared.
        if (!StringUtils.stringEquals(this.functionName, other.functionName))
            return false;

        // Arrays.equals needs the same length and pairwise equal elements in the same order, so
        // reordered arguments compare unequal.
        return java.util.Arrays.equals(this.arguments, other.arguments);
    }
}
