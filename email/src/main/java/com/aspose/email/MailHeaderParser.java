/*
 * Reads and writes the pieces of mail header text: list separators, whitespace and parenthesised
 * comments, quoted strings, atoms, dot-atoms, domain literals, tokens, mailbox addresses and
 * dates. The readers share a cursor, passed as a one-element int array, which each call moves past
 * what it consumed, so callers chain them in order over one string. Many readers also take an
 * optional StringBuilderWriter: given one, they append to it and return null; without one, they
 * fill a fresh builder and return its text. parseMailboxAddress drives address parsing by skipping
 * comments, reading a phrase and then dispatching on the next character to the addr-spec and
 * domain-part readers. The formatting methods quote strings, local parts and domain literals and
 * render dates with a numeric offset, and isValidUtf8Char decides which non-ASCII characters are
 * accepted throughout.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.CharUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.TimeZoneUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;

/**
 * Parses and formats mail header elements such as phrases, addresses and dates.
 */
class MailHeaderParser {
    /**
     * Character class flags, indexed by character code.
     */
    private static final byte[] emptyBytes = {};

    /**
     * Indexed directly by a DateTime month (1 to 12) in formatDate, so slot 0 exists only to line
     * the months up and is never read.
     */
    private static final String[] monthNames =
            {null, "", "", "", "", "", "", "",
                    "", "", "", "", "",};

    /**
     * Seven entries, each compared case-insensitively against the next three characters of the
     * text in matchDayName.
     */
    private static final String[] dayNames = {"", "", "", "", "",
            "", "",};

    /**
     * Comma and semicolon both separate entries in an address list, and any other character
     * returns false.
     */
    static boolean isListSeparator(char ch) {
        switch (ch) {
            case ',':
            case ';':
                return true;
        }

        return false;
    }

    /**
     * Advances the cursor by exactly one, and only when it sits on a separator; at the end of the
     * text or on any other character the cursor is left unchanged and false is returned.
     */
    static boolean skipListSeparator(String text, int[] offset) {

        if (offset[0] < text.length()) {
            switch (text.charAt(offset[0])) {
                case ',':
                case ';':
                    offset[0]++;
                    return true;
            }
        }

        return false;
    }

    /**
     * Runs in the mode that lets non-ASCII characters through when isValidUtf8Char accepts them.
     */
    static boolean hasNextSignificant(String text, int[] offset) {
        return findNextSignificant(text, offset, true);
    }

    /**
     * Skips spaces, tabs and parenthesised comments, which may nest, and stops on the first other
     * character outside every comment, returning true with the cursor on it, or false with the
     * cursor at the text length. The flag only changes non-ASCII handling: false rejects every
     * character above 0x7f, true rejects only those isValidUtf8Char refuses. Example: for "
     * (a(b)c) x" the depth goes 1, 2, 1, 0 and the scan stops on 'x'.
     */
    static boolean findNextSignificant(String text, int[] offset, boolean recursive) {
        int comment = 0;
        while (offset[0] < text.length()) {
            if (text.charAt(offset[0]) > 0x7f) {
                if (recursive == false) {
                    throw new FormatException(
                            "An invalid character was found in the mail header.");
                } else {
                    if (!isValidUtf8Char(text.charAt(offset[0]))) {
                        throw new FormatException(
                                "An invalid character was found in the mail header.");
                    }
                }
            }

            // Inside a comment a backslash makes the cursor jump ahead without inspecting the
            // characters it passes, so an escaped parenthesis does not change the depth.
            if (text.charAt(offset[0]) == '\\' && comment > 0) {
                offset[0] += 2;
            } else {
                switch (text.charAt(offset[0])) {
                    case '(':
                        comment++;
                        break;
                    case ')':
                        comment--;
                        break;
                    default:
                        // At depth 0 the first character that is neither a space nor a tab ends
                        // the search; inside a comment every character is skipped.
                        if ((text.charAt(offset[0]) != ' ' && text.charAt(offset[0]) != '\t') && comment == 0) {
                            return true;
                        }
                        break;
                }
            }

            // A closing parenthesis with no opener drives the depth below zero and is rejected at
            // once.
            if (comment < 0) {
                throw new FormatException("An invalid character was found in the mail header.");
            }

            offset[0]++;
        }

        return false;
    }

    /**
     * Skips only spaces and tabs, not comments or CR/LF. Returns true when stopped on another
     * character, and false only when the text runs out, so zero spaces still counts as success.
     */
    static boolean skipWhitespace(String text, int[] offset) {
        while (offset[0] < text.length()) {
            if (!(text.charAt(offset[0]) == ' ' || text.charAt(offset[0]) == '\t')) {
                return true;
            }

            offset[0]++;
        }

        return false;
    }

    /**
     * Every character must be at most 0x80 and carry the header-name flag. An empty name also
     * throws, because the counter stays at 0.
     */
    static void validateHeaderName(String data) {
        int i = 0;
        while (i < data.length()) {
            if (data.charAt(i) > 0x80 || !isHeaderNameChar(data.charAt(i))) {
                throw new FormatException(
                        "An invalid character was found in header name.");
            }

            i++;
        }

        if (i == 0) {
            throw new FormatException(
                    "An invalid character was found in header name.");
        }
    }

