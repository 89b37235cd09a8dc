/*
 * Represents a named function whose arguments are other style values, and formats it by asking
 * each argument to format itself. getArguments returns the same array the constructor received.
 * Parsing throws a DomException, and equality needs the same name and equal arguments in the same
 * order.
 */
package com.aspose.css.handlers.values;

import com.aspose.html.css.dom.DomException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FunctionValue extends com.aspose.css.StyleValue {
    private String name;
    private com.aspose.css.StyleValue[] arguments;

    public FunctionValue(String name, com.aspose.css.StyleValue... arguments) {
        // Kind 3 is the same kind that KeywordValue and WrappedValue pass to the superclass.
        super((short)3);
        this.name = name;
        this.arguments = arguments;
    }

    public String getName() {
        return name;
    }

    public com.aspose.css.StyleValue[] getArguments() {
        return arguments;
    }

    @Override
    public String format() {
        TextBuilder sb = new TextBuilder();
        sb.append(name).appendChar('(');
        // The first argument is written with no separator and each later one with ", " in front,
        // so calc with arguments 1 and 2 formats as calc(1, 2), while zero arguments give calc().
        if (ArrayUtil2.boxArray(arguments).getLength() != 0) {
            sb.append(arguments[0].format());
            for (int i = 1; i < ArrayUtil2.boxArray(arguments).getLength(); i++) {
                sb.append(", ").append(arguments[i].format());
            }
        }
        sb.appendChar(')');
        return sb.toString();
    }

    @Override
    public void parse(String value) {
        throw new DomException((byte) 9);
    }

    @Override
    protected boolean equalsKind(com.aspose.css.StyleValue obj) {
        // A null cast result gives false and the same instance gives true; otherwise Arrays.equals
        // compares the arguments through each one's own equals method.
        FunctionValue p2 = ValueConverter.cast(obj, FunctionValue.class);
        if (NumberComparer.referenceEquals(null, p2)) {
            return false;
        } else {
            if (NumberComparer.referenceEquals(this, p2)) {
                return true;
            }else{
                // Names and arguments, in order, are compared.
                return StringHelper.areEqual(name, p2.name) && java.util.Arrays.equals(arguments, p2.arguments);
            }
        }
    }
}
