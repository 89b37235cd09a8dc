/*
 * Validates address header text and turns raw header fields into typed values. Validation runs in
 * stages. First, tokenize splits the trimmed text into TreeNode tokens: plain text, escapes,
 * quoted and bracketed. Next, extractAngleAddresses folds each <...> span into one node. Then
 * checkAddressTokens cuts the result at separators and passes each piece down through
 * checkMailbox, checkGlobalAddress, checkLocalPart and checkDomain to the atom checks. Rule
 * failures are raised as FormatException, which validateHeader turns into the returned message.
 * Parsing looks up the lowercased field name in the shared fieldTypes mapping and builds the
 * matching object, and formatValue turns values back into header text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/**
 * All members are static and no state changes between calls. The only shared data are the final
 * forbiddenChars, trimChars and fieldTypes values, so methods can be called in any order and from
 * any thread.
 */
class HeaderParser
{
	/** 
	 Checks if given string looks like a valid single email address. If it isn't valid, returns a human-friendly error message, otherwise returns null.
	 
	 @param header A string that should be validated.
	 @return Returns an error message if header is invalid, otherwise returns null.
	*/
	static String validateSingleAddress(String header)
	{
		// Passing false makes checkAddressTokens stop after the first separator it acts on. Any
		// further non-empty text then raises the "can contain only a single email address" error.
		return validateHeader(header, false);
	}
	
	/** 
	 Checks if given string looks like a valid address list (which can contain either single or multiple addresses). If it isn't valid, returns a human-friendly error message, otherwise returns null.
	 
	 @param header A string that should be validated.
	 @return Returns an error message if header is invalid, otherwise returns null.
	*/
	static String validateAddressList(String header)
	{
		// Passing true lets checkAddressTokens keep splitting at ',', ';' and ':', so several
		// mailboxes and groups are accepted.
		return validateHeader(header, true);
	}
	
