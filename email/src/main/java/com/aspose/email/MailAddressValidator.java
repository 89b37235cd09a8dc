/*
 * Checks the text of a mail address header and returns the first syntax problem as a message, or
 * null when the header passes. validate trims the header and then runs three stages in order.
 * tokenize splits it into plain text runs and enclosed or escaped nodes. extractAngleAddresses
 * folds each '<...>' span into one node. validateTokens cuts the result at ',', ';' and ':' into
 * mailboxes and groups. Each piece then goes down through validateMailbox, validateAddrSpec,
 * validateLocalPart or validateDomain to validateAtom(s), which throw FormatException; validate
 * turns that exception into its return value, and the two static arrays are only read.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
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
 * Validates mail address headers.
 */
class MailAddressValidator {
    
    /**
     * Characters that validateAtom rejects anywhere in an atom; it only reads them, through
     * indexOfAny.
     */
    private static final char[] forbiddenChars = {};
    /**
     * Characters trimmed from both ends of every text slice that the tokenizer and the validators
     * cut out.
     */
    private static final char[] whitespaceChars = {};

    /// <summary>
    /// Validates a single mail address.
    /// </summary>
    /// <param name="address">Mail address.</param>
    /// <returns>Error message if validation was not successful; otherwise, null.</returns>
    static String validateAddress(String address) {
        // Single-address mode: validateTokens stops at the first separator that closes a non-empty
        // mailbox or a group, and any text left after it is reported as a second address.
        return validate(address, false);
    }

    /// <summary>
    /// Validates a list of mail addresses.
    /// </summary>
    /// <param name="addresses">String of mail addresses.</param>
    /// <returns>Error message if validation was not successful; otherwise, null.</returns>
    static String validateAddressList(String addresses) {
        // List mode: each ',' or ';' outside a group closes one mailbox, and ':' opens a group
        // that runs up to the next ';'.
        return validate(addresses, true);
    }

    /// <summary>
    /// Validates string of mail address(es).
    /// Address can have an optional display-name; addresses are separated by ',' or ';' and a group has to end with ';'.
    /// </summary>
    /// <param name="header">String representing mail address(es).</param>
    /// <param name="multipleAddresses">True if list of mail addresses can be expected; otherwise, false.</param>
    /// <returns>Error message if validation was not successful; otherwise, null.</returns>
    private static String validate(String header, boolean multipleAddresses) {
        // A null or empty argument is a caller error and throws, while a header that trims down to
        // nothing gets an error message back instead.
        if (StringUtil.isNullOrEmpty(header)) {
            throw new ArgumentException(StringDecoder.charset(new byte[] {}));
        }

        // The trimmed text replaces header, so every later stage works without the characters in
        // whitespaceChars at either end.
        if (StringUtil.isNullOrEmpty(header = StringUtil.trim(header, MailAddressValidator.whitespaceChars))) {
            return StringUtil.format("{0} header is empty.", new Object[] { StringDecoder.charset(new byte[] {}) });
        }

        // split the header into tokens, extract angle addresses and validate the result
        try {
            // Quoted and escaped parts are isolated first so that extractAngleAddresses, which
            // scans only plain text nodes, never reads a quoted '<' as a bracket. Each '<...>' is
            // then a single node, so validateTokens, which also scans only plain text, never
            // splits on a ',' inside an angle address.
            validateTokens(extractAngleAddresses(tokenize(header)), multipleAddresses);
        } catch (FormatException ex) {
            // Only syntax errors are turned into the returned message; argument exceptions from
            // the helpers still propagate to the caller.
            return ex.getMessage();
        }
        return null;
    }

    /**
     * Cuts the token list into mailboxes and groups. The span still waiting to be checked is
     * tracked as the token index j where it starts plus the character offset type2 inside that
     * token.
     */
    private static void validateTokens(IGenericList<ResponseNode> tokens, boolean multipleAddresses) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        // Becomes true when a group's closing ';' is found, and is also forced true when single
        // mode stops early; in single mode a true value means leftover text is an error.
        boolean isGroup = false;

