/*
 * Handler the parser calls for a function value; it passes the same arguments object to each
 * handler in the owning event's invocation list in turn, so a later handler can overwrite the
 * value and status set by an earlier one.
 */
package com.belvovio.parser.internal.pdf.annotations.document.internal.imaging.internal.expressions;

import java.util.Iterator;

class FunctionResolverMulticast extends ExpressionParser.FunctionResolverHandler
{
	final FunctionResolverInitializer owner;

	FunctionResolverMulticast(FunctionResolverInitializer owner1)
	{
		super();
		owner = owner1;
	}

	@Override
	public void invoke(Object value, FunctionEventArgs e)
	{
		Iterator<ExpressionParser.FunctionResolverHandler> enumerator = owner.invocationList.iterator();

		while (enumerator.hasNext())
		{
			ExpressionParser.FunctionResolverHandler controlEvent = enumerator.next();
			controlEvent.invoke(value, e);
		}
	}
}
