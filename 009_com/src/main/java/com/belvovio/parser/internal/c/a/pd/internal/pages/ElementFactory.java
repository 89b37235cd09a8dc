/*
 * Supplies each document with its node factory: every call to getDocument builds a new
 * NamespaceAwareFactory bound to the given document, so no factory is cached or shared between
 * documents or between calls.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.NamespaceAwareFactory;
import com.belvovio.parser.internal.html.dom.DocumentNodeFactory;
import com.belvovio.parser.internal.html.services.DomServices;
import com.belvovio.parser.internal.html.services.ServiceBase;

/// <summary>
/// Creates the node factory for a document.
/// </summary>
public class ElementFactory extends ServiceBase implements DomServices
{
	@Override
	public DocumentNodeFactory getDocument(HtmlDocument document)
	{
		return new NamespaceAwareFactory(document);
	}
}
