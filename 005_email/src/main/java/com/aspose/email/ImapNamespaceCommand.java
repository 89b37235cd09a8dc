/*
 * Turns the reply to an IMAP namespace request into an array of ImapNamespace values.
 * validateResponse takes the line at index 1, strips a decoded prefix, and passes the rest to
 * parseNamespaces. That method reads three lists in a row through parseNamespaceList,
 * parseNamespace and parseQuotedString. All of these share a one-element int array as a cursor,
 * and each step advances it past what it consumed, so they must run in this order. Any malformed
 * part ends in an ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.List;

class ImapNamespaceCommand extends ImapCommand
{
    /**
     Initializes new instance of namespace command.
     
     @param command Asynchronous command using this command.
    */
    public ImapNamespaceCommand(AsyncCommand command) 
    {
        super(EncodedStrings.decode(new byte[] {}), command);
	    }

    /**
     Handles command response and parses it.
    */
    @Override
    public void validateResponse() 
    {
        super.validateResponse();

        for (ImapResponseLine response : getResponses()) 
        {
        // Only lines with index 1 are parsed; if several match, each one replaces the result set
        // by the one before.
        if (response.getIndex() == 1) 
        {
        String info = StringHelper.trim(response.getQuotedText());

        String responsePrefix = EncodedStrings.decode(new byte[] {});
        // Empty or null text, or text that does not start with the decoded prefix, is rejected
        // before any parsing.
        if (StringHelper.isNullOrEmpty(info) || !StringHelper.startsWith(info, responsePrefix)) {
        throw new ImapException("Imap server returned an invalid response.");
        }

        // Only the characters after the prefix are parsed, as a char array the cursor walks
        // through.
        char[] namespaceData = StringHelper.toCharArray(StringHelper.remove(info, 0, responsePrefix.length()));
        List<ImapNamespace> namespaces = new List<ImapNamespace>();
        if(!parseNamespaces(namespaceData, namespaces))
        {
        throw new ImapException(StringHelper.concat(new String[] {"Imap server returned an invalid response.", "\n", response.getQuotedText()}));
        }
        setResult(namespaces.toArray(new ImapNamespace[0]));
        }
        }

    }

    private boolean parseNamespaces(char[] namespace, List<ImapNamespace> namespaces) {
		// the data holds three namespace lists in a row, each a list or NIL
		int[] pos = {0};
		    // The type argument 0, 1 or 2 tags each namespace with the list it came from; the
		    // first list that fails stops the parse.
		    if (!parseNamespaceList(namespace, pos,  0, namespaces)) return false;
		    if (!parseNamespaceList(namespace, pos, 1, namespaces)) return false;
		    if (!parseNamespaceList(namespace, pos, 2, namespaces)) return false;
		    return true;
    }

    private boolean parseNamespaceList(char[] buffer, int[] i, int type,  List<ImapNamespace> namespaces)
    {
		// state counts the letters of NIL read so far
		int state = 0;
		// This loop skips whitespace and looks for either '(' to open a list or the letters N, I,
		// L in that order, in any case. Whitespace is skipped between letters too, so "N I L" is
		// accepted. NIL returns true with the cursor past the L and adds nothing.
		listStart:
		while (i[0] < buffer.length)
		{
		    char c = buffer[i[0]];
		    if (!CharClassifier.isWhiteSpace(c))
		    {
		        switch (c)
		        {
		            case '(':
		                i[0]++;
		                break listStart;
		            case 'I':
		            case 'i':
		                if (state == 1)
		                {
		                    state++;
		                    break;
		                }
		                i[0]--;
		                return false;
		            case 'L':
		            case 'l':
		                if (state == 2)
		                {
		                    i[0]++;
		                    return true;
		                }
		                i[0] -= 2;
		                return false;
		            case 'N':
		            case 'n':
		                if (state == 0)
		                {
		                    state++;
		                    break;
		                }
		                return false;
		            default:
		                return false;
		        }
		    }
		    i[0]++;
		}

		// Namespaces are read until parseNamespace fails; the failing attempt adds nothing. At a
		// ')' it fails without moving the cursor, which leaves the ')' for the check below.
		boolean parseSuccessfully = true;
		while (parseSuccessfully)
		{

		    ImapNamespace[] ns = new ImapNamespace[1];
			ImapNamespace nsUnpacked = null;
		    parseSuccessfully = parseNamespace(buffer, i, type, ns);
			nsUnpacked = ns[0];
		    if (parseSuccessfully)
		    {
				namespaces.addItem(nsUnpacked);
		    }
		}

		while ((i[0] < buffer.length) && CharClassifier.isWhiteSpace(buffer[i[0]]))
		{
			i[0]++;
		}
		// A list must close with ')' after its entries, otherwise the whole reply is invalid.
		if ((i[0] >= buffer.length) || (buffer[i[0]] != ')'))
		{
		    return false;
		}
		i[0]++;
		return true;

    }

    private boolean parseNamespace(char[] buffer, int[] i, int type,  ImapNamespace[] ns)
    {
    	ns[0] = null;
        // Leading whitespace is skipped. Any character other than '(' returns false with the
        // cursor left on that character.
        while (i[0] < buffer.length)
        {
            char c = buffer[i[0]];
            if (CharClassifier.isWhiteSpace(c))
            {
                i[0]++;
                continue;
            }
            if (c == '(')
            {
                i[0]++;
                break;
            }
            else
            {
                return false;
            }
        }

		
		// The prefix and the delimiter are each read as a quoted string. An unquoted token gives
		// an empty string and is not consumed: for ("INBOX." NIL) the prefix is "INBOX.", the
		// delimiter is empty, and the cursor still sits on N.
		String prefix = "";
		String[] prefix_str = {prefix};
		boolean b = parseQuotedString(buffer, i, prefix_str);
		prefix =  prefix_str[0];
		if (!b)
		{
		    return false;
		}

		String delimiter = "";
		String[] delimiter_str = {delimiter};
		b = parseQuotedString(buffer, i, delimiter_str);
		delimiter = delimiter_str[0];
		if (!b)
		{
		    return false;
		}
		ns[0] = new ImapNamespace(type, prefix, delimiter);

        // Everything up to the next ')' is skipped, including an unquoted delimiter token or
        // extension data, and that ')' closes the namespace.
        while (i[0]<buffer.length )
        {
        	if(buffer[i[0]] == ')' )
        	{
        		i[0]++;
        		return true;
        	}
       
        	i[0]++;
        }
        return false;
    }

    /*
    Reads a quoted string; an unquoted token gives an empty string.
    Returns false if the input ends before the string is closed.
    */
    private boolean parseQuotedString(char[] buffer, int[] i,  String[] output)
    {
        // State 0 is before the opening quote and state 1 is inside it. Inside, each character is
        // copied as it stands until the next '"'.
        int state = 0;
        HtmlStringBuilder s = new HtmlStringBuilder();
        output[0] = "";

        while (i[0] < buffer.length)
        {
            char c = buffer[i[0]];
            if ((state == 0) && CharClassifier.isWhiteSpace(c))
            {
                i[0]++;
                continue;
            }
            if (c == '"')
            {
                switch (state)
                {
                    case 0:
                        state++;
                        i[0]++;
                        continue;
                    case 1:
                        i[0]++;
                        output[0] = s.toString();
                        return true;
                }
            }
            switch (state)
            {
                case 0:
                    output[0] = "";
                    return true;
                case 1:
                    s.append(c);
                    i[0]++;
                    continue;
            }
        }

        output[0] = s.toString();
        return false;
    }
}
