/*
 * Decides whether an address header value is a well-formed single mailbox or a list of mailboxes
 * and groups, returning an error message or null. validate trims the text, then tokenize splits it
 * into atoms and enclosed tokens (quoted strings, domain literals, backslash pairs; comments are
 * dropped). extractAngleAddress replaces each <...> span with one route-address token after
 * checking it, and validateTokens splits the rest on ',', ';' and ':' into mailboxes and groups.
 * Each mailbox descends through validateMailbox, validateRouteAddress or validateAddrSpec, then
 * validateLocalPart and validateDomain, down to checkAtomChars. Failures travel up as
 * FormatException, gaining context on the way, and validate turns them into the returned text.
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

/**
 * Holds no mutable state; every method is static and works only on the token lists passed to it,
 * so calls from several threads share nothing but the two constant arrays.
 */
class AddressHeaderValidator {
    /**
     * Characters that checkAtomChars rejects anywhere inside an atom.
     */
    private static final char[] forbiddenChars = {};
    /**
     * Stripped from both ends of every substring cut out of a token before it becomes a new atom;
     * a piece that trims to nothing is dropped instead of being kept as an empty atom.
     */
    private static final char[] trimChars = {};

    /**
     * For headers that may hold one mailbox only; a second element after a separator is reported
     * as an error. Returns null when the value is valid.
     */
    static String validateSingle(String header) {
        return validate(header, false);
    }

    /**
     * For headers that may hold any number of mailboxes and groups separated by ',' or ';'.
     * Returns null when the value is valid.
     */
    static String validateList(String header) {
        return validate(header, true);
    }

    /**
     * A null or empty argument is a caller error and throws, while a value that becomes empty
     * after trimming is a content error and comes back as a message.
     */
    private static String validate(String header, boolean isList) {
        if (StringHelper.isNullOrEmpty(header)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        header = StringHelper.trim(header, trimChars);
        if (StringHelper.isNullOrEmpty(header)) {
            return StringHelper.format("{0} header is empty.", new Object[]{ResourceStringDecoder.decode(new byte[]{})});
        }

        // The order matters: angle addresses are pulled out before splitting, so a ',' or ':'
        // inside <...> sits in a route token that validateTokens skips and is never taken for a
        // list or group separator.
        try {
            List<AddressToken> tokens = tokenize(header);
            tokens = extractAngleAddress(tokens);
            validateTokens(tokens, isList);
        } catch (FormatException ex) {
            return ex.getMessage();
        }
        return null;
    }

    private static void validateTokens(IGenericList<AddressToken> tokens, boolean isList) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        int startTokenIndex = 0;
        int startIndex = 0;

        char[] endGroupSep = {',', ';', ':'};
        int groupIndex = -1;

        int i = 0;
        boolean isGroup = false;

        while (i < tokens.size()) {
            // Separators inside quoted strings, domain literals, escape pairs or route addresses
            // do not count, so only atoms are searched.
            if (tokens.get_Item(i).getCode() != 0) {
                i++;
                continue;
            }

            // Searching from groupIndex + 1 continues within the same token after the previous
            // separator; a failed search leaves -1, so the next token is searched from its start.
            groupIndex = StringHelper.indexOfAny(tokens.get_Item(i).getText(), endGroupSep, groupIndex + 1);
            if (groupIndex < 0) {
                i++;
                continue;
            }

            List<AddressToken> sequence = new List<AddressToken>();
            // The element spans earlier tokens: take the unread tail of the start token, then
            // every whole token before i, and reset startIndex because the remainder now begins at
            // offset 0 of token i.
            if (startTokenIndex < i) {
                if (startIndex > 0) {
                    if (startIndex < tokens.get_Item(startTokenIndex).getText().length()) {
                        String str = tokens.get_Item(startTokenIndex).getText().substring(startIndex);
                        str = StringHelper.trim(str, trimChars);
                        if (!StringHelper.isNullOrEmpty(str)) {
                            sequence.addItem(new AddressToken(0, str));
                        }
                    }
                    startTokenIndex++;
                }

                while (startTokenIndex < i) {
                    sequence.addItem(tokens.get_Item(startTokenIndex));
                    startTokenIndex++;
                }

                startIndex = 0;
            }

            // Adds the part of token i that lies between the element start and the separator.
            if (groupIndex > startIndex) {
                String str = StringHelper.substring(tokens.get_Item(i).getText(), startIndex, groupIndex - startIndex);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    sequence.addItem(new AddressToken(0, str));
                }
            }

            // A ',' or ';' ends a mailbox. An empty element, as in ",," or a leading comma, is
            // skipped without error, and because continue bypasses the single-address check below,
            // it does not end scanning either.
            if (tokens.get_Item(i).getText().charAt(groupIndex) == ',' || tokens.get_Item(i).getText().charAt(groupIndex) == ';') {
                startIndex = groupIndex + 1;
                if (sequence.size() < 1) {
                    continue;
                }
                validateMailbox(sequence);
            } else {
                //we have a group
                validatePhrases(sequence);

                //now, find a ';' character in the list to check, if we have a valid group
                startIndex = groupIndex + 1;
                // ':' opens a group: the text before it was checked as its display name, and the
                // cursor now points just past the ':' in token i, where the group members begin.
                startTokenIndex = i;

                // If ':' is the last character of its token, the member search starts at the
                // beginning of the next token.
                if (startIndex == tokens.get_Item(i).getText().length()) {
                    //':' is placed at the end of the token
                    startIndex = 0;
                    groupIndex = -1;
                    i++;
                }

                boolean hasEnding = false;
                // Looks for the ';' that closes the group, gathering everything from the ':' up to
                // it in the same way as the outer loop gathers an element.
                while (i < tokens.size()) {
                    if (tokens.get_Item(i).getCode() != 0) {
                        i++;
                        continue;
                    }

                    groupIndex = StringHelper.indexOf(tokens.get_Item(i).getText(), ";", groupIndex + 1);
                    if (groupIndex < 0) {
                        i++;
                        continue;
                    }

                    List<AddressToken> group = new List<AddressToken>();
                    if (startTokenIndex < i) {
                        if (startIndex > 0) {
                            if (startIndex < tokens.get_Item(startTokenIndex).getText().length()) {
                                String str = tokens.get_Item(startTokenIndex).getText().substring(startIndex);
                                str = StringHelper.trim(str, trimChars);
                                if (!StringHelper.isNullOrEmpty(str)) {
                                    group.addItem(new AddressToken(0, str));
                                }
                            }
                            startTokenIndex++;
                        }

                        while (startTokenIndex < i) {
                            group.addItem(tokens.get_Item(startTokenIndex));
                            startTokenIndex++;
                        }

                        startIndex = 0;
                    }

                    if (groupIndex > startIndex) {
                        String str = StringHelper.substring(tokens.get_Item(i).getText(), startIndex, groupIndex - startIndex);
                        str = StringHelper.trim(str, trimChars);
                        if (!StringHelper.isNullOrEmpty(str)) {
                            group.addItem(new AddressToken(0, str));
                        }
                    }

                    //validate group
                    if (group.size() > 0) {
                        // Members are checked recursively as a list, so a group may hold several
                        // mailboxes even inside a header that allows only one address.
                        validateTokens(group, true);
                    }

                    hasEnding = true;
                    // Scanning resumes just after the ';'; the break returns to the outer loop,
                    // which searches token i again from groupIndex + 1.
                    startIndex = groupIndex + 1;
                    isGroup = true;

                    break;
                }

                // Reaching the end of the tokens without a ';' means the group was never closed.
                if (!hasEnding) {
                    AddressToken groupToken = new AddressToken(7, sequence);
                    String message = StringHelper.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.", new Object[]{});
                    throw new FormatException(message);
                }
            }

            // A single-address header stops after its first separator; setting isGroup makes any
            // text left after that separator fail the check below.
            if (!isList) {
                isGroup = true;//this is to force error checking
                break;
            }
        }

