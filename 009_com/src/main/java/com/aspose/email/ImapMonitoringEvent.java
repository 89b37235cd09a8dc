/*
 * Ties itself to an ImapMonitorSession and sets the session's onEvent to an ImapEventMulticaster
 * over its own handlers.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.l;
import com.belvovio.parser.internal.c.a.e.system.n;

class ImapMonitoringEvent extends l<n>
{
	final ImapMonitorSession owner;

	ImapMonitoringEvent(ImapMonitorSession session)
	{
		owner = session;
		owner.onEvent = new ImapEventMulticaster(this);
	}
}
