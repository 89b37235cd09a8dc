/*
 * Checks whether an address header value is well formed by turning it into typed tokens and
 * validating them in layered passes. validateHeader trims the value, tokenize splits it into
 * plain-text runs, escape pairs and enclosed tokens read by readEnclosed, and
 * extractAngleAddresses folds each "<...>" span into a single item after checking its route.
 * validateTokens then splits the result at ',', ';' and ':' into mailboxes and groups, and each
 * mailbox descends through validateMailbox, validateAddrSpec, validateLocalPart or validateDomain
 * down to validateAtom. Failures travel upward as FormatException, which validateHeader turns into
 * a returned message, so a null result means the value passed.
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

/**
 * Holds no instance state; every method is static, and the two package-visible entry points are
 * validateAddress and validateAddressList, which share one pipeline and differ only in whether
 * more than one mailbox is allowed.
 */
class AddressParser
{
    /**
     * Characters that validateAtom rejects anywhere in an atom; because phrase words, local-part
     * words and subdomains all end in validateAtom, this one set governs all three.
     */
    private static final char[] forbiddenChars;

    /**
     * Characters stripped from every text slice by StringExtensions.trim before it becomes a
     * token; a slice that trims to empty is never added, which is why almost every slicing step
     * checks isNullOrEmpty afterwards.
     */
    private static final char[] trimChars;
    /**
     * Both arrays are assigned once when the class loads and are only read afterwards, so
     * concurrent calls share them without writing to them.
     */
    static
    {
        forbiddenChars = new char[] {};
        trimChars = new char[] {};
    }

    /**
     * 
     * Validates that the String passed into the method is a correct address for some header.
     * 
     * @param address The address to validate.
     * @return a String, null if address is valid, otherwise the validation error message.
     */
    static String validateAddress(String address)
    {
        // Passing false makes validateTokens stop after the first separator it processes and
        // reject any mailbox that follows it.
        return validateHeader(address, false);
    }

    /**
     * 
     * Validates that the String passed into the method is a correct list of addresses for some header.
     * 
     * @param list The address list to validate.
     * @return a String, null if list is valid, otherwise the validation error message.
     */
    static String validateAddressList(String list)
    {
        // Passing true lets validateTokens validate every mailbox separated by ',' or ';' and any
        // number of ':' ... ';' groups.
        return validateHeader(list, true);
    }

    /**
     * Returns null on success or the text of the first FormatException raised below; a null or
     * empty argument is treated as a caller error and thrown, while a value that only becomes
     * empty after trimming yields a message instead.
     */
    private static String validateHeader(String header, boolean isList)
    {
        if (StringExtensions.isNullOrEmpty(header))
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Trimming before the second emptiness check lets a value made only of trim characters be
        // reported as an empty header rather than reach tokenize, which would throw on empty
        // input.
        header = StringExtensions.trim(header, trimChars);
        if (StringExtensions.isNullOrEmpty(header))
            return StringExtensions.format("{0} header is empty.", new Object[] { XorStringDecoder.decode(new byte[] {}) });
        try
        {
            // The order matters: tokenize runs first so delimiters inside quotes, comments and
            // brackets are hidden in enclosed items, and extractAngleAddresses runs next so each
            // "<...>" becomes one type-4 item; validateTokens then looks for separators only
            // inside type-0 text, so commas inside angle addresses or quoted strings never split a
            // mailbox.
            validateTokens(extractAngleAddresses(tokenize(header)), isList);
        }
        catch (FormatException e)
        {
            // Only FormatException is turned into a message; ArgumentException and the other
            // argument exceptions thrown below still propagate to the caller.
            return e.getMessage();
        }

        return null;
    }

