/*
 * Event for function resolvers that, on creation, installs a FunctionResolverMulticast on its
 * owning parser so the parser's single handler field reaches every handler registered here.
 */
package com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.expressions;

import com.belvovio.parser.internal.pdf.annotations.document.internal.delegates.Event;

class FunctionResolverInitializer extends Event<ExpressionParser.FunctionResolverHandler>
{
	final ExpressionParser owner;

	FunctionResolverInitializer(ExpressionParser owner1)
	{
		super();

		owner = owner1;
		owner.functionResolver = new FunctionResolverMulticast(this);
	}
}