    /**
     * Copies a quoted string verbatim, including both quotes and any backslashes, and stops just
     * after the first quote not preceded by a backslash. The cursor must already be inside the
     * text. Running off the end without a closing quote throws.
     */
    static String readQuotedString(String text, int[] offset,
                                   StringBuilderWriter builder) {
        int start = offset[0];
        boolean returnWriter = true;
        if (builder == null) {
            builder = new StringBuilderWriter();
            returnWriter = false;
        }

        // The opening quote is appended and stepped over first; otherwise the loop would see it
        // and, for a quote past index 0, treat it as the closing one.
        if (text.charAt(offset[0]) == '"') {
            builder.append(text, start, ++offset[0] - start);
            start = offset[0];
        }

        while (offset[0] < text.length()) {
            if (text.charAt(offset[0]) == '"') {
                // A quote right after a backslash is kept as part of the content and scanning
                // continues.
                if (offset[0] > 0 && text.charAt(offset[0] - 1) != '\\') {
                    builder.append(text, start, ++offset[0] - start);
                    return (returnWriter) ? null : builder.toString();
                }
            } else if (text.charAt(offset[0]) == '\r' && offset[0] + 2 < text.length() &&
                    (text.charAt(offset[0] + 1) == '\n' && text.charAt(offset[0] + 2) == ' ')) {
                // A CRLF-space fold lying between '=' characters makes the cursor jump past it
                // without inspection; the folded characters are still copied, because the final
                // append covers the whole span from start.
                if ((offset[0] == 0 || text.charAt(offset[0] - 1) == '=') &&
                        (offset[0] == text.length() - 1 || text.charAt(offset[0] + 3) == '=')) {
                    offset[0] += 3;
                }
            }

            offset[0]++;
        }

        throw new FormatException("The mail header is malformed.");
    }

    /**
     * Copies text up to the character before '<', or to the end, dropping backslashes, and leaves
     * the cursor on '<'. Example: "Joe Bloggs <j@x>" stops at index 10, a space followed by '<',
     * so the builder receives "Joe Bloggs" and the cursor ends at 11. A run with no '<' before the
     * end throws.
     */
    static String readPhraseUntilAngle(String text,
                                       int[] offset, StringBuilderWriter builder) {
        int start = offset[0];
        boolean returnWriter = true;

        if (builder == null) {
            builder = new StringBuilderWriter();
            returnWriter = false;
        }

        while (offset[0] < text.length()) {
            // Text before the backslash is flushed and start is moved onto the escaped character;
            // the loop increment then steps over that character so it cannot end the phrase.
            if (text.charAt(offset[0]) == '\\') {
                builder.append(text, start, offset[0] - start);
                start = ++offset[0];
            } else if (text.charAt(offset[0]) == '\r' && offset[0] + 2 < text.length() &&
                    (text.charAt(offset[0] + 1) == '\n' && text.charAt(offset[0] + 2) == ' ') &&
                    (offset[0] == 0 || text.charAt(offset[0] - 1) == '=') &&
                    (offset[0] == text.length() - 1 || text.charAt(offset[0] + 3) == '=')) {
                offset[0] += 3;
            } else if (text.length() == offset[0] + 1 || text.charAt(offset[0] + 1) == '<') {
                // A space directly before '<', or a space as the final character, is not copied;
                // any other final character is.
                if (text.charAt(offset[0]) != ' ') {
                    builder.append(text, start, offset[0] + 1 - start);
                } else {
                    builder.append(text, start, offset[0] - start);
                }

                offset[0]++;
                return (returnWriter) ? null : builder.toString();
            }

            offset[0]++;
        }

        throw new FormatException("The mail header is malformed.");
    }

    /**
     * Will accept UTF8 chars if allowed.
     */
    private static boolean isAtomChar(int ch) {
        // When StaticState.enabled is false, every character above 0x7f counts as an atom
        // character. Otherwise a character passes if isValidUtf8Char accepts it or its table entry
        // has bit 1 set.
        if (!StaticState.enabled && ch > 0x7f) return true;
        else if (isValidUtf8Char((char) ch)) return true;
        else return (emptyBytes[ch] & 1) == 1;
    }

    /**
     * Will accept UTF8 chars.
     */
    private static boolean isQuotedChar(int ch) {
        // A non-ASCII character that isValidUtf8Char accepts passes; any other character passes
        // only if its table entry has bit 4 set.
        if (isValidUtf8Char((char) ch)) return true;
        else return (emptyBytes[ch] & 4) == 4;
    }

    private static boolean isDomainLiteralChar(int ch) {
        // Bit 16 of the table entry marks characters allowed inside brackets without escaping.
        return (emptyBytes[ch] & 16) == 16;
    }

    private static boolean isHeaderNameChar(int ch) {
        // Bit 32 marks characters allowed in a header field name.
        return (emptyBytes[ch] & 32) == 32;
    }

    /**
     * Will accept UTF8 chars if allowed.
     */
    private static boolean isTokenChar(int ch) {
        // Works like isAtomChar, but tests bit 64 and never consults isValidUtf8Char, so with
        // StaticState.enabled true every character above 0x7f falls through to the table.
        if (!StaticState.enabled && ch > 0x7f) return true;
        else return (emptyBytes[ch] & 64) == 64;
    }