    /**
     * Verifies that the list of {@link ListOrStringItem} passed in is valid.
     * Throws a FormatException if any of the items are not valid.
     * 
     * @param tokens The list of items to validate.
     * @param isList Whether the header may contain more than one address.
     */
    private static void validateTokens(IGenericList<ListOrStringItem> tokens, boolean isList)
    {
        // A null list is a programming error and is thrown as such, unlike malformed content,
        // which surfaces as FormatException.
        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // mailboxBegin is the offset inside tokens[tokenIndex] where unconsumed text starts (0
        // means the whole token), tokenIndex is the first token not yet assigned to a mailbox, and
        // symbolIndex with symbolPos locate the separator found most recently.
        int mailboxBegin = 0;
        int tokenIndex = 0;
        int symbolIndex = 0;
        int symbolPos = -1;
        // ',' and ';' end a mailbox, and ':' opens a group whose name precedes it; all three are
        // sought only in type-0 text.
        char[] delims = new char[] { ',', ';', ':' };
        // Set when a group has been closed or, in single-address mode, when the scan stops early;
        // at the end it decides whether leftover text is an error.
        boolean groupPresents = false;

        // Each pass finds one separator and validates the slice of tokens that ends at it; the
        // text after the last separator is handled after the loop.
        while (symbolIndex < tokens.size())
        {
            // Non-text items such as angle addresses and quoted strings cannot hold separators, so
            // they are skipped here and later copied into a mailbox whole.
            if (tokens.get_Item(symbolIndex).getType() != 0)
            {
                symbolIndex++;
                continue;
            }

            // The search resumes at symbolPos + 1, so several separators in one text token are
            // found in turn; for the token "a@b,c@d" the first pass finds ',' at 3 and the next
            // search starts at 4.
            symbolPos = StringExtensions.indexOfAny(tokens.get_Item(symbolIndex).getText(), delims, symbolPos + 1);
            if (symbolPos < 0)
            {
                symbolIndex++;
                continue;
            }

            // A mailbox is built from the remainder of tokens[tokenIndex] after mailboxBegin,
            // every whole token up to symbolIndex, and the head of the separator's token up to
            // symbolPos.
            List<ListOrStringItem> mailbox = new List<ListOrStringItem>();
            if (tokenIndex < symbolIndex)
            {
                // A positive mailboxBegin means an earlier separator already consumed the front of
                // this token, so only its tail belongs to the new mailbox.
                if (mailboxBegin > 0)
                {
                    if (mailboxBegin < tokens.get_Item(tokenIndex).getText().length())
                    {
                        String token = StringExtensions.trim(
                            StringExtensions.substring(
                                tokens.get_Item(tokenIndex).getText(),
                                mailboxBegin,
                                tokens.get_Item(tokenIndex).getText().length() - mailboxBegin), trimChars);
                        if (!StringExtensions.isNullOrEmpty(token))
                            mailbox.addItem(new ListOrStringItem(0, token));
                    }

                    tokenIndex++;
                }

                while (tokenIndex < symbolIndex)
                {
                    mailbox.addItem(tokens.get_Item(tokenIndex));
                    tokenIndex++;
                }

                // The separator lies in a later token, so its head slice must start at offset 0
                // rather than at the old mailboxBegin.
                mailboxBegin = 0;
            }

            // Takes the text before the separator in its own token; for "a@b,c@d" with
            // mailboxBegin 0 and symbolPos 3 this yields "a@b".
            if (symbolPos > mailboxBegin)
            {
                String item = StringExtensions.trim(
                    StringExtensions.substring(tokens.get_Item(symbolIndex).getText(), mailboxBegin, symbolPos - mailboxBegin),
                    trimChars);
                if (!StringExtensions.isNullOrEmpty(item))
                    mailbox.addItem(new ListOrStringItem(0, item));
            }

            // The character at symbolPos decides whether a group opens or a mailbox ends.
            switch (tokens.get_Item(symbolIndex).getText().charAt(symbolPos))
            {
                case ':':
                    {
                        // Everything gathered before ':' is the group's display name, which must
                        // pass as a phrase before the members are read.
                        validatePhrase(mailbox);
                        // Group members start right after the colon, in the same token.
                        mailboxBegin = symbolPos + 1;
                        tokenIndex = symbolIndex;
                        // When the colon is the last character of its token, the member search
                        // moves to the next token and restarts at offset 0, since symbolPos + 1
                        // then gives 0.
                        if (mailboxBegin == tokens.get_Item(symbolIndex).getText().length())
                        {
                            mailboxBegin = 0;
                            symbolPos = -1;
                            ++symbolIndex;
                        }

                        // look for the ';' that closes the group
                        while (symbolIndex < tokens.size())
                        {
                            if (tokens.get_Item(symbolIndex).getType() != 0)
                            {
                                symbolIndex++;
                                continue;
                            }

                            // Only ';' closes a group; commas inside it are left for the recursive
                            // call, which splits the members.
                            symbolPos = StringExtensions.indexOf(tokens.get_Item(symbolIndex).getText(), ";", symbolPos + 1);
                            if (symbolPos < 0)
                            {
                                symbolIndex++;
                                continue;
                            }

                            // Members are gathered with the same three-part slicing as a mailbox:
                            // tail of the first token, whole middle tokens, head of the token
                            // holding ';'.
                            List<ListOrStringItem> group = new List<ListOrStringItem>();
                            if (tokenIndex < symbolIndex)
                            {
                                if (mailboxBegin > 0)
                                {
                                    if (mailboxBegin < tokens.get_Item(tokenIndex).getText().length())
                                    {
                                        String token = StringExtensions.trim(
                                            StringExtensions.substring(
                                                tokens.get_Item(tokenIndex).getText(),
                                                mailboxBegin,
                                                tokens.get_Item(tokenIndex).getText().length() - mailboxBegin), trimChars);
                                        if (!StringExtensions.isNullOrEmpty(token))
                                            group.addItem(new ListOrStringItem(0, token));
                                    }

                                    tokenIndex++;
                                }

                                while (tokenIndex < symbolIndex)
                                {
                                    group.addItem(tokens.get_Item(tokenIndex));
                                    tokenIndex++;
                                }

                                mailboxBegin = 0;
                            }

                            if (symbolPos > mailboxBegin)
                            {
                                String item = StringExtensions.trim(
                                    StringExtensions.substring(
                                        tokens.get_Item(symbolIndex).getText(),
                                        mailboxBegin,
                                        symbolPos - mailboxBegin),
                                    trimChars);
                                if (!StringExtensions.isNullOrEmpty(item))
                                    group.addItem(new ListOrStringItem(0, item));
                            }

                            // Members are validated recursively in list mode even for a
                            // single-address header; an empty group such as "name:;" is accepted
                            // because nothing is validated.
                            if (group.size() > 0)
                                validateTokens(group, true);

                            // The outer scan resumes after the closing ';', so mailboxes may
                            // follow the group in a list.
                            mailboxBegin = symbolPos + 1;
                            groupPresents = true;
                            break;
                        }

                        // Reaching here without a recorded group means no ';' followed the ':' in
                        // any later text token, and the header is rejected.
                        if (!groupPresents)
                        {
                            ListOrStringItem groupItem = new ListOrStringItem(7, mailbox);
                            throw new FormatException(
                                StringExtensions.format("{0} header contains group \"{1}\" that doesn\'t have \';\' character at the end.",
                                new Object[] {}));
                        }
                    }

                    break;

                case ',':
                case ';':
                    {
                        // The offset moves past the separator before the emptiness check, so ",,"
                        // or a leading ',' yields an empty mailbox that is skipped; the continue
                        // also bypasses the single-address stop below.
                        mailboxBegin = symbolPos + 1;
                        if (mailbox.size() < 1)
                            continue;

                        // A non-empty mailbox ending at ',' or ';' is checked now, before the scan
                        // looks for the next separator.
                        validateMailbox(mailbox);
                    }

                    break;

                default:
                    break;
            }

            // In single-address mode the scan stops after the first processed separator, and
            // groupPresents is set so any text left over is rejected after the loop.
            if (!isList)
            {
                groupPresents = true;
                break;
            }
        }

        // Collects the text after the last separator, or the whole token list when no separator
        // occurs, as the final mailbox.
        List<ListOrStringItem> mailbox = new List<ListOrStringItem>();
        if (mailboxBegin > 0)
        {
            // The head of tokens[tokenIndex] was consumed by the last separator, so only its tail
            // after mailboxBegin is used; a separator at the very end leaves nothing here.
            if (mailboxBegin < tokens.get_Item(tokenIndex).getText().length())
            {
                String token = StringExtensions.trim(
                    StringExtensions.substring(
                        tokens.get_Item(tokenIndex).getText(),
                        mailboxBegin,
                        tokens.get_Item(tokenIndex).getText().length() - mailboxBegin),
                    trimChars);
                if (!StringExtensions.isNullOrEmpty(token))
                    mailbox.addItem(new ListOrStringItem(0, token));
            }

            tokenIndex++;
        }

        while (tokenIndex < tokens.size())
        {
            mailbox.addItem(tokens.get_Item(tokenIndex));
            tokenIndex++;
        }

        // An empty tail is accepted, so validateAddress("a@b;") passes: the scan stops at ';',
        // mailboxBegin equals the token length, and no final mailbox is built.
        if (mailbox.size() > 0)
        {
            // A tail is validated in list mode or when the scan ended without a group or early
            // stop; in single-address mode, text after the first separator is reported as an
            // address list.
            if (isList || !groupPresents)
                validateMailbox(mailbox);
            else
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
        }
    }

    /**
     * Verifies that the list of {@link ListOrStringItem} passed in is valid as a mailbox.
     * Throws a FormatException if any of the items are not valid.
     * 
     * @param mailbox The list of mailbox items.
     */
    private static void validateMailbox(List<ListOrStringItem> mailbox)
    {
        // A null mailbox is a caller error, not a format error.
        if (mailbox == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // An empty mailbox is accepted without any check.
        if (mailbox.size() < 1)
            return;

        // Finds the first type-4 item, the form extractAngleAddresses gives to a "<...>" span
        // whose content it has already validated.
        int angleAddrPos = mailbox.findIndex(new Predicate()
        {
            @Override
            public boolean invoke(Object o)
            {
                return ((ListOrStringItem) o).getType() == 4;
            }
        });
        // Wraps the mailbox only so its toString can quote the whole mailbox in error messages.
        ListOrStringItem mailboxItem = new ListOrStringItem(6, mailbox);
        // Without an angle address the mailbox must be a bare addr-spec; if that fails it is
        // retried as a phrase, so words without any '@' pass, and a failure reports the phrase
        // error while the addr-spec message is dropped.
        if (angleAddrPos < 0)
        {
            // start validation from addr-spec
            try
            {
                validateAddrSpec(mailbox);
            }
            catch (FormatException addrException)
            {
                // if it is not addr-spec, then this should be a phrase.
                try
                {
                    validatePhrase(mailbox);
                }
                catch (FormatException pharseException)
                {
                    throw new FormatException(
                        StringExtensions.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[] {
                                XorStringDecoder.decode(new byte[] {}),
                                mailboxItem.toString(),
                                pharseException.getMessage() }));
                }
            }

            return;
        }

        // only comments may follow the angle address
        int tmpPos = mailbox.findIndex(angleAddrPos + 1, new Predicate()
        {
            // findIndex from angleAddrPos + 1 returns an index of at least 1 or -1, so a positive
            // result below means some item after the angle address exists whose type is not 3.
            @Override
            public boolean invoke(Object o)
            {
                return ((ListOrStringItem) o).getType() != 3;
            }
        });
        // Any such item after the angle address rejects the mailbox, so "<a@b> x" fails even
        // though "x <a@b>" passes.
        if (tmpPos > 0)
            throw new FormatException(
                StringExtensions.format("{0} header contains invalid address \"{1}\": {2}",
                new Object[] {
                    XorStringDecoder.decode(new byte[] {}),
                    mailboxItem.toString(),
                    "phrase can\'t be placed after global address." }));

        // Everything before the angle address is the display name; when nothing precedes it, the
        // phrase is empty and validatePhrase accepts it.
        tmpPos = 0;
        List<ListOrStringItem> phrase = new List<ListOrStringItem>();
        while (tmpPos < angleAddrPos)
        {
            phrase.addItem(mailbox.get_Item(tmpPos));
            tmpPos++;
        }

        validatePhrase(phrase);
    }

