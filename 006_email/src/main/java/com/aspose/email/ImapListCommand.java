/*
 * Sends a folder-listing command and turns its reply lines into ImapFolderInfo records. send
 * writes the mailbox name and the command name, then optional selection options, the reference and
 * pattern from buildListPattern, optional status options and the line end. The options are written
 * only when their flags are nonzero and the shared response object reports extended list support.
 * verifyResponse then refills folders from the matching reply lines. It can also write the
 * delimiter and mailbox info back to that response object, and buildListPattern reads the
 * delimiter from it on later calls.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.collections.ValueMapper;
import java.util.Iterator;

class ImapListCommand extends ImapCommand3
{
	private final String reference;
	private final String pattern;
	/**
	 * Bit mask for selection options: bits 4, 2 and 1 each add one word in send, written in that
	 * order.
	 */
	private int flags;
	/**
	 * Bit mask for status items: bits 2 and 1, written in that order.
	 */
	private int statusFlags;
	/**
	 * Rebuilt on each verifyResponse call, so it reflects only the latest reply.
	 */
	private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
	/**
	 * Picks the '*' wildcard over '%' when buildListPattern appends one.
	 */
	private boolean recursive;

	private static final ValueMapper flagNames = new ValueMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	public ImapListCommand(CompletableCommand completableCommand, String reference, String pattern, boolean depth)
	{
		// Passing 0 for both masks means send writes no selection or status options.
		this(completableCommand, reference, pattern, depth, 0, 0);
	}

	public ImapListCommand(CompletableCommand completableCommand, String reference, String pattern, boolean depth, int flags, int statusFlags) {
		super(StringDecoder.decode(new byte[] {}), completableCommand);
		this.reference = reference;
		this.pattern = pattern;
		this.flags = flags;
		this.statusFlags = statusFlags;
		this.recursive = depth;
	}

	public final int getFlags()
	{
		return this.flags;
	}

	public final int getStatusFlags()
	{
		return this.statusFlags;
	}

	public final ImapFolderInfoCollection getFolders()
	{
		return this.folders;
	}

	@Override
	public void send()
	{
		try
		{
			ByteWriter writer = new ByteWriter();
			writer.writeString(this.getMailboxName());
			writer.writeChar(' ');
			writer.writeString(this.getCommandName());
			// Selection options are only sent when the server supports them
			if ((this.getFlags() != 0) && (this.getImapResponse().getExtendedListSupport() != null) && this.getImapResponse().getExtendedListSupport().booleanValue())
			{
				writer.writeChar(' ');
				writer.writeChar('(');
				int count = 0;
				if ((this.getFlags() & 4) == 4)
				{
					count++;
					writer.writeString(StringDecoder.decode(new byte[] {}));
				}
				if ((this.getFlags() & 2) == 2)
				{
					if (count > 0)
					{
						writer.writeChar(' ');
					}
					count++;
					writer.writeString(StringDecoder.decode(new byte[] {}));
				}
				if ((this.getFlags() & 1) == 1)
				{
					if (count > 0)
					{
						writer.writeChar(' ');
					}
					writer.writeString(StringDecoder.decode(new byte[] {}));
				}
				writer.writeChar(')');
			}
			writer.writeChar(' ');
			writer.writeString(this.buildListPattern());
			// The status part begins with a decoded prefix, then lists the chosen items and closes
			// with ')'.
			if ((this.getStatusFlags() != 0) && (this.getImapResponse().getExtendedListSupport() != null) && this.getImapResponse().getExtendedListSupport().booleanValue())
			{
				writer.writeString(StringDecoder.decode(new byte[] {}));
				int count = 0;
				if ((this.getStatusFlags() & 2) == 2)
				{
					count++;
					writer.writeString(StringDecoder.decode(new byte[] {}));
				}
				if ((this.getStatusFlags() & 1) == 1)
				{
					if (count > 0)
					{
						writer.writeChar(' ');
					}
					writer.writeString(StringDecoder.decode(new byte[] {}));
				}
				writer.writeChar(')');
			}
			writer.writeString(lineEnd);
			this.getConnection().writeAll(writer.toByteArray());
		}
		catch (RuntimeException ex)
		{
			// Runtime failures while building or writing the line are wrapped in ImapException.
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
		finally
		{
			// Runs in finally, so the command is marked finished whether the write succeeded or
			// not.
			this.setFinished(true);
		}
	}

	@Override
	public String buildListPattern()
	{
		String reference = ImapUtils.quote(this.reference);
		String rpattern = this.pattern == null ? "" : this.pattern;

		String listPattern;
		// A null, empty or already wildcarded pattern is quoted unchanged, and no delimiter lookup
		// happens.
		if ((StringUtils.isNullOrEmpty(this.pattern)) || (StringUtils.endsWith(rpattern, "%")) || (StringUtils.endsWith(rpattern, "*")))
		{
			listPattern = ImapUtils.quote(this.pattern);
		}
		else
		{
			// Append a wildcard so that the children of the folder are listed
			if (StringUtils.endsWith(this.pattern, getImapResponse().getDelimiter()))
			{
				listPattern = this.recursive ? ImapUtils.quote(StringUtils.concat(new String[] { this.pattern, "*" })) : ImapUtils.quote(StringUtils.concat(new String[] { this.pattern, "%" }));
			}
			else
			{
				listPattern = this.recursive ? ImapUtils.quote(StringUtils.concat(new String[] { this.pattern, getImapResponse().getDelimiter(), "*" })) : ImapUtils.quote(StringUtils.concat(new String[] { this.pattern, getImapResponse().getDelimiter(), "%" }));
			}

		}

		// The quoted reference and the finished pattern are the two arguments of the format
		// string.
		return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { reference, listPattern });
	}

	@Override
	public void verifyResponse()
	{
		// The base check runs first, so the parsing below sees responses it has already accepted.
		super.verifyResponse();
		this.folders.clear();
		for (int index = 0; index < this.getResponses().length; index++)
		{
			Token token;
			// Tokens of length 1 are parsed as folder lines, and tokens of length 2 are checked
			// for a server error; any other length is ignored.
			switch ((token = this.getResponses()[index]).getLength())
			{
			case 1:
				TokenScanner tokens = token.createScanner();
				// The result of this first hasNext call is ignored. The value read next must equal
				// the command name, so only lines of this command produce a folder.
				tokens.hasNext();
				if (tokens.hasNext() && StringUtils.compare(tokens.readValue(), getCommandName(), true) == 0)
				{
					ImapFolderInfo folder = new ImapFolderInfo("");
					if (tokens.skipParenthesized() && !tokens.isEmptyToken())
					{
						TokenScanner nestedTokens = new TokenScanner(tokens.readValue());
						while (nestedTokens.hasNext())
						{
							if (!nestedTokens.isEmptyToken())
							{
								// Indices 4 to 11 set folder types 1 to 8, which the mailbox scan
								// below relies on; the other indices set single properties, and
								// words not in the table change nothing.
								switch (flagNames.getIndex(nestedTokens.readValue()))
								{
								case  0:
									folder.setNoInferiors(true);
									break;

								case  1:
									folder.setSelectable(false);
									break;

								case  2:
									folder.setMarked(true);
									break;

								case  3:
									folder.setMarked(false);
									break;

								case  4:
									folder.setFolderType(1);
									break;

								case  5:
									folder.setFolderType(2);
									break;

								case  6:
									folder.setFolderType(3);
									break;

								case  7:
									folder.setFolderType(4);
									break;

								case  8:
									folder.setFolderType(5);
									break;

								case  9:
									folder.setFolderType(6);
									break;

								case  10:
									folder.setFolderType(7);
									break;

								case  11:
									folder.setFolderType(8);
									break;

								case  12:
									folder.setHasChildren(false);
									break;

								case  13:
									folder.setHasChildren(true);
									break;

								case  14:
									folder.setRemote(true);
									break;

								case  15:
									folder.setSubscribed(true);
									break;

								case  16:
									folder.setNonExistent(true);
								}
							}
						}
					}
					tokens.hasNext();
					// A known delimiter is used as the folder path, and no token is read for it;
					// otherwise the next token supplies the path.
					String ipath = this.getImapResponse().getDelimiter();
					if (ipath == null) {
						ipath = tokens.readValue();
					}
					folder.setPath(ipath);
					tokens.hasNext();
					Match decoder = new Regex(StringDecoder.decode(new byte[] {}), 0).match(tokens.readValue());
					byte[] bytes;
					// Null content is replaced by an empty array so the decode below always has
					// bytes to work on.
					if ((bytes = token.getContent()) == null) bytes = new byte[0];
					// On a match the name is taken from the content bytes of the response
					folder.setName(ImapUtils.decodeName(decoder.isSuccess() ? EncodingHelper.getTextEncoding().getString(bytes) : tokens.readValue()));
					this.folders.add(folder);
				}
				break;

			case 2:
				// Only a length-2 token at offset 2 stops parsing, with an ImapException carrying
				// that offset and the decoded value.
				if (token.getOffset() != 2) break;
				throw new ImapException(this.getResponses()[index].getOffset(), this.getResponses()[index].getDecodedValue());
			}

		}

		String cmdRef = this.reference == null ? "" : this.reference;
		String cmdPattern = this.pattern == null ? "" : this.pattern;

		// When both reference and pattern are blank, the path of the first folder is stored as the
		// delimiter for later patterns.
		if (("".equals(StringUtils.trim(cmdRef))) && ("".equals(StringUtils.trim(cmdPattern))) && (this.folders.size() > 0))
		{
			this.getImapResponse().setDelimiter(((ImapFolderInfo) this.folders.get_Item(0)).getPath());
		}

		// Runs only for a blank reference with the pattern exactly "*" or "%", where the result
		// covers the whole mailbox tree.
		if (("".equals(StringUtils.trim(cmdRef))) && (("*".equals(this.pattern)) || ("%".equals(this.pattern))))
		{
			ImapFolderInfo allMailFolder = null;
			ImapFolderInfo archiveFolder = null;
			ImapFolderInfo draftsFolder = null;
			ImapFolderInfo flaggedFolder = null;
			ImapFolderInfo junkFolder = null;
			ImapFolderInfo sentFolder = null;
			ImapFolderInfo trashFolder = null;
			ImapFolderInfo importantFolder = null;
			ImapFolderInfo inboxFolder = null;
			Iterator iterator;
			for (iterator = this.folders.iterator(); iterator.hasNext(); )
			{
				ImapFolderInfo currentFolder = (ImapFolderInfo) iterator.next();
				// For each of types 1 to 8, the last folder of that type wins. A folder of any
				// other type counts as the inbox when its name matches ImapFolderInfo.IN_BOX.
				switch (currentFolder.getFolderType())
				{
				case 1:
					allMailFolder = currentFolder;
					break;

				case 2:
					archiveFolder = currentFolder;
					break;

				case 3:
					draftsFolder = currentFolder;
					break;

				case 4:
					flaggedFolder = currentFolder;
					break;

				case 5:
					junkFolder = currentFolder;
					break;

				case 6:
					sentFolder = currentFolder;
					break;

				case 7:
					trashFolder = currentFolder;
					break;

				case 8:
					importantFolder = currentFolder;
					break;

				default:
					if (StringUtils.equals(ImapFolderInfo.IN_BOX, currentFolder.getName(), (short) 3))
					{
						inboxFolder = currentFolder;
					}
				}
			}

			// Folders with no match stay null in the mailbox info.
			this.getImapResponse().setMailboxInfo(new ImapMailboxInfo(allMailFolder, archiveFolder, draftsFolder, flaggedFolder, junkFolder, sentFolder, trashFolder, importantFolder, inboxFolder));
		}
	}
}
