/*
 * Supplies the HtmlElement that owns the implementing object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public interface OwnerElementProvider
{
    HtmlElement getOwnerElement ();
}
