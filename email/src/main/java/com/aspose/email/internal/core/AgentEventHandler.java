package com.aspose.email.internal.core;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * The handler type of the bulk-send agent's events (last message sending, bulk send completed,
 * message sent, message sending): called with the agent and the event's data.
 */
public abstract class AgentEventHandler extends EventHandler<EventArgs>
{
}
