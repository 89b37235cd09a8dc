/*
 * Turns a folder list reply into folder state. handleResponse checks that the final response
 * reports status 1 and hands the raw lines before it to parseFolderList. parseFolderList first
 * resets the shared folder info to defaults. It then splits each line into tokens and matches the
 * first part of each token against keywordTable to set flags. Flags accumulate across all lines.
 * The folder flag bits and the collected tokens are stored only after every line has been read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.globalization.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Command that retrieves a folder list.</p>
*/
class ImapFolderListCommand extends ImapCommand
{

	/** 
	 <p>The raw lines received before the final response line.</p>
	*/
	private volatile String[] responses;

	/** 
	 <p>Initializes a new instance of the <code>ImapFolderListCommand</code> class.</p>
	 @param session - The session of connection to IMAP server.
	*/
	public ImapFolderListCommand(ImapSession session)
	{
		super(ByteStringDecoder.decode(new byte[] { }),
			session);
	}

	/** 
	 <p>Handles the response received by the client.</p>
	*/
	@Override
	public void handleResponse()
	{
		// This check also guarantees that the index length - 1 used below is valid.
		if (getResponses() == null || getResponses().length < 1)
		{
			throw new ImapException("Empty response was received");
		}

		ImapResponse lastResponse = getResponses()[getResponses().length - 1];
		// The final line carries the command status in getSize. Any value other than 1 raises an
		// exception with that status and the raw line, so no folder info is parsed.
		if (lastResponse.getSize() != 1) // 1 - success
		{
			throw new ImapException(lastResponse.getSize(), lastResponse.getRaw());
		}

		// The final status line is left out, so four responses give three raw lines to parse.
		String[] temp = new String[getResponses().length - 1];
		for (int i = 0; i < getResponses().length - 1; i++)
		{
			temp[i] = getResponses()[i].getRaw();
		}

		responses = temp;
		parseFolderList(responses);
	}