    /**
     * Reads a display phrase of quoted strings and words into the builder and stops at the first
     * significant character that is not an atom character. For each word it looks for '<' before
     * the next comma: if one is found, readPhraseUntilAngle copies everything up to it; if not,
     * readAtom takes a single word. Words after the first are joined with one space. Throws when
     * nothing past the leading whitespace is consumed.
     */
    static String readPhrase(String text, int[] offset,
                             StringBuilderWriter builder) {
        boolean returnWriter = true;

        if (builder == null) {
            builder = new StringBuilderWriter();
            returnWriter = false;
        }

        boolean hasPhrase = false;
        // Moves to the first significant character before recording startOffset, so whitespace and
        // comments alone do not count as progress.
        hasNextSignificant(text, offset);
        int startOffset = offset[0];
        while (hasNextSignificant(text, offset)) {
            if (text.charAt(offset[0]) == '"') {
                readQuotedString(text, offset, builder);
                continue;
            } else if (!isAtomChar(text.charAt(offset[0]))) {
                break;
            }

            if (hasPhrase) {
                builder.append(' ');
            }

            // The search for '<' is limited to the text before the next comma, or, with no comma,
            // to length minus offset minus one characters. Example: "Ann <a@b>" at offset 0 has no
            // comma, so 8 characters are searched and '<' is found at 4, which sends the text to
            // readPhraseUntilAngle.
            int index = StringArrayUtil.indexOf(text, ',', offset[0]);
            int length = (index == -1) ? text.length() - (offset[0] + 1) : index - offset[0];
            index = StringArrayUtil.indexOf(text, '<', offset[0], length);
            if (index == -1) {
                readAtom(text, offset, builder); // Read up to the next list separator.
            } else {
                readPhraseUntilAngle(text, offset, builder);
            }

            hasPhrase = true;
        }

        // No progress means the first significant character could not start a phrase.
        if (startOffset == offset[0]) {
            throw new FormatException(
                    "An invalid character was found in the mail header.");
        }

        return (returnWriter) ? null : builder.toString();
    }

    /**
     * Consumes a run of atom characters; characters above 0x80 must pass isValidUtf8Char. An empty
     * run throws. Unlike the other readers it never creates a builder: with one it appends and
     * returns null, and without one it returns the token.
     */
    static String readAtom(String text, int[] offset,
                           StringBuilderWriter builder) {
        int start = offset[0];
        while (offset[0] < text.length()) {
            if (text.charAt(offset[0]) > 0x80) {
                // Provision for UTF8 support
                if (!isValidUtf8Char(text.charAt(offset[0])))
                    throw new FormatException(
                            "An invalid character was found in the mail header.");
            }

            if (!isAtomChar(text.charAt(offset[0]))) {
                if (offset[0] == start) {
                    throw new FormatException(
                            "An invalid character was found in the mail header.");
                }

                String token = StringArrayUtil.substring(text, start, offset[0] - start);
                if (builder != null) {
                    builder.append(token);
                    return null;
                } else {
                    return token;
                }
            }

            offset[0]++;
        }

        if (offset[0] == start) {
            throw new FormatException(
                    "An invalid character was found in the mail header.");
        }

        // A run that starts at index 0 and reaches the end is the whole string, so no substring is
        // taken.
        String token = (start == 0) ? text : StringArrayUtil.substring(text, start);
        if (builder != null) {
            builder.append(token);
            return null;
        } else {
            return token;
        }
    }

    /**
     * Reads atoms joined by dots, copying each dot and then requiring another atom. readAtom
     * throws on the empty atom in "a." or "a..b". A leading dot is allowed, because the first atom
     * is skipped when the cursor is on '.'. Example: "john.doe@x" appends "john", ".", "doe" and
     * stops on '@'.
     */
    static String readDotAtom(String text, int[] offset,
                              StringBuilderWriter builder) {
        boolean returnWriter = true;

        if (builder == null) {
            returnWriter = false;
            builder = new StringBuilderWriter();
        }

        if (text.charAt(offset[0]) != '.') {
            readAtom(text, offset, builder);
        }

        while (offset[0] < text.length() && text.charAt(offset[0]) == '.') {
            builder.append(text.charAt(offset[0]++));
            readAtom(text, offset, builder);
        }

        return (returnWriter) ? null : builder.toString();
    }

    /**
     * The cursor must be on '['. Neither bracket is copied, and backslashes are dropped as in
     * readPhraseUntilAngle. Every other character must be at most 0x80 and carry the
     * domain-literal flag. The cursor ends just after ']', and a missing ']' throws.
     */
    static String readDomainLiteral(String text, int[] offset,
                                    StringBuilderWriter builder) {
        int start = ++offset[0];
        boolean returnWriter = true;

        if (builder == null) {
            builder = new StringBuilderWriter();
            returnWriter = false;
        }

        while (offset[0] < text.length()) {
            if (text.charAt(offset[0]) == '\\') {
                builder.append(text, start, offset[0] - start);
                start = ++offset[0];
            } else if (text.charAt(offset[0]) == ']') {
                builder.append(text, start, offset[0] - start);
                offset[0]++;
                return (returnWriter) ? null : builder.toString();
            } else {
                if (text.charAt(offset[0]) > 0x80 ||
                        !isDomainLiteralChar(text.charAt(offset[0])))
                    throw new FormatException(
                            "An invalid character was found in the mail header.");
            }

            offset[0]++;
        }

        throw new FormatException("The mail header is malformed.");
    }

