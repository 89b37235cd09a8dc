/*
 * Parses e-mail header text into display names and addresses, parses header date strings, and
 * formats dates, phrases, local parts and domains for writing back out. Every reader shares one
 * cursor, a one-element int array that it advances in place, so the caller sees how far parsing
 * got. parseMailAddress calls parseMailbox, which calls readPhrase, readAngleAddr or readDomain;
 * those reach readAddrSpec, readDotAtom, readDomainLiteral and readAtom. Character classes come
 * from bit flags in charClassTable, plus isEncodableMultibyte for non-ASCII characters. A boolean
 * strict/printError flag chooses between throwing FormatException and recovering with a
 * best-effort result.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.CharClassifier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.core.TimeZoneUtils;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;

/**
 * Parses and formats mail addresses and dates of header values.
 */
class MailAddressParser
{
    /**
     * Per-character class bits, indexed by character code. isAtext tests 0x1, isTokenChar 0x4,
     * isDomainLiteralChar 0x10, isCtlChar 0x20 and isPhraseChar 0x40. Only isAtext checks the
     * index against the table length before reading it.
     */
    private static final byte[] charClassTable = {};

    /**
     * Slot 0 is null so that a month number from 1 to 12 indexes this array directly, as
     * formatDateWithOffset does with date.getMonth().
     */
    private static final String[] monthNames = {
        null,
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
    };

    /**
     * Seven entries that skipDayName matches, in array order, against three characters at the
     * cursor.
     */
    private static final String[] dayNames = {
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
    };

    /**
     * Comma and semicolon both end one address in a list; readAddrSpec and parseMailbox stop on
     * either one.
     */
    static boolean isListSeparator(char c) {
        switch (c) {
            case ',':
                return true;

            case ';':
                return true;
        }

        return false;
    }

    /**
     * Moves the cursor by exactly one, and only when it sits on ',' or ';'. At the end of the
     * string or on any other character it returns false and leaves the cursor where it was.
     */
    static boolean skipListSeparator(String s, int[] pindex) {
        if (pindex[0] < s.length()) {
            switch (s.charAt(pindex[0])) {
                case ',':
                    pindex[0]++;
                    return true;

                case ';':
                    pindex[0]++;
                    return true;
            }
        }

        return false;
    }

    /**
     * Passes printError as true, so a character above 127 is accepted here whenever
     * isEncodableMultibyte allows it.
     */
    static boolean hasNextAtom(String s, int[] pindex) {
        return seekAtom(s, pindex, true);
    }

    /**
     * Skips whitespace and parenthesised comments, counting nesting depth, and returns true with
     * the cursor on the first other character at depth 0. It returns false at the end of the
     * string. For "  (a (b)) x" the depth goes 1, 2, 1, 0 and the method stops on 'x'. With
     * printError false, any character above 127 throws; with true, only one that
     * isEncodableMultibyte rejects throws.
     */
    static boolean seekAtom(String s, int[] pindex, boolean printError) {
        int depth = 0;
        while (pindex[0] < s.length()) {
            if (s.charAt(pindex[0]) > 127) {
                if (!printError) //Illegal encoding
                {
                    throw new FormatException(ExtendedPropertiesComparisonField.Appointment
                            .getMessage(""));
                }
                if (!isEncodableMultibyte(s.charAt(pindex[0]))) {
                    throw new FormatException(ExtendedPropertiesComparisonField.Appointment
                            .getMessage(""));
                }
            }
            // Escaped character inside a comment
            if (s.charAt(pindex[0]) == 92 && depth > 0) {
                // Moving two places means an escaped ')' or '(' never changes the depth. A comment
                // that ends in a backslash can leave the cursor past the end of the string: for
                // "(\" the cursor ends at 4 on a string of length 2.
                pindex[0] += 2;
            } else {
                switch (s.charAt(pindex[0])) {
                    // Codes 40 and 41 are '(' and ')'. Only text at depth 0 can start an atom.
                    case 40:
                        depth++;
                        break;

                    case 41:
                        depth--;
                        break;

                    default:
                        // Codes 32, 9, 10 and 13 are space, tab, LF and CR; all of them are
                        // skipped, both inside and outside comments.
                        if (s.charAt(pindex[0]) != 32
                                && s.charAt(pindex[0]) != 9
                                && s.charAt(pindex[0]) != 10
                                && s.charAt(pindex[0]) != 13) {
                            if (depth == 0) {
                                return true;
                            }

                        }

                }
            }
            pindex[0]++;
        }

        return false;
    }

    /**
     * Skips only spaces and tabs, never CR or LF. A false result means the string ended, which
     * parseRfcDate treats as an error.
     */
    static boolean skipLinearWhitespace(String s, int[] pindex) {
        while (pindex[0] < s.length()) {
            if (s.charAt(pindex[0]) != ' '
                    && s.charAt(pindex[0]) != '\t') {
                return true;
            }

            pindex[0]++;
        }

        return false;
    }

    /**
     * Throws when the token is empty, when any character is above 128, or when any character lacks
     * the 0x20 class bit. The counter is declared outside the loop because i is still 0 afterwards
     * only for an empty string.
     */
    static void validateToken(String t) {
        int i = 0;
        for (i = 0; i < t.length(); i++) {
            if (t.charAt(i) > 128 || !isCtlChar(t.charAt(i))) {
                throw new FormatException(LiteralStrings.ParserText.getString(""));
            }

        }
        if (i == 0) {
            throw new FormatException(LiteralStrings.ParserText.getString(""));
        }

    }

