/*
 * Selects a mailbox. doExecute writes one command line made of the tag, the command name and the
 * encoded folder name, plus an optional parenthesised option when the session's select option is
 * true. It then marks the command as sent. applyResponses runs after the base response handling.
 * It builds a fresh ImapFolderInfo from the response lines whose index is 1, reading them in one
 * of two layouts depending on line size. It then publishes that info and the isReadOnly value to
 * the session. The protected constructor lets a subclass change the command text and the read-only
 * result while reusing both steps.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.ActionNameMap;

class ImapSelectFolderCommand extends ImapCommand
{
	/**
	 * Replaced on each applyResponses call and handed to the session only after every line has
	 * been parsed.
	 */
	private volatile ImapFolderInfo folderInfo;

	private final String folderName;

	public ImapSelectFolderCommand(NotifyingOperation obj, String folderName)
	{
		this(StringDecoder.decode(new byte[]{}), obj, folderName);
	}

	protected ImapSelectFolderCommand(String text, NotifyingOperation obj, String folderName)
	{
		super(text, obj);

		this.folderName = folderName;
	}

	/**
	 * The value is copied into the session's read-only flag at the end of applyResponses, so an
	 * override changes session state.
	 */
	public boolean isReadOnly()
	{
		return false;
	}

	@Override
	public void doExecute()
	{
		// Collects optional parameters; the parentheses are written only if something was
		// appended, so no empty "()" is sent.
		TextBuilder stringBuilder = new TextBuilder();
		ByteWriter2 byteWriter = new ByteWriter2();
		byteWriter.writeString(getTag());
		byteWriter.writeChar((char)32);
		byteWriter.writeString(getName());
		byteWriter.writeChar((char)32);

		// The folder name passes through FolderNameCodec before it is formatted into the line.
		byteWriter.writeFormat(StringDecoder.decode(new byte[]{}), FolderNameCodec.encodeFolderName(this.folderName));


		// A null select option counts as false.
		if (getSession().getOptions().getSelectOption() != null && getSession().getOptions().getSelectOption().booleanValue())
		{
			stringBuilder.append(StringDecoder.decode(new byte[]{}));
		}

		if (stringBuilder.length() > 0)
		{
			byteWriter.writeString(" (").writeString(stringBuilder.toString()).writeString(")");
		}

		byteWriter.writeString(lineEnding);

		// The complete line, including the line ending, goes to the writer in a single write.
		getWriter().write(byteWriter.toByteArray());

		setCommandSent(true);
	}

	@Override
	public void applyResponses()
	{
		super.applyResponses();

		// A new instance each time, so values from an earlier execution never leak into this one.
		this.folderInfo = new ImapFolderInfo(folderName);

		for (int i = 0; i < getResponseLines().length; ++i)
		{
			ImapResponseLine imapResponseLine = getResponseLines()[i];
			// Only lines with index 1 are parsed; all other lines are skipped.
			switch (imapResponseLine.getIndex())
			{
				case 1:
					ImapTokenizer imapTokenizer = imapResponseLine.createTokenizer();
					// Advances once so that keyword matching starts after the line's first token.
					imapTokenizer.hasNext();
					if (imapResponseLine.getSize() == 1)
					{
						// Response code: each keyword is followed by its value
						imapTokenizer.hasNext();
						while (imapTokenizer.hasNext())
						{
							// The case number is the keyword's position in responseKeywords;
							// tokens that match no case are passed over.
							switch (responseKeywords.indexOf(imapTokenizer.currentToken()))
							{
								case 0:
									int[] value = {0};
									// The number is read from the token after the keyword; if that
									// token doesn't match as an int, the count is left unchanged.
									if (imapTokenizer.hasNext() && ArrayMatchers.matchInts(imapTokenizer.currentToken(), value))
									{
										folderInfo.setMessageCount(value[0]);
									}
									break;
								case 1:
									// The list becomes the current token and is tokenized on its
									// own; empty items are skipped.
									if (imapTokenizer.readList() && imapTokenizer.isCurrentEmpty() == false)
									{
										ImapTokenizer imapTokenizer1 = new ImapTokenizer(imapTokenizer.currentToken());
										while (imapTokenizer1.hasNext())
										{
											if (imapTokenizer1.isCurrentEmpty() == false)
											{
												folderInfo.getPermanentFlags().addItem(imapTokenizer1.currentToken());
											}
										}
									}
									break;
								case 2:
									long[] value1 = {0L};
									if (imapTokenizer.hasNext() && ArrayMatchers.matchLongs(imapTokenizer.currentToken(), value1))
									{
										folderInfo.setFirstStatusValue(value1[0]);
									}
									break;
								case 3:
									long[] value2 = {0L};
									if (imapTokenizer.hasNext() && ArrayMatchers.matchLongs(imapTokenizer.currentToken(), value2))
									{
										folderInfo.setSecondStatusValue(value2[0]);
									}
									break;
								case 4:
									long[] value3 = {0L};
									if (imapTokenizer.hasNext() && ArrayMatchers.matchLongs(imapTokenizer.currentToken(), value3))
									{
										folderInfo.setThirdStatusValue(value3[0]);
									}
									break;
								case 5:
									folderInfo.setFirstAccessMode(true);
									break;
								case 6:
									folderInfo.setSecondAccessMode(true);
									break;
							}
						}
					}
					else
					{
						// Untagged data: a number comes before its keyword
						String str = StringUtil.EMPTY;
						// Here the value comes before its keyword. Example: the tokens "12" and
						// then the keyword at position 7 call setFirstCount(12).
						while (imapTokenizer.hasNext())
						{
							switch (responseKeywords.indexOf(imapTokenizer.currentToken()))
							{
								case 7:
									int[] value4 = {0};
									if (ArrayMatchers.matchInts(str, value4))
									{
										folderInfo.setFirstCount(value4[0]);
									}
									break;
								case 8:
									int[] value5 = {0};
									if (ArrayMatchers.matchInts(str, value5))
									{
										folderInfo.setSecondCount(value5[0]);
									}
									break;
								case 9:
									if (imapTokenizer.readList() && imapTokenizer.isCurrentEmpty() == false)
									{
										ImapTokenizer imapTokenizer2 = new ImapTokenizer(imapTokenizer.currentToken());
										while (imapTokenizer2.hasNext())
										{
											if (imapTokenizer2.isCurrentEmpty() == false)
											{
												folderInfo.getFlags().addItem(imapTokenizer2.currentToken());
											}
										}
									}
									break;
							}
							// Updated after every token, keywords included, so a keyword only ever
							// sees the token directly before it.
							str = imapTokenizer.currentToken();
						}
					}
					// Moves on to the next response line.
					continue;
			}
		}

		getSession().setFolderInfo(folderInfo);
		getSession().setReadOnly(isReadOnly());


	}

	/**
	 * The order of these entries defines the case numbers used in applyResponses: 0 to 6 are
	 * looked for only in size-1 lines, and 7 to 9 only in other lines.
	 */
	private static final ActionNameMap responseKeywords = new ActionNameMap(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
