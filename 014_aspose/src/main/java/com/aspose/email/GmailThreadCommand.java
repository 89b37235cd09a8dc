/*
 * Builds and sends one IMAP command carrying a conversation id, optionally narrowed by an internal
 * date and a text key, then turns matching untagged responses into a flat list of
 * MessageThreadResult items. The constructor rejects the command up front when Gmail extension
 * support is not reported or no conversation id is given. verifyDefault empties and refills the
 * list that getResults exposes.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.system.collections.generic.List;

class GmailThreadCommand extends ImapCommand
{
	// Search conditions
	private final XGMThreadSearchConditions conditions;
	// Result object
	private final List<MessageThreadResult> results = new List<MessageThreadResult>();
	
	public GmailThreadCommand(AsyncCommand2 ownerCommand, XGMThreadSearchConditions conditions)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), ownerCommand);
		// Check for Gmail extension
		if ((getConnection().getGmailExtensionSupported() == null) || !getConnection().getGmailExtensionSupported())
		{
			// A null support flag is treated like false, so the command fails before anything is
			// sent.
			throw new AsposeNotSupportedException("Operation '{0}' is not supported", getCommandName());
		}
		// Check conditions
		if (conditions.getConversationId() == null)
		{
			throw new AsposeArgumentException("Parameter '{0}' can not be null", ResourceStringReader.decodeString(new byte[]{}));
		}
		this.conditions = conditions;
	}
	
	@Override
	public void sendCommand()
	{
		ByteBuilder2 message = new ByteBuilder2();
		setCompleted(false);
		// Write leading part: [tag][SP]
		message.append(getFolderName());
		message.append(' ');
		// With UID mode on, a prefix precedes the command name, and the same flag later decides
		// how returned tokens are stored.
		if (conditions.getUseUId())
		{
			message.append(ResourceStringReader.decodeString(new byte[]{}));
		}
		message.append(getCommandName());
		message.append(ResourceStringReader.decodeString(new byte[]{}));
		message.append(conditions.getConversationId());
		// Since
		if (conditions.getInternalDate() != null)
		{
			// The invariant culture keeps the date text independent of the machine locale.
			message.append(com.aspose.ms.System.StringHelper.concat(new String[]{ResourceStringReader.decodeString(new byte[]{}), conditions.getInternalDate().toString(ResourceStringReader.decodeString(new byte[]{}), CodePageRecordInfo.getInvariant())}));
		}
		// Search keywords
		if (com.aspose.ms.System.StringHelper.trim(conditions.getText() != null ? conditions.getText() : "").length() > 0)
		{
			message.appendFormat(ResourceStringReader.decodeString(new byte[]{}), conditions.getText()).append(lineTerminator);
		}
		message.append(lineTerminator);
		// Send command
		getTransport().send(message.toByteArray());
		// Reset timer
		timer.reset();
		setCompleted(true);
	}
	
	@Override
	public void verifyDefault()
	{
		super.verifyDefault();
		// Clear collection
		results.clear();
		// Get all responses
		for (ImapResponse response : getResponses())
		{
		// Check type
			if (response.getIndex() == 1)
			{
			// Get response text
				String line = response.getValue();
				// Process only matching responses
				if (com.aspose.ms.System.StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{})))
				{
				// Convert line to string token
					String[] value = com.aspose.ms.System.StringHelper.split(line, ' ');
					// Skip the two leading tokens
					for (int i = 2; i < value.length; i++)
					{
						// Tokens from index 2 onward each become one result, so a matching line
						// split into A, B, 12 and 15 yields items 12 and 15.
						String s = value[i];
						s = s != null ? s : "";
						String item = com.aspose.ms.System.StringHelper.trim(s);
						// Create result item
						MessageThreadResult result = new MessageThreadResult();
						result.setUseUId(conditions.getUseUId());
						// Add uid
						if (result.getUseUId())
						{
							result.setUniqueId(item);
						}
						else
						{
							// In sequence-number mode each token is parsed as an int, so "42"
							// becomes sequence number 42.
							result.setSequenceNumber(com.aspose.email.internal.b.Formatter.parseInt(item));
						}
						// Save result item to collection
						results.addItem(result);
					}
				}
			}
		}
	}
	
	/**
	 * The same list instance is returned every time, and verifyDefault clears and refills it.
	 */
	public final List<MessageThreadResult> getResults()
	{
		return results;
	}
}