    /**
     * Reads a quoted string starting at the cursor and appends the raw slice, quotes included, to
     * output. The finally block then strips one leading and one trailing quote from the whole
     * builder. The output must not be null; every caller in this class passes a builder.
     */
    static void readQuotedString(String s, int[] pindex, TextBuilder output,
            boolean strict) {
        int start = pindex[0];
        String pattern = StringDecoder.decode(new byte[]{});

        try {
            // If the decoded pattern matches from the cursor, the string is taken to end at the
            // nearest '"' found scanning back from the match index, but not at the cursor position
            // itself. The forward scan below runs only when there is no match or no such quote.
            RegexMatch match = new Regex(pattern, 70).match(s, pindex[0]);
            if (match.isSuccess()) {
                int index = match.getIndex();
                // Search backwards from the match for a double quote
                while (index > pindex[0]) {
                    switch (s.charAt(index)) {
                        case 34:
                            pindex[0] = index;
                            pindex[0]++;
                            output.appendStringRange(s, start, pindex[0] - start);
                            return;

                        default:
                            index--;
                            continue;
                    }
                }
            }

            TextBuilder temp = output;
            if (temp == null) {
                temp = new TextBuilder();
            }
            output = temp;
            // Append the opening double quote
            if (s.charAt(pindex[0]) == '"') {
                pindex[0]++;
                output.appendStringRange(s, start, pindex[0] - start);
                start = pindex[0];
            }

            while (pindex[0] < s.length()) {
                // Found doublequote that is not preceded by escape character
                if (pindex[0] > 0
                        && s.charAt(pindex[0]) == '"'
                        && s.charAt(pindex[0] - 1) != '\\') {
                    pindex[0]++;

                    output.appendStringRange(s, start, pindex[0] - start);
                    return;
                }

                // CRLF followed by a space between '=' characters
                if (s.charAt(pindex[0]) == '\r'
                        && pindex[0] + 2 < s.length()
                        && s.charAt(pindex[0] + 1) == '\n'
                        && s.charAt(pindex[0] + 2) == (char) ' '
                        && (pindex[0] == 0 || s.charAt(pindex[0] - 1) == '=')
                        && (pindex[0] == s.length() - 1
                        || s.charAt(pindex[0] + 3) == '=')) {
                    // This only affects scanning. The folded characters are still copied later,
                    // because the output is appended as one range from start. For "a=\r\n =b" at
                    // the CR (index 2), this step moves to the '=' at 5, and the increment below
                    // moves on to 'b' at 6.
                    pindex[0] += 3; // Step over CRLF and space
                }

                pindex[0]++;
            }

            // Reaching the end without a closing quote throws in strict mode; otherwise the
            // unterminated text up to the end is kept.
            if (strict) {
                throw new FormatException(MimeErrors.MimeException
                        .getMessage(""));
            } else {
                output.appendStringRange(s, start, pindex[0] - start);
            }
        } finally {
            // Runs even when a FormatException is thrown, so the caller's builder is changed on
            // every path. A decoded sequence is swapped out before the quote checks and swapped
            // back afterwards.
            output.replaceText(StringDecoder.decode(new byte[]{}),
                    MimeErrors.MimeException
                            .getMessage(""));
            // strip start quote if present
            if (output.getLength() > 1 && output.charAt(0) == 34) {
                // Stripping applies to the whole builder, including text a caller appended
                // earlier, and happens only when the builder holds more than one character.
                output.remove(0, 1);
            }

            // strip end quote if present
            if (output.getLength() > 1 && output.charAt(output.getLength() - 1) == 34) {
                output.remove(output.getLength() - 1, 1);
            }

            output.replaceText(MimeErrors.MimeException
                    .getMessage(""), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Collects text up to the character just before a '<', or up to the last character of the
     * string, dropping backslashes. The cursor is left on the '<'. For "Joe <j@x>" it stops at the
     * space at index 3, which is left out of the text, and leaves the cursor on '<' at 4. It
     * returns the text when output is null, otherwise appends it and returns null.
     */
    static String readPhraseBeforeAngle(String s, int[] pindex, TextBuilder output,
            boolean printError) {
        int start = pindex[0];
        TextBuilder temp = output;
        if (temp == null) {
            temp = new TextBuilder();
        }
        TextBuilder phraseBuilder = temp;
        while (pindex[0] < s.length()) {
            // Drop the escape character
            if (s.charAt(pindex[0]) == 92) {
                phraseBuilder.appendStringRange(s, start, pindex[0] - start);
                // The slice before the backslash is saved, and the next slice starts at the
                // escaped character. The increment below then steps past that character, so it is
                // never tested as an escape or as the end.
                start = ++pindex[0];
            } else if (s.charAt(pindex[0]) == '\r'
                    && pindex[0] + 2 < s.length()
                    && s.charAt(pindex[0] + 1) == '\n'
                    && s.charAt(pindex[0] + 2) == (char) ' '
                    && (pindex[0] == 0 || s.charAt(pindex[0] - 1) == '=')
                    && (pindex[0] == s.length() - 1
                    || s.charAt(pindex[0] + 3) == '=')) {
                pindex[0] += 3;

                // Step over CRLF and space
            } else if (s.length() == pindex[0] + 1
                    || s.charAt(pindex[0] + 1) == '<') {
                if (s.charAt(pindex[0]) != ' ') {
                    phraseBuilder.appendStringRange(s, start, pindex[0] + 1 - start);
                } else {
                    phraseBuilder.appendStringRange(s, start, pindex[0] - start);
                }

                pindex[0]++;

                return output == null ? phraseBuilder.toString() : null;
            }

            pindex[0]++;
        }

        // Reached when the cursor starts at or past the end, or when a backslash or fold skip
        // jumps past the last character before it could be tested.
        throw new FormatException(ExtendedPropertiesComparisonField.Appointment
                .getMessage(""));
    }

    /**
     * Skips leading whitespace and comments, then reads words: a quoted string only at the very
     * first position, or a run of atext. The run goes through readPhraseBeforeAngle when a '<'
     * lies before the next comma or the cursor is inside an encoded word, and through readAtom
     * otherwise. It stops at the first other character and returns the whole builder text.
     */
    static String readPhrase(String s, int[] pindex, TextBuilder output, boolean printError) {
        TextBuilder temp = output;
        if (temp == null) {
            temp = new TextBuilder();
        }
        output = temp;
        boolean b = false;

        hasNextAtom(s, pindex);
        int start = pindex[0];

        while (hasNextAtom(s, pindex)) {
            if (start == pindex[0] && s.charAt(pindex[0]) == '"') {
                readQuotedString(s, pindex, output, printError);
            } else if (isAtext((int) s.charAt(pindex[0]))) {
                // A single space goes before each atom after the first. A quoted string does not
                // set the flag, so no space is added after it.
                if (b) {
                    output.appendChar(' ');
                }

                // The search window runs from the cursor to the next comma, or to one before the
                // end if there is no comma. For "Joe Bloggs <j@x>" (length 16, cursor 0) the
                // length is 15, and '<' is found at 11.
                int commaIndex = StringUtil.indexOfCharAt(s, (char) ',', pindex[0]);
                int length = commaIndex == -1 ? s.length() - (pindex[0] + 1) : commaIndex - pindex[0];
                int index = StringUtil.indexOfCharRange(s, '<', pindex[0], length);
                if (index == -1 && !isInEncodedWord(s, pindex[0])) {
                    readAtom(s, pindex, output, printError);
                } else {
                    readPhraseBeforeAngle(s, pindex, output, printError);
                }

                b = true;
            } else {
                break;
            }

        }
        // Equal positions mean nothing was consumed after the leading whitespace was skipped.
        if (start == pindex[0] && printError) {
            throw new FormatException(ErrorMessages.ErrorText
                    .getMessage(""));
        }

        return output.toString();
    }

    /**
     * Uses only the first occurrence of each of the two decoded markers anywhere in the string,
     * and counts both bounds as inside.
     */
    private static boolean isInEncodedWord(String s, int index) {
        int encBeginPos = s.indexOf(StringDecoder.decode(new byte[]{}));
        int encEndPos = s.indexOf(StringDecoder.decode(new byte[]{}));
        if (encBeginPos >= 0 && encEndPos >= 0) {
            if (index >= encBeginPos && index <= encEndPos) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads a run of atext of at least one character. It throws on an empty run, and on a
     * character above 128 that isEncodableMultibyte rejects. An atom that starts at 0 and reaches
     * the end returns the string itself instead of a substring.
     */
    static String readAtom(String s, int[] pindex, TextBuilder output, boolean printError) {
        int start = pindex[0];

        while (pindex[0] < s.length()) {
            if (s.charAt(pindex[0]) > 128
                    && !isEncodableMultibyte(s.charAt(pindex[0]))) {
                throw new FormatException(MimeErrors.MimeException
                        .getMessage(""));
            }

            if (!isAtext((int) s.charAt(pindex[0]))) {
                if (pindex[0] != start) {
                    String atom = StringUtil.substring(s, start, pindex[0] - start);
                    if (output != null) {
                        output.appendString(atom);
                        return null;
                    }

                    return atom;
                }

                throw new FormatException(MimeErrors.MimeException
                        .getMessage(""));
            }

            pindex[0]++;
        }

        if (pindex[0] != start) {
            String atom = start == 0 ? s : StringUtil.substringFrom(s, start);
            if (output != null) {
                output.appendString(atom);
                return null;
            }

            return atom;
        }

        throw new FormatException(MimeErrors.MimeException
                .getMessage(""));
    }

    /**
     * Reads atoms joined by '.' into output, creating a builder when none is given and then
     * returning its text; with a caller's builder it returns null. A leading '.' skips the first
     * atom. Each '.' must be followed by an atom, or readAtom throws.
     */
    static String readDotAtom(String s, int[] pindex, TextBuilder output, boolean printError) {
        boolean b = output != null;
        if (output == null) {
            output = new TextBuilder();
        }

        if (s.charAt(pindex[0]) != '.') {
            readAtom(s, pindex, output, printError);
        }

        while (pindex[0] < s.length() && s.charAt(pindex[0]) == '.') {
            output.appendChar(s.charAt(pindex[0]++));

            // Accept consecutive periods when not strict
            if (!printError) {
                while (pindex[0] < s.length() && s.charAt(pindex[0]) == '.') {
                    output.appendChar(s.charAt(pindex[0]++));
                }
            }

            readAtom(s, pindex, output, printError);
        }

        return b ? null : output.toString();
    }

    /**
     * Assumes the cursor is on '[' and skips it without checking. It copies characters up to ']',
     * drops backslash escapes and consumes the ']'. A missing ']' or an invalid unescaped
     * character throws.
     */
    static String readDomainLiteral(String s, int[] pindex, TextBuilder output,
            boolean printError) {
        pindex[0]++;
        int start = pindex[0];

        TextBuilder temp = output;
        if (temp == null) {
            temp = new TextBuilder();
        }
        TextBuilder domainBuilder = temp;

        while (pindex[0] < s.length()) {
            if (s.charAt(pindex[0]) == 92) {
                // Append the non-encoded slice
                domainBuilder.appendStringRange(s, start, pindex[0] - start);
                // The escaped character starts the next slice, and the increment below steps over
                // it, so it is not checked against the domain-literal class.
                start = ++pindex[0];
            } else {
                if (s.charAt(pindex[0]) == ']') {
                    domainBuilder.appendStringRange(s, start, pindex[0] - start);
                    pindex[0]++;

                    return output == null ? domainBuilder.toString() : null;
                }

                if (s.charAt(pindex[0]) > 128
                        || !isDomainLiteralChar(s.charAt(pindex[0]))) {
                    throw new FormatException(ErrorMessages.ErrorText
                            .getMessage(""));
                }
            }

            pindex[0]++;
        }

        throw new FormatException(ErrorMessages.ErrorText
                .getMessage(""));
    }

    /**
     * Reads the part of an angle address after '<': a quoted string or plain characters for the
     * local part, then '@', the domain through readAddrSpec, and a closing '>'. The local part and
     * domain share one builder, so the returned text is the full local@domain.
     */
    static String readAngleAddr(String s, int[] pindex, TextBuilder output, boolean printError) {
        if (pindex[0] >= s.length()) {
            if (printError) {
                throw new FormatException(MimeErrors.MimeException
                        .getMessage(""));
            } else {
                return StringUtil.EMPTY;
            }
        }

        // Where the address text begins. The lenient recovery below copies raw text from here.
        int invalidIndex = s.charAt(pindex[0]) == '<' ? pindex[0] + 1 : pindex[0];
        try {
            hasNextAtom(s, pindex);
            if (s.charAt(pindex[0]) == '"') {
                readQuotedString(s, pindex, output, printError);
            } else {
                if (s.charAt(pindex[0]) == '<') {
                    pindex[0]++;
                }

                char[] illegalChars = {};
                readUntilAny(s, pindex, output, illegalChars);
            }

            hasNextAtom(s, pindex);
            // Strict mode requires '@' after the local part. Lenient mode skips whatever character
            // is there.
            if (printError && (pindex[0] >= s.length() || s.charAt(pindex[0]) != '@')) {
                throw new FormatException(MimeErrors.MimeException
                        .getMessage(""));
            }

            pindex[0]++;
            hasNextAtom(s, pindex);
            String address = readAddrSpec(s, pindex, output, printError, true);
            // The post-increment consumes the character even when it is not '>'.
            if (hasNextAtom(s, pindex) && s.charAt(pindex[0]++) == '>') {
                return address;
            } else if (printError) {
                throw new FormatException(MimeErrors.MimeException
                        .getMessage(""));
            }

            return address;
        } catch (RuntimeException e) {
            if (printError) {
                throw e;
            }

            // Recovery jumps just past the next '>'. For "<a b>" with the cursor at 1, '>' is at
            // 4, so the cursor becomes 5 and "a b" is returned. With no '>', indexOf gives -1, the
            // cursor becomes 0, and it is moved to the end.
            pindex[0] = StringUtil.indexOfCharAt(s, '>', invalidIndex) + 1;
            if (pindex[0] < invalidIndex) {
                pindex[0] = s.length();
            }

            return StringUtil.substring(s, invalidIndex, pindex[0] - invalidIndex - 1);
        }
    }

    /**
     * Reads a domain that ends at a list separator rather than at '>'.
     */
    static String readDomain(String s, int[] pindex, TextBuilder output, boolean strict) {
        return readAddrSpec(s, pindex, output, strict, false);
    }

    /**
     * Appends '@' itself, so the caller only steps over the '@' in the input. Output must not be
     * null. In lenient mode at the end of the string, it returns the builder unchanged and adds no
     * '@'.
     */
    static String readAddrSpec(String s, int[] pindex, TextBuilder output, boolean strict,
            boolean bracketRequired) {
        if (pindex[0] >= s.length()) {
            if (!strict) {
                return output.toString();
            }

            throw new FormatException(LiteralStrings.ParserText
                    .getString(""));
        }

        output.appendChar('@');
        hasNextAtom(s, pindex);
        // The '@' is already appended, so input with only whitespace or comments after it yields
        // text ending in '@'.
        if (s.length() != pindex[0]) {

            if (s.charAt(pindex[0]) == '[') {
                // domain literal
                readDomainLiteral(s, pindex, output, strict);
            } else {
                readDotAtom(s, pindex, output, strict);
            }

            // Anything left after the domain, spaces and comments included, is copied as is. The
            // '>' or separator that stops the copy is not consumed.
            if (bracketRequired) {
                // Take the rest up to '>'
                while (pindex[0] < s.length() && s.charAt(pindex[0]) != '>') {
                    output.appendChar(s.charAt(pindex[0]));
                    pindex[0]++;
                }

            } else {
                // Take the rest up to a list separator
                while (pindex[0] < s.length() && !isListSeparator(s.charAt(pindex[0]))) {
                    output.appendChar(s.charAt(pindex[0]));
                    pindex[0]++;
                }

            }

        }

        return output.toString();
    }

    /**
     * Strict parse: malformed input throws FormatException. The display name goes back through the
     * one-element name array.
     */
    static String readNameAndAddress(String s, int[] pindex, String[] name) {
        TextBuilder nameBuilder = new TextBuilder();
        TextBuilder addressBuilder = new TextBuilder();

        parseMailbox(s, pindex, nameBuilder, addressBuilder, true);
        name[0] = nameBuilder.toString();
        return addressBuilder.toString();
    }

    /**
     * Fills name and address from one mailbox. The character that follows the first phrase decides
     * whether that phrase was a display name, a local part or a group name. It returns false only
     * in lenient mode, for a group ':', an early end or trailing junk. A trailing list separator
     * is left for the caller to consume.
     */
    static boolean parseMailbox(String s, int[] pindex, TextBuilder name, TextBuilder address,
            boolean printError) {
        String phrase = StringUtil.EMPTY;
        TextBuilder output = new TextBuilder();


        hasNextAtom(s, pindex);
        if (pindex[0] >= s.length()) {
            if (printError) {
                throw new FormatException(LiteralStrings.ParserText
                        .getString(""));
            }

            return false;
        }

        // A bare angle address with no display name.
        if (s.charAt(pindex[0]) == '<') {
            pindex[0]++;
            address.appendString(readAngleAddr(s, pindex, output, printError));
            return true;
        }

        readPhrase(s, pindex, output, printError);
        if (pindex[0] >= s.length()) {
            if (printError) {
                throw new FormatException(LiteralStrings.ParserText
                        .getString(""));
            }

            name.appendString(output.toString());
            return true;
        }

        switch (s.charAt(pindex[0])) {
            // Code 58 is ':' (group syntax). Lenient mode consumes it and reports no mailbox.
            case 58:
                //':'
                if (!printError) {
                    pindex[0]++;
                    return false;
                }

                throw new FormatException(LiteralStrings.ParserText
                        .getString(""));

            // The phrase was a display name. A fresh builder keeps the name out of the address
            // text.
            case 60:
                //Expected rfc822 address <>
                name.appendString(StringUtil.trimChars(output.toString(), new char[]{}));
                output = new TextBuilder();
                pindex[0]++;
                address.appendString(readAngleAddr(s, pindex, output, printError));
                break;

            // readPhrase reads a quoted string only at its first position, so a later '"' stops it
            // here. The quote is skipped and parsing resumes. In this branch the name builder is
            // never set.
            case 34:
                //'"'
                pindex[0]++;
                if (pindex[0] >= s.length()) {
                    if (printError) {
                        throw new FormatException(LiteralStrings.ParserText
                                .getString(""));
                    }

                    return false;
                }

                hasNextAtom(s, pindex);
                if (pindex[0] >= s.length()) {
                    if (printError) {
                        throw new FormatException(LiteralStrings.ParserText
                                .getString(""));
                    }

                    return false;
                }

                if (pindex[0] < s.length() && s.charAt(pindex[0]) == '<') {
                    pindex[0]++;
                    address.appendString(readAngleAddr(s, pindex, output, printError));
                    break;
                }

                readPhrase(s, pindex, output, printError);
                if (pindex[0] >= s.length()) {
                    if (printError) {
                        throw new FormatException(LiteralStrings.ParserText
                                .getString(""));
                    }

                    name.appendString(output.toString());
                    return true;
                }

                // 0x40 is '@'. The phrase text read so far becomes the local part, and readDomain
                // appends '@' and the domain to the same builder.
                switch (s.charAt(pindex[0])) {
                    case 0x40:
//@
                        pindex[0]++;
                        address.appendString(readDomain(s, pindex, output, printError));
                        break;

                    default:
                        break;
                }

                break;

            // The phrase stopped on a '.', so readDotAtom continues it. A following '<' makes the
            // dotted text a display name, and '@' makes it a local part.
            case 46:
                //'.'
                readDotAtom(s, pindex, output, printError);
                hasNextAtom(s, pindex);
                if (pindex[0] >= s.length()) {
                    if (printError) {
                        throw new FormatException(LiteralStrings.ParserText
                                .getString(""));
                    }

                    return false;
                }

                switch (s.charAt(pindex[0])) {
                    case 60:
                        //<
                        name.appendString(StringUtil.trimChars(output.toString(), new char[]{}));
                        output = new TextBuilder();
                        //Expected rfc822 address <>
                        pindex[0]++;
                        address.appendString(readAngleAddr(s, pindex, output, printError));
                        break;

                    case 64:
                        pindex[0]++;
                        address.appendString(readDomain(s, pindex, output, printError));
                        break;

                    default:
                        if (printError) {
                            throw new FormatException(LiteralStrings.ParserText
                                    .getString(""));
                        }
                        name.appendString(StringUtil.trimChars(output.toString(), new char[]{}));
                        break;
                }
                break;

            case 64:
                //Expected rfc822 address @
                pindex[0]++;
                address.appendString(readDomain(s, pindex, output, printError));
                break;

            default:
                if (printError) {
                    throw new FormatException(LiteralStrings.ParserText
                            .getString(""));
                }

                // An empty builder means nothing was read. Moving one character ensures repeated
                // calls over a list still advance.
                if (output.getLength() == 0) {
                    pindex[0]++;
                }

                name.appendString(StringUtil.trimChars(output.toString(), new char[]{}));
                break;
        }

        // Only whitespace, comments, a list separator, or a further '<' address may follow a
        // mailbox. The further angle address is always read in strict mode.
        if (pindex[0] < s.length()) {
            if (!hasNextAtom(s, pindex)) {
                return true;
            }

            if (s.charAt(pindex[0]) == '<') {
                //handle case when we have a name followed immediately by an address
                name.appendString(StringUtil.trimChars(output.toString(), new char[]{}));
                pindex[0]++;
                //new angle address is a new output
                address.appendString(readAngleAddr(s, pindex, new TextBuilder(), true));
            } else if (pindex[0] < s.length() && !isListSeparator(s.charAt(pindex[0]))) {
                if (printError) {
                    throw new FormatException(LiteralStrings.ParserText
                            .getString(""));
                } else {
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Parses one mailbox and records the trimmed input slice it used as the raw text.
     */
    static MailAddress parseMailAddress(String s, int[] pindex, boolean strict) {
        int start = pindex[0];
        TextBuilder name = new TextBuilder();
        TextBuilder address = new TextBuilder();

        parseMailbox(s, pindex, name, address, strict);
        MailAddress result = new MailAddress(address.toString(), name.toString(), 0L);
        // The guard matters because the cursor can end past the string length, as after a comment
        // ending in a backslash, where substring would fail.
        if (pindex[0] <= s.length()) {
            result.setRawText(StringUtil.trim(StringUtil.substring(s, start, pindex[0] - start)));
        }

        return result;
    }

    /**
     * Parses "[Day,] D Mon Y H:M[:S] +zone" with spaces or tabs between the fields. Day, hour and
     * minute take up to two digits each; the year takes up to four and is used as read. Only the
     * zone sign is consumed; its digits are left unread. The result is built from the written
     * fields with kind 1.
     */
    static DateTime parseRfcDate(String s, int[] pindex)
    {
        int day;
        int year;
        int hour;
        int minute;
        int second = 0;
        int month;

        // With printError false, any character above 127 before the first field throws.
        if (!seekAtom(s, pindex, false)) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        // The day name must be followed directly by a comma. Whitespace after the comma is
        // optional, because skipLinearWhitespace succeeds on zero spaces.
        if (skipDayName(s, pindex)) {
            if (pindex[0] >= s.length() || s.charAt(pindex[0]) != ',') {
                throw new FormatException(MimeErrors.MimeException
                        .getMessage(""));
            }

            pindex[0]++;
        }

        if (!skipLinearWhitespace(s, pindex)) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        day = parseDigits(s, pindex, 2);
        // Fields must be separated by at least one space or tab. Too many digits fail here: "123"
        // for the day reads 12, and the cursor stops on '3'.
        if (pindex[0] >= s.length()
                || (s.charAt(pindex[0]) != ' '
                && s.charAt(pindex[0]) != '\t')) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        if (!skipLinearWhitespace(s, pindex)) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        month = parseMonth(s, pindex);
        if (pindex[0] >= s.length()
                || (s.charAt(pindex[0]) != ' '
                && s.charAt(pindex[0]) != '\t')) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        if (!skipLinearWhitespace(s, pindex)) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        year = parseDigits(s, pindex, 4);
        if (pindex[0] >= s.length()
                || (s.charAt(pindex[0]) != ' '
                && s.charAt(pindex[0]) != '\t')) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        if (!skipLinearWhitespace(s, pindex)) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        hour = parseDigits(s, pindex, 2);
        if (pindex[0] >= s.length() || s.charAt(pindex[0]) != ':') {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        pindex[0]++;
        minute = parseDigits(s, pindex, 2);
        if (pindex[0] < s.length() && s.charAt(pindex[0]) == ':') {
            pindex[0]++;
            second = parseDigits(s, pindex, 2);
        }

        // A time at the very end of the string fails here, so a zone sign is always required.
        if (!skipLinearWhitespace(s, pindex)) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        if (pindex[0] >= s.length()
                || (s.charAt(pindex[0]) != '-'
                && s.charAt(pindex[0]) != '+')) {
            throw new FormatException(MimeErrors.MimeException
                    .getMessage(""));
        }

        pindex[0]++;
        return new DateTime(year, month, day, hour, minute, second, 1L);
    }

    /**
     * Writes "Ddd, D Mon Y HH:MM:SS" followed by a sign prefix and the offset's hours and minutes.
     * The time is the date converted to UTC, unless its kind is 1, and shifted by the offset. The
     * day of month and the year are not zero-padded. Returns the text when output is null,
     * otherwise appends it and returns null.
     */
    static String formatDateWithOffset(DateTime date, TimeSpan utc, TextBuilder output) {
        String s;

        // Compute date/time of UTC + offset
        if (date.getKind() != 1L) {
            date = date.toUniversalTime().Clone();
        }
        // A sum below zero ticks is clamped to MinValue instead of being added, which would give
        // negative ticks.
        if (date.getTicks() + utc.getTicks() < 0)
        {
            date = DateTime.MinValue.Clone();
        } else {
            date = DateTime.op_Addition(date, utc).Clone();
        }

        TextBuilder temp = output;
        if (temp == null) {
            temp = new TextBuilder();
        }
        TextBuilder builder = temp;

        // Format the date
        builder.appendString(StringUtil
                .substring(EnumExtensions.toString(DayOfWeek.class, date.getDayOfWeek()), 0,
                        3));
        builder.appendChar(',');
        builder.appendChar(' ');
        builder.appendInt(date.getDay());
        builder.appendChar(' ');
        builder.appendString(monthNames[date.getMonth()]);
        builder.appendChar(' ');
        builder.appendInt(date.getYear());
        builder.appendChar(' ');

        // append hour digits
        if (date.getHour() <= 9) {
            builder.appendChar('0');
        }
        builder.appendInt(date.getHour());
        builder.appendChar(':');

        // append minute digits
        if (date.getMinute() <= 9) {
            builder.appendChar('0');
        }
        builder.appendInt(date.getMinute());
        builder.appendChar(':');

        // append second digits
        if (date.getSecond() <= 9) {
            builder.appendChar('0');
        }
        builder.appendInt(date.getSecond());

        s = utc.toString();

        // The sign prefix is one of two decoded strings, chosen by whether the offset text starts
        // with '-'.
        builder
                .appendString(s.charAt(0) != '-' ?
                        StringDecoder.decode(new byte[]{})
                        : StringDecoder.decode(new byte[]{}));

        // If the offset text is "02:00:00", the tokens "02" and "00" give "0200" after the prefix.
        String[] tokens = StringUtil.split(s, ':');
        builder.appendString(tokens[0]);
        builder.appendString(tokens[1]); // minutes

        return output == null ? builder.toString() : null;
    }

    /*
     * Formats the date using the offset of the default time zone.
     */
    static String formatLocalDate(DateTime date, TextBuilder output) {
        // Takes the default zone's UTC offset for this date, then formats with that offset.
        TimeSpan utc = TimeZoneUtils.getUtcOffset(TimeZone.getDefault(),
                date.Clone()).Clone();
        return formatDateWithOffset(date.Clone(), utc, output);
    }

    /**
     * Quotes a display-name phrase when needed. A first pass throws on any character above 128.
     * The first character that is not a phrase character, or a space, switches to quoted output.
     * Text is returned when output is null, otherwise appended.
     */
    static String quotePhrase(String phrase, TextBuilder output) {
        int charsLeft = 0; 															// Current position
        int start = 0; 																// Beginning of last quoted segment

        // Verify that the phrase characters are correct
        while (charsLeft < phrase.length()) {
            if (phrase.charAt(charsLeft) > 128)
            {
                throw new FormatException(ErrorMessages.ErrorText
                        .getMessage(""));
            }

            if (!isPhraseChar(phrase.charAt(charsLeft))
                    || phrase.charAt(charsLeft) == ' ')
            {
                // Quoting is required
                TextBuilder temp = output;
                if (temp == null) {
                    temp = new TextBuilder();
                }
                TextBuilder quoted = temp;
                quoted.appendChar('"');

                // Quoting restarts from start, which is 0, so the whole phrase is wrapped, not
                // only the part after the trigger.
                while (charsLeft < phrase.length()) {
                    if (phrase.charAt(charsLeft) > 128
                            && !isEncodableMultibyte(phrase.charAt(charsLeft))) {
                        throw new FormatException(ErrorMessages.ErrorText
                                .getMessage(""));
                    }

                    // If the phrase character is invalid, quote with escapes
                    if (!isTokenChar((int) phrase.charAt(charsLeft))) {
                        // CRLF followed by a space between '=' characters
                        if (phrase.charAt(charsLeft) == '\r'
                                && charsLeft + 2 < phrase.length()
                                && phrase.charAt(charsLeft + 1) == '\n'
                                && phrase.charAt(charsLeft + 2) == (char) ' '
                                && (charsLeft == 0 || phrase.charAt(charsLeft - 1) == '=')
                                && (charsLeft == phrase.length() - 1
                                || phrase.charAt(charsLeft + 3)
                                == '=')) {
                            charsLeft += 3; // Skip CRLF and space
                        } else {
                            // The slice before the character is copied, then a backslash, and the
                            // character begins the next slice. For "ab" where b needs escaping,
                            // this gives "a\b" inside quotes.
                            quoted.appendStringRange(phrase, start, charsLeft - start);
                            quoted.appendChar('\\');
                            start = charsLeft;
                        }
                    }

                    charsLeft++;
                }

                // Append rest of string
                quoted.appendStringRange(phrase, start, charsLeft - start);
                quoted.appendChar('"');

                return output == null ? quoted.toString() : null;
            }

            charsLeft++;
        }

        // An empty phrase becomes a decoded constant. When writing into output, control then falls
        // through and appends the empty phrase, which adds nothing.
        if (phrase.length() == 0) {
            if (output == null) {
                return StringDecoder.decode(new byte[]{});
            } else {
                output.appendString(StringDecoder.decode(new byte[]{}));
            }

        }

        // No quoting is required
        if (output != null) {
            // A non-empty unquoted phrase goes through a decoded format pattern when appended, but
            // is returned unchanged when output is null.
            if (!StringUtil.equalsOrdinal(phrase, StringUtil.EMPTY)) {
                output.appendString(StringUtil
                        .format(StringDecoder.decode(new byte[]{}), phrase));
            } else {
                output.appendString(phrase);
            }

            return null;
        } else {
            return phrase;
        }
    }

    /**
     * Wraps the local part in quotes, without escaping, when any character is neither '.' nor
     * atext, or is a space. The && binds before the ||. After quoting starts, every later
     * character above 128 throws, even one isEncodableMultibyte accepts.
     */
    static String quoteLocalPart(String localPart, TextBuilder output) {
        int charsLeft = 0; 										// Current position
        int start = charsLeft; 								// Beginning of last quoted segment
        while (charsLeft < localPart.length()) {
            if (localPart.charAt(charsLeft) > 128
                    && !isEncodableMultibyte(localPart.charAt(charsLeft))) {
                throw new FormatException(ErrorMessages.ErrorText
                        .getMessage(""));
            }

            // Check if quotes are required
            if (localPart.charAt(charsLeft) != '.'
                    && !isAtext((int) localPart.charAt(charsLeft))
                    ||
                    localPart.charAt(charsLeft) == ' ') {
                // Quoting is required
                TextBuilder temp = output;
                if (temp == null) {
                    temp = new TextBuilder();
                }
                TextBuilder quoted = temp;

                quoted.appendChar('"');

                // Check the rest of the local part
                while (charsLeft < localPart.length()) {
                    if (localPart.charAt(charsLeft) > 128) {
                        throw new FormatException(ErrorMessages.ErrorText
                                .getMessage(""));
                    }

                    charsLeft++;
                }

                // Append rest of local part
                quoted.appendStringRange(localPart, start, charsLeft - start);
                quoted.appendChar('"');

                return output == null ? quoted.toString() : null;
            }

            charsLeft++;
        }

        // Append unmodified local part as no quoting is required
        if (output != null) {
            output.appendString(localPart);
            return null;
        } else {
            return localPart;
        }
    }

    /**
     * Wraps the domain in brackets when any character is neither '.' nor atext. A backslash goes
     * before each character lacking the domain-literal bit, and once bracketing starts, any
     * character above 128 throws. Otherwise the domain is written unchanged.
     */
    static String quoteDomain(String domain, TextBuilder output) {
        int charsLeft = 0; // Current position
        int start = 0; // Beginning of last quoted segment

        // Check if quoting of the domain is required
        while (charsLeft < domain.length()) {
            if (domain.charAt(charsLeft) > 128
                    && !isEncodableMultibyte(domain.charAt(charsLeft))) {
                throw new FormatException(LiteralStrings.ParserText
                        .getString(""));
            }

            if (domain.charAt(charsLeft) != '.'
                    && !isAtext((int) domain.charAt(charsLeft))) {
                // Quoting is required
                TextBuilder temp = output;
                if (temp == null) {
                    temp = new TextBuilder();
                }
                TextBuilder quoted = temp;
                quoted.appendChar('[');

                // Append domain with any special characters escaped
                while (charsLeft < domain.length()) {
                    if (domain.charAt(charsLeft) > 128) {
                        throw new FormatException(LiteralStrings.ParserText
                                .getString(""));
                    }

                    // Check if escaping is required
                    if (!isDomainLiteralChar(domain.charAt(charsLeft))) {
                        quoted.appendStringRange(domain, start, charsLeft - start);
                        quoted.appendChar('\\');
                        start = charsLeft;
                    }

                    charsLeft++;
                }

                // Append rest of domain
                quoted.appendStringRange(domain, start, charsLeft - start);
                quoted.appendChar(']');

                return output == null ? quoted.toString() : null;
            }

            charsLeft++;
        }

        // Append unmodified domain as no quoting is required
        if (output != null) {
            output.appendString(domain);
            return null;
        } else {
            return domain;
        }
    }

    /**
     * Detects CR or LF anywhere in the text.
     */
    static boolean containsLineBreak(String phrase) {
        for (int i = 0; i < phrase.length(); i++) {
            if (phrase.charAt(i) == '\r' || phrase.charAt(i) == '\n') {
                return true;
            }

        }
        return false;
    }

    /**
     * Control characters are rejected first. The character is then encoded with the default
     * encoding and accepted only when the bytes form a well-formed UTF-8 sequence of two to four
     * bytes. One byte always gives false. For example, é in UTF-8 is C3 A9: C3 lies in C2–DF and
     * A9 in 80–BF, so it is accepted.
     */
    static boolean isEncodableMultibyte(char c) {
        if (CharClassifier.isControl(c)) {
            return false;
        }

        byte[] encoded = EncodingBase
                .getDefault().encode(new char[]{c});
        switch (encoded.length) {
            case 1:
                return false;

            case 2:
                if (((encoded[0] & 0xFF) >= 0xC2
                        && (encoded[0] & 0xFF) <= 0xDF)
                        && ((encoded[1] & 0xFF) >= 0x80
                        && (encoded[1] & 0xFF) <= 0xBF)) {
                    return true;
                }

                break;
            case 3:
                if (((encoded[0] & 0xFF) == 0xE0
                        && (encoded[1] & 0xFF) >= 0xA0
                        && (encoded[1] & 0xFF) <= 0xBF
                        && (encoded[2] & 0xFF) >= 0x80
                        && (encoded[2] & 0xFF) <= 0xBF)
                        || ((encoded[0] & 0xFF) >= 0xE1
                        && (encoded[0] & 0xFF) <= 0xEC
                        && (encoded[1] & 0xFF) >= 0x80
                        && (encoded[1] & 0xFF) <= 0xBF
                        && (encoded[2] & 0xFF) >= 0x80
                        && (encoded[2] & 0xFF) <= 0xBF)
                        || ((encoded[0] & 0xFF) == 0xED
                        && (encoded[1] & 0xFF) >= 0x80
                        && (encoded[1] & 0xFF) <= 0x9F
                        && (encoded[2] & 0xFF) >= 0x80
                        && (encoded[2] & 0xFF) <= 0xBF)
                        || ((encoded[0] & 0xFF) >= 0xEE
                        && (encoded[0] & 0xFF) <= 0xFF
                        && (encoded[1] & 0xFF) >= 0x80
                        && (encoded[1] & 0xFF) <= 0xBF
                        && (encoded[2] & 0xFF) >= 0x80
                        && (encoded[2] & 0xFF) <= 0xBF)) {
                    return true;
                }

                break;
            case 4:
                if (((encoded[0] & 0xFF) == 0xF0
                        && (encoded[1] & 0xFF) >= 0x90
                        && (encoded[1] & 0xFF) <= 0xBF
                        && (encoded[2] & 0xFF) >= 0x80
                        && (encoded[2] & 0xFF) <= 0xBF
                        && (encoded[3] & 0xFF) >= 0x80
                        && (encoded[3] & 0xFF) <= 0xBF)
                        || ((encoded[0] & 0xFF) >= 0xF1
                        && (encoded[0] & 0xFF) <= 0xF3
                        && (encoded[1] & 0xFF) >= 0x80
                        && (encoded[1] & 0xFF) <= 0xBF
                        && (encoded[2] & 0xFF) >= 0x80
                        && (encoded[2] & 0xFF) <= 0xBF
                        && (encoded[3] & 0xFF) >= 0x80
                        && (encoded[3] & 0xFF) <= 0xBF)
                        || ((encoded[0] & 0xFF) == 0xF4
                        && (encoded[1] & 0xFF) >= 0x80
                        && (encoded[1] & 0xFF) <= 0x8F
                        && (encoded[2] & 0xFF) >= 0x80
                        && (encoded[2] & 0xFF) <= 0xBF
                        && (encoded[3] & 0xFF) >= 0x80
                        && (encoded[3] & 0xFF) <= 0xBF)) {
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Requires three characters at the cursor and parses them with a decoded exact format under
     * the invariant culture. On success it advances three places and returns the month number;
     * otherwise it throws.
     */
    static int parseMonth(String s, int[] i) {
        if (i[0] > s.length() - 3) {
            throw new FormatException(ExtendedPropertiesComparisonField.Appointment
                    .getMessage(""));
        }

        String s1 = StringUtil.substring(s, i[0], 3);

        DateTime time = new DateTime();
        DateTime[] times = new DateTime[]{time};
        boolean parsed = DateTime.tryParseExact(s1,

                StringDecoder.decode(new byte[]{}),
                CultureInfo.getInvariant(), 0, times);
        times[0].CloneTo(time);
        if (parsed) {
            i[0] += 3;
            return time.getMonth();
        }

        throw new FormatException(ExtendedPropertiesComparisonField.Appointment
                .getMessage(""));
    }

    /**
     * Throws unless at least four characters remain, room for the day name and its comma. With
     * length 10, cursor 6 passes and 7 throws. On a match the cursor moves three places; with no
     * match it stays put.
     */
    private static boolean skipDayName(String s, int[] i) {
        if (i[0] + 3 >= s.length())
        {
            throw new FormatException(LiteralStrings.ParserText
                    .getString(""));
        }

        for (int j = 0; j < dayNames.length; j++) {
            if (StringUtil.compareSubstringCase(dayNames[j], 0, s, i[0], 3, true,
                    CultureInfo.getInvariant()) == 0) {
                i[0] += 3;
                return true;
            }

        }
        return false;
    }

    /**
     * Reads at least one and at most maxcount decimal digits, in base 10. For "07:" with maxcount
     * 2, k goes 0 then 7, and the cursor stops on ':'. No value can overflow an int, since callers
     * pass at most four.
     */
    private static int parseDigits(String s, int[] i, int maxcount) {
        int k = 0;
        int l = i[0] + maxcount;
        if (i[0] >= s.length()) {
            throw new FormatException(ErrorMessages.ErrorText
                    .getMessage(""));
        }

        boolean digitParsed = false;
        while (i[0] < s.length()
                && i[0] < l
                && s.charAt(i[0]) >= '0'
                && s.charAt(i[0]) <= '9') {
            k = k * 10 + (s.charAt(i[0]) - 48);
            digitParsed = true;
            i[0]++;
        }
        if (!digitParsed) {
            throw new FormatException(ErrorMessages.ErrorText
                    .getMessage(""));
        }

        return k;
    }

    /**
     * An encodable non-ASCII character counts as atext. Any code at or beyond the table length
     * also counts. Other codes use bit 0x1.
     */
    private static boolean isAtext(int c) {
        if (c > 127) {
            if (isEncodableMultibyte((char) c)) {
                return true;
            }

        }
        //if c higher than table length return true
        if (c >= charClassTable.length) {
            return true;
        } else {
            return (charClassTable[c] & 0x1) == 0x1;
        }
    }

    /**
     * Encodable multibyte characters are token characters; others use bit 0x4.
     */
    private static boolean isTokenChar(int c)
    {
        if (isEncodableMultibyte((char) c)) {
            return true;
        } else {
            return (charClassTable[c] & 0x4) == 0x4;
        }
    }

    private static boolean isDomainLiteralChar(int c) {
        return (charClassTable[c] & 0x10) == 0x10;
    }

    private static boolean isCtlChar(int c)
    {
        return (charClassTable[c] & 0x20) == 0x20;
    }

    /**
     * Every character above 127 counts as a phrase character without any encoding check.
     */
    private static boolean isPhraseChar(int c) {
        if (c > 127) {
            return true;
        }

        return (charClassTable[c] & 0x40) == 0x40;
    }

    /**
     * Returns null when only whitespace and comments remain; otherwise reads one run of phrase
     * characters. Non-ASCII input throws during the skip, because printError is false.
     */
    static String readOptionalAtom(String value, int[] i, TextBuilder output) {
        if (!seekAtom(value, i, false)) {
            return null;
        }

        return readAtomToken(value, i, null);
    }

    /**
     * Reads the longest run of phrase characters, non-ASCII included, and throws if the run is
     * empty.
     */
    static String readAtomToken(String value, int[] i, TextBuilder output) {
        int j = i[0];
        while (i[0] < value.length()
                && isPhraseChar(value.charAt(i[0]))) {
            i[0]++;
        }

        if (j == i[0]) {
            throw new FormatException(ExtendedPropertiesComparisonField.Appointment
                    .getMessage(""));
        }

        return StringUtil.substring(value, j, i[0] - j);
    }

    /**
     * Copies characters into output until one from values is found, leaving the cursor on it
     * unconsumed, or until the end. With no values it copies to the end. Output must not be null,
     * and the returned text includes anything already in the builder.
     */
    static String readUntilAny(String value, int[] i, TextBuilder output, char[] values) {
        while (i[0] < value.length()) {
            char c = value.charAt(i[0]);
            for (char c1 : values) {
                if (c == c1) {
                    return output.toString();
                }

            }
            output.appendChar(c);
            i[0]++;
        }

        return output.toString();
    }
}
