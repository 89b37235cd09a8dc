/*
 * Parses the untagged reply to a namespace request into ImapNamespace objects. processResponse
 * checks each untagged line for the expected prefix, then parseNamespaces reads three lists in
 * turn, typed 0, 1 and 2. Each list is either the letters N, I, L or a parenthesised group of
 * entries, each holding a prefix and a delimiter that parseString reads. A shared one-element int
 * array carries the read position through every parser, and any failure becomes an ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.CharacterHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ImapNamespaceResponse extends ImapCommand
{
	public ImapNamespaceResponse(CompletableImapOperation operation)
	{
		super(StringDecoder.decode(new byte[] {}), operation);
	}

	@Override
	public void processResponse()
	{
		super.processResponse();

		for (ImapResponse responseLine : getResponses())
		{
			// Only response lines whose offset is 1 are parsed.
			if (responseLine.getOffset() == 1)
			{
				String str = StringHelper.trim(responseLine.getText());
				String prefix = StringDecoder.decode(new byte[] {});
				// A blank line, or one that does not start with the prefix, is rejected before any
				// parsing.
				if (StringHelper.isNullOrEmpty(str) || !(StringHelper.startsWith(str, prefix)))
				{
					throw new ImapException("Imap server returned an invalid response.");
				}

				char[] chars = StringHelper.toCharArray(StringHelper.remove(str, 0, prefix.length()));
				List<ImapNamespace> namespaces = new List<ImapNamespace>();
				if (!parseNamespaces(chars, namespaces))
				{
					throw new ImapException(StringHelper.concat(new String[] { "Imap server returned an invalid response.", "\n", responseLine.getText() }));
				}

				setResult(namespaces.toArray(new ImapNamespace[0]));
			}
		}
	}

	private boolean parseNamespaces(char[] chars, List<ImapNamespace> namespaces)
	{
		int i = 0;
		// The one-element array lets the list parsers advance a shared position; the local i is
		// only a copy of it.
		int[] position = new int[]{i}; 
		
		// The lists are read in the order 0, 1, 2, and a failure in any of them fails the whole
		// line.
		if (!parseNamespaceList(chars, position, 0, namespaces))
		{
			return false;
		}
		i = position[0]; 

		
		if (!parseNamespaceList(chars, position, 1, namespaces))
		{
			return false;
		}
		i = position[0]; 

		
		if (!parseNamespaceList(chars, position, 2, namespaces))
		{
			return false;
		}

		i = position[0]; 
		return true;
	}

	private boolean parseNamespaceList(char[] chars, int[] i, int type, List<ImapNamespace> namespaces)
	{
		int state = 0;
		header:
		while (i[0] < chars.length)
		{
			// Whitespace is skipped. The letters N, I, L in that order, in either case, end the
			// list with nothing added; for example "NIL" moves state from 0 to 1 to 2, and the L
			// returns true just past it. An opening parenthesis breaks out to read entries, and
			// any other character fails.
			char ch = chars[i[0]];
		if (!CharacterHelper.isWhiteSpace(ch))
			{
 
				switch (ch)
				{
					case (char)73:
					case (char)105:
						switch (state)
						{
							case 1:
								state++;
								break;
							default:
								i[0]--;
								return false;
						}
	
						break;
					case (char)78:
					case (char)110:
						switch (state)
						{
							case 0:
								state++;
								break;
							default:
								return false;
						}
	
						break;
					case (char)76:
					case (char)108:
						switch (state)
						{
							case 2:
								i[0]++;
								return true;
							default:
								i[0] -= 2;
								return false;
						}
	
					case (char)40:
						i[0]++;
						break header;
	
					default:
						return false;
				}
			}

			i[0]++;
		}

		boolean b = true;
		
		ImapNamespace[] namespaceHolder = new ImapNamespace[]{null};
		// Entries are read until parseNamespace fails. It stops at the list's ')' without
		// consuming it, which leaves that character for the loop below.
		while (b)
		{
			ImapNamespace namespace ;
			boolean r = parseNamespace(chars, i, type, namespaceHolder);
		namespace = namespaceHolder[0];
			 
			if (r)
			{
				namespaces.addItem(namespace);
			}

			b = r;
		}

		// After the entries, only whitespace and then a closing parenthesis may follow. Running
		// out of input counts as a failure.
		while (i[0] < chars.length)
		{
			char ch = chars[i[0]];
			if (CharacterHelper.isWhiteSpace(ch))
			{
				i[0]++;
				continue;
			}
			else if (ch == (char)41)
			{
				i[0]++;
				return true;
			}
			else
			{
				return false;
			}
		}

		return false;
	}

	/**
	 * Expects '(' after optional whitespace, followed by a prefix string and a delimiter string.
	 * Everything after the delimiter, up to and including the next ')', is skipped. retNamespace
	 * is set before that ')' is found.
	 */
	private boolean parseNamespace(char[] chars, int[] i, int type, ImapNamespace[] retNamespace)
	{
		retNamespace[0] = null;
		String prefix = null;
		String delimiter = null;

		//space
		skipSpaces: while (i[0] < chars.length)
		{
			char ch = chars[i[0]];
		if (CharacterHelper.isWhiteSpace(ch))
		{
			i[0]++;
		}
		else if (ch == (char)40)
		{
			i[0]++;
			break skipSpaces;
		}
		else
		{
			return false;
		}
		}

		//prefix
		String[] prefixHolder = new String[]{prefix}; 
		boolean r;
		r = parseString(chars, i, prefixHolder);
		prefix = prefixHolder[0];
		if (!r)
		{
			return false;
		}

		//delimiter
		String[] delimiterHolder = new String[]{delimiter}; 
		r = parseString(chars, i, delimiterHolder);
		delimiter = delimiterHolder[0];
		if (!r)
		{
			return false;
		}

		retNamespace[0] = new ImapNamespace(type, prefix, delimiter);

		while (i[0] < chars.length)
		{
			if (chars[i[0]] == ')')
			{
				i[0]++;
				return true;
			}
			i[0]++;
		}
		return false;
	}

	/**
	 * Reads one double-quoted string with no escape handling, after skipping leading whitespace. A
	 * first character that is not a quote yields an empty string and true without being consumed.
	 * For example, ("" NIL) gives an empty prefix and an empty delimiter, and parseNamespace then
	 * skips NIL on its way to ')'.
	 */
	private boolean parseString(char[] chars, int[] i, String[] ret)
	{
		TextBuilder sb = new TextBuilder();

		ret[0] = "";
		int state = 0;
		while (i[0] < chars.length)
		{
			char ch = chars[i[0]];
			switch (state)
			{
				case 0:
					if (CharacterHelper.isWhiteSpace(ch))
					{
						break;
					}

					if (ch == 34)
					{
						state++;
						break;
					}
					else
					{
						ret[0] = "";
						return true;
					}

				case 1:
					if (ch == 34)
					{
						i[0]++;
						// Moves the position past the closing quote before returning.
						ret[0] = sb.toString();
						return true;
					}
					sb.append(ch);
					break;
			}

			i[0]++;
		}

		// If the input ends inside the quotes, the partial text is returned along with false.
		ret[0] = sb.toString();
		return false;
	}
}
