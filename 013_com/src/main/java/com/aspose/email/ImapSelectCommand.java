/*
 * Builds the arguments for an IMAP mailbox selection command and turns the server's reply into an
 * ImapFolderInfo. buildArguments encodes the folder name with MailboxNameCodec and adds one extra
 * modifier only when the client's capabilities report select-option support. parseResponse walks
 * the response lines and either clears folderInfo or fills it from a parenthesized key/value list.
 * getFolderInfo returns null until parseResponse has handled a matching untagged line, and also
 * after the early-return branch.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapSelectCommand extends ImapCommand
{
	/**
	 * Only stores the folder name; nothing is encoded until buildArguments runs.
	 */
	public ImapSelectCommand(CompletableImapOperation request, String folderName)
	{
		super(zbpb.a(new byte[]{}), request);

		this.folderName = folderName;
	}	

	/**
	 *  Full name of the mailbox (folder) to select.
	 */
	private final String folderName;

	/**
	 *  Builds arguments to execute command. 
	 * @return String with arguments to be sent to server as part of the IMAP command
	 * or null if command has no arguments or not required to create additional arguments.
	 */
	@Override
	public String buildArguments()
	{
		// Collects the optional modifiers that are joined, space separated, after the encoded
		// folder name.
		List<String> arguments = new List<String>();

		arguments.addRange(Array.toGenericList(new String[]{}));

		// supportsSelectOption returns a Boolean that may be null; testing for null first means a
		// null is never unboxed and counts as unsupported.
		if (getClient().getCapabilities().supportsSelectOption() != null && getClient().getCapabilities().supportsSelectOption())
		{
			arguments.addItem(zbpb.a(new byte[]{}));
		}

		// Build merged argument with selected modifiers.
		TextBuffer mergedArguments = new TextBuffer();
		// The encoded name goes in through a format pattern; the modifiers and a closing ')' are
		// appended after it.
		mergedArguments.append(zbpb.a(new byte[]{}), new Object[]{MailboxNameCodec.encode(folderName)});

		int counter = 0;
		// counter puts one space before every modifier except the first, so two modifiers A and B
		// come out as "A B".
		for (String argument : arguments)
		{
			mergedArguments.append(counter++ > 0 ? " " : "").append(argument);
		}
		mergedArguments.append(")");

		return mergedArguments.toString();
	}

	/**
	 * volatile so another thread reading getFolderInfo sees the value published by parseResponse.
	 */
	private volatile ImapFolderInfo folderInfo;
	public final ImapFolderInfo getFolderInfo()
	{
		return folderInfo;
	}

	/**
	 * Maps six key tokens to the indices 0 to 5 used by the switch in parseResponse; any other
	 * index falls to its default branch.
	 */
	private static final FieldMap selectKeys;
	static
	{
		selectKeys = new FieldMap(
				zbpb.a(new byte[]{}),
				zbpb.a(new byte[]{}),
				zbpb.a(new byte[]{}),
				zbpb.a(new byte[]{}),
				zbpb.a(new byte[]{}),
				zbpb.a(new byte[]{}));
	}

	@Override
	public void parseResponse()
	{
		// The completion code is checked before any line is inspected. folderInfo is then reset so
		// a reused command never reports an earlier selection.
		expectResponseCode(16);
		folderInfo = null;

		for (ImapResponse resp : this.getResponseLines())
		{
			// Only sequences 2 and 1 are handled; lines with any other sequence are passed over.
			switch (resp.getSequence())
			{
				case 2:
					// && binds tighter than ||, so this reads as count 2, or count 4 with the text
					// containing the fixed marker. Both cases clear folderInfo and stop parsing.
					if (resp.getCount() == 2
							|| resp.getCount() == 4
							&& StringHelper.contains(resp.getText(), zbpb.a(new byte[]{})))
					{
						folderInfo = null; return;
					}
					// Any other count-4 line is raised as an ImapException carrying the count and
					// the raw line.
					if (resp.getCount() == 4)
					{
						throw new ImapException(resp.getCount(), resp.getLine());
					}
					break;
				case 1:
					// A count of 16 on this kind of line is thrown before any tokenizing.
					if (resp.getCount() == 16)
					{
						throw new ImapException(resp.getCount(), resp.getLine());
					}

					// Skip the first three tokens of the line.
					ImapTokenizer tokenizer = resp.createTokenizer();
					// Each hasNext call both advances and reports; only the advance matters here,
					// so the returned values are ignored.
					tokenizer.hasNext();
					tokenizer.hasNext();
					tokenizer.hasNext();
					// The info is created before the list is checked, so a line without a usable
					// list still yields an info holding just the folder name.
					folderInfo = new ImapFolderInfo(this.folderName);
					// When skipParenthesized fails or the group is NIL, the break leaves the info
					// with its default counts.
					if (!tokenizer.skipParenthesized() || tokenizer.isNil())
					{
						break;
					}
					// A new tokenizer over the group's content lets the loop below walk the inner
					// key/value pairs.
					tokenizer = new ImapTokenizer(tokenizer.currentToken());

					// Each pass reads a key, and a recognised key consumes the next token as its
					// value, so keys and values alternate. Example: for the group "K 5", where K
					// maps to index 0, the total message count is set to 5.
					while (tokenizer.hasNext())
					{
						String tempVar = tokenizer.currentToken();
						switch (selectKeys.get(tempVar))
						{
							case 0:
							{
								int[] param = {0};
								// matchInt writes the number into param[0] through the one-element
								// array. If parsing fails, the value token has still been
								// consumed, so the loop resumes with the token after it as the
								// next key.
								if (tokenizer.hasNext() && TokenMatcher.matchInt(tokenizer.currentToken(), param))
								{
									folderInfo.setTotalMessageCount(param[0]);
									continue;
								}
								continue;
							}
							case 1:
							{
								int[] param = {0};
								if (tokenizer.hasNext() && TokenMatcher.matchInt(tokenizer.currentToken(), param))
								{
									folderInfo.setRecentBase(param[0]);
									continue;
								}
								continue;
							}
							case 2:
							{
								// These two keys are parsed with matchLong into a long holder
								// instead of an int holder.
								long[] param = {0L};
								if (tokenizer.hasNext() && TokenMatcher.matchLong(tokenizer.currentToken(), param))
								{
									folderInfo.setUIDNext(param[0]);
									continue;
								}
								continue;
							}
							case 3:
							{
								long[] param = {0L};
								if (tokenizer.hasNext() && TokenMatcher.matchLong(tokenizer.currentToken(), param))
								{
									folderInfo.setValidityId(param[0]);
									continue;
								}
								continue;
							}
							case 4:
							{
								int[] param = {0};
								if (tokenizer.hasNext() && TokenMatcher.matchInt(tokenizer.currentToken(), param))
								{
									folderInfo.setNewMessageCount(param[0]);
									continue;
								}
								continue;
							}
							case 5:
							{
								// Parsed as an int, then widened to long for
								// setHighestModSequence.
								int[] param = {0};
								if (tokenizer.hasNext() && TokenMatcher.matchInt(tokenizer.currentToken(), param))
								{
									folderInfo.setHighestModSequence((long) param[0]);
									continue;
								}
								continue;
							}
							// An unrecognised key consumes nothing more, so the token after it is
							// read as the next key.
							default:
								continue;
						}

					}

					// Leaves only the inner switch. The outer loop goes on, and a later matching
					// line replaces folderInfo.
					break;
			}
		}
	}
}
