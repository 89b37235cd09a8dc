/*
 * Checks whether a text is a well-formed list of email addresses, returning null when it is and
 * the first error message when it is not. The text is split into kind-coded tokens: kind 0 is
 * plain text, kind 1 an escaped character, and kinds 2 and 5 are quoted and bracketed runs that
 * wrap their inner tokens. Angle-bracket sections are then cut out of the plain text as kind 4
 * tokens, and their contents are checked at once. validateTokens splits what remains at ',', ';'
 * and ':' into mailboxes and groups, and each mailbox goes down through the local/domain split,
 * the dot splitters and the atom checks. Each check throws FormatException on the first broken
 * rule, and checkAddressList turns that into the returned message; apart from two constant
 * character sets, all methods are static and keep no state.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

class AddressListParser
{
	/**
	 * Characters that checkAtomText rejects anywhere in atom text; every atom check in the class
	 * reads this one set.
	 */
	private static final char[] specialChars = {};
	/**
	 * Every substring cut out of a token is trimmed with this set before it is tested for
	 * emptiness, so a chunk made only of these characters is dropped instead of becoming a token.
	 */
	private static final char[] trimChars = {};

	static String validateAddressList(String addressList)
	{
		return checkAddressList(addressList, false);
	}

	/**
	 * Strict check: every entry between separators is validated on its own, so a list of several
	 * mailboxes can pass.
	 */
	static String validateAddressListStrict(String addressList)
	{
		return checkAddressList(addressList, true);
	}

	/**
	 * Null or empty input is a caller error and throws ArgumentException, but input that becomes
	 * empty after trimming is reported as an invalid list through the returned message.
	 */
	private static String checkAddressList(String addressList, boolean strict)
	{
		if (StringUtil.isNullOrEmpty(addressList))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		addressList = StringUtil.trimChars(addressList, trimChars);
		if (StringUtil.isNullOrEmpty(addressList))
			return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {StringDecoder.decode(new byte[] {})});

		try
		{
			// Tokenizing has to come first, because extractAngleAddress only searches kind 0 text;
			// a '<' inside a quoted or bracketed run is already wrapped in a kind 2 or kind 5
			// token and is skipped.
			List<AddressToken> tokens = extractAngleAddress(tokenize(addressList));
			validateTokens(tokens, strict);
			return null;
		}
		catch (FormatException e)
		{
			// Only FormatException is turned into a message; the Argument* exceptions thrown on
			// broken preconditions still reach the caller.
			return e.getMessage();
		}
	}

	/// <summary>
	/// Validates array of tokens representing address list according to
	/// strict
	/// </summary>
	/// <param name="tokens">Array of tokens.</param>
	/// <param name="strict">Indiactes should we perform strict check of not.</param>
	private static void validateTokens(IGenericList<AddressToken> tokens, boolean strict)
	{
		// The cursor (currTokenIdx, startIndex) marks where the unconsumed text begins: a token
		// index plus a character offset inside that token. Each break character found in token i
		// closes an entry made of the tail of the cursor token, all tokens in between, and the
		// prefix of token i. Only kind 0 tokens are searched, so separators inside quotes or angle
		// brackets are ignored, and those tokens join the surrounding entry whole.
		if (tokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		int startIndex = 0;
		int currTokenIdx = 0;
		int i = 0;
		// Offset in token i of the last break character found; the next search starts one past it,
		// so several separators inside one token are found in turn.
		int currentOffset = -1;
		char[] breakChars = new char[] {
			',',
			';',
			':'
		};
		boolean group = false;
		while (i < tokens.size())
		{
			if (tokens.get_Item(i).getKind() != 0)
			{
				i++;
				continue;
			}

			currentOffset = StringUtil.indexOfAnyFrom(tokens.get_Item(i).getValue(), breakChars, currentOffset + 1);
			if (currentOffset < 0)
			{
				i++;
				continue;
			}

			List<AddressToken> entryTokens = new List<AddressToken>();
			if (currTokenIdx < i)
			{
				// A positive startIndex means the cursor token was already partly used, so only
				// its tail belongs to this entry; with startIndex 0 the whole token is copied by
				// the loop below instead.
				if (startIndex > 0)
				{
					if (startIndex < tokens.get_Item(currTokenIdx).getValue().length())
					{
						String s = StringUtil.trimChars(StringUtil.substring(tokens.get_Item(currTokenIdx).getValue(), startIndex, 
								tokens.get_Item(currTokenIdx).getValue().length() - startIndex), trimChars);
						if (!StringUtil.isNullOrEmpty(s))
							entryTokens.addItem(new AddressToken(0, s));
					}

					currTokenIdx++;
				}

				while (currTokenIdx < i)
					entryTokens.addItem(tokens.get_Item(currTokenIdx++));

				// The cursor has now moved onto token i, so the prefix below starts at that
				// token's beginning.
				startIndex = 0;
			}

			// Text of token i before the break character; an entry that starts right at the break,
			// such as ",," in a row, adds nothing here.
			if (currentOffset > startIndex)
			{
				String s = StringUtil.trimChars(
						StringUtil.substring(tokens.get_Item(i).getValue(), startIndex, currentOffset - startIndex), trimChars);
				if (!StringUtil.isNullOrEmpty(s))
					entryTokens.addItem(new AddressToken(0, s));
			}

			// ',' and ';' close a plain mailbox entry, and the cursor moves just past the
			// separator.
			if ((tokens.get_Item(i).getValue().charAt(currentOffset) == ',') || (tokens.get_Item(i).getValue().charAt(currentOffset) == ';'))
			{
				startIndex = currentOffset + 1;
				// An empty entry, such as two separators in a row, is skipped without validation;
				// i is not advanced, so the search goes on in the same token.
				if (entryTokens.size() < 1)
					continue;

				validateMailbox(entryTokens);
			}
			else
			{
				// A ':' closes a group name, which may contain only atoms and quoted strings.
				checkAtoms(entryTokens);
				startIndex = currentOffset + 1;
				currTokenIdx = i;
				// When the ':' was the last character of its token, the cursor moves to the start
				// of the next token and the offset search restarts from its beginning.
				if (startIndex == tokens.get_Item(i).getValue().length())
				{
					startIndex = 0;
					currentOffset = -1;
					i++;
				}

				for (; i < tokens.size(); i++)
				{
					if (tokens.get_Item(i).getKind() != 0)
					{
						i++;
						continue;
					}

					// Looks for the string (from StringDecoder) that ends the group's member list;
					// the text between the ':' and that marker holds the group's members.
					currentOffset = StringUtil.indexOfStringFrom(tokens.get_Item(i).getValue(), 
							StringDecoder.decode(new byte[] {}), currentOffset + 1);
					if (currentOffset < 0)
						continue;

					List<AddressToken> groupTokens = new List<AddressToken>();
					if (currTokenIdx < i)
					{
						if (startIndex > 0)
						{
							if (startIndex < tokens.get_Item(currTokenIdx).getValue().length())
							{
								String s = 
										StringUtil.trimChars(
												StringUtil.substring(tokens.get_Item(currTokenIdx).getValue(), startIndex, tokens.get_Item(currTokenIdx)
														.getValue().length() - startIndex), trimChars);
								if (!StringUtil.isNullOrEmpty(s))
									groupTokens.addItem(new AddressToken(0, s));
							}

							currTokenIdx++;
						}

						while (currTokenIdx < i)
							groupTokens.addItem(tokens.get_Item(currTokenIdx++));

						startIndex = 0;
					}

					if (currentOffset > startIndex)
					{
						String s = 
								StringUtil.trimChars(StringUtil.substring(tokens.get_Item(i).getValue(), startIndex, currentOffset
										- startIndex), trimChars);
						if (!StringUtil.isNullOrEmpty(s))
							groupTokens.addItem(new AddressToken(0, s));
					}

					// Members are validated recursively in strict mode, so a group may list
					// several mailboxes even when the outer call is non-strict.
					if (groupTokens.size() > 0)
						validateTokens(groupTokens, true);

					startIndex = currentOffset + 1;
					group = true;
					break;
				}

				// A group name with no end marker after it is rejected.
				if (!group)
				{
					AddressToken ex = new AddressToken(7, entryTokens);
					throw new FormatException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {}));
				}
			}

			// In non-strict mode only the first closed entry is examined; setting group makes any
			// remaining non-empty text fail below.
			if (!strict)
			{
				group = true;
				break;
			}
		}

		// Builds the last entry after the final separator (or the whole list when there was none),
		// using the same tail-then-whole-tokens rule as above.
		List<AddressToken> lastEntryArray = new List<AddressToken>();
		if (startIndex > 0)
		{
			if (startIndex < tokens.get_Item(currTokenIdx).getValue().length())
			{
				String s = StringUtil.trimChars(
						StringUtil.substring(tokens.get_Item(currTokenIdx).getValue(), startIndex, tokens.get_Item(currTokenIdx).getValue().length()
								- startIndex), trimChars);
				if (!StringUtil.isNullOrEmpty(s))
					lastEntryArray.addItem(new AddressToken(0, s));
			}

			currTokenIdx++;
		}

		while (currTokenIdx < tokens.size())
			lastEntryArray.addItem(tokens.get_Item(currTokenIdx++));

		// Nothing after the last separator, for example a trailing comma, is accepted.
		if (lastEntryArray.size() <= 0)
			return;

		// Non-strict mode allows a single entry, so leftover text after an entry that was already
		// consumed is an error.
		if (!strict && (group))
			throw new FormatException(StringDecoder.decode(new byte[] {}));

		// With no separator at all, the whole token list is validated here as one mailbox.
		validateMailbox(lastEntryArray);
	}

	/// <summary>
	/// Validates array of word tokens representing a mailbox. 
	/// </summary>
	private static void validateMailbox(List<AddressToken> mailboxTokens)
	{
		// An entry without a kind 4 (angle) token must parse as local@domain; if it does not, it
		// still passes when all its tokens are atoms or quoted strings. For example "john" fails
		// parseLocalAndDomain because it has no '@', then passes checkAtoms. An entry with an
		// angle token was already checked inside the brackets by extractAngleAddress, so only the
		// display name before it and the tokens after it are checked here.
		if (mailboxTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (mailboxTokens.size() < 1)
			return;

		int atOffset = mailboxTokens.findIndex(new AddressPartMatch());
		// Wrapped only so that its text can appear in error messages.
		AddressToken mailbox = new AddressToken(6, mailboxTokens);
		if (atOffset < 0)
		{
			try
			{
				parseLocalAndDomain(mailboxTokens);
			}
			catch (FormatException ex1)
			{
				try
				{
					checkAtoms(mailboxTokens);
				}
				catch (FormatException ex3)
				{
					// The message carries the atom error, not the original local/domain error.
					String s = StringUtil.format(StringDecoder.decode(new byte[] {}),
							new Object[] {StringDecoder.decode(new byte[] {}), mailbox.toString(), ex3.getMessage()});
					throw new FormatException(s);
				}
			}

			return;
		}

		// Any token after the angle token other than kind 3 is an error; the search starts at
		// atOffset + 1, so every match has an index above 0.
		if (mailboxTokens.findIndex(atOffset + 1, new SecondAddressPartMatch()) > 0)
		{
			String s = StringUtil.format(StringDecoder.decode(new byte[] {}),
					new Object[] {StringDecoder.decode(new byte[] {}), mailbox.toString(),
					StringDecoder.decode(new byte[] {})});
			throw new FormatException(s);
		}

		List<AddressToken> tokens = new List<AddressToken>();
		// Tokens before the angle token form the display name, which must be atoms or quoted
		// strings.
		for (int i = 0; i < atOffset; ++i)
			tokens.addItem(mailboxTokens.get_Item(i));

		checkAtoms(tokens);
	}

	/// <summary>
	/// Checks if word tokens are atoms only.
	/// </summary>
	private static void checkAtoms(List<AddressToken> wordTokens)
	{
		// Spaces in kind 0 text are replaced with '_' first, so a multi-word atom chunk passes
		// checkAtomText's space check while still facing the special-character and
		// control-character checks. Kinds 2 and 3 are accepted as they stand, and any other kind
		// fails: kind 1 escapes, kind 4 angle addresses and kind 5 bracketed runs.
		if (wordTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		for (AddressToken token : wordTokens)
		{
			switch (token.getKind())
			{
				case 0:
					checkAtomText(StringUtil.replaceChar(token.getValue(), ' ', '_'));
					break;

				case 2:
				case 3:
					break;

				default:
					// If token is neither atom nor quoted string than we
					// have illegal token for unquoted string
					AddressToken mailbox = new AddressToken(7, wordTokens);
					String s = StringUtil.format(StringDecoder.decode(new byte[] {}),
							new Object[] {StringDecoder.decode(new byte[] {}), mailbox.toString()});
					throw new FormatException(s);
			}
		}
	}

	/// <summary>
	/// Tokenizes address list.
	/// </summary>
	/// <param name="input">Address list.</param>
	/// <returns>List of tokens.</returns>
	private static List<AddressToken> tokenize(String input)
	{
		// Each match from encloseChars ends the plain chunk before it, which is trimmed and kept
		// as a kind 0 token if non-empty; the switch then handles the delimiter itself. '[', '"'
		// and '(' are handed to readEnclosed with kinds 5, 2 and 3, and it returns the index just
		// past the closing character, where scanning resumes.
		if (StringUtil.isNullOrEmpty(input))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		List<AddressToken> output = new List<AddressToken>();
		char[] encloseChars = new char[] {};

		// Starting from beginning of string till the end of it
		int chunkStart = 0;
		int offset = 0;
		while ((offset = StringUtil.indexOfAnyFrom(input, encloseChars, chunkStart)) >= 0)
		{
			if (offset > chunkStart)
			{
				String token = 
						StringUtil.trimChars(StringUtil.substring(input, chunkStart, offset - chunkStart), trimChars);
				if (!StringUtil.isNullOrEmpty(token))
					output.addItem(new AddressToken(0, token));
			}

			switch (input.charAt(offset))
			{
				case '[':
					chunkStart = readEnclosed(input, offset, 5, output);
					break;

				// A closing bracket or parenthesis met here has no opener, because readEnclosed
				// consumes matched ones.
				case ']':
				case ')':
					throw new FormatException(StringUtil.format(ExtendedPropertiesComparisonField$Appointment.get(""),
							new Object[] {StringDecoder.decode(new byte[] {}), input.charAt(offset)}));

				// An escape becomes a kind 1 token made of a decoded prefix plus the escaped
				// character, and scanning resumes two characters later.
				case '\\':
					// A backslash with nothing after it cannot escape anything.
					if (offset == input.length() - 1)
						throw new FormatException(ExtendedPropertiesComparisonField$Appointment.get(""));

					output.addItem(new AddressToken(1, 
							StringUtil.concat(new Object[] {StringDecoder.decode(new byte[] {}), input.charAt(offset + 1)})));
					chunkStart = offset + 2;
					break;

				case '(':
					chunkStart = readEnclosed(input, offset, 3, output);
					break;

				case '"':
					chunkStart = readEnclosed(input, offset, 2, output);
					break;

				// A space only separates plain chunks and produces no token of its own.
				case ' ':
					chunkStart = offset + 1;
					break;
			}
		}

		// Plain text after the last delimiter becomes the final kind 0 token.
		if (chunkStart < input.length())
		{
			String token = StringUtil.trimChars(StringUtil.substring(input, chunkStart, input.length() - chunkStart), 
					trimChars);
			if (!StringUtil.isNullOrEmpty(token))
				output.addItem(new AddressToken(0, token));
		}

		return output;
	}

	/// <summary>
	/// Generates enclosed group token according to speecified input, offest in it, enclosing group tokens and output
	/// array of tokens.
	/// </summary>
	/// <param name="input">Input token string.</param>
	/// <param name="start">Absolute offset of beginning of enclosed group, e.i. for open boundary char.</param>
	/// <param name="type">Type of enclosed group.</param>
	/// <param name="currTokenList">Output list of tokens.</param>
	/// <returns>Absolute offset in input sting right after the end of enclosed group.</returns>
	private static int readEnclosed(String input, int start, int type, List<AddressToken> currTokenList)
	{
		// Example with input "\"a\\\"b\" x" (a quote, a, backslash, quote, b, quote, space, x) and
		// start 0, type 2: the search from 1 finds the backslash at 2, flushes "a", emits a kind 1
		// token for the quote at 3, and moves chunkStart to 4. The next search finds the quote at
		// 5, nestLevel drops to 0, "b" is flushed, a kind 2 token wrapping the three inner tokens
		// is added, and 6 is returned. Only '(' raises nestLevel, so parentheses nest while quotes
		// and brackets close on their first unescaped closer.
		if (StringUtil.isNullOrEmpty(input))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		if ((start < 0) || (start >= input.length()))
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

		if (currTokenList == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		// Selects the set of characters the search stops at for each enclosure kind; any other
		// kind is a caller error.
		char[] enclosedChars;
		switch (type)
		{
			case 5:
				enclosedChars = new char[] {};
				break;

			case 2:
				enclosedChars = new char[] {
					'"',
					'\\'
				};
				break;

			case 3:
				enclosedChars = new char[] {};
				break;

			default:
				throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// Handle nesting
		int nestLevel = 1;
		int chunkStart = start + 1;
		int offset = start;
		List<AddressToken> enclosedTokens = new List<AddressToken>();
		// The search starts at start + 1, so any hit is at least 1 and the loop ends only when no
		// further character is found.
		while ((offset = StringUtil.indexOfAnyFrom(input, enclosedChars, offset + 1)) > 0)
		{
			// Escapes inside an enclosure work as they do in tokenize: flush the pending text,
			// then emit a kind 1 token for the next character.
			if (input.charAt(offset) == '\\')
			{
				if ((offset - chunkStart) > 0)
				{
					String token = 
							StringUtil.trimChars(StringUtil.substring(input, chunkStart, offset - chunkStart), 
									trimChars);
					if (!StringUtil.isNullOrEmpty(token))
						enclosedTokens.addItem(new AddressToken(0, token));
				}

				if (offset == input.length() - 1)
					throw new FormatException(StringDecoder.decode(new byte[] {}));

				enclosedTokens.addItem(new AddressToken(1, 
						StringUtil.concat(new Object[] {StringDecoder.decode(new byte[] {}), input.charAt(offset + 1)})));
				chunkStart = offset + 2;
				// Together with the + 1 in the search, this resumes scanning just after the
				// escaped character, so an escaped closer cannot end the run.
				offset++;
				continue;
			}

			switch (input.charAt(offset))
			{
				case '(':
					nestLevel++;
					break;

				case ']':
				case ')':
				case '"':
					nestLevel--;
					if (nestLevel == 0)
					{
						if ((offset - chunkStart) > 0)
						{
							String token = 
									StringUtil.trimChars(StringUtil.substring(input, chunkStart, offset - chunkStart), 
											trimChars);
							if (!StringUtil.isNullOrEmpty(token))
								enclosedTokens.addItem(new AddressToken(0, token));
						}

						// Carriage returns are rejected inside every enclosure kind before its
						// token is kept.
						checkNoCarriageReturn(enclosedTokens, type);
						// Parenthesised content is checked but not added to the output, so the
						// caller only resumes after it.
						if (type != 3)
							currTokenList.addItem(new AddressToken(type, enclosedTokens));

						return offset + 1;
					}

					break;

				// An opening bracket inside any enclosure is rejected outright.
				case '[':
					throw new FormatException(StringDecoder.decode(new byte[] {}));
			}
		}

		// Input ended before nestLevel reached 0; the message names enclosedChars[0].
		String token = StringUtil.format(StringDecoder.decode(new byte[] {}), 
				new Object[] {StringDecoder.decode(new byte[] {}), enclosedChars[0]});
		throw new FormatException(token);
	}

	/// <summary>
	/// Extract escaped angle brackets from token list. Escaped chunks of input 
	/// will not be checked using this function.
	/// </summary>
	/// <param name="tokens">List of tokens to process.</param>
	/// <returns>List of tokens.</returns>
	private static List<AddressToken> extractAngleAddress(IGenericList<AddressToken> tokens)
	{
		if (tokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		int currOffset = 0;
		int currentTokenIndex = 0;
		// startOffset is -1 while no '<' is open; endOffset is the scan position inside the
		// current token and, once a '>' is handled, the offset just past it.
		int startOffset = -1;
		int endOffset = 0;
		char[] angleChars = new char[] {
			'<',
			'>'
		};
		List<AddressToken> output = new List<AddressToken>();
		while (currentTokenIndex < tokens.size())
		{
			if (tokens.get_Item(currentTokenIndex).getKind() != 0)
			{
				currentTokenIndex++;
				continue;
			}

			if (endOffset < tokens.get_Item(currentTokenIndex).getValue().length())
			{
				startOffset = 
						StringUtil.indexOfAnyFrom(tokens.get_Item(currentTokenIndex).getValue(), angleChars, endOffset);
				if (startOffset >= 0)
				{
					// A '>' with no open '<' before it is rejected.
					if (tokens.get_Item(currentTokenIndex).getValue().charAt(startOffset) == '>')
					{
						String str = StringUtil.format(StringDecoder.decode(new byte[] {}), 
								new Object[] {StringDecoder.decode(new byte[] {}), '>'});
						throw new FormatException(str);
					}

					// Whole tokens between the last copy point and this one contain no angle
					// brackets and pass through as they are.
					while (currOffset < currentTokenIndex)
						output.addItem(tokens.get_Item(currOffset++));

					if (startOffset > endOffset)
					{
						String token = 
								StringUtil.trimChars(StringUtil.substring(
										tokens.get_Item(currentTokenIndex).getValue(), endOffset, startOffset - endOffset), trimChars);
						if (!StringUtil.isNullOrEmpty(token))
							output.addItem(new AddressToken(0, token));
					}

					endOffset = startOffset;
					// The matching '>' may be in a later token; non-kind-0 tokens on the way are
					// skipped here and are later copied whole into the address.
					while (currentTokenIndex < tokens.size())
					{
						if (tokens.get_Item(currentTokenIndex).getKind() != 0)
						{
							currentTokenIndex++;
							continue;
						}

						endOffset = 
								StringUtil.indexOfAnyFrom(tokens.get_Item(currentTokenIndex).getValue(), angleChars, endOffset + 1);
						if (endOffset < 0)
						{
							currentTokenIndex++;
							continue;
						}

						// A second '<' before the closing '>' is rejected, so angle sections
						// cannot nest.
						if (tokens.get_Item(currentTokenIndex).getValue().charAt(endOffset) == '<')
						{
							String str = StringDecoder.decode(new byte[] {});
							throw new FormatException(str);
						}

						List<AddressToken> rawTokens = new List<AddressToken>();
						// startOffset now points just past '<'. When the '>' is in a later token,
						// the address is built from the rest of the opening token, the tokens in
						// between and, with startOffset reset to 0, the start of the closing
						// token.
						++startOffset;
						if (currentTokenIndex > currOffset)
						{
							if (startOffset == 0)
							{
								rawTokens.addItem(tokens.get_Item(currOffset));
							}
							else
							{
								if (startOffset < tokens.get_Item(currOffset).getValue().length())
								{
									String token = 
											StringUtil.trimChars(StringUtil.substring(
													tokens.get_Item(currOffset).getValue(), startOffset, tokens.get_Item(currOffset).getValue().length()
															- startOffset), trimChars);
									if (!StringUtil.isNullOrEmpty(token))
										rawTokens.addItem(new AddressToken(0, token));
								}
							}

							currOffset++;
							while (currOffset < currentTokenIndex)
								rawTokens.addItem(tokens.get_Item(currOffset++));

							startOffset = 0;
						}

						String token = 
								StringUtil.trimChars(
										StringUtil.substring(tokens.get_Item(currentTokenIndex).getValue(), startOffset, endOffset - startOffset), trimChars);
						if (!StringUtil.isNullOrEmpty(token))
							rawTokens.addItem(new AddressToken(0, token));

						// Checks the bracketed content as an address with an optional route, then
						// wraps it as kind 4, the kind that AddressPartMatch looks for.
						parseGroupName(rawTokens);
						output.addItem(new AddressToken(4, rawTokens));

						// Moves past the '>' and closes the section; the continue rescans the same
						// token for another '<'.
						endOffset++;
						startOffset = -1;
						break;
					}

					continue;
				}
			}

			// No further '<' in this token: the text after the last '>' is emitted, and currOffset
			// moves past the token so that it is not copied again.
			if ((endOffset > 0) && (endOffset < tokens.get_Item(currOffset).getValue().length()))
			{
				String token = StringUtil.trimChars(StringUtil.substring(tokens.get_Item(currentTokenIndex).getValue(), 
						endOffset, tokens.get_Item(currentTokenIndex).getValue().length() - endOffset), trimChars);
				if (!StringUtil.isNullOrEmpty(token))
					output.addItem(new AddressToken(0, token));

				currOffset = currentTokenIndex + 1;
				endOffset = 0;
			}

			currentTokenIndex++;
		}

		// A positive startOffset after the scan means a '<' was left without its '>'.
		if (startOffset > 0)
		{
			String str = StringUtil.format(StringDecoder.decode(new byte[] {}), 
					new Object[] {StringDecoder.decode(new byte[] {}), '>'});
			throw new FormatException(str);
		}

		// Copies whatever remains after the last angle section: the tail of a partly used token,
		// then any whole tokens.
		if (currOffset < tokens.size())
		{
			if (endOffset > 0)
			{
				if (endOffset < tokens.get_Item(currOffset).getValue().length())
				{
					String token = 
							StringUtil.trimChars(
									StringUtil.substring(tokens.get_Item(currOffset).getValue(), endOffset + 1, tokens.get_Item(currOffset).getValue().length()
											- endOffset - 1), trimChars);
					if (!StringUtil.isNullOrEmpty(token))
						output.addItem(new AddressToken(0, token));
				}

				currOffset++;
			}

			while (currOffset < currentTokenIndex)
				output.addItem(tokens.get_Item(currOffset++));
		}

		return output;
	}

	/// <summary>
	/// Checks if ordered list of tokens doesn't contains token with carriage return character in its text.
	/// </summary>
	/// <param name="orderedTokens">List of token.</param>
	/// <param name="tokenType">Type of ordered tokens.</param>
	private static void checkNoCarriageReturn(IGenericEnumerable<AddressToken> orderedTokens, int tokenType)
	{
		// Only kind 0 text is inspected, since nested kinds were checked when they were built.
		// tokenType goes into the message to show which enclosure held the carriage return.
		if (orderedTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		for (AddressToken token : orderedTokens)
		{
			if (token.getKind() != 0)
				continue;

			for (int k = 0; k < token.getValue().length(); ++k)
			{
				if (token.getValue().charAt(k) == '\r')
				{
					String str = StringUtil.format(StringDecoder.decode(new byte[] {}), 
							new Object[] {StringDecoder.decode(new byte[] {}), tokenType});
					throw new FormatException(str);
				}
			}
		}
	}

	/// <summary>
	/// Parses array of word tokens representing group name. 
	/// </summary>
	/// <param name="groupNameTokens">Array of word tokens.</param>
	private static void parseGroupName(List<AddressToken> groupNameTokens)
	{
		// Parses the contents of an angle section: an optional route ending in ':', then a
		// local@domain address. A ':' at offset 0 does not count as a route end, and with no such
		// ':' the whole content must be local@domain.
		if (groupNameTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (groupNameTokens.size() < 1)
			return;

		for (int i = 0; i < groupNameTokens.size(); ++i)
		{
			if (groupNameTokens.get_Item(i).getKind() == 0)
			{
				int offset = StringUtil.indexOfCharAt(groupNameTokens.get_Item(i).getValue(), ':', 0);
				if (offset > 0)
				{
					// The route is every token before the one holding the ':', plus that token's
					// text before the ':'.
					List<AddressToken> routeTokens = new List<AddressToken>();
					for (int j = 0; j < i; ++j)
						routeTokens.addItem(groupNameTokens.get_Item(j));

					String token = 
							StringUtil.trimChars(StringUtil.substring(groupNameTokens.get_Item(i).getValue(), 0, offset), 
									trimChars);
					if (!StringUtil.isNullOrEmpty(token))
						routeTokens.addItem(new AddressToken(0, token));

					parseRoute(routeTokens);
					offset++;

					List<AddressToken> localAndDomain = new List<AddressToken>();
					if (offset < groupNameTokens.get_Item(i).getValue().length())
					{
						token = 
								StringUtil.trimChars(StringUtil.substringFrom(groupNameTokens.get_Item(i).getValue(), offset), 
										trimChars);
						if (!StringUtil.isNullOrEmpty(token))
							routeTokens.addItem(new AddressToken(0, token));
					}

					// The tokens after the one holding the ':' form the address; i runs to the
					// end, and the method returns after the check below.
					while (++i < groupNameTokens.size())
						localAndDomain.addItem(groupNameTokens.get_Item(i));

					// A route with no address after it is rejected.
					if (localAndDomain.size() < 1)
					{
						AddressToken ex = new AddressToken(4, groupNameTokens);
						String str = StringUtil.format(ErrorMessages.get(""), 
								new Object[] {StringDecoder.decode(new byte[] {}), ex.toString()});
						throw new FormatException(str);
					}

					parseLocalAndDomain(localAndDomain);
					return;
				}
			}
		}

		parseLocalAndDomain(groupNameTokens);
	}

	/// <summary>
	/// Parses array of word tokens representing a route. 
	/// </summary>
	/// <param name="routeTokens">Array of word tokens.</param>
	private static void parseRoute(List<AddressToken> routeTokens)
	{
		// The route must start with a kind 0 token beginning with '@'. Each segment that follows
		// an '@' is checked as a dotted domain, and an empty segment is rejected. comaOffset marks
		// where the current segment starts in token startOffset, just past the '@' before it.
		if (routeTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (routeTokens.size() < 1)
			throw new FormatException(StringDecoder.decode(new byte[] {}));

		if ((routeTokens.get_Item(0).getKind() != 0) || (routeTokens.get_Item(0).getValue().charAt(0) != '@'))
		{
			AddressToken tokens = new AddressToken(7, routeTokens);
			String str = StringUtil.format(StringDecoder.decode(new byte[] {}), 
					new Object[] {StringDecoder.decode(new byte[] {}), tokens.toString()});
			throw new FormatException(str);
		}

		// Starting the '@' search at 1 skips the leading '@' already checked above.
		int endOffset = 1;
		int comaOffset = 1;
		int startOffset = 0;
		int i = 0;
		while (i < routeTokens.size())
		{
			if (routeTokens.get_Item(i).getKind() != 0)
			{
				++i;
				continue;
			}

			endOffset = StringUtil.indexOfCharAt(routeTokens.get_Item(i).getValue(), '@', endOffset);
			if (endOffset >= 0)
			{
				List<AddressToken> pathTokens = new List<AddressToken>();
				if (startOffset < i)
				{
					if (comaOffset > 0)
					{
						if (comaOffset < routeTokens.get_Item(startOffset).getValue().length())
						{
							String token = 
									StringUtil.trimChars(StringUtil.substring(routeTokens.get_Item(startOffset).getValue(), comaOffset, 
											routeTokens.get_Item(startOffset).getValue().length() - comaOffset), trimChars);
							if (!StringUtil.isNullOrEmpty(token))
								pathTokens.addItem(new AddressToken(0, token));
						}

						startOffset++;
					}

					while (startOffset < i)
						pathTokens.addItem(routeTokens.get_Item(startOffset++));

					comaOffset = 0;
				}

				if (endOffset > 0)
				{
					String token = 
							StringUtil.trimChars(
									StringUtil.substring(routeTokens.get_Item(i).getValue(), endOffset, endOffset - comaOffset), trimChars);
					if (!StringUtil.isNullOrEmpty(token))
						pathTokens.addItem(new AddressToken(0, token));
				}

				if (pathTokens.size() < 1)
					throw new FormatException(StringDecoder.decode(new byte[] {}));

				validateDomainDots(pathTokens);
				// The next segment starts just past this '@', and the search resumes there in the
				// same token.
				comaOffset = ++endOffset;
				continue;
			}

			++i;
		}

		// The text after the last '@' is the final route domain, and it must be non-empty.
		List<AddressToken> localAndDomains = new List<AddressToken>();
		if (comaOffset > 0)
		{
			if (comaOffset < routeTokens.get_Item(startOffset).getValue().length())
			{
				String token = 
						StringUtil.trimChars(
								StringUtil.substring(routeTokens.get_Item(startOffset).getValue(), comaOffset, routeTokens.get_Item(startOffset).getValue()
										.length() - comaOffset), trimChars);
				if (!StringUtil.isNullOrEmpty(token))
					localAndDomains.addItem(new AddressToken(0, token));
			}

			startOffset++;
		}

		while (startOffset < i)
			localAndDomains.addItem(routeTokens.get_Item(startOffset++));

		if (localAndDomains.size() < 1)
			throw new FormatException(StringDecoder.decode(new byte[] {}));

		validateDomainDots(localAndDomains);
	}

	/// <summary>
	/// Parses and checks tokens for certain rules which, if broken, makes 
	/// emailAddress invalid.
	/// </summary>
	/// <param name="localAndDomainTokens">List of local and domain tokens.</param>
	private static void parseLocalAndDomain(List<AddressToken> localAndDomainTokens)
	{
		if (localAndDomainTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (localAndDomainTokens.size() < 1)
			throw new FormatException(ErrorMessages.get(""));

		// retrieve local and domain parts from mailbox. 
		AddressToken mailbox = new AddressToken(6, localAndDomainTokens);
		for (int wordTokenIdx = 0; wordTokenIdx < localAndDomainTokens.size(); ++wordTokenIdx)
		{
			if (localAndDomainTokens.get_Item(wordTokenIdx).getKind() != 0)
				continue;

			int atOffset = StringUtil.indexOfCharAt(localAndDomainTokens.get_Item(wordTokenIdx).getValue(), '@', 0);
			if (atOffset < 0)
				continue;

			List<AddressToken> tokens = new List<AddressToken>();
			for (int i = 0; i < wordTokenIdx; ++i)
				tokens.addItem(localAndDomainTokens.get_Item(i));

			if (atOffset > 0)
			{
				String token = 
						StringUtil.trimChars(StringUtil.substring(localAndDomainTokens.get_Item(wordTokenIdx).getValue(), 0, 
								atOffset), trimChars);
				if (!StringUtil.isNullOrEmpty(token))
					tokens.addItem(new AddressToken(0, token));
			}

			// Nothing before the '@', as in "@example.com", means an empty local part.
			if (tokens.size() < 1)
			{
				String str = StringUtil.format(ErrorMessages.get(""), 
						new Object[] {StringDecoder.decode(new byte[] {}), mailbox.toString()});
				throw new FormatException(str);
			}

			try
			{
				validateLocalDots(tokens);
			}
			catch (FormatException ex)
			{
				String str = 
						StringUtil.format(ErrorMessages.get(""), 
								new Object[] {StringDecoder.decode(new byte[] {}), mailbox.toString(), ex.getMessage()});
				throw new FormatException(str);
			}

			tokens = new List<AddressToken>();
			// The domain text after the '@' is added without trimming, unlike the other chunks in
			// this class.
			if (++atOffset < localAndDomainTokens.get_Item(wordTokenIdx).getValue().length())
			{
				String token = 
						StringUtil
								.substring(
										localAndDomainTokens.get_Item(wordTokenIdx).getValue(), atOffset, 
										localAndDomainTokens.get_Item(wordTokenIdx).getValue().length() - atOffset);
				if (!StringUtil.isNullOrEmpty(token))
				{
					tokens.addItem(new AddressToken(0, token));
				}
			}

			for (int i = ++wordTokenIdx; i < localAndDomainTokens.size(); ++i)
				tokens.addItem(localAndDomainTokens.get_Item(i));

			// Nothing after the '@', as in "john@", means an empty domain.
			if (tokens.size() < 1)
			{
				String str = StringUtil.format(ErrorMessages.get(""), 
						new Object[] {StringDecoder.decode(new byte[] {}), mailbox.toString()});
				throw new FormatException(str);
			}

			try
			{
				validateDomainDots(tokens);
			}
			catch (FormatException ex)
			{
				String str = 
						StringUtil.format(ErrorMessages.get(""), 
								new Object[] {StringDecoder.decode(new byte[] {}), mailbox.toString(), ex.getMessage()});
				throw new FormatException(str);
			}

			return;
		}

		// No kind 0 token contains an '@', so there is no address here.
		String str = StringUtil.format(ErrorMessages.get(""), 
				new Object[] {StringDecoder.decode(new byte[] {}), mailbox.toString()});
		throw new FormatException(str);
	}

	/// <summary>
	/// Validates array of word tokens for domain dots.
	/// </summary>
	/// <param name="domainTokens">Array of word tokens.</param>
	private static void validateDomainDots(IGenericList<AddressToken> domainTokens)
	{
		// Splits the domain at each '.' across kind 0 tokens and validates every element with
		// validateDomainPart. Example: "example.com" has its dot at 7, so "example" is checked and
		// the cursor moves to 8; no further dot is found, so "com" is checked as the last element.
		// A leading, trailing or doubled dot leaves an empty element, which throws.
		if (domainTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		int currTokenIndex = 0;
		int currTokenOffset = 0;
		int dotOffset = -1;
		int i = 0;

		while (i < domainTokens.size())
		{
			if (domainTokens.get_Item(i).getKind() != 0)
			{
				i++;
				continue;
			}

			dotOffset = StringUtil.indexOfCharAt(domainTokens.get_Item(i).getValue(), '.', dotOffset + 1);
			if (dotOffset < 0)
			{
				i++;
				continue;
			}

			List<AddressToken> domainElementTokens = new List<AddressToken>();

			// build and check domain element
			if (currTokenIndex < i)
			{
				// Takes the tail of the token where the previous element ended, then any whole
				// tokens up to the one holding the dot.
				if ((currTokenOffset >= 0) && (currTokenOffset < domainTokens.get_Item(currTokenIndex).getValue().length()))
				{
					String token = 
							StringUtil.trimChars(
									StringUtil.substring(domainTokens.get_Item(currTokenIndex).getValue(), 
											currTokenOffset, 
											domainTokens.get_Item(currTokenIndex).getValue().length() - currTokenOffset), 
									trimChars);
					if (!StringUtil.isNullOrEmpty(token))
						domainElementTokens.addItem(new AddressToken(0, token));
				}

				currTokenOffset = 0;
				for (currTokenIndex++; currTokenIndex < i; ++currTokenIndex)
					domainElementTokens.addItem(domainTokens.get_Item(currTokenIndex));
			}

			// A dot at offset 0 adds no text, so ".com" yields an empty first element.
			if (dotOffset > 0)
			{
				String token = StringUtil.trimChars(StringUtil.substring(domainTokens.get_Item(i).getValue(), currTokenOffset, 
						dotOffset - currTokenOffset), trimChars);
				if (!StringUtil.isNullOrEmpty(token))
					domainElementTokens.addItem(new AddressToken(0, token));
			}

			if (domainElementTokens.size() < 1)
				throw new FormatException(StringDecoder.decode(new byte[] {}));

			// validate thedomain element
			validateDomainPart(domainElementTokens);

			// at the end of the token the search goes on with the next token
			currTokenOffset = dotOffset + 1;
			// When the dot was the token's last character, the search moves to the next token from
			// its beginning.
			if (currTokenOffset == domainTokens.get_Item(i).getValue().length())
			{
				dotOffset = -1;
				i++;
			}
		}

		// The text after the final dot, or the whole list when there was no dot at all, is the
		// last element.
		List<AddressToken> mizTokens = new List<AddressToken>();
		if (currTokenOffset > 0)
		{
			if (currTokenOffset < domainTokens.get_Item(currTokenIndex).getValue().length())
			{
				String token = 
						StringUtil.trimChars(
								StringUtil.substring(domainTokens.get_Item(currTokenIndex).getValue(), currTokenOffset, 
										domainTokens.get_Item(currTokenIndex).getValue().length() - currTokenOffset), trimChars);
				if (!StringUtil.isNullOrEmpty(token))
					mizTokens.addItem(new AddressToken(0, token));
			}

			currTokenIndex++;
		}

		while (currTokenIndex < domainTokens.size())
			mizTokens.addItem(domainTokens.get_Item(currTokenIndex++));

		// if missing tokens were detected then tokens array is not valid
		if (mizTokens.size() < 1)
			throw new FormatException(StringDecoder.decode(new byte[] {}));

		validateDomainPart(mizTokens);
	}

	/// <summary>
	/// Validates array of word tokens for domain part.
	/// </summary>
	/// <param name="domainTokens">Array of word tokens.</param>
	private static void validateDomainPart(IGenericList<AddressToken> domainTokens)
	{
		// A single bracketed (kind 5) token is accepted whole as a domain element; otherwise every
		// token must be plain atom text.
		if (domainTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if ((domainTokens.size() == 1) && (domainTokens.get_Item(0).getKind() == 5))
			return;

		checkAtomTokens(domainTokens);
	}

	/// <summary>
	/// Validates array of word tokens for local part dots.
	/// </summary>
	/// <param name="localTokens">Array of word tokens.</param>
	private static void validateLocalDots(IGenericList<AddressToken> localTokens)
	{
		// Same splitting as validateDomainDots but for the local part, with each element going to
		// validateLocalPart. Example: "a.b" gives "a" and then "b", while "a..b" produces an empty
		// element between the dots and throws.
		if (localTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		int currTokenIndex = 0;
		int currTokenOffset = 0;
		int dotOffset = -1;
		int i = 0;

		while (i < localTokens.size())
		{
			if (localTokens.get_Item(i).getKind() != 0)
			{
				i++;
				continue;
			}

			dotOffset = StringUtil.indexOfCharAt(localTokens.get_Item(i).getValue(), '.', dotOffset + 1);
			if (dotOffset < 0)
			{
				i++;
				continue;
			}

			List<AddressToken> localElementTokens = new List<AddressToken>();

			// build and check local element
			if (currTokenIndex < i)
			{
				if ((currTokenOffset >= 0) && (currTokenOffset < localTokens.get_Item(currTokenIndex).getValue().length()))
				{
					String token = 
							StringUtil.trimChars(
									StringUtil.substring(localTokens.get_Item(currTokenIndex).getValue(), currTokenOffset, 
											localTokens.get_Item(currTokenIndex).getValue().length() - currTokenOffset), 
									trimChars);
					if (!StringUtil.isNullOrEmpty(token))
						localElementTokens.addItem(new AddressToken(0, token));
				}

				currTokenOffset = 0;
				for (currTokenIndex++; currTokenIndex < i; ++currTokenIndex)
					localElementTokens.addItem(localTokens.get_Item(currTokenIndex));
			}

			if (dotOffset > 0)
			{
				String token = 
						StringUtil.trimChars(
								StringUtil.substring(localTokens.get_Item(i).getValue(), currTokenOffset, dotOffset
										- currTokenOffset), trimChars);
				if (!StringUtil.isNullOrEmpty(token))
					localElementTokens.addItem(new AddressToken(0, token));
			}

			if (localElementTokens.size() < 1)
				throw new FormatException(ErrorMessages.get(""));

			// validate the local element
			validateLocalPart(localElementTokens);

			// at the end of the token the search goes on with the next token
			currTokenOffset = dotOffset + 1;
			if (currTokenOffset == localTokens.get_Item(i).getValue().length())
			{
				dotOffset = -1;
				i++;
			}
		}

		List<AddressToken> mizTokens = new List<AddressToken>();
		if (currTokenOffset > 0)
		{
			if (currTokenOffset < localTokens.get_Item(currTokenIndex).getValue().length())
			{
				String token = 
						StringUtil.trimChars(
								StringUtil.substring(localTokens.get_Item(currTokenIndex).getValue(), currTokenOffset, 
										localTokens.get_Item(currTokenIndex).getValue().length() - currTokenOffset), trimChars);
				if (!StringUtil.isNullOrEmpty(token))
					mizTokens.addItem(new AddressToken(0, token));
			}

			currTokenIndex++;
		}

		while (currTokenIndex < localTokens.size())
			mizTokens.addItem(localTokens.get_Item(currTokenIndex++));

		// if missing tokens were detected then tokens array is not valid
		if (mizTokens.size() < 1)
			throw new FormatException(ErrorMessages.get(""));

		validateLocalPart(mizTokens);
	}

	/// <summary>
	/// Validates array of word tokens for local part.
	/// </summary>
	/// <param name="localTokens">Array of word tokens.</param>
	private static void validateLocalPart(IGenericList<AddressToken> localTokens)
	{
		// A single quoted (kind 2) token is accepted whole as a local element; otherwise every
		// token must be plain atom text.
		if (localTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if ((localTokens.size() == 1) && (localTokens.get_Item(0).getKind() == 2))
			return;

		checkAtomTokens(localTokens);
	}

	/// <summary>
	/// Checks atom tokens (tokens which representing text)
	/// </summary>
	/// <param name="atomTokens">Ordered array of tokens.</param>
	private static void checkAtomTokens(IGenericEnumerable<AddressToken> atomTokens)
	{
		// Stricter than checkAtoms: quoted strings are rejected, and spaces are not replaced
		// first, so any space inside the text fails.
		if (atomTokens == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		for (AddressToken token : atomTokens)
		{
			if (token.getKind() != 0)
			{
				String str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {});
				throw new FormatException(str);
			}

			checkAtomText(token.getValue());
		}
	}

	/// <summary>
	/// Checks if text represented by attom token contains only valid characters of atom representation.
	/// </summary>
	/// <param name="atomText">Given atom text representation.</param>
	private static void checkAtomText(String atomText)
	{
		// Null or empty text passes. Otherwise, in order, the text fails on any character from
		// specialChars, on a space, or on any control character below U+0020, such as tab (9) or
		// CR (13).
		if (StringUtil.isNullOrEmpty(atomText))
			return;

		if (StringUtil.indexOfAny(atomText, specialChars) >= 0)
		{
			String str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {});
			throw new FormatException(str);
		}

		if (StringUtil.indexOfChar(atomText, ' ') >= 0)
		{
			String str = StringUtil.format(StringDecoder.decode(new byte[] {}), 
					new Object[] {StringDecoder.decode(new byte[] {})});
			throw new FormatException(str);
		}

		for (int k = 0; k < atomText.length(); ++k)
		{
			if (atomText.charAt(k) < ' ')
			{
				String str = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {});
				throw new FormatException(str);
			}
		}
	}

	/**
	 * Used by validateMailbox to find the angle-address (kind 4) token of an entry.
	 */
	private static class AddressPartMatch extends Predicate<AddressToken>
	{
		@Override
		public boolean invoke(AddressToken token)
		{
			return token.getKind() == 4;
		}
	}

	/**
	 * Used by validateMailbox to find any token other than kind 3 after the angle address.
	 */
	private static class SecondAddressPartMatch extends Predicate<AddressToken>
	{
		@Override
		public boolean invoke(AddressToken token)
		{
			return token.getKind() != 3;
		}
	}
}
