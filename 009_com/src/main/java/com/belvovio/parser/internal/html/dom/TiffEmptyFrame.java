/*
 * Source of tree mutation notifications. It declares the same six callbacks as TiffFrameBase,
 * covering child insertion and removal, node import, adoption, attribute changes and children
 * changes. It also has subscribe, which takes a TiffFrameBase and returns a Disposable.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.core.adapter.pd.internal.ms.System.Disposable;

public interface TiffEmptyFrame
{
    void childInserted(final Node2 p0, final Node2 p1);
    
    void childRemoved(final Node2 p0);
    
    void nodeImported(final Node2 p0, final Node2 p1, final HtmlDocument p2, final boolean p3);
    
    void nodeAdopted(final Node2 p0, final HtmlDocument p1);
    
    void attributeChanged(final HtmlElement p0, final String p1, final String p2, final String p3, final String p4);
    
    void childrenChanged(final Node2 p0);
    
    Disposable subscribe(final TiffFrameBase p0);
}
