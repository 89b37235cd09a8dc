/*
 * Checks the syntax of an email address header value without building any result: validateAddress
 * and validateAddressList return null when the text is acceptable and otherwise the message of the
 * FormatException that stopped the check. The text passes through a pipeline of private steps
 * sharing no state: tokenize splits it into ErrorInfo tokens that carry a numeric type and either
 * text or a nested token list; extractAngleAddresses folds each <...> span into one type 4 token;
 * and parseMailboxes cuts the result at ',', ';' and ':' into mailboxes and groups. Each mailbox
 * then descends through checkAddrSpec into the phrase, route, local-part, domain and atom checks,
 * each of which reports a problem by throwing FormatException.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.internal.util.StringUtils;

import java.util.Iterator;

/// <summary>
/// The type is responsible for parsing mailbox.
/// Token types: 0 - atom, 1 - quoted pair, 2 - quoted string, 3 - comment, 4 - angle address, 5 - domain literal.
/// </summary>
class MailAddressParser
{
    /**
     * Characters an atom may not contain; checkAtomText rejects any atom whose text holds one of
     * them.
     */
    private final static char[] forbiddenChars = {};
    /**
     * Passed to StringUtils.trim for every text segment cut out of a token; a segment that is
     * empty after trimming is dropped rather than kept as an empty atom.
     */
    private final static char[] trimChars = {};

    /**
     * Allows exactly one mailbox; returns null when valid or an error message otherwise.
     */
    static String validateAddress(String adress) 
    {
        return validateHeader(adress, false);
    }
    /**
     * Allows several comma- or semicolon-separated mailboxes and groups; returns null when valid
     * or an error message otherwise.
     */
    static String validateAddressList(String list) 
    {
        return validateHeader(list, true);
    }
    /**
     * A null or empty argument is treated as a caller error and thrown, while text that becomes
     * empty only after trimming is a content error and comes back as a message. Format errors are
     * returned, not thrown, so callers test the result for null.
     */
    private static String validateHeader(String str, boolean isList) 
    {
        if (StringUtils.isNullOrEmpty(str))
            throw new ArgumentException(zbfa.a(new byte[]{}));

        str = StringUtils.trim(str, trimChars);
        if (StringUtils.isNullOrEmpty(str))
            return StringUtils.format("{0} header is empty.", new Object[]{zbfa.a(new byte[]{})});

        try
        {
            // The three stages must run in this order: extractAngleAddresses searches only atom
            // texts for '<' and '>', and parseMailboxes relies on angle addresses already being
            // single non-atom tokens, so a ',' or ':' inside <...> is never taken as a separator.
            List tokensList = tokenize(str);
            List mailboxes = extractAngleAddresses(tokensList);
            parseMailboxes(mailboxes, isList);
        }
        catch (FormatException fe)
        {
            return fe.getMessage();
        }

        // Reaching here means no stage threw, which callers read as a valid header.
        return null;

    }
    /// <summary>
    /// This function checks if provided IGenericList is valid list of mailboxes
    /// </summary>
    /// <param name="lst">List of tokens</param>
    /// <param name="isList">Whether more than one mailbox is allowed</param>
    private static void parseMailboxes(IGenericList lst, boolean isList) 
    {
        // Segments are tracked by start, the index of the first token of the current segment, and
        // tokenPosition, the character offset inside that token where the segment begins. end is
        // the offset of the last delimiter found in the current token, so each search resumes just
        // after it. A segment may span several tokens, and only its first and last tokens are cut
        // partway.
        if (lst == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        int tokenPosition = 0, start = 0, end = -1, tkNum = 0;
        char[] tokenDelimiters = { ',', ';', ':' };
        String str;
        boolean hasGroup = false;
        List buf, buf2;
        while (tkNum < lst.size())
        {
            ErrorInfo token = (ErrorInfo) lst.get_Item(tkNum);
            if (token.getType() != 0)
            {
                tkNum++;
                continue;
            }
            // Only atoms can hold separators; quoted strings, domain literals and angle addresses
            // are copied whole into the segment. When nothing is found, indexOfAny gives -1, so
            // end + 1 restarts the search at offset 0 of the next token.
            end = StringUtils.indexOfAny(token.getText(), tokenDelimiters, end + 1);
            if (end < 0)
            {
                tkNum++;
                continue;
            }
            buf = new List();
            // The segment spans earlier tokens: the remainder of the start token after
            // tokenPosition is added first, then every whole token up to the current one, and
            // tokenPosition is reset so the text before the delimiter in the current token is cut
            // from offset 0.
            if (start < tkNum)
            {
                if (tokenPosition > 0)
                {
                    if (tokenPosition < ((ErrorInfo) lst.get_Item(start)).getText().length())
                    {
                        str = ((ErrorInfo) lst.get_Item(start)).getText();
                        str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);
                        if (!StringUtils.isNullOrEmpty(str))
                            buf.addItem(new ErrorInfo(0, str));
                    }
                    start++;
                }
                for (; start < tkNum; start++)
                    buf.addItem(lst.get_Item(start));
                tokenPosition = 0;
            }
            if (end > tokenPosition)
            {
                str = token.getText();
                str = StringUtils.trim(StringUtils.substring(str, tokenPosition, end - tokenPosition), trimChars);
                if (!StringUtils.isNullOrEmpty(str))
                    buf.addItem(new ErrorInfo(0, str));
            }
            switch (token.getText().charAt(end))
            {
                // ':' opens a group: the collected text must be a valid phrase (the group name),
                // and the members up to the next ';' are parsed recursively as a list.
                case ':':
                    checkPhrase(buf);
                    tokenPosition = end + 1;
                    start = tkNum;
                    // If ':' ends its token, the member scan starts at offset 0 of the next token.
                    if (tokenPosition == token.getText().length())
                    {
                        tokenPosition = 0;
                        end = -1;
                        tkNum++;
                    }
                    for (; tkNum < lst.size(); tkNum++)
                    {
                        token = (ErrorInfo) lst.get_Item(tkNum);
                        if (token.getType() != 0)
                        {
                            // the token following a non-atom token is skipped as well
                            tkNum++;
                            continue;
                        }
                        // Only ';' ends a group; ',' between members stays inside the member text
                        // and is split by the recursive parseMailboxes call.
                        end = StringUtils.indexOf(token.getText(), ";", end + 1);
                        if (end >= 0)
                        {
                            buf2 = new List();
                            if (start < tkNum)
                            {
                                if (tokenPosition > 0)
                                {
                                    if (tokenPosition < ((ErrorInfo) lst.get_Item(start)).getText().length())
                                    {
                                        str = ((ErrorInfo) lst.get_Item(start)).getText();
                                        str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);
                                        if (!StringUtils.isNullOrEmpty(str))
                                            buf2.addItem(new ErrorInfo(0, str));
                                    }
                                    start++;
                                }
                                for (; start < tkNum; start++)
                                    buf2.addItem(lst.get_Item(start));
                                tokenPosition = 0;
                            }
                            if (end > tokenPosition)
                            {
                                str = token.getText();
                                str = StringUtils.trim(StringUtils.substring(str, tokenPosition, end - tokenPosition), trimChars);
                                if (!StringUtils.isNullOrEmpty(str))
                                {
                                    buf2.addItem(new ErrorInfo(0, str));
                                }
                            }
                            // An empty group such as "name:;" is accepted without checking any
                            // member.
                            if (buf2.size() > 0)
                                parseMailboxes(buf2, true);
                            tokenPosition = end + 1;
                            hasGroup = true;
                            break;
                        }
                    }
                    // hasGroup is set when a closing ';' was found, so reaching the end of the
                    // tokens without one raises this error.
                    if (!hasGroup)
                    {
                        ErrorInfo groupToken = new ErrorInfo(7, buf);
                        throw new FormatException(StringUtils.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.", new Object[]{}));
                    }
                    break;
                case ',':
                case ';':
                    // ',' and ';' end a mailbox. An empty segment, as in ",,", restarts the while
                    // loop and so skips the single-address check below, which means empty
                    // separators do not count as an address.
                    tokenPosition = end + 1;
                    if (buf.size() <= 0)
                        continue;
                    checkAddrSpec(buf);
                    break;
                default:
                    break;
            }
            // In single-address mode the scan stops after the first mailbox or group, and hasGroup
            // records that one was consumed. If any text is left, the check after the loop reports
            // that the header holds a list.
            if (!isList)
            {
                hasGroup = true;
                break;
            }
        }
        // Collects what follows the last separator, starting at tokenPosition in the start token,
        // as the final mailbox; text with no separator at all is checked here as the only mailbox.
        buf = new List();
        if (tokenPosition > 0)
        {
            if (tokenPosition < ((ErrorInfo) lst.get_Item(start)).getText().length())
            {
                str = ((ErrorInfo) lst.get_Item(start)).getText();
                str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);
                if (!StringUtils.isNullOrEmpty(str))
                    buf.addItem(new ErrorInfo(0, str));
            }
            start++;
        }
        for (; start < lst.size(); start++)
            buf.addItem(lst.get_Item(start));

        if (buf.size() > 0)
        {
            if (!isList && hasGroup)
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
            checkAddrSpec(buf);
        }
    }

    /// <summary>
    /// This function checks a single mailbox
    /// </summary>
    /// <param name="lst">List containing the mailbox tokens.</param>
    private static void checkAddrSpec(List lst) 
    {
        // An empty token list is accepted without error.
        if (lst == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        if (lst.size() <= 0)
            return;

        // Looks up the angle-address token; with none, the tokens are tried first as a bare
        // addr-spec and, if that fails, as a phrase alone.
        int tkNum = lst.findIndex(new IsCodeFourPredicate());
        String str;

        ErrorInfo lstAsToken = new ErrorInfo(6, lst);
        if (tkNum < 0)
        {
            try
            {
                checkLocalPartAndDomain(lst);
            }
            catch (FormatException fe1)
            {
                try
                {
                    // The fallback lets a mailbox made only of phrase words pass. When both checks
                    // fail, the message reports the phrase error and discards the addr-spec error.
                    checkPhrase(lst);
                }
                catch (FormatException fe2)
                {
                    str = StringUtils.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{zbfa.a(new byte[]{}), lstAsToken.toString(), fe2.getMessage()});
                    throw new FormatException(str);
                }
            }
        }
        else
        {
            // The search starts after the angle address, so any index found is at least 1 and the
            // test against 0 catches every following token the predicate matches. Tokens before
            // the angle address form the display name and are checked as a phrase.
            int curTk = lst.findIndex(tkNum + 1, new IsNotCodeThreePredicate());
            if (curTk > 0)
            {
                str = StringUtils.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{zbfa.a(new byte[]{}), lstAsToken.toString(), "phrase can't be placed after global address."});
                throw new FormatException(str);
            }

            List lst2 = new List();
            for (int i = 0; i < tkNum; i++)
                lst2.addItem(lst.get_Item(i));

            checkPhrase(lst2);
        }
    }

    private static void checkPhrase(List lst) 
    {
        if (lst == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        for (Iterator tkEn = lst.iterator(); tkEn.hasNext(); )
        {
            ErrorInfo token = (ErrorInfo) tkEn.next();

            // An atom passes through checkAtomText with its spaces changed to '_', so phrase words
            // joined by spaces are not rejected by that method's space test. Quoted strings and
            // comments are accepted as they are, while any other token type, such as a quoted
            // pair, domain literal or angle address, makes the phrase invalid.
            switch (token.getType())
            {
                case 0:
                    checkAtomText(StringUtils.replace(token.getText(), ' ', '_'));
                    break;
                case 2:
                case 3:
                    break;
                default:
                    ErrorInfo lstAsToken = new ErrorInfo(7, lst);
                    String str = StringUtils.format("{0} address contains invalid phrase \"{1}\".", new Object[]{zbfa.a(new byte[]{}), lstAsToken.toString()});
                    throw new FormatException(str);
            }
        }
    }

    /// <summary>
    /// This function divides string into tokens according to emali RFC
    /// </summary>
    /// <param name="str">String to parse</param>
    /// <returns>IGenericList of tokens</returns>
    private static List tokenize(String str) 
    {
        // Scans for delimiter characters from tokenPosition. Text between delimiters is trimmed
        // and kept as an atom, and each enclosed form is handed to readEnclosed, which returns the
        // index just past its closing character, so scanning resumes after it.
        if (StringUtils.isNullOrEmpty(str))
            throw new ArgumentException(zbfa.a(new byte[]{}));

        List tokens = new List();

        char[] tokenDelimiters = new char[0];
        int tokenPosition = 0;
        int end = 0;
        while ((end = StringUtils.indexOfAny(str, tokenDelimiters, tokenPosition)) >= 0)
        {
            String substring;
            if (end > tokenPosition && !StringUtils.isNullOrEmpty((substring = StringUtils.trim(StringUtils.substring(str, tokenPosition, end - tokenPosition), trimChars))))
                tokens.addItem(new ErrorInfo(0, substring));
            // '(' opens a comment (type 3), '"' a quoted string (type 2) and '[' a domain literal
            // (type 5). A closing ')' or ']' met here has no opener and is an error. A space only
            // separates atoms, and a backslash makes a two-character quoted-pair token from itself
            // and the next character.
            switch (str.charAt(end))
            {
                case '(':
                    tokenPosition = readEnclosed(str, end, 3, tokens);
                    break;
                case ')':
                case ']':
                    throw new FormatException(StringUtils.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{zbfa.a(new byte[]{}), str.charAt(end)}));
                case '"':
                    tokenPosition = readEnclosed(str, end, 2, tokens);
                    break;
                case ' ':
                    tokenPosition = end + 1;
                    break;
                case '[':
                    tokenPosition = readEnclosed(str, end, 5, tokens);
                    break;
                case '\\':
                    // A backslash as the last character has nothing to escape, so it is rejected.
                    if (end == str.length() - 1)
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    tokens.addItem(new ErrorInfo(1, StringUtils.concat(new Object[]{"\\", str.charAt(end + 1)})));
                    tokenPosition = end + 2;
                    break;
            }
        }
        // Keeps the text after the last delimiter as a final atom.
        if (tokenPosition < str.length() && !StringUtils.isNullOrEmpty(str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars)))
            tokens.addItem(new ErrorInfo(0, str));

        return tokens;
    }


    /// <summary>
    /// This function performs reading of a string from specified position according to definition of type of string.
    /// </summary>
    /// <param name="str">String to read</param>
    /// <param name="end">Position to start at</param>
    /// <param name="delimiterType">Delimiter that limits string to extract</param>
    /// <param name="tokens">List to add an extracted substring to</param>
    /// <returns>Position after the closing delimiter</returns>
    private static int readEnclosed(String str, int end, int delimiterType, List tokens) 
    {
        // end must be the index of the opening delimiter. delimiterType selects which characters
        // the scan stops at and becomes the type of the token it adds.
        if (StringUtils.isNullOrEmpty(str))
            throw new ArgumentException(zbfa.a(new byte[]{}));
        if (end < 0 || end >= str.length())
            throw new ArgumentOutOfRangeException(zbfa.a(new byte[]{}));
        if (tokens == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        char[] delimeters;
        switch (delimiterType)
        {
            case 2:
                // Inside a quoted string only the closing quote and backslash escapes matter.
                delimeters = new char[]{ '"', '\\' };
                break;
            case 3:
                delimeters = new char[]{};
                break;
            case 5:
                delimeters = new char[]{};
                break;
            default:
                throw new InvalidEnumArgumentException(zbfa.a(new byte[]{}));
        }

        int start = end + 1;
        // bracketsCount starts at 1 for the opener. A '(' raises it, so comments can nest, and
        // each closing character lowers it; for a quoted string the first '"' found closes it.
        int end2 = end, bracketsCount = 1;
        List tokens2 = new List();
        while ((end2 = StringUtils.indexOfAny(str, delimeters, end2 + 1)) > 0)
        {
            // A backslash inside the enclosed text ends the pending atom and adds a quoted pair.
            // start and end2 then skip the escaped character, so an escaped quote or bracket never
            // counts as a delimiter.
            if (str.charAt(end2) == '\\')
            {
                String subString;
                if (end2 - start > 0 && !StringUtils.isNullOrEmpty((subString = StringUtils.trim(StringUtils.substring(str, start, end2 - start), trimChars))))
                    tokens2.addItem(new ErrorInfo(0, subString));
                if (end2 == str.length() - 1)
                    throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                tokens2.addItem(new ErrorInfo(1, StringUtils.concat(new Object[]{"\\", str.charAt(end2 + 1)})));
                start = end2 + 2;
                end2++;
                continue;
            }
            switch (str.charAt(end2))
            {
                case '(':
                    bracketsCount++;
                    break;
                case '[':
                    throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
                case ']':
                case ')':
                case '"':
                    bracketsCount--;
                    // On the matching close the remaining text becomes a final inner atom, and the
                    // inner atoms are checked for CR. The token is then added with the inner
                    // tokens as its content, except for comments, which are dropped. For "\"a b\"
                    // x" with end 0, the quote at 4 closes, "a b" becomes the inner atom, and 5 is
                    // returned.
                    if (bracketsCount == 0)
                    {
                        String subString;
                        if ((end2 - start) > 0 && !StringUtils.isNullOrEmpty(subString = StringUtils.trim(StringUtils.substring(str, start, end2 - start), trimChars)))
                            tokens2.addItem(new ErrorInfo(0, subString));
                        checkNoCarriageReturn(tokens2, delimiterType);
                        if (delimiterType != 3)
                            tokens.addItem(new ErrorInfo(delimiterType, tokens2));
                        end2++;
                        return end2;
                    }
                    break;
            }
        }

        // The text ran out before the closing character, so the opener is unpaired.
        throw new FormatException(StringUtils.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{zbfa.a(new byte[]{}), delimeters[0]}));
    }
    /// <summary>
    /// This function extracts angle brackets from IGenericList
    /// </summary>
    /// <param name="tokens">IGenericList to extract angle brackets from</param>
    /// <returns>Returns IGenericList with extracted angle brackets</returns>
    private static List extractAngleAddresses(IGenericList tokens) 
    {
        // Copies tokens to a new list and replaces each <...> span, which may run across several
        // tokens, with one type 4 token whose content is the tokens between the brackets. start is
        // the first input token not yet copied, and tokenPosition is the offset in the current
        // atom where searching resumes.
        if (tokens == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        List tokens2 = new List();
        char[] petLim = { '<', '>' };
        int tokenNum = 0, start = 0, tokenPosition = 0, end = -1;
        String str;

        while (tokenNum < tokens.size())
        {
            if (((ErrorInfo) tokens.get_Item(tokenNum)).getType() != 0)
            {
                tokenNum++;
                continue;
            }

            if (tokenPosition < ((ErrorInfo) tokens.get_Item(tokenNum)).getText().length() && (end = StringUtils.indexOfAny(((ErrorInfo) tokens.get_Item(tokenNum)).getText(), petLim, tokenPosition)) >= 0)
            {
                // A '>' met before any '<' has no opener.
                if (((ErrorInfo) tokens.get_Item(tokenNum)).getText().charAt(end) == '>')//unpared angle bracket
                {
                    str = StringUtils.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{zbfa.a(new byte[]{}), '>'});
                    throw new FormatException(str);
                }
                // Flushes every whole token before the current one, then the text of the current
                // atom before '<'.
                for (; start < tokenNum; start++)
                    tokens2.addItem(tokens.get_Item(start));

                if (end > tokenPosition && !StringUtils.isNullOrEmpty(str = StringUtils.trim(StringUtils.substring(((ErrorInfo) tokens.get_Item(tokenNum)).getText(), tokenPosition, end - tokenPosition), trimChars)))
                    tokens2.addItem(new ErrorInfo(0, str));

                tokenPosition = end;
                // Looks for the matching '>' from just after '<', in this atom or in later atoms.
                // Non-atom tokens between the brackets are skipped here and are added to the
                // address content through the start index. When an atom has no bracket, the -1
                // result makes the next atom's search begin at offset 0.
                while (tokenNum < tokens.size())
                {
                    if (((ErrorInfo) tokens.get_Item(tokenNum)).getType() != 0)
                    {
                        tokenNum++;
                        continue;
                    }
                    if ((tokenPosition = StringUtils.indexOfAny(((ErrorInfo) tokens.get_Item(tokenNum)).getText(), petLim, tokenPosition + 1)) >= 0)
                    {
                        // A second '<' before the closing '>' is rejected, so angle addresses
                        // cannot nest.
                        if (((ErrorInfo) tokens.get_Item(tokenNum)).getText().charAt(tokenPosition) == '<')//unpared angle bracket
                            throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");

                        List buf = new List();
                        // end moves from '<' to the first character inside the brackets.
                        end++;
                        // If the address crosses tokens, it takes the text after '<' in the
                        // opening token, then all whole tokens in between. end is then set to 0,
                        // so the closing token contributes only the text before '>'.
                        if (tokenNum > start)
                        {
                            if (end == 0)
                                buf.addItem(tokens.get_Item(start));
                            else if (end < ((ErrorInfo) tokens.get_Item(start)).getText().length())
                            {
                                str = ((ErrorInfo) tokens.get_Item(start)).getText();
                                str = StringUtils.trim(StringUtils.substring(str, end, str.length() - end), trimChars);
                                if (!StringUtils.isNullOrEmpty(str))
                                    buf.addItem(new ErrorInfo(0, str));
                            }
                            start++;
                            for (; start < tokenNum; start++)
                                buf.addItem(tokens.get_Item(start));
                            end = 0;
                        }
                        str = ((ErrorInfo) tokens.get_Item(tokenNum)).getText();
                        str = StringUtils.trim(StringUtils.substring(str, end, tokenPosition - end), trimChars);
                        if (!StringUtils.isNullOrEmpty(str))
                            buf.addItem(new ErrorInfo(0, str));

                        // The bracket content is validated as a route plus addr-spec before it is
                        // wrapped.
                        checkGlobalAddress(buf);

                        tokens2.addItem(new ErrorInfo(4, buf));
                        // The search continues in the same atom just after '>', to find text or
                        // another address.
                        tokenPosition++;
                        end = -1;
                        break;
                    }
                    tokenNum++;
                }
                continue;
            }
            // When a '>' occurred earlier in this atom and no further bracket follows, the rest of
            // the atom after it is kept as an atom, and copying resumes with the next token.
            if (tokenPosition > 0 && tokenPosition < ((ErrorInfo) tokens.get_Item(start)).getText().length())
            {
                str = ((ErrorInfo) tokens.get_Item(tokenNum)).getText();
                str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);
                if (!StringUtils.isNullOrEmpty(str))
                    tokens2.addItem(new ErrorInfo(0, str));
                start = tokenNum + 1;
                tokenPosition = 0;
            }
            tokenNum++;
        }

        // end is reset to -1 only when a '>' closes the address, so a positive value here means a
        // '<' whose matching '>' was never found.
        if (end > 0)//There is a unpared angle bracket at the end
        {
            str = StringUtils.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{zbfa.a(new byte[]{}), '>'});
            throw new FormatException(str);
        }

        // Copies whatever follows the last angle address, cutting the first pending token after
        // its recorded offset.
        if (start < tokens.size())
        {
            if (tokenPosition > 0)
            {
                if (tokenPosition < ((ErrorInfo) tokens.get_Item(start)).getText().length())
                {
                    str = ((ErrorInfo) tokens.get_Item(start)).getText();
                    str = StringUtils.trim(StringUtils.substring(str, tokenPosition + 1, str.length() - tokenPosition - 1), trimChars);
                    if (!StringUtils.isNullOrEmpty(str))
                        tokens2.addItem(new ErrorInfo(0, str));
                }
                start++;
            }

            for (; start < tokenNum; start++)
                tokens2.addItem(tokens.get_Item(start));
        }
        return tokens2;
    }
    /// <summary>
    /// This function checks that IGenericEnumerable doesn't contain CR characters.
    /// </summary>
    /// <param name="tokens">IGenericEnumerable to check for CR</param>
    /// <param name="tokenType">Type of IGenericEnumerable to check</param>
    private static void checkNoCarriageReturn(IGenericEnumerable tokens, int tokenType) 
    {
        // Only atom tokens are scanned; nested quoted pairs are skipped. The message includes the
        // numeric token type of the enclosing form.
        if (tokens == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        for (Iterator tkEn = tokens.iterator(); tkEn.hasNext(); )
        {
            ErrorInfo token = (ErrorInfo) tkEn.next();

            if (token.getType() != 0)
                continue;

            for (int i = 0; i < token.getText().length(); i++)
                if (token.getText().charAt(i) == '\r')
                {
                    String str = StringUtils.format("{0} address is invalid: {1} can't contain CR char.", new Object[]{zbfa.a(new byte[]{}), tokenType});
                    throw new FormatException(str);
                }
        }
    }
    /// <summary>
    /// This function performs checkings for global address
    /// </summary>
    /// <param name="tokens">Global address</param>
    private static void checkGlobalAddress(List tokens) 
    {
        if (tokens == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        String str;

        if (tokens.size() <= 0)
            return;

        for (int i = 0; i < tokens.size(); i++)
            if (((ErrorInfo) tokens.get_Item(i)).getType() == 0 && StringUtils.indexOf(((ErrorInfo) tokens.get_Item(i)).getText(), ':', 0) > 0)
            {
                int end = StringUtils.indexOf(((ErrorInfo) tokens.get_Item(i)).getText(), ':', 0);
                List tokenList = new List();

                for (int j = 0; j < i; j++)
                    tokenList.addItem(tokens.get_Item(j));

                str = StringUtils.trim(StringUtils.substring(((ErrorInfo) tokens.get_Item(i)).getText(), 0, end), trimChars);
                if (!StringUtils.isNullOrEmpty(str))
                    tokenList.addItem(new ErrorInfo(0, str));

                checkRoute(tokenList);

                List sublist2 = new List();
                end++;
                if (end < ((ErrorInfo) tokens.get_Item(i)).getText().length())
                {
                    str = StringUtils.trim(StringUtils.substring(((ErrorInfo) tokens.get_Item(i)).getText(), end), trimChars);
                    if (!StringUtils.isNullOrEmpty(str))
                    {
                        sublist2.addItem(new ErrorInfo(0, str));
                    }
                }

                for (int j = i + 1; j < tokens.size(); j++)
                    sublist2.addItem(tokens.get_Item(j));
                // A route with nothing after ':' leaves no mailbox, which is an error.
                if (sublist2.size() <= 0)
                {
                    ErrorInfo tkAsTk = new ErrorInfo(4, tokens);
                    str = StringUtils.format("{0} address is invalid: a global address is expected after ':' character in {1}.", new Object[]{zbfa.a(new byte[]{}), tkAsTk.toString()});
                    throw new FormatException(str);
                }
                checkLocalPartAndDomain(sublist2);
                return;
            }
        // With no route, the whole content must be a plain addr-spec.
        checkLocalPartAndDomain(tokens);
    }
    /// <summary>
    /// This function performs checking for route
    /// </summary>
    /// <param name="lst">Preceding part of global address</param>
    private static void checkRoute(List lst) 
    {
        String str;

        if (lst == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        // The route must be non-empty and begin with an atom whose first character is '@'. It is
        // then split at each further '@', and every piece is checked as a domain.
        if (lst.size() <= 0)
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");

        if (((ErrorInfo) lst.get_Item(0)).getType() == 0 && ((ErrorInfo) lst.get_Item(0)).getText().charAt(0) == '@')
        {
            int end = 1, tokenPosition = 1;

            int tkNum = 0, start = 0;
            while (tkNum < lst.size())
            {
                if (((ErrorInfo) lst.get_Item(tkNum)).getType() != 0)
                {
                    tkNum++;
                    continue;
                }

                end = StringUtils.indexOf(((ErrorInfo) lst.get_Item(tkNum)).getText(), '@', end);
                if (end >= 0)
                {
                    List lst2 = new List();
                    if (start < tkNum)
                    {
                        if (tokenPosition > 0)
                        {
                            if (tokenPosition < ((ErrorInfo) lst.get_Item(start)).getText().length())
                            {
                                str = ((ErrorInfo) lst.get_Item(start)).getText();
                                str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);
                                if (!StringUtils.isNullOrEmpty(str))
                                    lst2.addItem(new ErrorInfo(0, str));
                            }
                            start++;
                        }
                        for (; start < tkNum; start++)
                            lst2.addItem(lst.get_Item(start));
                        tokenPosition = 0;
                    }

                    if (end > 0)
                    {
                        str = ((ErrorInfo) lst.get_Item(tkNum)).getText();
                        str = StringUtils.trim(StringUtils.substring(str, tokenPosition, end - tokenPosition), trimChars);
                        if (!StringUtils.isNullOrEmpty(str))
                            lst2.addItem(new ErrorInfo(0, str));
                    }

                    // An empty piece, as in "@@a", makes the route invalid.
                    if (lst2.size() <= 0)
                        throw new FormatException("\"{0}\" address contains invalid route.");

                    checkDomain(lst2);
                    end++;
                    tokenPosition = end;
                    continue;
                }
                tkNum++;
            }

            // The text after the last '@' is the final domain, and it must not be empty.
            List lst3 = new List();
            if (tokenPosition > 0)
            {
                if (tokenPosition < ((ErrorInfo) lst.get_Item(start)).getText().length())
                {
                    str = ((ErrorInfo) lst.get_Item(start)).getText();
                    str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);
                    if (!StringUtils.isNullOrEmpty(str))
                        lst3.addItem(new ErrorInfo(0, str));
                }
                start++;
            }
            for (; start < tkNum; start++)
                lst3.addItem(lst.get_Item(start));

            if (lst3.size() <= 0)
                throw new FormatException("\"{0}\" address contains invalid route.");

            checkDomain(lst3);
            return;
        }
        ErrorInfo lstAsToken = new ErrorInfo(7, lst);
        str = StringUtils.format("{0} address contains invalid route \"{1}\": domain should start with '@' character.", new Object[]{zbfa.a(new byte[]{}), lstAsToken.toString()});
        throw new FormatException(str);
    }
    /// <summary>
    /// This function checks the local-part and the domain of an address
    /// </summary>
    /// <param name="lst">Tokens of the address</param>
    private static void checkLocalPartAndDomain(List lst) 
    {
        // The first atom holding '@' divides the tokens. Everything before that '@' is the local
        // part, and everything after it, including later tokens, is the domain. Errors from the
        // part checks are rethrown with the whole address in the message.
        if (lst == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        if (lst.size() <= 0)
            throw new FormatException("\"{0}\" address contains empty global address.");

        ErrorInfo lstAsToken = new ErrorInfo(6, lst);
        for (int i = 0; i < lst.size(); i++)
        {
            if (((ErrorInfo) lst.get_Item(i)).getType() == 0 && StringUtils.indexOf(((ErrorInfo) lst.get_Item(i)).getText(), '@', 0) >= 0)
            {
                int end = StringUtils.indexOf(((ErrorInfo) lst.get_Item(i)).getText(), '@', 0);

                List partTk1 = new List();

                for (int j = 0; j < i; j++)
                    partTk1.addItem(lst.get_Item(j));

                String str;
                if (end > 0 && !StringUtils.isNullOrEmpty((str = StringUtils.trim(StringUtils.substring(((ErrorInfo) lst.get_Item(i)).getText(), 0, end), trimChars))))
                    partTk1.addItem(new ErrorInfo(0, str));

                if (partTk1.size() <= 0)
                {
                    String exStr = StringUtils.format("{0} header contains invalid address \"{1}\": local-part is not specified", new Object[]{zbfa.a(new byte[]{}), lstAsToken.toString()});
                    throw new FormatException(exStr);
                }
                try
                {
                    checkLocalPart(partTk1);
                }
                catch (FormatException fe)
                {
                    String exStr = StringUtils.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{zbfa.a(new byte[]{}), lstAsToken.toString(), fe.getMessage()});
                    throw new FormatException(exStr);
                }
                end++;

                List partTk2 = new List();
                // Unlike the local part, the text after '@' is not trimmed before it becomes a
                // domain token.
                if (end < ((ErrorInfo) lst.get_Item(i)).getText().length() && !StringUtils.isNullOrEmpty((str = StringUtils.substring(((ErrorInfo) lst.get_Item(i)).getText(), end, ((ErrorInfo) lst.get_Item(i)).getText().length() - end))))
                    partTk2.addItem(new ErrorInfo(0, str));
                for (int j = i + 1; j < lst.size(); j++)
                    partTk2.addItem(lst.get_Item(j));

                if (partTk2.size() <= 0)
                {
                    String exStr = StringUtils.format("{0} header contains invalid address \"{1}\": domain is not specified", new Object[]{zbfa.a(new byte[]{}), lstAsToken.toString()});
                    throw new FormatException(exStr);
                }
                try
                {
                    // Returns after the first '@'. Any later '@' stays in the domain text, where
                    // the atom checks deal with it.
                    checkDomain(partTk2);
                    return;
                }
                catch (FormatException fe)
                {
                    String exStr = StringUtils.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{zbfa.a(new byte[]{}), lstAsToken.toString(), fe.getMessage()});
                    throw new FormatException(exStr);
                }
            }
        }

        // No atom contained '@', so this is not an addr-spec; checkAddrSpec may still accept the
        // tokens as a phrase.
        String exStr = StringUtils.format("{0} header contains invalid address \"{1}\": '@' character is missing.", new Object[]{zbfa.a(new byte[]{}), lstAsToken.toString()});
        throw new FormatException(exStr);
    }
    /// <summary>
    /// This function performs parsing of domain in checkedAddrSpec
    /// </summary>
    /// <param name="lst">Domain tokens</param>
    private static void checkDomain(IGenericList lst) 
    {
        // Splits the domain tokens at '.' the same way parseMailboxes splits at separators, and
        // checks each label through checkLabels. For "b.c" the dot is at 1, so "b" is checked in
        // the loop and "c" after it.
        if (lst == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        int tkNum = 0, start = 0, tokenPosition = 0, end = -1;
        String str;
        while (tkNum < lst.size())
        {
            if (((ErrorInfo) lst.get_Item(tkNum)).getType() != 0)
            {
                tkNum++;
                continue;
            }
            else if ((end = StringUtils.indexOf(((ErrorInfo) lst.get_Item(tkNum)).getText(), '.', end + 1)) >= 0)
            {
                List lst2 = new List();
                if (start < tkNum)
                {
                    if (tokenPosition >= 0 && tokenPosition < ((ErrorInfo) lst.get_Item(start)).getText().length())
                    {
                        str = ((ErrorInfo) lst.get_Item(start)).getText();
                        str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);

                        if (!StringUtils.isNullOrEmpty(str))
                            lst2.addItem(new ErrorInfo(0, str));
                    }
                    tokenPosition = 0;
                    start++;
                    for (; start < tkNum; start++)
                        lst2.addItem(lst.get_Item(start));
                }
                // A dot at offset 0 of an atom adds no text, so for ".c" or "b..c" the label list
                // is empty and the error below is thrown.
                if (end > 0)
                {
                    str = ((ErrorInfo) lst.get_Item(tkNum)).getText();
                    str = StringUtils.trim(StringUtils.substring(str, tokenPosition, end - tokenPosition), trimChars);
                    if (!StringUtils.isNullOrEmpty(str))
                        lst2.addItem(new ErrorInfo(0, str));
                }
                if (lst2.size() <= 0)
                    throw new FormatException("Subdomain is not specified.");

                checkLabels(lst2);
                // If the dot ends the atom, the search moves to the next token from offset 0;
                // otherwise the same atom is searched again after the dot.
                tokenPosition = end + 1;
                if (tokenPosition == ((ErrorInfo) lst.get_Item(tkNum)).getText().length())
                {
                    end = -1;
                    tkNum++;
                }
            }
            else
                tkNum++;
        }

        // Takes the label after the last dot. For "b." nothing is left, so a trailing dot is
        // rejected.
        List lst3 = new List();
        if (tokenPosition > 0)
        {
            if (tokenPosition < ((ErrorInfo) lst.get_Item(start)).getText().length())
            {
                str = ((ErrorInfo) lst.get_Item(start)).getText();
                str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);
                if (!StringUtils.isNullOrEmpty(str))
                    lst3.addItem(new ErrorInfo(0, str));
            }
            start++;
        }
        for (; start < lst.size(); start++)
            lst3.addItem(lst.get_Item(start));
        if (lst3.size() <= 0)
            throw new FormatException("Subdomain is not specified.");

        checkLabels(lst3);
    }
    /// <summary>
    /// This function performs checkings for inner domain labels
    /// </summary>
    /// <param name="lst">Labels list</param>
    private static void checkLabels(IGenericList lst) 
    {
        if (lst == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        // A label may be one domain literal; any other label must be made only of atoms.
        if (lst.size() == 1 && ((ErrorInfo) lst.get_Item(0)).getType() == 5)
            return;

        checkAtoms(lst);
    }
    /// <summary>
    /// This function performs parsing of local-part in checkedAddrSpec
    /// </summary>
    /// <param name="lst">Local part tokens</param>
    private static void checkLocalPart(IGenericList lst) 
    {
        // Splits the local part at '.' exactly as checkDomain splits a domain, so empty words from
        // leading, trailing or doubled dots fail. Each word is checked through checkLocalPartAtoms
        // instead of checkLabels.
        if (lst == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        int tkNum = 0, start = 0, tokenPosition = 0, end = -1;
        String str;
        while (tkNum < lst.size())
            if (((ErrorInfo) lst.get_Item(tkNum)).getType() != 0)
                tkNum++;
            else if ((end = StringUtils.indexOf(((ErrorInfo) lst.get_Item(tkNum)).getText(), '.', end + 1)) >= 0)
            {
                List lst2 = new List();
                if (start < tkNum)
                {
                    if (tokenPosition >= 0 && tokenPosition < ((ErrorInfo) lst.get_Item(start)).getText().length())
                    {
                        str = ((ErrorInfo) lst.get_Item(start)).getText();
                        str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);

                        if (!StringUtils.isNullOrEmpty(str))
                            lst2.addItem(new ErrorInfo(0, str));
                    }
                    tokenPosition = 0;
                    start++;
                    for (; start < tkNum; start++)
                        lst2.addItem(lst.get_Item(start));
                }
                if (end > 0)
                {
                    str = ((ErrorInfo) lst.get_Item(tkNum)).getText();
                    str = StringUtils.trim(StringUtils.substring(str, tokenPosition, end - tokenPosition), trimChars);
                    if (!StringUtils.isNullOrEmpty(str))
                    {
                        lst2.addItem(new ErrorInfo(0, str));
                    }
                }

                if (lst2.size() <= 0)
                    throw new FormatException("local-part is invalid.");

                checkLocalPartAtoms(lst2);

                tokenPosition = end + 1;
                if (tokenPosition == ((ErrorInfo) lst.get_Item(tkNum)).getText().length())
                {
                    end = -1;
                    tkNum++;
                }
            }
            else
                tkNum++;

        List lst3 = new List();
        if (tokenPosition > 0)
        {
            if (tokenPosition < ((ErrorInfo) lst.get_Item(start)).getText().length())
            {
                str = ((ErrorInfo) lst.get_Item(start)).getText();
                str = StringUtils.trim(StringUtils.substring(str, tokenPosition, str.length() - tokenPosition), trimChars);
                if (!StringUtils.isNullOrEmpty(str))
                    lst3.addItem(new ErrorInfo(0, str));
            }
            start++;
        }
        for (; start < lst.size(); start++)
            lst3.addItem(lst.get_Item(start));
        if (lst3.size() <= 0)
            throw new FormatException("local-part is invalid.");

        checkLocalPartAtoms(lst3);
    }
    /// <summary>
    /// This function checks a word of local-part: a single quoted string or atoms
    /// </summary>
    /// <param name="lst">List to check</param>
    private static void checkLocalPartAtoms(IGenericList lst) 
    {
        if (lst == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        // A word may be one quoted string; any other word must be made only of atoms, so a quoted
        // string mixed with atoms is rejected.
        if (lst.size() == 1 && ((ErrorInfo) lst.get_Item(0)).getType() == 2)
            return;

        checkAtoms(lst);
    }
    /// <summary>
    /// This function checks if all tokens from IGenericEnumerable are atoms
    /// </summary>
    /// <param name="tokens">IGenericEnumerable to check</param>
    private static void checkAtoms(IGenericEnumerable tokens) 
    {
        if (tokens == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));

        for (Iterator tkEn = tokens.iterator(); tkEn.hasNext(); )
        {
            ErrorInfo token = (ErrorInfo) tkEn.next();

            // Any non-atom token, such as a quoted pair or a quoted string among other tokens,
            // fails.
            if (token.getType() != 0)
            {
                String exStr = StringUtils.format("{0} character is found at inappropriate position.", new Object[]{});
                throw new FormatException(exStr);
            }

            checkAtomText(token.getText());
        }
    }
    /// <summary>
    /// This function checks atom text
    /// </summary>
    /// <param name="text">Atom text</param>
    private static void checkAtomText(String text) 
    {
        // Empty text is accepted. Otherwise the atom fails on any forbidden character, on a space,
        // or on a control character below the space character, such as tab, CR or LF.
        if (StringUtils.isNullOrEmpty(text))
            return;
        if (StringUtils.indexOfAny(text, forbiddenChars) >= 0)
        {
            String exStr = StringUtils.format("{0} character is found at inappropriate position.", new Object[]{});
            throw new FormatException(exStr);
        }
        if (StringUtils.indexOf(text, ' ') >= 0)
        {
            String exStr = StringUtils.format("{0} character is found at inappropriate position.", new Object[]{zbfa.a(new byte[]{})});
            throw new FormatException(exStr);
        }
        for (int i = 0; i < text.length(); i++)
            if (text.charAt(i) < ' ')
            {
                String exStr = StringUtils.format("{0} character is found at inappropriate position.", new Object[]{});
                throw new FormatException(exStr);
            }
    }

}
