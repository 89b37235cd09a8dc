/*
 * Fans one symbol lookup out to every handler in the delegate's invocation list, in list order,
 * with the same SymbolCall record, so the last handler to write the value or state decides the
 * outcome.
 */
package com.belvovio.parser.internal.core.common.impl.tools.expressions;

import com.belvovio.parser.internal.runtime.MulticastDelegate;

import java.util.Iterator;

class SymbolMulticast extends ExpressionEvaluator.SymbolHandler {

	final MulticastDelegate<ExpressionEvaluator.SymbolHandler> handlers;
	SymbolMulticast(MulticastDelegate<ExpressionEvaluator.SymbolHandler> handlers)
	{
		this.handlers = handlers;
		
	}
	
	@Override
	public void handle(Object sender, SymbolCall record) 
	{
		for (Iterator iterator = handlers.invocationList.iterator(); iterator.hasNext();)
			((ExpressionEvaluator.SymbolHandler)iterator.next()).handle(sender, record);
	}

}
