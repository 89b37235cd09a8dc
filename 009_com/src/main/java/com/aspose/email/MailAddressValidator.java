/*
 * Checks an e-mail address header value and returns a message describing the first problem found,
 * or null when the value passes. The value goes through three stages. First, tokenize turns the
 * raw string into nodes: plain text, escaped characters, and quoted strings and domain literals
 * whose children come from readEnclosed. Next, extractAngleAddress collapses each '<...>' span
 * into a checked angle-address node. Finally, processGroups splits what remains at ',', ';' and
 * ':' into addresses and groups, and each address descends through validateAddressList,
 * validateAddrSpec, validateLocalPart and validateDomain down to validateAtom. Every rule
 * violation is thrown as FormatException2 and turned into the returned message by validateHeader;
 * the only state the static methods share is the two character arrays.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.core.runtime.emulation.system.collections.generic.GenericCollection;
import com.belvovio.parser.internal.core.runtime.emulation.system.collections.generic.GenericIterable;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.FormatException2;
import com.belvovio.parser.internal.exceptions.InvalidEnumArgumentException;
import com.belvovio.parser.internal.conversion.InternalStrings;

/**
 * Validator of e-mail address headers. The header value is tokenized in one pass
 * and then checked for groups, addresses, routes, local parts and domains.
 * Node types: 0 - text, 1 - escaped char, 2 - quoted string, 3 - comment,
 * 4 - angle address, 5 - domain literal, 6 - address, 7 - group.
 */
class MailAddressValidator
{
	// characters not allowed inside an atom
	private static final char[] invalidChars = new char[] {};
	
	// characters trimmed from token text
	private static final char[] trimChars = new char[] {};

	/** Validates a header with a single address; returns an error message or null. */
	static String checkSingleAddressHeader(String headerValue)
    {
		return validateHeader(headerValue, false);
    }

	/** Validates a header with an address list; returns an error message or null. */
	static String checkAddressListHeader(String headerValue)
    {
		// Passing true lets processGroups check every comma- or semicolon-separated part and every
		// "name:...;" group in turn.
		return validateHeader(headerValue, true);
    }

	/**
	 * Runs the stages in order and converts any FormatException2 they raise into the returned
	 * string, so callers get null for a valid header and a message otherwise.
	 */
	private static String validateHeader(String headerValue, boolean isAddressList)
    {
        // A null or empty argument is thrown as a caller error before the try block, unlike a
        // value that only becomes empty after trimming, which is returned as an ordinary
        // validation message below.
        if (InternalStrings.isNullOrEmpty(headerValue))
        {
            throw new ArgumentException2(StringDecoder.decode(new byte[]{}));
        }
        
        // Trimming first means a value made only of trimmed characters gets the "header is empty"
        // message instead of reaching tokenize, whose own empty check would throw.
        headerValue = InternalStrings.trimChars(headerValue, trimChars);
        
        if (InternalStrings.isNullOrEmpty(headerValue))
        {
            return InternalStrings.format("{0} header is empty.", new Object[]{StringDecoder.decode(new byte[]{})});
        }
        
        try
        {
            // Angle addresses are extracted before grouping because processGroups searches only
            // plain text nodes for ',', ';' and ':'. Separators inside '<...>', and the ':' of a
            // route, are therefore hidden inside type-4 nodes and cannot split an address.
            GenericCollection<ExpressionNode> nodes = extractAngleAddress(tokenize(headerValue));
            processGroups(nodes, isAddressList);
        }	// try
        catch(FormatException2 ex)
        {
            // Validation stops at the first thrown error, so later addresses in a list are not
            // examined and only one message is returned.
            return ex.getMessage();
        }	// catch
        
        return null;
    }

