/*
 * Builds and sends a sort request for the selected folder and collects the returned message
 * identifiers. The constructor refuses to run unless the store reports sort support. send then
 * writes the whole command line itself instead of going through getCommandText. processResponse
 * rebuilds the results list from matching type-1 responses. It stores each entry as a unique ID or
 * as a sequence number, depending on the same useUId flag that chose the command prefix.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.impl.globalization.Culture;
import com.belvovio.parser.internal.core.api.engine.impl.helpers.NumericConverter;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.api.engine.system.EnumBase;
import com.belvovio.parser.internal.core.api.engine.system.EnumConverter;
import com.belvovio.parser.internal.collections.generic.GenericList;

/**
 * Represents IMAP command SORT.
 */
class ImapSortCommand extends ImapCommand
{
	private final SortConditions conditions;
	private final GenericList<MessageThreadResult> results;

	/** Initializes a new instance of the {@link ImapSortCommand} class.
	 *
	 * @param folder The command folder context.
	 * @param conditions The sort conditions.
	 * @exception AsposeNotSupportedException The extension is not supported by the server.
	 */
	public ImapSortCommand(EventedCommand folder, SortConditions conditions)
	{
		super(EncodedStrings.decode(new byte[]{}), folder);
		this.results = new GenericList<MessageThreadResult>();

		// getSortSupported is a nullable Boolean, and both the unknown (null) and false cases
		// throw. The null test must come first to avoid unboxing null.
		if (getStore().getSortSupported() == null) 
		{
			throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ImapExtension.SORT);
		}

		if (!getStore().getSortSupported())
		{
			throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ImapExtension.SORT);
		}

		// Null conditions fall back to a default SortConditions, so later calls never dereference
		// null.
		this.conditions = conditions == null ? new SortConditions() : conditions;
	}

	/** Sends the command posting its text to the server through the network stream.
	 */
	@Override public void send()
	{
		CommandBuilder command = new CommandBuilder();
		command.append(getFolderId());
		command.append(' ');

		if (conditions.getUseUId())
		{
			command.append(EncodedStrings.decode(new byte[]{}));
		}

		command.append(getCommandName());
		command.append(' ');
		command.append('(');

		int count = 0;
		// Holds each SortingKey constant as an int. A key is emitted when its bits overlap the
		// sortBy or the reverseBy mask.
		int[] flags = NumericConverter.castTo(EnumBase.getValues(NumericConverter.typeOf(SortingKey.class)), int[].class);

		for (int key : flags)
		{
			if ((key & conditions.getSortBy()) > 0)
			{
				// count is shared with the reverse loop below, so every key after the first gets
				// one leading space.
				if (count++ > 0)
				{
					command.append(' ');
				}

				command.append(InternalStrings.toUpperCurrent(EnumConverter.toString(SortingKey.class, key)));
			}
		}

		for (int key : flags)
		{
			// A key present in both masks was already written plainly above and is not repeated
			// here; only reverse-only keys get the prefix. Example: sortBy holding keys A and B
			// and reverseBy holding B and C give A, B, and then C with the prefix.
			if ((key & conditions.getReverseBy()) > 0 && (key & conditions.getSortBy()) == 0)
			{
				if (count++ > 0)
				{
					command.append(' ');
				}

				command.append(EncodedStrings.decode(new byte[]{})).append(InternalStrings.toUpperCurrent(EnumConverter.toString(SortingKey.class, key)));
			}
		}

		command.append(") ");

		String charset = conditions.getCharset();
		// A blank or null charset falls back to the store's default encoding name.
		command.append(InternalStrings.trim(charset == null ? "" : charset).length() > 0 ? conditions.getCharset() : getStore().getDefaultEncoding().getName()).append(' ');

		String criteria = "";
		String text = conditions.getText();
		criteria = InternalStrings.trim(text == null ? "" : text).length() > 0 ? InternalStrings.concat(criteria, InternalStrings.format(EncodedStrings.decode(new byte[]{}), new Object[] { conditions.getText() })) : criteria;
		criteria = conditions.getSince() != null ? InternalStrings.concat(criteria, InternalStrings.concatAll(new String[] { EncodedStrings.decode(new byte[]{}), conditions.getSinceValue().format(EncodedStrings.decode(new byte[]{}), Culture.getInvariantCulture()) })) : criteria;
		// When neither the text nor the since condition produced a criterion, a fixed default
		// criterion is sent instead.
		criteria = InternalStrings.trim(criteria == null ? "" : criteria).length() > 0 ? criteria : EncodedStrings.decode(new byte[]{});
		command.append(InternalStrings.trim(criteria));
		command.append(lineEnd);
		getSession().write(command.build());
		// Marks the send as done only after the line has been written to the session.
		setSendCompleted(true);
	}

	/** Processes the IMAP response.
	 */
	@Override public void processResponse()
	{
		super.processResponse();

		// Cleared so that processing the responses again does not duplicate entries.
		results.clear();

		for (ImapResponse response : getResponses())
		{
			if (response.getType() == 1 && InternalStrings.startsWith(response.getText(), EncodedStrings.decode(new byte[]{})))
			{
				// The first two tokens precede the message numbers.
				String[] data = InternalStrings.splitChar(response.getText(), ' ');

				for (int i = 2; i < data.length; i++)
				{
					String value = data[i];
					value = InternalStrings.trim(value == null ? "" : value);
					MessageThreadResult result = new MessageThreadResult();
					result.setUseUId(conditions.getUseUId());

					// In UID mode the token is kept as a string; otherwise it is parsed to an int
					// sequence number.
					if (result.getUseUId())
					{
						result.setUniqueId(value);
					}
					else
					{
						result.setSequenceNumber(IntFormatter.parse(value));
					}

					results.addItem(result);
				}
			}
		}
	}

	public final GenericList<MessageThreadResult> getResults()
	{
		return this.results;
	}
}
