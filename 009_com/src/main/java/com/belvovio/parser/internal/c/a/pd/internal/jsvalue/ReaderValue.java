/*
 * Wraps a node-iterator result unchanged, so getReader hands back the iterator itself, positioned
 * where the caller left it. Other source codes raise a type error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.jsvalue;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.c.a.pd.internal.xpathquery.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;

public class ReaderValue extends Value {
    public ReaderValue(Object obj, int type, HtmlDocument document) {
        switch (type) {
            case 3:
                // A failed tryCast leaves reader null, and getReader then returns null.
                reader = ValueConverter.tryCast(obj, NodeIterator.class);
                break;
            default:
                throw DomExceptions.createTypeError();
        }
    }

    @Override
    public NodeIterator getReader() {
        return reader;
    }

    private final NodeIterator reader;
}
