/*
 * Sends a Gmail thread search for one conversation id and turns the server's matching untagged
 * reply lines into a flat list of MessageThreadResult. The constructor refuses to build the
 * command unless the server reports the Gmail extension and the conditions carry a conversation
 * id. writeSearchCommand assembles the tag, an optional UID prefix, the command name, the
 * conversation id, an optional date and optional text. parseResponse rebuilds the list on each
 * call, and getResults hands out that same list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.collections.generic.List;

class XGMThreadSearchCommand extends ImapCommand
{
	private final XGMThreadSearchConditions conditions;
	private final List<MessageThreadResult> results = new List();

	public XGMThreadSearchCommand(ImapSession session, XGMThreadSearchConditions conditions)
	{
		super(StringDecoder.decode(new byte[] {}), session);
		// A null extension flag is treated like false, and this check runs before the conditions
		// are looked at.
		if (this.getServerInfo().getGmailExtensionSupported() == null || !this.getServerInfo().getGmailExtensionSupported())
		{
			throw new AsposeNotSupportedException("Operation '{0}' is not supported", this.getCommandName());
		}
		else if (conditions.getConversationId() == null)
		{
			throw new AsposeArgumentException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}
		else
		{
			this.conditions = conditions;
		}
	}

	@Override
	public void writeSearchCommand()
	{
		ByteWriter builder = new ByteWriter();
		// The command stays marked unsent while the bytes are built and written, and is marked
		// sent only after the write and the event reset.
		this.setCommandSent(false);
		builder.append(this.getTag()).append(' ');
		if (this.conditions.getUseUId())
		{
			builder.append(StringDecoder.decode(new byte[] {}));
		}

		builder.append(this.getCommandName()).append(StringDecoder.decode(new byte[] {})).append(this.conditions.getConversationId());
		if (this.conditions.getInternalDate() != null)
		{
			builder.append(StringHelper.concatAll(new String[] {StringDecoder.decode(new byte[] {}), this.conditions.getInternalDate().toString(StringDecoder.decode(new byte[] {}), CodePageFactory.getFormatProvider())}));
		}

		String text = this.conditions.getText();
		if (text == null)
		{
			text = "";
		}

		// Whitespace-only text counts as absent, but when text is present the untrimmed original
		// is what gets written.
		if (StringHelper.trim(text).length() > 0)
		{
			builder.appendFormat(StringDecoder.decode(new byte[] {}), this.conditions.getText()).append(lineTerminator);
		}

		builder.append(lineTerminator);
		this.getWriter().write(builder.build());
		this.completionEvent.reset();
		this.setCommandSent(true);
	}

	@Override
	public void parseResponse()
	{
		super.parseResponse();
		// Clearing first makes a repeated parse replace the results rather than add to them.
		this.results.clear();
		for (ImapResponseLine line : this.getResponseLines())
		{
			if (line.getIndex() == 1 && StringHelper.startsWith(line.getRaw(), StringDecoder.decode(new byte[] {})))
			{
				// For example, a line whose parts are A B 12 15 gives two results, for 12 and 15.
				String[] parts = StringHelper.split(line.getRaw(), ' ');

				// Skips the first two parts of the line; each remaining part identifies a message.
				for (int index = 2; index < parts.length; ++index)
				{
					String part = parts[index];
					if (part == null)
					{
						part = "";
					}

					String id = StringHelper.trim(part);
					MessageThreadResult result = new MessageThreadResult();
					result.setUseUId(this.conditions.getUseUId());
					// In UID mode the id is kept as text; otherwise it is parsed into an integer
					// sequence number.
					if (result.getUseUId())
					{
						result.setUniqueId(id);
					}
					else
					{
						result.setSequenceNumber(IntHolder.parse(id));
					}

					this.results.addItem(result);
				}
			}
		}
	}

	/**
	 * This is the live list, so the next parseResponse clears and refills what callers already
	 * hold.
	 */
	public final List<MessageThreadResult> getResults()
	{
		return this.results;
	}
}
