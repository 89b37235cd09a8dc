/*
 * Checks whether a string holds well-formed mail addresses and reports the first problem as a
 * message rather than as a parsed result. validateWith splits the input into typed tokens with
 * tokenize, folds each angle-bracketed address into one nested token with extractAngleAddr, then
 * lets checkTokens walk the list separators and hand each mailbox or group to checkMailbox or
 * checkWords, which descend through checkAddrSpec, the dot-atom checks and checkAtomChars. Each
 * checker reports a problem by throwing FormatException, often wrapping the inner message with the
 * mailbox text, and validateWith turns that exception into its return value. Token kind numbers
 * tie the steps together: raw text becomes kind 0, and every search over a token list looks only
 * inside kind-0 tokens. No state is kept between calls; the methods are static and share only two
 * constant char arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/**
 * Holds no instance data; all methods are static, so one call chain from validate or
 * validateStrict runs independently of any other.
 */
class MailAddressParser
{
	/// Characters not allowed inside atoms
	private final static char[] specialChars = new char[] { };

	/// Chars used to trim strings
	private final static char[] trimChars = new char[] { };

	/// Validates the complete mailbox string (may have multiple mailboxes) in tolerant mode.
	/// @param mailboxes The mailbox string to validate
	/// @return The error message if the string is invalid, otherwise null
	static String validate(String mailboxes)
	{
		// With strict set to false, checkTokens validates only the first mailbox or group, up to
		// the first list separator, and reports any non-empty remainder after that separator as an
		// error.
		return MailAddressParser.validateWith(mailboxes, false);
	}

	/// Validates the complete mailbox string (may have multiple mailboxes) in strict mode.
	/// @param mailboxes The mailbox string to validate
	/// @return The error message if the string is invalid, otherwise null
	static String validateStrict(String mailboxes)
	{
		// With strict set to true, checkTokens keeps looping over every separator and validates
		// each mailbox or group in turn.
		return MailAddressParser.validateWith(mailboxes, true);
	}

	/// Validates a mail address with specified string
	/// <param name='mailboxes'>The complete mailbox string (may have multiple mailboxes)</param>
	/// <param name='strict'>Specifies the strict validation</param>
	/// <returns>The error message if the string is invalid, otherwise null</returns>
	private static String validateWith(String mailboxes, boolean strict)
	{
		// Null or empty input throws ArgumentException; it is not turned into a returned message
		// like the format errors below.
		if (StringUtils.isNullOrEmpty(mailboxes))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Input that trims down to nothing gets a returned error message rather than an exception.
		mailboxes = StringUtils.trim(mailboxes, trimChars);

		if (StringUtils.isNullOrEmpty(mailboxes))
		{
			return StringUtils.Format(
				ExpectedTokenErrors.GetMessage(""), 
				new Object[] { ByteStringDecoder.decode(new byte[]{})});
		}

		try
		{
			// The order matters: tokenize first isolates quoted strings, comments, literals and
			// escapes, so the later char searches, which only look inside kind-0 tokens, never
			// mistake a separator inside them for a real one.
			checkTokens(extractAngleAddr(tokenize(mailboxes)), strict);

			// parsing was successful
			return null;
		}
		catch (FormatException ex)
		{
			// Only FormatException becomes the return value; ArgumentException,
			// ArgumentNullException and the other argument exceptions still reach the caller.
			return ex.getMessage();
		}
	}

	/// Checks tokens for group syntax and split tokens into its parts. 
	/// <param name='toks'>Input tokens.</param>
	/// <param name='strict'>Specifies the strict validation.</param>
	private static void checkTokens(IGenericList<AddressToken> toks, boolean strict)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		int startIdx = 0;
		int startPos = 0;
		int i = 0;
		int sepIdx = -1;
		char[] separators = new char[] { ',', ';', ':' };
		int goodGroup = 0;

		while (i < toks.size())
		{
			// Tokens of any other kind are never searched, so separators inside quoted text,
			// literals or angle addresses are ignored here.
			if (toks.get_Item(i).getKind() != 0)
			{
				i++;
				continue;
			}

			// StringUtils.substring takes a start and a length, as every call in this class
			// computes its third argument. When a token has no more separators sepIdx is left at
			// -1, so the search in the next token starts at its first char.
			sepIdx = StringUtils.indexOfAny(toks.get_Item(i).getText(), separators, sepIdx + 1);

			if (sepIdx < 0)
			{
				i++;
				continue;
			}

			List<AddressToken> part = new List<AddressToken>();
			// Tokens between startPos and i belong to the current part; if the token at startPos
			// was partly consumed by an earlier separator, only its tail after startIdx is added.
			if (startPos < i)
			{
				//add remaining of the previous token, if not empty
				if (startIdx > 0)
				{
					if (startIdx < toks.get_Item(startPos).getText().length())
					{
						//extract substring and trim before adding
						String str = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), startIdx, toks.get_Item(startPos).getText().length() - startIdx),
							trimChars);

						if (!StringUtils.isNullOrEmpty(str))
						{
							part.addItem(new AddressToken(0, str));
						}
					}

