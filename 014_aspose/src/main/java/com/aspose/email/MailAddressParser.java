/*
 * Validates the text of mail address headers and reports the first problem as a message string
 * instead of throwing. validateHeader runs three passes in order. tokenize splits the text into
 * typed tokens, using readEnclosed for quotes, comments and square brackets. extractAngleAddresses
 * collapses each '<...>' span into one type-4 token after checking it with validateGroup.
 * validateAddresses then cuts the tokens at ',', ';' and ':' and passes each piece down a chain of
 * checks from mailbox and phrase to global address, route, domain, local-part, word, atom and
 * text, each of which signals a problem by throwing FormatException.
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

// Checks whether mail address headers are valid.
// Token types: 0 - plain text, 1 - escaped character, 2 - quoted string, 3 - comment,
// 4 - angle address, 5 - square bracket content, 6 and 7 - token groups shown in error messages.
class MailAddressParser {

    /**
     * Characters that validateText rejects anywhere in a text token; this test runs before the
     * space and control-character tests.
     */
    private static final char[] forbiddenChars = {};

    /**
     * Characters trimmed from both ends of the whole header and of every text fragment sliced out
     * of a token; a fragment that trims to empty is dropped instead of becoming a token.
     */
    private static final char[] whitespaceChars = {};

    /**
     * Validates an email header that contains a single mail address.
     * This method returns null if there is no errors,
     * otherwise returns error description.
     *
     * @param header single email header
     */
    static String validateSingleAddress(String header) {
        // Passing false makes validateAddresses stop after the first non-empty address or group,
        // so any text after it is reported as an address list.
        return validateHeader(header, false);
    }

    /**
     * Validates an email header that contains a list of mail addresses.
     * This method returns null if there is no errors,
     * otherwise returns error description.
     *
     * @param header single email header
     */
    static String validateAddressList(String header) {
        // Passing true lets validateAddresses keep cutting at every ',', ';' and ':' until the
        // token list ends.
        return validateHeader(header, true);
    }

    /**
     * Shared body of both entry points; returns null when every pass succeeds and the
     * FormatException message otherwise.
     */
    private static String validateHeader(String header, boolean allowMultipleAddresses) {
        // A null or empty header is a caller error and throws ArgumentException instead of
        // producing a message; only a header that trims to nothing yields the empty-header message
        // below.
        if (StringHelper.isNullOrEmpty(header)) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // The whole header is trimmed once here; fragments cut out later are trimmed again because
        // slicing at separators exposes new ends.
        header = StringHelper.trim(header, whitespaceChars);
        if (StringHelper.isNullOrEmpty(header)) {
            // A header made only of trimmed characters is reported as a message rather than
            // thrown, unlike a null or empty one.
            return StringHelper.format("{0} header is empty.", new Object[]{ResourceStringReader.decodeString(new byte[]{})});
        }

        // The passes must run in this order: extractAngleAddresses needs the typed tokens, and
        // validateAddresses relies on each angle address already being one type-4 token, so a ','
        // or ':' inside '<...>' is not taken as a separator. Only FormatException is caught; the
        // argument exceptions thrown by the helpers propagate to the caller.
        try {
            //split addresses into groups
            List<AddressToken> groupedTokens = extractAngleAddresses(tokenize(header));

            //check each address
            validateAddresses(groupedTokens, allowMultipleAddresses);

            // Reached only when no check threw, so null means the header is valid.
            return null;
        } catch (FormatException exception) {
            // The message of the first failing check, often already wrapped by outer checks with
            // the address text, becomes the result.
            return exception.getMessage();
        }
    }

    /**
     * Splits the tokens into addresses and groups and validates each of them.
     */
    private static void validateAddresses(
            IGenericList<AddressToken> tokens,
            boolean allowMultipleAddresses) {
        // Null is a programming error, not a format error, so it is thrown rather than turned into
        // a message.
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        // addressEnd is the index of the token where the current address begins and addressStart
        // the character offset inside that token just after the previous separator; together they
        // mark where the next slice starts.
        int addressStart = 0;
        int addressEnd = 0;
        int i = 0;
        // Offset of the last separator found in token i; each search resumes one past it, so
        // several separators in one token are handled one at a time without advancing i, and a -1
        // result makes the next token be searched from offset 0.
        int addressSeparatorIndex = -1;
        // Set once a group is closed by ';' or once single-address mode stops scanning; the tail
        // check at the end uses it to tell a second address from the only one.
        boolean groupValidated = false;
        // ',' and ';' separate mailboxes, while ':' opens a group whose members run up to the next
        // ';'.
        char[] delimeters = new char[]{',', ';', ':'};
        // Only type-0 text tokens are searched, so separators inside quoted strings, comments,
        // square brackets, escapes or angle addresses never split an address.
        while (i < tokens.size()) {
            if (tokens.get_Item(i).getType() != 0) {
                i++;
                continue;
            }
            addressSeparatorIndex = StringHelper.indexOfAny(tokens.get_Item(i).getValue(), delimeters, addressSeparatorIndex + 1);
            if (addressSeparatorIndex < 0) {
                i++;
                continue;
            }

            // Collects the tokens of the address that ends at this separator.
            List<AddressToken> subTokens = new List<>();
            // The address started in an earlier token, so its pieces are the rest of that token,
            // every whole token in between and the head of token i.
            if (addressEnd < i) {
                //append the beginning of a current token to a part of got address
                if (addressStart > 0) {
                    if (addressStart < tokens.get_Item(addressEnd).getValue().length()) {
                        //there is something after mail address
                        String value = StringHelper.substring(tokens.get_Item(addressEnd).getValue(), addressStart,
                                tokens.get_Item(addressEnd).getValue().length() - addressStart);
                        // Text between the separator and the end of its token is dropped when it
                        // trims to nothing, so no empty token is created.
                        value = StringHelper.trim(value, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(value)) {
                            subTokens.addItem(new AddressToken(0, value));
                        }
                    }
                    // Moves past the partly used token so the loop below does not copy it a second
                    // time.
                    addressEnd++;
                }
                //append all tokens between previously got address and the current one
                while (addressEnd < i) {
                    subTokens.addItem(tokens.get_Item(addressEnd));
                    addressEnd++;
                }
                // From here on addressStart is an offset in token i, since addressEnd has reached
                // i.
                addressStart = 0;
            }
            // Nothing is added when this separator directly follows the previous one.
            if (addressSeparatorIndex > addressStart) {
                //append the rest of the current token to a new address
                String value = StringHelper.substring(tokens.get_Item(i).getValue(), addressStart, addressSeparatorIndex - addressStart);
                value = StringHelper.trim(value, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(value)) {
                    subTokens.addItem(new AddressToken(0, value));
                }
            }

            // The character found decides the kind of boundary; with only the three delimiters
            // searched, the default branch is not reached.
            switch (tokens.get_Item(i).getValue().charAt(addressSeparatorIndex)) {
                case ',':
                case ';':
                    // The next address begins right after the separator in the same token, and the
                    // while loop searches token i again from there.
                    addressStart = addressSeparatorIndex + 1;
                    if (subTokens.size() < 1) {
                        continue;
                    }
                    // Each slice ended by a comma or semicolon is checked as one mailbox, and a
                    // FormatException from it ends the whole validation.
                    validateMailbox(subTokens);
                    break;

                // Everything before ':' is the group's display name and must pass validatePhrase;
                // the members are then read up to the next ';' by the inner loop, which moves i
                // and the offsets forward so the outer loop resumes after the group.
                case ':':
                    //start group validation
                    validatePhrase(subTokens);
                    // The first member begins just after ':' in token i.
                    addressStart = addressSeparatorIndex + 1;
                    addressEnd = i;
                    // When ':' is the last character of the token, the members start at offset 0
                    // of the next token, so the search offset and start are reset and i advances.
                    if (addressStart == tokens.get_Item(i).getValue().length()) {
                        addressStart = 0;
                        addressSeparatorIndex = -1;
                        i++;
                    }
                    // Unlike the outer loop, only ';' ends the member list; commas between members
                    // are left for the recursive call to split.
                    for (; i < tokens.size(); i++) {
                        if (tokens.get_Item(i).getType() != 0) {
                            i++;
                            continue;
                        }
                        addressSeparatorIndex = StringHelper.indexOf(tokens.get_Item(i).getValue(), ";", addressSeparatorIndex + 1);
                        // No ';' in the rest of this token; the -1 result makes the next token be
                        // searched from offset 0.
                        if (addressSeparatorIndex < 0) {
                            continue;
                        }

                        // Member tokens are gathered the same way as subTokens above, from
                        // addressEnd and addressStart up to the ';'.
                        List<AddressToken> memberTokens = new List<>();
                        if (addressEnd < i) {
                            //append the beginning of a current token to a part of got address
                            if (addressStart > 0) {
                                if (addressStart < tokens.get_Item(addressEnd).getValue().length()) {
                                    //there is something after mail address
                                    String value = StringHelper.substring(tokens.get_Item(addressEnd).getValue(), addressStart,
                                            tokens.get_Item(addressEnd).getValue().length() - addressStart);
                                    value = StringHelper.trim(value, whitespaceChars);
                                    if (!StringHelper.isNullOrEmpty(value)) {
                                        memberTokens.addItem(new AddressToken(0, value));
                                    }
                                }
                                addressEnd++;
                            }
                            //append all tokens between previously got address and the current one
                            while (addressEnd < i) {
                                memberTokens.addItem(tokens.get_Item(addressEnd));
                                addressEnd++;
                            }
                            addressStart = 0;
                        }
                        if (addressSeparatorIndex > addressStart) {
                            //append the rest of the current token to a new address
                            String value = StringHelper.substring(tokens.get_Item(i).getValue(), addressStart, addressSeparatorIndex - addressStart);
                            value = StringHelper.trim(value, whitespaceChars);
                            if (!StringHelper.isNullOrEmpty(value)) {
                                memberTokens.addItem(new AddressToken(0, value));
                            }
                        }

                        //validate the addresses of the group
                        if (memberTokens.size() > 0) {
                            validateAddresses(memberTokens, true);
                        }
                        // The outer loop continues after the ';' in the same token; i is not
                        // advanced past it.
                        addressStart = addressSeparatorIndex + 1;
                        groupValidated = true;
                        break;
                    }
                    // The member loop ran out of tokens without finding ';', so the group has no
                    // terminator.
                    if (!groupValidated) {
                        AddressToken pattern = new AddressToken(7, subTokens);
                        String template = "{0} header contains group \"{1}\" that doesn't have ';' character at the end.";
                        String errorMessage = StringHelper.format(template, new Object[]{});
                        throw new FormatException(errorMessage);
                    }
                    break;

                default:
                    break;
            }

            // In single-address mode scanning stops after the first non-empty address or group;
            // whatever follows is collected below and, if anything is left, reported as a list.
            if (!allowMultipleAddresses) {
                groupValidated = true;
                break;
            }
        }
        //append the end of a current token to a part of got address
        List<AddressToken> lastList = new List<>();
        if (addressStart > 0) {
            if (addressStart < tokens.get_Item(addressEnd).getValue().length()) {
                //there is something after mail address
                String value = StringHelper.substring(tokens.get_Item(addressEnd).getValue(), addressStart,
                        tokens.get_Item(addressEnd).getValue().length() - addressStart);
                value = StringHelper.trim(value, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(value)) {
                    lastList.addItem(new AddressToken(0, value));
                }
            }
            addressEnd++;
        }
        //append all tokens between previously got address and the current one
        while (addressEnd < tokens.size()) {
            lastList.addItem(tokens.get_Item(addressEnd));
            addressEnd++;
        }
        if (lastList.size() > 0) {
            // Leftover text after a completed first address or group in single-address mode means
            // a second address; in list mode the leftover is simply the last mailbox.
            if (!allowMultipleAddresses && groupValidated) {
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
            }
            validateMailbox(lastList);
        }
    }

    /**
     * Validates a single mailbox: either a global address or a phrase followed by an angle address.
     */
    private static void validateMailbox(List<AddressToken> tokens) {
        // Null is rejected as a programming error; an empty list is a no-op.
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (tokens.size() < 1) {
            return;
        }

        // Index of the first angle address token, or a negative value when the mailbox has none.
        int angleContentIndex =
                tokens.findIndex(new Predicate() {
                    @Override
                    public boolean invoke(Object obj) {
                        return ((AddressToken) obj).getType() == 4;
                    }
                });
        // Built only to render the whole mailbox inside error messages through toString.
        AddressToken pattern = new AddressToken(6, tokens);

        if (angleContentIndex < 0) {
            try {
                validateGlobalAddress(tokens);
                return;
            } catch (FormatException e) {
            }
            // Reached only after the global-address check failed; a text without '@' that passes
            // as a phrase, such as a single word, is therefore accepted as a mailbox.
            try {
                validatePhrase(tokens);
                return;
            } catch (FormatException e) {
                String template = "{0} header contains invalid address \"{1}\": {2}";
                String errorMessage = StringHelper.format(template, new Object[]{ResourceStringReader.decodeString(new byte[]{}),
                        pattern.toString(), e.getMessage()});
                throw new FormatException(errorMessage);
            }
        }
        // Searching from just after the angle address, any token that is not type 3 rejects the
        // mailbox, so text or a second angle address after '<...>' fails while comments are
        // allowed.
        if (tokens.findIndex(angleContentIndex + 1, new Predicate() {
            @Override
            public boolean invoke(Object obj) {
                return ((AddressToken)obj).getType() != 3;
            }
        }) > 0) {
            //there are some trash after angle brackets
            String errorMessage = StringHelper.format(
                    "{0} header contains invalid address \"{1}\": {2}",
                    new Object[]{
                            ResourceStringReader.decodeString(new byte[]{}),
                            pattern.toString(),
                            "phrase can\'t be placed after global address."
                    });
            throw new FormatException(errorMessage);
        }
        // Tokens before the angle address form the display name; an empty display name passes
        // because validatePhrase then has nothing to check.
        List<AddressToken> phraseTokens = new List<>();
        //append all tokens before angle contents (angle brackets)
        int i = 0;
        while (i < angleContentIndex) {
            phraseTokens.addItem(tokens.get_Item(i));
            i++;
        }
        // The angle address itself is not checked again here; validateGroup already checked it
        // when extractAngleAddresses built the type-4 token.
        validatePhrase(phraseTokens);
    }

    /**
     * Validates a display name; only text, quoted strings and comments are allowed.
     */
    private static void validatePhrase(List<AddressToken> tokens) {
        // Null is rejected; an empty phrase passes because the loop has nothing to check.
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        // Phrases allow text, quoted strings and comments in any order and number; escaped
        // characters, angle addresses and square bracket content are rejected.
        for (AddressToken token : tokens) {
            switch (token.getType()) {
                case 0:
                    //replace spaces as they re allowed in the phrase
                    String atom = StringHelper.replace(token.getValue(), ' ', '_');
                    validateText(atom);
                    break;
                case 2:
                case 3:
                    break;

                // The whole phrase, not just the bad token, is rendered in the message through a
                // type-7 token.
                default:
                    AddressToken pattern = new AddressToken(7, tokens);
                    throw new FormatException(StringHelper.format("{0} address contains invalid phrase \"{1}\".", new Object[]{
                            ResourceStringReader.decodeString(new byte[]{}), pattern.toString()
                    }));
            }
        }
    }

    /**
     * Splits the header value into tokens.
     */
    private static List<AddressToken> tokenize(String value) {
        // validateHeader passes the trimmed, non-empty header, so this guard only catches internal
        // misuse.
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // Holds the top-level tokens in text order; each enclosed part arrives as a single token
        // with its nested list from readEnclosed.
        List<AddressToken> list = new List<>();
        // prevIndex is where the pending text run starts; currIndex is the special character that
        // ends it.
        int prevIndex = 0;
        int currIndex = 0;
        char[] delimeters = new char[] {};

        // Each round flushes the text before the next special character as a type-0 token, then
        // handles that character and moves prevIndex past everything it consumed.
        while ((currIndex = StringHelper.indexOfAny(value, delimeters, prevIndex)) >= 0) {
            if (currIndex > prevIndex) {
                //add previous token
                String token = StringHelper.substring(value, prevIndex, currIndex - prevIndex);
                // Each run is trimmed, and a run that trims to empty is not added.
                token = StringHelper.trim(token, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(token)) {
                    list.addItem(new AddressToken(0, token));
                }
            }
            // The switch has no case for '<', '>', ',', ';', ':', '@' or '.', which the later
            // passes look for inside type-0 text.
            switch (value.charAt(currIndex)) {
                // When a space ends the text run it is dropped rather than kept in any token.
                case ' ':
                    //skip spaces between tokens
                    prevIndex = currIndex + 1;
                    break;

                // Comments, nested ones included, are consumed by readEnclosed, which adds no
                // token for them; only the returned position matters here.
                case '(':
                    prevIndex = readEnclosed(value, currIndex, 3, list);
                    break;

                // A closing ')' or ']' met at top level has no opener, because a matched one is
                // consumed inside readEnclosed.
                case ')':
                case ']':
                    String template = "{0} header contains unescaped unpaired character '{1}'.";
                    String dispalyList = StringHelper.format(
                            template,
                            new Object[]{ResourceStringReader.decodeString(new byte[]{}),
                            value.charAt(currIndex)
                    });
                    throw new FormatException(dispalyList);

                // A quoted string becomes one type-2 token whose nested list keeps the text and
                // the escaped pairs found between the quotes.
                case '\"':
                    prevIndex = readEnclosed(value, currIndex, 2, list);
                    break;

                // Square bracket content becomes one type-5 token, which validateSubdomain accepts
                // as a whole subdomain.
                case '[':
                    prevIndex = readEnclosed(value, currIndex, 5, list);
                    break;

                case '\\':
                    // Consider \ separately as it can be standalone character.
                    if (currIndex == value.length() - 1) {
                        String errorMessage = "\"{0}\" address contains unescaped character \"\\\" at the end.";
                        throw new FormatException(errorMessage);
                    }
                    //add escaped special char as a separate token,
                    //e.g. "user\@domain\"quotedstring"
                    //   => ["user"] ["\@"] ["domain"] ["\""] ["quotedstring"]
                    list.addItem(new AddressToken(
                            1,
                            StringHelper.concat(new Object[]{"\\", value.charAt(currIndex + 1)})));
                    // Skips both the backslash and the escaped character, so an escaped '(' or
                    // quote never opens an enclosed part.
                    prevIndex = currIndex + 2;
                    break;
            }
        }
        // Text after the last special character is flushed as the final type-0 token; for a header
        // with no special characters this is the only token.
        if (prevIndex < value.length()) {
            //append last token
            String token = StringHelper.substring(value, prevIndex, value.length() - prevIndex);
            token = StringHelper.trim(token, whitespaceChars);
            if (!StringHelper.isNullOrEmpty(token)) {
                list.addItem(new AddressToken(0, token));
            }
        }

        return list;
    }

    /**
     * Reads content inside brackets.
     * @param value
     * @param startPosition position of open bracket
     * @param bracketType type of brackets
     * @param topList list that receives the read token
     * @return Position of the character followed by close bracket.
     */
    private static int readEnclosed(
            String value,
            int startPosition,
            int bracketType,
            List<AddressToken> topList) {
        // These guards catch internal misuse; tokenize passes its own non-empty value, the
        // position of the opener and its list.
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (startPosition < 0 || startPosition >= value.length()) {
            throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (topList == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // closeChar lists the characters the scan stops at for each bracket type; for quoted
        // strings these are the closing quote and the backslash.
        char[] closeChar;
        switch (bracketType) {
            case 2:
                closeChar = new char[] {'\"', '\\'};
                break;

            case 3:
                closeChar = new char[] {};
                break;

            case 5:
                closeChar = new char[] {};
                break;

            // Only types 2, 3 and 5 have brackets; any other type is a programming error.
            default:
                throw new InvalidEnumArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }
        // Depth counter starting at 1 for the opener; a nested '(' raises it, and the enclosed
        // part ends when a closing character brings it to 0.
        int closeCharCount = 1;
        // prevIndex walks over the stop characters, while currIndex marks where the pending text
        // inside the brackets starts, just after the opener or after the last escaped pair.
        int prevIndex = startPosition;
        int currIndex = prevIndex + 1;
        // Tokens found inside the brackets; they become the nested list of the single token added
        // to topList.
        List<AddressToken> currList = new List<>();

        // Each search starts after startPosition, which is at least 0, so any hit is positive and
        // the loop only stops on -1.
        while ((prevIndex = StringHelper.indexOfAny(value, closeChar, prevIndex + 1)) > 0) {

            // A backslash escapes the next character: the text before it becomes a type-0 token
            // and the pair a type-1 token.
            if (value.charAt(prevIndex) == '\\') {
                //add escaped char as a separate token
                if (prevIndex - currIndex > 0) {
                    String token = StringHelper.substring(value, currIndex, prevIndex - currIndex);
                    token = StringHelper.trim(token, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(token)) {
                        currList.addItem(new AddressToken(0, token));
                    }
                }

                // Consider \ separately as it can be standalone character.
                if (prevIndex == value.length() - 1) {
                    String errorMessage = "\"{0}\" address contains unescaped character \"\\\" at the end.";
                    throw new FormatException(errorMessage);
                }

                //add escaped special char as a separate token,
                //e.g. "user\@domain\"quotedstring"
                //   => ["user"] ["\@"] ["domain"] ["\""] ["quotedstring"]
                currList.addItem(new AddressToken(
                        1,
                        StringHelper.concat(new Object[]{"\\", value.charAt(prevIndex + 1)})));
                // Pending text restarts after the escaped character; prevIndex is moved onto that
                // character so the next search, at prevIndex + 1, cannot stop on it, which keeps
                // an escaped quote from ending the string.
                currIndex = prevIndex + 2;
                prevIndex++;
                continue;
            }

            // The other stop characters adjust the nesting depth; each closing kind decrements it
            // whatever the bracket type.
            switch (value.charAt(prevIndex)) {
                case '(':
                    closeCharCount++;
                    break;

                case ')':
                case '\"':
                case ']':
                    closeCharCount--;
                    // At depth 0 the remaining text is flushed and checked for CR, and the result
                    // is published; comments (type 3) are checked but then discarded.
                    if (closeCharCount == 0) {
                        if (prevIndex - currIndex > 0) {
                            //we have something to append
                            String token = StringHelper.substring(value, currIndex, prevIndex - currIndex);
                            token = StringHelper.trim(token, whitespaceChars);
                            if (!StringHelper.isNullOrEmpty(token)) {
                                currList.addItem(new AddressToken(0, token));
                            }
                        }

                        // Only the content of this enclosed part is checked here; text outside
                        // brackets that reaches validateText fails there, since CR is a control
                        // character.
                        validateNoCarriageReturn(currList, bracketType);

                        if (bracketType != 3) {
                            topList.addItem(new AddressToken(bracketType, currList));
                        }
                        // Returns the index after the closing character so tokenize continues
                        // there; for the input "a\"b" starting at 0, the backslash at 2 yields 'a'
                        // and the escaped quote, the quote at 5 yields 'b', and 6 is returned.
                        return prevIndex + 1;
                    }
                    break;

                // Square brackets cannot nest, and a '[' met inside any enclosed part is an error.
                case '[':
                    throw new FormatException("\"{0}\" header is invalid: character \'[\' can\'t be placed inside of square brackets.");
            }
        }

        // The input ended before the depth reached 0, so the opener is reported as unpaired using
        // the first close character of its type.
        String errorMessage = StringHelper.format(
                "{0} header contains unescaped unpaired character '{1}'.",
                new Object[]{
                        ResourceStringReader.decodeString(new byte[]{}),
                        closeChar[0]
                });
        throw new FormatException(errorMessage);
    }

    /**
     * Replaces every address in angle brackets by a single validated token.
     */
    private static List<AddressToken> extractAngleAddresses(IGenericList<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        // addressStart is the first input token not yet copied to the output; while an angle
        // address is open it is the token holding the '<'.
        int addressStart = 0;
        int i = 0;
        // Offset of the pending '<' in its token while an angle address is open, and -1 once it
        // closes; a positive value left after the loop means a '<' without '>'.
        int addressEndIndex = -1;
        // Offset in token i from which the next '<' or '>' is searched; after an angle address
        // closes it points just past its '>'.
        int addressSeparatorIndex = 0;
        char[] delimeters = new char[]{'<', '>'};
        List<AddressToken> list = new List<>();

        // Only type-0 text is searched, so angle brackets inside quotes, comments, square brackets
        // or escapes are ignored.
        while (i < tokens.size()) {
            if (tokens.get_Item(i).getType() != 0) {
                i++;
                continue;
            }
            if (addressSeparatorIndex < tokens.get_Item(i).getValue().length()) {
                addressEndIndex = StringHelper.indexOfAny(tokens.get_Item(i).getValue(), delimeters, addressSeparatorIndex);
                if (addressEndIndex >= 0) {
                    // A '>' found before any '<' has no opener.
                    if (tokens.get_Item(i).getValue().charAt(addressEndIndex) == '>') {
                        String template = "{0} header contains unescaped unpaired character '{1}'.";
                        String errorMessage = StringHelper.format(template, new Object[] {
                                ResourceStringReader.decodeString(new byte[]{}),
                                Character.valueOf('>')});
                        throw new FormatException(errorMessage);
                    }
    
                    //append all tokens up to current
                    while (addressStart < i) {
                        list.addItem(tokens.get_Item(addressStart));
                        addressStart++;
                    }
                    if (addressEndIndex > addressSeparatorIndex) {
                        //append the rest of the current token to a new address
                        String value = StringHelper.substring(tokens.get_Item(i).getValue(), addressSeparatorIndex, addressEndIndex - addressSeparatorIndex);
                        value = StringHelper.trim(value, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(value)) {
                            list.addItem(new AddressToken(0, value));
                        }
                    }
                    // The closing search starts one past the '<'.
                    addressSeparatorIndex = addressEndIndex;
                    // Scans forward, possibly across tokens, for the '>' that closes this address;
                    // quoted and other enclosed tokens in between are passed over and end up
                    // inside the address.
                    while (i < tokens.size()) {
                        if (tokens.get_Item(i).getType() != 0) {
                            i++;
                            continue;
                        }
                        addressSeparatorIndex = StringHelper.indexOfAny(tokens.get_Item(i).getValue(), delimeters, addressSeparatorIndex + 1);
                        if (addressSeparatorIndex < 0) {
                            i++;
                            continue;
                        }
                        // A second '<' before the closing '>' means nested angle brackets, which
                        // are not allowed.
                        if (tokens.get_Item(i).getValue().charAt(addressSeparatorIndex) == '<') {
                            throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket (\'>\') between two opening angle brackets (\'<\').");
                        }
    
                        // Gathers everything between '<' and '>' for the type-4 token.
                        List<AddressToken> addressTokens = new List<>();
                        // Now the offset just after '<'.
                        addressEndIndex++;
                        // When '>' is in a later token than '<', the address spans the tail of the
                        // '<' token, all tokens in between and the head of the '>' token, which
                        // then starts at offset 0.
                        if (i > addressStart) {
                            if (addressEndIndex == 0) {
                                //append full token
                                addressTokens.addItem(tokens.get_Item(addressStart));
                            } else if (addressEndIndex < tokens.get_Item(addressStart).getValue().length()) {
                                //append end of the token to the array
                                String value = StringHelper.substring(tokens.get_Item(addressStart).getValue(), addressEndIndex, tokens.get_Item(addressStart).getValue().length() - addressEndIndex);
                                value = StringHelper.trim(value, whitespaceChars);
                                if (!StringHelper.isNullOrEmpty(value)) {
                                    addressTokens.addItem(new AddressToken(0, value));
                                }
                            }
                            addressStart++;
                            //append all tokens up to current
                            while (addressStart < i) {
                                addressTokens.addItem(tokens.get_Item(addressStart));
                                addressStart++;
                            }
                            addressEndIndex = 0;
                        }
                        //add start of the current token to the array
                        String value = StringHelper.substring(tokens.get_Item(i).getValue(), addressEndIndex, addressSeparatorIndex - addressEndIndex);
                        value = StringHelper.trim(value, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(value)) {
                            addressTokens.addItem(new AddressToken(0, value));
                        }
    
                        //validate address
                        validateGroup(addressTokens);
                        //save full address list as a new single angle address token
                        list.addItem(new AddressToken(4, addressTokens));
                        addressSeparatorIndex++;
                        addressEndIndex = -1;
                        break;
                    }
                    // Restarts the outer loop on the token where the inner loop stopped.
                    continue;
                }
            }
            // It is not a start of angle address.
            // Add left part.
            if (addressSeparatorIndex > 0 && addressSeparatorIndex < tokens.get_Item(addressStart).getValue().length()) {
                //there is something after mail address
                String value = StringHelper.substring(tokens.get_Item(i).getValue(), addressSeparatorIndex, tokens.get_Item(i).getValue().length() - addressSeparatorIndex);
                value = StringHelper.trim(value, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(value)) {
                    list.addItem(new AddressToken(0, value));
                }
                // Once the rest of the token after a closed address has been copied, that token
                // counts as consumed and the next one is searched from offset 0.
                addressStart = i + 1;
                addressSeparatorIndex = 0;
            }

            i++;
        }
        // A positive offset still held here is a '<' whose inner search ran out of tokens without
        // finding '>'.
        if (addressEndIndex > 0) {
            String template = "{0} header contains unescaped unpaired character '{1}'.";
            String errorMessage = StringHelper.format(template, new Object[]{
                    ResourceStringReader.decodeString(new byte[]{}),
                    Character.valueOf('>')});
            throw new FormatException(errorMessage);
        }

        // Copies whatever follows the last angle address, or every token when no '<' was found,
        // since addressStart and addressSeparatorIndex then stay 0 and the output equals the
        // input.
        if (addressStart < tokens.size()) {
            //add tokens after last angle brackets
            if (addressSeparatorIndex > 0) {
                if (addressSeparatorIndex < tokens.get_Item(addressStart).getValue().length()) {
                    String str = StringHelper.substring(tokens.get_Item(addressStart).getValue(), addressSeparatorIndex + 1,
                            tokens.get_Item(addressStart).getValue().length() - addressSeparatorIndex - 1);
                    str = StringHelper.trim(str, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(str)) {
                        list.addItem(new AddressToken(0, str));
                    }
                }
                addressStart++;
            }
            //append all tokens up to current
            while (addressStart < i) {
                list.addItem(tokens.get_Item(addressStart));
                addressStart++;
            }
        }

        return list;
    }

    /**
     * Checks that text tokens inside brackets contain no CR character.
     */
    private static void validateNoCarriageReturn(
            IGenericEnumerable<AddressToken> tokens,
            int bracketType) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        // Only the text tokens directly inside this enclosed part are scanned; escaped pairs are
        // type 1 and are skipped. The bracket type appears in the message as its number.
        for (AddressToken token : tokens) {
            if (token.getType() == 0) {
                for (int i = 0; i < token.getValue().length(); i++) {
                    if (token.getValue().charAt(i) == '\r') {
                        String errorMessage = "{0} address is invalid: {1} can\'t contain CR char.";
                        errorMessage = StringHelper.format(errorMessage, new Object[] {
                                ResourceStringReader.decodeString(new byte[]{}),
                                bracketType});
                        throw new FormatException(errorMessage);
                    }
                }
            }
        }
    }

    /**
     * Validates the content of angle brackets, optionally preceded by a domain route.
     */
    private static void validateGroup(List<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        // An empty list, as produced for '<>', is accepted without further checks.
        if (tokens.size() < 1) {
            return;
        }
        // The first text token containing ':' after its first character splits the content into a
        // source route before the ':' and the address after it; a ':' at offset 0 does not count.
        for (int i = 0; i < tokens.size(); i++) {
            if (tokens.get_Item(i).getType() == 0) {
                int index = StringHelper.indexOf(tokens.get_Item(i).getValue(), ':', 0);
                if (index > 0) {
                    //this is start of domain route
                    //we need to cut it out of current address
                    List<AddressToken> subArray = new List<>();
                    // The route is every token before i plus the text of token i before ':'.
                    int j = 0;
                    while (j < i) {
                        subArray.addItem(tokens.get_Item(j));
                        j++;
                    }

                    String strTmp = StringHelper.substring(tokens.get_Item(i).getValue(), 0, index);
                    strTmp = StringHelper.trim(strTmp, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(strTmp)) {
                        subArray.addItem(new AddressToken(0, strTmp));
                    }
                    validateRoute(subArray);
                    index++;
                    subArray = new List<>();
                    if (index < tokens.get_Item(i).getValue().length()) {
                        String value = StringHelper.substring(tokens.get_Item(i).getValue(), index);
                        value = StringHelper.trim(value, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(value)) {
                            subArray.addItem(new AddressToken(0, value));
                        }
                    }
                    // Tokens after token i belong to the address part.
                    for (int k = i + 1; k < tokens.size(); k++) {
                        subArray.addItem(tokens.get_Item(k));
                    }
                    // A route with nothing after ':' is rejected, because an address must follow
                    // it.
                    if (subArray.size() < 1) {
                        AddressToken pattern = new AddressToken(4, tokens);
                        throw new FormatException(StringHelper.format("{0} address is invalid: a global address is expected after ':' character in {1}.", new Object[]{
                                ResourceStringReader.decodeString(new byte[]{}),
                                pattern.toString()
                        }));
                    }
                    validateGlobalAddress(subArray);
                    return;
                }
            }
        }
        // No route was found, so the whole content must be a global address.
        validateGlobalAddress(tokens);
    }

    /**
     * Validates a domain route; every domain starts with '@'.
     */
    private static void validateRoute(List<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (tokens.size() < 1) {
            throw new FormatException("At least 1 domain is expected in the route before \':\' character.");
        }
        // The first token must be text starting with '@'; otherwise the route is rejected below.
        if (tokens.get_Item(0).getType() == 0
                && tokens.get_Item(0).getValue().charAt(0) == '@') {
            // i and domainFirstChar mark the token and offset where the current domain starts;
            // addressSeparatorIndex starts at 1 so the leading '@' is not found as a separator.
            int i = 0;
            int domainFirstChar = 1;
            int addressSeparatorIndex = 1;
            int j = 0;
            while (j < tokens.size()) {
                if (tokens.get_Item(j).getType() != 0) {
                    j++;
                    continue;
                }
                // Each further '@' ends the current domain; '@a.b@c' yields 'a.b' when the '@' at
                // 4 is found, then 'c' from the tail below.
                addressSeparatorIndex = StringHelper.indexOf(tokens.get_Item(j).getValue(), '@', addressSeparatorIndex);
                if (addressSeparatorIndex >= 0) {
                    List<AddressToken> list = new List<>();
                    // A domain crossing token boundaries takes the tail of its first token, the
                    // tokens in between and the head of token j.
                    if (i < j) {
                        if (domainFirstChar > 0) {
                            if (domainFirstChar < tokens.get_Item(i).getValue().length()) {
                                String value = StringHelper.substring(tokens.get_Item(i).getValue(), domainFirstChar, tokens.get_Item(i).getValue().length() - domainFirstChar);
                                value = StringHelper.trim(value, whitespaceChars);
                                if (!StringHelper.isNullOrEmpty(value)) {
                                    list.addItem(new AddressToken(0, value));
                                }
                            }
                            i++;
                        }
                        while (i < j) {
                            list.addItem(tokens.get_Item(i));
                            i++;
                        }
                        domainFirstChar = 0;
                    }
                    if (addressSeparatorIndex > 0) {
                        String value = StringHelper.substring(tokens.get_Item(j).getValue(), domainFirstChar, addressSeparatorIndex - domainFirstChar);
                        value = StringHelper.trim(value, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(value)) {
                            list.addItem(new AddressToken(0, value));
                        }
                    }
                    // Two '@' in a row, as in '@@a', leave an empty domain, which is rejected.
                    if (list.size() < 1) {
                        throw new FormatException("\"{0}\" address contains invalid route.");
                    }
                    validateDomain(list);
                    // The search continues after this '@' in the same token, and the next domain
                    // starts there.
                    addressSeparatorIndex++;
                    domainFirstChar = addressSeparatorIndex;
                    continue;
                }
                j++;
            }
            // The last domain is everything after the final '@'; an empty one, as in '@a@', is
            // rejected.
            List<AddressToken> list = new List<>();
            if (domainFirstChar > 0) {
                if (domainFirstChar < tokens.get_Item(i).getValue().length()) {
                    String value = StringHelper.substring(tokens.get_Item(i).getValue(), domainFirstChar, tokens.get_Item(i).getValue().length() - domainFirstChar);
                    value = StringHelper.trim(value, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(value)) {
                        list.addItem(new AddressToken(0, value));
                    }
                }
                i++;
            }
            for (j = i; j < tokens.size(); j++) {
                list.addItem(tokens.get_Item(j));
            }
            if (list.size() < 1) {
                throw new FormatException("\"{0}\" address contains invalid route.");
            }
            validateDomain(list);
            return;
        }
        AddressToken pattern = new AddressToken(7, tokens);
        throw new FormatException(StringHelper.format("{0} address contains invalid route \"{1}\": domain should start with \'@\' character.", new Object[]{
                ResourceStringReader.decodeString(new byte[]{}),
                pattern.toString()
        }));
    }

    /**
     * Validates an address of the form local-part@domain.
     */
    private static void validateGlobalAddress(List<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (tokens.size() < 1) {
            throw new FormatException("\"{0}\" address contains empty global address.");
        }

        // Renders the whole address for error messages.
        AddressToken pattern = new AddressToken(6, tokens);
        // The first text token containing '@' splits the address: everything before it is the
        // local-part and everything after it is the domain.
        for (int i = 0; i < tokens.size(); i++) {
            if (tokens.get_Item(i).getType() == 0) {
                int index = StringHelper.indexOf(tokens.get_Item(i).getValue(), '@', 0);
                if (index >= 0) {
                    List<AddressToken> subList = new List<>();
                    for (int j = 0; j < i; j++) {
                        subList.addItem(tokens.get_Item(j));
                    }
                    if (index > 0) {
                        String value = StringHelper.substring(tokens.get_Item(i).getValue(), 0, index);
                        value = StringHelper.trim(value, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(value)) {
                            subList.addItem(new AddressToken(0, value));
                        }
                    }
                    //validate local-part
                    if (subList.size() < 1) {
                        String errorMessage = "{0} header contains invalid address \"{1}\": local-part is not specified";
                        errorMessage = StringHelper.format(errorMessage, new Object[]{
                                ResourceStringReader.decodeString(new byte[]{}),
                                pattern.toString()
                        });
                        throw new FormatException(errorMessage);
                    }
    
                    // Errors from the local-part check are rewrapped with the full address so the
                    // message shows which address failed.
                    try {
                        validateLocalPart(subList);
                    } catch (FormatException e) {
                        String errorMessage = "{0} header contains invalid address \"{1}\": {2}";
                        errorMessage = StringHelper.format(errorMessage, new Object[]{
                                ResourceStringReader.decodeString(new byte[]{}),
                                pattern.toString(),
                                e.getMessage()
                        });
                        throw new FormatException(errorMessage);
                    }
                    // Domain text starts right after '@' and, together with all later tokens, is
                    // passed to validateDomain.
                    index++;
                    subList = new List<>();
                    if (index < tokens.get_Item(i).getValue().length()) {
                        String strTmp = StringHelper.substring(tokens.get_Item(i).getValue(), index, tokens.get_Item(i).getValue().length() - index);
                        if (!StringHelper.isNullOrEmpty(strTmp)) {
                            subList.addItem(new AddressToken(0, strTmp));
                        }
                    }
                    for (int j = i + 1; j < tokens.size(); j++) {
                        subList.addItem(tokens.get_Item(j));
                    }
                    // 'a@' leaves no domain tokens and is rejected.
                    if (subList.size() < 1) {
                        String errorMessage = "{0} header contains invalid address \"{1}\": domain is not specified";
                        errorMessage = StringHelper.format(errorMessage, new Object[]{
                                ResourceStringReader.decodeString(new byte[]{}),
                                pattern.toString()
                        });
                        throw new FormatException(errorMessage);
                    }
                    try {
                        validateDomain(subList);
                    } catch (FormatException e) {
                        String errorMessage = "{0} header contains invalid address \"{1}\": {2}";
                        errorMessage = StringHelper.format(errorMessage, new Object[]{
                                ResourceStringReader.decodeString(new byte[]{}),
                                pattern.toString(),
                                e.getMessage()
                        });
                        throw new FormatException(errorMessage);
                    }
                    // Returns after checking both halves of the first '@'.
                    return;
                }
            }
        }
        // No text token held '@'; validateMailbox relies on this failure to fall back to a phrase.
        throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": \'@\' character is missing.", new Object[]{
                ResourceStringReader.decodeString(new byte[]{}),
                pattern.toString()
        }));
    }

    /**
     * Splits a domain by '.' and validates each subdomain.
     */
    private static void validateDomain(IGenericList<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // j is the token being searched, i and domainFirstChar mark the token and offset where the
        // current subdomain starts, and separatorCharIndex is the last '.' found in token j.
        int j = 0,
                i = 0,
                domainFirstChar = 0,
                separatorCharIndex = -1;
        // Only type-0 tokens are searched for '.', so a dot inside square brackets does not split
        // the domain.
        while (j < tokens.size()) {
            if (tokens.get_Item(j).getType() != 0) {
                j++;
                continue;
            }
            separatorCharIndex = StringHelper.indexOf(tokens.get_Item(j).getValue(), '.', separatorCharIndex + 1);
            if (separatorCharIndex >= 0) {
                List<AddressToken> subList = new List<>();
                // A subdomain spanning tokens takes the tail of its first token, the tokens in
                // between and the head of token j.
                if (i < j) {
                    if (domainFirstChar >= 0 && domainFirstChar < tokens.get_Item(i).getValue().length()) {
                        String strTmp = StringHelper.substring(tokens.get_Item(i).getValue(), domainFirstChar, tokens.get_Item(i).getValue().length() - domainFirstChar);
                        strTmp = StringHelper.trim(strTmp, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(strTmp)) {
                            subList.addItem(new AddressToken(0, strTmp));
                        }
                    }
                    domainFirstChar = 0;
                    i++;
                    while (i < j) {
                        subList.addItem(tokens.get_Item(i));
                        i++;
                    }
                }
                // A '.' at the piece start contributes no text, so a leading dot or two dots in a
                // row leave the piece empty; for 'a..b' the dot at 1 yields 'a' and the dot at 2
                // yields an empty piece that is rejected.
                if (separatorCharIndex > 0) {
                    String strTmp = StringHelper.substring(tokens.get_Item(j).getValue(), domainFirstChar, separatorCharIndex - domainFirstChar);
                    strTmp = StringHelper.trim(strTmp, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(strTmp)) {
                        subList.addItem(new AddressToken(0, strTmp));
                    }
                }
                if (subList.size() < 1) {
                    throw new FormatException("Subdomain is not specified.");
                }
                validateSubdomain(subList);
                // The next subdomain starts after the dot; when the dot ends the token, the search
                // moves on to the next token from offset 0, otherwise token j is searched again.
                domainFirstChar = separatorCharIndex + 1;
                if (domainFirstChar == tokens.get_Item(j).getValue().length()) {
                    separatorCharIndex = -1;
                    j++;
                }
                continue;
            }
            j++;
        }

        // The piece after the last dot, or the whole domain when there is no dot; a trailing dot
        // leaves it empty, so 'a.' is rejected.
        List<AddressToken> subList = new List<>();
        if (domainFirstChar > 0) {
            if (domainFirstChar < tokens.get_Item(i).getValue().length()) {
                String strTmp = StringHelper.substring(tokens.get_Item(i).getValue(), domainFirstChar, tokens.get_Item(i).getValue().length() - domainFirstChar);
                strTmp = StringHelper.trim(strTmp, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(strTmp)) {
                    subList.addItem(new AddressToken(0, strTmp));
                }
            }
            i++;
        }
        for (j = i; j < tokens.size(); j++) {
            subList.addItem(tokens.get_Item(j));
        }
        if (subList.size() < 1) {
            throw new FormatException("Subdomain is not specified.");
        }
        validateSubdomain(subList);
    }

    /**
     * Accepts a single square bracket token, otherwise requires plain text.
     */
    private static void validateSubdomain(IGenericList<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (tokens.size() == 1
                && tokens.get_Item(0).getType() == 5) {
            return;
        } else {
            // Anything else must consist of plain text only.
            validateAtoms(tokens);
        }
    }

    /**
     * Splits a local-part by '.' and validates each word.
     */
    private static void validateLocalPart(IGenericList<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // Splits on '.' exactly as validateDomain does, with domainFirstChar marking the start of
        // the current word and each word checked by validateWord; 'john.doe' gives 'john' and
        // 'doe'.
        int j = 0,
                i = 0,
                domainFirstChar = 0,
                separatorCharIndex = -1;
        while (j < tokens.size()) {
            if (tokens.get_Item(j).getType() != 0) {
                j++;
                continue;
            }
            separatorCharIndex = StringHelper.indexOf(tokens.get_Item(j).getValue(), '.', separatorCharIndex + 1);
            if (separatorCharIndex >= 0) {
                List<AddressToken> subList = new List<>();
                if (i < j) {
                    if (domainFirstChar >= 0 && domainFirstChar < tokens.get_Item(i).getValue().length()) {
                        String strTmp = StringHelper.substring(tokens.get_Item(i).getValue(), domainFirstChar, tokens.get_Item(i).getValue().length() - domainFirstChar);
                        strTmp = StringHelper.trim(strTmp, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(strTmp)) {
                            subList.addItem(new AddressToken(0, strTmp));
                        }
                    }
                    domainFirstChar = 0;
                    i++;
                    while (i < j) {
                        subList.addItem(tokens.get_Item(i));
                        i++;
                    }
                }
                if (separatorCharIndex > 0) {
                    String strTmp = StringHelper.substring(tokens.get_Item(j).getValue(), domainFirstChar, separatorCharIndex - domainFirstChar);
                    strTmp = StringHelper.trim(strTmp, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(strTmp)) {
                        subList.addItem(new AddressToken(0, strTmp));
                    }
                }
                // An empty word from a leading, trailing or doubled dot, as in 'a..b', is
                // rejected.
                if (subList.size() < 1) {
                    throw new FormatException("local-part is invalid.");
                }
                validateWord(subList);
                domainFirstChar = separatorCharIndex + 1;
                if (domainFirstChar == tokens.get_Item(j).getValue().length()) {
                    separatorCharIndex = -1;
                    j++;
                }
                continue;
            }
            j++;
        }
        // The word after the last dot, or the whole local-part when there is no dot.
        List<AddressToken> subList = new List<>();
        if (domainFirstChar > 0) {
            if (domainFirstChar < tokens.get_Item(i).getValue().length()) {
                String strTmp = StringHelper.substring(tokens.get_Item(i).getValue(), domainFirstChar, tokens.get_Item(i).getValue().length() - domainFirstChar);
                strTmp = StringHelper.trim(strTmp, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(strTmp)) {
                    subList.addItem(new AddressToken(0, strTmp));
                }
            }
            i++;
        }
        for (j = i; j < tokens.size(); j++) {
            subList.addItem(tokens.get_Item(j));
        }
        if (subList.size() < 1) {
            throw new FormatException("local-part is invalid.");
        }
        validateWord(subList);
    }

    /**
     * Accepts a single quoted string, otherwise requires plain text.
     */
    private static void validateWord(IGenericList<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        // A quoted string alone forms a valid word without checking its content; a quoted string
        // mixed with other tokens fails in validateAtoms.
        if (tokens.size() == 1
                && tokens.get_Item(0).getType() == 2) {
            return;
        } else {
            validateAtoms(tokens);
        }
    }

    /**
     * Requires that all tokens are plain text with valid characters.
     */
    private static void validateAtoms(IGenericEnumerable<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        // Any token that is not plain text, including escaped pairs, quoted strings and bracket
        // content, fails, and the first failure ends the check.
        for (AddressToken token : tokens) {
            if (token.getType() != 0) {
                String errorMessage = StringHelper.format("{0} character is found at inappropriate position.", new Object[]{});
                throw new FormatException(errorMessage);
            }
            validateText(token.getValue());
        }
    }

    /**
     * Rejects forbidden characters, spaces and control characters.
     */
    private static void validateText(String value) {
        // Null or empty text passes.
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }
        // Forbidden characters are tested first, then spaces, then control characters, so a value
        // with several problems reports the first of these kinds.
        if (StringHelper.indexOfAny(value, forbiddenChars) >= 0) {
            String template = "{0} character is found at inappropriate position.";
            String errorMessage = StringHelper.format(template, new Object[]{});
            throw new FormatException(errorMessage);
        }
        // Spaces are not allowed here; validatePhrase swaps them for '_' before calling, so
        // display names with spaces still pass.
        if (StringHelper.indexOf(value, ' ') >= 0) {
            String template = "{0} character is found at inappropriate position.";
            String errorMessage = StringHelper.format(template, new Object[]{
                    ResourceStringReader.decodeString(new byte[]{})
            });
            throw new FormatException(errorMessage);
        }
        // Characters below ' ', the ASCII control characters 0 to 31 including tab, CR and LF, are
        // rejected; DEL and non-ASCII characters are not caught by this test.
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < ' ') {
                String template = "{0} character is found at inappropriate position.";
                String errorMessage = StringHelper.format(template, new Object[] {});
                throw new FormatException(errorMessage);
            }
        }
    }
}
