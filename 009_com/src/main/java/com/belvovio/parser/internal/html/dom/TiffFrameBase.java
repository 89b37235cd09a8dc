/*
 * Listener for tree mutations: a child was inserted or removed, a node was imported or adopted
 * into an HtmlDocument, an element's attribute changed, or a node's children changed. It is the
 * type that TiffEmptyFrame.subscribe accepts.
 */
package com.belvovio.parser.internal.html.dom;

public interface TiffFrameBase
{
    void childInserted(final Node2 p0, final Node2 p1);
    
    void childRemoved(final Node2 p0);
    
    void nodeImported(final Node2 p0, final Node2 p1, final HtmlDocument p2, final boolean p3);
    
    void nodeAdopted(final Node2 p0, final HtmlDocument p1);
    
    void attributeChanged(final HtmlElement p0, final String p1, final String p2, final String p3, final String p4);
    
    void childrenChanged(final Node2 p0);
}
