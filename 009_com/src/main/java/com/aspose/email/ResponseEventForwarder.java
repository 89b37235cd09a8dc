/*
 * Fans one response callback out to each handler in the owner's invocationList, in iteration
 * order, so a single handler slot reaches many.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ai.eP;

import java.util.Iterator;

class ResponseEventForwarder extends AutodiscoverServiceBase.ResponseHandler
{
	final AutodiscoverServiceBase$1 owner;

	ResponseEventForwarder(AutodiscoverServiceBase$1 owner)
	{
		super();
		this.owner = owner;
	}

	// Forwards the call to every handler in the owner's invocation list.
	@Override
	public void invoke(eP response)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext(); )
		{
			Object current = iterator.next();
			AutodiscoverServiceBase.ResponseHandler handler = (AutodiscoverServiceBase.ResponseHandler)current;

			// A handler that throws stops the handlers after it.
			handler.invoke(response);
		}
	}
}