    /**
     * Returns null when only whitespace or comments remain. It checks non-strictly, so any
     * non-ASCII character before the token throws. The builder argument is not used.
     */
    static String readOptionalToken(String text, int[] offset,
                                    StringBuilderWriter builder) {
        if (!findNextSignificant(text, offset, false)) {
            return null;
        }

        return readToken(text, offset, null);
    }

    /**
     * Stops at the first non-token character, and an empty token throws. When StaticState.enabled
     * is true, characters above 0x80 throw before the token test. The builder argument is not
     * used.
     */
    static String readToken(String text, int[] offset,
                            StringBuilderWriter builder) {
        int start = offset[0];

        while (offset[0] < text.length()) {
            if (StaticState.enabled && text.charAt(offset[0]) > 0x80) {
                throw new FormatException(
                        "An invalid character was found in the mail header.");
            }

            if (!isTokenChar(text.charAt(offset[0]))) {
                break;
            }

            offset[0]++;
        }

        if (start == offset[0]) {
            throw new FormatException(
                    "An invalid character was found in the mail header.");
        }

        return StringArrayUtil.substring(text, start, offset[0] - start);
    }

    static String parseAddrSpec(String text, int[] offset,
                                StringBuilderWriter builder, boolean strictMode) {
        if (text.length() <= offset[0]) {
            return StringArrayUtil.EMPTY;
        }

        // start marks where lenient recovery copies from, and it skips a '<' still under the
        // cursor.
        int start = (text.charAt(offset[0]) == '<') ? offset[0] + 1 : offset[0];
        try {
            if (offset[0] >= text.length()) {
                throw new FormatException(
                        "The specified string is not in the form required for an e-mail address.");
            }

            hasNextSignificant(text, offset);

            if (text.charAt(offset[0]) == '"') {
                readQuotedString(text, offset, builder);
            } else {
                readDotAtom(text, offset, builder);
            }

            hasNextSignificant(text, offset);
            if (offset[0] >= text.length() || text.charAt(offset[0]) != '@')
                throw new FormatException(
                        "The specified string is not in the form required for an e-mail address.");

            offset[0]++;
            hasNextSignificant(text, offset);

            String domain = readDomainPart(text, offset, builder);
            // The post-increment consumes '>' when it matches.
            if (!hasNextSignificant(text, offset) || text.charAt(offset[0]++) != '>')
                throw new FormatException(
                        "The specified string is not in the form required for an e-mail address.");

            return domain;
        } catch (RuntimeException e) {
            if (strictMode) throw e;

            // Recovery example: "<bad>x" with the cursor at 1 gives start 1, '>' at 4 and cursor
            // 5, so the result is the 3 characters "bad". With no '>', indexOf gives -1 and a
            // positive start makes the cursor jump to the end.
            offset[0] = StringArrayUtil.indexOf(text, '>', start) + 1;
            if (offset[0] < start) {
                offset[0] = text.length();
            }

            return StringArrayUtil.substring(text, start, offset[0] - start - 1);
        }
    }

    /**
     * Writes '@' and the domain, either a bracketed literal or a dot-atom, into the caller's
     * builder, which must not be null, and returns the builder's whole text. When it already holds
     * the local part, the result is the full address. The cursor should be just past '@'. If only
     * whitespace or comments follow, nothing is added after '@'.
     */
    static String readDomainPart(String text, int[] offset,
                                 StringBuilderWriter builder) {
        if (offset[0] >= text.length()) {
            throw new FormatException(
                    "The specified string is not in the form required for an e-mail address.");
        }

        builder.append('@');
        hasNextSignificant(text, offset);
        if (text.length() != offset[0]) {
            if (text.charAt(offset[0]) == '[') {
                readDomainLiteral(text, offset, builder);
            } else {
                readDotAtom(text, offset, builder);
            }

            hasNextSignificant(text, offset);
        }

        return builder.toString();
    }

    /**
     * Strict form: any malformed address throws instead of falling back to a display name.
     */
    static String parseMailbox(String data, int[] offset, String[] displayName) {
        return parseMailboxAddress(data, offset, displayName, true);
    }

