/*
 * A node view that exposes the view it wraps through getView.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.views;

public interface WrappedNodeView extends NodeView
{
    NodeView getView ();
}