    /**
     * Verifies that the list of {@link ListOrStringItem} passed in is valid as a phrase.
     * Throws a FormatException if any of the items are not valid.
     * 
     * @param phrase The list of phrase items.
     */
    private static void validatePhrase(List<ListOrStringItem> phrase)
    {
        // A null phrase is a caller error; an empty phrase passes because the loop below has
        // nothing to check.
        if (phrase == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // Each item is checked by type, and the first invalid one rejects the whole phrase.
        for (ListOrStringItem phraseItem : phrase)
        {
            switch (phraseItem.getType())
            {
                case 0:
                    // Spaces are replaced with '_' before validateAtom so a multi-word name in one
                    // text token, such as "Sales Team" checked as "Sales_Team", passes the
                    // whitespace rule while every other character is still checked.
                    validateAtom(StringExtensions.replace(phraseItem.getText(), ' ', '_'));
                    continue;
                // Quoted strings (type 2) and type-3 items are accepted whole, without inspecting
                // their content.
                case 2:
                case 3:
                    continue;
                // Any other type, including type-1 escape pairs and type-4 angle addresses, makes
                // the phrase invalid.
                default:
                    // Wraps the phrase only so its toString can appear in the error message.
                    ListOrStringItem mailboxItem0 = new ListOrStringItem(7, phrase);
                    throw new FormatException(
                        StringExtensions.format("{0} address contains invalid phrase \"{1}\".",
                        new Object[] { XorStringDecoder.decode(new byte[] {}), mailboxItem0.toString() }));
            }
        }
    }

    /**
     * Splits the string passed in into its base tokens.
     * 
     * @param header The header string to be split.
     * @return a new List object of {@link com.aspose.email.ListOrStringItem} it contains all the tokens
     */
    private static List<ListOrStringItem> tokenize(String header)
    {
        // tokenize is only reached after validateHeader has rejected empty input, so this check
        // guards direct misuse.
        if (StringExtensions.isNullOrEmpty(header))
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));

        List<ListOrStringItem> tokens = new List<ListOrStringItem>();
        // The characters at which a token boundary starts; the switch below decides what each
        // found character produces.
        char[] symbols = new char[] {};
        // tokenBegin marks the start of pending plain text, and tokenEnd is the position of the
        // next special character.
        int tokenBegin = 0;
        int tokenEnd = StringExtensions.indexOfAny(header, symbols, tokenBegin);
        while (tokenEnd >= 0)
        {
            // Text between the previous stop and this character becomes a type-0 token after
            // trimming, and is dropped if it trims to empty.
            if (tokenEnd > tokenBegin)
            {
                String token = StringExtensions.trim(StringExtensions.substring(header, tokenBegin, tokenEnd - tokenBegin), trimChars);
                if (!StringExtensions.isNullOrEmpty(token))
                    tokens.addItem(new ListOrStringItem(0, token));
            }

            // Each handled case moves tokenEnd past what it consumed, so the search at the end of
            // the loop never finds the same character again.
            switch (header.charAt(tokenEnd))
            {
                case '"':
                    {
                        // readEnclosed returns the index just after the closing quote, and both
                        // pointers jump there so the quoted text is never rescanned for
                        // delimiters.
                        tokenBegin = readEnclosed(header, tokenEnd, 2, tokens);
                        tokenEnd = tokenBegin;
                    }

                    break;

                case '(':
                    {
                        // Comments are read like quoted strings, but readEnclosed does not add
                        // them to tokens, so they vanish from later passes.
                        tokenBegin = readEnclosed(header, tokenEnd, 3, tokens);
                        tokenEnd = tokenBegin;
                    }

                    break;

                // Every matched ')' is consumed inside readEnclosed, so one seen here has no
                // opener and is rejected.
                case ')':
                    throw new FormatException(
                        StringExtensions.format("{0} header contains unescaped unpaired character \'{1}\'.",
                            new Object[] { XorStringDecoder.decode(new byte[] {}), header.charAt(tokenEnd) }));

                case '[':
                    {
                        // The bracketed text becomes one type-5 item, which validateDomainPart
                        // accepts as a whole subdomain.
                        tokenBegin = readEnclosed(header, tokenEnd, 5, tokens);
                        tokenEnd = tokenBegin;
                    }

                    break;

                // As with ')', a ']' reaching this switch has no matching '['.
                case ']':
                    throw new FormatException(
                        StringExtensions.format("{0} header contains unescaped unpaired character \'{1}\'.",
                            new Object[] { XorStringDecoder.decode(new byte[] {}), header.charAt(tokenEnd) }));

                // A backslash and the character after it become one two-character type-1 token; a
                // backslash at the end has nothing to escape and is rejected. For "a\,b", "a" is
                // flushed, "\," is added, and scanning resumes at index 3.
                case '\\':
                    if (tokenEnd == header.length() - 1)
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");

                    tokens.addItem(new ListOrStringItem(1, StringExtensions.concat(new Object[] { "\\", header.charAt(tokenEnd + 1) })));
                    tokenBegin = tokenEnd + 2;
                    tokenEnd = tokenBegin;
                    break;

                // A space ends the pending text token and is itself dropped.
                case ' ':
                    tokenBegin = tokenEnd + 1;
                    tokenEnd = tokenBegin;
                    break;
            }

            // The search restarts at tokenEnd, which the case above has already moved past the
            // handled character.
            tokenEnd = StringExtensions.indexOfAny(header, symbols, tokenEnd);
        }

        // Text after the last special character becomes the final type-0 token.
        if (tokenBegin < header.length())
        {
            String token = StringExtensions.trim(StringExtensions.substring(header, tokenBegin, header.length() - tokenBegin), trimChars);
            if (!StringExtensions.isNullOrEmpty(token))
                tokens.addItem(new ListOrStringItem(0, token));
        }

