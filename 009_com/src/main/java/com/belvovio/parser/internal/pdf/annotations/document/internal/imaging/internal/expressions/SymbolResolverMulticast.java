/*
 * Handler the parser calls to resolve a symbol; it passes the same SymbolEventArgs to each handler
 * in the owning event's invocation list in turn, so later handlers can overwrite earlier results.
 */
package com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.expressions;

import java.util.Iterator;

class SymbolResolverMulticast extends ExpressionParser.SymbolResolverHandler
{
	final SymbolResolverInitializer owner;

	SymbolResolverMulticast(SymbolResolverInitializer owner1)
	{
		super();
		owner = owner1;
	}

	@Override
	public void invoke(Object value, SymbolEventArgs e)
	{
		Iterator<ExpressionParser.SymbolResolverHandler> enumerator = owner.invocationList.iterator();

		while (enumerator.hasNext())
		{
			ExpressionParser.SymbolResolverHandler controlEvent = enumerator.next();
			controlEvent.invoke(value, e);
		}
	}
}