    /**
     * Returns the address and passes the display name back through displayName[0]. In lenient
     * mode, input that does not form an address returns an empty address with the phrase as the
     * display name, but ':' always throws.
     */
    static String parseMailboxAddress(String data, int[] offset,
                                      String[] displayName, boolean strictMode) {
        // Reset first so every return path leaves a defined display name.
        displayName[0] = StringArrayUtil.EMPTY;
        String address = StringArrayUtil.EMPTY;

        StringBuilderWriter builder = new StringBuilderWriter();
        hasNextSignificant(data, offset);

        if (offset[0] >= data.length()) {
            throw new FormatException(
                    "The specified string is not in the form required for an e-mail address.");
        }

        // A bare angle address has no display name.
        if (data.charAt(offset[0]) == '<') {
            offset[0]++;
            return parseAddrSpec(data, offset, builder, strictMode);
        }
        // The phrase may be a display name or the start of a bare address; the character it
        // stopped on decides which.
        readPhrase(data, offset, builder);

        if (offset[0] >= data.length()) {
            if (strictMode) {
                throw new FormatException(
                        "The specified string is not in the form required for an e-mail address.");
            } else {
                // We reached the end.
                displayName[0] = StringArrayUtil.trim(builder.toString(), new char[]{});
                return StringArrayUtil.EMPTY;
            }
        }

        // The character that ended the phrase picks the form: a dotted local part, a bare
        // "local@domain", a display name followed by an angle address, text after a quote, or
        // group syntax.
        switch (data.charAt(offset[0])) {
            // The builder already holds the start of a dotted local part, and readDotAtom
            // continues it before '@' or '<' is expected.
            case '.':
                readDotAtom(data, offset, builder);
                hasNextSignificant(data, offset);
                if (offset[0] >= data.length()) {
                    throw new FormatException(
                            "The specified string is not in the form required for an e-mail address.");
                }

                switch (data.charAt(offset[0])) {
                    case '@':
                        offset[0]++;
                        address = readDomainPart(data, offset, builder);
                        break;
                    case '<':
                        // The dotted text was display text; the builder is replaced so the address
                        // does not include it.
                        displayName[0] = StringArrayUtil.trim(builder.toString(), new char[]{});
                        builder = new StringBuilderWriter();
                        offset[0]++;
                        address = parseAddrSpec(data, offset, builder,
                                strictMode);
                        break;
                    default:
                        if (strictMode) {
                            throw new FormatException(
                                    "The specified string is not in the form required for an e-mail address.");
                        } else {
                            displayName[0] = StringArrayUtil.trim(builder.toString(), new char[]{});
                            address = StringArrayUtil.EMPTY;
                        }
                        break;
                }

                break;
            case '@':
                offset[0]++;
                address = readDomainPart(data, offset, builder);
                break;
            case '<':
                // The phrase becomes the display name, and a fresh builder keeps it out of the
                // address.
                displayName[0] = StringArrayUtil.trim(builder.toString(),
                        new char[]{});
                displayName[0] = StringArrayUtil.trimEnd(displayName[0],
                        new char[]{});

                // Only a trailing double quote is cut off; any leading one stays.
                if (StringArrayUtil.endsWith(displayName[0], "\"")) {
                    displayName[0] = StringArrayUtil.substring(displayName[0], 0, displayName[0].length() - 1);
                }

                builder = new StringBuilderWriter();
                offset[0]++;
                address = parseAddrSpec(data, offset, builder, strictMode);
                break;
            // The phrase stopped on a quote, which is skipped; then either an angle address or a
            // domain part follows.
            case '"':
                offset[0]++;
                if (offset[0] >= data.length()) {
                    throw new FormatException(
                            "The specified string is not in the form required for an e-mail address.");
                }

                hasNextSignificant(data, offset);
                if (offset[0] >= data.length()) {
                    throw new FormatException(
                            "The specified string is not in the form required for an e-mail address.");
                }

                if (data.charAt(offset[0]) == '<') {
                    offset[0]++;
                    address = parseAddrSpec(data, offset, builder, strictMode);
                } else {
                    address = readDomainPart(data, offset, builder);
                }

                break;
            // Group syntax ("name: list;") is rejected in both modes.
            case ':':
                throw new FormatException(
                        "The specified e-mail address is currently not supported.");
            default:
                if (strictMode) {
                    throw new FormatException(
                            "The specified string is not in the form required for an e-mail address.");
                } else {
                    displayName[0] = StringArrayUtil.trim(builder.toString(), new char[]{});
                    address = StringArrayUtil.EMPTY;
                }
                break;
        }

        // Trailing whitespace and comments are fine. A later '<' means what was read was display
        // text, so the angle address replaces it and is parsed strictly whatever the mode. Any
        // other character except a list separator throws, and the separator is left for the
        // caller.
        if (offset[0] < data.length()) {
            if (!hasNextSignificant(data, offset)) {
                return address;
            }

            if (data.charAt(offset[0]) == '<') {
                displayName[0] = StringArrayUtil.trim(builder.toString(), new char[]{});
                offset[0]++;
                address = parseAddrSpec(data, offset, new StringBuilderWriter(),
                        true);
            } else if (offset[0] < data.length() && !isListSeparator(data.charAt(offset[0]))) {
                throw new FormatException(
                        "The specified string is not in the form required for an e-mail address.");
            }
        }

        return address;
    }

    /**
     * Wraps parseMailboxAddress and builds a MailAddress from the returned address and display
     * name.
     */
    static MailAddress parseMailAddress(String data, int[] offset, boolean strictMode) {
        String[] disPlayName = new String[]{null};
        String address = parseMailboxAddress(data, offset, disPlayName, strictMode);
        String displayName = disPlayName[0];
        return new MailAddress(address, displayName, 0);
    }

