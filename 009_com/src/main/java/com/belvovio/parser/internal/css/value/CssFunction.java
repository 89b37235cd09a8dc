/*
 * Represents a named function call with any number of CssNode arguments. It formats as name(arg1,
 * arg2, ...) by calling format on each argument in turn. Equality needs the same class, name and
 * argument contents, compared element by element through each argument's equals.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.CssNode;
import com.belvovio.parser.internal.encoding.TextBuffer;

public class CssFunction extends CssNode {

    private final String name;
    private final CssNode[] arguments;

    public CssFunction(String name, CssNode... arguments) {
        super((short) 3);
        this.name = name;
        // The varargs array is stored by reference, so a caller who later changes that array also
        // changes format and equals.
        this.arguments = arguments;
    }

    @Override
    public String format() {
        TextBuffer buffer = new TextBuffer();
        buffer.appendString(name).appendChar('(');

        // With zero arguments the result is name(). The first argument is written before the loop
        // so that ", " appears only between arguments.
        if (arguments.length != 0) {
            buffer.appendString(arguments[0].format());

            for (int i = 1; i < arguments.length; i++) {
                buffer.appendString(", ").appendString(arguments[i].format());
            }
        }

        buffer.appendChar(')');

        return buffer.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CssFunction)) return false;
        return matches((CssNode) obj);
    }

    /**
     * Equality compares the name and the arguments, in order; hash uses only the name. hashCode
     * treats a null name as 0.
     */
    @Override
    protected boolean matches(CssNode node) {
        // The cast assumes a CssFunction, which equals checks with instanceof before it calls
        // matches.
        CssFunction that = (CssFunction) node;
        return StringHelper.equalsSafe(this.name, that.name) && java.util.Arrays.equals(this.arguments, that.arguments);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ (name != null ? name.hashCode() : 0);
    }
}