    /**
     * Splits a node sequence into address parts and groups. A part is tracked by partNodeIndex,
     * the node where it starts, and partStartIndex, the character offset inside that node. A part
     * can therefore begin in the middle of one text node, span whole nodes and end in the middle
     * of another. At each separator the part is built as a new list: the tail of its first node,
     * the nodes in between, and the head of the current node. Each text slice is trimmed and
     * dropped if empty.
     */
    private static void processGroups(GenericCollection<ExpressionNode> nodes, boolean isAddressList)
    {
        if(nodes == null)
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        
        // Set when a group closes with ';', and in single-address mode also when the first
        // separator stops the scan. The final check uses it to tell that text after that separator
        // would be a second address.
        boolean colonFound = false;
        
        int partStartIndex = 0;
        
        int partNodeIndex = 0;
        int nodeIndex = 0;
        // Offset of the last separator found in the current node; the next search starts one past
        // it. After a failed search the -1 left here makes the search in the next node start at
        // offset 0.
        int indexOfChar = -1;
        char currChar;
        
        // ',' and ';' separate addresses, ':' starts a group
        char[] chars = new char[] { (char) 0x2c, (char) 0x3b, (char) 0x3a };
        
        // nodeIndex advances only when the current node has no further separator, so several
        // separators inside one text node are handled one per iteration.
        while(nodeIndex < nodes.size())
        {
            // Only plain text nodes can hold separators; quoted strings, escaped characters and
            // angle addresses are taken whole into whichever part surrounds them.
            if (nodes.get_Item(nodeIndex).getType() == 0)
            {
                indexOfChar = InternalStrings.indexOfAnyFrom(
                    		nodes.get_Item(nodeIndex).getText(), chars, indexOfChar + 1);
                // A separator ends the current part. For the single node "a@b,c@d" a ',' is found
                // at offset 3 and nodesOfGroup receives the trimmed slice "a@b".
                if (indexOfChar >= 0)
                {
                    GenericList<ExpressionNode> nodesOfGroup = 
                    		new GenericList<ExpressionNode>();
                    
                    // All previous nodes and part of current node belong to the group.
                    if (partNodeIndex < nodeIndex)
                    {
                        // The part began inside an earlier node, so only that node's text after
                        // partStartIndex belongs to it. partNodeIndex then moves on so the loop
                        // below copies whole nodes only.
                        if (partStartIndex > 0)
                        {
                            if (partStartIndex < nodes.get_Item(partNodeIndex).getText().length())
                            {
                                String s = InternalStrings.trimChars(
                                    		InternalStrings.substring(nodes.get_Item(partNodeIndex).getText(), partStartIndex, 
                                    		nodes.get_Item(partNodeIndex).getText().length() - partStartIndex), trimChars);
                                if (!InternalStrings.isNullOrEmpty(s))
                                {
                                    nodesOfGroup.addItem(new ExpressionNode(0, s));
                                }
                            }
                            partNodeIndex++;
                        }
                        // Whole nodes between the part's first node and the current one are taken
                        // unchanged, whatever their type.
                        for (; partNodeIndex < nodeIndex; partNodeIndex++)
                        {
                            nodesOfGroup.addItem(nodes.get_Item(partNodeIndex));
                        }                        
                        // The part reached this node from an earlier one, so its slice from the
                        // current node starts at offset 0.
                        partStartIndex = 0;
                    }
                    
                    if (indexOfChar > partStartIndex)
                    {
                        String s = InternalStrings.trimChars(
                            		InternalStrings.substring(nodes.get_Item(nodeIndex).getText(),partStartIndex, 
                            		indexOfChar - partStartIndex), trimChars);
                        if (!InternalStrings.isNullOrEmpty(s))
                        {
                            nodesOfGroup.addItem(new ExpressionNode(0, s));
                        }
                    }
                    
                    currChar = nodes.get_Item(nodeIndex).getText().charAt(indexOfChar);
                    switch (currChar)
                    {
	                    case ',':
	                    case ';':
	                        // The next part starts right after the separator in the same node;
	                        // partNodeIndex already equals nodeIndex here, so the next slice is
	                        // cut from this node.
	                        partStartIndex = indexOfChar + 1;
	                        
	                        if (nodesOfGroup.size() < 1) 
	                        {
	                            // An empty part, as before the comma of ",a@b" or between the
	                            // commas of "a@b,,c@d", is skipped. The continue re-enters the
	                            // while loop without moving nodeIndex, so the search resumes after
	                            // this separator and the single-address stop below is not reached.
	                            continue;
	                        }
                            
	                        // Each non-empty part between separators must be a complete address,
	                        // possibly with a display name.
	                        validateAddressList(nodesOfGroup);
	                        break;
	                    
	                    case ':':
	                        // there is a phrase before the colon
	                        validatePhrase(nodesOfGroup);
	                        // The group's members start after ':'. partNodeIndex is moved to this
	                        // node because everything before the colon was consumed as the group's
	                        // phrase.
	                        partStartIndex = indexOfChar + 1;
	                        partNodeIndex = nodeIndex;
	                        
	                        // When ':' is the last character of its node, the member search moves
	                        // to the next node and starts there at offset 0.
	                        if (partStartIndex == nodes.get_Item(nodeIndex).getText().length())
	                        {
	                            partStartIndex = 0;
	                            indexOfChar = -1;
	                            nodeIndex++;
	                        }
	                        
	                        // look for the ';' that ends the group
	                        for (; nodeIndex < nodes.size(); nodeIndex++)
	                        {
	                            if (nodes.get_Item(nodeIndex).getType() == 0)
	                            {
	                                // Only ';' closes a group. A ',' between the members is left
	                                // for the recursive call, which treats the members as an
	                                // address list.
	                                indexOfChar = InternalStrings.indexOfStringFrom(
	                                    		nodes.get_Item(nodeIndex).getText(),";", indexOfChar + 1);  
	                                if (indexOfChar >= 0)
	                                {
	                                    nodesOfGroup = new GenericList<ExpressionNode>();
	                                    
	                                    if (partNodeIndex < nodeIndex)
	                                    {
	                                        if (partStartIndex > 0)
	                                        {
	                                            if (partStartIndex < nodes.get_Item(partNodeIndex).getText().length())
	                                            {
	                                                String s = InternalStrings.trimChars(
	                                                    		InternalStrings.substring(nodes.get_Item(partNodeIndex).getText(), partStartIndex, 
	                                                    		nodes.get_Item(partNodeIndex).getText().length() - partStartIndex), trimChars);
	                                                if (!InternalStrings.isNullOrEmpty(s))
	                                                {
	                                                    nodesOfGroup.addItem(new ExpressionNode(0, s));
	                                                }
	                                            }
	                                            
	                                            partNodeIndex++;
	                                        }
	                                        for (; partNodeIndex < nodeIndex; partNodeIndex++)
	                                        {
	                                        	nodesOfGroup.addItem(nodes.get_Item(partNodeIndex));
	                                        }
	                                        
	                                        partStartIndex = 0;
	                                    }
	                                    
	                                    if (indexOfChar > partStartIndex)
	                                    {
	                                        String s = InternalStrings.trimChars(
	                                            		InternalStrings.substring(nodes.get_Item(nodeIndex).getText(), partStartIndex, 
	                                            		indexOfChar - partStartIndex), trimChars);
	                                        if (!InternalStrings.isNullOrEmpty(s))
	                                        {
	                                            nodesOfGroup.addItem(new ExpressionNode(0, s));
	                                        }
	                                    }
	                                    
	                                    // The members between ':' and ';' are checked recursively
	                                    // in list mode. For "Team:a@b,c@d;" the slice "a@b,c@d" is
	                                    // passed and both addresses are checked, while an empty
	                                    // group such as "Team:;" produces no members and no call.
	                                    if (nodesOfGroup.size() > 0)
	                                    {
	                                        processGroups(nodesOfGroup, true);
	                                    }
	                                    
	                                    // Scanning resumes after the ';' in the same node when the
	                                    // while loop continues, and partStartIndex marks where the
	                                    // next part begins.
	                                    partStartIndex = indexOfChar + 1;
	                                    colonFound = true;
	                                    break;
	                                }
	                            }
	                        }
	                        
	                        // colonFound is still false here only when the search ran off the end
	                        // of the nodes without finding ';' and no earlier group had set the
	                        // flag.
	                        if (!colonFound)
	                        {
	                            ExpressionNode group = new ExpressionNode(7, nodesOfGroup);
	                            throw new FormatException2(
	        	            			InternalStrings.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.",
	        	            					new Object[]{}));
	                        }
	                        break;	// end of case
                    }	// switch(currChar)
                    
                    // A single address header stops at the first separator.
                    if (!isAddressList)
                    {
                    	// Recording the stop lets the final check reject any non-empty text after
                    	// this separator as a second address.
                    	colonFound = true;
                        break;
                    }
                    // In list mode the loop resumes without moving nodeIndex, so the next
                    // separator is searched from indexOfChar + 1 in the same node.
                    continue;
                }
            }
            
            nodeIndex++;
        }	// while(nodeIndex < nodes.size())
        
