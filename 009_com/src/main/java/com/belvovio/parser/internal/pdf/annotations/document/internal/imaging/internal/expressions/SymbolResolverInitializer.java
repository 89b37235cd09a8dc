/*
 * Event for symbol resolvers that, on creation, installs a SymbolResolverMulticast on its owning
 * parser so the parser's single handler field reaches every handler registered here.
 */
package com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.expressions;

import com.belvovio.parser.internal.pdf.annotations.document.internal.delegates.Event;

class SymbolResolverInitializer extends Event<ExpressionParser.SymbolResolverHandler>
{
	final ExpressionParser owner;

	SymbolResolverInitializer(ExpressionParser owner1)
	{
		super();

		owner = owner1;
		owner.symbolResolver = new SymbolResolverMulticast(this);
	}
}
