/*
 * Converts a number, string, boolean or node-iterator result into text returned by getString;
 * other source codes raise a type error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.jsvalue;

import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BooleanParse;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringMethods;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathNodeIterator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.xpathquery.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

public class StringValue extends Value {
    public StringValue(Object obj, int type) {
        switch (type) {
            case 0:
                // Numbers are formatted with the invariant culture, so the text does not depend on
                // the machine's locale.
                text = DoubleMethods.toStringWithProvider(ValueConverter.unbox(obj, double.class),CultureInfo.getInvariantCulture());
                break;
            case 1:
                text = (String) obj;
                break;
            case 2:
                // The boolean's string form is lower-cased with invariant rules.
                text = StringMethods.toLowerInvariant(BooleanParse.toBooleanString(ValueConverter.unbox(obj, boolean.class)));
                break;
            case 3:
                NodeIterator iter =ValueConverter.tryCast(obj, NodeIterator.class);
                // Only the first node's text is used. An empty iterator gives the empty string,
                // and a non-iterator object leaves text null.
                if (iter != null) {
                    text = iter.moveNext()
                            ? ((XPathNodeIterator) iter.getCurrent()).getCurrentNode().getTextContent()
                            : "";
                }
                break;
            default:
                throw DomExceptions.createTypeError();
        }
    }

    @Override
    public String getString() {
        return text;
    }

    private String text;
}
