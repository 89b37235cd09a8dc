/*
 * Read-only view of an XPath evaluation: its result type, scalar values, a single node, sequential
 * iteration and indexed snapshot access.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath;

import com.belvovio.parser.internal.html.dom.Node;

public interface XPathResult
{
    int getResultType ();

    double getNumberValue ();

    String getStringValue ();

    boolean getBooleanValue ();

    Node getSingleNodeValue ();

    boolean getInvalidIteratorState ();

    int getSnapshotLength ();

    Node iterateNextNode ();

    Node getSnapshotItem (int i);
}
