/*
 * Requests status for one IMAP folder and turns the untagged replies into an ImapFolderInfo. send
 * writes one command line from the folder id, the command name, the encoded folder name and an
 * optional option list. processResponse lets the base class collect the replies, then maps each
 * keyword token through flagNames to an index that picks the folder info field to fill. Finally it
 * hands the result to the folder.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;

class FolderInfoResponse extends ImapCommand
{

	/**
	 * Replaced by a new instance on each processResponse call, so nothing carries over from an
	 * earlier reply.
	 */
	private volatile ImapFolderInfo folderInfo;
	private final String folderName;
	/**
	 * Ten keywords; the returned index, 0 to 9, selects a switch case in processResponse, and any
	 * other result falls to default and is ignored.
	 */
	private static final e flagNames = new e(new String[]{StringExtensions.newString(new byte[]{}), StringExtensions.newString(new byte[]{}), StringExtensions.newString(new byte[]{}), StringExtensions.newString(new byte[]{}), StringExtensions.newString(new byte[]{}), StringExtensions.newString(new byte[]{}), StringExtensions.newString(new byte[]{}), StringExtensions.newString(new byte[]{}), StringExtensions.newString(new byte[]{}), StringExtensions.newString(new byte[]{})});
	
	public FolderInfoResponse(EventedCommand parent, String folderName)
	{
		this(StringExtensions.newString(new byte[]{}), parent, folderName);
	}
	
	protected FolderInfoResponse(String name, EventedCommand parent, String folderName)
	{
		super(name, parent);
		this.folderName = folderName;
	}

	public boolean isAsync()
	{
		return false;
	}

	@Override
	public void send()
	{
		t buffer = new t();
		CommandBuilder builder = new CommandBuilder();
		builder.append(getFolderId());
		builder.appendChar(' ');
		builder.append(getCommandName());
		builder.appendChar(' ');
		
		builder.appendFormat(StringExtensions.newString(new byte[]{}), FolderNameEncoder.encode(folderName));
		
		// The null check guards the unboxing of the Boolean setting, and only an explicit true
		// adds the option.
		if (getFolder().getSettings().getSelectOption() != null && getFolder().getSettings().getSelectOption())
		{
			buffer.jv(StringExtensions.newString(new byte[]{}));
		}
		if (buffer.b() > 0)
		{
			builder.append(" (").append(buffer.toString()).append(")");
		}
		builder.append(CRLF);
		
		getSession().write(builder.build());
		
		// Marked complete only after the whole line, CRLF included, has been written to the
		// session.
		setSendCompleted(true);
	}

	@Override
	public void processResponse()
	{
		super.processResponse();
		folderInfo = new ImapFolderInfo(folderName);
		for(int i = 0; i < getResponses().length; i++)
		{
			ImapResponse response = getResponses()[i];
			
			switch (response.getType())
			{
				// Only type 1 replies are read; all other types leave the folder info untouched.
				case 1:
				{
					ImapResponseIterator iterator = response.getTokens();
					// Step past the leading token.
					iterator.hasNext();
					
					// A single-token reply is read keyword first, with its value in the following
					// token; other replies use the value-then-keyword layout handled in the else
					// branch.
					if (response.getTokenCount() == 1)
					{
						iterator.hasNext();
						while (iterator.hasNext())
						{
							int flagIndex = flagNames.a(iterator.next());
							switch (flagIndex)
							{
								case 0:
									if (iterator.hasNext())
									{
										int [] outResult = new int[]{0};
										// An unparsable value leaves the count at whatever
										// ImapFolderInfo starts with.
										if (NumberParser.tryParseInt(iterator.next(), outResult))
										{
											int messageCount = outResult[0];
											folderInfo.setUnreadCount(messageCount);
										}
								
									}
									break;
								case 1:
									if (iterator.isList() && !iterator.isNil())
									{
										ImapResponseIterator flags = new ImapResponseIterator(iterator.next());
										while (flags.hasNext())
										{
											if (!flags.isNil())
											{
												folderInfo.getFlags().addItem(flags.next());
											}
										}
									}
									break;
								// Next UID, UID validity and sequence number follow the same
								// pattern, parsed as long values; an unparsable token leaves the
								// field unchanged.
								case 2:
									if (iterator.hasNext())
									{
										long [] outResult = new long[]{0};
										if (NumberParser.tryParseLong(iterator.next(), outResult))
										{
											long nextUid = outResult[0];
											folderInfo.setNextUid(nextUid);
										}
									}
									break;
								case 3:
									if (iterator.hasNext())
									{
										long [] outResult = new long[]{0};
										if (NumberParser.tryParseLong(iterator.next(), outResult))
										{
											long uidValidity = outResult[0];
											folderInfo.setUidValidity(uidValidity);
										}
									}
									break;
								case 4:
									if (iterator.hasNext())
									{
										long [] outResult = new long[]{0};
										if (NumberParser.tryParseLong(iterator.next(), outResult))
										{
											long uniqueSquenceNum = outResult[0];
											folderInfo.setUniqueSequenceNumber(uniqueSquenceNum);
										}
									}
									break;
			
								case 5:
									// Cases 5 and 6 set independent flags, so a reply containing
									// both keywords marks the folder both read-only and
									// read-write.
									folderInfo.setReadOnly(true);
									break;
			
								case 6:
									folderInfo.setReadWrite(true);
									break;
			
								default:
									break;
							}
						}
					}
					else
					{
						// Token preceding the current one.
						String value = r.a;
						// Each pass takes two tokens: one is matched against flagNames and the
						// next is kept in value. Cases 7 and 8 therefore parse the token kept from
						// the previous pass, and indices 0 to 6 have no handling in this branch.
						while (iterator.hasNext())
						{
							int flagIndex = flagNames.a(iterator.next());
							switch (flagIndex)
							{
								case 7:
									int [] outResult12 = new int[]{0};
									if (NumberParser.tryParseInt(value, outResult12))
									{
										int messageCount = outResult12[0];
										folderInfo.setTotalCount(messageCount);
									}
									break;
								case 8:
									int [] outResult13 = new int[]{0};
									if (NumberParser.tryParseInt(value, outResult13))
									{
										int messageCount = outResult13[0];
										folderInfo.setRecentCount(messageCount);
									}
									break;
								case 9:
									if (iterator.isList() && !iterator.isNil())
									{
										ImapResponseIterator flags = new ImapResponseIterator(iterator.next());
										while (flags.hasNext())
										{
											if (!flags.isNil())
											{
												folderInfo.getPermanentFlags().addItem(flags.next());
											}
										}
									}
									break;
								default:
									break;
							}

							value = iterator.next();
						}
					}
					break;
				}
				default:
					break;
			}
		}
		// Set only after every reply is read; setAsync receives false because isAsync always
		// returns false.
		getFolder().setFolderInfo(folderInfo);
		getFolder().setAsync(isAsync());
	}
}