    /**
     * Expects an optional day name plus comma, the day, the month name, the year, H:MM with
     * optional seconds, and then a '+' or '-'. Only the sign is consumed; the zone digits are
     * neither read nor applied, and the wall-clock fields are returned as Utc. Example: the fields
     * 1, Jul, 2003, 10:52:37, +0200 give 1 July 2003 10:52:37 Utc, with the cursor left on "0200".
     */
    static DateTime parseDate(String text, int[] offset) {
        if (!findNextSignificant(text, offset, false)) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        if (matchDayName(text, offset)) {
            if (offset[0] >= text.length() || text.charAt(offset[0]) != ',') {
                throw new FormatException(
                        "The date is in an invalid format.");
            }

            offset[0]++;
        }

        if (!skipWhitespace(text, offset)) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        // Takes at most two digits, so "01" and "1" both give day 1.
        int day = readDigits(text, offset, 2);
        if (offset[0] >= text.length() || !(text.charAt(offset[0]) == ' ' || text.charAt(offset[0]) == '\t')) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        if (!skipWhitespace(text, offset)) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }
        int month = parseMonth(text, offset);
        if (offset[0] >= text.length() || !(text.charAt(offset[0]) == ' ' || text.charAt(offset[0]) == '\t')) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        if (!skipWhitespace(text, offset)) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }
        // Takes up to four digits with no century mapping, so a year written as 97 stays 97.
        int year = readDigits(text, offset, 4);
        if (offset[0] >= text.length() || !(text.charAt(offset[0]) == ' ' || text.charAt(offset[0]) == '\t')) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        if (!skipWhitespace(text, offset)) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }
        int hour = readDigits(text, offset, 2);
        // Hours and minutes must be separated by a colon; seconds default to 0 when absent.
        if (offset[0] >= text.length() || text.charAt(offset[0]) != ':') {
            throw new FormatException(
                    "An invalid character was found in the mail header.");
        }

        offset[0]++;
        int minute = readDigits(text, offset, 2);
        int second = 0;

        if (offset[0] < text.length() && text.charAt(offset[0]) == ':') {
            offset[0]++;
            second = readDigits(text, offset, 2);
        }

        if (!skipWhitespace(text, offset)) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        if (offset[0] >= text.length() || !(text.charAt(offset[0]) == '-' || text.charAt(offset[0]) == '+')) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        // The cursor is left on the zone digits for the caller.
        offset[0]++;

        return new DateTime(year, month, day, hour, minute, second, DateTimeKind.Utc);
    }

    /**
     * Converts to UTC unless the value is already Utc, adds gmtOffset and writes "D Mon YYYY
     * HH:MM:SS" followed by the zone. A sum of ticks below zero falls back to DateTime.MinValue
     * instead of overflowing. With no builder the text is returned.
     */
    static String formatDate(DateTime date, TimeSpan gmtOffset, StringBuilderWriter builder) {
        DateTime value = (date.getKind() == DateTimeKind.Utc)
                ? date : date.toUniversalTime().Clone();
        DateTime localTime = (((value.getTicks() + gmtOffset.getTicks()) < 0L))
                ? DateTime.MinValue : DateTime.op_Addition(value, gmtOffset).Clone();

        boolean returnWriter = true;
        if (builder == null) {
            returnWriter = false;
            builder = new StringBuilderWriter();
        }

        // The day and year are written with no padding; only the time fields are padded below.
        builder.appendInt(localTime.getDay());
        builder.append(' ');
        builder.append(monthNames[localTime.getMonth()]);
        builder.append(' ');
        builder.appendInt(localTime.getYear());
        builder.append(' ');

        // Values 0 to 9 get a leading zero, so 7 becomes "07".
        if (localTime.getHour() <= 9) {
            builder.append('0');
        }

        builder.appendInt(localTime.getHour());
        builder.append(':');
        if (localTime.getMinute() <= 9) {
            builder.append('0');
        }

        builder.appendInt(localTime.getMinute());
        builder.append(':');
        if (localTime.getSecond() <= 9) {
            builder.append('0');
        }

        builder.appendInt(localTime.getSecond());

        // The zone comes from the offset's text: it is split on ':' and the first two parts are
        // joined. If that text is "02:00:00", the output is " +0200"; text starting with '-' keeps
        // its own sign and gets a plain space before it.
        String gmtOffsetString = gmtOffset.toString();
        builder.append(gmtOffsetString.charAt(0) != '-' ? " +" : " ");
        String[] offsetParts = StringArrayUtil.split(gmtOffsetString, ':');
        builder.append(offsetParts[0]);
        builder.append(offsetParts[1]);

        return (returnWriter) ? null : builder.toString();
    }

    static String formatLocalDate(DateTime date,
                                  StringBuilderWriter builder) {
        // Uses the JVM default time zone's offset at the given date, so daylight-saving rules for
        // that date apply.
        return formatDate(date.Clone(), TimeZoneUtil.getUtcOffset(TimeZone.getDefault(), date.Clone()).Clone(), builder);
    }

    /**
     * First scans for a run of token characters without spaces, throwing on any character above
     * 0x80. If the whole text qualifies, it is not escaped: without a builder it is returned
     * unquoted (or as "" when empty), and with a builder it is appended in quotes. Otherwise the
     * text is quoted and a backslash is put before each non-quoted character. Example: "ab"
     * followed by such a character becomes quote, a, b, backslash, character, quote.
     */
    static String quoteString(String text, StringBuilderWriter builder) {
        int offset = 0;
        int i = 0;
        while (i < text.length()) {
            if (text.charAt(i) > 0x80) {
                throw new FormatException(
                        "An invalid character was found in the mail header.");
            }

            if (!isTokenChar(text.charAt(i)) || text.charAt(i) == ' ') {
                break;
            }

            i++;
        }

        if (i == text.length()) {
            if (text.length() == 0) {
                if (builder != null) {
                    builder.append("\"\"");
                } else {
                    return "\"\"";
                }
            }

            if (builder != null) {
                if (!StringArrayUtil.equals(text, StringArrayUtil.EMPTY)) {
                    builder.append(StringArrayUtil.format("\"{0}\"", new Object[]{text}));
                } else {
                    builder.append(text);
                }

                return null;
            }

            return text;
        }

        boolean returnWriter = true;
        if (builder == null) {
            returnWriter = false;
            builder = new StringBuilderWriter();
        }

        // Copying resumes from offset 0, so characters the first scan passed are emitted by the
        // first append below.
        builder.append('"');

        while (i < text.length()) {
            if (text.charAt(i) > 0x80) {
                // Provision for UTF8 support
                if (!isValidUtf8Char(text.charAt(i))) {
                    throw new FormatException(
                            "An invalid character was found in the mail header.");
                }
            }

            if (!isQuotedChar(text.charAt(i))) {
                if (text.charAt(i) == '\r' && i + 2 < text.length() &&
                        (text.charAt(i + 1) == '\n' && text.charAt(i + 2) == ' ') &&
                        (i == 0 || text.charAt(i - 1) == '=') && (i == text.length() - 1 || text.charAt(i + 3) == '=')) {
                    // offset is not advanced, so a fold between '=' characters is copied through
                    // unchanged by a later append.
                    i += 3;
                } else {
                    builder.append(text, offset, i - offset);
                    builder.append('\\');
                    offset = i;
                }
            }

            i++;
        }

        builder.append(text, offset, i - offset);
        builder.append('"');
        return (returnWriter) ? null : builder.toString();
    }

    /**
     * Returns the text unchanged when every character is a dot or an atom character and none is a
     * space. Otherwise the whole text is quoted, with a backslash before each non-quoted
     * character. Once quoting starts, any character above 0x80 throws, even one the UTF-8 check
     * accepted.
     */
    static String quoteLocalPart(String text, StringBuilderWriter builder) {
        int offset = 0;

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0x80) {
                // Provision for UTF8 support
                if (!isValidUtf8Char(text.charAt(i))) {
                    throw new FormatException(
                            "An invalid character was found in the mail header.");
                }
            }

            if ((text.charAt(i) != '.' && !isAtomChar(text.charAt(i))) ||
                    text.charAt(i) == ' ') {
                boolean returnWriter = true;
                if (builder == null) {
                    returnWriter = false;
                    builder = new StringBuilderWriter();
                }

                builder.append('"');
                while (i < text.length()) {
                    if (text.charAt(i) > 0x80) {
                        throw new FormatException(
                                "An invalid character was found in the mail header.");
                    }

                    if (!isQuotedChar(text.charAt(i))) {
                        builder.append(text, offset, i - offset);
                        builder.append('\\');
                        offset = i;
                    }

                    i++;
                }

                builder.append(text, offset, i - offset);
                builder.append('"');
                return (returnWriter) ? null : builder.toString();
            }
        }

        if (builder != null) {
            builder.append(text);
            return null;
        } else {
            return text;
        }
    }

    /**
     * Same approach as quoteLocalPart, but the fallback wraps the text in brackets and escapes
     * characters that lack the domain-literal flag. A plain dotted domain is returned as is.
     */
    static String quoteDomainLiteral(String text,
                                     StringBuilderWriter builder) {
        int offset = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0x80) {
                // Provision for UTF8 support
                if (!isValidUtf8Char(text.charAt(i))) {
                    throw new FormatException(
                            "An invalid character was found in the mail header.");
                }
            }

            if (text.charAt(i) != '.' && !isAtomChar(text.charAt(i))) {
                boolean returnWriter = true;
                if (builder == null) {
                    returnWriter = false;
                    builder = new StringBuilderWriter();
                }

                builder.append('[');
                while (i < text.length()) {
                    if (text.charAt(i) > 0x80) {
                        throw new FormatException(
                                "An invalid character was found in the mail header.");
                    }

                    if (!isDomainLiteralChar(text.charAt(i))) {
                        builder.append(text, offset, i - offset);
                        builder.append('\\');
                        offset = i;
                    }

                    i++;
                }

                builder.append(text, offset, i - offset);
                builder.append(']');
                return (returnWriter) ? null : builder.toString();
            }
        }

        if (builder != null) {
            builder.append(text);
            return null;
        } else {
            return text;
        }
    }

    /**
     * True as soon as any CR or LF appears, even a lone one.
     */
    static boolean containsLineBreak(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\r' || text.charAt(i) == '\n') {
                return true;
            }
        }

        return false;
    }

    // Checks whether the character encodes to a well-formed multi-byte UTF-8 sequence.
    static boolean isValidUtf8Char(char ch) {
        // A surrogate on its own cannot be encoded as a single character, so it is refused. Any
        // character that encodes to one byte (ASCII) returns false, so only non-ASCII characters
        // can pass. The range checks accept only well-formed lead and continuation bytes; for lead
        // 0xED the second byte is limited to 0x80–0x9F, which leaves out the surrogate block.
        // Example: 'é' encodes to C3 A9, which lies in the two-byte range, so it returns true.
        if (CharUtil.isSurrogate(ch)) {
            return false;
        }

        byte[] bytes = CodePage.utf8().getBytes(new char[]{ch});
        switch (Array.boxing(bytes).getLength()) {
            case 1: // 0xxxxxxx
                return false;
            case 2: // 110xxxxx 10xxxxxx
                if ((bytes[0] & 0xff) >= 0xc2 &&
                        (bytes[0] & 0xff) <= 0xdf &&
                        (bytes[1] & 0xff) >= 0x80 &&
                        (bytes[1] & 0xff) <= 0xbf) {
                    return true;
                }
                break;
            case 3: // 1110xxxx 10xxxxxx 10yyyyyy
                if (((bytes[0] & 0xff) == 0xe0 &&
                        (bytes[1] & 0xff) >= 0xa0 &&
                        (bytes[1] & 0xff) <= 0xbf && (bytes[2] & 0xff) >= 0x80 &&
                        (bytes[2] & 0xff) <= 0xbf) ||
                        ((bytes[0] & 0xff) >= 0xe1 && (bytes[0] & 0xff) <= 0xec &&
                                (bytes[1] & 0xff) >= 0x80 && (bytes[1] & 0xff) <= 0xbf &&
                                (bytes[2] & 0xff) >= 0x80 && (bytes[2] & 0xff) <= 0xbf) ||
                        ((bytes[0] & 0xff) == 0xed &&
                                (bytes[1] & 0xff) >= 0x80 &&
                                (bytes[1] & 0xff) <= 0x9f &&
                                (bytes[2] & 0xff) >= 0x80 &&
                                (bytes[2] & 0xff) <= 0xbf) ||
                        ((bytes[0] & 0xff) >= 0xee &&
                                (bytes[0] & 0xff) <= 0xff &&
                                (bytes[1] & 0xff) >= 0x80 &&
                                (bytes[1] & 0xff) <= 0xbf &&
                                (bytes[2] & 0xff) >= 0x80 &&
                                (bytes[2] & 0xff) <= 0xbf)) {
                    return true;
                }
                break;
            case 4: // 11110xxx 10xxxxxx 10yyyyyy 10zzzzzz
                if (((bytes[0] & 0xff) == 0xf0 &&
                        (bytes[1] & 0xff) >= 0x90 &&
                        (bytes[1] & 0xff) <= 0xbf &&
                        (bytes[2] & 0xff) >= 0x80 &&
                        (bytes[2] & 0xff) <= 0xbf &&
                        (bytes[3] & 0xff) >= 0x80 &&
                        (bytes[3] & 0xff) <= 0xbf) ||
                        ((bytes[0] & 0xff) >= 0xf1 && (bytes[0] & 0xff) <= 0xf3 &&
                                (bytes[1] & 0xff) >= 0x80 && (bytes[1] & 0xff) <= 0xbf &&
                                (bytes[2] & 0xff) >= 0x80 && (bytes[2] & 0xff) <= 0xbf &&
                                (bytes[3] & 0xff) >= 0x80 && (bytes[3] & 0xff) <= 0xbf) ||
                        ((bytes[0] & 0xff) == 0xf4 &&
                                (bytes[1] & 0xff) >= 0x80 &&
                                (bytes[1] & 0xff) <= 0x8f &&
                                (bytes[2] & 0xff) >= 0x80 &&
                                (bytes[2] & 0xff) <= 0xbf &&
                                (bytes[3] & 0xff) >= 0x80 && (bytes[3] & 0xff) <= 0xbf)) {
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Needs three characters at the cursor and parses them with the "MMM" pattern. On success it
     * advances three and returns the month number; otherwise it throws.
     */
    static int parseMonth(String text, int[] offset) {
        if (offset[0] > text.length() - 3) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        String monthName = StringArrayUtil.substring(text, offset[0], 3);
        DateTime date = new DateTime();
        DateTime[] dateRef = new DateTime[]{
                date
        };
        boolean isParsed = DateTime.tryParseExact(monthName, "MMM", null, 0, dateRef);
        // tryParseExact writes its result into dateRef[0], so it is copied back into date before
        // the month is read.
        dateRef[0].CloneTo(date);
        if (isParsed) {
            offset[0] += 3;
            return date.getMonth();
        }

        throw new FormatException(
                "The date is in an invalid format.");
    }

    private static boolean matchDayName(String text, int[] offset) {
        // Needs at least four characters from the cursor (a three-letter name plus the comma
        // parseDate expects) or throws. On a case-insensitive match it advances three and returns
        // true.
        if (offset[0] + 3 >= text.length()) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        for (int i = 0; i < Array.boxing(dayNames).getLength(); i++) {
            if (com.aspose.email.internal.util.StringUtils.compare(dayNames[i], 0, text, offset[0], 3,
                    true, CultureInfo.getCompareCulture()) == 0) {
                offset[0] += 3;
                return true;
            }
        }

        return false;
    }

    /**
     * Reads between one and count digits, stopping early at a non-digit. Example: "2003 " with
     * count 4 gives 2003 and advances 4, while "123" with count 2 gives 12 and leaves '3'. Throws
     * at the end of the text or when no digit is read.
     */
    private static int readDigits(String text, int[] offset, int count) {
        int result = 0;
        // Despite its name, start is the exclusive index where reading must stop.
        int start = offset[0] + count;
        if (offset[0] >= text.length()) {
            throw new FormatException(
                    "The date is in an invalid format.");
        }

        boolean parsed = false;
        while (offset[0] < text.length() && offset[0] < start && (text.charAt(offset[0]) >= '0' && text.charAt(offset[0]) <= '9')) {
            result *= 10;
            result += (text.charAt(offset[0]) - '0');
            parsed = true;
            offset[0]++;
        }

        if (!parsed)
            throw new FormatException(
                    "The date is in an invalid format.");

        return result;
    }
}
