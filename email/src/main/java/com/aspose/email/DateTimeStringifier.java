/*
 * Static wrappers over Rfc822Parser for quoting, date formatting and parsing, address and token
 * reading, and separator and whitespace skipping. Each text-producing member asks Rfc822Parser for
 * a string by passing null as its buffer and routes the result through appendTo. The parsing
 * members pass their one-element position arrays straight through.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * The RFC 822 address, token and date reader/writer under the names its callers use.
 * Every member passes through to Rfc822Parser; a TextBuffer given as output gets the text appended.
 */
class DateTimeStringifier {

    /**
     * Returns the text when no buffer is given; otherwise it appends the text and returns null, so
     * the String-returning members below yield null whenever the caller supplies a buffer.
     */
    private static String appendTo(String text, TextBuffer buffer) {
        if (buffer == null) {
            return text;
        }
        buffer.append(text);
        return null;
    }

    static void appendQuotedText(String text, TextBuffer buffer) {
        appendTo(Rfc822Parser.quoteString(text, null), buffer);
    }

    static void appendQuoted(String text, TextBuffer buffer) {
        appendTo(Rfc822Parser.quoteString(text, null), buffer);
    }

    static void appendDomain(String domain, TextBuffer buffer) {
        appendTo(Rfc822Parser.quoteDomain(domain, null), buffer);
    }

    /**
     * Formats with the given offset, whereas both single-date overloads below use formatDateLocal
     * and take no offset.
     */
    static String format(DateTime dateTime, TimeSpan offset, TextBuffer buffer) {
        return appendTo(Rfc822Parser.formatDate(dateTime, offset, null), buffer);
    }

    static String format(DateTime dateTime, TextBuffer buffer) {
        return appendTo(Rfc822Parser.formatDateLocal(dateTime, null), buffer);
    }

    static String formatDate(DateTime dateTime, TextBuffer buffer) {
        return appendTo(Rfc822Parser.formatDateLocal(dateTime, null), buffer);
    }

    static DateTime parseDate(String text, int[] pos) {
        return Rfc822Parser.parseRfc822Date(text, pos);
    }

    static boolean isValid(String text) {
        return Rfc822Parser.hasLineBreak(text);
    }

    static boolean needsEncoding(char c) {
        return Rfc822Parser.isValidUtf8Char(c);
    }

    static void validate(String name) {
        Rfc822Parser.checkAtom(name);
    }

    static String readAddress(String text, int[] pos, String[] displayName) {
        return Rfc822Parser.parseNameAddr(text, pos, displayName);
    }

    static MailAddress readMailAddress(String text, int[] pos, boolean ignoreIncorrect) {
        return Rfc822Parser.parseMailAddress(text, pos, ignoreIncorrect);
    }

    /**
     * Makes the same call with the same arguments as readMailAddress.
     */
    static MailAddress parseAddress(String text, int[] pos, boolean ignoreIncorrect) {
        return Rfc822Parser.parseMailAddress(text, pos, ignoreIncorrect);
    }

    static String readToken(String text, int[] pos, TextBuffer buffer) {
        return appendTo(Rfc822Parser.parseAtomText(text, pos, null), buffer);
    }

    static boolean skipComma(String text, int[] pos) {
        return Rfc822Parser.consumeSeparator(text, pos);
    }

    static boolean skipWhiteSpace(String text, int[] pos) {
        return Rfc822Parser.skipCfwsStrict(text, pos);
    }

    /**
     * The two-argument overload goes to skipCfwsStrict; this one goes to skipCfws with the
     * caller's strict flag.
     */
    static boolean skipWhiteSpace(String text, int[] pos, boolean strict) {
        return Rfc822Parser.skipCfws(text, pos, strict);
    }
}