        return tokens;
    }

    /**
     * Reads an enclosed token (quoted string, comment or domain literal) that starts at the given position.
     * 
     * @param address The string being tokenized.
     * @param begin Position of the opening character.
     * @param token Type of the enclosed token.
     * @param tokens The list that receives the read token.
     * @return the position right after the closing character.
     */
    private static int readEnclosed(String address, int begin, int token, List<ListOrStringItem> tokens)
    {
        // The three checks guard direct misuse; tokenize always passes a non-empty string, a valid
        // index and its own list.
        if (StringExtensions.isNullOrEmpty(address))
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));

        if (begin < 0 || begin >= address.length())
            throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));

        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        char[] symbols = null;
        // The token type decides which characters matter inside the body; for type 2 only '"' and
        // '\\' do, so brackets and parentheses inside quotes are ordinary text.
        switch (token)
        {
            case 2:
                symbols = new char[] { '"', '\\' };
                break;

            case 3:
                symbols = new char[] {};
                break;

            case 5:
                symbols = new char[] {};
                break;

            default:
                // Any type other than 2, 3 or 5 is a programming error.
                throw new InvalidEnumArgumentException(XorStringDecoder.decode(new byte[] {}));
        }

        // Despite its name, this is the start of pending body text; it begins just after the
        // opening character.
        int tokenClosingBracketInd = begin + 1;
        // Nesting depth, starting at 1 for the opener; only '(' raises it, so nested comments such
        // as "(a (b) c)" close at the outermost ')'.
        int unpairedBracketCount = 1;
        int pos = begin;
        List<ListOrStringItem> bodyItems = new List<ListOrStringItem>();
        // begin is at least 0, so every search starts at 1 or later and any position found is
        // positive; the loop therefore ends only when no significant character remains.
        while ((pos = StringExtensions.indexOfAny(address, symbols, pos + 1)) > 0)
        {
            // An escape inside the body flushes pending text, adds a two-character type-1 item and
            // resumes after the escaped character; for the body a\"b this yields "a", "\"" and
            // "b", and the escaped quote does not close the string.
            if (address.charAt(pos) == '\\')
            {
                if (pos - tokenClosingBracketInd > 0)
                {
                    String rangeToBackslash =
                        StringExtensions.trim(
                            StringExtensions.substring(address, tokenClosingBracketInd, pos - tokenClosingBracketInd),
                            trimChars);
                    if (!StringExtensions.isNullOrEmpty(rangeToBackslash))
                        bodyItems.addItem(new ListOrStringItem(0, rangeToBackslash));
                }

                if (pos == address.length() - 1)
                    throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");

                bodyItems.addItem(new ListOrStringItem(1, StringExtensions.concat(new Object[] { "\\", address.charAt(pos + 1) })));
                tokenClosingBracketInd = pos + 2;
                // Together with the pos + 1 in the loop condition, the next search starts two
                // characters past the backslash, skipping the escaped one.
                pos++;
                continue;
            }

            char ch = address.charAt(pos);
            switch (ch)
            {
                case '(':
                    unpairedBracketCount++;
                    break;

                // An opening square bracket inside the body is rejected whenever it is among the
                // significant characters for this token type.
                case '[':
                    throw new FormatException(
                        "\"{0}\" header is invalid: character \'[\' can\'t be placed inside of square brackets.");

                // Every closer lowers the depth; for a quoted string the depth starts at 1, so the
                // first unescaped '"' closes it.
                case ']':
                case '"':
                case ')':
                    unpairedBracketCount--;
                    if (unpairedBracketCount == 0)
                    {
                        if (pos - tokenClosingBracketInd > 0)
                        {
                            String str =
                                StringExtensions.trim(
                                    StringExtensions.substring(address, tokenClosingBracketInd, pos - tokenClosingBracketInd),
                                    trimChars);
                            if (!StringExtensions.isNullOrEmpty(str))
                                bodyItems.addItem(new ListOrStringItem(0, str));
                        }

                        // The body text is checked for CR before the token is stored, and the
                        // token type is passed into the error message.
                        checkNoCarriageReturn(bodyItems, token);
                        // store all tokens excluding comments
                        if (token != 3)
                            tokens.addItem(new ListOrStringItem(token, bodyItems));

                        // The returned index is just past the closer, so tokenize resumes scanning
                        // there.
                        tokenClosingBracketInd = pos + 1;
                        return tokenClosingBracketInd;
                    }
                    break;
            }
        }

        // Running out of significant characters before depth reaches zero means the opener was
        // never closed; the message reports symbols[0], which for a quoted string is '"'.
        throw new FormatException(
            StringExtensions.format("{0} header contains unescaped unpaired character \'{1}\'.",
            new Object[] { XorStringDecoder.decode(new byte[] {}), symbols[0] }));
    }

    /**
     * 
     * Extracts angle addresses from input tokens. And checks that each opening angle bracket
     * has corresponding closing angle bracket.
     *
     * @param tokens The list of item tokens which should be extracted.
     * @return a new List object of {@link com.aspose.email.ListOrStringItem} list of new extracted tokens.
     */
    private static List<ListOrStringItem> extractAngleAddresses(IGenericList<ListOrStringItem> tokens)
    {
        // A null list is a caller error; validateHeader always passes the list from tokenize.
        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // firstTokenBegin is the first input token not yet copied to the output, tokenBegin the
        // token being scanned, positionOppening the index of an open '<' or -1, and
        // positionClosing the offset where scanning resumes after a '>'.
        int firstTokenBegin = 0;
        int tokenBegin = 0;
        int positionOppening = -1;
        int positionClosing = 0;
        char[] angleBrakets = new char[] { '<', '>' };
        List<ListOrStringItem> extractedTokens = new List<ListOrStringItem>();
        while (tokenBegin < tokens.size())
        {
            // Only text tokens can contain angle brackets; other items are copied later through
            // firstTokenBegin.
            if (tokens.get_Item(tokenBegin).getType() != 0)
            {
                tokenBegin++;
                continue;
            }

            // When no bracket remains in the current token, or the resume offset is past its end,
            // the scan moves to the next token.
            if (positionClosing >= tokens.get_Item(tokenBegin).getText().length() || (positionOppening = StringExtensions.indexOfAny(tokens.get_Item(tokenBegin).getText(), angleBrakets, positionClosing)) < 0)
            {
                // If a '>' was found earlier in this token, its remaining tail is emitted now and
                // the token is marked as copied by advancing firstTokenBegin.
                if (positionClosing > 0 && positionClosing < tokens.get_Item(firstTokenBegin).getText().length())
                {
                    String token = StringExtensions.trim(
                        StringExtensions.substring(
                            tokens.get_Item(tokenBegin).getText(),
                            positionClosing,
                            tokens.get_Item(tokenBegin).getText().length() - positionClosing), trimChars);
                    if (!StringExtensions.isNullOrEmpty(token))
                        extractedTokens.addItem(new ListOrStringItem(0, token));

                    firstTokenBegin = tokenBegin + 1;
                    positionClosing = 0;
                }

                tokenBegin++;
                continue;
            }

            // A '>' met before any '<' has no opener and is rejected.
            if (tokens.get_Item(tokenBegin).getText().charAt(positionOppening) == '>')
                throw new FormatException(
                    StringExtensions.format("{0} header contains unescaped unpaired character \'{1}\'.",
                        new Object[] { XorStringDecoder.decode(new byte[] {}), angleBrakets[1] }));

            // Tokens passed over so far contain no brackets and are copied unchanged, before the
            // text that precedes '<'.
            while (firstTokenBegin < tokenBegin)
            {
                extractedTokens.addItem(tokens.get_Item(firstTokenBegin));
                firstTokenBegin++;
            }

            // Text between the previous '>' (or the token start) and '<', usually a display name,
            // is emitted as a text token.
            if (positionOppening > positionClosing)
            {
                String token = StringExtensions.trim(
                    StringExtensions.substring(tokens.get_Item(tokenBegin).getText(), positionClosing, positionOppening - positionClosing),
                    trimChars);
                if (!StringExtensions.isNullOrEmpty(token))
                    extractedTokens.addItem(new ListOrStringItem(0, token));
            }

            positionClosing = positionOppening;
            // The search for '>' may cross tokens, so an address containing a quoted string or an
            // escape pair spans several input items.
            while (tokenBegin < tokens.size())
            {
                if (tokens.get_Item(tokenBegin).getType() != 0)
                {
                    tokenBegin++;
                    continue;
                }

                // Each search starts one past the last position, the '<' itself on the first pass,
                // so the opener is not found again.
                positionClosing = StringExtensions.indexOfAny(tokens.get_Item(tokenBegin).getText(), angleBrakets, positionClosing + 1);
                if (positionClosing < 0)
                {
                    tokenBegin++;
                    continue;
                }

                // A second '<' before any '>' is rejected, so brackets never nest.
                if (tokens.get_Item(tokenBegin).getText().charAt(positionClosing) == '<')
                    throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket (\'>\') between two opening angle brackets (\'<\').");

                // The body collects everything between the brackets: the tail of the '<' token,
                // whole middle tokens, and the head of the '>' token.
                List<ListOrStringItem> body = new List<ListOrStringItem>();
                // Moves past '<' so the body starts at the first character inside the brackets.
                positionOppening++;
                // When '>' lies in a later token than '<', the opener's token contributes its tail
                // and every token in between is added whole.
                if (tokenBegin > firstTokenBegin)
                {
                    if (positionOppening == 0)
                        body.addItem(tokens.get_Item(firstTokenBegin));
                    else if (positionOppening < tokens.get_Item(firstTokenBegin).getText().length())
                    {
                        String token = StringExtensions.trim(
                            StringExtensions.substring(
                                tokens.get_Item(firstTokenBegin).getText(),
                                positionOppening,
                                tokens.get_Item(firstTokenBegin).getText().length() - positionOppening), trimChars);
                        if (!StringExtensions.isNullOrEmpty(token))
                            body.addItem(new ListOrStringItem(0, token));
                    }

                    firstTokenBegin++;
                    while (firstTokenBegin < tokenBegin)
                    {
                        body.addItem(tokens.get_Item(firstTokenBegin));
                        firstTokenBegin++;
                    }

                    // The closing token's head must now be sliced from offset 0, not from the old
                    // position of '<'.
                    positionOppening = 0;
                }

                // For "x <a@b> y" in one token, positionOppening is 3 and positionClosing 6, so
                // the slice is "a@b".
                String token0 = StringExtensions.trim(
                    StringExtensions.substring(
                        tokens.get_Item(tokenBegin).getText(),
                        positionOppening,
                        positionClosing - positionOppening), trimChars);
                if (!StringExtensions.isNullOrEmpty(token0))
                    body.addItem(new ListOrStringItem(0, token0));

                // The body is checked as an optional route plus addr-spec before being wrapped, so
                // a bad address inside brackets fails here, before validateTokens runs.
                validateRoutePath(body);
                // The whole span becomes one type-4 item, which later passes treat as opaque and
                // which validateMailbox looks for.
                extractedTokens.addItem(new ListOrStringItem(4, body));
                // Scanning resumes after '>', and -1 records that no bracket is open.
                positionClosing++;
                positionOppening = -1;
                // Returns to the outer loop, which rescans the same token from positionClosing for
                // further brackets.
                break;
            }
        }

        // A '<' still open after all tokens is reported as a missing '>'.
        if (positionOppening >= 0)
            throw new FormatException(
                StringExtensions.format("{0} header contains unescaped unpaired character \'{1}\'.",
                    new Object[] { XorStringDecoder.decode(new byte[] {}), angleBrakets[1] }));

        // Copies whatever follows the last handled bracket once the scan has passed the end of the
        // list.
        if (firstTokenBegin < tokens.size())
        {
            // A positive positionClosing means the token at firstTokenBegin held the last '>', so
            // only its text beyond positionClosing is kept.
            if (positionClosing > 0)
            {
                if (positionClosing < tokens.get_Item(firstTokenBegin).getText().length())
                {
                    String token = StringExtensions.trim(
                        StringExtensions.substring(
                            tokens.get_Item(firstTokenBegin).getText(),
                            positionClosing + 1,
                            tokens.get_Item(firstTokenBegin).getText().length() - positionClosing - 1), trimChars);
                    if (!StringExtensions.isNullOrEmpty(token))
                        extractedTokens.addItem(new ListOrStringItem(0, token));
                }

                firstTokenBegin++;
            }

            // The outer loop ends only when tokenBegin equals the list size, so this copies every
            // remaining token.
            while (firstTokenBegin < tokenBegin)
            {
                extractedTokens.addItem(tokens.get_Item(firstTokenBegin));
                firstTokenBegin++;
            }
        }

        return extractedTokens;
    }

    /**
     * 
     * Checks if the passed tokens don't contain a carriage return
     * symbol (\\r). If they do, throws a FormatException.
     * 
     * @param tokens The tokens to check.
     * @param errorCode The token type reported in the error message.
     */
    private static void checkNoCarriageReturn(IGenericEnumerable<ListOrStringItem> tokens, int errorCode)
    {
        // A null argument is a caller error; readEnclosed always passes its body list.
        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // Only type-0 text items are scanned, so a CR that forms part of a type-1 escape pair is
        // not seen by this check.
        for (ListOrStringItem token : tokens)
        {
            if (token.getType() == 0)
            {
                for (int charInd = 0; charInd < token.getText().length(); charInd++)
                {
                    if (token.getText().charAt(charInd) == '\r')
                        throw new FormatException(
                            StringExtensions.format("{0} address is invalid: {1} can\'t contain CR char.",
                            new Object[] { XorStringDecoder.decode(new byte[] {}), Integer.valueOf(errorCode) }));
                }
            }
        }
    }

    /**
     * 
     * Checks that tokens contained in the list have correct route path.
     * A route path in angle brackets ('&lt;&gt;') needs some additional checks.
     * 
     * @param tokens The tokens found between the angle brackets.
     */
    private static void validateRoutePath(List<ListOrStringItem> tokens)
    {
        // A null list is a caller error; extractAngleAddresses always passes a body list.
        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // An empty body, as in "<>", passes without any check.
        if (tokens.size() < 1)
            return;

        // a route ends with the first ':' character and should start with '@'
        int mailboxBegin = 0;
        // Looks for the first text token containing ':', which ends a source route; without one,
        // the whole body is checked as an addr-spec.
        while (mailboxBegin < tokens.size())
        {
            if (tokens.get_Item(mailboxBegin).getType() != 0)
            {
                mailboxBegin++;
                continue;
            }

            int colonPos = StringExtensions.indexOf(tokens.get_Item(mailboxBegin).getText(), ':', 0);

            // Only a colon past position 0 ends a route; a colon at the very start of a token is
            // ignored and the search continues with the next token.
            if (colonPos > 0)
            {
                // The route is every token before the colon's token plus the head of that token up
                // to the colon.
                List<ListOrStringItem> route = new List<ListOrStringItem>();
                int colonItemInd = 0;
                while (colonItemInd < mailboxBegin)
                {
                    route.addItem(tokens.get_Item(colonItemInd));
                    colonItemInd++;
                }

                String item = StringExtensions.trim(StringExtensions.substring(tokens.get_Item(mailboxBegin).getText(), 0, colonPos), trimChars);
                if (!StringExtensions.isNullOrEmpty(item))
                    route.addItem(new ListOrStringItem(0, item));

                // Each route domain must start with '@'; for a single-token body "@h1@h2:u@x" the
                // route is "@h1@h2".
                validateRouteDomains(route);

                // process part after ':'
                colonPos = colonPos + 1;
                // The address after the route is the tail of the colon's token plus all later
                // tokens; with the example above it is "u@x".
                List<ListOrStringItem> address = new List<ListOrStringItem>();
                if (colonPos < tokens.get_Item(mailboxBegin).getText().length())
                {
                    String addrSpec = StringExtensions.trim(StringExtensions.substring(tokens.get_Item(mailboxBegin).getText(), colonPos), trimChars);
                    if (!StringExtensions.isNullOrEmpty(addrSpec))
                        address.addItem(new ListOrStringItem(0, addrSpec));
                }

                mailboxBegin += 1;
                while (mailboxBegin < tokens.size())
                {
                    address.addItem(tokens.get_Item(mailboxBegin));
                    mailboxBegin++;
                }

                // A route with nothing after ':' is rejected.
                if (address.size() < 1)
                {
                    ListOrStringItem addressItem0 = new ListOrStringItem(4, tokens);
                    throw new FormatException(
                        StringExtensions.format("{0} address is invalid: a global address is expected after \':\' character in {1}.",
                            new Object[] { XorStringDecoder.decode(new byte[] {}), addressItem0.toString() }));
                }

                // Returns after checking the first route only; any later colon belongs to the
                // addr-spec part.
                validateAddrSpec(address);
                return;
            }

            mailboxBegin++;
        }

        // route path wasn't found;
        validateAddrSpec(tokens);
    }

    /**
     * 
     * Checks that route path is correctly defined. Every domain of the route
     * starts with an at-symbol ('@').
     * 
     * @param tokens The list of tokens to check.
     */
    private static void validateRouteDomains(List<ListOrStringItem> tokens)
    {
        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // A colon with nothing before it leaves no domain.
        if (tokens.size() < 1)
            throw new FormatException("At least 1 domain is expected in the route before \':\' character.");

        int tokenInd = 0;
        // The first item must be text whose first character is '@', so a route cannot begin with a
        // quoted or escaped item.
        if (tokens.get_Item(0).getType() != 0 || tokens.get_Item(0).getText().charAt(0) != '@')
        {
            ListOrStringItem addressItem0 = new ListOrStringItem(7, tokens);
            throw new FormatException(
                StringExtensions.format("{0} address contains invalid route \"{1}\": domain should start with \'@\' character.",
                    new Object[] { XorStringDecoder.decode(new byte[] {}), addressItem0.toString() }));
        }

        // pos starts at 1 so the leading '@' is not found again, and start marks the first domain
        // as beginning just after it.
        int pos = 1;
        int start = 1;
        // atPos is the token being searched for the next '@'.
        int atPos = 0;
        while (atPos < tokens.size())
        {
            if (tokens.get_Item(atPos).getType() != 0)
            {
                atPos++;
                continue;
            }

            // Each later '@' ends the previous domain; for "@h1@h2" it is found at 3, so "h1"
            // spans offsets 1 to 3.
            pos = StringExtensions.indexOf(tokens.get_Item(atPos).getText(), '@', pos);
            if (pos < 0)
            {
                atPos++;
                continue;
            }

            List<ListOrStringItem> domainTokens = new List<ListOrStringItem>();
            // A domain that spans tokens takes the tail of the first, the middle tokens whole, and
            // the head of the '@' token.
            if (tokenInd < atPos)
            {
                if (start > 0)
                {
                    if (start < tokens.get_Item(tokenInd).getText().length())
                    {
                        String token = StringExtensions.trim(
                            StringExtensions.substring(tokens.get_Item(tokenInd).getText(), start, tokens.get_Item(tokenInd).getText().length() - start),
                            trimChars);
                        if (!StringExtensions.isNullOrEmpty(token))
                            domainTokens.addItem(new ListOrStringItem(0, token));
                    }

                    tokenInd++;
                }

                while (tokenInd < atPos)
                {
                    domainTokens.addItem(tokens.get_Item(tokenInd));
                    tokenInd++;
                }

                start = 0;
            }

            // Adds the slice of the current token from start up to the '@'.
            if (pos > 0)
            {
                String item = StringExtensions.trim(StringExtensions.substring(tokens.get_Item(atPos).getText(), start, pos - start), trimChars);
                if (!StringExtensions.isNullOrEmpty(item))
                    domainTokens.addItem(new ListOrStringItem(0, item));
            }

            // Two adjacent '@' characters leave an empty domain and are rejected.
            if (domainTokens.size() < 1)
                throw new FormatException("\"{0}\" address contains invalid route.");

            validateDomain(domainTokens);
            // Moves past the '@' so the next domain starts after it; for "@h1@h2" both become 4.
            pos = pos + 1;
            start = pos;
        }

        // process the remaining tokens (the last domain of the route)
        List<ListOrStringItem> addrSpecTokens = new List<ListOrStringItem>();
        // The last domain follows the final '@'; continuing the example, offset 4 of "@h1@h2"
        // gives "h2".
        if (start > 0)
        {
            if (start < tokens.get_Item(tokenInd).getText().length())
            {
                String token = StringExtensions.trim(
                    StringExtensions.substring(tokens.get_Item(tokenInd).getText(), start, tokens.get_Item(tokenInd).getText().length() - start),
                    trimChars);
                if (!StringExtensions.isNullOrEmpty(token))
                    addrSpecTokens.addItem(new ListOrStringItem(0, token));
            }

            tokenInd++;
        }

        // The loop above ends with atPos equal to the list size, so this copies every remaining
        // token into the last domain.
        while (tokenInd < atPos)
        {
            addrSpecTokens.addItem(tokens.get_Item(tokenInd));
            tokenInd++;
        }

        // A route that ends with '@' leaves an empty last domain and is rejected.
        if (addrSpecTokens.size() < 1)
            throw new FormatException("\"{0}\" address contains invalid route.");

        validateDomain(addrSpecTokens);
    }

    /**
     * Checks that passed list of tokens could be used as addr-spec token
     * (local-part '@' domain).
     * 
     * @param tokens The list of tokens to check.
     * @exception FormatException Throws exception if any part of addr-spec is invalid.
     */
    private static void validateAddrSpec(List<ListOrStringItem> tokens)
    {
        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // An empty list here, such as a body left with nothing, is a format error rather than a
        // caller error.
        if (tokens.size() < 1)
            throw new FormatException("\"{0}\" address contains empty global address.");

        // the first at-symbol '@' separates local-part and domain
        ListOrStringItem _mailboxItem0 = null;
        // The wrapper is built once so every error from this check quotes the same whole address.
        _mailboxItem0 = new ListOrStringItem(6, tokens);

        int tokenInd = 0;
        int pos = -1;
        // The first '@' in a text token splits local part from domain; an '@' inside a quoted
        // string is a type-2 item and is skipped, so a quoted local part may contain '@'.
        while (tokenInd < tokens.size())
        {
            if (tokens.get_Item(tokenInd).getType() != 0)
            {
                tokenInd++;
                continue;
            }

            pos = StringExtensions.indexOf(tokens.get_Item(tokenInd).getText(), '@', 0);
            if (pos >= 0)
            {
                // The local part is every token before the '@' token plus that token's head up to
                // the '@'.
                List<ListOrStringItem> localPartTokens = new List<ListOrStringItem>();
                int localInd = 0;
                while (localInd < tokenInd)
                {
                    localPartTokens.addItem(tokens.get_Item(localInd));
                    localInd++;
                }

                if (pos > 0)
                {
                    String item = StringExtensions.trim(
                        StringExtensions.substring(tokens.get_Item(tokenInd).getText(), 0, pos),
                        trimChars);
                    if (!StringExtensions.isNullOrEmpty(item))
                        localPartTokens.addItem(new ListOrStringItem(0, item));
                }

                // An '@' at the very start with nothing before it leaves no local part.
                if (localPartTokens.size() < 1)
                    throw new FormatException(
                        StringExtensions.format("{0} header contains invalid address \"{1}\": local-part is not specified",
                            new Object[] { XorStringDecoder.decode(new byte[] {}), _mailboxItem0.toString() }));

                // Errors from the local-part check are rethrown with the whole address quoted, so
                // the caller sees which address failed.
                try
                {
                    validateLocalPart(localPartTokens);
                }
                catch (FormatException ex)
                {
                    throw new FormatException(
                        StringExtensions.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[] {
                                XorStringDecoder.decode(new byte[] {}),
                                _mailboxItem0.toString(),
                                ex.getMessage() }));
                }

                pos++;
                List<ListOrStringItem> domainPartTokens = new List<ListOrStringItem>();
                if (pos < tokens.get_Item(tokenInd).getText().length())
                {
                    String item = StringExtensions.substring(
                        tokens.get_Item(tokenInd).getText(),
                        pos,
                        tokens.get_Item(tokenInd).getText().length() - pos);
                    if (!StringExtensions.isNullOrEmpty(item))
                        domainPartTokens.addItem(new ListOrStringItem(0, item));
                }

                tokenInd = tokenInd + 1;
                while (tokenInd < tokens.size())
                {
                    domainPartTokens.addItem(tokens.get_Item(tokenInd));
                    tokenInd++;
                }

                // An '@' at the end with nothing after it leaves no domain.
                if (domainPartTokens.size() < 1)
                    throw new FormatException(
                        StringExtensions.format("{0} header contains invalid address \"{1}\": domain is not specified",
                            new Object[] { XorStringDecoder.decode(new byte[] {}), _mailboxItem0.toString() }));

                try
                {
                    validateDomain(domainPartTokens);
                }
                catch (FormatException ex)
                {
                    throw new FormatException(
                        StringExtensions.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[] {
                                XorStringDecoder.decode(new byte[] {}),
                                _mailboxItem0.toString(),
                                ex.getMessage() }));
                }

                return;
            }

            tokenInd++;
        }

        // Reached only when no text token contains '@'; validateMailbox catches this and retries
        // the tokens as a phrase.
        throw new FormatException(
            StringExtensions.format("{0} header contains invalid address \"{1}\": \'@\' character is missing.",
                new Object[] { XorStringDecoder.decode(new byte[] {}), _mailboxItem0.toString() }));
    }

    /**
     * 
     * Checks that the passed list of tokens could be used as domain token
     * (subdomains separated by dots).
     * 
     * @param tokens The list of tokens to check.
     */
    private static void validateDomain(IGenericList<ListOrStringItem> tokens)
    {
        // A null list is a caller error; callers always pass a list they built.
        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // tokenInd is the first token not yet consumed, start the offset in it where the current
        // subdomain begins, pos the last dot found in itemID, and itemID the token being searched.
        int tokenInd = 0;
        int pos = -1;
        int start = 0;
        int itemID = 0;
        while (itemID < tokens.size())
        {
            if (tokens.get_Item(itemID).getType() != 0)
            {
                itemID++;
                continue;
            }

            // find the next dot
            pos = StringExtensions.indexOf(tokens.get_Item(itemID).getText(), '.', pos + 1);
            // Each dot ends one subdomain, built like a mailbox from the tail of tokens[tokenInd],
            // whole middle tokens, and the head of tokens[itemID].
            if (pos >= 0)
            {
                List<ListOrStringItem> subdomainTokens = new List<ListOrStringItem>();
                if (tokenInd < itemID)
                {
                    // start is never negative, so the token at tokenInd is always sliced from
                    // start before the whole tokens that follow it.
                    if (start >= 0)
                    {
                        // last token contributed to the sub-domain
                        if (start < tokens.get_Item(tokenInd).getText().length())
                        {
                            String itemTxt = StringExtensions.trim(
                                StringExtensions.substring(
                                    tokens.get_Item(tokenInd).getText(),
                                    start,
                                    tokens.get_Item(tokenInd).getText().length() - start),
                                trimChars);

                            // skip tokens that contain only spaces
                            if (!StringExtensions.isNullOrEmpty(itemTxt))
                                subdomainTokens.addItem(new ListOrStringItem(0, itemTxt));
                        }

                        start = 0;
                        tokenInd++;
                    }

                    while (tokenInd < itemID)
                    {
                        subdomainTokens.addItem(tokens.get_Item(tokenInd));
                        tokenInd++;
                    }
                }

                // Adds the current token's text from start to the dot; for "mail.example" the
                // first dot is at 4, giving "mail".
                if (pos > 0)
                {
                    // add a part of a current token to the subpart
                    String subDomainPart = StringExtensions.trim(StringExtensions.substring(tokens.get_Item(itemID).getText(), start, pos - start), trimChars);
                    if (!StringExtensions.isNullOrEmpty(subDomainPart))
                        subdomainTokens.addItem(new ListOrStringItem(0, subDomainPart));
                }

                // An empty subdomain is rejected; for "a..b" the second dot is at 2 with start 2,
                // giving an empty slice, and a leading dot yields nothing at all.
                if (subdomainTokens.size() < 1)
                    throw new FormatException("Subdomain is not specified.");

                // Each subdomain must be a single domain literal or only atoms.
                validateDomainPart(subdomainTokens);
                start = pos + 1;

                // the dot ends the current token, move to the next one
                if (start == tokens.get_Item(itemID).getText().length())
                {
                    pos = -1;
                    itemID++;
                }

                // Stays on the same token to look for another dot after pos.
                continue;
            }

            itemID++;
        }

        // process the remaining tokens (the last subdomain)
        List<ListOrStringItem> domainTokens = new List<ListOrStringItem>();
        // The last subdomain follows the final dot; for "mail.example", start 5 gives "example".
        if (start > 0)
        {
            if (start < tokens.get_Item(tokenInd).getText().length())
            {
                String itemPart = StringExtensions.trim(
                    StringExtensions.substring(
                        tokens.get_Item(tokenInd).getText(),
                        start,
                        tokens.get_Item(tokenInd).getText().length() - start),
                    trimChars);

                if (!StringExtensions.isNullOrEmpty(itemPart))
                    domainTokens.addItem(new ListOrStringItem(0, itemPart));
            }

            tokenInd++;
        }

        // The loop above ends with itemID equal to the list size, so this copies every remaining
        // token into the last subdomain.
        while (tokenInd < tokens.size())
        {
            domainTokens.addItem(tokens.get_Item(tokenInd));
            tokenInd++;
        }

        // A trailing dot, as in "a.", leaves an empty last subdomain: start equals the token
        // length, nothing is added, and the domain is rejected.
        if (domainTokens.size() < 1)
            throw new FormatException("Subdomain is not specified.");

        validateDomainPart(domainTokens);
    }

    /**
     * Verifies that the list of {@link ListOrStringItem} passed in is valid
     * as an atom or a domain literal.
     * 
     * @param subdomainTokens The list of tokens of a single subdomain.
     */
    private static void validateDomainPart(IGenericList<ListOrStringItem> subdomainTokens)
    {
        // A subdomain passes either as exactly one type-5 item or as text atoms only; a domain
        // literal mixed with other items fails in validateAtoms.
        if (subdomainTokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // domain literal
        if (subdomainTokens.size() == 1 && subdomainTokens.get_Item(0).getType() == 5)
            return;

        // otherwise it must consist of atoms
        validateAtoms(subdomainTokens);
    }

    /**
     * Verifies that the list of {@link ListOrStringItem} passed in is valid
     * as a local-part (words separated by dots).
     * 
     * @param locpartTokens The list of tokens to check for local-part.
     */
    private static void validateLocalPart(IGenericList<ListOrStringItem> locpartTokens)
    {
        // A null list is a caller error; validateAddrSpec always passes the list it built.
        if (locpartTokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // The scan works like validateDomain, but splits the local part into dot-separated words,
        // each checked by validateQuotedLocal.
        int tokenInd = 0;
        int pos = -1;
        int start = 0;
        int itemID = 0;
        while (itemID < locpartTokens.size())
        {
            if (locpartTokens.get_Item(itemID).getType() != 0)
            {
                itemID++;
                continue;
            }

            // find the next dot
            pos = StringExtensions.indexOf(locpartTokens.get_Item(itemID).getText(), '.', pos + 1);
            // Dots are sought only in text tokens, so a dot inside a quoted string does not split
            // the word.
            if (pos >= 0)
            {
                List<ListOrStringItem> subdomainTokens = new List<ListOrStringItem>();
                if (tokenInd < itemID)
                {
                    if (start >= 0)
                    {
                        // last token contributed to the word
                        if (start < locpartTokens.get_Item(tokenInd).getText().length())
                        {
                            String token = StringExtensions.trim(
                                StringExtensions.substring(
                                    locpartTokens.get_Item(tokenInd).getText(),
                                    start,
                                    locpartTokens.get_Item(tokenInd).getText().length() - start),
                                trimChars);
                            if (!StringExtensions.isNullOrEmpty(token))
                                subdomainTokens.addItem(new ListOrStringItem(0, token));
                        }

                        tokenInd++;
                        start = 0;
                    }

                    while (tokenInd < itemID)
                    {
                        subdomainTokens.addItem(locpartTokens.get_Item(tokenInd));
                        tokenInd++;
                    }
                }

                if (pos > 0)
                {
                    // add a part of a current token to the subpart
                    String token = StringExtensions.trim(StringExtensions.substring(locpartTokens.get_Item(itemID).getText(), start, pos - start), trimChars);
                    if (!StringExtensions.isNullOrEmpty(token))
                        subdomainTokens.addItem(new ListOrStringItem(0, token));
                }

                // An empty word is rejected; "a..b", ".a" and "a." all fail this way, as traced
                // for domains.
                if (subdomainTokens.size() < 1)
                    throw new FormatException("local-part is invalid.");

                // Each word must be one quoted string or only atoms.
                validateQuotedLocal(subdomainTokens);

                // the dot ends the current token, move to the next one
                start = pos + 1;
                // When the dot ends its token, the search moves to the next token and restarts at
                // offset 0.
                if (start == locpartTokens.get_Item(itemID).getText().length())
                {
                    pos = -1;
                    itemID++;
                }

                continue;
            }

            itemID++;
        }

        // process the remaining tokens (the last word)
        List<ListOrStringItem> subdomainTokens0 = new List<ListOrStringItem>();
        // The last word follows the final dot; for "first.last" the dot at 5 gives start 6 and the
        // word "last".
        if (start > 0)
        {
            if (start < locpartTokens.get_Item(tokenInd).getText().length())
            {
                String token =
                    StringExtensions.trim(
                        StringExtensions.substring(
                            locpartTokens.get_Item(tokenInd).getText(),
                            start,
                            locpartTokens.get_Item(tokenInd).getText().length() - start),
                        trimChars);

                if (!StringExtensions.isNullOrEmpty(token))
                    subdomainTokens0.addItem(new ListOrStringItem(0, token));
            }

            tokenInd++;
        }


        // Copies every remaining token into the last word, since the loop above ends at the end of
        // the list.
        while (tokenInd < locpartTokens.size())
        {
            subdomainTokens0.addItem(locpartTokens.get_Item(tokenInd));
            tokenInd++;
        }

        // A trailing dot leaves an empty last word and is rejected.
        if (subdomainTokens0.size() < 1)
            throw new FormatException("local-part is invalid.");

        validateQuotedLocal(subdomainTokens0);
    }

    /**
     * Verifies that the list of {@link ListOrStringItem} passed in is valid
     * as an atom or quoted string.
     * 
     * @param tokens The list of tokens to check.
     */
    private static void validateQuotedLocal(IGenericList<ListOrStringItem> tokens)
    {
        // A word passes either as exactly one type-2 item or as text atoms only, so a quoted
        // string mixed with other text in one word is rejected.
        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // quoted-string
        if (tokens.size() == 1 && tokens.get_Item(0).getType() == 2)
            return;

        // otherwise it must consist of atoms
        validateAtoms(tokens);
    }

    /**
     * 
     * Verifies that the list of {@link ListOrStringItem} passed
     * contains atom tokens only.
     * 
     * @param tokens The list of tokens to check.
     */
    private static void validateAtoms(IGenericEnumerable<ListOrStringItem> tokens)
    {
        // A null argument is a caller error; callers always pass a list they built.
        if (tokens == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        for (ListOrStringItem item : tokens)
        {
            // Any non-text item, such as a quoted string, an escape pair or a domain literal mixed
            // with text, makes the sequence invalid.
            if (item.getType() != 0)
                throw new FormatException(StringExtensions.format("{0} character is found at inappropriate position.", new Object[] {}));

            // Each text item is checked character by character; the first failure stops the check.
            validateAtom(item.getText());
        }
    }

    /**
     * 
     * Verifies that the passed in string is valid to be used as an
     * atom for the headers.
     * 
     * @param str The string to be checked.
     */
    private static void validateAtom(String str)
    {
        // Empty text is accepted; callers normally drop empty slices before they reach this check.
        if (StringExtensions.isNullOrEmpty(str))
            return;

        // check for the forbidden characters
        int forbiddenPos = StringExtensions.indexOfAny(str, forbiddenChars);
        // Any character from forbiddenChars rejects the atom, whatever its position.
        if (forbiddenPos >= 0)
            throw new FormatException(StringExtensions.format("{0} character is found at inappropriate position.", new Object[] {}));

        // check if contains whitespace
        forbiddenPos = StringExtensions.indexOf(str, ' ');
        // A space inside an atom is rejected; validatePhrase turns spaces into '_' beforehand, so
        // only phrase words may contain them.
        if (forbiddenPos >= 0)
            throw new FormatException(
                StringExtensions.format("{0} character is found at inappropriate position.",
                new Object[] { XorStringDecoder.decode(new byte[] {}) }));

        // reject control characters
        for (int chInd = 0; chInd < str.length(); chInd++)
        {
            char ch = str.charAt(chInd);
            // Characters below 32 are the ASCII control characters, such as tab, CR and LF, and
            // any one of them rejects the atom.
            if ((int)ch < 32)
                throw new FormatException(StringExtensions.format("{0} character is found at inappropriate position.", new Object[] {}));
        }
    }
}
