/*
 * Builds a folder query command and turns its responses into an ImapFolderInfo. getCommandText
 * formats the encoded folder name followed by a keyword list, and adds one keyword only when the
 * folder's capabilities report CondStore support as true. processResponse then walks the
 * responses. Type-1 responses fill a fresh ImapFolderInfo from a parenthesized name/value list,
 * while type-2 responses either clear the result or raise ImapException. getFolderInfo returns
 * whatever processResponse left, which is null before it runs or when a type-2 response cleared
 * it.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.impl.helpers.NameList;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;

/**
 * IMAP command that reads the information of a folder.
 */

class ImapFolderInfoCommand extends ImapCommand
{
	private final String folderName;
	/**
	 * Volatile, so a value written by processResponse is visible to a getFolderInfo caller on
	 * another thread.
	 */
	private volatile ImapFolderInfo folderInfo;

	public ImapFolderInfoCommand(EventedCommand folder, String folderName)
	{
		super(EncodedStrings.decode(new byte[]{}), folder);
		this.folderName = folderName;
	}

	@Override public String getCommandText()
	{
		GenericList<String> keywords = new GenericList<String>();

		keywords.addRange(SystemArray.asList(new String[] { }));

		// getCondStoreSupported returns a nullable Boolean, so null (unknown) is treated like
		// false instead of being unboxed.
		if (this.getFolder().getCapabilities().getCondStoreSupported() != null && this.getFolder().getCapabilities().getCondStoreSupported())
		{
			keywords.addItem(EncodedStrings.decode(new byte[]{}));
		}

		TextBuffer command = new TextBuffer();
		command.appendFormat(EncodedStrings.decode(new byte[]{}), FolderNameEncoder.encode(this.folderName));

		int i = 0;
		for (String item : keywords)
		{
            // Separates keywords with single spaces and adds no leading space: two keywords A and
            // B yield "A B" before the closing parenthesis.
            command.append(i++ > 0 ? " " : "").append(item);
		}

		command.append(")");
		return command.toString();
	}

	public final ImapFolderInfo getFolderInfo()
	{
		return this.folderInfo;
	}

	private static final NameList attributeParser = new NameList(
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{})
	);

	@Override public void processResponse()
	{
		checkResponse(16);

		// Cleared first so that a result from an earlier call does not survive when no type-1
		// response arrives.
		this.folderInfo = null;

		for (ImapResponse response : this.getResponses())
		{
			switch (response.getType())
			{
				case 1:
					if (response.getStatus() == 16)
					{
						throw new ImapException(response.getStatus(), response.getText());
					}

					ImapResponseIterator tokenizer = response.getTokens();

					// Advances past the first three tokens so that the current token is the one
					// expected to hold the attribute list.
					tokenizer.hasNext();
					tokenizer.hasNext();
					tokenizer.hasNext();

					// A new object is made for each type-1 response, so a later such response
					// replaces fields parsed from an earlier one.
					this.folderInfo = new ImapFolderInfo(this.folderName);

					if (tokenizer.isParenthesized() && !tokenizer.isEmpty())
					{
						tokenizer = new ImapResponseIterator(tokenizer.current());

						// Reads name/value pairs: the switch matches the name token, and each case
						// calls hasNext again to reach its value. A name not in attributeParser
						// matches no case, so the loop moves on and tests the following token as a
						// name.
						while (tokenizer.hasNext())
						{
							switch (attributeParser.indexOf(tokenizer.current()))
							{
								case 0:
								{
									// The one-element array carries the parsed number out of
									// tryParseInt. When parsing fails or no value token follows,
									// the setter is skipped and the field keeps its default.
									// Example: the case-0 name followed by 12 gives
									// setTotalMessageCount(12).
									int count = 0;
									int[] outcount = { count };
									boolean flag = tokenizer.hasNext() && NumberParser.tryParseInt(tokenizer.current(), outcount);
									count = outcount[0];

									if (flag)
									{
										this.folderInfo.setTotalMessageCount(count);
									}
									break;
								}
								case 1:
								{
									int recent = 0;
									int[] outrecent = { recent };
									boolean flag = tokenizer.hasNext() && NumberParser.tryParseInt(tokenizer.current(), outrecent);
									recent = outrecent[0];

									if (flag)
									{
										this.folderInfo.setRecentCount(recent);
									}
									break;
								}
								case 2:
								{
									long uidNext = 0;
									long[] outnext = { uidNext };
									boolean flag = tokenizer.hasNext() && NumberParser.tryParseLong(tokenizer.current(), outnext);
									uidNext = outnext[0];

									if (flag)
									{
										this.folderInfo.setUidNext(uidNext);
									}
									break;
								}
								case 3:
								{
									long uidValidity = 0;
									long[] outvalidity = { uidValidity };
									boolean flag = tokenizer.hasNext() && NumberParser.tryParseLong(tokenizer.current(), outvalidity);
									uidValidity = outvalidity[0];

									if (flag)
									{
										this.folderInfo.setUidValidity(uidValidity);
									}
									break;
								}
								case 4:
								{
									int unseen = 0;
									int[] outunseen = { unseen };
									boolean flag = tokenizer.hasNext() && NumberParser.tryParseInt(tokenizer.current(), outunseen);
									unseen = outunseen[0];

									if (flag)
									{
										this.folderInfo.setFirstUnseen(unseen);
									}
									break;
								}
								case 5:
								{
									int high = 0;
									int[] outhigh = { high };
									boolean flag = tokenizer.hasNext() && NumberParser.tryParseInt(tokenizer.current(), outhigh);
									high = outhigh[0];

									if (flag)
									{
										this.folderInfo.setHighestModSeq((long) high);
									}
									break;
								}
							}
						}
					}

					break;
				case 2:
					// Status 2, or status 4 whose message contains the given text, ends processing
					// without an error. It also discards any info already parsed, so getFolderInfo
					// returns null.
					if (response.getStatus() == 2 || (response.getStatus() == 4 && InternalStrings.containsIgnoreCase(response.getMessage(), EncodedStrings.decode(new byte[]{}))))
					{
						this.folderInfo = null;
						return;
					}

					if (response.getStatus() == 4)
					{
						throw new ImapException(response.getStatus(), response.getText());
					}

					break;
			}
		}
	}
}