	/**
	 * The order of steps matters. Bracket and quote tokens must exist before angle spans are
	 * folded, and angle spans must be folded before separators are searched, so separators inside
	 * quotes or <...> are never split on.
	 */
	private static String validateHeader(String header, boolean isAddressList)
	{
		if (StringExtensions.isNullOrEmpty(header))
		{
			// A null or empty argument is a caller error and is thrown. Text that only trims to
			// empty is reported as a validation message instead.
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		String trimmedHeader = StringExtensions.trim(header, trimChars);
		if (StringExtensions.isNullOrEmpty(trimmedHeader))
		{
			return StringExtensions.Format("{0} header is empty.", new Object[]{EncodedStrings.decode(new byte[]{})});
		}
		
		try
		{
			// tokenize and extractAngleAddresses can themselves throw FormatException for unpaired
			// brackets or quotes, which is why they sit inside the try.
			IGenericList<TreeNode> tokenz = tokenize(trimmedHeader);
			checkAddressTokens(extractAngleAddresses(tokenz), isAddressList);
		}
		catch (FormatException fmt)
		{
			// Only FormatException becomes a message. Argument exceptions from the helpers still
			// propagate to the caller.
			return fmt.getMessage();
		}
		
		return null;
	}
	
	// Splits the tokens at ',', ';' and ':' and validates every mailbox and group found.
	private static void checkAddressTokens(IGenericList<TreeNode> tokens_, boolean isList)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		boolean isGroup = false;
		int subListStart = 0, subListEnd = 0, i = 0, next = -1;
		char[] cc = new char[]{',', ';', ':'};
		while (i < tokens_.size())
		{
			// Quoted, escaped, bracketed and angle tokens are never split, so a separator inside
			// them is ignored.
			if (tokens_.get_Item(i).getType() != 0)
			{
				i++;
				continue;
			}
			// The search resumes one character after the previous separator in the same token. A
			// miss sets next to -1, so the search in the following token starts at 0.
			next = StringExtensions.indexOfAny(tokens_.get_Item(i).getValue(), cc, next + 1);
			if (next < 0)
			{
				i++;
				continue;
			}
			
			List<TreeNode> subList = new List<TreeNode>();
			// The pending piece spans earlier tokens: it takes the rest of token subListEnd from
			// subListStart, then every whole token up to i.
			if (subListEnd < i)
			{
				if (subListStart > 0)
				{
					if (subListStart < tokens_.get_Item(subListEnd).getValue().length())
					{
						String sub = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListEnd).getValue(), subListStart, tokens_.get_Item(subListEnd).getValue().length() - subListStart), trimChars);
						if (!StringExtensions.isNullOrEmpty(sub))
						{
							subList.addItem(new TreeNode(0, sub));
						}
					}
					subListEnd++;
				}
				for (; subListEnd < i; subListEnd++)
				{
					subList.addItem(tokens_.get_Item(subListEnd));
				}
				subListStart = 0;
			}
			// Text of token i before the separator closes the piece. Trimmed empty text adds no
			// node.
			if (next > subListStart)
			{
				String sub = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), subListStart, next - subListStart), trimChars);
				if (!StringExtensions.isNullOrEmpty(sub))
				{
					subList.addItem(new TreeNode(0, sub));
				}
			}
			
			switch (tokens_.get_Item(i).getValue().charAt(next))
			{
				case ',':
				case ';':
					subListStart = next + 1;
					if (subList.size() < 1)
					{
						// An empty piece, as in ",," or a leading ',', is skipped. The continue
						// rescans the same token from next, so it does not count as the one
						// address allowed in single mode.
						continue;
					}
					checkMailbox(subList);
					break;
				
				// Text before ':' is a group display name and must pass as a phrase. Members are
				// then gathered up to the next ';', which is the only separator searched for
				// inside the group.
				case ':':
					checkPhrases(subList);
					
					subListStart = next + 1;
					subListEnd = i;
					// If ':' was the last character of its token, scanning moves to the start of
					// the next token.
					if (subListStart == tokens_.get_Item(i).getValue().length())
					{
						subListStart = 0;
						next = -1;
						i++;
					}
					for (; i < tokens_.size(); i++)
					{
						if (tokens_.get_Item(i).getType() != 0)
						{
							i++;
							continue;
						}
						next = StringExtensions.indexOf(tokens_.get_Item(i).getValue(), ";", next + 1);
						if (next >= 0)
						{
							List<TreeNode> subList1 = new List<TreeNode>();
							if (subListEnd < i)
							{
								if (subListStart > 0)
								{
									if (subListStart < tokens_.get_Item(subListEnd).getValue().length())
									{
										String sub = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListEnd).getValue(), subListStart, tokens_.get_Item(subListEnd).getValue().length() - subListStart), trimChars);
										if (!StringExtensions.isNullOrEmpty(sub))
										{
											subList1.addItem(new TreeNode(0, sub));
										}
									}
									subListEnd++;
								}
								for (; subListEnd < i; subListEnd++)
								{
									subList1.addItem(tokens_.get_Item(subListEnd));
								}
								subListStart = 0;
							}
							if (next > subListStart)
							{
								String sub = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), subListStart, next - subListStart), trimChars);
								if (!StringExtensions.isNullOrEmpty(sub))
								{
									subList1.addItem(new TreeNode(0, sub));
								}
							}
							if (subList1.size() > 0)
							{
								// Group members are checked recursively in list mode, so a group
								// may hold several mailboxes even when the header allows a single
								// address.
								checkAddressTokens(subList1, true);
							}
							subListStart = next + 1;
							// isGroup marks that the group was closed by ';'. It also feeds the
							// single-address tail check after the loop.
							isGroup = true;
							break;
						}
					}
					// No ';' was found in any remaining token, so the group is unterminated.
					if (!isGroup)
					{
						TreeNode group = new TreeNode(7, subList);
						throw new FormatException(StringExtensions.Format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.", new Object[]{}));
					}
					break;
			}
			if (!isList)
			{
				isGroup = true;
				break;
			}
		}
		// Everything after the last separator is collected the same way as a piece, and is checked
		// as one final mailbox.
		List<TreeNode> tail = new List<TreeNode>();
		if (subListStart > 0)
		{
			if (subListStart < tokens_.get_Item(subListEnd).getValue().length())
			{
				String sub = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListEnd).getValue(), subListStart, tokens_.get_Item(subListEnd).getValue().length() - subListStart), trimChars);
				if (!StringExtensions.isNullOrEmpty(sub))
				{
					tail.addItem(new TreeNode(0, sub));
				}
			}
			subListEnd++;
		}
		for (; subListEnd < tokens_.size(); subListEnd++)
		{
			tail.addItem(tokens_.get_Item(subListEnd));
		}
		if (tail.size() > 0)
		{
			if (!isList && isGroup)
			{
				throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
			}
			checkMailbox(tail);
		}
	}
	
	/**
	 * A mailbox is either bare text or a display phrase followed by one angle address. The first
	 * type-4 token (produced by extractAngleAddresses) decides which form applies.
	 */
	private static void checkMailbox(List<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (tokens_.size() < 1)
		{
			return;
		}
		
		int i = tokens_.findIndex(new Predicate()
			{
				public boolean matches(TreeNode token)
				{
					return token.getType() == 4;
				}
				
				@Override
				public boolean invoke(Object obj)
				{
					return matches((TreeNode)obj);
				}
			});
		
		// Built only so toString can show the whole mailbox in error messages.
		TreeNode tree = new TreeNode(6, tokens_);
		if (i < 0)
		{
			try
			{
				checkGlobalAddress(tokens_);
				return;
			}
			catch (FormatException e)
			{
				try
				{
					checkPhrases(tokens_);
					return;
				}
				catch (FormatException fmt)
				{
					throw new FormatException(StringExtensions.Format("{0} header contains invalid address \"{1}\": {2}", new Object[]{EncodedStrings.decode(new byte[]{}), tree.toString(), fmt.getMessage()}));
				}
			}
		}
		// Any token after the angle address that is not type 3 is rejected. Comments are validated
		// by readEnclosed but not kept as tokens, so in practice nothing may follow the '>'.
		if (tokens_.findIndex(i + 1, new Predicate()
			{
				public boolean matches(TreeNode token)
				{
					return token.getType() != 3;
				}
				
				@Override
				public boolean invoke(Object obj)
				{
					return matches((TreeNode)obj);
				}
			}) > 0)
		{
			throw new FormatException(StringExtensions.Format("{0} header contains invalid address \"{1}\": {2}", new Object[]{EncodedStrings.decode(new byte[]{}), tree.toString(), "phrase can't be placed after global address."}));
		}
		
		// Tokens before the angle address form the display name and are checked as a phrase.
		List<TreeNode> phrases = new List<TreeNode>();
		for (int j = 0; j < i; j++)
		{
			phrases.addItem(tokens_.get_Item(j));
		}
		
		checkPhrases(phrases);
	}
	
	/**
	 * Plain text is checked as atoms with spaces turned into '_', so "John Smith" is checked as
	 * "John_Smith" and passes the space rule in checkAtomText. Quoted strings (2) and comments (3)
	 * are accepted whole. Escapes, angle addresses and bracket literals are rejected in a phrase.
	 */
	private static void checkPhrases(List<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		for (TreeNode i : tokens_)
		{
			switch (i.getType())
			{
				case 0:
					checkAtomText(StringExtensions.replace(i.getValue(), ' ', '_'));
					break;
				case 2:
				case 3:
					break;
				default:
					TreeNode errorNode = new TreeNode(7, tokens_);
					throw new FormatException(StringExtensions.Format("{0} address contains invalid phrase \"{1}\".", new Object[]{EncodedStrings.decode(new byte[]{}), errorNode.toString()}));
			}
		}
	}
	
	/**
	 * Each delimiter match in cc ends a plain-text run, which becomes a type-0 token after
	 * trimming. The switch then handles the delimiter, and x moves past whatever it consumed.
	 */
	private static List<TreeNode> tokenize(String address_)
	{
		if (StringExtensions.isNullOrEmpty(address_))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		char[] cc = new char[]{};
		int x = 0, next;
		List<TreeNode> tokens_ = new List<TreeNode>();
		while ((next = StringExtensions.indexOfAny(address_, cc, x)) >= 0)
		{
			if (next > x)
			{
				String text = StringExtensions.trim(StringExtensions.substring(address_, x, next - x), trimChars);
				if (!StringExtensions.isNullOrEmpty(text))
				{
					tokens_.addItem(new TreeNode(0, text));
				}
			}
			switch (address_.charAt(next))
			{
				// A space only ends the current word, so words become separate type-0 tokens.
				case ' ':
					x = next + 1;
					break;
				
				// An escape becomes a type-1 token holding the backslash and the next character. x
				// skips both, so the escaped character is never read as a delimiter.
				case '\\':
					if (next == address_.length() - 1)
					{
						throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
					}
					tokens_.addItem(new TreeNode(1, StringExtensions.concat(new Object[]{"\\", Character.valueOf(address_.charAt(next + 1))})));
					x = next + 2;
					break;
				
				case '"':
					// readEnclosed adds the quoted, bracketed or comment node itself and returns
					// the index just past the closing character.
					x = readEnclosed(address_, next, 2, tokens_);
					break;
				
				case '[':
					x = readEnclosed(address_, next, 5, tokens_);
					break;
				
				// A closing ']' or ')' reached here had no opener, since readEnclosed consumes the
				// paired ones.
				case ']':
				case ')':
					throw new FormatException(StringExtensions.Format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{EncodedStrings.decode(new byte[]{}), Character.valueOf(address_.charAt(next))}));
				
				case '(':
					x = readEnclosed(address_, next, 3, tokens_);
					break;
				
			}
		}
		// Text after the last delimiter would otherwise be lost.
		if (x < address_.length())
		{
			String text = StringExtensions.trim(StringExtensions.substring(address_, x, address_.length() - x), trimChars);
			if (!StringExtensions.isNullOrEmpty(text))
			{
				tokens_.addItem(new TreeNode(0, text));
			}
		}
		return tokens_;
	}
	
	/**
	 * Reads from the opening character at index up to its matching closer, and returns the index
	 * after that closer. index1 starts at the opener while index moves to the first inner
	 * character, and open counts nesting depth. Inner text becomes type-0 parts and escapes become
	 * type-1 parts. An unknown type throws InvalidEnumArgumentException.
	 */
	private static int readEnclosed(String text, int index, int type, List<TreeNode> tokens_)
	{
		if (StringExtensions.isNullOrEmpty(text))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		if (index < 0 || index >= text.length())
		{
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
		}
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		int open = 1, index1 = index++;
		char[] allowed = null;
		switch (type)
		{
			case 2:
				allowed = new char[]{'"', '\\'};
				break;
				
			case 5:
				allowed = new char[]{};
				break;
				
			case 3:
				allowed = new char[]{};
				break;
			default:
				throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		List<TreeNode> parts = new List<TreeNode>();
		// Searching from index1 + 1 means any hit is above zero, so the loop ends only when no
		// further character from allowed is found. That case is the unpaired error at the end.
		while ((index1 = StringExtensions.indexOfAny(text, allowed, index1 + 1)) > 0)
		{
			// Text before the escape is saved first, so parts stay in source order.
			if (text.charAt(index1) == '\\')
			{
				if (index1 - index > 0)
				{
					String q = StringExtensions.trim(StringExtensions.substring(text, index, index1 - index), trimChars);
					if (!StringExtensions.isNullOrEmpty(q))
					{
						parts.addItem(new TreeNode(0, q));
					}
				}
				if (index1 == text.length() - 1)
				{
					throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
				}
				// The pre-increment moves index1 onto the escaped character so it is stored and
				// then skipped. Example a\"b inside quotes gives parts "a", \" and "b", and the
				// quote does not close the string.
				parts.addItem(new TreeNode(1, StringExtensions.concat(new Object[]{"\\", Character.valueOf(text.charAt(++index1))})));
				index = index1 + 1;
				continue;
			}
			switch (text.charAt(index1))
			{
				case ')':
				case '"':
				case ']':
					// Each closer lowers the depth and each '(' raises it. Example "(a (b) c)"
					// goes 1, 2, 1, 0 and ends at the last ')'.
					if (--open == 0)
					{
						if (index1 - index > 0)
						{
							String q = StringExtensions.trim(StringExtensions.substring(text, index, index1 - index), trimChars);
							if (!StringExtensions.isNullOrEmpty(q))
							{
								parts.addItem(new TreeNode(0, q));
							}
						}
						// Carriage returns are rejected inside every enclosed kind before the node
						// is kept.
						checkNoCarriageReturn(parts, type);
						// comments are validated but not kept as tokens
						if (type != 3)
						{
							tokens_.addItem(new TreeNode(type, parts));
						}
						return ++index1;
					}
					continue;
				
				case '[':
					// Square brackets may not nest.
					throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
				
				case '(':
					open++;
					continue;
				
				default:
					continue;
			}
		}
		
		throw new FormatException(StringExtensions.Format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{EncodedStrings.decode(new byte[]{}), Character.valueOf(allowed[0])}));
	}
	
	/**
	 * Replaces each <...> span with a type-4 node holding the validated content between the
	 * brackets, and copies the text and tokens outside the spans in order. subListStart is the
	 * first token not yet copied, subListEnd is the character offset in token i where scanning
	 * resumes, and open is the position of the current '<' or -1.
	 */
	private static List<TreeNode> extractAngleAddresses(IGenericList<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		
		int subListStart = 0, subListEnd = 0, i = 0, open = -1;
		char[] cc = new char[]{'<', '>'};
		List<TreeNode> list = new List<TreeNode>();
		while (i < tokens_.size())
		{
			if (tokens_.get_Item(i).getType() != 0)
			{
				i++;
				continue;
			}
			if (subListEnd < tokens_.get_Item(i).getValue().length() && (open = StringExtensions.indexOfAny(tokens_.get_Item(i).getValue(), cc, subListEnd)) >= 0)
			{
				// A '>' seen before any '<' has no opener.
				if (tokens_.get_Item(i).getValue().charAt(open) == '>')
				{
					throw new FormatException(StringExtensions.Format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{EncodedStrings.decode(new byte[]{}), Character.valueOf('>')}));
				}
				
				for (; subListStart < i; subListStart++)
				{
					list.addItem(tokens_.get_Item(subListStart));
				}
				
				// Text of the same token before '<' stays outside the angle node, for example a
				// display name.
				if (open > subListEnd)
				{
					String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), subListEnd, open - subListEnd), trimChars);
					if (!StringExtensions.isNullOrEmpty(q))
					{
						list.addItem(new TreeNode(0, q));
					}
				}
				
				subListEnd = open;
				// The matching '>' may lie in a later token. Non-text tokens between them are
				// skipped here and copied in below.
				for (; i < tokens_.size(); i++)
				{
					if (tokens_.get_Item(i).getType() != 0)
					{
						continue;
					}
					subListEnd = StringExtensions.indexOfAny(tokens_.get_Item(i).getValue(), cc, subListEnd + 1);
					if (subListEnd >= 0)
					{
						// A second '<' before the closing '>' is rejected.
						if (tokens_.get_Item(i).getValue().charAt(subListEnd) == '<')
						{
							throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
						}
						
						List<TreeNode> list1 = new List<TreeNode>();
						// Moves past '<' so its character is excluded from the content.
						open++;
						// When '>' lies in a later token, the content starts with the remainder of
						// the '<' token, then takes every token in between. open is reset to 0 so
						// the closing token contributes from its start.
						if (i > subListStart)
						{
							if (open == 0)
							{
								list1.addItem(tokens_.get_Item(subListStart));
							}
							else if (open < tokens_.get_Item(subListStart).getValue().length())
							{
								String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListStart).getValue(), open, tokens_.get_Item(subListStart).getValue().length() - open), trimChars);
								if (!StringExtensions.isNullOrEmpty(q))
								{
									list1.addItem(new TreeNode(0, q));
								}
							}
							
							for (++subListStart; subListStart < i; subListStart++)
							{
								list1.addItem(tokens_.get_Item(subListStart));
							}
							open = 0;
						}
						
						String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), open, subListEnd - open), trimChars);
						if (!StringExtensions.isNullOrEmpty(q))
						{
							list1.addItem(new TreeNode(0, q));
						}
						
						// The bracket content must be an optional route plus an addr-spec before
						// the node is kept.
						checkGroupSyntax(list1);
						list.addItem(new TreeNode(4, list1));
						// Scanning resumes after '>' in the same token, and open = -1 marks the
						// span closed. The outer continue keeps i unchanged so further '<' in that
						// token are found.
						subListEnd++;
						open = -1;
						break;
					}
				}
				continue;
			}
			// Text after a closed '>' in this token is added as plain text, and copying restarts
			// at the next token.
			if (subListEnd > 0 && subListEnd < tokens_.get_Item(subListStart).getValue().length())
			{
				String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), subListEnd, tokens_.get_Item(i).getValue().length() - subListEnd), trimChars);
				if (!StringExtensions.isNullOrEmpty(q))
				{
					list.addItem(new TreeNode(0, q));
				}
				subListStart = i + 1;
				subListEnd = 0;
			}
			i++;
		}
		
		// A '<' left unclosed keeps open at its index, and a positive index is reported here.
		if (open > 0)
		{
			throw new FormatException(StringExtensions.Format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{EncodedStrings.decode(new byte[]{}), Character.valueOf('>')}));
		}
		// Tokens after the last angle span are copied unchanged, skipping the '>' character if it
		// opens the first of them.
		if (subListStart < tokens_.size())
		{
			if (subListEnd > 0)
			{
				if (subListEnd < tokens_.get_Item(subListStart).getValue().length())
				{
					String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListStart).getValue(), subListEnd + 1, tokens_.get_Item(subListStart).getValue().length() - subListEnd - 1), trimChars);
					if (!StringExtensions.isNullOrEmpty(q))
					{
						list.addItem(new TreeNode(0, q));
					}
				}
				subListStart++;
			}
			for (; subListStart < i; subListStart++)
			{
				list.addItem(tokens_.get_Item(subListStart));
			}
		}
		return list;
	}
	
	/**
	 * Only plain-text parts are inspected. Escaped characters sit in type-1 nodes and are not
	 * checked. The numeric type is put into the message.
	 */
	private static void checkNoCarriageReturn(IGenericEnumerable<TreeNode> text, int type)
	{
		if (text == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		for (TreeNode i : text)
		{
			if (i.getType() == 0)
			{
				for (int j = 0; j < i.getValue().length(); j++)
				{
					if (i.getValue().charAt(j) == (char)0x0D)
					{
						throw new FormatException(StringExtensions.Format("{0} address is invalid: {1} can't contain CR char.", new Object[]{EncodedStrings.decode(new byte[]{}), Integer.valueOf(type)}));
					}
				}
			}
		}
	}
	
	private static void checkGroupSyntax(List<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (tokens_.size() < 1)
		{
			return;
		}
		char symbol = ':';
		for (int i = 0; i < tokens_.size(); i++)
		{
			if (tokens_.get_Item(i).getType() != 0)
			{
				continue;
			}
			
			int open = StringExtensions.indexOfChar(tokens_.get_Item(i).getValue(), symbol, 0);
			// A ':' at position 0 gives an empty route, so that token is passed over instead.
			if (open <= 0)
			{
				continue;
			}
			
			List<TreeNode> parts = new List<TreeNode>();
			for (int j = 0; j < i; j++)
			{
				parts.addItem(tokens_.get_Item(j));
			}
			String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), 0, open), trimChars);
			if (!StringExtensions.isNullOrEmpty(q))
			{
				parts.addItem(new TreeNode(0, q));
			}
			
			checkRoute(parts);
			List<TreeNode> parts_ = new List<TreeNode>();
			if (++open < tokens_.get_Item(i).getValue().length())
			{
				q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), open), trimChars);
				if (!StringExtensions.isNullOrEmpty(q))
				{
					parts_.addItem(new TreeNode(0, q));
				}
			}
			
			for (i++; i < tokens_.size(); i++)
			{
				parts_.addItem(tokens_.get_Item(i));
			}
			
			// A route must be followed by an address.
			if (parts_.size() < 1)
			{
				TreeNode tree = new TreeNode(4, tokens_);
				throw new FormatException(StringExtensions.Format("{0} address is invalid: a global address is expected after ':' character in {1}.", new Object[]{EncodedStrings.decode(new byte[]{}), tree.toString()}));
			}
			
			checkGlobalAddress(parts_);
			return;
		}
		
		checkGlobalAddress(tokens_);
	}
	
	private static void checkRoute(List<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (tokens_.size() < 1)
		{
			throw new FormatException("At least 1 domain is expected in the route before ':' character.");
		}
		
		// The first token must be plain text beginning with '@'.
		if (tokens_.get_Item(0).getType() != 0 || tokens_.get_Item(0).getValue().charAt(0) != '@')
		{
			TreeNode tree = new TreeNode(7, tokens_);
			
			throw new FormatException(StringExtensions.Format("{0} address contains invalid route \"{1}\": domain should start with '@' character.", new Object[]{EncodedStrings.decode(new byte[]{}), tree.toString()}));
		}
		
		int subListStart = 0, i = 1, open = 1, mark = 0;
		
		while (mark < tokens_.size())
		{
			if (tokens_.get_Item(mark).getType() != 0)
			{
				mark++;
				continue;
			}
			
			open = StringExtensions.indexOfChar(tokens_.get_Item(mark).getValue(), '@', open);
			if (open >= 0)
			{
				List<TreeNode> parts = new List<TreeNode>();
				// A domain that continues across tokens takes the rest of its first token from
				// offset i plus any whole tokens in between.
				if (subListStart < mark)
				{
					if (i > 0)
					{
						if (i < tokens_.get_Item(subListStart).getValue().length())
						{
							String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListStart).getValue(), i, tokens_.get_Item(subListStart).getValue().length() - i), trimChars);
							if (!StringExtensions.isNullOrEmpty(q))
							{
								parts.addItem(new TreeNode(0, q));
							}
						}
						subListStart++;
					}
					for (; subListStart < mark; subListStart++)
					{
						parts.addItem(tokens_.get_Item(subListStart));
					}
					i = 0;
				}
				if (open > 0)
				{
					String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(mark).getValue(), i, open - i), trimChars);
					if (!StringExtensions.isNullOrEmpty(q))
					{
						parts.addItem(new TreeNode(0, q));
					}
				}
				
				if (parts.size() < 1)
				{
					throw new FormatException("\"{0}\" address contains invalid route.");
				}
				
				checkDomain(parts);
				// The next domain text starts just after the '@' found. The same token is searched
				// again from there.
				i = ++open;
				continue;
			}
			mark++;
		}
		
		// The last domain runs from the final '@' to the end and must not be empty.
		List<TreeNode> parts_ = new List<TreeNode>();
		if (i > 0)
		{
			if (i < tokens_.get_Item(subListStart).getValue().length())
			{
				String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListStart).getValue(), i, tokens_.get_Item(subListStart).getValue().length() - i), trimChars);
				if (!StringExtensions.isNullOrEmpty(q))
				{
					parts_.addItem(new TreeNode(0, q));
				}
			}
			subListStart++;
		}
		for (; subListStart < mark; subListStart++)
		{
			parts_.addItem(tokens_.get_Item(subListStart));
		}
		
		if (parts_.size() < 1)
		{
			throw new FormatException("\"{0}\" address contains invalid route.");
		}
		
		checkDomain(parts_);
	}
	
	private static void checkGlobalAddress(List<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (tokens_.size() < 1)
		{
			throw new FormatException("\"{0}\" address contains empty global address.");
		}
		
		List<TreeNode> parts;
		TreeNode tree = new TreeNode(6, tokens_);
		
		for (int i = 0; i < tokens_.size(); i++)
		{
			if (tokens_.get_Item(i).getType() != 0)
			{
				continue;
			}
			int at = StringExtensions.indexOfChar(tokens_.get_Item(i).getValue(), '@', 0);
			if (at < 0)
			{
				continue;
			}
			
			parts = new List<TreeNode>();
			for (int j = 0; j < i; j++)
			{
				parts.addItem(tokens_.get_Item(j));
			}
			if (at > 0)
			{
				String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), 0, at), trimChars);
				if (!StringExtensions.isNullOrEmpty(q))
				{
					parts.addItem(new TreeNode(0, q));
				}
			}
			
			if (parts.size() < 1)
			{
				throw new FormatException(StringExtensions.Format("{0} header contains invalid address \"{1}\": local-part is not specified", new Object[]{EncodedStrings.decode(new byte[]{}), tree.toString()}));
			}
			try
			{
				checkLocalPart(parts);
			}
			catch (FormatException f)
			{
				throw new FormatException(StringExtensions.Format("{0} header contains invalid address \"{1}\": {2}", new Object[]{EncodedStrings.decode(new byte[]{}), tree.toString(), f.getMessage()}));
			}
			
			List<TreeNode> parts_ = new List<TreeNode>();
			// Unlike other splits, the domain text after '@' is not trimmed, so trimChars at its
			// start reach checkDomain.
			if (++at < tokens_.get_Item(i).getValue().length())
			{
				String q = StringExtensions.substring(tokens_.get_Item(i).getValue(), at, tokens_.get_Item(i).getValue().length() - at);
				if (!StringExtensions.isNullOrEmpty(q))
				{
					parts_.addItem(new TreeNode(0, q));
				}
			}
			for (++i; i < tokens_.size(); i++)
			{
				parts_.addItem(tokens_.get_Item(i));
			}
			
			if (parts_.size() < 1)
			{
				throw new FormatException(StringExtensions.Format("{0} header contains invalid address \"{1}\": domain is not specified", new Object[]{EncodedStrings.decode(new byte[]{}), tree.toString()}));
			}
			try
			{
				checkDomain(parts_);
			}
			catch (FormatException f)
			{
				throw new FormatException(StringExtensions.Format("{0} header contains invalid address \"{1}\": {2}", new Object[]{EncodedStrings.decode(new byte[]{}), tree.toString(), f.getMessage()}));
			}
			return;
		}
		
		// No plain-text token contained '@'.
		throw new FormatException(StringExtensions.Format("{0} header contains invalid address \"{1}\": '@' character is missing.", new Object[]{EncodedStrings.decode(new byte[]{}), tree.toString()}));
	}
	
	/**
	 * Splits the domain at each '.' into labels and checks each one with checkDomainAtoms. Example
	 * "a.b.c" gives "a" (dot at 1), "b" (dot at 3), then the tail "c". An empty label from "a..b",
	 * ".a" or "a." raises "Subdomain is not specified."
	 */
	private static void checkDomain(IGenericList<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		int subListStart = 0, subListEnd = 0, i = 0, open = -1;
		List<TreeNode> parts;
		while (i < tokens_.size())
		{
			if (tokens_.get_Item(i).getType() != 0)
			{
				i++;
				continue;
			}
			// Searches the same token again after the previous dot. open returns to -1 when moving
			// on, so the next token is searched from 0.
			open = StringExtensions.indexOfChar(tokens_.get_Item(i).getValue(), '.', open + 1);
			if (open < 0)
			{
				i++;
				continue;
			}
			
			parts = new List<TreeNode>();
			// A label that started in an earlier token takes the rest of that token from
			// subListEnd plus the whole tokens before i.
			if (subListStart < i)
			{
				if (subListEnd >= 0 && subListEnd < tokens_.get_Item(subListStart).getValue().length())
				{
					String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListStart).getValue(), subListEnd, tokens_.get_Item(subListStart).getValue().length() - subListEnd), trimChars);
					if (!StringExtensions.isNullOrEmpty(q))
					{
						parts.addItem(new TreeNode(0, q));
					}
				}
				subListEnd = 0;
				
				for (++subListStart; subListStart < i; subListStart++)
				{
					parts.addItem(tokens_.get_Item(subListStart));
				}
			}
			if (open > 0)
			{
				String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), subListEnd, open - subListEnd), trimChars);
				if (!StringExtensions.isNullOrEmpty(q))
				{
					parts.addItem(new TreeNode(0, q));
				}
			}
			
			if (parts.size() < 1)
			{
				throw new FormatException("Subdomain is not specified.");
			}
			checkDomainAtoms(parts);
			
			// A dot at the very end of its token moves scanning to the next token. Otherwise the
			// same token is searched again from after the dot.
			subListEnd = open + 1;
			if (subListEnd == tokens_.get_Item(i).getValue().length())
			{
				open = -1;
				i++;
			}
		}
		
		// The text after the last dot is the final label. It is checked separately because the
		// loop only handles labels closed by a dot.
		List<TreeNode> parts_ = new List<TreeNode>();
		if (subListEnd > 0)
		{
			if (subListEnd < tokens_.get_Item(subListStart).getValue().length())
			{
				String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListStart).getValue(), subListEnd, tokens_.get_Item(subListStart).getValue().length() - subListEnd), trimChars);
				if (!StringExtensions.isNullOrEmpty(q))
				{
					parts_.addItem(new TreeNode(0, q));
				}
			}
			subListStart++;
		}
		for (; subListStart < tokens_.size(); subListStart++)
		{
			parts_.addItem(tokens_.get_Item(subListStart));
		}
		
		if (parts_.size() < 1)
		{
			throw new FormatException("Subdomain is not specified.");
		}
		checkDomainAtoms(parts_);
	}
	
	/**
	 * A label that is exactly one bracketed literal (type 5) is accepted as is. Anything else must
	 * be plain atoms.
	 */
	private static void checkDomainAtoms(IGenericList<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (tokens_.size() == 1)
		{
			TreeNode tree = tokens_.get_Item(0);
			if (tree.getType() == 5)
			{
				return;
			}
		}
		checkAtoms(tokens_);
	}
	
	/**
	 * Same dot-splitting walk as checkDomain, applied to the local-part, with labels checked by
	 * checkLocalPartAtoms. Example "first.last" gives "first" and "last". An empty label, as in
	 * "a..b", raises "local-part is invalid."
	 */
	private static void checkLocalPart(IGenericList<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		int subListStart = 0, subListEnd = 0, i = 0, open = -1;
		List<TreeNode> parts;
		while (i < tokens_.size())
		{
			if (tokens_.get_Item(i).getType() != 0)
			{
				i++;
				continue;
			}
			open = StringExtensions.indexOfChar(tokens_.get_Item(i).getValue(), '.', open + 1);
			if (open < 0)
			{
				i++;
				continue;
			}
			
			parts = new List<TreeNode>();
			if (subListStart < i)
			{
				if (subListEnd >= 0 && subListEnd < tokens_.get_Item(subListStart).getValue().length())
				{
					String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListStart).getValue(), subListEnd, tokens_.get_Item(subListStart).getValue().length() - subListEnd), trimChars);
					if (!StringExtensions.isNullOrEmpty(q))
					{
						parts.addItem(new TreeNode(0, q));
					}
				}
				subListEnd = 0;
				
				for (++subListStart; subListStart < i; subListStart++)
				{
					parts.addItem(tokens_.get_Item(subListStart));
				}
			}
			if (open > 0)
			{
				String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(i).getValue(), subListEnd, open - subListEnd), trimChars);
				if (!StringExtensions.isNullOrEmpty(q))
				{
					parts.addItem(new TreeNode(0, q));
				}
			}
			
			if (parts.size() < 1)
			{
				throw new FormatException("local-part is invalid.");
			}
			checkLocalPartAtoms(parts);
			
			subListEnd = open + 1;
			if (subListEnd == tokens_.get_Item(i).getValue().length())
			{
				open = -1;
				i++;
			}
		}
		
		List<TreeNode> parts_ = new List<TreeNode>();
		if (subListEnd > 0)
		{
			if (subListEnd < tokens_.get_Item(subListStart).getValue().length())
			{
				String q = StringExtensions.trim(StringExtensions.substring(tokens_.get_Item(subListStart).getValue(), subListEnd, tokens_.get_Item(subListStart).getValue().length() - subListEnd), trimChars);
				if (!StringExtensions.isNullOrEmpty(q))
				{
					parts_.addItem(new TreeNode(0, q));
				}
			}
			subListStart++;
		}
		for (; subListStart < tokens_.size(); subListStart++)
		{
			parts_.addItem(tokens_.get_Item(subListStart));
		}
		
		if (parts_.size() < 1)
		{
			throw new FormatException("local-part is invalid.");
		}
		checkLocalPartAtoms(parts_);
	}
	
	/**
	 * A label that is exactly one quoted string is accepted whole. So "\"a b\".c" passes, while a
	 * quote mixed with text in one label fails in checkAtoms.
	 */
	private static void checkLocalPartAtoms(IGenericList<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (tokens_.size() == 1)
		{
			TreeNode tree = tokens_.get_Item(0);
			if (tree.getType() == 2)
			{
				return;
			}
		}
		checkAtoms(tokens_);
	}
	
	/**
	 * Every token must be plain text. Escapes, quotes and brackets inside a mixed label are
	 * rejected.
	 */
	private static void checkAtoms(IGenericEnumerable<TreeNode> tokens_)
	{
		if (tokens_ == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		for (TreeNode i : tokens_)
		{
			if (i.getType() != 0)
			{
				throw new FormatException(StringExtensions.Format("{0} character is found at inappropriate position.", new Object[]{}));
			}
			checkAtomText(i.getValue());
		}
	}
	
	/**
	 * Empty text passes. Otherwise the text fails on any character from forbiddenChars, on a
	 * space, or on a control character below 0x20.
	 */
	private static void checkAtomText(String text)
	{
		if (StringExtensions.isNullOrEmpty(text))
		{
			return;
		}
		if (StringExtensions.indexOfAny(text, forbiddenChars) >= 0)
		{
			throw new FormatException(StringExtensions.Format("{0} character is found at inappropriate position.", new Object[]{}));
		}
		if (StringExtensions.indexOf(text, ' ') >= 0)
		{
			throw new FormatException(StringExtensions.Format("{0} character is found at inappropriate position.", new Object[]{EncodedStrings.decode(new byte[]{})}));
		}
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) < 0x20)
			{
				throw new FormatException(StringExtensions.Format("{0} character is found at inappropriate position.", new Object[]{}));
			}
		}
	}
	
	/**
	 * Characters checkAtomText rejects in atoms, phrases and domain labels.
	 */
	private static final char[] forbiddenChars = new char[]{};
	
	/**
	 * Used by every trim in the validation methods. Changing it changes how all token and piece
	 * boundaries are cut.
	 */
	private static final char[] trimChars = new char[]{};


    /** 
     Parses header field.
     
     @param name Field name.
     @param value Value of field.
     @return Value of header field or String instance 
     if can not recongnize actual filed type.
    */
    static Object parseValue(String name, String value)
    {
        // The lowercased name's position in fieldTypes selects the result type. Names missing from
        // the mapping fall to the final return and come back as the raw string. An empty value
        // gives null, not an empty string.
        if (StringHelper.isNullOrEmpty(name))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(value))
        {
            return null;
        }

        switch(fieldTypes.indexOf(StringHelper.toLower(name)))
        {
            case 0:
                return new ContentType(value);

            case 1:
                return new ContentDisposition(value);

            // Indices 2 and 3 hold a single address. If AddressParser throws any RuntimeException,
            // a match found by HtmlTagScanner.find is used to build the MailAddress. That match is
            // passed together with the value, with the match removed and '<' and '>' trimmed from
            // its ends. If nothing matches, null is returned.
            case 2:
            case 3:
            {
                int[] pos = {0};
                MailAddress addr = null;
                try
                {
                    addr = AddressParser.parse(value, pos, false);

                }
                catch (RuntimeException e)
                {
                    com.aspose.email.internal.af.HtmlTag tag = com.aspose.email.internal.af.HtmlTagScanner.find(value, StringDecoder.decode(new byte[]{}));
                    if (tag.isFound())
                    {
                        String text = StringHelper.trimChars(StringHelper.replace(value, tag.getValue(), StringHelper.EMPTY), '>', '<');
                        addr = new MailAddress(tag.getValue(), text);
                    }
                }

                return addr;
            }

            // Indices 4 to 7 hold address lists. Index 5 is "cc".
            case 4:
            case 5:
            case 6:
            case 7:
            {
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.addChecked(value, false);
                return addresses;
            }

            case 8:
            {
                return new ContentEncodingHolder(value);
            }

            // The value, lowercased, is looked up in the same fieldTypes mapping, so header names
            // and their values share one index space. Positions 15 and 16 give High and Low, and
            // any other value gives Normal.
            case 9:
            {
                switch(fieldTypes.indexOf(StringHelper.toLower(value)))
                {
                    case 15:
                        return MailPriority.High;

                    case 16:
                        return MailPriority.Low;

                    default:
                        return MailPriority.Normal;

                }
            }

            // Positions 17 and 18 are "1" and "5", so "1" gives High, "5" gives Low, and anything
            // else, such as "3", gives Normal.
            case 10:
            {
                switch(fieldTypes.indexOf(StringHelper.toLower(value)))
                {
                    case 17:
                        return MailPriority.High;

                    case 18:
                        return MailPriority.Low;

                    default:
                        return MailPriority.Normal;

                }
            }

            case 11:
            {
                switch(fieldTypes.indexOf(StringHelper.toLower(value)))
                {
                    case 19:
                        return MailPriority.High;

                    case 20:
                        return MailPriority.Low;

                    default:
                        return MailPriority.Normal;

                }
            }

            // Four known values map to sensitivity levels. Any other value gives
            // MailSensitivity.None rather than Normal.
            case 12:
            {
                switch(fieldTypes.indexOf(StringHelper.toLower(value)))
                {
                    case 21:
                        return MailSensitivity.CompanyConfidential;

                    case 22:
                        return MailSensitivity.Private;

                    case 23:
                        return MailSensitivity.Normal;

                    case 24:
                        return MailSensitivity.Personal;

                    default:
                        return MailSensitivity.None;

                }
            }

            case 13:
                return new DateSpan(value);
            case 14:
            {
                return new DateTimeSpanValue(value);
            }
        }

        return value;
    }

    /** 
     Parses header field.
     
     @param header Header field.
     @param defaultEncoding Default encoding to decode header field data.
     @return Value of header field or String instance
     if can not recongnize actual filed type or field is empty.
    */
    static Object parseHeaderField(HeaderField header, com.aspose.email.internal.text.EncodingProvider defaultEncoding)
    {
        // Works from the header's raw bytes. Non-ASCII data with a default encoding given is
        // decoded with it; otherwise MimeParser.defaultEncoding is used. The method can rewrite
        // header data, so the HeaderField is modified as well as read. An empty or whitespace-only
        // field returns an empty string, not null.
        if (header == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(header.getName()))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (header.getData() == null || header.getData().length < 1)
        {
            return StringHelper.EMPTY;
        }

        String text;
        if (!MimePart.isAsciiBytes(header.getData()) && defaultEncoding != null)
        {
            text = defaultEncoding.getString(header.getData());
        }
        else
        {
            text = MimeParser.defaultEncoding.getString(header.getData());
        }
        // When the decoded text contains a fixed marker and a default encoding is given, the
        // marker is replaced with text that carries that encoding's charset name. The header's
        // bytes are re-encoded to match, in ASCII if they were ASCII, otherwise in the default
        // encoding.
        if (StringHelper.contains(text, StringDecoder.decode(new byte[]{})) && defaultEncoding != null)
        {
            text = StringHelper.replace(text, StringDecoder.decode(new byte[]{}), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EncodingUtils.getCharsetName(defaultEncoding)}));
            header.setData(MimePart.isAsciiBytes(header.getData()) ? MimeParser.defaultEncoding.getBytes(text) : defaultEncoding.getBytes(text));
        }

        // Remove line breaks.
        text = StringHelper.trimText(StringHelper.replace(StringHelper.replace(text, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY));

        // If after premodification field value has been cleared
        // we can not continue.
        if (StringHelper.isNullOrEmpty(text))
        {
            return StringHelper.EMPTY;
        }

        // Else process field.
        switch(fieldTypes.indexOf(StringHelper.toLower(header.getName())))
        {
            case 0:
            	return new ContentType(text);
            case 1:
            	return new ContentDisposition(text);
            // Unlike parseValue, parse failures of the single address are not caught and reach the
            // caller.
            case 2:
            case 3:
            {
                int[] pos = new int[]{0};
                MailAddress addr = AddressParser.parse(text, pos, false);
                return addr;
            }
            case 4:
            case 5:
            // Index 25 is also treated as an address list here, which parseValue does not do.
            case 25:
            case 6:
            case 7:
            {
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.addChecked(text, false);
                return addresses;
            }
            case 8:
            {
                // The charset comes from an encoded word in the raw data when one is present, and
                // falls back to the default encoding otherwise.
                com.aspose.email.internal.text.EncodingProvider headerEncoding = MimePart.getCharsetOfEncodedWord(MimeParser.defaultEncoding.getString(header.getData()));
                if (headerEncoding == null)
                {
                    headerEncoding = defaultEncoding;
                }

                com.aspose.email.internal.text.EncodingProvider enc = headerEncoding;
                // Non-ASCII data containing "=?" has its encoded words decoded, then re-encoded
                // with enc into ASCII bytes. Those bytes replace the header data, so the holder is
                // built from the rewritten bytes.
                if (!MimePart.isAsciiBytes(header.getData()) && enc != null)
                {
                    String bodyText = enc.getString(header.getData());
                    if (StringHelper.contains(bodyText, "=?"))
                    {
                        bodyText = MimePart.decodeEncodedWords(bodyText);
                        header.setData(com.aspose.email.internal.text.EncodingProvider.getAscii().getBytes(MimePart.encodeEncodedWord(bodyText, enc, true)));
                    }
                }
                ContentEncodingHolder res = new ContentEncodingHolder(header.getData(), enc);
                // For a non-ASCII enc, when the holder's text and enc's decoding of its data
                // compare equal under mode 4, the text is replaced by that decoding.
                if (enc != null && !com.aspose.email.internal.b.ObjectComparer.areEqual(enc, com.aspose.email.internal.text.EncodingProvider.getAscii()) && StringHelper.equals(res.getText(), enc.getString(res.getData()), (short) 4))
                {
                    res.setText(enc.getString(res.getData()));
                }

                return res;
            }
            case 9:
                switch(fieldTypes.indexOf(StringHelper.toLower(text)))
                {
                    case 15:
                    	return MailPriority.High;

                    case 16:
                    	return MailPriority.Low;

                    default:
                    	return MailPriority.Normal;

                }
            // Index 10 is returned as plain text here, while parseValue maps it to a priority.
            case 10:
            	return text;
            case 11:
                switch(fieldTypes.indexOf(StringHelper.toLower(text)))
                {
                    case 19:
                    	return MailPriority.High;
                    case 20:
                    	return MailPriority.Low;

                    default:
                    	return MailPriority.Normal;
                }
            case 12:
                switch(fieldTypes.indexOf(StringHelper.toLower(text)))
                {
                    case 21:
                    	return MailSensitivity.CompanyConfidential;

                    case 22:
                    	return MailSensitivity.Private;

                    case 23:
                    	return MailSensitivity.Normal;

                    case 24:
                    	return MailSensitivity.Personal;

                    default:
                    	return MailSensitivity.None;

                }
            case 13:
            	return new DateSpan(text);
            case 14:
            {
                return new DateTimeSpanValue(text);
            }
        }

        // Names not found in fieldTypes keep the cleaned, line-break-free text.
        return text;
    }

    /** 
     Converts header value to its string form.
     
     @param value Header value.
     @return String form of the value or null.
    */
    static String formatValue(Object value)
    {
        if (value == null)
        {
            return null;
        }
        // The collection is tried before the single address, and each uses its own header form.
        // Every other value falls back to toString.
        MailAddressCollection addresses = ResponseCodeFormatter.tryCast(value, MailAddressCollection.class);
        if (addresses != null)
        {
            return addresses.toHeaderString();
        }
        MailAddress addr = ResponseCodeFormatter.tryCast(value, MailAddress.class);
        if (addr != null)
        {
            return addr.toHeaderString();
        }
        return value.toString();
    }

    /** 
     Header types.
    */
    private final static CategoryMapping fieldTypes = new CategoryMapping
    (
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        "",
        "cc",
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        "1",
        "5",
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
    );
}
