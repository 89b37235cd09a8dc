/*
 * Checks a command's final status line and turns the lines before it into flag settings on the
 * IMAP response object. verifyResponse rejects an empty or failed reply, keeps the decoded earlier
 * lines and hands them to parseFlags. parseFlags splits each line into tokens, looks each token's
 * name up by position in attributeLookup, and sets the matching FlagN property or option bit. It
 * also collects every token, recognised or not, and stores the list on the IMAP command through
 * setFlags.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapFlagsCommand extends ImapCommand3
{
	public ImapFlagsCommand(CompletableCommand command)
	{
		super(StringDecoder.decode(new byte[]{}), command);
	}

	@Override
	public void verifyResponse()
	{
		// A null or empty response array is an error, since the last entry must be the completion
		// status.
		if (this.getResponses() == null || this.getResponses().length <= 0)
		{
			throw new ImapException("Empty response was received");
		}
		BodyPartSpec completionStatus = this.getResponses()[this.getResponses().length - 1];
		// A non-zero offset on the completion status counts as failure, and the exception carries
		// that offset and the decoded text.
		if (completionStatus.getOffset() != 0)
		{
			throw new ImapException(completionStatus.getOffset(), completionStatus.getDecodedValue());
		}
		// Every response except the last is treated as a data line. With only the status present
		// the array is empty, so parseFlags just clears the default state and stores an empty flag
		// list.
		String[] responses = new String[this.getResponses().length - 1];
		for (int i = 0; i < this.getResponses().length - 1; i++)
		{
			responses[i] = this.getResponses()[i].getDecodedValue();
		}
		this.responseLines = responses;
		this.parseFlags(this.responseLines);
	}

	private void parseFlags(String[] lines)
	{
		// Only a direct null returns early and leaves the response object untouched;
		// verifyResponse never passes null.
		if (lines == null)
		{
			return;
		}
		List<String> allFlags = new List<String>();
		// The default state is cleared before any token is examined, even if no line yields a
		// flag.
		this.getImapResponse().setDefaultState(false);
		String[] lineArray = lines;
		int lineCount = lines.length;
		for (int lineIndex = 0; lineIndex < lineCount; lineIndex++)
		{
			String line = lineArray[lineIndex];
			// Without the prefix, the trimmed line is used as it stands, with no case
			// normalization. With the prefix, the text after it is trimmed and case-normalized.
			// The prefix test runs on the untrimmed line, so leading spaces stop it from matching.
			String flagList = com.aspose.email.internal.util.StringUtils.trim(line);
			if (com.aspose.email.internal.util.StringUtils.startsWith(line, StringDecoder.decode(new byte[]{}), true, com.aspose.email.internal.globalization.DateFormats.getInvariantCulture()))
			{
				flagList = com.aspose.email.internal.util.StringUtils.normalizeCase(com.aspose.email.internal.util.StringUtils.trim(com.aspose.email.internal.util.StringUtils.substring(line, StringDecoder.decode(new byte[]{}).length())));
			}
			String[] flagArray = com.aspose.email.internal.util.StringUtils.split(flagList, new char[0], (short)1);
			// Tokens go into allFlags in arrival order, duplicates included, before any of them is
			// interpreted.
			allFlags.addRange(Array.toGenericList(flagArray));
			String[] flagItems = flagArray;
			int flagCount = flagArray.length;
			for (int flagIndex = 0; flagIndex < flagCount; flagIndex++)
			{
				String flag = flagItems[flagIndex];
				// The first tag names the flag, and any further tags are its parameters.
				String[] flagTags = com.aspose.email.internal.util.StringUtils.split(flag, new char[0], (short)1);
				String flagName = flagTags[0];
				// The case number is the position of the normalized name in attributeLookup. Names
				// that are not found, and positions without a case, fall to default and set
				// nothing.
				switch (attributeLookup.indexOf(com.aspose.email.internal.util.StringUtils.normalizeCase(flagName))) {
				case 0:
					// Cases 0 to 14 set their flag only while it is still null. The first
					// occurrence wins, and repeats or values set earlier are left alone.
					if (this.getImapResponse().getFlag0() == null)
					{
						this.getImapResponse().setFlag0(Boolean.TRUE);
					}
					break;
				case 1:
					if (this.getImapResponse().getFlag1() == null)
					{
						this.getImapResponse().setFlag1(Boolean.TRUE);
					}
					break;
				case 2:
					if (this.getImapResponse().getFlag2() == null)
					{
						this.getImapResponse().setFlag2(Boolean.TRUE);
					}
					break;
				case 3:
					if (this.getImapResponse().getFlag3() == null)
					{
						this.getImapResponse().setFlag3(Boolean.TRUE);
					}
					break;
				case 4:
					if (this.getImapResponse().getFlag4() == null)
					{
						this.getImapResponse().setFlag4(Boolean.TRUE);
					}
					break;
				case 5:
					if (this.getImapResponse().getFlag5() == null)
					{
						this.getImapResponse().setFlag5(Boolean.TRUE);
					}
					break;
				case 6:
					if (this.getImapResponse().getFlag6() == null)
					{
						this.getImapResponse().setFlag6(Boolean.TRUE);
					}
					break;
				case 7:
					if (this.getImapResponse().getFlag7() == null)
					{
						this.getImapResponse().setFlag7(Boolean.TRUE);
					}
					break;
				case 8:
					if (this.getImapResponse().getFlag8() == null)
					{
						this.getImapResponse().setFlag8(Boolean.TRUE);
					}
					break;
				case 9:
					if (this.getImapResponse().getFlag9() == null)
					{
						this.getImapResponse().setFlag9(Boolean.TRUE);
					}
					break;
				case 10:
					if (this.getImapResponse().getFlag10() == null)
					{
						this.getImapResponse().setFlag10(Boolean.TRUE);
					}
					break;
				case 11:
					if (this.getImapResponse().getFlag11() == null)
					{
						this.getImapResponse().setFlag11(Boolean.TRUE);
					}
					break;
				case 12:
					if (this.getImapResponse().getFlag12() == null)
					{
						this.getImapResponse().setFlag12(Boolean.TRUE);
					}
					break;
				case 13:
					if (this.getImapResponse().getFlag13() == null)
					{
						this.getImapResponse().setFlag13(Boolean.TRUE);
					}
					break;
				case 14:
					if (this.getImapResponse().getFlag14() == null)
					{
						this.getImapResponse().setFlag14(Boolean.TRUE);
					}
					break;
				case 15:
					if (this.getImapResponse().getFlag15() == null)
					{
						this.getImapResponse().setFlag15(Boolean.TRUE);
						// Bit 1 is added together with Flag15, so it is set once however often the
						// name appears.
						this.getImapResponse().setOptionMask(this.getImapResponse().getOptionMask() | 1);
					}
					break;
				case 16:
					if (this.getImapResponse().getFlag16() == null)
					{
						this.getImapResponse().setFlag16(Boolean.TRUE);
						// The sub-option mask is rebuilt from this token's parameters alone. For
						// example, a single parameter at lookup position 18 leaves the mask at 1,
						// and sets the level to 1 if it was still -1.
						this.getImapResponse().setSubOptionMask(0);
						for (int number = 1; number < flagTags.length; number++)
						{
							String name = com.aspose.email.internal.util.StringUtils.normalizeCase(flagTags[number]);
							switch (attributeLookup.indexOf(name)) {
								case 18:
									this.getImapResponse().setSubOptionMask(this.getImapResponse().getSubOptionMask() | 1);
									if (this.getImapResponse().getSubOptionLevel() == -1)
									{
										this.getImapResponse().setSubOptionLevel(1);
									}
									break;
								default:
									break;
							}
						}
					}
					break;
				case 17:
					// key=value entry: the value selects a bit of the option mask
					String optionValue = com.aspose.email.internal.util.StringUtils.normalizeCase(flagTags[1]);
					// This case reads the second tag, so the token must have one. It is not
					// guarded by a null check, so repeats just OR the same bit again. Position 15
					// sets bit 1 as a flag name but 0x100 as a value; for example, values at
					// positions 15 and 20 give 0x100 | 8 = 0x108.
					switch (attributeLookup.indexOf(optionValue)) {
						case 15:
							this.getImapResponse().setOptionMask(this.getImapResponse().getOptionMask() | 0x100);
							break;
						case 19:
							this.getImapResponse().setOptionMask(this.getImapResponse().getOptionMask() | 4);
							break;
						case 20:
							this.getImapResponse().setOptionMask(this.getImapResponse().getOptionMask() | 8);
							break;
						case 21:
							this.getImapResponse().setOptionMask(this.getImapResponse().getOptionMask() | 2);
							break;
						case 22:
							this.getImapResponse().setOptionMask(this.getImapResponse().getOptionMask() | 0x20);
							break;
						case 23:
							this.getImapResponse().setOptionMask(this.getImapResponse().getOptionMask() | 0x10);
							break;
						case 24:
							this.getImapResponse().setOptionMask(this.getImapResponse().getOptionMask() | 0x80);
							break;
						case 25:
							this.getImapResponse().setOptionMask(this.getImapResponse().getOptionMask() | 0x40);
							break;
						default:
							break;
					}
					break;
				default:
					break;
				}
			}
		}
		// The collected list, including unrecognised and repeated tokens, replaces the IMAP
		// command's flags.
		this.getImapCommand().setFlags((String[])allFlags.toArray(new String[0]));
	}

	/**
	 * This is null until verifyResponse gets past the status check.
	 */
	private volatile String[] responseLines;

	/**
	 * The order of the entries fixes the case numbers used in parseFlags, so inserting or
	 * reordering entries changes which flag or bit every name sets.
	 */
	private static final com.aspose.email.internal.runtime.StringSwitchMap attributeLookup = new com.aspose.email.internal.runtime.StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "",
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
