/*
 * Turns the untagged lines of a folder-flags response into folder capability state. Once the
 * response lines are set, validateResponse checks that at least one line arrived and that the last
 * line, the completion line, has a literal size of zero; otherwise it throws ImapException with
 * that size and text. Every line before the last is kept as quoted text in flags and passed to
 * applyFlags. applyFlags clears the folder state's parsed marker and splits each line into tokens,
 * all of which go into the folder's flag list. The first part of each token is then looked up in
 * FLAG_MAP to set support values and bits in the option and parameter masks.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapFolderFlagsCommand extends ImapResponseCommand
{
	/**
	 * Quoted text of every response line except the last, replaced as a whole on each validation;
	 * volatile so another thread reading it sees the whole assigned array.
	 */
	private volatile String[] flags;

	/** 
	 Initializes a new instance of the class.
	*/
	public ImapFolderFlagsCommand(AsyncCommand responseState)
	{
		// The command text passed to the base class comes from StringDecoder; responseState is
		// handed straight to the base constructor.
		super(StringDecoder.decode(new byte[] {}), responseState);
	}

	/** 
	 Validates the command response.
	 
	 @exception ImapException
	 An IMAP protocol error occurred.
	*/
	@Override
	public void validateResponse()
	{
		// A null or empty array is rejected before the last element is indexed, since there is no
		// completion line to check.
		if (getResponses() == null || getResponses().length < 1)
		{
			throw new ImapException("Empty response was received");
		}

		// the last response carries the completion status
		ImapLiteralPart response = getResponses()[getResponses().length - 1];
		// A non-zero literal size on the completion line is treated as failure; the exception
		// carries that size and the line's text, and flags keeps its earlier value.
		if (response.getLiteralSize() != 0)
		{
			throw new ImapException(response.getLiteralSize(), response.getQuotedText());
		}

		// One element fewer than the responses: with three responses, elements 0 and 1 are copied
		// and the completion line is left out; with one response the array is empty, yet
		// applyFlags still runs, clears the parsed marker and sets an empty flag list.
		String[] lastFlags = new String[getResponses().length - 1];
		for (int i = 0; i < getResponses().length - 1; i++)
		{
			lastFlags[i] = getResponses()[i].getQuotedText();
		}
		flags = lastFlags;
		applyFlags(flags);
	}

	private void applyFlags(String[] flags)
	{
		// Only a null array returns early; an empty one still clears the parsed marker and assigns
		// an empty flag list.
		if (flags == null)
		{
			return;
		}

		List<String> allFlags = new List<String>();
		getFolderState().setParsed(false);
		for (String f : flags)
		{
			String flagsString = StringHelper.trimEnd(f);
			// When a line starts with the decoded prefix (compared ignoring case under the default
			// culture), that prefix is cut off and the rest trimmed; otherwise only trailing
			// whitespace is removed.
			if (StringHelper.startsWith(f, StringDecoder.decode(new byte[] {}), true,
					CultureProvider.getDefault()))
			{
				flagsString = StringHelper.trim(StringHelper.trimEnd(StringHelper.substring(f,
						StringDecoder.decode(new byte[] {}).length())));
			}

			// All tokens, split with option 1, go into allFlags before any lookup, so a token that
			// matches no case still reaches the folder's flag list.
			String[] fromParts = StringHelper.split(flagsString, new char[] {}, (short) 1);

			allFlags.addRange(Array.toGenericList(fromParts));
			for (String flag : fromParts)
			{
				//  extract the flag name part
				String[] parts = StringHelper.split(flag, new char[] {}, (short) 1);
				// The first part picks the case; the other parts are read only by cases 16 and 17.
				String fix = parts[0];

				// A name missing from FLAG_MAP matches no case. Cases 0 through 16 set a support
				// value only while it is still null, so a value already set, true or false, is
				// never overwritten.
				switch (FLAG_MAP.indexOf(StringHelper.trim(fix)))
				{
				case 0:
					if (getFolderState().getFlag0Supported() == null)
					{
						getFolderState().setFlag0Supported(true);
					}
					break;
				case 1:
					if (getFolderState().getFlag1Supported() == null)
					{
						getFolderState().setFlag1Supported(true);
					}
					break;
				case 2:
					if (getFolderState().getFlag2Supported() == null)
					{
						getFolderState().setFlag2Supported(true);
					}
					break;
				case 3:
					if (getFolderState().getFlag3Supported() == null)
					{
						getFolderState().setFlag3Supported(true);
					}
					break;
				case 4:
					if (getFolderState().getFlag4Supported() == null)
					{
						getFolderState().setFlag4Supported(true);
					}
					break;
				case 5:
					if (getFolderState().getFlag5Supported() == null)
					{
						getFolderState().setFlag5Supported(true);
					}
					break;
				case 6:
					if (getFolderState().getFlag6Supported() == null)
					{
						getFolderState().setFlag6Supported(true);
					}
					break;
				case 7:
					if (getFolderState().getFlag7Supported() == null)
					{
						getFolderState().setFlag7Supported(true);
					}
					break;
				case 8:
					if (getFolderState().getFlag8Supported() == null)
					{
						getFolderState().setFlag8Supported(true);
					}
					break;
				case 9:
					if (getFolderState().getFlag9Supported() == null)
					{
						getFolderState().setFlag9Supported(true);
					}
					break;
				case 10:
					if (getFolderState().getFlag10Supported() == null)
					{
						getFolderState().setFlag10Supported(true);
					}
					break;
				case 11:
					if (getFolderState().getFlag11Supported() == null)
					{
						getFolderState().setFlag11Supported(true);
					}
					break;
				case 12:
					if (getFolderState().getFlag12Supported() == null)
					{
						getFolderState().setFlag12Supported(true);
					}
					break;
				case 13:
					if (getFolderState().getFlag13Supported() == null)
					{
						getFolderState().setFlag13Supported(true);
					}
					break;
				case 14:
					if (getFolderState().getFlag14Supported() == null)
					{
						getFolderState().setFlag14Supported(true);
					}
					break;
				case 15:
					if (getFolderState().getFlag15Supported() == null)
					{
						getFolderState().setFlag15Supported(true);
						// Bit 1 of the option mask is set only together with the first setting of
						// this support value, so a later matching token leaves the mask alone.
						getFolderState().setOptionMask(getFolderState().getOptionMask() | 1);
					}
					break;
				case 16:
					if (getFolderState().getFlag16Supported() == null)
					{
						getFolderState().setFlag16Supported(true);
						// The parameter mask is cleared and rebuilt from this token's remaining
						// parts.
						getFolderState().setParameterMask(0);

						for (int i = 1; i < parts.length; i++)
						{
							// Each remaining part at index 18 sets bit 1 of the parameter mask
							// and, while the parameter level is still -1, sets the level to 1;
							// other parts are ignored.
							switch (FLAG_MAP.indexOf(StringHelper.trim(parts[i])))
							{
							case 18:
								getFolderState().setParameterMask(getFolderState().getParameterMask() | 1);
								if (getFolderState().getParameterLevel() == -1)
								{
									getFolderState().setParameterLevel(1);
								}
								break;
							}
						}
					}
					break;
				case 17:
					{
						// Unlike the cases above, these bits are ORed in on every matching token:
						// index 15 adds 256, 19 adds 4, 20 adds 8, 21 adds 2, 22 adds 32, 23 adds
						// 16, 24 adds 128, 25 adds 64, and other indexes change nothing. For
						// example, a mask of 1 with index 20 becomes 9.
						String fix1 = StringHelper.trim(parts[1]);
						switch (FLAG_MAP.indexOf(fix1))
						{
						case 15:
							getFolderState().setOptionMask(getFolderState().getOptionMask() | 256);
							break;
						case 19:
							getFolderState().setOptionMask(getFolderState().getOptionMask() | 4);
							break;
						case 20:
							getFolderState().setOptionMask(getFolderState().getOptionMask() | 8);
							break;
						case 21:
							getFolderState().setOptionMask(getFolderState().getOptionMask() | 2);
							break;
						case 22:
							getFolderState().setOptionMask(getFolderState().getOptionMask() | 32);
							break;
						case 23:
							getFolderState().setOptionMask(getFolderState().getOptionMask() | 16);
							break;
						case 24:
							getFolderState().setOptionMask(getFolderState().getOptionMask() | 128);
							break;
						case 25:
							getFolderState().setOptionMask(getFolderState().getOptionMask() | 64);
							break;
						}
					}
					break;
				}
			}
		}
		// The folder receives every token from every line in order, including repeated tokens and
		// tokens that matched no case.
		getFolder().setFlags(allFlags.toArray(new String[0]));
	}

	/**
	 * Entry order fixes the case numbers used in applyFlags, so inserting or reordering entries
	 * would renumber every case after that point.
	 */
	private static final CategoryMapping FLAG_MAP = new CategoryMapping(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "",
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
