/*
 * Serves as both factory and base for typed XPath results. create picks a subclass from the
 * requested result code and passes it the source code, which each constructor switches on. The
 * base getters all throw a type error, and each subclass overrides only the getter for its own
 * kind, so asking a value for the wrong kind fails.
 */
package com.belvovio.parser.internal.c.a.pd.internal.jsvalue;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.xpathquery.NodeIterator;

public abstract class Value {

    // result: 1 number, 2 string, 3 boolean, 4/5 reader, 6/7 node list, 8/9 single node
    public static Value create(Object obj, int result, int source, HtmlDocument document) {

        // Unknown result codes return null instead of throwing. Each pair 4/5, 6/7 and 8/9 builds
        // the same subclass, and the document argument reaches only ReaderValue.
        switch (result) {
            default:
                return null;
            case 1:
                return new NumberValue(obj, source);
            case 2:
                return new StringValue(obj, source);
            case 3:
                return new BooleanValue(obj, source);
            case 4:
            case 5:
                return new ReaderValue(obj, source, document);
            case 6:
            case 7:
                return new NodeListValue(obj, source);
            case 8:
            case 9:
                return new NodeValue(obj, source);
        }
    }

    /**
     * Overridden only by NumberValue; like the other getters here, calling it on any other
     * subclass throws.
     */
    public double getNumber() {
        throw DomExceptions.createTypeError();
    }

    public String getString() {
        throw DomExceptions.createTypeError();
    }

    public boolean getBoolean() {
        throw DomExceptions.createTypeError();
    }

    public NodeIterator getReader() {
        throw DomExceptions.createTypeError();
    }

    public Future2<Node2> getNodes() {
        throw DomExceptions.createTypeError();
    }

    public Node2 getNode() {
        throw DomExceptions.createTypeError();
    }
}
