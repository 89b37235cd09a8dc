/*
 * Fans one function call out to every handler in the delegate's invocation list, in list order,
 * with the same sender and FunctionCall record, so a later handler sees, and can overwrite, what
 * an earlier one set.
 */
package com.belvovio.parser.internal.core.common.impl.tools.expressions;

import com.belvovio.parser.internal.runtime.MulticastDelegate;

import java.util.Iterator;

class FunctionMulticast extends ExpressionEvaluator.FunctionHandler {

	final MulticastDelegate<ExpressionEvaluator.FunctionHandler> handlers;
	FunctionMulticast(MulticastDelegate<ExpressionEvaluator.FunctionHandler> handlers)
	{
		this.handlers = handlers;
	}
	
	@Override
	public void handle(Object sender, FunctionCall record) 
	{
		for (Iterator iterator = handlers.invocationList.iterator(); iterator.hasNext();)
			((ExpressionEvaluator.FunctionHandler)iterator.next()).handle(sender, record);
	}

}
