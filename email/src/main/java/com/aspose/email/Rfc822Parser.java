/*
 * Parses and formats RFC 822 style header text: mailboxes with display names, angle and bare
 * addresses, domain literals, quoted strings, nested comments and dates. Each parse method takes
 * the source string and a one-element int array that serves as a shared cursor. The method reads
 * from that index and leaves the cursor just past what it consumed, so callers chain steps by
 * passing the same array along. Many pieces append into a caller-supplied TextBuilder and return
 * null, or build their own and return its text when given null. parseMailbox drives the address
 * path through parsePhrase, parseDotAtoms, parseAngleAddr and parseDomainPart, while the quote and
 * format methods turn values back into header text using the flag table and a UTF-8 byte-range
 * check.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TimeZones;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;

/**
 * General purpose RFC822 parser
 */
class Rfc822Parser {

    /**
     * Per-character flag table indexed by char code, read by the is...Char helpers below: bit 1
     * marks atom chars, 4 special, 16 domain-literal, 32 phrase and 64 literal chars. isAtomChar
     * treats codes at or past its length as atom chars, while the other helpers index it directly.
     */
    private static final byte g_values[] = {};

    /**
     * Slot 0 is null and formatDate indexes this array with getMonth() directly, so months are
     * expected as 1 to 12.
     */
    private static final String[] g_MonthNames = { null, ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}) };

    /**
     * Seven day names; skipDayName compares only their first three characters, case-insensitively,
     * with the input.
     */
    private static final String[] g_DayNames = { ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), };

    /**
     * Recognizes the two address-list separators, comma (44) and semicolon (59), on which
     * parseDomainPart and parseMailbox stop.
     */
    static boolean isSeparator(char c) {
        switch (c) {
        case (char) 44:
        case (char) 59:
            return true;
        default:
            return false;
        }
    }

    /**
     * Consumes at most one comma or semicolon at the cursor and reports whether it did; on any
     * other char or at the end the cursor is left untouched.
     */
    static boolean consumeSeparator(String token, int[] pos) {
        if (pos[0] < token.length()) {
            switch (token.charAt(pos[0])) {
            case (char) 44:
            case (char) 59:
                pos[0]++;
                return true;
            }
        }
        return false;
    }

    /**
     * Strict form of skipCfws, used by every helper on the address path.
     */
    static boolean skipCfwsStrict(String token, int[] pos) {
        return skipCfws(token, pos, true);
    }

    /**
     * Moves the cursor past spaces, tabs, CR, LF and parenthesized comments, which may nest;
     * returns true with the cursor on the first other char at depth zero, or false when the end is
     * reached. For "(a(b)c) x" the depth goes 1, 2, 1, 0 over the parentheses, the space is
     * skipped and it stops at index 8 on x.
     */
    static boolean skipCfws(String token, int[] pos, boolean strict) {
        // Comment nesting level; while it is above zero every char except parentheses and
        // backslash is skipped.
        int depth = 0;
        while (pos[0] < token.length()) {
            // This check runs before the comment logic, so it applies inside comments too: with
            // strict false any char above 127 throws, with strict true it must pass
            // isValidUtf8Char.
            if (token.charAt(pos[0]) > 127) {
                if (!strict) {
                    throw new FormatException(ErrorMessageLookup.getMessage(""));
                } else {
                    if (!isValidUtf8Char(token.charAt(pos[0]))) {
                        throw new FormatException(ErrorMessageLookup.getMessage(""));
                    }
                }
            }
            // Inside a comment a backslash skips itself and the escaped char, so an escaped
            // parenthesis does not change the depth.
            if ((token.charAt(pos[0]) == '\\') && (depth > 0)) {
                pos[0] += 2;
            } else {
                switch (token.charAt(pos[0])) {
                case (char) 40:
                    depth++;
                    break;
                case (char) 41:
                    depth--;
                    break;
                default:
                    if (((token.charAt(pos[0]) != ' ') && (token.charAt(pos[0]) != (char) 9) && (token.charAt(pos[0]) != (char) 10) && (token.charAt(pos[0]) != (char) 13)) && (depth == 0)) {
                        return true;
                    }
                    break;
                }
            }
            pos[0]++;
        }
        return false;
    }

    /**
     * Skips only spaces and tabs, not CR, LF or comments; it returns true even when nothing was
     * skipped, so a false result only signals end of input.
     */
    static boolean skipWhitespace(String token, int[] pos) {
        while (pos[0] < token.length()) {
            if ((token.charAt(pos[0]) != ' ') && (token.charAt(pos[0]) != (char) 9)) {
                return true;
            }
            pos[0]++;
        }
        return false;
    }

    /**
     * Throws on an empty string and on any char that is above 128 or lacks the phrase flag.
     */
    static void checkAtom(String atom) {
        int i = 0;
        for (i = 0; i < atom.length(); i++) {
            if ((atom.charAt(i) > 128) || !isPhraseChar(atom.charAt(i))) {
                throw new FormatException(AddressErrorLookup.getMessage(""));
            }
        }
        if (i == 0) {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }
    }

    /**
     * Reads a quoted string starting at the cursor into builder and leaves the cursor after the
     * closing quote; the finally block then strips one quote from each end of the builder. That
     * trimming acts on the builder's whole content, including text a caller such as parsePhrase
     * appended earlier, not only the part added here.
     */
    static void parseQuotedString(String token, int[] pos, TextBuilder builder, boolean strict) {
        int start = pos[0];
        String pattern = ByteStringDecoder.decode(new byte[] {});
        try {
            // look for the closing quote through a pattern match first
            Match m = new Regex(pattern, 70).match(token, pos[0]);

            // On a pattern match the closing quote is found by scanning back from the match index
            // toward the cursor for the nearest double quote (34); start through that quote is
            // appended and the cursor lands just after it. With no quote in that span, control
            // falls through to the forward scan.
            if (m.isMatch()) {
                int quotedatom = m.index();
                while (quotedatom > pos[0]) {
                    switch (token.charAt(quotedatom)) {
                    case (char) 34:
                        pos[0] = quotedatom;
                        builder.append(token, start, ++pos[0] - start);
                        return;
                    }
                    quotedatom--;
                }
            }
            // Forward scan: an opening quote at the cursor is copied first, then the loop looks
            // for a quote not preceded by a backslash; escape backslashes stay in the copied text.
            builder = (builder != null) ? builder : new TextBuilder();
            if (token.charAt(pos[0]) == (char) 34) {
                builder.append(token, start, ++pos[0] - start);
                start = pos[0];
            }
            while (pos[0] < token.length()) {
                if ((pos[0] > 0) && (token.charAt(pos[0]) == (char) 34) && (token.charAt(pos[0] - 1) != '\\')) {
                    builder.append(token, start, ++pos[0] - start);
                    return;
                }
                // Steps over a folded CR LF space that sits between '=' characters; for "a=" CR LF
                // space "=b", with the cursor on the CR at index 2, the += 3 plus the loop
                // increment move it to index 6.
                if (((token.charAt(pos[0]) == (char) 13) && (pos[0] + 2 < token.length()) && (token.charAt(pos[0] + 1) == (char) 10) && (token.charAt(pos[0] + 2) == (char) 32)) && ((pos[0] == 0) || (token.charAt(pos[0] - 1) == '=')) && ((pos[0] == token.length() - 1) || (token.charAt(pos[0] + 3) == '='))) {
                    pos[0] += 3;
                }
                pos[0]++;
            }
            // No closing quote: strict mode fails, otherwise the rest of the token is taken as the
            // quoted text.
            if (strict) {
                throw new FormatException(ExpectedTokenErrors.getMessage(""));
            }
            builder.append(token, start, pos[0] - start);
        } finally {
            // The quote trimming is wrapped in a pair of replacements that swap occurrences of one
            // text for another before it and back after it, so that text cannot be cut by the
            // trim.
            builder.replace(ByteStringDecoder.decode(new byte[] {}), ExpectedTokenErrors.getMessage(""));
            // The length check keeps a lone quote char from being deleted.
            if ((builder.getLength() > 1) && (builder.charAt(0) == '"')) {
                builder.delete(0, 1);
            }
            if ((builder.getLength() > 1) && (builder.charAt(builder.getLength() - 1) == '"')) {
                builder.delete(builder.getLength() - 1, 1);
            }
            builder.replace(ExpectedTokenErrors.getMessage(""), ByteStringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Collects display-name text up to the char before the next '<', or to the end of the token,
     * and leaves the cursor on the '<'. A backslash is dropped while the char after it is kept
     * unexamined, and one space just before '<' is dropped. For "John <j@x>" read from 0, the
     * space at index 4 is followed by '<', so "John" is appended and the cursor ends at 5.
     */
    static String parseDisplayName(String token, int[] pos, TextBuilder builder, boolean strict) {
        int start = pos[0];
        boolean hasBuilder = builder != null;
        builder = (builder != null) ? builder : new TextBuilder();
        while (pos[0] < token.length()) {
            if (token.charAt(pos[0]) == '\\') {
                builder.append(token, start, pos[0] - start);
                start = ++pos[0];
            } else {
                // A folded CR LF space between '=' characters is stepped over without ending the
                // name; those chars stay inside the slice appended later.
                if (((token.charAt(pos[0]) == (char) 13) && (pos[0] + 2 < token.length()) && (token.charAt(pos[0] + 1) == (char) 10) && (token.charAt(pos[0] + 2) == (char) 32)) && ((pos[0] == 0) || (token.charAt(pos[0] - 1) == '=')) && ((pos[0] == token.length() - 1) || (token.charAt(pos[0] + 3) == '='))) {
                    pos[0] += 3;
                } else {
                    // Stops when the current char is the last one or the next is '<'; the current
                    // char is kept unless it is a space.
                    if ((token.length() == pos[0] + 1) || (token.charAt(pos[0] + 1) == '<')) {
                        if (token.charAt(pos[0]) != ' ') {
                            builder.append(token, start, pos[0] + 1 - start);
                        } else {
                            builder.append(token, start, pos[0] - start);
                        }
                        pos[0]++;
                        return hasBuilder ? null : builder.toString();
                    }
                }
            }
            pos[0]++;
        }
        // Reached only when an escape or fold skip moves the cursor past the final char without
        // landing on the last index.
        throw new FormatException(ErrorMessageLookup.getMessage(""));
    }

    /**
     * Reads a sequence of words into builder, joined by single spaces, and returns the builder's
     * full text. A quoted string is accepted only as the very first item; after that, a char
     * without the atom flag ends the loop. Each word goes to parseDisplayName when a '<' comes
     * before the next comma or the cursor lies between the encoded-word markers, otherwise to
     * parseAtom. Strict mode throws if nothing was consumed.
     */
    static String parsePhrase(String token, int[] pos, TextBuilder builder, boolean strict) {
        builder = (builder != null) ? builder : new TextBuilder();
        boolean words = false;
        skipCfwsStrict(token, pos);
        int start = pos[0];
        // start is fixed after the leading skip, so start == pos[0] singles out the first item.
        while (skipCfwsStrict(token, pos)) {
            if ((start == pos[0]) && (token.charAt(pos[0]) == '"')) {
                parseQuotedString(token, pos, builder, strict);
            } else {
                if (!isAtomChar(token.charAt(pos[0]))) {
                    break;
                }
                // After a quoted string words is still false, so no space is put between it and
                // the next word.
                if (words) {
                    builder.append(' ');
                }
                int commaIndex = StringUtils.indexOf(token, ',', pos[0]);
                // Search window for '<': up to the next comma, or the rest of the token when there
                // is none, so a '<' in a later list entry is not taken for this word.
                int maxLength = ((commaIndex == -1) ? (token.length() - (pos[0] + 1)) : (commaIndex - pos[0]));
                if ((StringUtils.indexOf(token, '<', pos[0], maxLength) != -1) || isInEncodedWord(token, pos[0])) {
                    parseDisplayName(token, pos, builder, strict);
                } else {
                    parseAtom(token, pos, builder, strict);
                }
                words = true;
            }
        }
        if ((start == pos[0]) && strict) {
            throw new FormatException(ExpectedTokenErrors.getMessage(""));
        }
        return builder.toString();
    }

    /**
     * True when index lies between the first occurrence of one marker string and the first
     * occurrence of another, both searched from the start of the whole token and both bounds
     * inclusive; if either marker is absent the result is false.
     */
    private static boolean isInEncodedWord(String token, int index) {
        int indexStart = token.indexOf(ByteStringDecoder.decode(new byte[] {}));
        int indexEnd = token.indexOf(ByteStringDecoder.decode(new byte[] {}));
        if ((indexStart >= 0) && (indexEnd >= 0) && (index >= indexStart) && (index <= indexEnd)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the longest run of atom chars from the cursor; an empty run, or a char above 128 that
     * fails isValidUtf8Char, throws. With a builder the text is appended and null returned;
     * otherwise the text is returned, and a run reaching the end from index 0 returns the token
     * itself.
     */
    static String parseAtom(String token, int[] pos, TextBuilder builder, boolean strict) {
        int start = pos[0];
        while (pos[0] < token.length()) {
            if ((token.charAt(pos[0]) > 128) && !isValidUtf8Char(token.charAt(pos[0]))) {
                throw new FormatException(AddressErrorLookup.getMessage(""));
            }
            if (!isAtomChar(token.charAt(pos[0]))) {
                if (pos[0] == start) {
                    throw new FormatException(AddressErrorLookup.getMessage(""));
                }
                String retval = StringUtils.substring(token, start, pos[0] - start);
                if (builder != null) {
                    builder.append(retval);
                    return null;
                }
                return retval;
            }
            pos[0]++;
        }
        if (pos[0] == start) {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }
        String retval = ((start == 0) ? token : StringUtils.substring(token, start));
        if (builder != null) {
            builder.append(retval);
            return null;
        }
        return retval;
    }

    /**
     * Copies chars from the cursor into builder until one listed in terminators, leaving the
     * cursor on it, or until the end; returns the builder's full text.
     */
    static String readUntil(String token, int[] pos, TextBuilder builder, char[] terminators) {
        while (pos[0] < token.length()) {
            char current = token.charAt(pos[0]);
            for (char terminator : terminators) {
                if (current == terminator) {
                    return builder.toString();
                }
            }
            builder.append(current);
            pos[0]++;
        }
        return builder.toString();
    }

    /**
     * Reads atoms separated by dots, as in local parts and domains. local is true when the caller
     * passed a builder, and then null is returned; otherwise the new builder's text is. A leading
     * dot is copied without a first atom; non-strict mode copies runs of dots such as "a..b" as
     * one separator, strict mode reads exactly one dot before each atom.
     */
    static String parseDotAtoms(String token, int[] pos, TextBuilder builder, boolean strict) {
        boolean local = true;
        if (builder == null) {
            local = false;
            builder = new TextBuilder();
        }
        if (token.charAt(pos[0]) != '.') {
            parseAtom(token, pos, builder, strict);
        }
        while (pos[0] < token.length() && token.charAt(pos[0]) == '.') {
            builder.append(token.charAt(pos[0]++));
            if (!strict) {
                while (pos[0] < token.length() && token.charAt(pos[0]) == '.') {
                    builder.append(token.charAt(pos[0]++));
                }
            }
            parseAtom(token, pos, builder, strict);
        }
        return (local) ? null : builder.toString();
    }

    /**
     * Expects the cursor on '[' and reads up to the next unescaped ']', leaving the brackets out
     * of builder and the cursor after ']'. A backslash is dropped and the char after it kept
     * unchecked; every other char must be at most 128 and carry the domain flag. A missing ']'
     * throws whatever strict is.
     */
    static String parseDomainLiteral(String token, int[] pos, TextBuilder builder, boolean strict) {
        int start = ++pos[0];
        boolean hasBuilder = builder != null;
        builder = (builder != null) ? builder : new TextBuilder();
        while (pos[0] < token.length()) {
            if (token.charAt(pos[0]) == '\\') {
                builder.append(token, start, pos[0] - start);
                start = ++pos[0];
            } else {
                if (token.charAt(pos[0]) == ']') {
                    builder.append(token, start, pos[0] - start);
                    pos[0]++;
                    return hasBuilder ? null : builder.toString();
                }
                if ((token.charAt(pos[0]) > 128) || !isDomainChar(token.charAt(pos[0]))) {
                    throw new FormatException(AddressErrorLookup.getMessage(""));
                }
            }
            pos[0]++;
        }
        throw new FormatException(AddressErrorLookup.getMessage(""));
    }

    /**
     * Parses an address in angle brackets, normally entered with the cursor just past '<', and
     * returns the builder's whole text (local part, '@' and domain) as produced by
     * parseDomainPart. At end of input non-strict mode returns an empty string. In non-strict mode
     * any exception is caught and the raw text from start_angle to the next '>' is returned
     * instead.
     */
    static String parseAngleAddr(String token, int[] pos, TextBuilder builder, boolean strict) {
        if (!(pos[0] < token.length())) {
            if (!strict) {
                return StringUtils.Empty;
            }
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }
        // Recovery start: just past '<' if the cursor is still on one, else the cursor itself.
        int start_angle = ((token.charAt(pos[0]) == '<') ? pos[0] + 1 : pos[0]);
        try {
            skipCfwsStrict(token, pos);
            // Local part: a quoted string when it opens with a double quote, otherwise text copied
            // by readUntil after an optional '<'.
            if (token.charAt(pos[0]) == '"') {
                parseQuotedString(token, pos, builder, strict);
            } else {
                if (token.charAt(pos[0]) == '<') {
                    pos[0]++;
                }
                readUntil(token, pos, builder, new char[] {});
            }
            skipCfwsStrict(token, pos);
            // Strict mode needs '@' here; non-strict mode steps over whatever char is at the
            // cursor.
            if (strict && !(pos[0] < token.length() && (token.charAt(pos[0]) == '@'))) {
                throw new FormatException(AddressErrorLookup.getMessage(""));
            }
            pos[0]++;
            skipCfwsStrict(token, pos);
            String result = parseDomainPart(token, pos, builder, strict, true);
            // The closing char is consumed whether or not it is '>'; only strict mode treats a
            // mismatch as an error.
            if (!(skipCfwsStrict(token, pos) && (token.charAt(pos[0]++) == '>'))) {
                if (strict) {
                    throw new FormatException(AddressErrorLookup.getMessage(""));
                }
            }
            return result;
        } catch (RuntimeException ex) {
            if (strict) {
                throw ex;
            }
            // Fallback: jump past the next '>' after start_angle and return the text before it.
            // For "a b>" with start_angle 0, '>' is at 3, the cursor becomes 4 and "a b" is
            // returned; with no '>' indexOf gives -1, the cursor becomes 0 and is moved to the end
            // if that is below start_angle.
            pos[0] = (StringUtils.indexOf(token, '>', start_angle) + 1);
            if (pos[0] < start_angle) {
                pos[0] = token.length();
            }
            return StringUtils.substring(token, start_angle, pos[0] - start_angle - 1);
        }
    }

    /**
     * Domain after a bare '@', ended by a comma or semicolon instead of '>'.
     */
    static String parseDomain(String token, int[] pos, TextBuilder builder, boolean strict) {
        return parseDomainPart(token, pos, builder, strict, false);
    }

    /**
     * Appends '@' and the domain to builder and returns the builder's whole text. At end of input
     * strict mode throws and non-strict mode returns the builder unchanged, without '@'. After the
     * domain literal or dot-atoms, any chars up to '>' (isAngleAddr) or up to a comma or semicolon
     * are copied as they are, so trailing comments or other text become part of the address.
     */
    static String parseDomainPart(String token, int[] pos, TextBuilder builder, boolean strict, boolean isAngleAddr) {
        if (pos[0] >= token.length()) {
            if (!strict) {
                return builder.toString();
            }
            throw new com.aspose.email.system.exceptions.FormatException(AddressErrorLookup.getMessage(""));
        }

        builder.append('@');
        skipCfwsStrict(token, pos);
        // Only blanks after '@': the result ends with '@'.
        if (token.length() == pos[0]) {
            return builder.toString();
        }
        if (token.charAt(pos[0]) == '[') {
            parseDomainLiteral(token, pos, builder, strict);
        } else {
            parseDotAtoms(token, pos, builder, strict);
        }

        if (isAngleAddr) {
            while ((pos[0] < token.length()) && (token.charAt(pos[0]) != '>')) {
                builder.append(token.charAt(pos[0]));
                pos[0]++;
            }
        } else {
            while ((pos[0] < token.length()) && !isSeparator(token.charAt(pos[0]))) {
                builder.append(token.charAt(pos[0]));
                pos[0]++;
            }
        }
        return builder.toString();
    }

    /**
     * parseMailbox with ignoreIncorrect true, so malformed input throws instead of returning
     * false; the display name comes back through displayName[0].
     */
    static String parseNameAddr(String token, int[] pos, String[] displayName) {
        TextBuilder name = new TextBuilder();
        TextBuilder address = new TextBuilder();
        parseMailbox(token, pos, name, address, true);
        displayName[0] = name.toString();
        return address.toString();
    }

    /**
     * Parses one mailbox at the cursor, writing the display name to nameBuilder and the address to
     * addressBuilder. ignoreIncorrect is passed on as strict to every sub-parser: true turns bad
     * input into FormatException, false makes the method return false or keep the text read so far
     * as the name. The return value is true when the mailbox was taken.
     */
    static boolean parseMailbox(String token, int[] pos, TextBuilder nameBuilder, TextBuilder addressBuilder, boolean ignoreIncorrect) {
        String result = StringUtils.Empty;
        TextBuilder builder = new TextBuilder();
        skipCfwsStrict(token, pos);
        // Only blanks left: non-strict returns false, strict throws.
        if (pos[0] >= token.length()) {
            if (!ignoreIncorrect) {
                return false;
            }
            throw new FormatException(ExceptionMessages.getMessage(""));
        }
        // A leading '<' means no display name; the method returns right after the angle address,
        // without the trailing checks at the end.
        if (token.charAt(pos[0]) == '<') {
            pos[0]++;
            result = parseAngleAddr(token, pos, builder, ignoreIncorrect);
            addressBuilder.append(result);
            return true;
        } else {
            parsePhrase(token, pos, builder, ignoreIncorrect);
        }
        // Input ended after the phrase: non-strict mode keeps it as the display name.
        if (pos[0] >= token.length()) {
            if (ignoreIncorrect) {
                throw new FormatException(ExceptionMessages.getMessage(""));
            } else {
                nameBuilder.append(builder.toString());
                return true;
            }
        }
        // Branches on the char after the leading phrase: '.' (46), '<', '@', a double quote, ':'
        // or anything else.
        switch (token.charAt(pos[0])) {
        // A dot means the phrase began a dotted local part; the dots and atoms are added, then '@'
        // completes the address, while '<' turns all of it into the display name.
        case (char) 46:
            parseDotAtoms(token, pos, builder, ignoreIncorrect);
            skipCfwsStrict(token, pos);
            if (pos[0] >= token.length()) {
                if (!ignoreIncorrect) {
                    return false;
                }
                throw new FormatException(ExceptionMessages.getMessage(""));
            }
            switch (token.charAt(pos[0])) {
            case (char) 64:
                pos[0]++;
                result = parseDomain(token, pos, builder, ignoreIncorrect);
                addressBuilder.append(result);
                break;
            case (char) 60:
                nameBuilder.append(StringUtils.trim(builder.toString(), new char[] {}));
                // Fresh builder so the angle address text does not include the name.
                builder = new TextBuilder();
                pos[0]++;
                result = parseAngleAddr(token, pos, builder, ignoreIncorrect);
                addressBuilder.append(result);
                break;
            default:
                if (ignoreIncorrect) {
                    throw new FormatException(ExceptionMessages.getMessage(""));
                } else {
                    nameBuilder.append(StringUtils.trim(builder.toString(), new char[] {}));
                }
                break;
            }
            break;
        // The phrase is the display name; the angle address goes into a new builder for the same
        // reason.
        case '<':
            nameBuilder.append(StringUtils.trim(builder.toString(), new char[] {}));
            builder = new TextBuilder();
            pos[0]++;
            result = parseAngleAddr(token, pos, builder, ignoreIncorrect);
            addressBuilder.append(result);
            break;
        // The phrase was a bare local part; the domain is appended to the same builder, giving
        // phrase, '@' and domain as the address.
        case '@':
            pos[0]++;
            result = parseDomain(token, pos, builder, ignoreIncorrect);
            addressBuilder.append(result);
            break;
        // A double quote left after the phrase is skipped; then an angle address or a further
        // phrase follows, and an '@' after that phrase completes a bare address, while any other
        // char ends this case with nothing written to either output.
        case '"':
            pos[0]++;
            if (pos[0] >= token.length()) {
                if (!ignoreIncorrect) {
                    return false;
                }
                throw new FormatException(ExceptionMessages.getMessage(""));
            }
            skipCfwsStrict(token, pos);
            if (pos[0] >= token.length()) {
                if (!ignoreIncorrect) {
                    return false;
                }
                throw new FormatException(ExceptionMessages.getMessage(""));
            }
            if (pos[0] < token.length()) {
                if (token.charAt(pos[0]) == '<') {
                    pos[0]++;
                    result = parseAngleAddr(token, pos, builder, ignoreIncorrect);
                    addressBuilder.append(result);
                    break;
                }
            }
            parsePhrase(token, pos, builder, ignoreIncorrect);
            if (pos[0] >= token.length()) {
                if (ignoreIncorrect) {
                    throw new FormatException(ExceptionMessages.getMessage(""));
                } else {
                    nameBuilder.append(builder.toString());
                    return true;
                }
            }
            switch (token.charAt(pos[0])) {
            case (char) 64:
                pos[0]++;
                result = parseDomain(token, pos, builder, ignoreIncorrect);
                addressBuilder.append(result);
                break;
            default:
                break;
            }
            break;
        // A colon is not accepted: strict mode throws, non-strict mode steps past it and returns
        // false.
        case ':':
            if (ignoreIncorrect) {
                throw new FormatException(ExceptionMessages.getMessage(""));
            } else {
                pos[0]++;
                return false;
            }
        default:
            if (ignoreIncorrect) {
                throw new FormatException(ExceptionMessages.getMessage(""));
            } else {
                // When nothing was read, the cursor is advanced by one so it moves past the
                // unusable char instead of staying on it.
                if (builder.getLength() == 0) {
                    pos[0]++;
                }
                nameBuilder.append(StringUtils.trim(builder.toString(), new char[] {}));
            }
            break;
        }

        // Trailing part: blanks or comments may follow; a '<' there parses an angle address with
        // strict forced on and the text so far as the name, and any other char that is not a
        // separator fails.
        if (pos[0] < token.length()) {
            if (!skipCfwsStrict(token, pos)) {
                return true;
            } else if (token.charAt(pos[0]) == '<') {
                nameBuilder.append(StringUtils.trim(builder.toString(), new char[] {}));
                pos[0]++;
                result = parseAngleAddr(token, pos, new TextBuilder(), true);
                addressBuilder.append(result);
            } else if ((pos[0] < token.length()) && !isSeparator(token.charAt(pos[0]))) {
                if (!ignoreIncorrect) {
                    return false;
                }
                throw new FormatException(ExceptionMessages.getMessage(""));
            }
        }
        return true;
    }

    /**
     * Parses one mailbox into a MailAddress and records the trimmed slice of source text it
     * consumed as the original address string.
     */
    static MailAddress parseMailAddress(String token, int[] pos, boolean ignoreIncorrect) {
        int start = pos[0];
        TextBuilder name_builder = new TextBuilder();
        TextBuilder address_builder = new TextBuilder();
        parseMailbox(token, pos, name_builder, address_builder, ignoreIncorrect);
        MailAddress address = new MailAddress(address_builder.toString(), name_builder.toString(), 0);
        // The cursor can end past the token's length, since parseAngleAddr consumes its closing
        // char unconditionally, so the slice is taken only when it fits.
        if (pos[0] <= token.length()) {
            address.setOriginalAddressString(StringUtils.trim(StringUtils.substring(token, start, pos[0] - start)));
        }
        return address;
    }

    /**
     * Each field and separator is checked in turn and any mismatch throws FormatException. The
     * returned value is built from the parsed fields alone and marked Utc; the cursor is left just
     * past the '+' or '-' sign.
     */
    static DateTime parseRfc822Date(String token, int[] pos) {
        int day = 0, month = 0, year = 0, hour = 0, min = 0, sec = 0;
        // [day-name ","] day month year hour ":" min [":" sec] ("+" / "-") ...
        if (!skipCfws(token, pos, false)) {
            // Non-strict skipCfws: throws on chars above 127 met while skipping, and blank input
            // returns false and ends here.
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }

        // day name (optional)
        if (skipDayName(token, pos)) {
            // skipDayName needs at least four chars left and throws otherwise; a matched day name
            // must be followed directly by a comma.
            if (!(pos[0] < token.length() && token.charAt(pos[0]) == ',')) {
                /* missing comma after day name */
                throw new FormatException(AddressErrorLookup.getMessage(""));
            }
            ++pos[0];
        }

        // skipWhitespace fails only at end of input, so a space after the comma is optional here.
        if (!skipWhitespace(token, pos)) {
            /* whitespace expected after day name */
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }

        // day of the month
        day = parseDigits(token, pos, 2);

        // The day is one or two digits; a space or tab must follow, then parseMonth reads exactly
        // three letters.
        if (pos[0] < token.length() && (token.charAt(pos[0]) == ' ' || token.charAt(pos[0]) == '\t')) {
            if (!skipWhitespace(token, pos)) {
                /*whitespace expected after day of month*/
                throw new FormatException(AddressErrorLookup.getMessage(""));
            }

            // month name
            month = parseMonth(token, pos);
        } else {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }


        // The month name must be followed by a space or tab.
        if (pos[0] < token.length() && (token.charAt(pos[0]) == ' ' || token.charAt(pos[0]) == '\t')) {
            if (!skipWhitespace(token, pos)) /*whitespace expected after month name*/ {
                throw new FormatException(AddressErrorLookup.getMessage(""));
            }
        } else {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }

        // year
        year = parseDigits(token, pos, 4);

        // The year takes up to four digits with no century adjustment, so "99" yields 99.
        if (pos[0] < token.length() && (token.charAt(pos[0]) == ' ' || token.charAt(pos[0]) == '\t')) {
            if (!skipWhitespace(token, pos)) {
                /* whitespace expected after year */
                throw new FormatException(AddressErrorLookup.getMessage(""));
            }
        } else {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }

        // hour
        hour = parseDigits(token, pos, 2);

        // Hour and minute are separated by a colon that must be present.
        if (pos[0] < token.length() && token.charAt(pos[0]) == ':') {
            ++pos[0];
        } else {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }

        // min
        min = parseDigits(token, pos, 2);

        // Seconds are optional and stay 0 when this colon is absent.
        if (pos[0] < token.length() && token.charAt(pos[0]) == ':') {
            ++pos[0];
            sec = parseDigits(token, pos, 2);
        }

        if (!skipWhitespace(token, pos)) /* whitespace expected after seconds */ {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }

        // Only the sign of the zone offset is checked and consumed.
        if (pos[0] < token.length() && (token.charAt(pos[0]) == '-' || token.charAt(pos[0]) == '+')) {
            ++pos[0];
        } else {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }
        return new DateTime(year, month, day, hour, min, sec, DateTimeKind.Utc);
    }

    /**
     * Formats a DateTime as day name, day, month name, year and hh:mm:ss plus a zone suffix. The
     * value, named timezone here, is converted to UTC unless its kind is already Utc, then shifted
     * by offset, so the printed fields are local to that offset. With a builder the text is
     * appended and null returned.
     */
    static String formatDate(DateTime timezone, TimeSpan offset, TextBuilder builder) {
        DateTime local = timezone.getKind() == DateTimeKind.Utc ? timezone : timezone.toUniversalTime().Clone();
        // A shift that would drop below tick 0 is clamped to DateTime.MinValue instead of
        // underflowing.
        local = ((local.getTicks() + offset.getTicks()) < 0) ? DateTime.MinValue.Clone() : DateTime.op_Addition(local, offset).Clone();
        boolean hasBuilder = builder != null;
        builder = (builder != null) ? builder : new TextBuilder();
        // The first three letters of the DayOfWeek enum name; the day of month that follows is
        // unpadded, so the 7th prints as 7.
        builder.append(StringUtils.substring(EnumExtensions.toString(DayOfWeek.class, local.getDayOfWeek()), 0, 3));
        builder.append(',');
        builder.append(' ');
        builder.append(local.getDay());
        builder.append(' ');
        builder.append(g_MonthNames[local.getMonth()]);
        builder.append(' ');
        builder.append(local.getYear());
        builder.append(' ');
        // Two-digit fields: values of 9 or less get a leading 0, so hour 7 prints as 07.
        if (local.getHour() <= 9) {
            builder.append('0');
        }
        builder.append(local.getHour());
        builder.append(':');
        if (local.getMinute() <= 9) {
            builder.append('0');
        }
        builder.append(local.getMinute());
        builder.append(':');
        if (local.getSecond() <= 9) {
            builder.append('0');
        }
        builder.append(local.getSecond());

        // Zone suffix: a prefix chosen by whether offset's text starts with '-', then the parts
        // before the first ':' and between the first and second ':' with the colon removed; the
        // offset text must therefore contain at least one colon.
        String strzone = offset.toString();
        builder.append((strzone.charAt(0) != '-') ? ByteStringDecoder.decode(new byte[] {}) : ByteStringDecoder.decode(new byte[] {}));

        String[] arr = StringUtils.split(strzone, ':');
        builder.append(arr[0]);
        builder.append(arr[1]);
        return hasBuilder ? null : builder.toString();
    }

    /**
     * The same format, using the offset of the JVM default time zone at that instant.
     */
    static String formatDateLocal(DateTime timezone, TextBuilder builder) {
        return formatDate(timezone.Clone(), TimeZones.getOffset(TimeZone.getDefault(), timezone.Clone()).Clone(), builder);
    }

    /**
     * Quotes txt only when some char is not a literal char or is a space. Chars before that point
     * must be at most 128. From there on, the whole text from index 0 goes inside double quotes:
     * chars above 128 must pass isValidUtf8Char, chars for which isSpecialChar is false get a
     * backslash before them, and a folded CR LF space between '=' characters passes through. Text
     * needing no quoting is returned as is, or written through a format pattern when a buffer is
     * given.
     */
    static String quoteString(String txt, TextBuilder buffer) {
        int i = 0;
        for (i = 0; i < txt.length(); i++) {
            if (txt.charAt(i) > 128) {
                throw new FormatException(ExpectedTokenErrors.getMessage(""));
            }
            if (isLiteralChar(txt.charAt(i)) && (txt.charAt(i) != ' ')) {
                continue;
            }
            boolean hasBuffer = buffer != null;
            buffer = (buffer != null) ? buffer : new TextBuilder();
            buffer.append('"');
            int start = 0;
            while (i < txt.length()) {
                if (txt.charAt(i) > 128) {
                    if (isValidUtf8Char(txt.charAt(i)) == false) {
                        throw new FormatException(ExpectedTokenErrors.getMessage(""));
                    }
                }
                if (!isSpecialChar(txt.charAt(i))) {
                    if (((txt.charAt(i) == (char) 13) && (i + 2 < txt.length()) && (txt.charAt(i + 1) == (char) 10) && (txt.charAt(i + 2) == (char) 32)) && ((i == 0) || (txt.charAt(i - 1) == '=')) && ((i == txt.length() - 1) || (txt.charAt(i + 3) == '='))) {
                        i += 3;
                    } else {
                        buffer.append(txt, start, i - start);
                        buffer.append('\\');
                        start = i;
                    }
                }
                i++;
            }
            buffer.append(txt, start, i - start);
            buffer.append('"');
            return hasBuffer ? null : buffer.toString();
        }

        // Empty text is given a fixed text in place of the quoted form.
        if (txt.length() == 0) {
            if (buffer == null) {
                return ByteStringDecoder.decode(new byte[] {});
            }
            buffer.append(ByteStringDecoder.decode(new byte[] {}));
        }
        if (buffer != null) {
            if (!StringUtils.equals(txt, StringUtils.Empty)) {
                buffer.append(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { txt }));
            } else {
                buffer.append(txt);
            }
            return null;
        } else {
            return txt;
        }
    }

    /**
     * Wraps txt in double quotes when it holds a space or any char that is neither '.' nor an atom
     * char, copying the text unchanged between the quotes. Chars above 128 before that point must
     * pass isValidUtf8Char, and any char above 128 from that point on throws.
     */
    static String quoteLocalPart(String txt, TextBuilder buffer) {
        for (int i = 0; i < txt.length(); i++) {
            if (txt.charAt(i) > 128) {
                if (isValidUtf8Char(txt.charAt(i)) == false) {
                    throw new FormatException(ErrorMessageLookup.getMessage(""));
                }
            }
            // Precedence groups this as (not '.' and not atom) or space.
            if ((txt.charAt(i) != '.') && !isAtomChar(txt.charAt(i)) || (txt.charAt(i) == ' ')) {
                boolean hasBuffer = buffer != null;
                buffer = (buffer != null) ? buffer : new TextBuilder();
                buffer.append('"');
                int start = 0;
                while (i < txt.length()) {
                    if (txt.charAt(i) > 128) {
                        throw new FormatException(ErrorMessageLookup.getMessage(""));
                    }
                    i++;
                }
                buffer.append(txt, start, i - start);
                buffer.append('"');
                return hasBuffer ? null : buffer.toString();
            }
        }
        if (buffer != null) {
            buffer.append(txt);
            return null;
        } else {
            return txt;
        }
    }

    /**
     * Returns txt unchanged when it consists of dots and atom chars; otherwise writes it as a
     * domain literal in square brackets, with a backslash before each char from the first
     * offending one onward that lacks the domain flag. Past that point chars above 128 throw;
     * before it they must pass isValidUtf8Char.
     */
    static String quoteDomain(String txt, TextBuilder buffer) {
        for (int i = 0; i < txt.length(); i++) {
            if (txt.charAt(i) > 128) {
                if (!isValidUtf8Char(txt.charAt(i))) {
                    throw new FormatException(ExceptionMessages.getMessage(""));
                }
            }
            if (!((txt.charAt(i) == '.') || isAtomChar(txt.charAt(i)))) {
                boolean hasBuffer = buffer != null;
                buffer = ((buffer != null) ? buffer : new TextBuilder());
                buffer.append('[');
                int start = 0;
                while (i < txt.length()) {
                    if (txt.charAt(i) > 128) {
                        throw new FormatException(ExceptionMessages.getMessage(""));
                    } else if (!isDomainChar(txt.charAt(i))) {
                        buffer.append(txt, start, i - start);
                        buffer.append('\\');
                        start = i;
                    }
                    i++;
                }
                buffer.append(txt, start, i - start);
                buffer.append(']');
                return (hasBuffer ? null : buffer.toString());
            }
        }
        if (buffer != null) {
            buffer.append(txt);
            return null;
        } else {
            return txt;
        }
    }

    /**
     * True if txt holds a CR (13) or LF (10).
     */
    static boolean hasLineBreak(String txt) {
        for (int i = 0; i < txt.length(); i++) {
            if ((txt.charAt(i) == (char) 13) || (txt.charAt(i) == (char) 10)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports whether the char encodes to a well-formed multibyte UTF-8 sequence; ASCII chars give
     * one byte and return false, and paragraph separators are rejected first. The checks follow
     * the UTF-8 well-formedness byte ranges: 'é' encodes as 195, 169, inside the two-byte range
     * 194–223 then 128–191, so it returns true.
     */
    static boolean isValidUtf8Char(char chart) {
        if (CharUtils.isParagraphSeparator(chart)) {
            return false;
        }
        byte[] bytes = Encodings.getUtf8().getBytes(new char[] { chart });
        switch (bytes.length) {
        case 1:
            return false;
        case 2:
            // Lead bytes 192 and 193 fall outside the range, which excludes overlong two-byte
            // forms.
            if ((bytes[0] & 0xFF) >= 194 && (bytes[0] & 0xFF) <= 223 && (bytes[1] & 0xFF) >= 128 && (bytes[1] & 0xFF) <= 191)
                return true;
            break;
        case 3:
            // Lead 224 needs a second byte of at least 160 to exclude overlong forms, and lead 237
            // caps it at 159, excluding the encoded surrogate range.
            if (((bytes[0] & 0xFF) == 224 && (bytes[1] & 0xFF) >= 160 && (bytes[1] & 0xFF) <= 191 && (bytes[2] & 0xFF) >= 128 && (bytes[2] & 0xFF) <= 191)
                    || ((bytes[0] & 0xFF) >= 225 && (bytes[0] & 0xFF) <= 236 && (bytes[1] & 0xFF) >= 128 && (bytes[1] & 0xFF) <= 191 && (bytes[2] & 0xFF) >= 128 && (bytes[2] & 0xFF) <= 191)
                    || ((bytes[0] & 0xFF) == 237 && (bytes[1] & 0xFF) >= 128 && (bytes[1] & 0xFF) <= 159 && (bytes[2] & 0xFF) >= 128 && (bytes[2] & 0xFF) <= 191)
                    || ((bytes[0] & 0xFF) >= 238 && (bytes[0] & 0xFF) <= 255 && (bytes[1] & 0xFF) >= 128 && (bytes[1] & 0xFF) <= 191 && (bytes[2] & 0xFF) >= 128 && (bytes[2] & 0xFF) <= 191))
                return true;
            break;
        case 4:
            if (((bytes[0] & 0xFF) == 240 && (bytes[1] & 0xFF) >= 144 && (bytes[1] & 0xFF) <= 191 && (bytes[2] & 0xFF) >= 128 && (bytes[2] & 0xFF) <= 191 && (bytes[3] & 0xFF) >= 128 && (bytes[3] & 0xFF) <= 191)
                    || ((bytes[0] & 0xFF) >= 241 && (bytes[0] & 0xFF) <= 243 && (bytes[1] & 0xFF) >= 128 && (bytes[1] & 0xFF) <= 191 && (bytes[2] & 0xFF) >= 128 && (bytes[2] & 0xFF) <= 191 && (bytes[3] & 0xFF) >= 128 && (bytes[3] & 0xFF) <= 191)
                    || ((bytes[0] & 0xFF) == 244 && (bytes[1] & 0xFF) >= 128 && (bytes[1] & 0xFF) <= 143 && (bytes[2] & 0xFF) >= 128 && (bytes[2] & 0xFF) <= 191 && (bytes[3] & 0xFF) >= 128 && (bytes[3] & 0xFF) <= 191))
                return true;
            break;
        default:
            break;
        }
        return false;
    }

    /**
     * Takes exactly three chars at the cursor and parses them as a month name with the invariant
     * culture; on success it advances by three and returns the month number, otherwise it throws.
     */
    static int parseMonth(String token, int[] pos) {
        if (pos[0] > token.length() - 3) {
            throw new FormatException(ExceptionMessages.getMessage(""));
        }

        String tmpmonth = StringUtils.substring(token, pos[0], 3);
        DateTime dt = new DateTime();
        DateTime[] parsed = { dt };
        boolean result = DateTime.tryParseExact(tmpmonth, ByteStringDecoder.decode(new byte[] {}), CultureInfo.getInvariantCulture(), 0, parsed);
        parsed[0].CloneTo(dt);
        if (result) {
            pos[0] += 3;
            return dt.getMonth();
        } else {
            throw new FormatException(ExceptionMessages.getMessage(""));
        }
    }

    /**
     * Needs at least four chars from the cursor, the name plus the comma after it, and throws
     * otherwise; on a case-insensitive match of any day name it advances by three.
     */
    private static boolean skipDayName(String token, int[] pos) {
        if (pos[0] + 3 >= token.length()) {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }

        for (int i = 0; i < g_DayNames.length; i++) {
            if (StringUtils.compare(g_DayNames[i], 0, token, pos[0], 3, true, CultureInfo.getInvariantCulture()) == 0) {
                pos[0] += 3;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads up to cnt decimal digits, stopping early at a non-digit or the end, and throws if none
     * was read. With cnt 2, "7 " gives 7 with the cursor on the space, and "123" gives 12 leaving
     * the cursor on '3'.
     */
    private static int parseDigits(String token, int[] pos, int cnt) {
        int retval = 0;
        boolean ok = false;
        int tcnt = pos[0] + cnt;

        if (pos[0] >= token.length()) {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }
        while (pos[0] < token.length() && pos[0] < tcnt && token.charAt(pos[0]) >= '0' && token.charAt(pos[0]) <= '9') {
            retval = retval * 10 + (token.charAt(pos[0]) - '0');
            ok = true;
            pos[0]++;
        }

        if (!ok) {
            throw new FormatException(AddressErrorLookup.getMessage(""));
        }
        return retval;
    }

    /**
     * Valid multibyte UTF-8 chars count as atom chars, and so do codes past the table; otherwise
     * bit 1 decides.
     */
    private static boolean isAtomChar(int c) {
        if (c > 127) {
            if (isValidUtf8Char((char) c)) {
                return true;
            }
        }
        if (c >= g_values.length) {
            return true;
        }
        return (g_values[c] & 1) == 1;
    }

    /**
     * True for valid multibyte UTF-8 chars, else bit 4 of the table decides; quoteString puts a
     * backslash before chars for which this is false.
     */
    private static boolean isSpecialChar(int c) {
        if (isValidUtf8Char((char) c)) {
            return true;
        }
        return (g_values[c] & 4) == 4;
    }

    /**
     * Bit 16: chars allowed in a domain literal without a backslash.
     */
    private static boolean isDomainChar(int c) {
        return (g_values[c] & 16) == 16;
    }

    /**
     * Bit 32: chars checkAtom accepts.
     */
    private static boolean isPhraseChar(int c) {
        return (g_values[c] & 32) == 32;
    }

    /**
     * Every char above 127 counts as literal; below that, bit 64 decides.
     */
    private static boolean isLiteralChar(int c) {
        if (c > 127) {
            return true;
        } else {
            return (g_values[c] & 64) == 64;
        }
    }

    /**
     * Returns null when only blanks and comments remain, else the run of literal chars at the
     * cursor; the non-strict skip throws on chars above 127 met while skipping.
     */
    static String parseOptionalAtom(String token, int[] pos, TextBuilder builder) {
        if (!skipCfws(token, pos, false)) {
            return null;
        } else {
            return parseAtomText(token, pos, null);
        }
    }

    /**
     * Reads the longest run of literal chars, which includes every char above 127, and throws when
     * the run is empty.
     */
    static String parseAtomText(String token, int[] pos, TextBuilder builder) {
        int start = pos[0];
        while (pos[0] < token.length() && isLiteralChar(token.charAt(pos[0]))) {
            pos[0]++;
        }
        if (start == pos[0]) {
            throw new FormatException(ErrorMessageLookup.getMessage(""));
        }
        return StringUtils.substring(token, start, pos[0] - start);
    }
}