        // Whatever follows the last separator, or the whole sequence when none was found, is the
        // final part. It is built the same way, from the tail of the node at partNodeIndex plus
        // all nodes after it.
        GenericList<ExpressionNode> lastNodes = new 
        		GenericList<ExpressionNode>();
        if (partStartIndex > 0)
        {
            if (partStartIndex < nodes.get_Item(partNodeIndex).getText().length())
            {
                String s = InternalStrings.trimChars(
                    		InternalStrings.substring(nodes.get_Item(partNodeIndex).getText(), partStartIndex, 
                    		nodes.get_Item(partNodeIndex).getText().length() - partStartIndex), trimChars);
                if (!InternalStrings.isNullOrEmpty(s))
                {
                    lastNodes.addItem(new ExpressionNode(0, s));
                }
            }
            partNodeIndex++;
        }
        for (; partNodeIndex < nodes.size(); partNodeIndex++)
        {
            lastNodes.addItem(nodes.get_Item(partNodeIndex));
        }
        if (lastNodes.size() > 0)
        {
            // In single-address mode a non-empty remainder after a separator means a second
            // address. ",a@b" passes this check because the empty part before the comma was
            // skipped and colonFound stayed false, while "a@b,c@d" fails here.
            if (!isAddressList)
            {
                if (colonFound)
                {
                    throw new FormatException2(
                    		"\"{0}\" header contains an email address list, but can contain only a single email address.");
                }
            }
                        
            // The last part of a list, or the only part of a header with no separators, is
            // validated like any other part.
            validateAddressList(lastNodes);
        }
    }

    /**
     * Validates one address part. It is accepted as a bare addr-spec, as a bare phrase, or as a
     * phrase followed by an angle address with only comments after it.
     */
    private static void validateAddressList(GenericList<ExpressionNode> nodes)
    {
        if (nodes == null)
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        
        if (nodes.size() < 1)
            return;
        
        // Only the first type-4 node is located. extractAngleAddress has already validated its
        // contents, so only the nodes around it are checked here.
        int angleAddressIndex = nodes.findIndex(new Predicate()
        {
        	public boolean isAngleAddress(ExpressionNode x) {
				return x.getType() == 4;
			}

        	@Override
        	public boolean invoke(Object o) {
        		return isAngleAddress((ExpressionNode) o);
        	}
        });
        
        // Wrapped as a type-6 node so that its toString can show the whole part in the error
        // messages below.
        ExpressionNode boxedNodes = new ExpressionNode(6,nodes);
        
        
        if (angleAddressIndex < 0)
        {
            // no angle address.
            
            // first check is without phrase
            // If both simple address and address with phrase are invalid -
            // create common error message
            
            try
            {
                validateAddrSpec(nodes);
            }	// try
            catch (FormatException2 fe)
            {
                // address without phrase is not valid. check for address with phrase
                try
                {
                    validatePhrase(nodes);
                }	// try
                catch (FormatException2 fe2)
                {
                    throw new FormatException2(InternalStrings.format("{0} header contains invalid address \"{1}\": {2}",
                    		new Object[]{StringDecoder.decode(new byte[]{}), boxedNodes.toString(), fe2.getMessage()}));
                }
            }
            return;
        }
        
        // Any node other than a comment after the angle address is an error. The search starts one
        // past the angle address, so any match has a positive index and > 0 means a match was
        // found.
        if (nodes.findIndex(angleAddressIndex + 1, new Predicate()
        {
        	public boolean isNotComment(ExpressionNode x) {
				return x.getType() != 3;
			}

        	@Override
        	public boolean invoke(Object o) {
        		return isNotComment((ExpressionNode) o);
        	}
        }) > 0)
        {
            // only comments may follow the angle address
            throw new FormatException2(InternalStrings.format("{0} header contains invalid address \"{1}\": {2}",
                    new Object[]{StringDecoder.decode(new byte[]{}), boxedNodes.toString(),
                    "phrase can't be placed after global address."}));
        }
        
        GenericList<ExpressionNode> nodesBeforeAngleAddress = new GenericList<ExpressionNode>();
        for (int i = 0; i < angleAddressIndex; i++)
        {
        	nodesBeforeAngleAddress.addItem(nodes.get_Item(i));
        }
        // The display name before '<' must be a valid phrase. When '<' comes first the list is
        // empty, and validatePhrase accepts it because it loops over nothing.
        validatePhrase(nodesBeforeAngleAddress);
    }

    /**
     * A phrase may mix plain words, quoted strings and comments. An escaped character, angle
     * address or domain literal in it is rejected, and the message shows the whole sequence
     * rendered as a group.
     */
    private static void validatePhrase(GenericList<ExpressionNode> nodes)
    {
        if (nodes == null)
            throw new ArgumentNullException2(
            		StringDecoder.decode(new byte[]{}));
        
        for (ExpressionNode node : nodes)
        {
            switch (node.getType())
            {
                case 0:
                    String atom = node.getText();
                    // Spaces become '_' so that the space check in validateAtom does not fire for
                    // words separated by spaces; every other character of the word is still
                    // checked.
                    atom = InternalStrings.replaceChar(atom, ' ', '_');
                    
                    validateAtom(atom);
                    break;
                
                case 2:
                case 3:
                    break;	// OK
                
                default:
                    ExpressionNode address = new ExpressionNode(7, nodes);
                    throw new FormatException2(InternalStrings.format("{0} address contains invalid phrase \"{1}\".",
                    		new Object[]{StringDecoder.decode(new byte[]{}), address.toString()}));
            }	// switch(node.getType())
        }
    }

	/**
	 * Splits the raw value at the characters found through spChars into a flat node list. Text
	 * between those characters becomes trimmed text nodes. '(', '"' and '[' hand over to
	 * readEnclosed, which consumes up to the matching closing character. A backslash yields a
	 * two-character escaped node, and a space is simply stepped over.
	 */
	private static GenericList<ExpressionNode>  tokenize(String value)
    {
        if (InternalStrings.isNullOrEmpty(value))
        {
            throw new ArgumentException2(StringDecoder.decode(new byte[]{}));
        }
        
        GenericList<ExpressionNode> nodes = new GenericList<ExpressionNode>();
        char[] spChars = new char[] {};
        int startIndex = 0, indexOfChar;
        
        // The switch handles only the listed characters, and each case moves startIndex past what
        // it consumed, so the next search begins after the previous token.
        while ((indexOfChar = InternalStrings.indexOfAnyFrom(value, spChars, startIndex)) >= 0)
        {
            // Collect unquoted text, that might becomes atoms or individual chars.
            if (indexOfChar > startIndex)
            {
                String s = InternalStrings.trimChars(
                    		InternalStrings.substring(value, startIndex, indexOfChar - startIndex), trimChars);
                if (!InternalStrings.isNullOrEmpty(s))
                {
                    nodes.addItem(new ExpressionNode(0, s));
                }
            }
            
            switch (value.charAt(indexOfChar))
            {
                case '[':	// Domain literal
                    // Returns the index just past the closing ']', where scanning continues.
                    startIndex = readEnclosed(value, indexOfChar, 
                    		5, nodes);
                    break;
                
                case ']':
                case ')':
                    // A ']' or ')' met here has no opening counterpart, because matched pairs are
                    // consumed entirely inside readEnclosed.
                    throw new FormatException2(InternalStrings.format(
                    		"{0} header contains unescaped unpaired character '{1}'.",
                    		new Object[]{StringDecoder.decode(new byte[]{}), value.charAt(indexOfChar)}));
                
                case '(':	// Comment
                    // Comments are consumed but never added, since readEnclosed skips the add for
                    // type 3; the list tokenize returns therefore holds no type-3 nodes.
                    startIndex = readEnclosed(value, indexOfChar, 
                    		3, nodes);
                    break;
                
                case '"':	// Quoted string
                    startIndex = readEnclosed(value, indexOfChar, 
                    		2, nodes);
                    break;
                
                case '\\':
                    // A trailing backslash has nothing to escape and is reported. Otherwise the
                    // backslash and the next character form one type-1 node, so "a\,b" yields text
                    // "a", escaped "\,", and then text "b" from the final block.
                    if (indexOfChar == value.length() - 1)
                    {
                        throw new FormatException2("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    }
                    nodes.addItem(new ExpressionNode(1, "\\" + value.charAt(indexOfChar + 1)));	// whole char sequence.
                    startIndex = indexOfChar + 2;
                    break;
                
                case ' ':	// whitespace
                    // Whitespace separates tokens and produces no node of its own.
                    startIndex = indexOfChar + 1;
                    break;
            }
        }
        
        // if clear text is after last enclosed substring, append it to nodes.
        if (startIndex < value.length())
        {
            // Text after the last special character, or the whole value when there is none,
            // becomes the final text node.
            String s = InternalStrings.trimChars(
            		InternalStrings.substring(value, startIndex, value.length() - startIndex), trimChars);
            if (!InternalStrings.isNullOrEmpty(s))
            {
                nodes.addItem(new ExpressionNode(0, s));
            }
        }
        
        return nodes;
    }
    
    /**
     * Reads a quoted string, comment or domain literal that starts at startIndex
     * and returns the index after its end.
     */
    private static int readEnclosed(String value, int startIndex, 
    		int type, GenericList<ExpressionNode> nodes)
    {
        if (InternalStrings.isNullOrEmpty(value))
        {
            throw new ArgumentException2(StringDecoder.decode(new byte[]{}));
        }
        if (startIndex < 0 || startIndex >= value.length())
        {
            throw new ArgumentOutOfRangeException2(
            		StringDecoder.decode(new byte[]{}));
        }
        
        if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
        
        char[] spChars;
        // The type selects which characters are searched: for a quoted string only '"' and
        // backslash. Any type other than 2, 3 or 5 is rejected as an invalid argument.
        switch (type)
        {
            case 2:
                spChars = new char[] { (char)0x22, (char)0x5c };
                break;
            case 5:
                spChars = new char[] {  };
                break;
            case 3:
                spChars = new char[] {  };
                break;
            default:
                throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        // stopIndex is the last position examined and startIndex the first character not yet
        // stored as a child. bracketCount starts at 1 for the opening character at the original
        // startIndex.
        int stopIndex = startIndex;
        int bracketCount = 1;
        int indexOfChar = -1;
        
        // start of the text not yet added to the nodes
        startIndex++;
        GenericList<ExpressionNode> nodesOfQuotes = new GenericList<ExpressionNode>();
        // The search starts one past stopIndex, so any found index is at least 1 and > 0 only
        // excludes the -1 of a failed search. A failed search ends the loop and reports the
        // enclosure as unclosed.
        while ((indexOfChar = InternalStrings.indexOfAnyFrom(value, spChars, stopIndex + 1)) > 0)
        {
            stopIndex = indexOfChar;
            // Text before the backslash is saved, then the pair becomes a type-1 child. For the
            // quoted "a\"b" the children are text "a", escaped "\"" and text "b". stopIndex moves
            // onto the escaped character so the next search starts after it, and an escaped '"'
            // cannot close the string.
            if (value.charAt(indexOfChar) == '\\')
            {
                if (stopIndex - startIndex > 0)
                {
                    String s = InternalStrings.trimChars(
                    		InternalStrings.substring(value, startIndex, stopIndex - startIndex), trimChars);
					if (!InternalStrings.isNullOrEmpty(s))
                    {
                        nodesOfQuotes.addItem(new ExpressionNode(0, s));
                    }
                }
                
                if (indexOfChar == value.length() - 1)
                {
                    throw new FormatException2("\"{0}\" address contains unescaped character \"\\\" at the end.");
                }
                nodesOfQuotes.addItem(new ExpressionNode(1, "\\" + value.charAt(indexOfChar + 1)));	
                // Whole char sequence.
                startIndex = indexOfChar + 2;
                // the escaped char is skipped
                stopIndex++;
                continue;
            }
            
            switch (value.charAt(indexOfChar))
            {
                case '(':
                    // nested comment
                    bracketCount++;
                    break;
                // When '[' is among the searched characters it is rejected, so a domain literal
                // cannot contain another one.
                case '[':
                    throw new FormatException2("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
                case ')':
                case ']':
                case '"':
                    // All closing characters share one counter. For a quoted string only '"' can
                    // arrive here, so the first unescaped quote ends it.
                    bracketCount--;
                    break;
            }
            
            // bracketCount == 0 means end of enclosed part of string
            if (bracketCount == 0)
            {
                // If there is any text between last escaped char and the end, this text is added.
                if (indexOfChar - startIndex > 0)
                {
                    String s = InternalStrings.trimChars(
                    		InternalStrings.substring(value, startIndex, indexOfChar - startIndex), trimChars);
                    if (!InternalStrings.isNullOrEmpty(s))
                    {
                    	nodesOfQuotes.addItem(new ExpressionNode(0, s));
                    }
                }
                
                // Carriage returns are checked only in the plain text children; an escaped CR is a
                // type-1 child and is skipped by the check.
                validateNoCarriageReturn(nodesOfQuotes, type);
                
                // Quoted strings and domain literals become one node holding their children, so
                // later stages treat each as a unit; comments are validated and then dropped.
                if (type != 3)
                {
                	nodes.addItem(new ExpressionNode(type, nodesOfQuotes));
                }
                // The returned index is one past the closing character, where tokenize resumes its
                // search.
                indexOfChar++;
                return indexOfChar;
            }
        }

        // Running out of searched characters before the count reaches zero means the enclosure
        // never closed. The message names spChars[0], which for a quoted string is '"'.
        throw new FormatException2(InternalStrings.format(
        		"{0} header contains unescaped unpaired character '{1}'.",
        		new Object[] { StringDecoder.decode(new byte[]{}), spChars[0] }));     
    }
    
    /** Replaces the text between '<' and '>' by angle address nodes. */
    private static GenericList<ExpressionNode> extractAngleAddress(GenericCollection<ExpressionNode> nodes)
    {
        if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
        
        // Rebuilds the node list with each '<...>' span collapsed into a type-4 node whose
        // children are the bracket contents. lastIndex is the first input node not yet copied to
        // result, and searchIndex is the offset in the current node where the next bracket search
        // starts. Text outside brackets is split off into trimmed text nodes, and non-text nodes
        // outside brackets are copied unchanged.
        int lastIndex = 0;
        int nodeIndex = 0;
        int openIndex = -1;
        int searchIndex = 0;
        char[] chars = new char[] { '<', '>' };
        GenericList<ExpressionNode> result = new GenericList<ExpressionNode>();
        
        while (nodeIndex < nodes.size())
        {
            if (nodes.get_Item(nodeIndex).getType() != 0)
            {
                nodeIndex++;
                continue;
            }
            
            if (searchIndex < nodes.get_Item(nodeIndex).getText().length()
            		&& (openIndex = InternalStrings.indexOfAnyFrom(nodes.get_Item(nodeIndex).getText(), chars, searchIndex)) >= 0)
            {
                // A '>' found before any '<' has nothing to close.
                if (nodes.get_Item(nodeIndex).getText().charAt(openIndex) == '>')
                {
                    throw new FormatException2(InternalStrings.format("{0} header contains unescaped unpaired character '{1}'.",
                    		new Object[]{StringDecoder.decode(new byte[]{}), '>'}));
                }
                
                // nodes before the angle address are kept as they are
                for (; lastIndex < nodeIndex; lastIndex++)
                {
                    result.addItem(nodes.get_Item(lastIndex));
                }
                if (openIndex > searchIndex)
                {
                    String s = InternalStrings.trimChars(
                    		InternalStrings.substring(nodes.get_Item(nodeIndex).getText(), searchIndex, 
                    		openIndex - searchIndex), trimChars);
                    if (!InternalStrings.isNullOrEmpty(s))
                    {
                        result.addItem(new ExpressionNode(0, s));
                    }
                }
                
                // look for the closing angle bracket
                searchIndex = openIndex;
                while (nodeIndex < nodes.size())
                {
                    if (nodes.get_Item(nodeIndex).getType() != 0)
                    {
                        nodeIndex++;
                        continue;
                    }
                    
                    // After a failed search searchIndex is -1, so the search in the next text node
                    // starts at offset 0. Non-text nodes met between '<' and '>' are stepped over
                    // here and later copied into the angle node.
                    searchIndex = InternalStrings.indexOfAnyFrom(nodes.get_Item(nodeIndex).getText(), chars, searchIndex + 1);
                    if (searchIndex >= 0)
                    {
                        // A second '<' before any '>' means the brackets are nested or the first
                        // one was never closed.
                        if (nodes.get_Item(nodeIndex).getText().charAt(searchIndex) == '<')
                        {
                            throw new FormatException2("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
                        }
                        
                        GenericList<ExpressionNode> angleNodes = new GenericList<ExpressionNode>();
                        openIndex++;
                        // When '<' and '>' sit in different text nodes, the angle node gets the
                        // text after '<' in the opening node, every node in between, and then the
                        // text before '>' in the closing node, whose slice starts at offset 0.
                        if (nodeIndex > lastIndex)
                        {
                            if (openIndex == 0)
                            {
                                angleNodes.addItem(nodes.get_Item(lastIndex));
                            }
                            else if (openIndex < nodes.get_Item(lastIndex).getText().length())
                            {
                                String s = InternalStrings.trimChars(
                                		InternalStrings.substring(nodes.get_Item(lastIndex).getText(), openIndex, 
                                		nodes.get_Item(lastIndex).getText().length() - openIndex), trimChars);
                                if (!InternalStrings.isNullOrEmpty(s))
                                {
                                    angleNodes.addItem(new ExpressionNode(0, s));
                                }
                            }
                            lastIndex++;
                            for (; lastIndex < nodeIndex; lastIndex++)
                            {
                                angleNodes.addItem(nodes.get_Item(lastIndex));
                            }
                            openIndex = 0;
                        }
                        
                        String s = InternalStrings.trimChars(
                        		InternalStrings.substring(nodes.get_Item(nodeIndex).getText(), openIndex, 
                        		searchIndex - openIndex), trimChars);
                        if (!InternalStrings.isNullOrEmpty(s))
                        {
                            angleNodes.addItem(new ExpressionNode(0, s));
                        }
                        
                        // The bracket contents are validated here, before grouping, as an optional
                        // route followed by an addr-spec.
                        validateRoutedAddress(angleNodes);
                        result.addItem(new ExpressionNode(4, angleNodes));
                        // searchIndex moves past '>' and openIndex is cleared so the unclosed
                        // check after the loop does not fire. The outer loop then continues in the
                        // same node to look for another '<'.
                        searchIndex++;
                        openIndex = -1;
                        break;
                    }
                    
                    nodeIndex++;
                }
                continue;
            }
            
            // After an angle address this node holds no further '<', so its remaining text becomes
            // a text node and copying restarts at the next node.
            if (searchIndex > 0 && searchIndex < nodes.get_Item(lastIndex).getText().length())
            {
                String s = InternalStrings.trimChars(
                		InternalStrings.substring(nodes.get_Item(nodeIndex).getText(), searchIndex, 
                		nodes.get_Item(nodeIndex).getText().length() - searchIndex), trimChars);
                if (!InternalStrings.isNullOrEmpty(s))
                {
                    result.addItem(new ExpressionNode(0, s));
                }
                lastIndex = nodeIndex + 1;
                searchIndex = 0;
            }
            
            nodeIndex++;
        }
        
        // openIndex still holds a position only when the inner loop ran out of nodes without
        // finding '>'.
        if (openIndex > 0)
        {
            throw new FormatException2(InternalStrings.format("{0} header contains unescaped unpaired character '{1}'.",
            		new Object[]{StringDecoder.decode(new byte[]{}), '>'}));
        }
        
        // Nodes after the last angle address are appended. When neither bracket occurs,
        // searchIndex stays 0 and the result is a plain copy of the input list.
        if (lastIndex < nodes.size())
        {
            if (searchIndex > 0)
            {
                if (searchIndex < nodes.get_Item(lastIndex).getText().length())
                {
                    String s = InternalStrings.trimChars(
                    		InternalStrings.substring(nodes.get_Item(lastIndex).getText(), searchIndex + 1, 
                    		nodes.get_Item(lastIndex).getText().length() - searchIndex - 1), trimChars);
                    if (!InternalStrings.isNullOrEmpty(s))
                    {
                        result.addItem(new ExpressionNode(0, s));
                    }
                }
                lastIndex++;
            }
            for (; lastIndex < nodeIndex; lastIndex++)
            {
                result.addItem(nodes.get_Item(lastIndex));
            }
        }
        
        return result;
    }
    
    /**
     * Rejects a CR (0x0D) in any plain text child of an enclosure. The error message includes the
     * numeric enclosure type passed by readEnclosed.
     */
    private static void validateNoCarriageReturn(GenericIterable<ExpressionNode> nodes, 
    		int nodeType)
    {
        if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
        
        for (ExpressionNode node : nodes)
        {
            if (node.getType() != 0) 
            {
            	continue;
            }
            
            // Check-up for '\r'
            for(int i = 0; i < node.getText().length(); i++)
            {
                if (node.getText().charAt(i) == 0xd)
                {
                    throw new FormatException2(InternalStrings.format(
                    		"{0} address is invalid: {1} can't contain CR char.", 
                    		new Object[] { StringDecoder.decode(new byte[]{}), nodeType }));
                }
            }
        }	// for over nodes
    }
    
    private static void validateRoutedAddress(GenericList<ExpressionNode> nodes)
    {
        if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
        
        // Empty brackets "<>" produce no children and pass without further checks.
        if (nodes.size() < 1) return;
        
        int foundIndex = -1;
        for (int i = 0; i < nodes.size(); i++)
        {
            if (nodes.get_Item(i).getType() == 0)
            {
                foundIndex = InternalStrings.indexOfCharFrom(nodes
                		.get_Item(i).getText(), ':' , 0);
                // A ':' at offset 0 of a text node is not taken as the route separator.
                if (foundIndex > 0)
                {
                    // route should be valid
                    GenericList<ExpressionNode> routeNodes = new GenericList<ExpressionNode>();
                    for (int j = 0; j < i; j++)
                    {
                    	routeNodes.addItem(nodes.get_Item(j));
                    }
                    String s = InternalStrings.trimChars(
                    		InternalStrings.substring(nodes.get_Item(i).getText(), 0, foundIndex), trimChars);
                    if (!InternalStrings.isNullOrEmpty(s))
                    {
                    	routeNodes.addItem(new ExpressionNode(0, s));
                    }
                    
                    validateRoute(routeNodes);
                    
                    // global address should be valid
                    foundIndex = foundIndex + 1;
                    GenericList<ExpressionNode> addressNodes = new GenericList<ExpressionNode>();
                    if (foundIndex < nodes.get_Item(i).getText().length())
                    {
                        s = InternalStrings.trimChars(InternalStrings.substringFromIndex(
                        		nodes.get_Item(i).getText(), foundIndex), trimChars);
                        if (!InternalStrings.isNullOrEmpty(s))
                        {
                        	addressNodes.addItem(new ExpressionNode(0, s));
                        }
                    }
                    for (int j = i + 1; j < nodes.size(); j++)
                    {
                    	addressNodes.addItem(nodes.get_Item(j));
                    }
                    // A route with nothing after ':' leaves no address, which is an error.
                    if (addressNodes.size() < 1)
                    {
                        ExpressionNode node = new ExpressionNode(4, nodes);
                        throw new FormatException2(InternalStrings.format(
                        		"{0} address is invalid: a global address is expected after ':' character in {1}.",
                        		new Object[]{ StringDecoder.decode(new byte[]{}), node.toString() }));
                    }
                    
                    validateAddrSpec(addressNodes);
                    // Only the first qualifying ':' splits the content; any later ':' stays in the
                    // addr-spec and is judged by its rules.
                    return;
                }
            }
        }	// for over nodes
        
        // no route, only angle address
        validateAddrSpec(nodes);
    }
    
    private static void validateRoute(GenericList<ExpressionNode> nodes)
    {
    	if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
    	
    	if(nodes.size() < 1)
    	{
    		throw new FormatException2(
    				"At least 1 domain is expected in the route before ':' character.");
    	}
    	
    	ExpressionNode boxedNodes;
    	
    	int lastIndex = 0;
    	int nodeIndex = 0;
    	// Both start at 1, so the leading '@' checked below is skipped by the first search and
    	// left out of the first domain.
    	int textIndex = 1;
    	int foundIndex = 1;
    	
    	if(nodes.get_Item(0).getType() != 0 || 
    			nodes.get_Item(0).getText().charAt(0) != '@')
    	{
    		boxedNodes = new ExpressionNode(7, nodes);
    		throw new FormatException2(InternalStrings.format(
    				"{0} address contains invalid route \"{1}\": domain should start with '@' character.",
    				new Object[]{ StringDecoder.decode(new byte[]{}), boxedNodes.toString() }));
    	}
    	
    	while(nodeIndex < nodes.size())
    	{
    		if(nodes.get_Item(nodeIndex).getType() == 0)
    		{
    			foundIndex = InternalStrings.indexOfCharFrom(nodes.get_Item(nodeIndex).getText(), '@', foundIndex);
    			if(foundIndex >= 0)
    			{
    				GenericList<ExpressionNode> subdomainNodes = new GenericList<ExpressionNode>();
    				
    				if(lastIndex < nodeIndex)
    				{
    					if(textIndex > 0)
    					{
    						if(textIndex < nodes.get_Item(lastIndex).getText().length())
    						{
    							String s = InternalStrings.trimChars(InternalStrings.substring(
    									nodes.get_Item(lastIndex).getText(), 
    									textIndex, 
    									nodes.get_Item(lastIndex).getText().length() - textIndex), trimChars);
    							if(!InternalStrings.isNullOrEmpty(s))
    							{
    								subdomainNodes.addItem(new ExpressionNode(0, s));
    							}
    						}	// if
    						
    						lastIndex++;
    					}	// if
    					
    					for(; lastIndex < nodeIndex; lastIndex++)
    					{
    						subdomainNodes.addItem(nodes.get_Item(lastIndex));
    					}
    					
    					textIndex = 0;
    				}	// if
    				
    				// An '@' at offset 0 of a later node contributes no text from that node.
    				if(foundIndex > 0)
    				{
    					String s = InternalStrings.trimChars(InternalStrings.substring(
    							nodes.get_Item(nodeIndex).getText(), textIndex, 
    							foundIndex - textIndex), trimChars);
    					if(!InternalStrings.isNullOrEmpty(s))
    					{
    						subdomainNodes.addItem(new ExpressionNode(0, s));
    					}
    				}	//if
    				
    				if(subdomainNodes.size() < 1)
    				{
    					throw new FormatException2(
    							"\"{0}\" address contains invalid route.");
    				}
    				
    				validateDomain(subdomainNodes);
    				
    				// The next piece starts after this '@', and the search continues in the same
    				// node.
    				foundIndex++;
    				textIndex = foundIndex;
    				continue;
    			}	// if
    		}	// if
    		
    		nodeIndex++;
    	}	// while
    	
    	// The piece after the last '@' is the final domain and must be non-empty, so "@a@" fails
    	// here.
    	GenericList<ExpressionNode> domainNodes = new GenericList<ExpressionNode>();
    	if(textIndex > 0)
    	{
    		if(textIndex < nodes.get_Item(lastIndex).getText().length())
    		{
    			String s = InternalStrings.trimChars(InternalStrings.substring(
    					nodes.get_Item(lastIndex).getText(), 
    					textIndex, 
    					nodes.get_Item(lastIndex).getText().length() - textIndex), trimChars);
    			if(!InternalStrings.isNullOrEmpty(s))
    			{
    				domainNodes.addItem(new ExpressionNode(0, s));
    			}
    		}
    		
    		lastIndex++;
    	}
    	for(; lastIndex < nodeIndex; lastIndex++)
    	{
    		domainNodes.addItem(nodes.get_Item(lastIndex));
    	}
    	
    	if(domainNodes.size() < 1)
    	{
    		throw new FormatException2(
					"\"{0}\" address contains invalid route.");
    	}
    	
    	validateDomain(domainNodes);
    }
    
    private static void validateAddrSpec(GenericList<ExpressionNode> nodes)
    {
        if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
        
        if (nodes.size() < 1)
        {
            throw new FormatException2("\"{0}\" address contains empty global address.");
        }
        
        ExpressionNode boxedNodes = new ExpressionNode(6, nodes);
        int atSignIndex = -1;
        
        for (int i = 0; i < nodes.size(); i++)
        {
            if (nodes.get_Item(i).getType() == 0)
            {
                atSignIndex = InternalStrings.indexOfCharFrom(nodes.get_Item(i).getText(), '@', 0);
                if (atSignIndex >= 0)
                {
                	// The first '@' separates the local-part from the domain.
                    
                    // Extract the local-part.
                    GenericList<ExpressionNode> localNodes = new GenericList<ExpressionNode>();
                    for (int j = 0; j < i; j++)
                    {
                    	localNodes.addItem(nodes.get_Item(j));
                    }

                    // Note, that '@' is not added into local-part.
                    if (atSignIndex > 0)
                    {
                        String s = InternalStrings.trimChars(
                            		InternalStrings.substring(nodes.get_Item(i).getText(), 0, atSignIndex), trimChars);
                        if (!InternalStrings.isNullOrEmpty(s))
                        {
                            localNodes.addItem(new ExpressionNode(0, s));
                        }
                    }	// atSignIndex > 0
                    
                    // An addr-spec that starts with '@' has no local-part.
                    if (localNodes.size() < 1)
                    {
                        throw new FormatException2(InternalStrings.format(
                        		"{0} header contains invalid address \"{1}\": local-part is not specified", 
                        		new Object[]{ StringDecoder.decode(new byte[]{}), boxedNodes.toString() }));
                    }	// localNodes.size() < 1
                    
                    try
                    {
                        validateLocalPart(localNodes);
                    }	// try
                    catch(FormatException2 fe)
                    {
                        throw new FormatException2(InternalStrings.format(
                        		"{0} header contains invalid address \"{1}\": {2}", 
                        		new Object[]{ StringDecoder.decode(new byte[]{}), boxedNodes.toString(), fe.getMessage() }));
                    }	// catch
                    
                    // Extract the domain.
                    atSignIndex++;
                    // Any further '@' stays in the domain text and is left to the domain checks.
                    GenericList<ExpressionNode> domainNodes = new GenericList<ExpressionNode>();
                    if (atSignIndex < nodes.get_Item(i).getText().length())
                    {
                        String s = InternalStrings.substring(nodes.get_Item(i).getText(), atSignIndex, 
                            nodes.get_Item(i).getText().length() - atSignIndex);
                        if (!InternalStrings.isNullOrEmpty(s))
                        {
                            domainNodes.addItem(new ExpressionNode(0, s));
                        }
                    }	// atSignIndex < nodes.get_Item(i).getText().length()
                    
                    for (int j = i + 1; j < nodes.size(); j++)
                    {
                    	domainNodes.addItem(nodes.get_Item(j));
                    }

                    if (domainNodes.size() < 1)
                    {
                        throw new FormatException2(InternalStrings.format(
                        		"{0} header contains invalid address \"{1}\": domain is not specified", 
                        		new Object[]{ StringDecoder.decode(new byte[]{}), boxedNodes.toString() }));
                    }	// domainNodes.size() < 1
                    
                    try
                    {
                        validateDomain(domainNodes);
                    }	// try
                    catch (FormatException2 fe)
                    {
                        throw new FormatException2(InternalStrings.format(
                        		"{0} header contains invalid address \"{1}\": {2}", 
                        		new Object[]{ StringDecoder.decode(new byte[]{}), boxedNodes.toString(), fe.getMessage() }));
                    }	// catch
                    
                    return;	// All checks passed
                }
            }	// if
        }	// for
        
        // No text node held '@'. An '@' inside a quoted string or domain literal does not count,
        // because only type-0 nodes are searched.
        throw new FormatException2(InternalStrings.format(
        		"{0} header contains invalid address \"{1}\": '@' character is missing.", 
        		new Object[]{ StringDecoder.decode(new byte[]{}), boxedNodes.toString() }));
    }
    
    /**
     * Cuts a domain at every '.' in its text nodes, possibly across several nodes, and validates
     * each piece as a subdomain. start is the offset in the node at lastIndex where the current
     * piece begins. For "a.b" the pieces are "a" and "b"; "a..b", ".a" and "a." each leave an
     * empty piece and fail with "Subdomain is not specified."
     */
    private static void validateDomain(GenericCollection<ExpressionNode> nodes)
    {
    	if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
    	
    	int lastIndex = 0;
    	int nodeIndex = 0;
    	int indexOfChar = -1;
    	int start = 0;
    	
    	while(nodeIndex < nodes.size())
    	{
    		if(nodes.get_Item(nodeIndex).getType() == 0)
    		{
    			// indexOfChar carries over within a node, so each search starts after the previous
    			// '.'. After a failed search it is -1, and the next node is searched from 0.
    			indexOfChar = InternalStrings.indexOfCharFrom(nodes.get_Item(nodeIndex).getText(), '.', indexOfChar + 1);
    			
    			// current node is split to subdomains
    			if(indexOfChar >= 0)
    			{
    				GenericList<ExpressionNode> subdomainNodes = new GenericList<ExpressionNode>();
    				
    				// Rest of the earlier node and the nodes in between belong to the subdomain
    				if(lastIndex < nodeIndex)
    				{
    					if(start >= 0 && start < nodes.get_Item(lastIndex).getText().length())
    					{
    						String temp = InternalStrings.trimChars(
    								InternalStrings.substring(nodes.get_Item(lastIndex).getText(), 
    								start, 
    								nodes.get_Item(lastIndex).getText().length() - start), trimChars);
    						if(!InternalStrings.isNullOrEmpty(temp))
    						{
    							subdomainNodes.addItem(new ExpressionNode(0, temp));
    						}
    					}	// if
    					// The piece now ends in the current node, so its slice from this node
    					// starts at offset 0.
    					start = 0;
    					lastIndex++;
    					
    					for(; lastIndex < nodeIndex; lastIndex++)
    					{
    						subdomainNodes.addItem(nodes.get_Item(lastIndex));
    					}
    				}	// if(lastIndex < nodeIndex)
    				
    				// A '.' at offset 0 of the current node adds no text from it; if nothing else
    				// was gathered, the piece is empty and rejected.
    				if(indexOfChar > 0)
    				{
    					String temp = InternalStrings.trimChars(InternalStrings.substring(
    							nodes.get_Item(nodeIndex).getText(), 
    							start, 
    							indexOfChar - start), trimChars);
    					if(!InternalStrings.isNullOrEmpty(temp))
    					{
    						subdomainNodes.addItem(new ExpressionNode(0, temp));
    					}
    				}	// if(indexOfChar > 0)
    				
    				if(subdomainNodes.size() < 1)
    				{
    					throw new FormatException2("Subdomain is not specified.");
    				}
    				
    				validateSubdomain(subdomainNodes);
    				
    				// When the '.' was the node's last character, the scan moves to the next node
    				// and restarts at offset 0. start stays at the old node's length, so that node
    				// contributes no tail later.
    				start = indexOfChar + 1;
    				if(start == nodes.get_Item(nodeIndex).getText().length())
    				{
    					indexOfChar = -1;
    					nodeIndex++;
    				}	// if
    				continue;
    			}	// if(indexOfChar >= 0)
    		}	// if text node
    		
    		nodeIndex++;
    	}	// while(nodeIndex < nodes.size())
    	
    	// Last subdomain after the last '.'
    	GenericList<ExpressionNode> lastNodes = new GenericList<ExpressionNode>();
    	// start > 0 means the last piece begins inside the node at lastIndex, after a '.'; with no
    	// '.' at all, the whole list is the single piece.
    	if(start > 0)
    	{
    		if(start < nodes.get_Item(lastIndex).getText().length())
    		{
    			String temp = InternalStrings.trimChars(InternalStrings.substring(
    					nodes.get_Item(lastIndex).getText(), 
    					start, 
    					nodes.get_Item(lastIndex).getText().length() - start), trimChars);
    			if(!InternalStrings.isNullOrEmpty(temp))
    			{
    				lastNodes.addItem(new ExpressionNode(0, temp));
    			}
    		}	// if
    		
    		lastIndex++;
    	}	// if
    	
    	for(; lastIndex < nodes.size(); lastIndex++)
    	{
    		lastNodes.addItem(nodes.get_Item(lastIndex));
    	}
    	
    	if(lastNodes.size() < 1)
    	{
    		throw new FormatException2("Subdomain is not specified.");
    	}
    	
    	validateSubdomain(lastNodes);
    }
    
    /**
     * A subdomain is either exactly one domain literal or a run of plain atoms. A literal next to
     * other nodes goes to validateAtoms and is rejected there, because it is not a text node.
     */
    private static void validateSubdomain(GenericCollection<ExpressionNode> nodes)
    {
    	if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
    	
    	if(nodes.size() == 1 && nodes.get_Item(0).getType() == 5)
    	{
    		return;
    	}	// if
    	
    	validateAtoms((GenericIterable<ExpressionNode>) nodes);
    }
    
    /**
     * Cuts the local-part at each '.' in its text nodes, the same way validateDomain does, and
     * validates every word. For "john.doe" the words are "john" and "doe", while "john..doe" or a
     * leading or trailing '.' yields an empty word and fails. A '.' inside a quoted string does
     * not split, since only text nodes are searched.
     */
    private static void validateLocalPart(GenericCollection<ExpressionNode> nodes)
    {
    	if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
    	
    	int indexOfChar = -1;
    	int start = 0, lastIndex = 0;
    	int nodeIndex = 0;
    	
    	while(nodeIndex < nodes.size())
    	{
    		if(nodes.get_Item(nodeIndex).getType() == 0)
    		{
    			indexOfChar = InternalStrings.indexOfCharFrom(nodes.get_Item(nodeIndex).getText(), 
    					'.', indexOfChar + 1);
    			if(indexOfChar >= 0)
    			{
    				GenericList<ExpressionNode> wordNodes = new GenericList<ExpressionNode>();
    				
    				if(lastIndex < nodeIndex)
    				{
    					if(start >= 0 && start < nodes.get_Item(lastIndex).getText().length())
    					{
    						String temp = InternalStrings.trimChars(
    								InternalStrings.substring(nodes.get_Item(lastIndex).getText(),
    								start, 
    								nodes.get_Item(lastIndex).getText().length() - start), trimChars);
    						if(!InternalStrings.isNullOrEmpty(temp))
    						{
    							wordNodes.addItem(new ExpressionNode(0, temp));
    						}
    					}	// if(start >= 0 && start < nodes.get_Item(lastIndex).getText().length())
    					
    					start = 0;
    					lastIndex++;
    					for(; lastIndex < nodeIndex; lastIndex++)
    					{
    						wordNodes.addItem(nodes.get_Item(lastIndex));
    					}	// for
    				}	// if(lastIndex < nodeIndex)
    				
    				if(indexOfChar > 0)
    				{
    					String temp = InternalStrings.trimChars(InternalStrings.substring(
    							nodes.get_Item(nodeIndex).getText(), 
    							start, 
    							indexOfChar - start), trimChars);
    					if(!InternalStrings.isNullOrEmpty(temp))
    					{
    						wordNodes.addItem(new ExpressionNode(0, temp));
    					}
    				}	// if(indexOfChar > 0)
    				
    				if(wordNodes.size() < 1)
    				{
    					throw new FormatException2(
    							"local-part is invalid.");
    				}
    				
    				validateLocalPartWord(wordNodes);
    				start = indexOfChar + 1;
    				// As in validateDomain, a '.' at the end of a node moves the scan to the next
    				// node from offset 0.
    				if(start == nodes.get_Item(nodeIndex).getText().length())
    				{
    					indexOfChar = -1;
    					nodeIndex++;
    				}	// if
    				continue;
    			}	// if
    		}	// if
    		
    		nodeIndex++;
    	}	// while(nodeIndex < nodes.size())
    
    	GenericList<ExpressionNode> lastWordNodes = new GenericList<ExpressionNode>();
    	if(start > 0)
    	{
    		if(start < nodes.get_Item(lastIndex).getText().length())
    		{
    			String temp = InternalStrings.trimChars(
    					InternalStrings.substring(nodes.get_Item(lastIndex).getText(), 
    							start, 
    							nodes.get_Item(lastIndex).getText().length() - start), trimChars);
    			if(!InternalStrings.isNullOrEmpty(temp))
    			{
    				lastWordNodes.addItem(new ExpressionNode(0, temp));
    			}	// if(!InternalStrings.isNullOrEmpty(temp))
    		}	// if(start < nodes.get_Item(lastIndex).getText().length())
    		
    		lastIndex++;
    	}	// if(start > 0)
    	
    	for(; lastIndex < nodes.size(); lastIndex++)
    	{
    		lastWordNodes.addItem(nodes.get_Item(lastIndex));
    	}
    	
    	if(lastWordNodes.size() < 1)
    	{
    		throw new FormatException2("local-part is invalid.");
    	}
    	
    	validateLocalPartWord(lastWordNodes);
    }
    
    /**
     * A word is either one whole quoted string or plain atoms; for [text "a", quoted "b"] the
     * quoted node makes validateAtoms fail.
     */
    private static void validateLocalPartWord(GenericCollection<ExpressionNode> nodes)
    {
    	if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
    	
    	if(nodes.size() == 1 && nodes.get_Item(0).getType() == 2)
    	{
    		return;	// whole word is quoted string
    	}
    	
    	validateAtoms((GenericIterable<ExpressionNode>) nodes);	// another node types are invalid anyway
    }
    
    /**
     * Used by both local-part words and subdomains. Any non-text node reaching here, including a
     * lone escaped character, is rejected before any atom is checked.
     */
    private static void validateAtoms(GenericIterable<ExpressionNode> nodes)
    {
        // If domain or atom of local part is not quoted string - it should only contain atoms
        // (sequences of valid chars)
        
        if (nodes == null)
        {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}));
        }
        
        for (ExpressionNode node : nodes)
        {
            if (node.getType() != 0)
            {
                throw new FormatException2(InternalStrings.format(
                		"{0} character is found at inappropriate position.", 
                		new Object[]{}));
            }
            
            String s = node.getText();
            
            validateAtom(s);
        }
    }
    
    /**
     * Checks one text run; an empty string passes. It rejects characters listed in invalidChars, a
     * space, and any control character below 0x20.
     */
    private static void validateAtom(String atom)
    {
        if (InternalStrings.isNullOrEmpty(atom)) return;
        
        // check-up for invalid chars
        if (InternalStrings.indexOfAny(atom, invalidChars) >= 0)
        {
            throw new FormatException2(InternalStrings.format(
            		"{0} character is found at inappropriate position.", 
            		new Object[]{}));
        }
        
        // Multi-word text is allowed only in phrases, where validatePhrase has already replaced
        // spaces with '_' before calling here.
        if (InternalStrings.indexOfChar(atom, ' ') >= 0)
        {
            throw new FormatException2(InternalStrings.format(
            		"{0} character is found at inappropriate position.", 
            		new Object[]{StringDecoder.decode(new byte[]{})}));
        }	// if atom indexOfChar
        
        // Characters U+0000 to U+001F, such as tab (0x09) or CR (0x0D), are rejected; this loop
        // does not check characters at or above 0x20.
        for (int i = 0; i < atom.length(); i++)
        {
            if (atom.charAt(i) < 0x20)
            {
                throw new FormatException2(InternalStrings.format(
                		"{0} character is found at inappropriate position.", 
                		new Object[]{}));
            }
        }
    }
}
