/*
 * Converts a number, string, boolean or node-iterator result into one boolean, which getBoolean
 * returns. Any other source code raises a type error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.jsvalue;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BooleanParse;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathNodeIterator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.xpathquery.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

public class BooleanValue extends Value {

    // type: 0 number, 1 string, 2 boolean, 3 node iterator
    public BooleanValue(Object obj, int type) {
        switch (type) {
            case 0:
                double number = ValueConverter.unbox(obj, double.class);
                // Zero and NaN are false; every other number, infinities included, is true.
                value = number != 0 && !DoubleMethods.isNaN(number);
                break;
            case 1:
                // Only the empty string is false.
                value = ((String) obj).length() != 0;
                break;
            case 2:
                value = ValueConverter.unbox(obj, boolean.class);
                break;
            case 3:
                // Only the first node is read; an empty iterator or a non-iterator object leaves
                // the field at its default false.
                NodeIterator iter = ValueConverter.tryCast(obj, NodeIterator.class);
                if (iter != null) {
                    if (!iter.moveNext()) {
                        break;
                    }
                    String content = ((XPathNodeIterator) iter.getCurrent()).getCurrentNode().getTextContent();
                    // The array is an out parameter seeded with the current value.
                    boolean[] isTrue = new boolean[]{value};
                    // The text is first parsed as a boolean literal; when parsing fails, the value
                    // becomes true for any non-null text.
                    boolean success = BooleanParse.tryParse(content, isTrue);
                    value = isTrue[0];
                    if (!success) {
                        value = content != null;
                    }
                }
                break;
            default:
                throw DomExceptions.createTypeError();
        }
    }

    @Override
    public boolean getBoolean() {
        return value;
    }

    private boolean value;
}