        // Collects the trailing element after the last separator, or the whole header when no
        // separator was found, using the same cursor rules as inside the loop.
        List<AddressToken> lastSequence = new List<AddressToken>();
        if (startIndex > 0) {
            if (startIndex < tokens.get_Item(startTokenIndex).getText().length()) {
                String str = tokens.get_Item(startTokenIndex).getText().substring(startIndex);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    lastSequence.addItem(new AddressToken(0, str));
                }
            }
            startTokenIndex++;
        }

        while (startTokenIndex < tokens.size()) {
            lastSequence.addItem(tokens.get_Item(startTokenIndex));
            startTokenIndex++;
        }

        if (lastSequence.size() > 0) {
            // isGroup is set only by a group or by stopping early in single mode, so a header with
            // no separator at all reaches validateMailbox as one plain mailbox.
            if (!isList && isGroup) {
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
            }

            validateMailbox(lastSequence);
        }
    }

    /**
     * Checks one list element. If it contains an angle address, tokens before it are the display
     * name and nothing but code-3 tokens may follow it; otherwise the element must be an addr-spec
     * or, failing that, a phrase.
     */
    private static void validateMailbox(List<AddressToken> sequence) {
        if (sequence == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (sequence.size() < 1) {
            return;
        }

        //index of the first route address
        int index = sequence.findIndex(new Predicate() {
            // Code 4 marks the route-address token built by extractAngleAddress from a <...> span.
            public boolean matches(AddressToken token) {
                return token.getCode() == 4;
            }

            @Override
            public boolean invoke(Object o) {
                return matches((AddressToken) o);
            }
        });
        AddressToken mailbox = new AddressToken(6, sequence);
        // Without an angle address the element is tried as an addr-spec first; if that fails but
        // every token is a valid phrase word, the element is accepted, and only when both fail is
        // the phrase error reported.
        if (index < 0) {
            //everything is global\local address
            try {
                validateAddrSpec(sequence);
            } catch (FormatException ex) {
                try {
                    validatePhrases(sequence);
                } catch (FormatException ex1) {
                    String message = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{ResourceStringDecoder.decode(new byte[]{}), mailbox.toString(), ex1.getMessage()});
                    throw new FormatException(message);
                }
            }
            return;
        }

        // findIndex starts at index + 1, so any match returns a value of at least 1; the check
        // below therefore fires whenever a token other than code 3 follows the angle address.
        int cutPoint = sequence.findIndex(index + 1, new Predicate() {
            public boolean matches(AddressToken token) {
                return token.getCode() != 3;
            }

            @Override
            public boolean invoke(Object o) {
                return matches((AddressToken) o);
            }
        });

        if (cutPoint > 0) {
            String message = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{ResourceStringDecoder.decode(new byte[]{}), mailbox.toString(),
                            "phrase can't be placed after global address."});
            throw new FormatException(message);
        }

        // Tokens before the angle address form the display name; an empty name passes because
        // validatePhrases has nothing to check.
        List<AddressToken> phraseList = new List<AddressToken>();
        int i = 0;
        while (i < index) {
            phraseList.addItem(sequence.get_Item(i));
            i++;
        }

        validatePhrases(phraseList);
    }

    /**
     * A phrase may hold atoms, quoted strings and comments; escape pairs, route addresses, domain
     * literals and any other code are rejected with the whole phrase quoted in the message.
     */
    private static void validatePhrases(List<AddressToken> phrase) {
        if (phrase == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        for (AddressToken token : phrase) {
            switch (token.getCode()) {
                case 0: //atom

                    // Words in a phrase may be separated by spaces, so spaces are swapped for '_'
                    // to get past checkAtomChars' space rule while its other character checks
                    // still apply.
                    checkAtomChars(StringHelper.replace(token.getText(), ' ', '_'));
                    break;
                case 2: //quoted-string
                case 3: //comment
                    break;
                default:
                    AddressToken phraseToken = new AddressToken(7, phrase);
                    String message = StringHelper.format("{0} address contains invalid phrase \"{1}\".", new Object[]{ResourceStringDecoder.decode(new byte[]{}), phraseToken.toString()});
                    throw new FormatException(message);
            }
        }
    }

    /**
     * Splits the header into tokens: text between delimiters becomes trimmed atoms, an opening
     * '"', '(' or '[' hands off to readEnclosed, which returns the index just past the closing
     * character, and a backslash yields a two-character escape token of code 1. Example: for
     * "a\,b", finding the backslash at 1 adds atom "a", then token "\," and resumes at 3, and the
     * trailing "b" becomes an atom after the loop.
     */
    private static List<AddressToken> tokenize(String address) {
        if (StringHelper.isNullOrEmpty(address)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        List<AddressToken> tokens = new List<AddressToken>();
        int startIndex = 0;
        char[] chars = {};

        int i;
        while ((i = StringHelper.indexOfAny(address, chars, startIndex)) >= 0) {
            // Text before the delimiter becomes an atom, trimmed and dropped if empty.
            if (i > startIndex) {
                //add current atom to tokens
                String str = StringHelper.substring(address, startIndex, i - startIndex);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    tokens.addItem(new AddressToken(0, str));
                }
            }

            switch (address.charAt(i)) {
                case '\"':
                    startIndex = readEnclosed(address, i, 2, tokens);
                    break;
                case '(':
                    startIndex = readEnclosed(address, i, 3, tokens);
                    break;
                // A closing ')' or ']' reached here had no opener, since readEnclosed consumes
                // every matched pair.
                case ')':
                case ']':
                    String message = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{ResourceStringDecoder.decode(new byte[]{}), Character.valueOf(address.charAt(i))});
                    throw new FormatException(message);
                case '[':
                    startIndex = readEnclosed(address, i, 5, tokens);
                    break;
                case '\\':
                    // A backslash in the last position has no character to escape.
                    if (i == address.length() - 1) {
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    }

                    tokens.addItem(new AddressToken(1, StringHelper.concat(new Object[]{"\\", Character.valueOf(address.charAt(i + 1))})));
                    startIndex = i + 2;
                    break;
                // A space only ends the current atom and produces no token of its own.
                case ' ':
                    startIndex = i + 1;
                    break;
            }
        }

        // Whatever follows the last delimiter becomes the final atom.
        if (startIndex < address.length()) {
            String str = StringHelper.substring(address, startIndex, address.length() - startIndex);
            str = StringHelper.trim(str, trimChars);
            if (!StringHelper.isNullOrEmpty(str)) {
                tokens.addItem(new AddressToken(0, str));
            }
        }

        return tokens;
    }

    /**
     * startIndex is the position of the opening character and start is the kind of enclosure (2
     * quoted string, 3 comment, 5 domain literal). Gathers the inner text as atoms and escape
     * pairs and returns the index just after the closing character. Example: for "a\"b" starting
     * at 0, the backslash at 2 adds atom "a" and pair \", the closing quote at 5 ends the scan,
     * atom "b" is added, and 6 is returned.
     */
    private static int readEnclosed(String address, int startIndex, int start, List<AddressToken> tokens) {
        if (StringHelper.isNullOrEmpty(address)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (startIndex < 0 || startIndex >= address.length()) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        int i = startIndex;
        int end = -1;
        char[] chars;

        switch (start) {
            case 2: //quoted-string
                chars = new char[]{'\"', '\\'};
                break;

            case 3: //comment
                chars = new char[]{};
                break;

            case 5: //domain-literal
                chars = new char[]{};
                break;
            default:
                throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Depth starts at 1 for the opener already seen; '(' raises it, so nested comments end
        // only at their matching ')'.
        int depth = 1;
        // From here startIndex marks where the current inner atom begins, just past the opener.
        startIndex++;
        List<AddressToken> PairSequence = new List<>();
        while (true) {
            // Searching from i + 1 skips the opener on the first pass and the escaped character
            // after an escape pair.
            i = StringHelper.indexOfAny(address, chars, i + 1);
            // No further delimiter was found; end stays -1, which is reported below as an unpaired
            // opener.
            if (i <= 0) break;
            // A backslash closes the atom so far, adds itself and the next character as one code-1
            // token, and moves both cursors past the escaped character so that character is never
            // read as a delimiter.
            if (address.charAt(i) == '\\') { //escape sequence
                if (i - startIndex > 0) {
                    //add current atom to subtokens
                    String str = StringHelper.substring(address, startIndex, i - startIndex);
                    str = StringHelper.trim(str, trimChars);
                    if (!StringHelper.isNullOrEmpty(str)) {
                        PairSequence.addItem(new AddressToken(0, str));
                    }
                }

                if (i == address.length() - 1) {
                    throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                }

                PairSequence.addItem(new AddressToken(1, StringHelper.concat(new Object[]{"\\", Character.valueOf(address.charAt(i + 1))})));
                startIndex = i + 2;
                i++;
                continue;
            }

            switch (address.charAt(i)) {
                case '\"': //quoted-string
                    depth--;
                    break;
                case '(': //comment
                    depth++;
                    break;
                case ')': //comment
                    depth--;
                    break;
                case '[': //domain-literal
                    throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
                case ']': //domain-literal
                    depth--;
                    break;
            }

            // Depth zero means the matching closer was found at i.
            if (depth == 0) {
                //end of group
                end = i;
                break;
            }
        }

        // The message names the first character in the delimiter set of this kind.
        if (end <= 0) {
            String str = StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{ResourceStringDecoder.decode(new byte[]{}), Character.valueOf(chars[0])});
            throw new FormatException(str);
        }

        // Text between the last cursor position and the closer is the final inner atom.
        if (end - startIndex > 0) {
            //add current atom to subtokens
            String str = StringHelper.substring(address, startIndex, end - startIndex);
            str = StringHelper.trim(str, trimChars);
            if (!StringHelper.isNullOrEmpty(str)) {
                PairSequence.addItem(new AddressToken(0, str));
            }
        }

        // Line breaks are checked on the inner atoms before the token is kept.
        checkLineBreaks(PairSequence, start);

        // Comment contents are checked but not kept, so later stages never see code-3 tokens
        // produced here.
        if (start != 3) { //comments are ignored
            tokens.addItem(new AddressToken(start, PairSequence));
        }

        // tokenize resumes scanning just after the closing character.
        return end + 1;
    }

    private static List<AddressToken> extractAngleAddress(IGenericList<AddressToken> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        int start = 0;
        int end = -1;
        int startEnd = 0;

        char[] chars = {'<', '>'};

        List<AddressToken> output = new List<AddressToken>();

        int i = 0;
        while (i < tokens.size()) {
            if (tokens.get_Item(i).getCode() != 0) {
                //skip enclosed tokens
                i++;
                continue;
            }

            // Searches only while the offset still lies inside the token; after a '>' at the last
            // character there is nothing more to scan.
            if (startEnd < tokens.get_Item(i).getText().length()) {
                end = StringHelper.indexOfAny(tokens.get_Item(i).getText(), chars, startEnd);
            }
            // No bracket is left in this token; if an earlier '>' ended inside it, its tail is
            // copied and the token counts as done.
            if (end < 0) {
                if (startEnd > 0 && startEnd < tokens.get_Item(start).getText().length()) {
                    String str = tokens.get_Item(i).getText().substring(startEnd);
                    str = StringHelper.trim(str, trimChars);
                    if (!StringHelper.isNullOrEmpty(str)) {
                        output.addItem(new AddressToken(0, str));
                    }

                    start = i + 1;
                    startEnd = 0;
                }
                i++;
                continue;
            }

            // A '>' found while looking for an opener has no matching '<'.
            if (tokens.get_Item(i).getText().charAt(end) == '>') {
                throw new FormatException(StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{ResourceStringDecoder.decode(new byte[]{}), Character.valueOf('>')}));
            }

            //add all FULL tokens to output from start to i
            while (start < i) {
                // Tokens lying wholly before the token that holds the '<' are copied unchanged.
                output.addItem(tokens.get_Item(start));
                start++;
            }

            // Text of this token before the '<' stays outside the route address.
            if (end > startEnd) {
                String str = StringHelper.substring(tokens.get_Item(i).getText(), startEnd, end - startEnd);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    output.addItem(new AddressToken(0, str));
                }
            }

            // From the '<' position, looks for the closing '>' in this token and, if needed, in
            // later atoms; meeting another '<' first is an error.
            startEnd = end;
            while (i < tokens.size()) {
                if (tokens.get_Item(i).getCode() != 0) {
                    //skip enclosed tokens
                    i++;
                    continue;
                }

                startEnd = StringHelper.indexOfAny(tokens.get_Item(i).getText(), chars, startEnd + 1);
                if (startEnd < 0) {
                    //try the next token
                    i++;
                    continue;
                }

                if (tokens.get_Item(i).getText().charAt(startEnd) == '<') {
                    throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
                }

                //form a route address
                List<AddressToken> forward = new List<AddressToken>();

                // end now points just past the '<'. When the '>' lies in a later token, the rest
                // of the '<' token and every whole token in between join the route, and end is
                // reset to 0 because the '>' token is read from its start.
                end++;
                if (i > start) {
                    if (end == 0) {
                        forward.addItem(tokens.get_Item(start));
                    } else if (end < tokens.get_Item(start).getText().length()) {
                        String str = tokens.get_Item(start).getText().substring(end);
                        str = StringHelper.trim(str, trimChars);
                        if (!StringHelper.isNullOrEmpty(str)) {
                            forward.addItem(new AddressToken(0, str));
                        }
                    }
                    start++;

                    while (start < i) {
                        forward.addItem(tokens.get_Item(start));
                        start++;
                    }
                    end = 0;
                }

                // Adds the part of the '>' token between its start (or the '<') and the '>'.
                String str = StringHelper.substring(tokens.get_Item(i).getText(), end, startEnd - end);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    forward.addItem(new AddressToken(0, str));
                }
                validateRouteAddress(forward);
                output.addItem(new AddressToken(4, forward));

                //prepare to the next route address
                startEnd++;
                // Clearing end after a complete pair keeps the unpaired check below quiet;
                // startEnd already points past the '>' for the next search in the same token.
                end = -1;

                break;
            }

            continue;
        }

        // A '<' whose '>' was never found leaves end set; a positive value is reported as an
        // unpaired bracket.
        if (end > 0) {
                throw new FormatException(StringHelper.format("{0} header contains unescaped unpaired character '{1}'.", new Object[]{ResourceStringDecoder.decode(new byte[]{}), Character.valueOf('>')}));
            }

        // Copies what follows the last processed bracket: the tail of the token that held it, then
        // the remaining whole tokens.
        if (start < tokens.size()) {
            if (startEnd > 0) {
                if (startEnd < tokens.get_Item(start).getText().length()) {
                        String str = tokens.get_Item(start).getText().substring(startEnd + 1);
                        str = StringHelper.trim(str, trimChars);
                        if (!StringHelper.isNullOrEmpty(str)) {
                            output.addItem(new AddressToken(0, str));
                        }
                    }

                start++;
            }

                //add all FULL tokens to output from start to tokens.size
                while (start < i) {
                    // Here i equals tokens.size(), because the scanning loop only ends once every
                    // token has been passed.
                    output.addItem(tokens.get_Item(start));
                    start++;
                }
            }

        return output;
    }

    /**
     * Rejects a CR character inside any inner atom of an enclosed token; escape pairs are not
     * examined, so an escaped CR passes. The group argument is the enclosure kind and appears only
     * in the message.
     */
    private static void checkLineBreaks(IGenericEnumerable<AddressToken> tokens, int group) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        for (AddressToken token : tokens) {
            if (token.getCode() == 0) {
                //atom
                for (int i = 0; i < token.getText().length(); i++) {
                    if (token.getText().charAt(i) == '\r') {
                        String message = StringHelper.format("{0} address is invalid: {1} can't contain CR char.", new Object[]{ResourceStringDecoder.decode(new byte[]{}), Integer.valueOf(group)});
                        throw new FormatException(message);
                    }
                }
            }
        }
    }

    private static void validateRouteAddress(List<AddressToken> address) {
        if (address == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (address.size() < 1) {
            return;
        }

        //find ':' that splits a global address from a route
        for (int i = 0; i < address.size(); i++) {
            if (address.get_Item(i).getCode() == 0) {
                int pos = StringHelper.indexOf(address.get_Item(i).getText(), ':', 0);
                if (pos > 0) {
                    //everything before pos can be route address
                    List<AddressToken> route = new List<AddressToken>();

                    for (int j = 0; j < i; j++) {
                        route.addItem(address.get_Item(j));
                    }

                    String str = StringHelper.substring(address.get_Item(i).getText(), 0, pos);
                    str = StringHelper.trim(str, trimChars);
                    if (!StringHelper.isNullOrEmpty(str)) {
                        route.addItem(new AddressToken(0, str));
                    }

                    validateRoute(route);

                    //everything after ':' is a global address
                    pos++;
                    // The addr-spec is the text after ':' in this token plus every later token.
                    List<AddressToken> addr = new List<AddressToken>();
                    if (pos < address.get_Item(i).getText().length()) {
                        String str2 = address.get_Item(i).getText().substring(pos);
                        str2 = StringHelper.trim(str2, trimChars);
                        if (!StringHelper.isNullOrEmpty(str2)) {
                            addr.addItem(new AddressToken(0, str2));
                        }
                    }

                    i++;
                    while (i < address.size()) {
                        addr.addItem(address.get_Item(i));
                        i++;
                    }

                    // A ':' with nothing after it leaves the route without an address.
                    if (addr.size() < 1) {
                        AddressToken routeToken = new AddressToken(4, address);
                        String message = StringHelper.format("{0} address is invalid: a global address is expected after ':' character in {1}.", new Object[]{ResourceStringDecoder.decode(new byte[]{}), routeToken.toString()});
                        throw new FormatException(message);
                    }

                    validateAddrSpec(addr);
                    return;
                }
            }
        }

        //everything is global\local address
        validateAddrSpec(address);
    }

    private static void validateRoute(List<AddressToken> route) {
        if (route == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (route.size() < 1) {
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");
        }

        if (route.get_Item(0).getCode() != 0 || route.get_Item(0).getText().charAt(0) != '@') {
            AddressToken routeToken = new AddressToken(7, route);
            String message = StringHelper.format("{0} address contains invalid route \"{1}\": domain should start with '@' character.", new Object[]{ResourceStringDecoder.decode(new byte[]{}), routeToken.toString()});
            throw new FormatException(message);
        }

        int startTokenIndex = 0;
        // Both cursors start at 1 to skip the leading '@' already checked above.
        int startIndex = 1;

        int pos = 1;
        int i = 0;
        while (i < route.size()) {
            if (route.get_Item(i).getCode() != 0) {
                i++;
                continue;
            }

            pos = StringHelper.indexOf(route.get_Item(i).getText(), '@', pos);
            if (pos < 0) {
                i++;
                continue;
            }

            List<AddressToken> domain = new List<AddressToken>();
            if (startTokenIndex < i) {
                if (startIndex > 0) {
                    if (startIndex < route.get_Item(startTokenIndex).getText().length()) {
                        String str = route.get_Item(startTokenIndex).getText().substring(startIndex);
                        str = StringHelper.trim(str, trimChars);
                        if (!StringHelper.isNullOrEmpty(str)) {
                            domain.addItem(new AddressToken(0, str));
                        }
                    }

                    startTokenIndex++;
                }

                while (startTokenIndex < i) {
                    domain.addItem(route.get_Item(startTokenIndex));
                    startTokenIndex++;
                }

                startIndex = 0;
            }

            // Adds the part of token i before the '@' to the current domain.
            if (pos > 0) {
                String str = StringHelper.substring(route.get_Item(i).getText(), startIndex, pos - startIndex);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    domain.addItem(new AddressToken(0, str));
                }
            }

            // Two '@' with nothing between them leave an empty domain.
            if (domain.size() < 1) {
                throw new FormatException("\"{0}\" address contains invalid route.");
            }

            validateDomain(domain);

            //prepare to a next domain
            pos++;
            startIndex = pos;
        }

        List<AddressToken> lastDomain = new List<>();
        if (startIndex > 0) {
            if (startIndex < route.get_Item(startTokenIndex).getText().length()) {
                String str = route.get_Item(startTokenIndex).getText().substring(startIndex);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    lastDomain.addItem(new AddressToken(0, str));
                }
            }

            startTokenIndex++;
        }

        while (startTokenIndex < route.size()) {
            lastDomain.addItem(route.get_Item(startTokenIndex));
            startTokenIndex++;
        }

        if (lastDomain.size() < 1) {
            throw new FormatException("\"{0}\" address contains invalid route.");
        }

        validateDomain(lastDomain);

    }

    private static void validateAddrSpec(List<AddressToken> addrSpec) {
        if (addrSpec == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (addrSpec.size() < 1) {
            throw new FormatException("\"{0}\" address contains empty global address.");
        }

        // This wrapper is built only so error messages can quote the whole address.
        AddressToken fullAddress = new AddressToken(6, addrSpec);

        //find '@' character that splits local-part from a domain
        for (int i = 0; i < addrSpec.size(); i++) {
            if (addrSpec.get_Item(i).getCode() == 0) {
                int ii = StringHelper.indexOf(addrSpec.get_Item(i).getText(), '@', 0);
                // Position 0 is accepted because the local-part may lie wholly in earlier tokens,
                // such as a quoted string.
                if (ii >= 0) {
                    //everything before ii is a local-part
                    List<AddressToken> localPart = new List<AddressToken>();

                    for (int j = 0; j < i; j++) {
                        localPart.addItem(addrSpec.get_Item(j));
                    }

                    if (ii > 0) {
                        String str = StringHelper.substring(addrSpec.get_Item(i).getText(), 0, ii);
                        str = StringHelper.trim(str, trimChars);
                        if (!StringHelper.isNullOrEmpty(str)) {
                            localPart.addItem(new AddressToken(0, str));
                        }
                    }
                    if (localPart.size() < 1) {
                        String message = StringHelper.format("{0} header contains invalid address \"{1}\": local-part is not specified", new Object[]{ResourceStringDecoder.decode(new byte[]{}), fullAddress.toString()});
                        throw new FormatException(message);
                    }
                    try {
                        validateLocalPart(localPart);
                    } catch (FormatException ex) {
                        String message = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{ResourceStringDecoder.decode(new byte[]{}), fullAddress.toString(), ex.getMessage()});
                        throw new FormatException(message);
                    }

                    //everything after '@' is a domain
                    ii++;
                    // The text after '@' in this token plus all later tokens make up the domain.
                    List<AddressToken> domain = new List<AddressToken>();
                    if (ii < addrSpec.get_Item(i).getText().length()) {
                        String str = StringHelper.substring(addrSpec.get_Item(i).getText(), ii, addrSpec.get_Item(i).getText().length() - ii);
                        if (!StringHelper.isNullOrEmpty(str)) {
                            domain.addItem(new AddressToken(0, str));
                        }
                    }

                    i++;
                    while (i < addrSpec.size()) {
                        domain.addItem(addrSpec.get_Item(i));
                        i++;
                    }

                    if (domain.size() < 1) {
                        String message = StringHelper.format("{0} header contains invalid address \"{1}\": domain is not specified", new Object[]{ResourceStringDecoder.decode(new byte[]{}), fullAddress.toString()});
                        throw new FormatException(message);
                    }

                    try {
                        validateDomain(domain);
                    } catch (FormatException ex) {
                        String message = StringHelper.format("{0} header contains invalid address \"{1}\": {2}", new Object[]{ResourceStringDecoder.decode(new byte[]{}), fullAddress.toString(), ex.getMessage()});
                        throw new FormatException(message);
                    }

                    return;
                }
            }
        }

        // Reached only when no atom contains '@'.
        String message = StringHelper.format("{0} header contains invalid address \"{1}\": '@' character is missing.", new Object[]{ResourceStringDecoder.decode(new byte[]{}), fullAddress.toString()});
        throw new FormatException(message);
    }

    /**
     * Splits the domain on '.' across its atoms and checks each label with validateSubdomain; an
     * empty label, as in "a..b" or a leading or trailing dot, is an error. Example: "a." checks
     * "a", then finds the dot at the end of the token, moves on, and the empty last label raises
     * "Subdomain is not specified.".
     */
    private static void validateDomain(IGenericList<AddressToken> domain) {
        if (domain == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        int i = 0;
        int startTokenIndex = 0;
        int startIndex = 0;
        int pos = -1;
        while (i < domain.size()) {
            if (domain.get_Item(i).getCode() != 0) {
                i++;
                continue;
            }

            // A failed search leaves pos at -1, so the next atom is searched from its start.
            pos = StringHelper.indexOf(domain.get_Item(i).getText(), '.', pos + 1);
            if (pos < 0) {
                i++;
                continue;
            }

            List<AddressToken> subdomain = new List<AddressToken>();
            if (startTokenIndex < i) {
                // The label spans earlier tokens: the start token's unread tail is added, then
                // every whole token before i.
                if (startIndex >= 0 && startIndex < domain.get_Item(startTokenIndex).getText().length()) {
                    String str = domain.get_Item(startTokenIndex).getText().substring(startIndex);
                    str = StringHelper.trim(str, trimChars);
                    if (!StringHelper.isNullOrEmpty(str)) {
                        subdomain.addItem(new AddressToken(0, str));
                    }
                }

                startIndex = 0;
                startTokenIndex++;
                while (startTokenIndex < i) {
                    subdomain.addItem(domain.get_Item(startTokenIndex));
                    startTokenIndex++;
                }

            }

            // A dot at position 0 adds no text from this token, so the label consists only of
            // earlier tokens.
            if (pos > 0) {
                String str = StringHelper.substring(domain.get_Item(i).getText(), startIndex, pos - startIndex);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    subdomain.addItem(new AddressToken(0, str));
                }
            }

            if (subdomain.size() < 1) {
                throw new FormatException("Subdomain is not specified.");
            }

            validateSubdomain(subdomain);

            //prepare for the next label
            startIndex = pos + 1;
            // When the dot ends its token, the next label starts in the next token.
            if (startIndex == domain.get_Item(i).getText().length()) {
                //subdomain ends with '.'
                pos = -1;
                i++;
            }
        }

        // Text after the last dot, or the whole domain when it has no dot, is the final label.
        List<AddressToken> lastSubdomain = new List<AddressToken>();
        if (startIndex > 0) {
            if (startIndex < domain.get_Item(startTokenIndex).getText().length()) {
                String str = domain.get_Item(startTokenIndex).getText().substring(startIndex);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    lastSubdomain.addItem(new AddressToken(0, str));
                }
            }

            startTokenIndex++;
        }

        while (startTokenIndex < domain.size()) {
            lastSubdomain.addItem(domain.get_Item(startTokenIndex));
            startTokenIndex++;
        }

        if (lastSubdomain.size() < 1) {
            throw new FormatException("Subdomain is not specified.");
        }

        validateSubdomain(lastSubdomain);
    }

    /**
     * A lone domain-literal token is accepted without looking inside it; any other label must
     * consist of plain atoms.
     */
    private static void validateSubdomain(IGenericList<AddressToken> subdomain) {
        if (subdomain == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        //we do not check all possible domain-literal forms but a basic one '[' must be at the start of the list, and ']' must be at the end of the list
        if (subdomain.size() == 1 && subdomain.get_Item(0).getCode() == 5) {
            return;
        }

        validateAtoms(subdomain);
    }

    /**
     * Splits the local-part on '.' into segments the same way validateDomain splits labels, so
     * "a..b" fails on the empty segment between the dots, and so does a leading or trailing dot.
     */
    private static void validateLocalPart(IGenericList<AddressToken> localPart) {
        if (localPart == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        int i = 0;
        int startTokenIndex = 0;
        int startIndex = 0;
        int pos = -1;
        while (i < localPart.size()) {
            if (localPart.get_Item(i).getCode() != 0) {
                i++;
                continue;
            }

            // A failed search leaves pos at -1, so the next atom is searched from its start.
            pos = StringHelper.indexOf(localPart.get_Item(i).getText(), '.', pos + 1);
            if (pos < 0) { //last element
                i++;
                continue;
            }

            List<AddressToken> segment = new List<AddressToken>();
            if (startTokenIndex < i) {
                if (startIndex >= 0 && startIndex < localPart.get_Item(startTokenIndex).getText().length()) {
                    String str = localPart.get_Item(startTokenIndex).getText().substring(startIndex);
                    str = StringHelper.trim(str, trimChars);
                    if (!StringHelper.isNullOrEmpty(str)) {
                        segment.addItem(new AddressToken(0, str));
                    }
                }

                startIndex = 0;
                startTokenIndex++;
                while (startTokenIndex < i) {
                    segment.addItem(localPart.get_Item(startTokenIndex));
                    startTokenIndex++;
                }
            }

            if (pos > 0) {
                String str = StringHelper.substring(localPart.get_Item(i).getText(), startIndex, pos - startIndex);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    segment.addItem(new AddressToken(0, str));
                }
            }

            if (segment.size() < 1) {
                throw new FormatException("local-part is invalid.");
            }

            validateLocalSegment(segment);

            //prepare for the next element
            startIndex = pos + 1;
            // When the dot ends its token, the next segment starts in the next token.
            if (startIndex == localPart.get_Item(i).getText().length()) {
                //local-part ends with .
                pos = -1;
                i++;
            }
        }

        //last segment
        List<AddressToken> lastSegment = new List<AddressToken>();
        // Text after the last dot, or the whole local-part when it has no dot, is the final
        // segment.
        if (startIndex > 0) {
            if (startIndex < localPart.get_Item(startTokenIndex).getText().length()) {
                String str = localPart.get_Item(startTokenIndex).getText().substring(startIndex);
                str = StringHelper.trim(str, trimChars);
                if (!StringHelper.isNullOrEmpty(str)) {
                    lastSegment.addItem(new AddressToken(0, str));
                }
            }

            startTokenIndex++;
        }

        while (startTokenIndex < localPart.size()) {
            lastSegment.addItem(localPart.get_Item(startTokenIndex));
            startTokenIndex++;
        }

        if (lastSegment.size() < 1) {
            throw new FormatException("local-part is invalid.");
        }

        validateLocalSegment(lastSegment);
    }

    /**
     * A segment consisting of exactly one quoted string is accepted; a quoted string mixed with
     * other tokens fails in validateAtoms.
     */
    private static void validateLocalSegment(IGenericList<AddressToken> segment) {
        if (segment == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        //we do not check all possible quoted-string forms but a basic one: '"' must be the first character, and it must be at the end too
        if (segment.size() == 1 && segment.get_Item(0).getCode() == 2) {
            return;
        }

        validateAtoms(segment);
    }

    /**
     * Every token must be an atom; escape pairs, quoted strings, domain literals and route
     * addresses are rejected here, and each atom's characters are checked.
     */
    private static void validateAtoms(IGenericEnumerable<AddressToken> atoms) {
        if (atoms == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        for (AddressToken token : atoms) {
            if (token.getCode() != 0) {
                throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.", new Object[]{}));
            }
            checkAtomChars(token.getText());
        }
    }

    /**
     * An empty or null atom passes. Otherwise three checks run in order: the forbidden set, the
     * space character, then any character below U+0020.
     */
    private static void checkAtomChars(String atom) {
        if (StringHelper.isNullOrEmpty(atom)) {
            return;
        }

        if (StringHelper.indexOfAny(atom, forbiddenChars) >= 0) {
            throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.", new Object[]{}));
        }

        //spaces are not allowed inside an atom
        if (StringHelper.indexOf(atom, ' ') >= 0) {
            throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.", new Object[]{ResourceStringDecoder.decode(new byte[]{})}));
        }

        // Characters below U+0020 are control characters, so a tab, CR or LF inside an atom is
        // rejected here.
        for (int i = 0; i < atom.length(); i++) {
            if (atom.charAt(i) < ' ') {
                throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.", new Object[]{}));
            }
        }
    }
}
