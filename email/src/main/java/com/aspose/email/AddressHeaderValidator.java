/*
 * Checks the text of an address header, either one mailbox or a list, and returns an error message
 * instead of throwing; a null result means the header passed. validate trims the header, tokenize
 * turns it into SearchTerm tokens, extractAngleAddresses folds each <...> span into a type 4 term
 * after checking it, and checkAddressList splits the remaining text on ',', ';' and ':' into
 * mailboxes and groups. Mailboxes go through checkMailbox to checkGlobalAddress or checkPhrase,
 * and addresses are split into dot-separated atoms that end in checkAtomText. Every check reports
 * failure with FormatException, and all members are static with no mutable shared state.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

// Token kinds: 0 text, 1 escaped character, 2 quoted string, 3 comment,
// 4 angle-bracketed address, 5 domain literal; 6 and 7 wrap token lists for messages.
class AddressHeaderValidator
{    
    /**
     * Characters that checkAtomText rejects anywhere inside an atom, phrase word or domain label.
     */
    private static final char[] invalidChars = new char[]{};
    
    /**
     * Set stripped from both ends of every text slice before it becomes a token, so a slice made
     * only of these characters is dropped by the isNullOrEmpty check that follows each trim.
     */
    private static final char[] trimChars = new char[]{};
        
    /**
     * Accepts any number of mailboxes and groups; returns null when valid, otherwise the message
     * of the first FormatException raised.
     */
    static String validateAddressList(String header)
    {
        return validate(header, false);
    }
    
    /**
     * Accepts one mailbox: checkAddressList stops at the first separator, and any non-empty text
     * after it turns into an error.
     */
    static String validateSingleAddress(String header)
    {
        return validate(header, true);
    }
    
    /**
     * A null or empty header is a caller error and throws, but a header that trims to nothing is a
     * content error and is returned as a message; only FormatException is turned into a return
     * value, so argument exceptions still propagate.
     */
    private static String validate(String header, boolean allowList)
    {
        if(StringHelper.isNullOrEmpty(header))
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        
        header = StringHelper.trim(header, AddressHeaderValidator.trimChars);
        if(StringHelper.isNullOrEmpty(header))
            return StringHelper.format("{0} header is empty.", new Object[]{EncodedStrings.decode(new byte[]{})});

        try
        {
	        // Tokenizing first keeps brackets inside quotes from being read as angle brackets, and
	        // folding <...> into type 4 terms before the list split hides any ':' or ',' of a
	        // source route from checkAddressList, which only scans type 0 text.
	        IGenericList<SearchTerm> globalAddresses = extractAngleAddresses(tokenize(header));
	        checkAddressList(globalAddresses, allowList);
	    }
        catch(FormatException ex)
        {
            return ex.getMessage();
        }

        return null;
    }

    private static void checkAddressList(IGenericList<SearchTerm> terms, boolean allowList)
    {
        if (terms == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

        int start, from, to, pos;
	    final char[] COLONS = {',', ';', ':'};
        List<SearchTerm> currentGroup;
        boolean detectedGroup;
        start = from = to = 0;
        pos = -1;
        detectedGroup = false;
        while (to < terms.size())
        {
            // Tokens other than plain text cannot hold a separator, so the scan steps over them.
            if (terms.get_Item(to).getType() != 0)
            {
                to++;
                continue;
            }

            pos = StringHelper.indexOfAny(terms.get_Item(to).getText(), COLONS, pos + 1);
			// A miss leaves pos at -1, so the search in the next term starts at offset 0.
			if (pos < 0)
            {
                to++;
				continue;
            }

            currentGroup = new List<SearchTerm>();
            // The pending segment spans earlier terms; the first of them is read only from offset
            // start because its head was consumed by the previous separator.
            if (from < to)
            {	
                if (start > 0)
                {
                    if (start < terms.get_Item(from).getText().length())
                    {				
                        String str = StringHelper.trim(StringHelper.substring(terms.get_Item(from).getText(), start, terms.get_Item(from).getText().length() - start), trimChars);
					    if (!StringHelper.isNullOrEmpty(str))
						    currentGroup.addItem(new SearchTerm(0, str));
                    }
					from++;
                }

                for (; from < to; from++)
                    currentGroup.addItem(terms.get_Item(from));

                // Once earlier terms are taken, the separator's own term contributes from offset
                // 0.
                start = 0;
            }

			// Adds the part of the separator's term that lies before the separator.
			if (pos > start)
            {					
                String str = StringHelper.trim(StringHelper.substring(terms.get_Item(to).getText(), start, pos - start), trimChars);
				if (!StringHelper.isNullOrEmpty(str))
					currentGroup.addItem(new SearchTerm(0, str));
            }

            switch (terms.get_Item(to).getText().charAt(pos))
            {				
			    case ';':
                case ',':
                    start = pos + 1;
                    // An empty segment, as in ",," or a leading ',', is skipped; continue goes
                    // back to the scan with pos kept, so the search resumes after this separator
                    // and the single-address stop below is not reached.
                    if (currentGroup.size() < 1)
                        continue;
				    checkMailbox(currentGroup);
				    break;
                // The text before ':' is a group name and must be a valid phrase; the scan then
                // looks only for the ';' that ends the group.
                case ':':
                    checkPhrase(currentGroup);
                    start = pos + 1;				
				    from = to;
                    // A ':' that ends its term means the group members begin in the next term,
                    // searched from offset 0.
                    if (start == terms.get_Item(to).getText().length())
                    {					
					    start = 0;
					    pos = -1;
					    to++;
                    }

                    // the group ends with the next ';'
                    for (; to < terms.size(); to++)
                    {
                        if (terms.get_Item(to).getType() != 0)
                        {
                            to++;
                            continue;
                        }

                        // Only ';' ends a group; ',' between group members stays inside the member
                        // list and is split by the recursive call.
                        pos = StringHelper.indexOf(terms.get_Item(to).getText(), ";", pos + 1);
					    if (pos >= 0)
                        {
                             List<SearchTerm> members = new List<SearchTerm>();
                             if (from < to)
                             {	
                                 if (start > 0)
                                 {
                                     if (start < terms.get_Item(from).getText().length())
                                     {				
	                                     String str = StringHelper.trim(StringHelper.substring(terms.get_Item(from).getText(), start, terms.get_Item(from).getText().length() - start), trimChars);
	                                     if (!StringHelper.isNullOrEmpty(str))
                                            members.addItem(new SearchTerm(0, str));
                                     }
					                 from++;
                                 }

                                 for (; from < to; from++)
                                    members.addItem(terms.get_Item(from));

                                 start = 0;
                             }

                             if (pos > start)
                             {					
                                 String str = StringHelper.trim(StringHelper.substring(terms.get_Item(to).getText(), start, pos - start), trimChars);
                                 if (!StringHelper.isNullOrEmpty(str))
                                     members.addItem(new SearchTerm(0, str));
                             }

                             // An empty group such as "team:;" is accepted without checking any
                             // member.
                             if (members.size() > 0)
						         checkAddressList(members, true);
						
                             // After the group the outer scan resumes just past the ';' in the
                             // same term.
                             start = pos + 1;
                             detectedGroup = true;
                             break;
                         }
                     }
                    // Reached when the search ran out of terms without finding ';'.
                    if (!detectedGroup)
                    {
	                    SearchTerm composite = new SearchTerm(7, currentGroup);					
	                    final String com_msg = "{0} header contains group \"{1}\" that doesn't have ';' character at the end.";
	                    String str = StringHelper.format(com_msg, new Object[]{});
                        throw new FormatException(str);
                    }
                    break;
                default:
                    break;
            }

		    // In single-address mode the scan stops after the first separator; the flag makes any
		    // leftover text an error below.
		    if (!allowList)
            {
		        detectedGroup = true;
		        break;
            }
        }

        // The segment after the last separator, or the whole list if none was found, is handled as
        // one more mailbox.
        currentGroup = new List<SearchTerm>();
        if (start > 0)
        {
            if (start < terms.get_Item(from).getText().length())
            {
		        String str = StringHelper.trim(StringHelper.substring(terms.get_Item(from).getText(), start, terms.get_Item(from).getText().length() - start), trimChars);
                if (!StringHelper.isNullOrEmpty(str))
                    currentGroup.addItem(new SearchTerm(0, str));
            }
            from++;
        }

        for (; from < terms.size(); from++)
            currentGroup.addItem(terms.get_Item(from));
				
		if (currentGroup.size() > 0)
		{					
			if (!allowList && detectedGroup)
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
			
			checkMailbox(currentGroup);
        }
    }

    /**
     * Without an angle address the terms must form a bare global address or, failing that, a
     * phrase; so a lone word such as "John" fails checkGlobalAddress for lack of '@' but passes
     * checkPhrase and is accepted. With an angle address, the terms before it form the display
     * name and only type 3 terms may follow it.
     */
    private static void checkMailbox(List<SearchTerm> terms)
    {
        if (terms == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

        if (terms.size() < 1)
           return;

		final int index = terms.findIndex(new Predicate() {
            public boolean hasType4(SearchTerm curTerm)
            {
                return curTerm.getType() == 4;
            }

            @Override
            public boolean invoke(Object curTerm) {
                return hasType4((SearchTerm)curTerm);
            }
        });

		// Type 6 wraps the terms only so that toString can render them in error messages.
		SearchTerm searchTerm = new SearchTerm(6, terms);
		if (index < 0)
        {
            try
            {
		        checkGlobalAddress(terms);
		    }
            catch(FormatException ex)
            {				
				// Only when both readings fail is an error raised, and it carries the phrase
				// check's message.
				try
				{			
					checkPhrase(terms);
				}
                catch(FormatException ex2)
                {
                    final String msg = "{0} header contains invalid address \"{1}\": {2}";
	                String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), searchTerm.toString(), ex2.getMessage()});
                    throw new FormatException(str);
                }
			}
	
			return;
        }

		// The search starts at index + 1, so any match has an index of at least 1 and the > 0 test
		// means any term after the angle address other than type 3.
		if (terms.findIndex(index + 1, new Predicate() {
            public boolean isNotType(SearchTerm curTerm)
            {
                return curTerm.getType() != 3;
            }

            @Override
            public boolean invoke(Object curTerm) {
                return isNotType((SearchTerm)curTerm);
            }
        }) > 0)
        {
            final String msg = "{0} header contains invalid address \"{1}\": {2}";
            final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), searchTerm.toString(), "phrase can't be placed after global address."});
            throw new FormatException(str);
        }

		List<SearchTerm> localPart = new List<SearchTerm>();
		// Copies terms 0 to index - 1; an empty display name passes because checkPhrase then loops
		// over nothing.
		for (int i = 0; i < index; localPart.addItem(terms.get_Item(i++)));
        checkPhrase(localPart);
	}

    /**
     * A phrase may mix plain words, quoted strings and type 3 terms; any other term type, such as
     * an escape or an angle address, fails the whole phrase.
     */
    private static void checkPhrase(List<SearchTerm> terms)
    {
        if(terms == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		
		for (SearchTerm term: terms)
        {
            switch (term.getType())
            {
                case 0:
                    // Spaces are mapped to '_' first, so a word token such as "John Smith" gets
                    // past the space rule in checkAtomText while every other character is still
                    // checked.
                    checkAtomText(StringHelper.replace(term.getText(), ' ', '_'));
                    break;
                case 2:
                case 3:
                    break;
                default:
                {
                    final String sf = "{0} address contains invalid phrase \"{1}\".";
                    SearchTerm searchTerm = new SearchTerm(7, terms);
                    String str = StringHelper.format(sf, new Object[]{EncodedStrings.decode(new byte[]{}), searchTerm.toString()});
                    throw new FormatException(str);
                }
            }
        }
    }

    /**
     * Splits the string at SEPARATORS: trimmed text between separators becomes type 0, '"', '('
     * and '[' hand over to readEnclosed, which returns the index after the closing character, and
     * a backslash yields a two-character type 1 token.
     */
    private static List<SearchTerm> tokenize(String str)
    {
        List<SearchTerm> result;
	    int from, to;		
	    final char[] SEPARATORS = {};        

        if(StringHelper.isNullOrEmpty(str))
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));

        result = new List<SearchTerm>();
        from = 0;
        while ((to = StringHelper.indexOfAny(str, SEPARATORS, from)) >= 0)
        {		
		    if (to > from)
            {
                String text = StringHelper.trim(StringHelper.substring(str, from, to - from), trimChars);	
				if (!StringHelper.isNullOrEmpty(text))
                    result.addItem(new SearchTerm(0, text));
            }

			switch (str.charAt(to))
			{
			// A space only ends the current text token and is not stored.
			case ' ':
                from = to + 1;
                continue;
			case '"':
                from = readEnclosed(str, to, 2, result);
				continue;
			case '(':
                from = readEnclosed(str, to, 3, result);
				continue;
			// A closing bracket reached here has no opening partner, since readEnclosed consumes
			// each matched closer.
			case ')':
			case ']':
            {
                final String msg = "{0} header contains unescaped unpaired character '{1}'.";
                String str1 = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), Character.valueOf(str.charAt(to))});
                throw new FormatException(str1);
            }
			case '[':
                from = readEnclosed(str, to, 5, result);
				continue;
			case '\\':
				// A trailing backslash has nothing to escape.
				if(to == str.length() - 1)
					throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");				
				result.addItem(new SearchTerm(1, StringHelper.concat(new Object[]{"\\", Character.valueOf(str.charAt(to + 1))})));						
				// Skips the escaped character so it is never treated as a separator or bracket.
				from = to + 2;
				continue;
			default:
				continue;
			}
        }
        
        // Text after the last separator is the final token.
        if (from < str.length())
        {
            String tail = StringHelper.trim(StringHelper.substring(str, from, str.length() - from), trimChars);
            if (!StringHelper.isNullOrEmpty(tail))
                result.addItem(new SearchTerm(0, tail));
        }

		return result;
    }
	
	/**
	 * pos is the index of the opening character and type selects the closing set. Interior text
	 * and escapes are collected until the matching closer, checked for CR, and added as one term
	 * of the given type, except type 3, which is validated but not added. level counts nesting;
	 * only '(' raises it, so "(a (b) c)" goes 1, 2, 1, 0 and closes at the last ')'. Returns the
	 * index just past the closer.
	 */
	private static int readEnclosed(String str, int pos, int type, List<SearchTerm> result)
    {
        if (StringHelper.isNullOrEmpty(str))
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));

        if (pos < 0 || pos >= str.length())
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));

        if(result == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

        char[] specialChars;
        int level, left;
		
		switch (type)
		{
		case 2:
			{
                specialChars = new char[] { '"', '\\' };
                break;
			}
		case 3:
	        {
                specialChars = new char[] {};
                break;			
            }
		case 5:
		    {
                specialChars = new char[] {};
                break;			
            }
		default:
			throw new InvalidEnumArgumentException(EncodedStrings.decode(new byte[]{}));
		}

        level = 1;
        left = pos + 1;
        List<SearchTerm> terms = new List<SearchTerm>();
        // The search starts at pos + 1 of at least 1, so any hit is above 0 and -1 ends the loop
        // with the unpaired-character error.
        while ((pos = StringHelper.indexOfAny(str, specialChars, pos + 1)) > 0)
        {				
			if (str.charAt(pos) == '\\')
			{			
				// Interior text before the escape is saved first so the token order matches the
				// input.
				if (pos - left > 0)
				{
					String s = StringHelper.trim(StringHelper.substring(str, left, pos - left), trimChars);
					if (!StringHelper.isNullOrEmpty(s))
                	    terms.addItem(new SearchTerm(0, s));
				}

				if(pos == str.length() - 1)
					throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");				

				terms.addItem(new SearchTerm(1, StringHelper.concat(new Object[]{"\\", Character.valueOf(str.charAt(pos + 1))})));									
				left = pos + 2;
				// Together with the pos + 1 in the loop condition, the next search starts past the
				// escaped character.
				pos++;
				continue;
			}

			switch (str.charAt(pos))
			{				
			case '"':
			case ')':
			case ']':
				// A '"' closes a quoted string at once because level starts at 1 and quotes never
				// raise it.
				level--;
                if(level != 0)
                    continue;

			    if (pos - left > 0)
			    {
				    String s = StringHelper.trim(StringHelper.substring(str, left, pos - left), trimChars);
				    if (!StringHelper.isNullOrEmpty(s))
                        terms.addItem(new SearchTerm(0, s));
			    }

                // Only interior text tokens are checked for CR; an escaped character is type 1 and
                // skipped.
                checkLineBreaks(terms, type);
			
			    if (type != 3)
                    result.addItem(new SearchTerm(type, terms));
						
			    return ++pos;
			case '(':
				level++;
                continue;
			case '[':
                // An opening square bracket met inside an enclosure is rejected rather than
                // nested.
                throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
			default:
                continue;
			}
        }		

        final String msg = "{0} header contains unescaped unpaired character '{1}'.";
        // The message names the first special character of the set, which for a quoted string is
        // '"'.
        String str1 = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), Character.valueOf(specialChars[0])});
        throw new FormatException(str1);
    }

    private static List<SearchTerm> extractAngleAddresses(IGenericList<SearchTerm> terms)
    {
        if (terms == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		
		int from, to, aLeft, aRight;
		from = to = aRight = 0;
		aLeft = -1;
		final char[] ANGLE_BRACKETS = {'<', '>'};
        List<SearchTerm> result = new List<SearchTerm>();

        while (to < terms.size())
        {
            if (terms.get_Item(to).getType() != 0){to++; continue;}

			if (aRight < terms.get_Item(to).getText().length() && (aLeft = StringHelper.indexOfAny(terms.get_Item(to).getText(), ANGLE_BRACKETS, aRight)) >= 0)
            {				
				// A '>' found before any '<' has no partner.
				if (terms.get_Item(to).getText().charAt(aLeft) == '>')
				{
					String text = "{0} header contains unescaped unpaired character '{1}'.";					
					text = StringHelper.format(text, new Object[]{EncodedStrings.decode(new byte[]{}), Character.valueOf('>')});										
					throw new FormatException(text);
				}

				// Whole tokens passed before the '<' token go to the result unchanged.
				while (from < to){ result.addItem(terms.get_Item(from)); from++;}
								
				// Text between the last resume point and '<' is kept as plain text.
				if (aLeft > aRight)
                {
                    String s = StringHelper.trim(StringHelper.substring(terms.get_Item(to).getText(), aRight, aLeft - aRight), trimChars);
                    if (!StringHelper.isNullOrEmpty(s))
                		result.addItem(new SearchTerm(0, s));
                }

				aRight = aLeft;
				while (to < terms.size())
				{
					if (terms.get_Item(to).getType() != 0){to++; continue;}

					// A miss sets aRight to -1, so the search in the next token starts at offset
					// 0.
					aRight = StringHelper.indexOfAny(terms.get_Item(to).getText(), ANGLE_BRACKETS, aRight + 1);
					if (aRight < 0){to++; continue;}
					
					// A second '<' before the closing '>' is rejected.
					if (terms.get_Item(to).getText().charAt(aRight) == '<')
					{
						String error = "\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').";										
						throw new FormatException(error);
					}

					List<SearchTerm> resultTerm = new List<SearchTerm>();
					// aLeft now points at the first character of the bracket contents.
					aLeft++;
					// The contents cross tokens: the tail of the '<' token from aLeft, whole
					// middle tokens, then the head of the '>' token from offset 0.
					if (to > from)
                    {
						if (aLeft == 0)
                	    	resultTerm.addItem(terms.get_Item(from));
                        else if (aLeft < terms.get_Item(from).getText().length())
                        {
                            String s = StringHelper.trim(StringHelper.substring(terms.get_Item(from).getText(), aLeft, terms.get_Item(from).getText().length() - aLeft), trimChars);
                            if (!StringHelper.isNullOrEmpty(s))
                	    		resultTerm.addItem(new SearchTerm(0, s));
                        }

						from++;

						while (from < to){resultTerm.addItem(terms.get_Item(from)); from++;}
						
						aLeft = 0;
                    }
                    
                    String s1 = StringHelper.trim(StringHelper.substring(terms.get_Item(to).getText(), aLeft, aRight - aLeft), trimChars);
                    if (!StringHelper.isNullOrEmpty(s1))
                	    resultTerm.addItem(new SearchTerm(0, s1));
                
					checkRouteAddress(resultTerm);
					result.addItem(new SearchTerm(4, resultTerm));

                    // Resumes scanning just past the '>'.
                    aRight++;
                    aLeft = -1;
                    break;
				}
				continue;
            }
			
            // With no further '<' in this token, the rest after the last '>' is added as text and
            // both indexes move to the next token; a token where nothing was consumed is left for
            // later copying.
            if (aRight <= 0 || aRight >= terms.get_Item(from).getText().length()){to++; continue;}

			String s = StringHelper.trim(StringHelper.substring(terms.get_Item(to).getText(), aRight, terms.get_Item(to).getText().length() - aRight), trimChars);
			if (!StringHelper.isNullOrEmpty(s))
                result.addItem(new SearchTerm(0, s));
            
			aRight = 0;
			from = ++to;
        }

        // aLeft is reset to -1 after each closed pair, so a positive value here means a '<'
        // without a closing '>'.
        if (aLeft > 0)
		{
			String text = "{0} header contains unescaped unpaired character '{1}'.";					
			text = StringHelper.format(text, new Object[]{EncodedStrings.decode(new byte[]{}), Character.valueOf('>')});										
			throw new FormatException(text);
		}

        // Copies what is left after the last processed bracket, starting with the rest of the
        // current token.
        if (from < terms.size())
        {
            if (aRight > 0)
            {
                if (aRight < terms.get_Item(from).getText().length())
                {
                    String s = StringHelper.trim(StringHelper.substring(terms.get_Item(from).getText(), aRight + 1, terms.get_Item(from).getText().length() - aRight - 1), trimChars);
                    if (!StringHelper.isNullOrEmpty(s))
                        result.addItem(new SearchTerm(0, s));
                }

                from++;
            }

            while (from < to){ result.addItem(terms.get_Item(from)); from++;}
        }

        return result;
    }
    
    /**
     * Rejects a CR in any plain text term; sq is the enclosure type and is used only in the
     * message.
     */
    private static void checkLineBreaks(IGenericEnumerable<SearchTerm> terms, int sq)
	{
		if (terms == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

		for (SearchTerm term: terms)
		{
			if (term.getType() != 0) 
				continue;

			for (int i = 0; i < term.getText().length(); i++)
			{
				if (term.getText().charAt(i) != '\r')
					continue;

	            final String msg = "{0} address is invalid: {1} can't contain CR char.";
	            final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), sq});
	            throw new FormatException(str);
			}
		}
	}

    private static void checkRouteAddress(List<SearchTerm> searchTerms)
	{
		if(searchTerms == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		
		if (searchTerms.size() < 1)
			return;

		List<SearchTerm> resultTerms, gAddress;
		int p, i, j;			
		for (i = 0; i < searchTerms.size(); i++)
		{
			if (searchTerms.get_Item(i).getType() != 0) 
				continue;
			
			p = StringHelper.indexOf(searchTerms.get_Item(i).getText(), ':', 0);

			if (p <= 0) 
				continue;

			resultTerms = new List<SearchTerm>();

			for (j = 0; j < i; j++)
				resultTerms.addItem(searchTerms.get_Item(j));

            String s = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(i).getText(), 0, p), trimChars);																
			if (!StringHelper.isNullOrEmpty(s))
				resultTerms.addItem(new SearchTerm(0, s));
			
			checkRoute(resultTerms);

			gAddress = new List<SearchTerm>();

			// The pre-increment skips the ':' itself.
			if (++p < searchTerms.get_Item(i).getText().length())				
            {
                String str = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(i).getText(), p), trimChars);
                if (!StringHelper.isNullOrEmpty(str))
					gAddress.addItem(new SearchTerm(0, str));
            }

			for (i++; i < searchTerms.size(); i++)
				gAddress.addItem(searchTerms.get_Item(i));

			if (gAddress.size() < 1)
            {
			    final String msg = "{0} address is invalid: a global address is expected after ':' character in {1}.";
			    final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), new SearchTerm(4, searchTerms).toString()});					
                throw new FormatException(str);
            }			
			
			checkGlobalAddress(gAddress);

			// Only the first qualifying ':' is used; later ones stay in the address part.
			return;
        }

		checkGlobalAddress(searchTerms);
	}

	private static void checkRoute(List<SearchTerm> searchTerms)
	{
		if(searchTerms == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		
		if (searchTerms.size() < 1)
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");

		if (searchTerms.get_Item(0).getType() != 0 || searchTerms.get_Item(0).getText()
            .charAt(0) != '@')
		{
            final String msg = "{0} address contains invalid route \"{1}\": domain should start with '@' character.";
            SearchTerm searchTerm = new SearchTerm(7, searchTerms);
            final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), searchTerm.toString()});
            throw new FormatException(str);
        }

		int from, to, pos, i;
		List<SearchTerm> resultTerms;
		to = 0;
		from = pos = 1;
		i = 0;
		while (i < searchTerms.size())
		{
			if (searchTerms.get_Item(i).getType() != 0)
            {
                i++;
				continue;
            }

			pos = StringHelper.indexOf(searchTerms.get_Item(i).getText(), '@', pos);
			
			if (pos < 0)
            {
                i++;
				continue;
            }

			resultTerms = new List<SearchTerm>();

			if (to < i)
            {
                if (from > 0)
                {
                    if (from < searchTerms.get_Item(to).getText().length())
                    {
                        String s = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(to).getText(), from, searchTerms.get_Item(to).getText().length() - from), trimChars);
                        if (!StringHelper.isNullOrEmpty(s))
                            resultTerms.addItem(new SearchTerm(0, s));
                    }
                    to++;
                }

                while (to < i) 
                { 
                    resultTerms.addItem(searchTerms.get_Item(to));
                    to++;
                }

                from = 0;
            }
						
			if (pos > 0)
            {
                String str = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(i).getText(), from, pos - from), trimChars);
			    if (!StringHelper.isNullOrEmpty(str))
                    resultTerms.addItem(new SearchTerm(0, str));
            }

			// An empty domain between two '@', as in "@@x.org", is rejected.
			if (resultTerms.size() < 1)
                throw new FormatException("\"{0}\" address contains invalid route.");

			checkDomain(resultTerms);	
			// The next search starts after this '@', and its domain text starts there too.
			pos++;
			from = pos;
		}

		// The domain after the last '@' is built from the remaining text and terms.
		resultTerms = new List<SearchTerm>();

		if (from > 0)
        {
            if (from < searchTerms.get_Item(to).getText().length())
            {
                String s = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(to).getText(), from, searchTerms.get_Item(to).getText().length() - from), trimChars);
                if (!StringHelper.isNullOrEmpty(s))
                    resultTerms.addItem(new SearchTerm(0, s));
            }
            to++;
        }

        while (to < i) 
        { 
            resultTerms.addItem(searchTerms.get_Item(to));
            to++;
        }

		if (resultTerms.size() < 1)
            throw new FormatException("\"{0}\" address contains invalid route.");

		checkDomain(resultTerms);
	}

    private static void checkGlobalAddress(List<SearchTerm> searchTerms)
	{
		if(searchTerms == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		
		if (searchTerms.size() < 1)
            throw new FormatException("\"{0}\" address contains empty global address.");

		// The local-part slice always starts at offset 0 because only the first '@' is used.
		final int from = 0;
		int pos, i;
		SearchTerm searchTerm = new SearchTerm(6, searchTerms);
		for (i = 0; i < searchTerms.size(); i++)
		{
			if (searchTerms.get_Item(i).getType() != 0) 
				continue;

			pos = StringHelper.indexOf(searchTerms.get_Item(i).getText(), '@', 0);
			
			if (pos < 0) 
				continue;

            //local-part
			int j;
            List<SearchTerm> resultTerms = new List<SearchTerm>();
			for (j = 0; j < i; j++) 
                resultTerms.addItem(searchTerms.get_Item(j));

			if (pos > 0)
            {
                String str = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(i).getText(), from, pos - from), trimChars);
				if (!StringHelper.isNullOrEmpty(str))
				    resultTerms.addItem(new SearchTerm(0, str));                
            }

			if (resultTerms.size() < 1)
            {
                final String msg = "{0} header contains invalid address \"{1}\": local-part is not specified";
                final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), searchTerm.toString()});
                throw new FormatException(str);
            }
						
			try { checkLocalPart(resultTerms); }
            catch(FormatException ex)
            {
                final String msg = "{0} header contains invalid address \"{1}\": {2}";
                final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), searchTerm.toString(), ex.getMessage()});
                throw new FormatException(str);
            }

			//domain
			resultTerms = new List<SearchTerm>();
			// The pre-increment skips the '@'; unlike the local-part, this domain slice is not
			// trimmed.
			if (++pos < searchTerms.get_Item(i).getText().length())
            {
                String str = StringHelper.substring(searchTerms.get_Item(i).getText(), pos, 
                    searchTerms.get_Item(i).getText().length() - pos);
				if (!StringHelper.isNullOrEmpty(str))
                    resultTerms.addItem(new SearchTerm(0, str));
            }

			for (i++; i < searchTerms.size(); i++) 
                resultTerms.addItem(searchTerms.get_Item(i));

			if (resultTerms.size() < 1)
            {
                final String msg = "{0} header contains invalid address \"{1}\": domain is not specified";
                final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), searchTerm.toString()});
                throw new FormatException(str);
            }
			
			try
            {
                checkDomain(resultTerms);
            }
            catch(FormatException ex)
            {
                final String msg = "{0} header contains invalid address \"{1}\": {2}";
                final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), searchTerm.toString(), ex.getMessage()});
                throw new FormatException(str);
            }

            // Returns after the first '@'; any later '@' ends up in the domain and is judged by
            // checkDomain.
            return;
        }

		// Reached only when no text term holds an '@'.
		final String msg = "{0} header contains invalid address \"{1}\": '@' character is missing.";
        final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{}), searchTerm.toString()});
        throw new FormatException(str);
    }

    /**
     * Splits the terms at each '.' in text terms into labels, tracking the label start with term
     * index to and offset from, and checks each label with checkSubdomain. Empty labels fail:
     * "x..org" checks "x", then slices nothing between the dots at offsets 1 and 2 and throws; a
     * trailing dot, as in "x.org.", leaves an empty last label and throws too.
     */
    private static void checkDomain(IGenericList<SearchTerm> searchTerms)
    {
        if(searchTerms == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

        int from, to;		
		int pos, i;
		from = to = i = 0;
		pos = -1;
		while (i < searchTerms.size())
		{
			if (searchTerms.get_Item(i).getType() != 0)
            {
                i++;
                continue;             
            } 
			pos = StringHelper.indexOf(searchTerms.get_Item(i).getText(), '.', pos + 1);			
			if (pos < 0)
            {
                i++;
				continue;
            }
			
            List<SearchTerm> resultTerms = new List<SearchTerm>();

			if (to < i)
            {
                // The label began in an earlier term, so that term contributes from offset from
                // and any terms in between are taken whole.
                if (from >= 0 && from < searchTerms.get_Item(to).getText().length())
                {
                    String s = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(to).getText(), from, searchTerms.get_Item(to).getText().length() - from), trimChars);
                    if (!StringHelper.isNullOrEmpty(s))
                        resultTerms.addItem(new SearchTerm(0, s));
                }
                
                from = 0;

                to++;
                while (to < i)
                {
                    resultTerms.addItem(searchTerms.get_Item(to)); to++;
                }
            }
			
			if (pos > 0)
            {
                String str = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(i).getText(), from, pos - from), trimChars);
				if (!StringHelper.isNullOrEmpty(str))
                    resultTerms.addItem(new SearchTerm(0, str));
            }

			if (resultTerms.size() < 1)
                throw new FormatException("Subdomain is not specified.");

            checkSubdomain(resultTerms);
			from = pos + 1;
			
			// A dot at the end of a term sends the search to the next term from offset 0.
			if (from == searchTerms.get_Item(i).getText().length())
            {				
				pos = -1;
                i++;
            }			
        }

        List<SearchTerm> resultTerms1 = new List<SearchTerm>();

		// The label after the last dot is built from the remaining text and terms.
		if (from > 0)
		{
			if (from < searchTerms.get_Item(to).getText().length())
			{
				String s = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(to).getText(), from, searchTerms.get_Item(to).getText().length() - from), trimChars);
				if (!StringHelper.isNullOrEmpty(s))
					resultTerms1.addItem(new SearchTerm(0, s));
			}
            to++;
		}
		
		while (to < searchTerms.size())
        {
            resultTerms1.addItem(searchTerms.get_Item(to)); to++;
        }
		
		if (resultTerms1.size() < 1)
            throw new FormatException("Subdomain is not specified.");

        checkSubdomain(resultTerms1);
    }
	
	/**
	 * A label that is a single domain literal is accepted as is; anything else must be plain
	 * atoms.
	 */
	private static void checkSubdomain(IGenericList<SearchTerm> list)
	{
        if(list == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (list.size() == 1 && list.get_Item(0).getType() == 5)
        {
			return;
        }

		checkAtoms((IGenericEnumerable<SearchTerm>) list);
	}

	/**
	 * Splits the local-part at each '.' the same way checkDomain splits a domain, and checks each
	 * label with checkLocalAtom; an empty label, as in "a..b" or a trailing dot, throws.
	 */
	private static void checkLocalPart(IGenericList<SearchTerm> searchTerms)
	{
        if(searchTerms == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

        int from = 0;
		int to = 0;
		int i, pos;
		for (pos = -1, i = 0; i < searchTerms.size(); )
		{
			if (searchTerms.get_Item(i).getType() != 0)
            {
                i++; 
                continue;             
            } 
			pos = StringHelper.indexOf(searchTerms.get_Item(i).getText(), '.', pos + 1);
			
			if (pos < 0)
            {
				i++;
                continue;
            }
			
            List<SearchTerm> resultTerms = new List<SearchTerm>();

			if (to < i)
            {
                if (from >= 0 && from < searchTerms.get_Item(to).getText().length())
                {
                    String s = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(to).getText(), from, searchTerms.get_Item(to).getText().length() - from), trimChars);
                    if (!StringHelper.isNullOrEmpty(s))
                        resultTerms.addItem(new SearchTerm(0, s));
                }
                
                from = 0;

                for (to++; to < i; resultTerms.addItem(searchTerms.get_Item(to)), to++);
            }
			
			if (pos > 0)
            {
                String str = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(i).getText(), from, pos - from), trimChars);
				if (!StringHelper.isNullOrEmpty(str))
                    resultTerms.addItem(new SearchTerm(0, str));
            }

			if (resultTerms.size() < 1)
                throw new FormatException("local-part is invalid.");
			
			checkLocalAtom(resultTerms);		
			from = pos + 1;
			
			if (from == searchTerms.get_Item(i).getText().length())
            {				
				pos = -1;
				i++;
            }			
        }

        List<SearchTerm> resultTerms1 = new List<SearchTerm>();

		if (from > 0)
		{
			if (from < searchTerms.get_Item(to).getText().length())
			{
				String s = StringHelper.trim(StringHelper.substring(searchTerms.get_Item(to).getText(), from, searchTerms.get_Item(to).getText().length() - from), trimChars);
				if (!StringHelper.isNullOrEmpty(s))
					resultTerms1.addItem(new SearchTerm(0, s));
			}
            to++;
		}
		
		while (to < searchTerms.size())
        {
            resultTerms1.addItem(searchTerms.get_Item(to)); to++;
        }
		
		if (resultTerms1.size() < 1)
            throw new FormatException("local-part is invalid.");

        checkLocalAtom(resultTerms1);
    }

    /**
     * A label that is a single quoted string is accepted as is; anything else must be plain atoms.
     */
    private static void checkLocalAtom(IGenericList<SearchTerm> list)
	{
        if(list == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (list.size() == 1 && list.get_Item(0).getType() == 2)
        {
			return;
        }

		checkAtoms((IGenericEnumerable<SearchTerm>) list);
	}

    /**
     * Any term other than plain text, such as an escape or a quoted string mixed with text, fails
     * the label.
     */
    private static void checkAtoms(IGenericEnumerable<SearchTerm> list)
	{
        if(list == null)
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

		for (SearchTerm term: list)			
		{
			if (term.getType() != 0)
            {
                final String msg = "{0} character is found at inappropriate position.";
                final String str = StringHelper.format(msg, new Object[]{});
                throw new FormatException(str);
            }
			
			checkAtomText(term.getText());
		}
	}
	
	/**
	 * Empty text passes; otherwise the text fails on any invalidChars member, on a space, or on a
	 * control character below U+0020 such as tab (9) or CR (13).
	 */
	private static void checkAtomText(String text)
	{
		if (StringHelper.isNullOrEmpty(text))
			return;
		
		if (StringHelper.indexOfAny(text, AddressHeaderValidator.invalidChars) >= 0)
		{
            final String msg = "{0} character is found at inappropriate position.";
            final String str = StringHelper.format(msg, new Object[]{});
            throw new FormatException(str);
        }

        // checkPhrase maps spaces to '_' before calling here, so this rule only hits local-part
        // and domain atoms.
        if (StringHelper.indexOf(text, ' ') >= 0)
        {
            final String msg = "{0} character is found at inappropriate position.";
            final String str = StringHelper.format(msg, new Object[]{EncodedStrings.decode(new byte[]{})});
            throw new FormatException(str);
        }
		
        for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) < ' ')
			{
                final String msg = "{0} character is found at inappropriate position.";
                final String str = StringHelper.format(msg, new Object[]{});
                throw new FormatException(str);
            }
        }
	}
}
