/*
 * Checks whether email address header text follows an RFC 822-style grammar and reports the first
 * problem as a message. validateHeader runs three stages in a fixed order. tokenize turns the raw
 * text into typed tokens, resolving quoted strings, comments, domain literals and escapes.
 * extractAngleAddress then folds each <...> span into one angle-address token. checkAddressTokens
 * splits the remaining text at ',', ';' and ':' into mailboxes and groups, and each mailbox
 * descends through checkMailbox, checkAddrSpec, checkLocalPart or checkDomain down to checkAtom.
 * Every failure is raised as FormatException and turned into the returned text.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.private_.collections.ArrayLists;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and each check works only on the token lists passed in, so calls share
 * nothing but the two char arrays, which are never written here. Token types 6 and 7 are built
 * only to render offending tokens inside error messages.
 */
class MailAddressParser {

    // token types: 0 - plain text, 1 - escaped character, 2 - quoted string, 3 - comment,
    // 4 - angle-bracketed address, 5 - domain literal

    private static char[] specials = new char[]
            {
                    '(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '.', '[', ']'
            };

    // \t == TAB
    private static char[] whitespace = new char[]
            {
                    ' ', '\t', '\r', '\n'
            };

    /// <summary>
    /// Validates a header that can contain only a single address. Returns error message or null if valid.
    /// </summary>
    static String validateSingleAddress(String header)
    {
        // A single-address header differs only in that checkAddressTokens stops after the first
        // ':', or after the first ',' or ';' that ends a non-empty mailbox, and then rejects any
        // mailbox text left after it.
        return validateHeader(header, false);
    }

    /// <summary>
    /// Validates a header that can contain an address list. Returns error message or null if valid.
    /// </summary>
    static String validateAddressList(String header)
    {
        // Commas, semicolons and groups are all accepted here; the result is null when every
        // mailbox and group body passes.
        return validateHeader(header, true);
    }

