/*
 * Immutable event data pairing an added MapiMessage with its entry id string; both are set once in
 * the constructor and only read afterwards.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class MessageAddedEventArgs extends EventArgs
{
	private final MapiMessage message;
	private final String entryId;
	public MessageAddedEventArgs(String entryId, MapiMessage message)
	{
		this.entryId = entryId;
		this.message = message;
	}
	public MapiMessage getMessage() { return message; }
	public String getEntryId() { return entryId; }
}
