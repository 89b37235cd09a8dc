/*
 * Holds one XPath evaluation result and serves it through the XPathResult getters, all of which
 * read a Value built once in the constructor. The constructor records the document's
 * loadTimestamp. Once that timestamp changes, iterateNextNode throws an invalid-state error and
 * getInvalidIteratorState reports true.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.jsvalue.Value;

public class XPathSnapshotResult extends EventDispatcher implements XPathResult
{
    private final int resultType;
    private final Value resultState;
    private long snapshotVersion;
    private HtmlDocument document;

    // Maps the compiled expression's return type to the result type used when none is requested.
    private static final Dictionary<Integer, Integer> typeCodeMap;

    static
    {
        typeCodeMap = new Dictionary<Integer, Integer>();
        typeCodeMap.addItem(1, 2);
        typeCodeMap.addItem(2, 3);
        typeCodeMap.addItem(3, 4);
        typeCodeMap.addItem(0, 1);
    }

    public XPathSnapshotResult (Object v, int resultType, int dep, HtmlDocument document)
    {
        // A requested type of 0 falls back to the map, which has entries only for return types 0
        // to 3; for example, return type 1 gives result type 2. A nonzero request is kept even if
        // it differs from the return type.
        this.resultType = resultType != 0 ? resultType : typeCodeMap.get_Item(dep);
        this.resultState = Value.create(v, this.resultType, dep, document);
        this.document = document;
        this.snapshotVersion = document.loadTimestamp;
    }

    @Override
    public Node iterateNextNode ()
    {
        if (this.snapshotVersion != this.document.loadTimestamp)
            throw DomExceptions.createInvalidStateError();

        // Advances the shared reader, then returns the node from a clone of it; the cast requires
        // the reader to be an XPathNodeIterator. Returns null once the reader cannot move further.
        if (this.resultState.getReader().moveToNext())
        {
            XPathNodeIterator cloned = (XPathNodeIterator) this.resultState.getReader().cloneNavigator();
            return cloned.getCurrentNode();
        }
        return null;
    }

    @Override
    public int getResultType ()
    {
        return this.resultType;
    }

    @Override
    public int getSnapshotLength ()
    {
        return this.resultState.getNodes().size();
    }

    @Override
    public Node getSnapshotItem (int i)
    {
        // An index at or past the snapshot length returns null without reaching get_Item.
        if (i >= this.resultState.getNodes().size())
            return null;

        return (Node) this.resultState.getNodes().get_Item(i);
    }

    @Override
    public boolean getInvalidIteratorState ()
    {
        return this.snapshotVersion != this.document.loadTimestamp;
    }

    @Override
    public double getNumberValue ()
    {
        return this.resultState.getNumber();
    }

    @Override
    public String getStringValue ()
    {
        return this.resultState.getString();
    }

    @Override
    public boolean getBooleanValue ()
    {
        return this.resultState.getBoolean();
    }

    @Override
    public Node getSingleNodeValue ()
    {
        return this.resultState.getNode();
    }
}