    /**
     * Null or empty input is a caller error and throws, while whitespace-only or malformed input
     * is reported through the returned message. Only a null return means the header passed every
     * stage.
     */
    private static String validateHeader(String header, boolean allowsList)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(header))
            throw new IllegalArgumentException("Address is not specified.");

        // The trim set also holds CR and LF, so a header that is only a folded line break counts
        // as empty below.
        header = com.aspose.ms.System.StringHelper.trim(header, whitespace);

        // "\"{0}\"" is passed as the format argument, so the returned text keeps a quoted {0} at
        // its start, as the other messages here do.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(header))
            return com.aspose.ms.System.StringHelper.format("{0} header is empty.", new Object[] { "\"{0}\"" });

        try
        {
            // Quoted strings, comments and domain literals must be resolved first, so that '<',
            // '>', ',' or '@' inside them sits in non-text tokens, which the later splitters skip.
            ArrayList<AddressToken> tokens = tokenize(header);

            // Replaces every <...> span with one type-4 token whose contents were already checked,
            // so the list splitter below finds no angle brackets in text tokens.
            tokens = extractAngleAddress(tokens);

            checkAddressTokens(tokens, allowsList);
        }
        catch (FormatException e)
        {
            // Every parse failure becomes the returned message, so callers tell success from
            // failure only by null.
            return e.getMessage();
        }

        return null;
    }

    /**
     * Splits the token stream into mailboxes and groups. iStart and iChar mark where the pending
     * mailbox begins (a token index and a character offset inside that token), and cln is the
     * offset of the delimiter last found in the current text token. A mailbox may span several
     * tokens, for example a quoted phrase followed by an angle address, so the pending range is
     * gathered from iStart up to the delimiter before it is checked.
     */
    private static void checkAddressTokens(List<AddressToken> addressTokens, boolean allowsList) {
        if (addressTokens == null)
            throw new IllegalArgumentException("addressTokens");

        // check address list
        boolean groupFound = false;
        // cln carries between iterations: each search starts at cln + 1, so several delimiters in
        // one token are found in turn, and a failed search leaves it at -1 so the next token is
        // scanned from offset 0.
        int cln = -1;
        char[] cln_sc = new char[] { ',', ';', ':' };
        int iToken = 0, iChar = 0, iStart = 0;
        ArrayList<AddressToken> currentMailbox = null;
        while (iToken < addressTokens.size())
        {
            // Only plain text can hold a delimiter; quoted strings, escapes and angle addresses
            // are skipped here and copied whole into the mailbox later.
            if (addressTokens.get(iToken).getType() != 0)
            {
                ++iToken;
                continue;
            }

            // have text token - find if there is , ; or :
            cln = com.aspose.ms.System.StringHelper.indexOfAny(addressTokens.get(iToken).getText(), cln_sc, cln + 1);
            if (cln < 0)
            {
                ++iToken;
                continue;
            }

            // mailbox could be multiline
            currentMailbox = new ArrayList<AddressToken>();

            // When the mailbox started in an earlier token, that token contributes only its text
            // after offset iChar, and every whole token between it and the current one is copied
            // unchanged.
            if (iStart < iToken)
            {
                if (iChar > 0)
                {
                    // copy trailing part of the start token and move to the next token
                    if (iChar < addressTokens.get(iStart).getText().length())
                    {
                        String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iStart).getText().substring(iChar, iChar + (addressTokens.get(iStart).getText().length() - iChar)), whitespace);

                        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                            currentMailbox.add(new AddressToken(0, s));
                    }
                    ++iStart;
                }

                // copy in between tokens verbatim
                for (; iStart < iToken; ++iStart)
                {
                    currentMailbox.add(addressTokens.get(iStart));
                }

                // copied whole text between start token and current token - set iChar back to 0
                iChar = 0;
            }

            if (cln > iChar)
            {
                // copy part before comma

                String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iToken).getText().substring(iChar, iChar + (cln - iChar)), whitespace);

                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    currentMailbox.add(new AddressToken(0, s));
            }

            switch (addressTokens.get(iToken).getText().charAt(cln))
            {
                case ',':
                case ';':
                    iChar = cln + 1; // continue with next character, since have another mailbox
                    // An empty slot, as in ",," or a leading comma, is skipped without a check.
                    // The continue also skips the single-address test at the end of the loop body,
                    // so empty slots never count as a list.
                    if (currentMailbox.size() < 1)
                    {
                        continue;
                    }
                    // Each mailbox is checked as soon as its delimiter is reached, so the first
                    // invalid one in a list is the one reported.
                    checkMailbox(currentMailbox);
                    break;
                case ':':
                    checkPhrase(currentMailbox);

                    iChar = cln + 1; // continue with next character, since have another mailbox

                    // The group body starts right after ':' in this same token.
                    iStart = iToken;

                    // set start char offset to 0 if we passed the end of token
                    if (iChar == addressTokens.get(iToken).getText().length())
                    {
                        // also moved to next token
                        iChar = 0;
                        ++iToken;
                        cln = -1;
                    }

                    // search for semicolumn in the next token(s)

                    for (; iToken < addressTokens.size(); ++iToken)
                    {
                        if (addressTokens.get(iToken).getType() != 0)
                        {
                            ++iToken;
                            continue;
                        }

                        // Only ';' closes a group and only plain text is searched, so commas in
                        // the body are left for the recursive check and a ';' inside a quoted
                        // string does not end the group.
                        cln = addressTokens.get(iToken).getText().indexOf(";", cln + 1);
                        if (cln < 0)
                            continue;

                        // found semicolumn - finish readinig the group
                        ArrayList<AddressToken> currentGroup = new ArrayList<AddressToken>();

                        // Gathers the body exactly as a mailbox is gathered above: the tail of the
                        // first token, whole middle tokens, then the head of the closing token
                        // before ';'.
                        if (iStart < iToken)
                        {
                            if (iChar > 0)
                            {
                                if (iChar < addressTokens.get(iStart).getText().length())
                                {
                                    String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iStart).getText().substring(iChar, iChar + (addressTokens.get(iStart).getText().length() - iChar)), whitespace);

                                    if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                                        currentGroup.add(new AddressToken(0, s));
                                }
                                ++iStart;
                            }

                            for (; iStart < iToken; ++iStart)
                            {
                                currentGroup.add(addressTokens.get(iStart));
                            }

                            iChar = 0;
                        }

                        if (cln > iChar)
                        {
                            // copy part before semicolumn

                            String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iToken).getText().substring(iChar, iChar + (cln - iChar)), whitespace);

                            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                                currentGroup.add(new AddressToken(0, s));
                        }

                        if (currentGroup.size() > 0)
                        {
                            checkAddressTokens(currentGroup, true);
                        }

                        // Parsing resumes after ';'; the outer loop then searches this token from
                        // cln + 1 for further delimiters.
                        iChar = cln + 1; // continue to next character
                        groupFound = true;
                        break;
                    }

                    // The inner loop ran out of tokens without finding ';', so the group is
                    // unterminated; the message renders the display-name tokens through a type-7
                    // token.
                    if (!groupFound)
                    {
                        AddressToken currentMailboxToken = new AddressToken(7, currentMailbox);
                        String invalidHeaderFormat = com.aspose.ms.System.StringHelper.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.", new Object[] { "\"{0}\"", currentMailboxToken });
                        throw new FormatException(invalidHeaderFormat);
                    }

                    break;
                default:
                    break;
            }

            // A single-address header stops at its first delimiter. groupFound is reused to mean
            // that a delimiter was seen, so any non-empty text left after it is reported as a list
            // below.
            if (!allowsList)
            {
                groupFound = true;
                break;
            }
        }

        // Whatever follows the last delimiter is the final mailbox, gathered with the same
        // tail-and-middle rule as above but running to the end of the list.
        currentMailbox = new ArrayList<AddressToken>();

        if (iChar > 0)
        {
            if (iChar < addressTokens.get(iStart).getText().length())
            {
                String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iStart).getText().substring(iChar, iChar + (addressTokens.get(iStart).getText().length() - iChar)), whitespace);

                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    currentMailbox.add(new AddressToken(0, s));
            }
            ++iStart;
        }

        for (; iStart < addressTokens.size(); ++iStart)
        {
            currentMailbox.add(addressTokens.get(iStart));
        }

        if (currentMailbox.size() > 0)
        {
            if (!allowsList && groupFound)
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");


            checkMailbox(currentMailbox);
        }
    }

    /**
     * Checks one mailbox: either a bare addr-spec (or plain phrase), or an optional phrase
     * followed by one angle address.
     */
    private static void checkMailbox(ArrayList<AddressToken> mailboxTokens)
    {
        if (mailboxTokens == null)
            throw new IllegalArgumentException("mailboxTokens");

        if (mailboxTokens.size() < 1)
            return;

        // Finds the first type-4 token built by extractAngleAddress; its contents were already
        // checked there, so only what surrounds it is checked here.
        int gaIdx = ArrayLists.indexOf(mailboxTokens, new com.aspose.email.system.Predicate<AddressToken>() {
            @Override
            public boolean invoke(AddressToken item) {
                return item.getType() == 4;
            }
        });

        AddressToken currentMailboxToken = new AddressToken(6, mailboxTokens);
        if (gaIdx < 0)
        {
            try
            {
                checkAddrSpec(mailboxTokens);
            }
            catch (FormatException e)
            {
                // global address is invalid - check if we have phrase
                try
                {
                    checkPhrase(mailboxTokens);
                }
                catch (FormatException e1)
                {
                    String invalidPhraseFormat = e1.getMessage();

                    String invalidHeaderFormat = com.aspose.ms.System.StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[] { "\"{0}\"", currentMailboxToken.toString(), invalidPhraseFormat });

                    throw new FormatException(invalidHeaderFormat);
                }
            }
            return;
        }

        if (ArrayLists.indexOf(mailboxTokens, gaIdx + 1, new com.aspose.email.system.Predicate<AddressToken>() {
            @Override
            public boolean invoke(AddressToken item) {
                return item.getType() != 3;
            }
        }) > 0)
        {
            String invalidHeaderFormat = com.aspose.ms.System.StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[] { "\"{0}\"", currentMailboxToken.toString(), "phrase can't be placed after global address." });
            throw new FormatException(invalidHeaderFormat);
        }

        // Everything before the angle address is the display name, which may be empty; checkPhrase
        // accepts an empty list.
        ArrayList<AddressToken> phraseTokens = new ArrayList<AddressToken>();
        for (int i = 0; i < gaIdx; ++i)
        {
            phraseTokens.add(mailboxTokens.get(i));
        }

        checkPhrase(phraseTokens);
    }

    /**
     * Accepts plain atoms, quoted strings and comments in any mix; an escaped character, angle
     * address or domain literal makes the whole phrase invalid.
     */
    private static void checkPhrase(ArrayList<AddressToken> phraseTokens)
    {
        if (phraseTokens == null)
            throw new IllegalArgumentException("phraseTokens");

        for (AddressToken token : phraseTokens)
        {
            switch (token.getType())
            {
                case 0:
                    // Spaces become '_' first so multi-word names such as "John Smith" pass
                    // checkAtom, which rejects spaces; an interior tab is still rejected there as
                    // a control character.
                    checkAtom(token.getText().replace(' ', '_'));
                    break;
                case 2:
                    continue;
                case 3:
                    continue;
                default:
                    {
                        AddressToken phraseToken = new AddressToken(7, phraseTokens);
                        String invalidPhraseFormat = com.aspose.ms.System.StringHelper.format("{0} address contains invalid phrase \"{1}\".", new Object[] { "\"{0}\"", phraseToken.toString() });
                        throw new FormatException(invalidPhraseFormat);
                    }
            }
        }
    }

    /**
     * Breaks raw header text into tokens at backslash, double quote, parentheses and square
     * brackets. Text between those characters becomes trimmed type-0 tokens that keep '<', '>',
     * '@', ',', ';', ':' and '.' for later stages. Each opening quote, '(' or '[' hands over to
     * readEnclosed, which returns the index just past the matching closer, so iFirst always points
     * past the last consumed character.
     */
    private static ArrayList<AddressToken> tokenize(String text)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(text))
            throw new IllegalArgumentException("Address is not specified.");

        ArrayList<AddressToken> list = new ArrayList<AddressToken>();
        int iFirst = 0;
        char[] special = new char[]
                {
                        '\\', '"', '(', ')', '[', ']'
                };

        int iSpecial;
        while ((iSpecial = com.aspose.ms.System.StringHelper.indexOfAny(text, special, iFirst)) >= 0)
        {
            // check preceeding atom first
            if (iSpecial > iFirst)
            {
                String atom = com.aspose.ms.System.StringHelper.trim(text.substring(iFirst, iFirst + (iSpecial - iFirst)), whitespace);

                // Whitespace-only gaps between specials produce no token.
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(atom))
                    list.add(new AddressToken(0, atom));
            }

            switch (text.charAt(iSpecial))
            {
                case '"':
                    iFirst = readEnclosed(text, iSpecial, 2, list);
                    break;
                case '(':
                    // Comments are consumed here but, as readEnclosed shows, not added to the
                    // list.
                    iFirst = readEnclosed(text, iSpecial, 3, list);
                    break;
                case '[':
                    iFirst = readEnclosed(text, iSpecial, 5, list);
                    break;
                case '\\':
                    {
                        // A trailing backslash has nothing to escape and is rejected.
                        if (iSpecial == text.length() - 1)
                            throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");

                        // add escaped char as a separate token
                        list.add(new AddressToken(1, "\\" + text.charAt(iSpecial + 1)));
                        // The backslash and the next character form one type-1 token, and scanning
                        // resumes two characters later so the escaped character is never taken as
                        // special.
                        iFirst = iSpecial + 2;
                        break;
                    }
                // A ')' or ']' reached at this level has no opener, because each '(' and '['
                // consumes through its own closer in readEnclosed.
                case ')':
                case ']':
                    {
                        String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { "\"{0}\"", text.charAt(iSpecial) });

                        throw new FormatException(invalidFormat);
                    }
                default:
                    break;
            }
        }

        if (iFirst < text.length())
        {
            String atom = com.aspose.ms.System.StringHelper.trim(text.substring(iFirst, iFirst + (text.length() - iFirst)), whitespace);

            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(atom))
                list.add(new AddressToken(0, atom));
        }

        return list;
    }

    /**
     * Reads one quoted string (2), comment (3) or domain literal (5) whose opening character is at
     * iFirst, appends the resulting token to tokens, and returns the index after its closer. The
     * inner text is split into trimmed plain pieces and type-1 escape tokens.
     */
    private static int readEnclosed(String text, int iFirst, int tokenType, ArrayList<AddressToken> tokens)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(text))
            throw new IllegalArgumentException("Address is not specified.");
        if (iFirst < 0 || iFirst >= text.length()) throw new IllegalArgumentException("Parameter name: startIndex");
        if (tokens == null)
            throw new IllegalArgumentException("tokens");

        char[] special;
        // The special set decides which characters count: inside a quoted string only '"' and
        // backslash matter, so parentheses and brackets there are plain text. special[0] is the
        // opening character, used in the unpaired message at the end.
        switch (tokenType)
        {
            case 2:
                special = new char[]
                        {
                                '"', '\\'
                        };
                break;
            case 5:
                special = new char[]
                        {
                                '[', ']', '\\'
                        };
                break;
            case 3:
                special = new char[]
                        {
                                '(', ')', '\\'
                        };
                break;
            default:
                throw new InvalidEnumArgumentException("The expected types are Comment, DomainLiteral and QuotedString.");
        }

        // level counts open nesting, and only comments nest since '(' is the only character that
        // raises it. For "(a (b) c)" the level goes to 2 at index 3, back to 1 at 5 and to 0 at 8,
        // so the method returns 9.
        int level = 1;
        int iPos = iFirst;
        int iStart = iFirst + 1;
        ArrayList<AddressToken> enclosed = new ArrayList<AddressToken>();
        // The search always starts past iFirst, so any match is at least 1 and the > 0 test stops
        // only on not-found.
        while ((iPos = com.aspose.ms.System.StringHelper.indexOfAny(text, special, iPos + 1)) > 0)
        {
            if (text.charAt(iPos) == '\\')
            {
                // add part before
                if (iPos - iStart > 0)
                {
                    String s = com.aspose.ms.System.StringHelper.trim(text.substring(iStart, iStart + (iPos - iStart)), whitespace);

                    if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                        enclosed.add(new AddressToken(0, s));
                }

                // A backslash as the very last character of the header cannot escape anything.
                if (iPos == text.length() - 1)
                    throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");

                // add escaped char as a separate token
                enclosed.add(new AddressToken(1, "\\" + text.charAt(iPos + 1)));
                // iStart and iPos both move past the escaped character, since the next search
                // begins at iPos + 1. For the quoted text "a\"b" the pieces are a, \" and b, and
                // the escaped quote does not close the string.
                iStart = iPos + 2;
                ++iPos;
                continue;
            }

            switch (text.charAt(iPos))
            {
                case '(':
                    ++level;
                    break;
                case ')':
                case ']':
                case '"':
                    {
                        // A closer lowers the level whatever its kind; the special set of each
                        // type lets only the matching closer reach this point.
                        --level;
                        break;
                    }
                case '[':
                    {
                        // Domain literals do not nest, so a second '[' is an error rather than a
                        // deeper level.
                        throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
                    }
                default:
                    continue;
            }

            // close found
            if (level == 0)
            {
                // add part before
                if (iPos - iStart > 0)
                {
                    String s = com.aspose.ms.System.StringHelper.trim(text.substring(iStart, iStart + (iPos - iStart)), whitespace);

                    if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                        enclosed.add(new AddressToken(0, s));
                }
                // CR is rejected inside the plain pieces of the enclosed text; because the pieces
                // were trimmed of whitespace, only a CR inside a piece, not at its edges, is
                // found.
                checkNoCarriageReturn(enclosed, tokenType);
                // Comments are validated but dropped, so later stages receive no type-3 token from
                // tokenize.
                if (tokenType != 3)
                {
                    tokens.add(new AddressToken(tokenType, enclosed));
                }
                return iPos + 1;
            }
        }

        // closing char not found
        String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { "\"{0}\"", special[0] });
        throw new FormatException(invalidFormat);
    }

    /**
     * Replaces every <...> span in the plain-text tokens with one type-4 token holding its
     * contents, copying other tokens and text through unchanged. iCh is the first input token not
     * yet copied, iStartPart is the offset in the current token where uncopied text begins, and
     * iLAr is the offset of the pending '<', or -1 when none is open.
     */
    private static ArrayList<AddressToken> extractAngleAddress(List<AddressToken> addressTokens)
    {
        if (addressTokens == null)
            throw new IllegalArgumentException("addressTokens");

        int iCh = 0, iToken = 0, iLAr = -1, iStartPart = 0;
        char[] chars = new char[] { '<', '>' };

        ArrayList<AddressToken> tokens = new ArrayList<AddressToken>();

        // quotes and comments are already processed, so the only special characters left here are angle brackets.

        while (iToken < addressTokens.size())
        {
            if (addressTokens.get(iToken).getType() != 0)
            {
                ++iToken;
                continue;
            }

            // Looks for the next angle bracket from iStartPart; a '>' found first has no matching
            // '<'.
            iLAr = com.aspose.ms.System.StringHelper.indexOfAny(addressTokens.get(iToken).getText(), chars, iStartPart);

            if (iLAr < 0)
            {
                if (iStartPart > 0 && iStartPart < addressTokens.get(iCh).getText().length())
                {
                    String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iToken).getText().substring(iStartPart, iStartPart + (addressTokens.get(iToken).getText().length() - iStartPart)), whitespace);
                    if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                        tokens.add(new AddressToken(0, s));

                    iCh = iToken + 1;
                    iStartPart = 0;
                }
                ++iToken;
                continue;
            }
            if (addressTokens.get(iToken).getText().charAt(iLAr) == '>')
            {
                String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { "\"{0}\"", '>' });
                throw new FormatException(invalidFormat);
            }

            // move intermediate tokens directly to new list since they can't be <>
            for (; iCh < iToken; ++iCh)
            {
                // Tokens between the last copied position and the token holding '<' cannot contain
                // brackets, so they pass through unchanged.
                tokens.add(addressTokens.get(iCh));
            }

            // add part in current token before <
            if (iLAr > iStartPart)
            {
                String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iToken).getText().substring(iStartPart, iStartPart + (iLAr - iStartPart)), whitespace);
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    tokens.add(new AddressToken(0, s));
            }

            // now we have opening < - search for > in any token
            iStartPart = iLAr; // don't need to copy <
            // The closing '>' may lie in a later token, e.g. "<\"j d\"@x.org>" tokenizes to "<", a
            // quoted string and "@x.org>".
            for (; iToken < addressTokens.size(); ++iToken)
            {
                // skip everything except text tokens
                if (addressTokens.get(iToken).getType() != 0)
                    continue;

                // A failed search leaves iStartPart at -1, so the next text token is searched from
                // offset 0.
                iStartPart = com.aspose.ms.System.StringHelper.indexOfAny(addressTokens.get(iToken).getText(), chars, iStartPart + 1);

                if (iStartPart < 0)
                    continue;

                // A second '<' before any '>' would nest brackets, which is not allowed.
                if (addressTokens.get(iToken).getText().charAt(iStartPart) == '<')
                {
                    throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
                }

                iLAr++; // skip <
                ArrayList<AddressToken> localSubpart = new ArrayList<AddressToken>();
                // When '>' is in a later token, the contents are the opening token's text after
                // '<', all whole tokens in between, and the closing token's text before '>'; iLAr
                // is reset to 0 because that last piece starts at the token's beginning.
                if (iToken > iCh)
                {
                    // copy part after <
                    if (iLAr == 0)
                    {
                        localSubpart.add(addressTokens.get(iCh));
                    }
                    else if (iLAr < addressTokens.get(iCh).getText().length())
                    {
                        String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iCh).getText().substring(iLAr, iLAr + (addressTokens.get(iCh).getText().length() - iLAr)), whitespace);

                        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                            localSubpart.add(new AddressToken(0, s));
                    }
                    ++iCh;
                    // copy all tokens before
                    for (; iCh < iToken; ++iCh)
                    {
                        localSubpart.add(addressTokens.get(iCh));
                    }
                    // set iLAr to 0 as we have moved the starting point of local subpart
                    iLAr = 0;
                }
                // copy string before >
                String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iToken).getText().substring(iLAr, iLAr + (iStartPart - iLAr)), whitespace);

                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    localSubpart.add(new AddressToken(0, s));

                // Contents are validated here, including any route before ':', so checkMailbox
                // only checks what surrounds the type-4 token.
                checkLocalSubpartList(localSubpart);
                tokens.add(new AddressToken(4, localSubpart));

                // set iStartPart to position AFTER >
                iStartPart++;
                iLAr = -1;
                break;
            }
        }

        // iLAr is reset to -1 whenever a '>' closes the bracket, so a positive value here means
        // the tokens ran out while a '<' was still open.
        if (iLAr > 0)
        {
            String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { "\"{0}\"", '>' });
            throw new FormatException(invalidFormat);
        }

        // move remaining text
        if (iCh < addressTokens.size())
        {
            // Copies what remains: the tail of token iCh past offset iStartPart, then whole tokens
            // up to iToken, which equals the list size once the loop has ended.
            if (iStartPart > 0)
            {
                if (iStartPart < addressTokens.get(iCh).getText().length())
                {
                    String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iCh).getText().substring(iStartPart + 1, iStartPart + 1 + (addressTokens.get(iCh).getText().length() - iStartPart - 1)), whitespace);

                    if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                        tokens.add(new AddressToken(0, s));
                }
                ++iCh;
            }
            for (; iCh < iToken; ++iCh)
            {
                tokens.add(addressTokens.get(iCh));
            }
        }
        return tokens;
    }

    /**
     * Rejects CR inside the plain pieces of an enclosed section; escape tokens, such as a
     * backslash followed by CR, are not examined. The second argument appears only in the message
     * text.
     */
    private static void checkNoCarriageReturn(Iterable<AddressToken> sequence, int leadingCRLFCount)
    {
        if (sequence == null)
            throw new IllegalArgumentException("sequence");

        for (AddressToken token : sequence)
        {
            if (token.getType() == 0)
            {
                for (int i = 0; i < token.getText().length(); ++i)
                {
                    if (token.getText().charAt(i) == '\r')
                    {
                        String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} address is invalid: {1} can't contain CR char.", new Object[] { "\"{0}\"", leadingCRLFCount });
                        throw new FormatException(invalidFormat);
                    }
                }
            }
        }
    }

    private static void checkLocalSubpartList(ArrayList<AddressToken> addressTokens)
    {
        if (addressTokens == null) throw new IllegalArgumentException("addressTokens");

        if (addressTokens.size() < 1)
            return;

        // search for the colon that ends a route
        int scIdx, iToken, iChar = 0;
        boolean group = false;
        char scChar = ':';
        ArrayList<AddressToken> tmpTokens;
        for (iToken = 0; iToken < addressTokens.size(); ++iToken)
        {
            if (addressTokens.get(iToken).getType() != 0)
                continue;

            scIdx = addressTokens.get(iToken).getText().indexOf(scChar, iChar);
            // A colon at offset 0 of a token is skipped and the search goes on in later tokens; if
            // none qualifies, the list is checked as an addr-spec as it stands.
            if (scIdx <= 0)
                continue;

            // found a colon: the tokens before it form the route
            group = true;
            tmpTokens = new ArrayList<AddressToken>();
            for (int k = 0; k < iToken; ++k)
            {
                tmpTokens.add(addressTokens.get(k));
            }
            // The route is every token before the colon's token plus that token's text before the
            // colon, so "@relay.org" in the example above.
            String s1 = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iToken).getText().substring(0, 0 + scIdx), whitespace);
            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s1))
                tmpTokens.add(new AddressToken(0, s1));

            // check route
            checkRoute(tmpTokens);

            String s2 = "";
            // When ':' is the last character s2 stays empty and the addr-spec is made of the
            // following tokens only.
            if (scIdx + 1 < addressTokens.get(iToken).getText().length())
                s2 = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iToken).getText().substring(scIdx + 1), whitespace);

            tmpTokens = new ArrayList<AddressToken>();

            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s2))
                tmpTokens.add(new AddressToken(0, s2));

            for (int k = iToken + 1; k < addressTokens.size(); ++k)
            {
                tmpTokens.add(addressTokens.get(k));
            }
            // Nothing after the colon, as in "@relay.org:", leaves no address at all.
            if (tmpTokens.size() < 1)
            {
                // address is invalid
                AddressToken localSubpartToken = new AddressToken(4, addressTokens);
                String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} address is invalid: a global address is expected after ':' character in {1}.", new Object[] { "\"{0}\"", localSubpartToken.toString() });

                throw new FormatException(invalidFormat);
            }

            checkAddrSpec(tmpTokens);
            // Only the first qualifying colon counts; later colons stay in the addr-spec text,
            // where checkAtom treats them as specials.
            break;
        }

        if (!group)
            checkAddrSpec(addressTokens);
    }

    private static void checkRoute(ArrayList<AddressToken> routeTokens)
    {
        if (routeTokens == null) throw new IllegalArgumentException("routeTokens");

        if (routeTokens.size() < 1)
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");

        // A route that starts with a quoted string or other non-text token is rejected like one
        // lacking the leading '@'.
        if (routeTokens.get(0).getType() != 0 || routeTokens.get(0).getText().charAt(0) != '@')
        {
            AddressToken localSubpartToken = new AddressToken(7, routeTokens);
            String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} address contains invalid route \"{1}\": domain should start with '@' character.", new Object[] { "\"{0}\"", localSubpartToken.toString() });
            throw new FormatException(invalidFormat);
        }

        // split the route at '@' characters (skipping the first one) and check every domain
        int iToken = 0, iTokItr = 0, iChar = 1, iDomainC = 1;
        ArrayList<AddressToken> tmpDomainTkn;
        while (iToken < routeTokens.size())
        {
            if (routeTokens.get(iToken).getType() != 0)
            {
                ++iToken;
                continue;
            }

            // A failed search leaves iDomainC at -1, and String.indexOf treats a negative start as
            // 0, so the next token is searched from its beginning.
            iDomainC = routeTokens.get(iToken).getText().indexOf('@', iDomainC);
            if (iDomainC < 0)
            {
                ++iToken;
                continue;
            }

            tmpDomainTkn = new ArrayList<AddressToken>();

            // copy all intermediate text
            if (iTokItr < iToken)
            {
                if (iChar > 0)
                {
                    if (iChar < routeTokens.get(iTokItr).getText().length())
                    {
                        String s = com.aspose.ms.System.StringHelper.trim(routeTokens.get(iTokItr).getText().substring(iChar, iChar + (routeTokens.get(iTokItr).getText().length() - iChar)), whitespace);
                        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                            tmpDomainTkn.add(new AddressToken(0, s));
                    }

                    ++iTokItr;
                }

                // copy intermediate tokens
                for (; iTokItr < iToken; ++iTokItr)
                {
                    tmpDomainTkn.add(routeTokens.get(iTokItr));
                }

                iChar = 0;
            }

            // copy current token
            if (iDomainC > 0)
            {
                String s = com.aspose.ms.System.StringHelper.trim(routeTokens.get(iToken).getText().substring(iChar, iChar + (iDomainC - iChar)), whitespace);
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    tmpDomainTkn.add(new AddressToken(0, s));
            }

            // Two adjacent separators, as in "@a.org@@b.org", leave an empty piece, which is an
            // error.
            if (tmpDomainTkn.size() < 1)
                throw new FormatException("\"{0}\" address contains invalid route.");

            checkDomain(tmpDomainTkn);

            ++iDomainC;
            iChar = iDomainC;
        }

        tmpDomainTkn = new ArrayList<AddressToken>();

        // copy end
        if (iChar > 0)
        {
            if (iChar < routeTokens.get(iTokItr).getText().length())
            {
                String s = com.aspose.ms.System.StringHelper.trim(routeTokens.get(iTokItr).getText().substring(iChar, iChar + (routeTokens.get(iTokItr).getText().length() - iChar)), whitespace);
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    tmpDomainTkn.add(new AddressToken(0, s));
            }

            ++iTokItr;
        }

        for (; iTokItr < iToken; ++iTokItr)
        {
            tmpDomainTkn.add(routeTokens.get(iTokItr));
        }

        if (tmpDomainTkn.size() < 1)
            throw new FormatException("\"{0}\" address contains invalid route.");

        checkDomain(tmpDomainTkn);
    }

    /**
     * Checks an addr-spec, local part '@' domain. The split is at the first '@' in a plain token,
     * so an '@' inside a quoted local part is not used. The local part is every token before it
     * plus the text before '@', and the domain is the text after it plus all later tokens.
     * Failures from either half are rewrapped with the whole address.
     */
    private static void checkAddrSpec(ArrayList<AddressToken> addressTokens)
    {
        if (addressTokens == null)
            throw new IllegalArgumentException("addressTokens");

        if (addressTokens.size() < 1)
            throw new FormatException("\"{0}\" address contains empty global address.");

        AddressToken globalAddressToken = new AddressToken(6, addressTokens);

        // search for '@'
        ArrayList<AddressToken> tmpTkn;
        int iAtPos, iToken;
        for (iToken = 0; iToken < addressTokens.size(); ++iToken)
        {
            if (addressTokens.get(iToken).getType() != 0)
                continue;

            iAtPos = addressTokens.get(iToken).getText().indexOf('@', 0);
            if (iAtPos < 0)
                continue;

            tmpTkn = new ArrayList<AddressToken>();

            // copy all tokens before @ excluding @ token
            for (int k = 0; k < iToken; ++k)
            {
                tmpTkn.add(addressTokens.get(k));
            }

            // copy local part
            if (iAtPos > 0)
            {
                String s = com.aspose.ms.System.StringHelper.trim(addressTokens.get(iToken).getText().substring(0, 0 + iAtPos), whitespace);
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    tmpTkn.add(new AddressToken(0, s));
            }

            // An address that starts with '@' and has no tokens before it has no local part.
            if (tmpTkn.size() < 1)
            {
                String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} header contains invalid address \"{1}\": local-part is not specified", new Object[] { "\"{0}\"", globalAddressToken.toString() });
                throw new FormatException(invalidFormat);
            }

            try
            {
                checkLocalPart(tmpTkn);
            }
            catch (FormatException e)
            {
                String invalidFormat = e.getMessage();
                invalidFormat = com.aspose.ms.System.StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[] { "\"{0}\"", globalAddressToken.toString(), invalidFormat });
                throw new FormatException(invalidFormat);
            }

            // The domain text is taken untrimmed, "mail.example.org" here; any further '@' stays
            // in it and checkAtom rejects it as a special.
            String s = "";
            if (iAtPos + 1 < addressTokens.get(iToken).getText().length())
                s = addressTokens.get(iToken).getText().substring(iAtPos + 1, iAtPos + 1 + (addressTokens.get(iToken).getText().length() - iAtPos - 1));

            tmpTkn = new ArrayList<AddressToken>();
            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                tmpTkn.add(new AddressToken(0, s));

            for (int k = iToken + 1; k < addressTokens.size(); ++k)
            {
                tmpTkn.add(addressTokens.get(k));
            }
            // now check domain
            if (tmpTkn.size() < 1)
            {
                // An address ending in '@' with nothing after it has no domain.
                String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} header contains invalid address \"{1}\": domain is not specified", new Object[] { "\"{0}\"", globalAddressToken.toString() });
                throw new FormatException(invalidFormat);
            }

            try
            {
                checkDomain(tmpTkn);
            }
            catch (FormatException e)
            {
                String invalidFormat = e.getMessage();
                invalidFormat = com.aspose.ms.System.StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[] { "\"{0}\"", globalAddressToken.toString(), invalidFormat });
                throw new FormatException(invalidFormat);
            }

            return;
        }

        // '@' not found
        String invalidFormat = com.aspose.ms.System.StringHelper.format("{0} header contains invalid address \"{1}\": '@' character is missing.", new Object[] { "\"{0}\"", globalAddressToken.toString() });
        throw new FormatException(invalidFormat);
    }

    /**
     * Splits a domain at dots and checks each label with checkSubdomain. iTmp and iCh mark where
     * the pending label starts and iDotPos is the dot just found in token iToken. For "x.org" the
     * dot at 1 yields "x", iCh becomes 2, and the tail yields "org".
     */
    private static void checkDomain(List<AddressToken> domainTokens)
    {
        if (domainTokens == null) throw new IllegalArgumentException("domainTokens");

        // split the domain at dots and check every subdomain
        int iToken = 0, iTmp = 0, iDotPos = -1, iCh = 0;
        ArrayList<AddressToken> tmpDomainTkn;
        while (iToken < domainTokens.size())
        {
            if (domainTokens.get(iToken).getType() != 0)
            {
                ++iToken;
                continue;
            }
            iDotPos = domainTokens.get(iToken).getText().indexOf('.', iDotPos + 1);
            if (iDotPos < 0)
            {
                ++iToken;
                continue;
            }
            tmpDomainTkn = new ArrayList<AddressToken>();
            // copy all intermediate text
            if (iTmp < iToken)
            {
                // The pending label began in an earlier token: that token's remaining text and
                // then whole tokens up to the current one join the label, e.g. a domain literal
                // followed by more text.
                if (iCh >= 0 && iCh < domainTokens.get(iTmp).getText().length())
                {
                    String s = com.aspose.ms.System.StringHelper.trim(domainTokens.get(iTmp).getText().substring(iCh, iCh + (domainTokens.get(iTmp).getText().length() - iCh)), whitespace);
                    if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                        tmpDomainTkn.add(new AddressToken(0, s));
                }
                iCh = 0;
                ++iTmp;
                // copy intermediate tokens
                for (; iTmp < iToken; ++iTmp)
                {
                    tmpDomainTkn.add(domainTokens.get(iTmp));
                }
            }
            // copy current token
            if (iDotPos > 0)
            {
                String s = com.aspose.ms.System.StringHelper.trim(domainTokens.get(iToken).getText().substring(iCh, iCh + (iDotPos - iCh)), whitespace);
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    tmpDomainTkn.add(new AddressToken(0, s));
            }
            // An empty label, from a leading dot or from two dots in a row as in "a..b", is an
            // error.
            if (tmpDomainTkn.size() < 1)
            {
                throw new FormatException("Subdomain is not specified.");
            }
            checkSubdomain(tmpDomainTkn);
            iCh = iDotPos + 1;
            // When the dot is the token's last character the search moves to the next token from
            // offset 0; for "a." the tail is then empty and the domain is rejected.
            if (iCh == domainTokens.get(iToken).getText().length())
            {
                iDotPos = -1;
                ++iToken;
            }
        }

        tmpDomainTkn = new ArrayList<AddressToken>();
        // copy end
        if (iCh > 0)
        {
            if (iCh < domainTokens.get(iTmp).getText().length())
            {
                String s = com.aspose.ms.System.StringHelper.trim(domainTokens.get(iTmp).getText().substring(iCh, iCh + (domainTokens.get(iTmp).getText().length() - iCh)), whitespace);
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    tmpDomainTkn.add(new AddressToken(0, s));
            }

            ++iTmp;
        }

        for (; iTmp < domainTokens.size(); ++iTmp)
        {
            tmpDomainTkn.add(domainTokens.get(iTmp));
        }

        if (tmpDomainTkn.size() < 1)
            throw new FormatException("Subdomain is not specified.");

        checkSubdomain(tmpDomainTkn);
    }

    /**
     * A label is either a single domain literal token or plain atoms; a literal mixed with other
     * tokens goes to checkAtoms, which rejects every non-text token.
     */
    private static void checkSubdomain(List<AddressToken> subdomainTokens)
    {
        if (subdomainTokens == null)
            throw new IllegalArgumentException("subdomainTokens");

        if (subdomainTokens.size() == 1 && subdomainTokens.get(0).getType() == 5)
            return;
        checkAtoms(subdomainTokens);
    }

    /**
     * Applies the dot-splitting of checkDomain to the local part: "j.doe" gives "j" and "doe", and
     * leading, trailing or doubled dots are reported as an invalid local-part.
     */
    private static void checkLocalPart(List<AddressToken> localPartTokens)
    {
        if (localPartTokens == null)
            throw new IllegalArgumentException("localPartTokens");
        // split the local part at dots and check every subpart
        int iToken = 0;
        int iCh = 0;
        int iTmp, iDotPos;
        iTmp = 0;
        iDotPos = -1;
        ArrayList<AddressToken> tmpLocalPartTkn;
        while (iToken < localPartTokens.size())
        {
            if (localPartTokens.get(iToken).getType() != 0)
            {
                ++iToken;
                continue;
            }
            // iDotPos carries between iterations so several dots in one token are found in turn;
            // it returns to -1 when a search fails or a dot ends its token.
            iDotPos = localPartTokens.get(iToken).getText().indexOf('.', iDotPos + 1);
            if (iDotPos < 0)
            {
                ++iToken;
                continue;
            }
            tmpLocalPartTkn = new ArrayList<AddressToken>();
            // copy all intermediate text
            if (iTmp < iToken)
            {
                if (iCh >= 0 && iCh < localPartTokens.get(iTmp).getText().length())
                {
                    String s = com.aspose.ms.System.StringHelper.trim(localPartTokens.get(iTmp).getText().substring(iCh, iCh + (localPartTokens.get(iTmp).getText().length() - iCh)), whitespace);
                    if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                        tmpLocalPartTkn.add(new AddressToken(0, s));
                }
                iCh = 0;
                ++iTmp;
                // copy intermediate tokens
                for (; iTmp < iToken; ++iTmp)
                {
                    tmpLocalPartTkn.add(localPartTokens.get(iTmp));
                }
            }
            // copy current token
            if (iDotPos > 0)
            {
                String s = com.aspose.ms.System.StringHelper.trim(localPartTokens.get(iToken).getText().substring(iCh, iCh + (iDotPos - iCh)), whitespace);
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    tmpLocalPartTkn.add(new AddressToken(0, s));
            }
            if (tmpLocalPartTkn.size() < 1)
                throw new FormatException("local-part is invalid.");
            checkLocalSubpart(tmpLocalPartTkn);
            iCh = iDotPos + 1;
            if (iCh == localPartTokens.get(iToken).getText().length())
            {
                iDotPos = -1;
                ++iToken;
            }
        }
        tmpLocalPartTkn = new ArrayList<AddressToken>();
        // copy end
        if (iCh > 0)
        {
            if (iCh < localPartTokens.get(iTmp).getText().length())
            {
                String s = com.aspose.ms.System.StringHelper.trim(localPartTokens.get(iTmp).getText().substring(iCh, iCh + (localPartTokens.get(iTmp).getText().length() - iCh)), whitespace);
                if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
                    tmpLocalPartTkn.add(new AddressToken(0, s));
            }
            ++iTmp;
        }
        for (; iTmp < localPartTokens.size(); ++iTmp)
        {
            tmpLocalPartTkn.add(localPartTokens.get(iTmp));
        }
        if (tmpLocalPartTkn.size() < 1)
            throw new FormatException("local-part is invalid.");
        checkLocalSubpart(tmpLocalPartTkn);
    }

    private static void checkLocalSubpart(List<AddressToken> localSubpart)
    {
        if (localSubpart == null) throw new IllegalArgumentException("localSubpart");

        if (localSubpart.size() == 1 && localSubpart.get(0).getType() == 2)
            return;
        checkAtoms(localSubpart);
    }

    /**
     * Every token must be plain text, and the message names only "Special" without the character;
     * each text is then checked by checkAtom.
     */
    private static void checkAtoms(Iterable<AddressToken> atomTokens)
    {
        if (atomTokens == null) throw new IllegalArgumentException("atomTokens");

        String atoms;
        for (AddressToken token : atomTokens)
        {
            if (token.getType() != 0)
            {
                throw new FormatException(com.aspose.ms.System.StringHelper.format("{0} character is found at inappropriate position.", new Object[] { "Special" }));
            }
            atoms = token.getText();
            checkAtom(atoms);
        }
    }

    /**
     * Checks one atom in order: RFC 822 specials, then space, then control characters. Null or
     * empty text passes.
     */
    private static void checkAtom(String atomString)
    {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(atomString)) return;
        // we need to check atom string for special chars
        if (com.aspose.ms.System.StringHelper.indexOfAny(atomString, specials) >= 0)
            throw new FormatException(com.aspose.ms.System.StringHelper.format("{0} character is found at inappropriate position.", new Object[] { "Special" }));

        if (atomString.indexOf(' ') >= 0)
            throw new FormatException(com.aspose.ms.System.StringHelper.format("{0} character is found at inappropriate position.", new Object[] { "Space" }));

        // Any character below ' ' counts as control, so an interior tab, CR or LF is rejected
        // here.
        for (int i = 0; i < atomString.length(); ++i)
            if (atomString.charAt(i) < ' ')
                throw new FormatException(com.aspose.ms.System.StringHelper.format("{0} character is found at inappropriate position.", new Object[] { "Control" }));
    }
}