        // offset inside the token at index j where the pending text starts
        int type2 = 0;
        // i is the token being scanned, j the first token of the pending span, and n the last
        // separator offset found in token i; starting n at -1 makes the first search begin at
        // offset 0.
        int i = 0, j = 0, n = -1;
        char[] separators = new char[] { ',', ';', ':' };
        // Only plain text nodes can hold separators, so quoted strings, escapes and angle
        // addresses are carried over whole.
        while (i < tokens.size()) {
            if (tokens.get_Item(i).getType() != 0) {
                i++;
                continue;
            }

            // The search resumes at n + 1, so one text token can give several separators; in "a@b,
            // c@d; e@f" the first pass finds ',' at 3 and the next finds ';' at 8.
            n = StringUtil.indexOfAny(tokens.get_Item(i).getText(), separators, n + 1);
            // A failed search leaves n at -1, so the search in the next token starts again at
            // offset 0.
            if (n < 0) {
                i++;
                continue;
            }

            List<ResponseNode> components = new List<ResponseNode>();
            // The span began in an earlier token, so it is made of the tail of token j after
            // offset type2 followed by every whole token before i.
            if (j < i) {
                if (type2 > 0) {
                    // An offset equal to the token length would give an empty tail, so that case
                    // adds nothing.
                    if (type2 < tokens.get_Item(j).getText().length()) {
                        String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), type2, tokens.get_Item(j).getText().length() - type2), MailAddressValidator.whitespaceChars);
                        if (!StringUtil.isNullOrEmpty(token))
                            components.addItem(new ResponseNode(0, token));
                    }
                    // Token j has already been used through its tail, so copying whole tokens
                    // starts at the next one.
                    j += 1;
                }
                for (; j < i; j++)
                    components.addItem(tokens.get_Item(j));
                // The span now starts at the beginning of token i.
                type2 = 0;
            }
            // The last piece is the text of token i from the span start up to the separator; n
            // equal to type2 means nothing lies between them, as with two separators in a row.
            if (n > type2) {
                String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), type2, n - type2), MailAddressValidator.whitespaceChars);
                if (!StringUtil.isNullOrEmpty(token))
                    components.addItem(new ResponseNode(0, token));
            }
            switch (tokens.get_Item(i).getText().charAt(n)) {
                case ',':
                case ';':
                    // The next span starts just after this separator, in the same token.
                    type2 = n + 1;
                    // An empty piece, such as the gap in ",,", is skipped without error, and the
                    // loop searches the same token again from n + 1.
                    if (components.size() < 1)
                        continue;

                    validateMailbox(components);
                    break;
                case ':':
                    // group: display name before ':', addresses up to the closing ';'
                    validatePhrase(components);

                    // Group members start right after ':'; setting j = i makes the member span
                    // begin inside token i at offset type2.
                    type2 = n + 1;
                    j = i;
                    // When ':' is the last character of its token, the members start at the
                    // beginning of the next token, and n is reset so the ';' search begins at 0.
                    if (type2 == tokens.get_Item(i).getText().length()) {
                        type2 = 0;
                        n = -1;
                        i++;
                    }

                    // Looks ahead for the ';' that closes the group; the members found before it
                    // are checked recursively in list mode, so commas inside the group separate
                    // its mailboxes.
                    for (; i < tokens.size(); i++) {
                        if (tokens.get_Item(i).getType() != 0) {
                            i++;
                        } else {
                            n = StringUtil.indexOf(tokens.get_Item(i).getText(), ";", n + 1);
                            if (n >= 0) {
                                List<ResponseNode> subTokens = new List<ResponseNode>();
                                if (j < i) {
                                    if (type2 > 0) {
                                        if (type2 < tokens.get_Item(j).getText().length()) {
                                            String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), type2, tokens.get_Item(j).getText().length() - type2), MailAddressValidator.whitespaceChars);
                                            if (!StringUtil.isNullOrEmpty(token)) {
                                                subTokens.addItem(new ResponseNode(0, token));
                                            }
                                        }
                                        j += 1;
                                    }
                                    for (; j < i; j++) {
                                        subTokens.addItem(tokens.get_Item(j));
                                    }
                                    type2 = 0;
                                }
                                if (n > type2) {
                                    String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), type2, n - type2), MailAddressValidator.whitespaceChars);
                                    if (!StringUtil.isNullOrEmpty(token)) {
                                        subTokens.addItem(new ResponseNode(0, token));
                                    }
                                }
                                // An empty group such as "team:;" passes: ':' at 4 gives type2 5,
                                // ';' is found at 5, and with n equal to type2 no member is
                                // collected.
                                if (subTokens.size() > 0) {
                                    validateTokens(subTokens, true);
                                }
                                // The outer loop goes on searching token i from just after the ';'
                                // for the next mailbox.
                                type2 = n + 1;
                                isGroup = true;
                                break;
                            }
                        }
                    }

                    // The header is rejected only when neither this group nor any earlier one
                    // found its closing ';'.
                    if (!isGroup) {
                        ResponseNode resp = new ResponseNode(7, components);
                        String error = StringUtil.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.", new Object[] {});
                        throw new FormatException(error);
                    }
                    break;
                default:
                    break;
            }

            // In single mode the scan ends here, and isGroup marks that any text left over would
            // be a second address.
            if (!multipleAddresses) {
                isGroup = true;
                break;
            }
        }

        // Whatever follows the last separator, or the whole list when there was none, is the final
        // mailbox.
        List<ResponseNode> components = new List<ResponseNode>();
        if (type2 > 0) {
            if (type2 < tokens.get_Item(j).getText().length()) {
                String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), type2, tokens.get_Item(j).getText().length() - type2), MailAddressValidator.whitespaceChars);
                if (!StringUtil.isNullOrEmpty(token))
                    components.addItem(new ResponseNode(0, token));
            }
            j += 1;
        }
        for (; j < tokens.size(); j++)
            components.addItem(tokens.get_Item(j));
        if (components.size() > 0) {
            if (!multipleAddresses && isGroup) {
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
            }

            validateMailbox(components);
        }
    }

    /**
     * Accepts a bare addr-spec, a phrase on its own, or a phrase followed by one angle address
     * with only comment nodes after it.
     */
    private static void validateMailbox(List<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        if (tokens.size() < 1) {
            return;
        }

        // Looks for the first angle-address node, the type 4 nodes that extractAngleAddresses
        // creates.
        int k = tokens.findIndex(new Predicate() { 
            @Override
            public boolean invoke(Object arg) {
                return isAngleAddress((ResponseNode) arg);
            }
            
            private boolean isAngleAddress(ResponseNode t) {
                return t.getType() == 4;
            }
        });
        // Wraps the tokens only so that toString can show the whole mailbox in error messages.
        ResponseNode invalidAddrResp = new ResponseNode(6, tokens);
        if (k < 0) {
            // With no angle brackets the tokens are tried as an addr-spec first; that failure is
            // ignored because the same tokens may still be a valid display name on their own.
            try {
                validateAddrSpec(tokens);
                return;
            } catch (FormatException ex) {
                // Not a mailbox: trying to read it as a display name.
            }
            try {
                validatePhrase(tokens);
            } catch (FormatException ex) {
                String error = StringUtil.format("{0} header contains invalid address \"{1}\": {2}", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString(), ex.getMessage() });
                throw new FormatException(error);
            }

            return;
        }

        // The search starts at k + 1, so any hit is a positive index; k1 > 0 therefore means some
        // node other than a comment follows the angle address.
        int k1 = tokens.findIndex(k + 1, new Predicate() { 
            @Override
            public boolean invoke(Object arg) {
                return isNotComment((ResponseNode) arg);
            }
            
            private boolean isNotComment(ResponseNode t) {
                return t.getType() != 3;
            }
        });
        if (k1 > 0) {
            String error = StringUtil.format("{0} header contains invalid address \"{1}\": {2}", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString(), "phrase can't be placed after global address." });
            throw new FormatException(error);
        }

        // The tokens before the angle address form the display name; an empty name passes, because
        // validatePhrase then has nothing to loop over.
        List<ResponseNode> phrase = new List<ResponseNode>();
        for (int l = 0; l < k; l++)
            phrase.addItem(tokens.get_Item(l));
        validatePhrase(phrase);
    }

    /**
     * Accepts plain text, quoted strings (type 2) and comments (type 3); any other node, such as a
     * backslash escape or an angle address, makes the phrase invalid.
     */
    private static void validatePhrase(List<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        for (ResponseNode resp : tokens) {
            switch (resp.getType()) {
                case 0:
                    // Replacing ' ' with '_' keeps validateAtom's space check from rejecting text
                    // made of several words.
                    String atom = StringUtil.replace(resp.getText(), ' ', '_');
                    validateAtom(atom);
                    break;
                case 2:
                case 3:
                    break;
                default:
                    ResponseNode invalidAddrResp = new ResponseNode(7, tokens);
                    String error = StringUtil.format("{0} address contains invalid phrase \"{1}\".", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString() });
                    throw new FormatException(error);
            }
        }
    }

    /**
     * Splits the header into plain text runs (type 0), backslash pairs (type 1), and quoted (type
     * 2) or square-bracketed (type 5) groups read by readEnclosed; parenthesised parts are read
     * but never added as nodes.
     */
    private static List<ResponseNode> tokenize(String address) {
        if (StringUtil.isNullOrEmpty(address)) {
            throw new ArgumentException(StringDecoder.charset(new byte[] {}));
        }

        String token;
        List<ResponseNode> tokens = new List<ResponseNode>();
        char[] specialChars = {};
        // The read position is kept in a one-element array; result[0] is the offset where the next
        // unread text starts.
        int[] result = new int[] { 0 };
        int n = 0;
        while ((n = StringUtil.indexOfAny(address, specialChars, result[0])) >= 0) {
            // Text between the read position and the special character becomes a trimmed plain
            // node when it is not empty.
            if (n > result[0]) {
                if (!StringUtil.isNullOrEmpty(token = StringUtil.trim(StringUtil.substring(address, result[0], n - result[0]), MailAddressValidator.whitespaceChars))) {
                    tokens.addItem(new ResponseNode(0, token));
                }
            }
            switch (address.charAt(n)) {
                // A space only ends the current text run and adds no node.
                case ' ':
                    result[0] = n + 1;
                    break;
                case '(':
                    // readEnclosed returns the offset just past the closing character, so scanning
                    // continues after the whole enclosed part.
                    result[0] = readEnclosed(address, n, 3, tokens);
                    break;
                case '[':
                    result[0] = readEnclosed(address, n, 5, tokens);
                    break;
                case '\"':
                    result[0] = readEnclosed(address, n, 2, tokens);
                    break;
                // A closer found at this level has no opener, because readEnclosed consumes each
                // opener together with its closer.
                case ']':
                case ')':
                    String error = StringUtil.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { StringDecoder.charset(new byte[] {}), Character.valueOf(address.charAt(n)) });
                    throw new FormatException(error);
                case '\\':
                    // A backslash escapes the next character, and the two are kept as one node, so
                    // "a\,b" gives "a", "\," and "b"; the escaped ',' is never a separator because
                    // later stages scan only plain text.
                    if (n == address.length() - 1) {
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    }

                    tokens.addItem(new ResponseNode(1, StringUtil.concat(new Object[] { "\\", Character.valueOf(address.charAt(n + 1)) })));
                    result[0] = n + 2;
                    break;
            }
        }
        // Any text after the last special character becomes the final plain node.
        if (result[0] < address.length()) {
            if (!StringUtil.isNullOrEmpty(token = StringUtil.trim(StringUtil.substring(address, result[0], address.length() - result[0]), MailAddressValidator.whitespaceChars))) {
                tokens.addItem(new ResponseNode(0, token));
            }
        }

        return tokens;
    }

    /**
     * Reads from the opener at index to its matching closer, collects the inner text and escape
     * pairs into one group node of the given type, and returns the offset just after the closer.
     */
    private static int readEnclosed(String address, int index, int type, List<ResponseNode> tokens) {
        if (StringUtil.isNullOrEmpty(address)) {
            throw new ArgumentException(StringDecoder.charset(new byte[] {}));
        }
        if (index < 0 || index >= address.length()) {
            throw new ArgumentOutOfRangeException(StringDecoder.charset(new byte[] {}));
        }
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        char[] specialChars;
        // The type decides which characters the scan stops at; any type other than 5, 2 or 3 is
        // rejected.
        switch (type) {
            case 5:
                specialChars = new char[] {};
                break;
            case 2:
                specialChars = new char[] { '"', '\\' };
                break;
            case 3:
                specialChars = new char[] {};
                break;
            default:
                throw new InvalidEnumArgumentException(StringDecoder.charset(new byte[] {}));
        }

        // depth rises on each '(' that is found and falls on each closer, and the group ends when
        // it reaches 0; start marks the first inner character not yet collected.
        int depth = 1, result = index, start = index + 1;
        List<ResponseNode> group = new List<ResponseNode>();
        // Each search begins at result + 1, which is at least 1, so a result of 0 cannot occur;
        // running out of text without a closer falls through to the unpaired-character error.
        while ((result = StringUtil.indexOfAny(address, specialChars, result + 1)) > 0) {
            switch (address.charAt(result)) {
                case ']':
                case ')':
                case '\"':
                    if (--depth == 0) {
                        if (result - start > 0) {
                            String token = StringUtil.trim(StringUtil.substring(address, start, result - start), MailAddressValidator.whitespaceChars);
                            if (!StringUtil.isNullOrEmpty(token)) {
                                group.addItem(new ResponseNode(0, token));
                            }
                        }
                        // The carriage-return check runs on the collected pieces before the node
                        // is stored.
                        checkNoCarriageReturn(group, type);
                        // Comments (type 3) are checked but not stored, so later stages never see
                        // them from this path.
                        if (type != 3) {
                            tokens.addItem(new ResponseNode(type, group));
                        }

                        return result + 1;
                    }

                    continue;
                case '(':
                    depth += 1;
                    continue;
                case '[':
                    String error = "\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.";
                    throw new FormatException(error);
                // Text before the backslash is saved first; result++ then steps over the escaped
                // character, so an escaped '"' inside quotes does not close the string.
                case '\\':
                    if (result - start > 0) {
                        String token = StringUtil.trim(StringUtil.substring(address, start, result - start), MailAddressValidator.whitespaceChars);
                        if (!StringUtil.isNullOrEmpty(token)) {
                            group.addItem(new ResponseNode(0, token));
                        }
                    }
                    if (result == address.length() - 1) {
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    }

                    group.addItem(new ResponseNode(1, StringUtil.concat(new Object[] { "\\", Character.valueOf(address.charAt(result + 1)) })));
                    start = result + 2;
                    result++;
                    break;
            }
        }

        String error = StringUtil.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { StringDecoder.charset(new byte[] {}), Character.valueOf(specialChars[0]) });
        throw new FormatException(error);
    }

    /**
     * Rebuilds the token list so that each '<...>' span becomes one angle-address node (type 4)
     * whose content has passed validateGroup. Text outside the brackets is kept as trimmed plain
     * nodes, and all other nodes pass through unchanged.
     */
    private static List<ResponseNode> extractAngleAddresses(IGenericList<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        // i scans tokens, j is the first token not yet copied to the output, k is the offset in
        // the current text token where unread text starts, and st is the offset of a pending '<'
        // or -1.
        int j = 0, i = 0, st = -1, k = 0;
        char[] specialChars = new char[] { '<', '>' };
        List<ResponseNode> components = new List<ResponseNode>();
        while (i < tokens.size()) {
            if (tokens.get_Item(i).getType() != 0) {
                i++;
                continue;
            }

            // Finds the next '<' or '>' at or after k; a '>' found first has no opener.
            if (k < tokens.get_Item(i).getText().length() && (st = StringUtil.indexOfAny(tokens.get_Item(i).getText(), specialChars, k)) >= 0) {
                if (tokens.get_Item(i).getText().charAt(st) == 62) {
                    throw new FormatException(StringUtil.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { StringDecoder.charset(new byte[] {}), Character.valueOf('>') }));
                }

                // Tokens skipped since the last copy go to the output unchanged, followed by the
                // text before '<'.
                for (; j < i; j++) {
                    components.addItem(tokens.get_Item(j));
                }
                if (st > k) {
                    String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), k, st - k), MailAddressValidator.whitespaceChars);
                    if (!StringUtil.isNullOrEmpty(token)) {
                        components.addItem(new ResponseNode(0, token));
                    }
                }
                // Setting k to st makes the closing search begin just after '<'.
                k = st;
                // look for the closing '>' of the angle address
                while (i < tokens.size()) {
                    if (tokens.get_Item(i).getType() != 0) {
                        ++i;
                        continue;
                    }

                    // A failed search sets k to -1, so the search in the next text token starts at
                    // offset 0.
                    if ((k = StringUtil.indexOfAny(tokens.get_Item(i).getText(), specialChars, k + 1)) >= 0) {
                        if (tokens.get_Item(i).getText().charAt(k) == 60) {
                            throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
                        }

                        List<ResponseNode> addr = new List<ResponseNode>();
                        // st now points just past '<'.
                        st += 1;
                        // When '<' was in an earlier token, the address is the tail of that token
                        // after '<', every token in between, and the head of token i before '>'.
                        // In the example above these are nothing, the quoted node and "@x.y".
                        if (i > j) {
                            if (st == 0) {
                                addr.addItem(tokens.get_Item(j));
                            } else if (st < tokens.get_Item(j).getText().length()) {
                                String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), st, tokens.get_Item(j).getText().length() - st), MailAddressValidator.whitespaceChars);
                                if (!StringUtil.isNullOrEmpty(token)) {
                                    addr.addItem(new ResponseNode(0, token));
                                }
                            }
                            j += 1;
                            for (; j < i; j++) {
                                addr.addItem(tokens.get_Item(j));
                            }
                            st = 0;
                        }

                        String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), st, k - st), MailAddressValidator.whitespaceChars);
                        if (!StringUtil.isNullOrEmpty(token)) {
                            addr.addItem(new ResponseNode(0, token));
                        }

                        // The bracket content is checked before it is folded into a single node.
                        validateGroup(addr);
                        components.addItem(new ResponseNode(4, addr));
                        // Scanning resumes after '>' in token i, and st = -1 records that no '<'
                        // is waiting for its closer.
                        k += 1;
                        st = -1;
                        break;
                    }

                    i++;
                }

                continue;
            }

            // With no brackets left in token i, its text after the last '>' becomes a plain node,
            // and the token counts as copied.
            if (k > 0 && k < tokens.get_Item(j).getText().length()) {
                String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), k, tokens.get_Item(i).getText().length() - k), MailAddressValidator.whitespaceChars);
                if (!StringUtil.isNullOrEmpty(token)) {
                    components.addItem(new ResponseNode(0, token));
                }
                j = i + 1;
                k = 0;
            }
            i++;
        }

        // A '<' still pending at a positive offset means the tokens ran out before its '>' was
        // found.
        if (st > 0) {
            throw new FormatException(StringUtil.format("{0} header contains unescaped unpaired character '{1}'.", new Object[] { StringDecoder.charset(new byte[] {}), Character.valueOf('>') }));
        }
        // Copies the tokens that come after the last bracket; i equals tokens.size() here.
        if (j < tokens.size()) {
            if (k > 0) {
                if (k < tokens.get_Item(j).getText().length()) {
                    String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), k + 1, tokens.get_Item(j).getText().length() - k - 1), MailAddressValidator.whitespaceChars);
                    if (!StringUtil.isNullOrEmpty(token)) {
                        components.addItem(new ResponseNode(0, token));
                    }
                }
                j += 1;
            }
            for (; j < i; j++) {
                components.addItem(tokens.get_Item(j));
            }
        }

        return components;
    }

    /**
     * Rejects a CR (code 13) in any plain text piece of an enclosed group; index is given the node
     * type by readEnclosed and is only printed in the message.
     */
    private static void checkNoCarriageReturn(IGenericEnumerable<ResponseNode> tokens, int index) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        for (ResponseNode resp : tokens) {
            if (resp.getType() == 0) {
                for (int z = 0; z < resp.getText().length(); z++) {
                    if (resp.getText().charAt(z) == 13) {
                        String error = StringUtil.format("{0} address is invalid: {1} can't contain CR char.", new Object[] { StringDecoder.charset(new byte[] {}), Integer.valueOf(index) });
                        throw new FormatException(error);
                    }
                }
            }
        }
    }

    private static void validateGroup(List<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        if (tokens.size() < 1) {
            return;
        }

        for (int i = 0; i < tokens.size(); i++) {
            if (tokens.get_Item(i).getType() == 0) {
                int result = StringUtil.indexOf(tokens.get_Item(i).getText(), ':', 0);
                // A ':' at offset 0 is not taken as the end of a route.
                if (result > 0) {
                    // route before ':', address after it
                    List<ResponseNode> route = new List<ResponseNode>();
                    for (int k = 0; k < i; k++) {
                        route.addItem(tokens.get_Item(k));
                    }

                    String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), 0, result), whitespaceChars);
                    if (!StringUtil.isNullOrEmpty(token)) {
                        route.addItem(new ResponseNode(0, token));
                    }

                    validateRoute(route);
                    List<ResponseNode> addr = new List<ResponseNode>();
                    // ++result steps past ':', so only the text after it starts the address.
                    if (++result < tokens.get_Item(i).getText().length()) {
                        token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), result), whitespaceChars);
                        if (!StringUtil.isNullOrEmpty(token)) {
                            addr.addItem(new ResponseNode(0, token));
                        }
                    }
                    while (++i < tokens.size()) {
                        addr.addItem(tokens.get_Item(i));
                    }
                    if (addr.size() < 1) {
                        ResponseNode invalidAddrResp = new ResponseNode(4, tokens);
                        String error = StringUtil.format("{0} address is invalid: a global address is expected after ':' character in {1}.", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString() });
                        throw new FormatException(error);
                    }
                    validateAddrSpec(addr);

                    return;
                }
            }
        }

        validateAddrSpec(tokens);
    }

    private static void validateRoute(List<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        if (tokens.size() < 1) {
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");
        }

        if (!(tokens.get_Item(0).getType() == 0 && tokens.get_Item(0).getText().charAt(0) == 64)) {
            ResponseNode invalidAddrResp = new ResponseNode(7, tokens);
            String error = StringUtil.format("{0} address contains invalid route \"{1}\": domain should start with '@' character.", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString() });
            throw new FormatException(error);
        }

        // k is the offset after the last '@', where the next domain starts; st starts at 1 so the
        // leading '@' is not counted as a separator.
        int j = 0, i = 0, k = 1, st = 1;
        List<ResponseNode> domain;
        while (i < tokens.size()) {
            if (tokens.get_Item(i).getType() != 0) {
                i++;
                continue;
            }

            if ((st = StringUtil.indexOf(tokens.get_Item(i).getText(), '@', st)) >= 0) {
                domain = new List<ResponseNode>();
                if (j < i) {
                    if (k > 0) {
                        if (k < tokens.get_Item(j).getText().length()) {
                            String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), k, tokens.get_Item(j).getText().length() - k), MailAddressValidator.whitespaceChars);
                            if (!StringUtil.isNullOrEmpty(token)) {
                                domain.addItem(new ResponseNode(0, token));
                            }
                        }
                        j += 1;
                    }
                    for (; j < i; j++)
                        domain.addItem(tokens.get_Item(j));
                    k = 0;
                }
                if (st > 0) {
                    String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), k, st - k), MailAddressValidator.whitespaceChars);
                    if (!StringUtil.isNullOrEmpty(token)) {
                        domain.addItem(new ResponseNode(0, token));
                    }
                }

                // Two '@' characters in a row, as in "@@x", leave nothing between them and are
                // rejected.
                if (domain.size() < 1) {
                    throw new FormatException("\"{0}\" address contains invalid route.");
                }
                validateDomain(domain);
                k = ++st;

                continue;
            }

            i++;
        }

        // The text after the last '@' is the final domain and must also be non-empty.
        domain = new List<ResponseNode>();
        if (k > 0) {
            if (k < tokens.get_Item(j).getText().length()) {
                String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), k, tokens.get_Item(j).getText().length() - k), MailAddressValidator.whitespaceChars);
                if (!StringUtil.isNullOrEmpty(token)) {
                    domain.addItem(new ResponseNode(0, token));
                }
            }
            j += 1;
        }
        for (; j < i; j++)
            domain.addItem(tokens.get_Item(j));

        if (domain.size() < 1) {
            throw new FormatException("\"{0}\" address contains invalid route.");
        }
        validateDomain(domain);
    }

    /**
     * Splits the address at the first '@' found in a plain token. Tokens and text before it form
     * the local part, and the rest of that token plus every later token form the domain. Both must
     * be non-empty, and each failure is rethrown with the whole address in its message.
     */
    private static void validateAddrSpec(List<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        if (tokens.size() < 1) {
            throw new FormatException("\"{0}\" address contains empty global address.");
        }

        ResponseNode invalidAddrResp = new ResponseNode(6, tokens);
        for (int i = 0; i < tokens.size(); i++) {
            if (tokens.get_Item(i).getType() == 0) {
                int result = StringUtil.indexOf(tokens.get_Item(i).getText(), '@', 0);

                if (result >= 0) {
                    // For `"j oe"@c.net` the '@' is at offset 0 of the second token, so the local
                    // part is only the quoted node.
                    List<ResponseNode> localPart = new List<ResponseNode>();
                    for (int j = 0; j < i; j++) {
                        localPart.addItem(tokens.get_Item(j));
                    }
                    if (result > 0) {
                        String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), 0, result), whitespaceChars);
                        if (!StringUtil.isNullOrEmpty(token)) {
                            localPart.addItem(new ResponseNode(0, token));
                        }
                    }
                    if (localPart.size() < 1) {
                        String error = StringUtil.format("{0} header contains invalid address \"{1}\": local-part is not specified", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString() });
                        throw new FormatException(error);
                    }
                    try {
                        validateLocalPart(localPart);
                    } catch (FormatException fe) {
                        String error = StringUtil.format("{0} header contains invalid address \"{1}\": {2}", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString(), fe.getMessage() });
                        throw new FormatException(error);
                    }

                    List<ResponseNode> domainPart = new List<ResponseNode>();
                    if (++result < tokens.get_Item(i).getText().length()) {
                        String token = StringUtil.substring(tokens.get_Item(i).getText(), result, tokens.get_Item(i).getText().length() - result);
                        if (!StringUtil.isNullOrEmpty(token)) {
                            domainPart.addItem(new ResponseNode(0, token));
                        }
                    }
                    while (++i < tokens.size()) {
                        domainPart.addItem(tokens.get_Item(i));
                    }
                    if (domainPart.size() < 1) {
                        String error = StringUtil.format("{0} header contains invalid address \"{1}\": domain is not specified", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString() });
                        throw new FormatException(error);
                    }
                    try {
                        validateDomain(domainPart);
                    } catch (FormatException fe) {
                        String error = StringUtil.format("{0} header contains invalid address \"{1}\": {2}", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString(), fe.getMessage() });
                        throw new FormatException(error);
                    }

                    return;
                }
            }
        }
        // No plain token contained '@', so the text is not an addr-spec.
        String error = StringUtil.format("{0} header contains invalid address \"{1}\": '@' character is missing.", new Object[] { StringDecoder.charset(new byte[] {}), invalidAddrResp.toString() });
        throw new FormatException(error);
    }

    /**
     * Splits the domain at each '.' in plain text into subdomains, each of which must be non-empty
     * and valid; "c.net" gives "c" and "net".
     */
    private static void validateDomain(IGenericList<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        int j = 0, i = 0, k = 0, st = -1;
        List<ResponseNode> subDomain;
        while (i < tokens.size()) {
            if (tokens.get_Item(i).getType() != 0) {
                i++;
                continue;
            }

            // The search resumes in the same token after the last dot found.
            if ((st = StringUtil.indexOf(tokens.get_Item(i).getText(), '.', st + 1)) >= 0) {
                subDomain = new List<ResponseNode>();
                if (j < i) {
                    if (k >= 0 && k < tokens.get_Item(j).getText().length()) {
                        String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), k, tokens.get_Item(j).getText().length() - k), whitespaceChars);
                        if (!StringUtil.isNullOrEmpty(token)) {
                            subDomain.addItem(new ResponseNode(0, token));
                        }
                    }
                    k = 0;
                    for (j += 1; j < i; j++) {
                        subDomain.addItem(tokens.get_Item(j));
                    }
                }
                if (st > 0) {
                    String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), k, st - k), whitespaceChars);
                    if (!StringUtil.isNullOrEmpty(token)) {
                        subDomain.addItem(new ResponseNode(0, token));
                    }
                }
                // An empty piece fails: in "c..net" the second dot is found at offset 2, the slice
                // from k = 2 is empty, and this throws; a leading dot fails the same way.
                if (subDomain.size() < 1) {
                    throw new FormatException("Subdomain is not specified.");
                }
                validateSubdomain(subDomain);

                // The next subdomain starts after the dot; when the dot ends the token, the scan
                // moves on with st reset, and the tail check on token j then finds nothing left at
                // offset k.
                k = st + 1;
                if (k == tokens.get_Item(i).getText().length()) {
                    st = -1;
                    i++;
                }
                continue;
            }

            i++;
        }

        // The text after the final dot, or the whole domain when it has no dots, is the last
        // subdomain.
        subDomain = new List<ResponseNode>();
        if (k > 0) {
            if (k < tokens.get_Item(j).getText().length()) {
                String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), k, tokens.get_Item(j).getText().length() - k), whitespaceChars);
                if (!StringUtil.isNullOrEmpty(token)) {
                    subDomain.addItem(new ResponseNode(0, token));
                }
            }
            j += 1;
        }
        for (; j < tokens.size(); j++) {
            subDomain.addItem(tokens.get_Item(j));
        }

        if (subDomain.size() < 1) {
            throw new FormatException("Subdomain is not specified.");
        }
        validateSubdomain(subDomain);
    }

    /**
     * A subdomain may be a single bracketed literal (type 5) on its own; anything else must
     * consist only of plain atoms.
     */
    private static void validateSubdomain(IGenericList<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        if (tokens.size() == 1 && tokens.get_Item(0).getType() == 5) {
            return;
        }

        validateAtoms(tokens);
    }

    /**
     * Splits the local part at '.' the same way validateDomain splits a domain, so "a.b" gives "a"
     * and "b", and sends each piece to validateQuotedLocal.
     */
    private static void validateLocalPart(IGenericList<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        int j = 0, i = 0, k = 0, st = -1;
        List<ResponseNode> part;
        while (i < tokens.size()) {
            if (tokens.get_Item(i).getType() != 0) {
                i++;
                continue;
            }

            if ((st = StringUtil.indexOf(tokens.get_Item(i).getText(), '.', st + 1)) >= 0) {
                part = new List<ResponseNode>();
                if (j < i) {
                    if (k >= 0 && k < tokens.get_Item(j).getText().length()) {
                        String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), k, tokens.get_Item(j).getText().length() - k), whitespaceChars);
                        if (!StringUtil.isNullOrEmpty(token)) {
                            part.addItem(new ResponseNode(0, token));
                        }
                    }
                    k = 0;
                    for (j++; j < i; j++) {
                        part.addItem(tokens.get_Item(j));
                    }
                }
                if (st > 0) {
                    String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(i).getText(), k, st - k), whitespaceChars);
                    if (!StringUtil.isNullOrEmpty(token)) {
                        part.addItem(new ResponseNode(0, token));
                    }
                }
                // An empty piece, as between two dots or before a leading dot, makes the local
                // part invalid.
                if (part.size() < 1) {
                    throw new FormatException("local-part is invalid.");
                }
                validateQuotedLocal(part);

                k = st + 1;
                if (k == tokens.get_Item(i).getText().length()) {
                    st = -1;
                    i++;
                }

                continue;
            }

            i++;
        }

        part = new List<ResponseNode>();
        if (k > 0) {
            if (k < tokens.get_Item(j).getText().length()) {
                String token = StringUtil.trim(StringUtil.substring(tokens.get_Item(j).getText(), k, tokens.get_Item(j).getText().length() - k), whitespaceChars);
                if (!StringUtil.isNullOrEmpty(token)) {
                    part.addItem(new ResponseNode(0, token));
                }
            }
            j++;
        }
        for (; j < tokens.size(); j++) {
            part.addItem(tokens.get_Item(j));
        }

        if (part.size() < 1) {
            throw new FormatException("local-part is invalid.");
        }
        validateQuotedLocal(part);
    }

    /**
     * A piece may be a single quoted string (type 2) on its own; anything else must consist only
     * of plain atoms.
     */
    private static void validateQuotedLocal(IGenericList<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        if (tokens.size() == 1 && tokens.get_Item(0).getType() == 2) {
            return;
        }

        validateAtoms(tokens);
    }

    /**
     * Any node that is not plain text fails here; `"a"b@x` gives the local piece quoted node plus
     * "b", which is rejected because of the quoted node.
     */
    private static void validateAtoms(IGenericEnumerable<ResponseNode> tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {}));
        }

        for (ResponseNode token : tokens) {
            if (token.getType() != 0) {
                String error = StringUtil.format("{0} character is found at inappropriate position.", new Object[] {  });
                throw new FormatException(error);
            }

            validateAtom(token.getText());
        }
    }

    /**
     * An empty atom passes. Any other atom fails on a character from forbiddenChars, a space, or a
     * control character below 32, such as a tab (9) or CR (13).
     */
    private static void validateAtom(String atom) {
        if (StringUtil.isNullOrEmpty(atom)) {
            return;
        }

        if (StringUtil.indexOfAny(atom, MailAddressValidator.forbiddenChars) >= 0) {
            String error = StringUtil.format("{0} character is found at inappropriate position.", new Object[]{  });
            throw new FormatException(error);
        }

        if (StringUtil.indexOf(atom, ' ') >= 0) {
            String error = StringUtil.format("{0} character is found at inappropriate position.", new Object[]{ StringDecoder.charset(new byte[] {}) });
            throw new FormatException(error);
        }

        for (int i = 0; i < atom.length(); i++) {
            if (atom.charAt(i) < 32) {
                String error = StringUtil.format("{0} character is found at inappropriate position.", new Object[]{  });
                throw new FormatException(error);
            }
        }
    }
}
