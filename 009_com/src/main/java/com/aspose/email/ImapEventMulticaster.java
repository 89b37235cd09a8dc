/*
 * Passes one invocation to each handler in the owning ImapMonitoringEvent's invocationList, in
 * order; a handler that throws stops the rest.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.m;
import com.belvovio.parser.internal.c.a.e.system.n;

class ImapEventMulticaster extends n
{
	final ImapMonitoringEvent owner;

	ImapEventMulticaster(ImapMonitoringEvent monitoringEvent)
	{
		owner = monitoringEvent;
	}

	@Override
	public void invoke(Object sender, m e) 
	{
		for (n h : owner.invocationList)
		{
			h.invoke(sender, e);
		}
	}
}
