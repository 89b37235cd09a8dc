/*
 * Turns the server's reply lines into an array of ImapNamespace objects and stores it with
 * setResult. processResponses picks out qualifying lines, strips the expected prefix and hands the
 * characters to parseNamespaces. parseNamespaces reads three lists in a row through one shared
 * cursor. Each list is either NIL or a parenthesised group of entries, and each entry is read by
 * parseNamespace as two quoted strings. Any parse failure is reported as an ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.List;

class ImapNamespaceParser extends ImapCommand
{
	public ImapNamespaceParser(ImapConnection connection)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
	}

	@Override
	public void processResponses()
	{
		super.processResponses();
		ImapResponseLine response;
		for (ImapResponseLine rsp : getResponses())
		{
			response = rsp;
			// Only lines of kind 1 are parsed; every other kind is skipped without error.
			if (response.getKind() != 1)
			{
				continue;
			}

			String line = StringHelper.trim(response.getLine());

			String prefix = StringDecoder.decode(new byte[] {});
			// A qualifying line that is null, empty or lacks the decoded prefix means the whole
			// reply is rejected, not just skipped.
			if (StringHelper.isNullOrEmpty(line) || !StringHelper.startsWith(line, prefix))
			{
				throw new ImapException("Imap server returned an invalid response.");
			}

			char[] chars = StringHelper.toCharArray(StringHelper.remove(line, 0, prefix.length()));
			List<ImapNamespace> namespaces = new List<ImapNamespace>();
			if (!parseNamespaces(chars, namespaces))
			{
				throw new ImapException(StringHelper.concatStrings(new String[] {
						"Imap server returned an invalid response.",
						"\n", response.getLine() }));
			}

			// setResult runs once per qualifying line, so when several lines qualify the last one
			// determines the result.
			setResult(namespaces.toArray(new ImapNamespace[0]));
		}
	}

	private boolean parseNamespaces(char[] line, List<ImapNamespace> namespaces)
	{
		// A one-element array acts as a cursor passed by reference, so each list call resumes
		// exactly where the previous one stopped. The positions 0, 1 and 2 become the type of
		// every namespace in that list.
		int[] startPos = { 0 };
		if (!parseNamespaceList(line, startPos, 0, namespaces))
		{
			return false;
		}

		if (!parseNamespaceList(line, startPos, 1, namespaces))
		{
			return false;
		}

		if (!parseNamespaceList(line, startPos, 2, namespaces))
		{
			return false;
		}

		return true;
	}

	private boolean parseNamespaceList(char[] line, int[] startPos, int type, List<ImapNamespace> namespaces)
	{
		// a list either opens with '(' or is the word NIL
		int state = 0;
		listStart:
		while (startPos[0] < line.length)
		{
			char ch = line[startPos[0]];
			if (CharClassifier.isWhiteSpace(ch))
			{
				startPos[0]++;
				continue;
			}

			switch (ch)
			{
			case '(':
				startPos[0]++;
				break listStart;
			case 'N':
			case 'n':
				if (state != 0)
				{
					return false;
				}

				state++;
				break;
			case 'i':
			case 'I':
				if (state == 1)
				{
					state++;
				}
				else
				{
					startPos[0]--;
					return false;
				}

				break;
			case 'l':
			case 'L':
				if (state == 2)
				{
					startPos[0]++;
					return true;
				}

				startPos[0] = startPos[0] - 2;
				return false;
			default:
				return false;
			}

			startPos[0]++;
		}

		ImapNamespace ns = null;
		boolean success = true;
		// Entries are collected until parseNamespace fails; for a closing ')' it fails without
		// moving past it, so "()" yields no namespaces and still reaches the ')' check below.
		while (success)
		{
			ImapNamespace[] tempVar = new ImapNamespace[1];
			tempVar[0] = ns;
			success = parseNamespace(line, startPos, type, tempVar);
			ns = tempVar[0];
			if (success)
			{
				namespaces.addItem(ns);
			}
		}

		while (startPos[0] < line.length)
		{
			char ch = line[startPos[0]];
			if (CharClassifier.isWhiteSpace(ch))
			{
				startPos[0]++;
				continue;
			}

			if (ch != ')')
			{
				return false;
			}

			startPos[0]++;
			return true;
		}

		// Running out of input before the closing ')' fails the list.
		return false;
	}

	/**
	 * After the two quoted strings, everything up to the first ')' is skipped, so any extra data
	 * inside an entry is ignored. Example: ("INBOX." NIL) gives prefix INBOX. and an empty
	 * separator, because a non-quote token reads as an empty string without consuming it.
	 */
	private boolean parseNamespace(char[] line, int[] startPos, int type, ImapNamespace[] ns)
	{
		ns[0] = null;
		String separator = null;
		String prefix = null;

		while (startPos[0] < line.length)
		{
			char ch = line[startPos[0]];
			if (CharClassifier.isWhiteSpace(ch))
			{
				startPos[0]++;
				continue;
			}

			if (ch != '(')
			{
				return false;
			}

			startPos[0]++;
			break;
		}

		String[] tempVar = new String[1];
		tempVar[0] = prefix;
		boolean tempVar2 = parseQuotedString(line, startPos, tempVar);
		prefix = tempVar[0];
		if (!tempVar2)
		{
			return false;
		}

		String[] tempVar3 = new String[1];
		tempVar3[0] = separator;
		boolean tempVar4 = parseQuotedString(line, startPos, tempVar3);
		separator = tempVar3[0];
		if (!tempVar4)
		{
			return false;
		}

		ns[0] = new ImapNamespace(type, prefix, separator);
		while (startPos[0] < line.length)
		{
			char ch = line[startPos[0]];
			if (ch == ')')
			{
				startPos[0]++;
				return true;
			}

			startPos[0]++;
		}

		return false;
	}

	/**
	 * Returns false only when input ends before the closing quote; the partial text is still
	 * stored. Backslashes get no special handling and are copied as ordinary characters.
	 */
	private boolean parseQuotedString(char[] line, int[] startPos, String[] quotedString)
	{
		StringBuilderWrapper qstring = new StringBuilderWrapper();
		quotedString[0] = "";

		int state = 0;
		while (startPos[0] < line.length)
		{
			char ch = line[startPos[0]];

			if (state == 0 && CharClassifier.isWhiteSpace(ch))
			{
				startPos[0]++;
				continue;
			}

			if (ch == '"')
			{
				switch (state)
				{
				case 0:
					state++;
					startPos[0]++;
					continue;
				case 1:
					startPos[0]++;
					quotedString[0] = qstring.toString();
					return true;
				}
			}

			switch (state)
			{
			case 0: // No start yet
				quotedString[0] = "";
				return true;
			case 1:
				qstring.append(ch);
				break;
			}

			startPos[0]++;
		}

		quotedString[0] = qstring.toString();
		return false;
	}
}