					startPos++;
				}

				// tokens between start pos and end pos are appended to part
				for (; startPos < i; startPos++)
				{
					part.addItem(toks.get_Item(startPos));
				}

				// no more remaining of first token to add to next part
				startIdx = 0;
			}

			// extract substring and trim before adding
			if (sepIdx > startIdx)
			{
				String str = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), startIdx, sepIdx - startIdx),
					trimChars);

				if (!StringUtils.isNullOrEmpty(str))
				{
					part.addItem(new AddressToken(0, str));
				}
			}

			// remember start for next part
			startIdx = sepIdx + 1;

			// The char found at sepIdx selects how the collected part is checked.
			switch (toks.get_Item(i).getText().charAt(sepIdx))
			{
				case ',':
				case ';':
					if (part.size() < 1)
					{
						// An empty part, such as from a leading or doubled comma, is skipped;
						// continue here resumes the outer while loop, so the tolerant-mode stop
						// below is not reached for it.
						continue;
					}

					checkMailbox(part);
					break;
				case ':':
					// Text before a ':' is a group's display name and must pass as words; the loop
					// below then searches for the group's closing marker from just after the
					// colon.
					checkWords(part);

					startPos = i;
					startIdx = sepIdx + 1;

					// When the colon ends its token, the search for the closing marker starts at
					// offset 0 of the next token.
					if (startIdx == toks.get_Item(i).getText().length())
					{
						// separator is the last char, look in next tokens
						startIdx = 0;
						sepIdx = -1;
						i++;
					}

					for (; i < toks.size(); i++)
					{
						if (toks.get_Item(i).getKind() != 0)
						{
							i++;
							continue;
						}

						// Searches for the decoded marker string, which closes the group when
						// found.
						sepIdx = StringUtils.indexOf(toks.get_Item(i).getText(), ByteStringDecoder.decode(new byte[]{}), sepIdx + 1);

						if (sepIdx >= 0)
						{
							List<AddressToken> groupToks = new List<AddressToken>();

							if (startPos < i)
							{
								// add remaining of first part
								if (startIdx > 0)
								{
									if (startIdx < toks.get_Item(startPos).getText().length())
									{
										// extract substring and trim before adding
										String str = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), startIdx, toks.get_Item(startPos).getText().length() - startIdx),
											trimChars);

										if (!StringUtils.isNullOrEmpty(str))
										{
											groupToks.addItem(new AddressToken(0, str));
										}
									}

									startPos++;
								}

								for (; startPos < i; startPos++)
								{
									groupToks.addItem(toks.get_Item(startPos));
								}

								startIdx = 0;
							}

							if (sepIdx > startIdx)
							{
								String str = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), startIdx, sepIdx - startIdx),
									trimChars);

								if (!StringUtils.isNullOrEmpty(str))
								{
									groupToks.addItem(new AddressToken(0, str));
								}
							}

							// non-empty group content is checked strictly
							if (groupToks.size() > 0)
							{
								// Group members are always checked in strict mode through this
								// recursive call, so every member separated by ',' or ';' is
								// validated whatever mode the outer call uses.
								checkTokens(groupToks, true);
							}

							startIdx = sepIdx + 1;
							// Marks the group as closed; when the search runs out of tokens
							// without finding the marker, goodGroup stays 0 and the check below
							// raises the unclosed-group error.
							goodGroup = 1;
							break;
						}
					}

					if (goodGroup == 0)
					{
						AddressToken tok = new AddressToken(7, part);

						String str = StringUtils.Format(
							ErrorMessageLookup.GetMessage(""), new Object[] {});

						// group is not closed
						throw new FormatException(str);
					}
					break;
				default:
					break;
			}

			// Tolerant mode leaves the loop after the first separator and sets goodGroup, so the
			// code after the loop can tell that a separator was already consumed.
			if (!strict)
			{
				// tolerant mode stops after the first separator
				goodGroup = 1;
				break; 
			}
		}

		// Gathers everything after the last consumed separator, starting with the unused tail of
		// the token at startPos, as the final mailbox.
		List<AddressToken> subToks = new List<AddressToken>();

		if (startIdx > 0)
		{
			// add remaining of first token
			if (startIdx < toks.get_Item(startPos).getText().length())
			{
				//extract substring and trim before adding
				String str = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), startIdx, toks.get_Item(startPos).getText().length() - startIdx),
					trimChars);

				if (!StringUtils.isNullOrEmpty(str))
				{
					subToks.addItem(new AddressToken(0, str));
				}
			}

			startPos++;
		}

		for (; startPos < toks.size(); startPos++)
		{
			subToks.addItem(toks.get_Item(startPos));
		}

		if (subToks.size() > 0)
		{
			// In tolerant mode a non-empty remainder after a separator is an error; when no
			// separator was seen, goodGroup is still 0 and the whole input is checked as one
			// mailbox.
			if (!strict)
			{
				if (goodGroup != 0)
				{
					throw new FormatException(ErrorMessageLookup.GetMessage(""));
				}

				checkMailbox(subToks);

				return;
			}

			checkMailbox(subToks);
		}
	}

	/// Validate individual mailboxes
	/// <param name='toks'>Input tokens.</param>
	private static void checkMailbox(List<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (toks.size() < 1)
		{
			return;
		}

		// Index of the first token matched by SpecialTokenFinder, or a negative value when none
		// matches.
		int idx = toks.findIndex(new SpecialTokenFinder());

		// Wraps all tokens in one kind-6 token; it is used only for its toString text in error
		// messages.
		AddressToken tok = new AddressToken(6, toks);

		// no special token: check as addr-spec, falling back to plain words
		if (idx < 0)
		{
			try
			{
				checkAddrSpec(toks);
			}
			catch (FormatException addrEx)
			{
				// The addr-spec error is discarded; the reported message embeds the words error
				// together with the mailbox text.
				try
				{
					checkWords(toks);
				}
				catch (FormatException ex)
				{
					String str = StringUtils.Format(
						ExceptionMessages.GetMessage(""),
						new Object[]{ByteStringDecoder.decode(new byte[]{}), tok.toString(), ex.getMessage()});

					throw new FormatException(str);
				}
			}

			return;
		}

		// The search starts just after the matched token, so any match found is at an index of at
		// least 1 and is reported as an error.
		int updateId = toks.findIndex(idx + 1, new GroupDelimiterFinder());

		if (updateId > 0)
		{
			String str = StringUtils.Format(
				ExceptionMessages.GetMessage(""),
				new Object[]{ByteStringDecoder.decode(new byte[]{}), tok.toString(), ExceptionMessages.GetMessage("")});

			throw new FormatException(str);
		}

		// tokens before the special token are checked as words
		List<AddressToken> nameToks = new List<AddressToken>();
		for (int i = 0; i < idx; i++)
		{
			nameToks.addItem(toks.get_Item(i));
		}

		// Only tokens before the matched token are checked here; that token and anything after it
		// are left unchecked by this method.
		checkWords(nameToks);
	}

	/// Checks whether word components (atoms, quoted text) are valid
	/// <param name='toks'>Input tokens.</param>
	private static void checkWords(List<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		for (AddressToken tok : toks)
		{
			switch (tok.getKind())
			{
				case 0:
					// white spaces are replaced by underscores
					checkAtomChars(StringUtils.replaceChar(tok.getText(), ' ', '_'));
					break;
				case 2:
				case 3:
					// all characters are valid
					break;
				default:
					AddressToken select = new AddressToken(7, toks);
					String str = StringUtils.Format(
						ExpectedTokenErrors.GetMessage(""),
						new Object[] { ByteStringDecoder.decode(new byte[]{}), select.toString() });

					throw new FormatException(str);
			}
		}
	}
		
	/// Break input string to tokens
	/// <param name='str'>Input string.</param>
	private static List<AddressToken> tokenize(String str)
	{
		if (StringUtils.isNullOrEmpty(str))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}

		// returns new object
		List<AddressToken> toks = new List<AddressToken>();

		int sepIdx;

		int idx = 0;
		char[] indexof = new char[] {};

		while ((sepIdx = StringUtils.indexOfAny(str, indexof, idx)) >= 0)
		{
			char sep = str.charAt(sepIdx);
			 
			// Text between the previous stop point and this special char becomes a plain token if
			// it is not empty after trimming.
			if (sepIdx > idx)
			{
				String s = StringUtils.substring(str, idx, sepIdx - idx);

				s = StringUtils.trim(s, trimChars);

				if (!StringUtils.isNullOrEmpty(s))
				{
					toks.addItem(new AddressToken(0, s));
				}
			}

			switch (sep)
			{
				case '"':
					sepIdx = readEnclosed(str, sepIdx, 2, toks);
					break;
				case '(':
					sepIdx = readEnclosed(str, sepIdx, 3, toks);
					break;
				case ')':
				case ']':
					// A closing ')' or ']' with no opener is a format error naming the char.
					throw new FormatException(StringUtils.Format(
						ErrorMessageLookup.GetMessage(""),
						new Object[] { ByteStringDecoder.decode(new byte[]{}), str.charAt(sepIdx)}));
				case '[':
					sepIdx = readEnclosed(str, sepIdx, 5, toks);
					break;
				case '\\':
					// backslash needs a following char
					if (sepIdx == str.length() - 1)
					{
						throw new FormatException(ErrorMessageLookup.GetMessage(""));
					}

					// The escape token holds the decoded prefix followed by the escaped char, and
					// the pair of chars is then skipped.
					toks.addItem(new AddressToken(1, StringUtils.concat(new Object[] { ByteStringDecoder.decode(new byte[]{}), str.charAt(sepIdx + 1) })));

					// skip the backslash and the escaped char
					sepIdx += 2;
					break;
				default:
					continue;
			}

			//to start next iterations from modified position
			idx = sepIdx;
		}

		// Text after the last special char becomes the final plain token.
		if (idx < str.length())
		{
			String s = StringUtils.substring(str, idx, str.length() - idx);
			s = StringUtils.trim(s, trimChars);

			if (!StringUtils.isNullOrEmpty(s))
			{
				toks.addItem(new AddressToken(0, s));
			}
		}

		return toks;
	}

	/// Reads quoted and nested text between special characters
	/// and adds it to tokens list
	/// <param name='inString'>Input string.</param>
	/// <param name='startPos'>Startup position.</param>
	/// <param name='kind'>Token kind.</param>
	/// <param name='tokens'>Target list of tokens.</param>
	/// Index of first char after the close special char.
	private static int readEnclosed(String inString, int startPos, int kind, List<AddressToken> tokens)
	{
		if (StringUtils.isNullOrEmpty(inString))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (startPos < 0 || startPos >= inString.length())
		{
			throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (tokens == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		char[] markers;

		// Only kinds 2, 3 and 5 are accepted; any other kind throws InvalidEnumArgumentException.
		switch (kind)
		{
			case 2:
				markers = new char[] { '"', '\\' };
				break;
			case 3:
				markers = new char[] {};
				break;
			case 5:
				markers = new char[] {};
				break;
			default:
				throw new InvalidEnumArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Each '(' found raises nestingLevel and each closer lowers it, so enclosed text ends only
		// when the level reaches 0.
		int nestingLevel = 1;

		int idx = startPos;
		// startPos now marks the first char of content, while idx stays on the opener for the
		// search below.
		startPos++;

		List<AddressToken> toks = new List<AddressToken>();
		int markerIdx;

		while ((markerIdx = StringUtils.indexOfAny(inString, markers, idx + 1)) > 0)
		{
			if (inString.charAt(markerIdx) == '\\')
			{
				// Text pending before the backslash is flushed as a plain token before the escape
				// token is added.
				if (markerIdx - startPos > 0)
				{
					String s = StringUtils.substring(inString, startPos, markerIdx - startPos);

					s = StringUtils.trim(s, trimChars);

					if (!StringUtils.isNullOrEmpty(s))
					{
						toks.addItem(new AddressToken(0, s));
					}
				}

				// markerIdx points to '\', so it needs at least one next char
				if (markerIdx == inString.length() - 1)
				{
					throw new FormatException(ErrorMessageLookup.GetMessage(""));
				}

				toks.addItem(new AddressToken(1, StringUtils.concat(new Object[] { ByteStringDecoder.decode(new byte[]{}), inString.charAt(markerIdx + 1) })));

				// Steps over the escaped char so that an escaped '"' or ')' can never end the
				// enclosed text.
				markerIdx++;

				// start index must point to the char after the escaped char
				startPos = markerIdx + 1;
			}
			else
			{
				switch (inString.charAt(markerIdx))
				{
					case '"':
					case ')':
					case ']':
						if (--nestingLevel == 0)
						{
							// ends with '"', ']' or ')'
							if (markerIdx - startPos > 0)
							{
								String s = StringUtils.substring(inString, startPos, markerIdx - startPos);

								s = StringUtils.trim(s, trimChars);

								if (!StringUtils.isNullOrEmpty(s))
								{
									toks.addItem(new AddressToken(0, s));
								}
							}

							// The finished content may not contain '\r' inside its plain tokens;
							// the error message carries the kind number.
							checkNoCarriageReturn(toks, kind);

							// don't add comments to result
							if (kind != 3)
							{
								tokens.addItem(new AddressToken(kind, toks));
							}

							return markerIdx + 1;
						}

						break;
					case '(':
						nestingLevel++;
						break;
					case '[':
						// An opening '[' inside enclosed text is a format error.
						throw new FormatException(ErrorMessageLookup.GetMessage(""));
					default:
						break;
				}
			}

			idx = markerIdx;
		}

		// Reaching the end of the string before the closer is reported as an error that names
		// markers[0].
		throw new FormatException(StringUtils.Format(
			ErrorMessageLookup.GetMessage(""),
			new Object[] { ByteStringDecoder.decode(new byte[]{}), markers[0]}));
	}

	/// Extracts angle addresses to different tokens
	/// <param name='toks'>Input tokens.</param>
	private static List<AddressToken> extractAngleAddr(IGenericList<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		int startPos = 0, i = 0, idxLt = -1, sepIdx = 0;
		char[] buf = new char[] { '<', '>' };

		List<AddressToken> toksNew = new List<AddressToken>();

		while (i < toks.size())
		{
			if (toks.get_Item(i).getKind() != 0)
			{
				i++;
				continue;
			}

			if ((idxLt = StringUtils.indexOfAny(toks.get_Item(i).getText(), buf, sepIdx)) >= 0)
			{
				// A '>' before any '<' is a format error.
				if (toks.get_Item(i).getText().charAt(idxLt) == '>')
				{
					throw new FormatException(StringUtils.Format(ExpectedTokenErrors.GetMessage(""), new Object[] { ByteStringDecoder.decode(new byte[]{}), '>' }));
				}

				// Whole tokens preceding the token that holds '<' pass through unchanged.
				for (; startPos < i; startPos++)
				{
					toksNew.addItem(toks.get_Item(startPos));
				}

				if (idxLt > sepIdx)
				{
					String s = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), sepIdx, idxLt - sepIdx), trimChars);

					if (!StringUtils.isNullOrEmpty(s))
					{
						toksNew.addItem(new AddressToken(0, s));
					}
				}

				sepIdx = idxLt;

				// look for the closing angle bracket
				while (i < toks.size())
				{
					if (toks.get_Item(i).getKind() != 0)
					{
						i++;
						continue;
					}

					sepIdx = StringUtils.indexOfAny(toks.get_Item(i).getText(), buf, sepIdx + 1);

					if (sepIdx >= 0)
					{
						// A second '<' before the '>' is a format error.
						if (toks.get_Item(i).getText().charAt(sepIdx) == '<')
						{
							throw new FormatException(ExpectedTokenErrors.GetMessage(""));
						}

						List<AddressToken> toks2 = new List<AddressToken>();

						// idxLt now points just past the '<'. When the address spans tokens, the
						// tail of the opening token and the whole tokens in between are added
						// first, and idxLt becomes 0 so the closing token is read from its start.
						idxLt++;

						if (i > startPos)
						{
							if (idxLt == 0)
							{
								toks2.addItem(toks.get_Item(startPos));
							}
							else if (idxLt < toks.get_Item(startPos).getText().length())
							{
								String s = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), idxLt, toks.get_Item(startPos).getText().length() - idxLt), trimChars);

								if (!StringUtils.isNullOrEmpty(s))
								{
									toks2.addItem(new AddressToken(0, s));
								}
							}

							startPos++;

							for (; startPos < i; startPos++)
							{
								toks2.addItem(toks.get_Item(startPos));
							}

							idxLt = 0;
						}

						String s2 = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), idxLt, sepIdx - idxLt), trimChars);

						if (!StringUtils.isNullOrEmpty(s2))
						{
							toks2.addItem(new AddressToken(0, s2));
						}

						checkGroup(toks2);

						toksNew.addItem(new AddressToken(4, toks2));

						// Scanning resumes just past the '>', and idxLt = -1 marks that no '<' is
						// open.
						sepIdx++;
						idxLt = -1;
						break;
					}

					i++;
				}

				continue;
			}

			// Text that follows a closed address inside the current token is copied as a plain
			// token, and the next token is treated as starting fresh.
			if (sepIdx > 0 && sepIdx < toks.get_Item(startPos).getText().length())
			{
				String s = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), sepIdx, toks.get_Item(i).getText().length() - sepIdx), trimChars);

				if (!StringUtils.isNullOrEmpty(s))
				{
					toksNew.addItem(new AddressToken(0, s));
				}

				startPos = i + 1;
				sepIdx = 0;
			}

			i++;
		}

		// idxLt still holds the position of a '<' whose '>' was never found.
		if (idxLt > 0)
		{
			throw new FormatException(StringUtils.Format(
				ExpectedTokenErrors.GetMessage(""),
				new Object[] { ByteStringDecoder.decode(new byte[]{}), '>' }));
		}

		// Copies what remains after the last address: the tail of a partly read token and any
		// whole tokens after it.
		if (startPos < toks.size())
		{
			if (sepIdx > 0)
			{
				if (sepIdx < toks.get_Item(startPos).getText().length())
				{
					String s = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), sepIdx + 1, toks.get_Item(startPos).getText().length() - sepIdx - 1), trimChars);

					if (!StringUtils.isNullOrEmpty(s))
					{
						toksNew.addItem(new AddressToken(0, s));
					}
				}

				startPos++;
			}

			for (; startPos < i; startPos++)
			{
				toksNew.addItem(toks.get_Item(startPos));
			}
		}

		return toksNew;
	}	

	/// Reports an error if carriage return is found in input tokens
	/// <param name='toks'>Input tokens.</param>
	/// <param name='tokType'>Token kind.</param>
	private static void checkNoCarriageReturn(IGenericEnumerable<AddressToken> toks, int tokType)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		for (AddressToken tok : toks)
		{
			if (tok.getKind() == 0)
			{
				for (int i = 0; i < tok.getText().length(); i++)
				{
					if (tok.getText().charAt(i) == '\r') 
					{
						throw new FormatException(StringUtils.Format(ExpectedTokenErrors.GetMessage(""), new Object[] {ByteStringDecoder.decode(new byte[]{}), tokType}));
					}
				}
			}
		}
	}

	/// Validates group syntax
	/// <param name='toks'>Input tokens.</param>
	private static void checkGroup(List<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (toks.size() < 1)
		{
			return;
		}

		for (int i = 0, count = toks.size(); i < count; i++)
		{
			if (toks.get_Item(i).getKind() == 0)
			{
				int pos = StringUtils.indexOf(toks.get_Item(i).getText(), ':', 0);

				// A colon at position 0 does not count as a route separator, so that token is left
				// for the addr-spec check.
				if (pos > 0)
				{
					List<AddressToken> toks2 = new List<AddressToken>();

					for (int j = 0; j < i; j++)
					{
						toks2.addItem(toks.get_Item(j));
					}

					String s = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), 0, pos), trimChars);

					if (!StringUtils.isNullOrEmpty(s))
					{
						toks2.addItem(new AddressToken(0, s));
					}

					checkAtRoute(toks2);
					pos++;

					// the rest after ':' is checked as addr-spec
					toks2 = new List<AddressToken>();

					if (pos < toks.get_Item(i).getText().length())
					{
						String s2 = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), pos), trimChars);

						if (!StringUtils.isNullOrEmpty(s2))
						{
							toks2.addItem(new AddressToken(0, s2));
						}
					}

					// Every token after the one holding the colon belongs to the addr-spec part.
					while (true)
					{
						i++;

						if (i >= toks.size())
						{
							break;
						}

						toks2.addItem(toks.get_Item(i));
					}

					// A route with nothing after its colon is a format error naming the whole
					// address.
					if (toks2.size() < 1)
					{
						AddressToken tok = new AddressToken(4, toks);
						String str = StringUtils.Format(
							ErrorMessageLookup.GetMessage(""),
							new Object[] { ByteStringDecoder.decode(new byte[]{}), tok.toString() });

						throw new FormatException(str);
					}

					checkAddrSpec(toks2);

					return;
				}
			}
		}

		checkAddrSpec(toks);
	}

	/// Validates the at-route part inside an angle address.
	/// <param name='toks'>Input tokens.</param>
	private static void checkAtRoute(List<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (toks.size() < 1)
		{
			throw new FormatException(AddressErrorLookup.GetMessage(""));
		}

		if (toks.get_Item(0).getKind() != 0 || toks.get_Item(0).getText().charAt(0) != '@')
		{
			AddressToken tok = new AddressToken(7, toks);

			String str = StringUtils.Format(AddressErrorLookup.GetMessage(""), new Object[] { ByteStringDecoder.decode(new byte[]{}), tok.toString() });

			throw new FormatException(str);
		}

		// Offset 1 skips the leading '@' already verified above.
		int startPos = 0, startIdx = 1, idx = 1, i = 0;

		while (i < toks.size())
		{
			if (toks.get_Item(i).getKind() != 0)
			{
				i++;
				continue;
			}

			idx = StringUtils.indexOf(toks.get_Item(i).getText(), '@', idx);

			if (idx >= 0)
			{
				List<AddressToken> toks2 = new List<AddressToken>();

				if (startPos < i)
				{
					//add remaining of the first token
					if (startIdx > 0)
					{
						if (startIdx < toks.get_Item(startPos).getText().length())
						{
							String s = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), startIdx, toks.get_Item(startPos).getText().length() - startIdx), trimChars);

							if (!StringUtils.isNullOrEmpty(s))
							{
								toks2.addItem(new AddressToken(0, s));
							}
						}

						startPos++;
					}

					for (; startPos < i; startPos++)
					{
						toks2.addItem(toks.get_Item(startPos));
					}

					startIdx = 0;
				}

				if (idx > 0)
				{
					String s = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), startIdx, idx - startIdx), trimChars);

					if (!StringUtils.isNullOrEmpty(s))
					{
						toks2.addItem(new AddressToken(0, s));
					}
				}

				// An empty segment, such as from "@@x", is a format error.
				if (toks2.size() < 1)
				{
					throw new FormatException(AddressErrorLookup.GetMessage(""));
				}

				checkDotAtoms(toks2);

				// Moves past this '@' so the next search and the next segment start after it.
				idx++;
				startIdx = idx;
				continue;
			}

			i++;
		}

		// The text after the last '@' forms the final segment and must not be empty.
		List<AddressToken> toks3 = new List<AddressToken>();

		if (startIdx > 0)
		{
			if (startIdx < toks.get_Item(startPos).getText().length())
			{
				String s = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), startIdx, toks.get_Item(startPos).getText().length() - startIdx), trimChars);

				if (!StringUtils.isNullOrEmpty(s))
				{
					toks3.addItem(new AddressToken(0, s));
				}
			}

			startPos++;
		}

		for (; startPos < i; startPos++)
		{
			toks3.addItem(toks.get_Item(startPos));
		}

		if (toks3.size() < 1)
		{
			throw new FormatException(AddressErrorLookup.GetMessage(""));
		}

		checkDotAtoms(toks3);
	}

	/// Checks addr-spec format (local-part@domain)
	/// <param name='toks'>Input tokens.</param>
	private static void checkAddrSpec(List<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (toks.size() < 1)
		{
			throw new FormatException(ErrorMessageLookup.GetMessage(""));
		}

		AddressToken mailboxTok = new AddressToken(6, toks);

		for (int i = 0; i < toks.size(); i++)
		{
			if (toks.get_Item(i).getKind() != 0)
			{
				continue;
			}

			int pos = StringUtils.indexOf(toks.get_Item(i).getText(), '@', 0);

			if (pos >= 0)
			{
				List<AddressToken> toks2 = new List<AddressToken>();

				for (int j = 0; j < i; j++)
				{
					toks2.addItem(toks.get_Item(j));
				}

				if (pos > 0)
				{
					String s = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), 0, pos), trimChars);

					if (!StringUtils.isNullOrEmpty(s))
					{
						toks2.addItem(new AddressToken(0, s));
					}
				}

				// An empty local part, as in "@x.y", is rejected with the mailbox text in the
				// message.
				if (toks2.size() < 1)
				{
					String str = StringUtils.Format(ErrorMessageLookup.GetMessage(""),
						new Object[] { ByteStringDecoder.decode(new byte[]{}), mailboxTok.toString() });

					throw new FormatException(str);
				}

				try
				{
					checkDotAtomsStrict(toks2);
				}
				catch (FormatException eform)
				{
					// The inner dot-atom message is wrapped together with the whole mailbox text
					// so that the reported error shows which address failed.
					throw new FormatException(StringUtils.Format(
						ErrorMessageLookup.GetMessage(""),
						new Object[] { ByteStringDecoder.decode(new byte[]{}), mailboxTok.toString(), eform.getMessage() }));
				}

				//after @ should be domain spec
				pos++;

				toks2 = new List<AddressToken>();

				if (pos < toks.get_Item(i).getText().length())
				{
					// The domain text is not trimmed here; only the pieces that checkDotAtoms
					// later cuts out of it are trimmed.
					String s = StringUtils.substring(toks.get_Item(i).getText(), pos, toks.get_Item(i).getText().length() - pos);

					if (!StringUtils.isNullOrEmpty(s))
					{
						toks2.addItem(new AddressToken(0, s));
					}
				}

				// The token holding the '@' is done, so the domain continues with the token after
				// it.
				i++;

				for (; i < toks.size(); i++)
				{
					toks2.addItem(toks.get_Item(i));
				}

				if (toks2.size() < 1)
				{
					String str = StringUtils.Format(ErrorMessageLookup.GetMessage(""), new Object[] { ByteStringDecoder.decode(new byte[]{}), mailboxTok.toString() });

					throw new FormatException(str);
				}

				try
				{
					checkDotAtoms(toks2);
					return;
				}
				catch (FormatException ex)
				{
					String str = StringUtils.Format(ErrorMessageLookup.GetMessage(""),
								new Object[] { ByteStringDecoder.decode(new byte[]{}), mailboxTok.toString(), ex.getMessage()});

					throw new FormatException(str);
				}
			}
		}

		// No plain token contains '@', so the input is not an addr-spec.
		String errorMessage = StringUtils.Format(ErrorMessageLookup.GetMessage(""),
							new Object[] { ByteStringDecoder.decode(new byte[]{}), mailboxTok.toString() });

		throw new FormatException(errorMessage);
	}

	/// Validates dot-separated atoms.
	/// <param name='toks'>Input tokens.</param>
	private static void checkDotAtoms(IGenericList<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		int startPos = 0, startIdx = 0, pos = -1, i = 0;

		while (i < toks.size())
		{
			if (toks.get_Item(i).getKind() != 0)
			{
				i++;
				continue;
			}

			pos = StringUtils.indexOf(toks.get_Item(i).getText(), '.', pos + 1);

			if (pos >= 0)
			{
				List<AddressToken> toks2 = new List<AddressToken>();

				// A segment may span tokens: the unused tail of the token at startPos and any
				// tokens up to i are added before the text up to the dot.
				if (startPos < i)
				{
					//add remaining of the first token
					if (startIdx >= 0 && startIdx < toks.get_Item(startPos).getText().length())
					{
						String s = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), startIdx, toks.get_Item(startPos).getText().length() - startIdx), trimChars);

						if (!StringUtils.isNullOrEmpty(s))
						{
							toks2.addItem(new AddressToken(0, s));
						}
					}

					startIdx = 0;
					for (startPos++; startPos < i; startPos++)
					{
						toks2.addItem(toks.get_Item(startPos));
					}
				}

				if (pos > 0)
				{
					String s = StringUtils.substring(toks.get_Item(i).getText(), startIdx, pos - startIdx);
					s = StringUtils.trim(s, trimChars);

					if (!StringUtils.isNullOrEmpty(s))
					{
						toks2.addItem(new AddressToken(0, s));
					}
				}

				if (toks2.size() < 1)
				{
					throw new FormatException(ExceptionMessages.GetMessage(""));
				}

				checkSpec(toks2);

				// start new atom, go next char
				startIdx = pos + 1;

				// A dot ending its token makes the next token start fresh, with the search offset
				// reset to -1 and startIdx equal to that token's length.
				if (startIdx == toks.get_Item(i).getText().length())
				{
					// the end of atom was '.', go to next token
					pos = -1;
					i++;
				}

				continue;
			}

			i++;
		}

		// The segment after the last dot gathers the remaining text and tokens.
		List<AddressToken> toks3 = new List<AddressToken>();

		if (startIdx > 0)
		{
			if (startIdx < toks.get_Item(startPos).getText().length())
			{
				String s = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), startIdx, toks.get_Item(startPos).getText().length() - startIdx), trimChars);

				if (!StringUtils.isNullOrEmpty(s))
				{
					toks3.addItem(new AddressToken(0, s));
				}
			}

			startPos++;
		}

		for (; startPos < toks.size(); startPos++)
		{
			toks3.addItem(toks.get_Item(startPos));
		}

		if (toks3.size() < 1)
		{
			throw new FormatException(ExceptionMessages.GetMessage(""));
		}

		checkSpec(toks3);
	}

	/// Checks a single atom; a lone domain literal is accepted.
	/// <param name='toks'>Input tokens.</param>
	private static void checkSpec(IGenericList<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (toks.size() == 1 && toks.get_Item(0).getKind() == 5)
		{
			return;
		}

		// validate atoms
		checkTokenText(toks);
	}

	/// Validates dot-separated atoms of a local part.
	/// <param name='toks'>Input tokens.</param>
	private static void checkDotAtomsStrict(IGenericList<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		int startPos = 0, startIdx = 0, pos = -1, i = 0;

		while (i < toks.size())
		{
			if (toks.get_Item(i).getKind() != 0)
			{
				i++;
				continue;
			}

			pos = StringUtils.indexOf(toks.get_Item(i).getText(), '.', pos + 1);

			if (pos >= 0)
			{
				List<AddressToken> toks2 = new List<AddressToken>();

				if (startPos < i)
				{
					//add remaining of the first token
					if (startIdx >= 0 && startIdx < toks.get_Item(startPos).getText().length())
					{
						String s = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), startIdx, toks.get_Item(startPos).getText().length() - startIdx), trimChars);

						if (!StringUtils.isNullOrEmpty(s))
						{
							toks2.addItem(new AddressToken(0, s));
						}
					}

					startIdx = 0;
					for (startPos++; startPos < i; startPos++)
					{
						toks2.addItem(toks.get_Item(startPos));
					}
				}

				if (pos > 0)
				{
					String s = StringUtils.trim(StringUtils.substring(toks.get_Item(i).getText(), startIdx, pos - startIdx), trimChars);

					if (!StringUtils.isNullOrEmpty(s))
					{
						toks2.addItem(new AddressToken(0, s));
					}
				}

				// An empty segment, such as from "a..b" or a leading dot, is a format error.
				if (toks2.size() < 1)
				{
					throw new FormatException(ExpectedTokenErrors.GetMessage(""));
				}

				checkLocalPartSpec(toks2);

				// start new atom, go next char
				startIdx = pos + 1;

				if (startIdx == toks.get_Item(i).getText().length())
				{
					// the end of atom was '.', go to next token
					pos = -1;
					i++;
				}

				continue;
			}

			i++;
		}

		List<AddressToken> toks3 = new List<AddressToken>();

		if (startIdx > 0)
		{
			if (startIdx < toks.get_Item(startPos).getText().length())
			{
				String s = StringUtils.trim(StringUtils.substring(toks.get_Item(startPos).getText(), startIdx, toks.get_Item(startPos).getText().length() - startIdx), trimChars);

				if (!StringUtils.isNullOrEmpty(s))
				{
					toks3.addItem(new AddressToken(0, s));
				}
			}

			startPos++;
		}

		for (; startPos < toks.size(); startPos++)
		{
			toks3.addItem(toks.get_Item(startPos));
		}

		if (toks3.size() < 1)
		{
			throw new FormatException(ExpectedTokenErrors.GetMessage(""));
		}

		checkLocalPartSpec(toks3);
	}

	/// Checks a local part atom.
	/// <param name='toks'>Input tokens.</param>
	private static void checkLocalPartSpec(IGenericList<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		// a single quoted string is accepted as is
		if (toks.size() == 1 && toks.get_Item(0).getKind() == 2)
		{
			return;
		}

		// validate atoms
		checkTokenText(toks);
	}

	/// Checks token kind for text only and checks text
	/// <param name='toks'>Input tokens.</param>
	private static void checkTokenText(IGenericEnumerable<AddressToken> toks)
	{
		if (toks == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		for (AddressToken tok : toks)
		{
			if (tok.getKind() != 0)
			{
				throw new FormatException(StringUtils.Format(
					ExceptionMessages.GetMessage(""),
					new Object[] { }));
			}

			checkAtomChars(tok.getText());
		}
	}

	/// Checks atom characters according to list of special characters.
	/// <param name='str'>Input string.</param>
	private static void checkAtomChars(String str)
	{
		if (StringUtils.isNullOrEmpty(str))
		{
			return;
		}

		if (StringUtils.indexOfAny(str, specialChars) >= 0)
		{
			throw new FormatException(StringUtils.Format(
				AddressErrorLookup.GetMessage(""),
				new Object[] { }));
		}

		if (StringUtils.indexOf(str, ' ') >= 0)
		{
			throw new FormatException(StringUtils.Format(
				AddressErrorLookup.GetMessage(""),
				new Object[] {ByteStringDecoder.decode(new byte[]{})}));
		}

		for (int i = 0; i < str.length(); i++)
		{
			// control characters are not allowed
			if (str.charAt(i) < ' ')
			{
				throw new FormatException(StringUtils.Format(
					AddressErrorLookup.GetMessage(""),
					new Object[] { }));
			}
		}
	}
}
