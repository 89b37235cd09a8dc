/*
 * Turns a command's reply into folder attributes. validateResponse rejects an empty reply and
 * throws with the final status unless that status is 0. On status 0 it keeps the quoted text of
 * every earlier response and hands those texts to parseFlags. parseFlags splits each line into
 * pieces and looks up the lower-cased first token of each piece in flagNames. The index it finds
 * selects a folder attribute, option bits or attribute-mask bits. Every piece, recognized or not,
 * is finally given to the client through setResponseLines.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ListResponseCommand extends ImapCommand
{
	/**
	 * Quoted texts of all responses except the final one, set only on success.
	 */
	private volatile String[] responseLines;

	public ListResponseCommand(CompletableImapOperation asyncCommand)
	{
		super(EncodedStrings.decode(new byte[] {  }), asyncCommand);
	}
	
	private static final com.aspose.email.internal.collections.CategoryMapper flagNames = new com.aspose.email.internal.collections.CategoryMapper
		(EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			"",
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  }),
			EncodedStrings.decode(new byte[] {  })
		);

	@Override
	public void validateResponse()
	{
		if (getResponses() == null || getResponses().length < 1)
		{
			throw new ImapException("Empty response was received");
		}

		ImapResponse lastResponse = getResponses()[getResponses().length - 1];
		if (lastResponse.getLength() == (int)0)
		{
			// The final status line is left out: 3 responses give 2 lines, and lines[i] comes from
			// response i.
			String[] lines = new String[getResponses().length - 1];
			for (int i = 0; i < getResponses().length - 1; i++)
			{
				lines[i] = getResponses()[i].getQuotedText();
			}
			responseLines = lines;

			parseFlags(responseLines);
		}
		else
		{
			throw new ImapException(lastResponse.getLength(), lastResponse.getQuotedText());
		}
	}

	private void parseFlags(String[] text)
	{
		if (text == null)
		{
			return;
		}

		List<String> linesList = new List<String>();

		// The folder is marked unparsed before any attribute is applied.
		getFolder().setParsed(false);

		for (String str : text) 
		{
			String responseLine = StringHelper.trim(str);

			// When the line starts with the prefix (case-insensitive), it is cut off and the rest
			// is lower-cased; otherwise the line is only trimmed, and lookups lower-case tokens
			// anyway.
			if (StringHelper.startsWith(str, EncodedStrings.decode(new byte[] {  }), true, com.aspose.email.internal.globalization.ConstantsProvider.getCulture()))
			{
				responseLine = StringHelper.toLower(StringHelper.trim(StringHelper.substring(str, EncodedStrings.decode(new byte[] {  }).length())));
			}

			String[] lines = StringHelper.split(responseLine, new char[] {  }, (short) 1);
			// All pieces are collected for setResponseLines, whether or not a case below matches
			// them.
			linesList.addRange(Array.toGenericList(lines));

			for (String line : lines)
			{
				String[] tokens = StringHelper.split(line, new char[] {  }, (short) 1);
				// an attribute is only set when it is not known yet
				switch (flagNames.getIndex(StringHelper.toLower(tokens[0])))
				{
					case 0:
						if (getFolder().getListAttribute0() == null)
						{
							getFolder().setListAttribute0((Boolean)true);
						}
						break;
					case 1:
						if (getFolder().getListAttribute1() == null)
						{
							getFolder().setListAttribute1((Boolean)true);
						}
						break;
					case 2:
						if (getFolder().getListAttribute2() == null)
						{
							getFolder().setListAttribute2((Boolean)true);
						}
						break;
					case 3:
						if (getFolder().getListAttribute3() == null)
						{
							getFolder().setListAttribute3((Boolean)true);
						}
						break;
					case 4:
						if (getFolder().getListAttribute4() == null)
						{
							getFolder().setListAttribute4((Boolean)true);
						}
						break;
					case 5:
						if (getFolder().getListAttribute5() == null)
						{
							getFolder().setListAttribute5((Boolean)true);
						}
						break;
					case 6:
						if (getFolder().getListAttribute6() == null)
						{
							getFolder().setListAttribute6((Boolean)true);
						}
						break;
					case 7:
						if (getFolder().getListAttribute7() == null)
						{
							getFolder().setListAttribute7((Boolean)true);
						}
						break;
					case 8:
						if (getFolder().getListAttribute8() == null)
						{
							getFolder().setListAttribute8((Boolean)true);
						}
						break;
					case 9:
						if (getFolder().getListAttribute9() == null)
						{
							getFolder().setListAttribute9((Boolean)true);
						}
						break;
					case 10:
						if (getFolder().getListAttribute10() == null)
						{
							getFolder().setListAttribute10((Boolean)true);
						}
						break;
					case 11:
						if (getFolder().getListAttribute11() == null)
						{
							getFolder().setListAttribute11((Boolean)true);
						}
						break;
					case 12:
						if (getFolder().getListAttribute12() == null)
						{
							getFolder().setListAttribute12((Boolean)true);
						}
						break;
					case 13:
						if (getFolder().getListAttribute13() == null)
						{
							getFolder().setListAttribute13((Boolean)true);
						}
						break;
					case 14:
						if (getFolder().getListAttribute14() == null)
						{
							getFolder().setListAttribute14((Boolean)true);
						}
						break;
					case 15:
						if (getFolder().getListAttribute15() == null)
						{
							getFolder().setListAttribute15((Boolean)true);
							// The first time index 15 is seen, it also sets bit 1 of the attribute
							// mask.
							getFolder().setAttributeMask(getFolder().getAttributeMask() | (int)1);
						}
						break;
					case 16:
						if (getFolder().getListAttribute16() == null)
						{
							getFolder().setListAttribute16(true);
							// The option mask is cleared, and each later token that maps to index
							// 18 sets bit 1. It also moves the option state from -1 to 1.
							getFolder().setOptionMask(0);
							for (int i = 1; i < tokens.length; i++)
							{
								switch (flagNames.getIndex(StringHelper.toLower(tokens[i])))
								{
									case 18:
										getFolder().setOptionMask(getFolder().getOptionMask() | (int)1);
										if (getFolder().getOptionState() == -1)
										{
											getFolder().setOptionState(1);
										}
										break;
								}
							}
						}
						break;
					case 17:
						// The second token picks one attribute-mask bit: 15 gives 0x100, 19 gives
						// 0x4, 20 gives 0x8, 21 gives 0x2, 22 gives 0x20, 23 gives 0x10, 24 gives
						// 0x80 and 25 gives 0x40. Example: mask 0x4 with index 20 becomes 0xC.
						// Unlike the other cases, these bits are added on every match.
						switch (flagNames.getIndex(StringHelper.toLower(tokens[1])))
						{
							case 15:
								getFolder().setAttributeMask(getFolder().getAttributeMask() | (int)0x100);
								break;
							case 19:
								getFolder().setAttributeMask(getFolder().getAttributeMask() | (int)0x4);
								break;
							case 20:
								getFolder().setAttributeMask(getFolder().getAttributeMask() | (int)0x8);
								break;
							case 21:
								getFolder().setAttributeMask(getFolder().getAttributeMask() | (int)0x2);
								break;
							case 22:
								getFolder().setAttributeMask(getFolder().getAttributeMask() | (int)0x20);
								break;
							case 23:
								getFolder().setAttributeMask(getFolder().getAttributeMask() | (int)0x10);
								break;
							case 24:
								getFolder().setAttributeMask(getFolder().getAttributeMask() | (int)0x80);
								break;
							case 25:
								getFolder().setAttributeMask(getFolder().getAttributeMask() | (int)0x40);
								break;
						}
						break;
				}

			}

		}
		// Pieces are passed in the order they were split, across all lines.
		getImapClient().setResponseLines(linesList.toArray(new String[0]));
	}
}