	/** 
	 <p>Parses a list of folder names.</p>
	 @param data - Is a list of folder information.
	*/
	private void parseFolderList(String[] data)
	{
		// An empty array is not rejected here. It still resets the folder info, leaves folderFlags
		// at its starting value and stores an empty folder-name array.
		if (data == null)
		{
			return;
		}

		List<String> folderNames = new List<String>();

		// set the default values of all the members corresponding to the ImapFolderInfo
		getFolderInfo().setFlags(0);
		// Defaults are applied on every call, so results from an earlier parse never leak into
		// this one.
		getFolderInfo().reset();
		getFolderInfo().setKeywordsPresent(false);
		getFolderInfo().setMarked(false);
		getFolderInfo().setUnmarked(false);
		getFolderInfo().setNoSelect(false);
		getFolderInfo().setNoInferiors(false);
		getFolderInfo().setHasChildren(false);
		getFolderInfo().setHasNoChildren(false);
		getFolderInfo().setNonExistent(false);
		getFolderInfo().setSubscribed(false);
		getFolderInfo().setRemote(false);
		getFolderInfo().setAll(false);
		getFolderInfo().setArchive(false);
		getFolderInfo().setDrafts(false);
		getFolderInfo().setFlagged(false);
		getFolderInfo().setJunk(false);
		getFolderInfo().setSpecialFlags(false);
		getFolderInfo().setSent(false);
		getFolderInfo().setKeywordsPresent(Boolean.valueOf(false));
		getFolderInfo().setSeen(false);
		getFolderInfo().setTrash(false);
		// A folder counts as selectable unless a token hits case 14.
		getFolderInfo().setSelectable(true);

		// The start value 268435456 is 0x10000000, the same bit that case 14 clears.
		long folderFlags = 268435456L;
		// Iterate through the received response lines.
		for (String folderInfo : data)
		{
			// trim the string (just in case)
			String tempString = StringHelper.trim(folderInfo);

			// The prefix test ignores case. The remainder is upper-cased, so keyword lookups see
			// upper-case text.
			if (StringHelper.startsWith(folderInfo, ByteStringDecoder.decode(new byte[] { }), true, CodePageFactory.getDefault()))
			{
				// strip the leading prefix
				tempString = StringHelper.toUpperCase(StringHelper.trim(
					StringHelper.substring(folderInfo, ByteStringDecoder.decode(new byte[] { }).length())));
			}

			// split the folder info so that we can handle various cases
			String[] tokens = StringHelper.split(tempString, new char[] { }, (short) 1);
			// Every token of the line is added to the result names, including keyword tokens.
			folderNames.addRange(Array.toGenericList(tokens));
			// Iterate through the folder info items
			for (String key : tokens)
			{
				String[] tokenInfo = StringHelper.split(key, new char[] { }, (short) 1);
				// Only the first part of a token selects the case. The remaining parts are read
				// only by cases 15, 17 and 18.
				String token = tokenInfo[0];
				// check whether the keyword can be trapped. If not, the keyword is just skipped.
				switch (keywordTable.lookup(StringHelper.toUpperCase(token)))
				{
					case 0:
						getFolderInfo().setMarked(true);
						break;

					case 1:
						getFolderInfo().setUnmarked(true);
						break;

					case 2:
						getFolderInfo().setNoSelect(true);
						break;

					case 3:
						getFolderInfo().setNoInferiors(true);
						break;

					case 4:
						getFolderInfo().setHasChildren(true);
						break;

					case 5:
						getFolderInfo().setHasNoChildren(true);
						break;

					case 6:
						getFolderInfo().setNonExistent(true);
						break;

					case 7:
						getFolderInfo().setSubscribed(true);
						break;

					case 8:
						getFolderInfo().setRemote(true);
						break;

					case 9:
						getFolderInfo().setAll(true);
						break;

					case 10:
						getFolderInfo().setArchive(true);
						break;

					case 11:
						getFolderInfo().setDrafts(true);
						break;

					case 12:
						getFolderInfo().setFlagged(true);
						break;

					case 13:
						getFolderInfo().setJunk(true);
						break;

					case 14:
						getFolderInfo().setSelectable(false);
						// Clearing the bit from the start value gives 0x10000000 & ~0x10000000 =
						// 0, unless case 17 sets other bits.
						folderFlags = folderFlags & ~0x10000000L;
						break;

					case 15:
						getFolderInfo().setSpecialFlags(true);

						// Flags are zeroed before the loop, so only keywords listed with this
						// token set bit 1.
						getFolderInfo().setFlags(0);
						for (int i = 1; i < tokenInfo.length; i++)
						{
							String keyword = StringHelper.toUpperCase(tokenInfo[i]);
							switch (keywordTable.lookup(keyword))
							{
								case 21:
									getFolderInfo().setFlags(getFolderInfo().getFlags() | 1);
									getFolderInfo().setOptions(1);
									break;
							}
						}
						break;

					case 16:
						getFolderInfo().setSent(true);
						break;

					case 17:
						// This reads tokenInfo[1], so the token must have a second part. Names
						// that MessageFlags does not recognise give null and are ignored.
						MessageFlags flag = MessageFlags.fromName(StringHelper.toUpperCase(tokenInfo[1]));
						if (flag != null)
						{
							// Matching flags are ORed in. For example, a flag value of 2 turns
							// 0x10000000 into 0x10000002.
							folderFlags = folderFlags | (long) (int) flag.getValue();
						}
						break;

					case 18:
						// Keywords from every such token across all lines are added, upper-cased.
						getFolderInfo().setKeywordsPresent(Boolean.valueOf(true));
						for (int i = 1; i < tokenInfo.length; i++)
						{
							String keyword = StringHelper.toUpperCase(tokenInfo[i]);
							getFolderInfo().addKeyword(keyword);
						}
						break;

					case 19:
						getFolderInfo().setSeen(true);
						break;

					case 20:
						getFolderInfo().setTrash(true);
						break;

				}
			}
		}

		// The bits are written once, after all lines, so every line's flags contribute to a single
		// value.
		getFolderInfo().setFlagBits(folderFlags);
		getResult().setFolderNames(folderNames.toArray(new String[] { }));
	}

	// Keywords recognized in the response lines, looked up by index.
	private static final MediaTypeTable keywordTable = new MediaTypeTable(
		ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }),
		"", ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }),
		ByteStringDecoder.decode(new byte[] { }));
}
