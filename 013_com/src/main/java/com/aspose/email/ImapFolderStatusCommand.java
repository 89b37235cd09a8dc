/*
 * Sends a status request for one folder and turns the untagged reply into a new ImapFolderInfo.
 * writeStatusCommand writes the tag, the command name, the encoded folder name and, only when the
 * server reports extended status support, a parenthesized item list. parseStatusResponse matches
 * reply tokens against statusItems, sets the matching folder fields, and stores the result and
 * useExtendedFormat() on the session for later tasks.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.text.TextBuffer;

class ImapFolderStatusCommand extends ImapCommand
{
	/// 
	/// Status items.
	/// 
	private static final FieldMap statusItems = new FieldMap(
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{})	,
		ResourceStringDecoder.decode(new byte[]{})
	);
	
	/**
	 * Replaced by a fresh object on each parse, so values from an earlier reply never carry over.
	 */
	private volatile ImapFolderInfo folderInfo;
	private final String folderName;
	
	/// 
	/// The parameter request is used to create the instance of ImapFolderStatusCommand.
	/// The parameter folderName is used to create the instance of ImapFolderStatusCommand.
	public ImapFolderStatusCommand(CompletableImapOperation request, String folderName)
	{
		this(ResourceStringDecoder.decode(new byte[]{}), request, folderName);
	}

	/**
	 * Lets subclasses supply their own command text; the public constructor always uses a fixed
	 * one.
	 */
	protected ImapFolderStatusCommand(String commandText, CompletableImapOperation request, String folderName)
	{
		super(commandText, request);
		this.folderName = folderName;
	}

	/// <summary>
	/// Tells whether the STATUS command uses the extended format.	
	/// </summary>
	public boolean useExtendedFormat()
	{
		// Recorded in the session at the end of parsing, so a subclass that overrides this changes
		// what the session sees.
		return false;
	}

	///Writes the status command.	
	@Override
	public void writeStatusCommand()
	{
		TextBuffer statusItemsBuilder = new TextBuffer();
		ByteBuilder commandText = new ByteBuilder();
		commandText.append(getTag());
		commandText.append((char)' ');
		commandText.append(getName());
		commandText.append((char)' ');
		commandText.appendFormat(ResourceStringDecoder.decode(new byte[]{}), MailboxNameCodec.encode(folderName));
		// request the extra status item when the server supports it
		if (getSession().getCapabilities().isExtendedStatusSupported() != null && getSession().getCapabilities().isExtendedStatusSupported())
		{
			// Reached only when the capability is non-null and true; the null check keeps the
			// Boolean from unboxing null.
			statusItemsBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
		}
		// With no extra items the line ends right after the folder name, with no empty
		// parentheses.
		if (statusItemsBuilder.length() > 0) commandText.append(" (").append(statusItemsBuilder.toString()).append(")");
		commandText.append(lineTerminator);
		getOutput().write(commandText.toByteArray());

		// Marked sent only after the bytes have been written to the output.
		setSent(true);
	}

	///Parses the status response.	
	@Override
	public void parseStatusResponse()
	{
		// Base parsing runs first; the folder fields are then filled from the stored response
		// lines.
		super.parseStatusResponse();
		// create folder info
		folderInfo = new ImapFolderInfo(folderName);
		// got untagged/tagged response, parse it
		for (int i = 0; i < getResponses().length; i++)
		{
			ImapResponseLine response = getResponses()[i];
			int keyword = response.getSequence();
			switch (keyword)
			{
				// Only lines whose sequence is 1 are parsed; any other line is ignored.
				case 1:
					ImapTokenizer tokenizer = response.createTokenizer();
					tokenizer.hasNext();
					// In this layout each item name comes first and its value is the next token.
					if (response.getCount() == 1)
					{
						tokenizer.hasNext();
						while (tokenizer.hasNext())
						{
							// A token matching no handled index falls through the switch and is
							// skipped.
							int commandTokenNumber = statusItems.indexOf(tokenizer.currentToken());
							switch (commandTokenNumber)
							{
								case 0:
									if (tokenizer.hasNext())
									{
										int[] totalMessages = { 0 };
										// The parser writes into the one-element array; an
										// unparsable token leaves the count unchanged, while "42"
										// sets it to 42.
										boolean parsed = ImapNumberParser.matchInt(tokenizer.currentToken(), totalMessages); 
										if (parsed)
										{
											folderInfo.setTotalMessageCount( totalMessages[0]);
										}
									}

									break;

								case 1:
									// The flag list is taken only when a parenthesized group
									// follows and is not NIL; each non-NIL flag inside is added.
									if (tokenizer.skipParenthesized() && !tokenizer.isNil())
									{
										ImapTokenizer flagsTokenizer = new ImapTokenizer(tokenizer.currentToken()); 
										while (flagsTokenizer.hasNext())
										{
											if (!flagsTokenizer.isNil())
												folderInfo.getFlags().addItem(flagsTokenizer.currentToken());
										}
									}

									break;

								case 2:
									if (tokenizer.hasNext())
									{
										long[] newMessages = { 0 };
										boolean parsed = ImapNumberParser.matchLong(tokenizer.currentToken(), newMessages); 
										if (parsed)
										{
											folderInfo.setNewMessageCount(newMessages[0]);
										}
									}

									break;

								case 3:
									if (tokenizer.hasNext())
									{
										long[] uidNext = { 0 };
										boolean parsed = ImapNumberParser.matchLong(tokenizer.currentToken(), uidNext); 
										if (parsed)
										{
											folderInfo.setUIDNext( uidNext[0]);
										}
									}

									break;

								case 4:
									if (tokenizer.hasNext())
									{
										long[] validityId = { 0 };
										boolean parsed = ImapNumberParser.matchLong(tokenizer.currentToken(), validityId); 
										if (parsed)
										{
											folderInfo.setValidityId( validityId[0]);
										}
									}

									break;

								// These two items carry no value; seeing the name alone sets the
								// flag.
								case 5:
									folderInfo.setUidNotSticky(true);
									break;
								case 6:
									folderInfo.setNoModSeq(true);
									break;
							}
						}
					}
					else
					{
						// here each item's value precedes its name
						String lastArgument = StringHelper.EMPTY;
						// In this layout a value comes before its item name, so the previous token
						// is kept in lastArgument; for example, "5" followed by the name at index
						// 8 sets the message count to 5.
						while (tokenizer.hasNext())
						{
							int commandTokenNumber = statusItems.indexOf(tokenizer.currentToken());
							switch (commandTokenNumber)
							{
								case 8:
									int[] messageCount = { 0 };
									boolean parsed = ImapNumberParser.matchInt(lastArgument, messageCount); 
									if (parsed)
									{
										folderInfo.setMessageCount( messageCount[0]);
									}
									break;

								case 7:
									int[] recentBase = { 0 };
									parsed = ImapNumberParser.matchInt(lastArgument, recentBase); 
									if (parsed)
									{
										folderInfo.setRecentBase(recentBase[0]);
									}
									break;
								case 9:
									// Unlike the counts, permanent flags are read from the group
									// that follows the name.
									if (tokenizer.skipParenthesized() && !tokenizer.isNil())
									{
										ImapTokenizer flagsTokenizer = new ImapTokenizer(tokenizer.currentToken());
										while (flagsTokenizer.hasNext())
										{
											if (!flagsTokenizer.isNil())
												folderInfo.getPermanentFlags().addItem(flagsTokenizer.currentToken());
										}
									}

									break;
							}
							// Updated after every token, including names, so only the token right
							// before a name is used as its value.
							lastArgument = tokenizer.currentToken();
						}
					}

					break;
			}
		}

		// store basic folders data into session
		getSession().setFolderInfo(folderInfo);
		// store if in extended format
		getSession().setExtendedFormat(useExtendedFormat());
	}
}
