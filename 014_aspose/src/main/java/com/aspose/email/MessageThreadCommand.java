/*
 * Builds and sends one request that needs the server's thread extension, choosing an advertised
 * algorithm, a charset and search keys, then parses the nested parenthesised reply into a tree of
 * MessageThreadResult items. verifyDefault hands each matching response line to parseThread, which
 * calls itself for every nested group. All parsing routines share a cursor held in a one-element
 * int array, so advances made deep in the recursion are seen by every caller.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class MessageThreadCommand extends ImapCommand
{
	private final ThreadSearchConditions conditions;
	
	private final List<MessageThreadResult> results = new List<MessageThreadResult>();
	
	public MessageThreadCommand(AsyncCommand2 ownerCommand, ThreadSearchConditions conditions)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), ownerCommand);
		if ((getConnection().getThreadSupported() == null ? 1 : 0) != 0 || !getConnection().getThreadSupported())
		{
			throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ImapExtensions.THREAD_EXTENSION);
		}
		// Null conditions are replaced with defaults, so later code never checks conditions for
		// null.
		this.conditions = conditions != null ? conditions : new ThreadSearchConditions();
	}
	
	@Override
	public void sendCommand()
	{
		ByteBuilder2 message = new ByteBuilder2();
		message.append(getFolderName());
		message.append(' ');
		if (conditions.getUseUId())
		{
			message.append(ResourceStringReader.decodeString(new byte[]{}));
		}
		message.append(getCommandName());
		message.append(' ');
		List<String> sl = new List<String>(com.aspose.email.system.Array.toGenericList(getConnection().getThreadAlgorithms()));
		// The requested algorithm is sent only if it is non-blank and in the advertised list;
		// otherwise the first advertised one is used, and an empty list throws.
		if (com.aspose.ms.System.StringHelper.trim(conditions.getAlgorithm() != null ? conditions.getAlgorithm() : "").length() > 0 && sl.containsItem(conditions.getAlgorithm()))
		{
			message.append(conditions.getAlgorithm());
		}
		else
		{
			if (sl.size() == 0)
			{
				throw new AsposeArgumentOutOfRangeException("Value '{0}' cann't be empty.", ResourceStringReader.decodeString(new byte[]{}));
			}
			message.append(getConnection().getThreadAlgorithms()[0]);
		}
		message.append(' ');
		message.append((com.aspose.ms.System.StringHelper.trim(conditions.getCharset() != null ? conditions.getCharset() : "").length() > 0 ? conditions.getCharset() : getConnection().getEncoding().getCharsetName())).append(' ');
		String str = "";
		
		// Text conditions
		if (com.aspose.ms.System.StringHelper.trim(conditions.getText() != null ? conditions.getText() : "").length() > 0)
		{
			str = com.aspose.ms.System.StringHelper.concat(str, com.aspose.ms.System.StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{ conditions.getText() }));
		}
		// Since
		if (conditions.getSince() != null)
		{
			str = com.aspose.ms.System.StringHelper.concat(str, com.aspose.ms.System.StringHelper.concat(new String[]{ResourceStringReader.decodeString(new byte[]{}), conditions.getSinceDateTime().toString(ResourceStringReader.decodeString(new byte[]{}), CodePageRecordInfo.getInvariant())}));
		}
		// If no search keys are defined, use the default one
		if (com.aspose.ms.System.StringHelper.trim((str != null) ? str : "").length() == 0)
		{
			// With no text and no date key the string would be blank, so a default key keeps the
			// request from going out without search criteria.
			str = ResourceStringReader.decodeString(new byte[]{});
		}
		message.append(com.aspose.ms.System.StringHelper.trim(str));
		message.append(lineTerminator);
		// Send command request
		getTransport().send(message.toByteArray());
		// Set command completion flag
		setCompleted(true);
	}
	
	@Override
	public void verifyDefault()
	{
		super.verifyDefault();
		// Clear results collection 
		results.clear();
		// Get all responses
		for (ImapResponse response : getResponses())
		{
		// Check type
			if (response.getIndex() == 1)
			{
			// Get text
				String line = response.getValue();
				// Process only matching responses
				if (com.aspose.ms.System.StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{})))
				{
				// Find begin of values
					String value = com.aspose.ms.System.StringHelper.trim(com.aspose.ms.System.StringHelper.remove(line, 0, 8));
					// Parse thread information
					int[] i = new int[]{ 0 };
					// Each pass parses one top-level group: "(1 2)(3)" yields root 1 with child 2,
					// then root 3, and the loop stops at end of text or at a character other than
					// '(' or a space.
					while (hasThreadStart(value, i[0]))
					{
						parseThread(value, i, results, null);
					}
				}
			}
		}
	}
	
	// Parse thread info
	private boolean parseThread(String value, int[] i, List<MessageThreadResult> destination, MessageThreadResult owner)
	{
		char[] word1 = new char[]{ '\0' };
		String[] par = new String[]{ null };
		
		boolean readed = readToken(value, i, word1, par);
		String word = par[0];
		
		if (word1[0] == '\0')
		{
			return false;
		}
		
		// Check for start of thread 
		boolean hasChild = value.charAt(i[0]) == '(';
		boolean noChild = value.charAt(i[0]) == ' ';
		if (hasChild || noChild)
		{
			i[0]++;
			// Read token
			readed = readToken(value, i, word1, par);
			word = par[0];
			
			char nextToken = word1[0];
			// A space followed by '(', as in "(1 (2))", also opens a group: the '(' is consumed,
			// the token after it read, and hasChild set so the matching ')' is skipped at the end.
			if (noChild && !readed && nextToken == '(')
			{
				hasChild = true;
				i[0]++;
				// Read token
				readed = readToken(value, i, word1, par);
				nextToken = word1[0];
				word = par[0];
			}
		}
		// Create thread result and add to parent
		MessageThreadResult result = new MessageThreadResult();
		result.setParent(owner);
		result.setUseUId(conditions.getUseUId());
		// Add item to destination collection (or owner)
		List<MessageThreadResult> items = owner != null ? owner.getChildren() : destination;
		// The node is added before any id is read, so a group that opens with another group, as in
		// "((1)(2))", gives an id-less node whose children are 1 and 2.
		items.addItem(result);

		// Set value
		if (readed)
		{
			// The UID flag picks the field: "17" is kept as the unique id string or parsed into
			// sequence number 17.
			if (conditions.getUseUId())
			{
				result.setUniqueId(word);
			}
			else
			{
				result.setSequenceNumber(com.aspose.email.internal.b.Formatter.parseInt(word));
			}
		}
		// Loop through all children
		while (hasThreadStart(value, i[0]))
		{
			parseThread(value, i, destination, result);
		}
		// Skip the closing parenthesis
		if (hasChild)
		{
			// Steps past the closing character of a group this call opened; calls entered through
			// a space leave it for the enclosing group.
			i[0]++;
		}
		return true;
	}
	
	private boolean hasThreadStart(String b, int i)
	{
		return i < b.length() && (b.charAt(i) == '(' || b.charAt(i) == ' ');
	}
	
	/**
	 * Reads up to a space, parenthesis, NUL, CR or LF, leaving the cursor on that delimiter and
	 * reporting it in ch, or NUL at end of text; for "12)" from index 0 it returns true with word
	 * "12", ch ')' and the cursor at 2.
	 */
	private boolean readToken(String b, int[] i, char[] ch, String[] result)
	{
		TextBuilder word = new TextBuilder();
		while (i[0] < b.length())
		{
			switch (b.charAt(i[0]))
			{
				case ' ':
				case '(':
				case ')':
				case '\0':
				case '\n':
				case '\r':
					ch[0] = b.charAt(i[0]);
					result[0] = word.toString();
					return word.length() > 0;
				default:
					word.append(b.charAt(i[0]));
					i[0]++;
					break;
			}
		}
		ch[0] = '\0';
		result[0] = word.toString();
		return word.length() > 0;
	}
	
	public final List<MessageThreadResult> getResults()
	{
		return results;
	}
}
