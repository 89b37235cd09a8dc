/*
 * Converts a number, string, boolean or node-iterator result into a double returned by getNumber,
 * giving NaN for text that does not parse. Other source codes raise a type error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.jsvalue;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathNodeIterator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.xpathquery.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

public class NumberValue extends Value {
    public NumberValue(Object obj, int type) {
        switch (type) {
            case 0:
                number = ValueConverter.unbox(obj, double.class);
                break;
            case 1: {
                // The one-element array acts as the out parameter for tryParse; on failure its
                // contents are replaced by NaN, whatever the parse left there.
                double[] res = new double[]{number};
                boolean success = DoubleMethods.tryParse((String) obj, res);
                number = res[0];
                if (success == false) {
                    number = Double.NaN;
                }
                break;
            }
            case 2:
                // true gives 1; false leaves the field at its default 0.
                if(ValueConverter.unbox(obj,boolean.class)){
                    number = 1;
                }
                break;
            case 3:
                NodeIterator iter =ValueConverter.tryCast(obj, NodeIterator.class);
                // A non-iterator object leaves the value at 0, while an empty iterator gives NaN.
                if (iter != null) {
                    if (!iter.moveNext()) {
                        number = Double.NaN;
                        break;
                    }
                    // Only the first node's text is parsed, with the same NaN-on-failure rule as
                    // for strings.
                    String content = ((XPathNodeIterator) iter.getCurrent()).getCurrentNode().getTextContent();
                    double[] res = new double[]{number};
                    boolean success = DoubleMethods.tryParse(content, res);
                    number = res[0];
                    if (success == false) {
                        number = Double.NaN;
                    }
                }
                break;
            default:
                throw DomExceptions.createTypeError();
        }
    }

    @Override
    public double getNumber() {
        return number;
    }

    private double number;
}
