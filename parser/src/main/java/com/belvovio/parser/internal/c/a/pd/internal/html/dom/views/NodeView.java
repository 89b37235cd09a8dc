/*
 * Marker interface with no members; it serves only as a common type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.views;

public interface NodeView
{
}
