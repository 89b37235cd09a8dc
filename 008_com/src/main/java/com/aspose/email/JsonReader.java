/*
 * Pulls JSON values from a StreamReader one character at a time with a single character of
 * lookahead, throwing GoogleClientException on malformed or truncated input. readObjectFields and
 * readArray consume the braces, brackets, colons and commas, and hand each field or element to a
 * callback. That callback must read exactly one value with readString, readNumber,
 * readBooleanValue or a nested structural reader. Every reader first takes pushedBack, so the
 * lookahead left by one call is seen by the next: readArray sets it so the element reader starts
 * on the element's first character, and readNumber sets it to the delimiter that ended the number.
 * A word starting with n or N is checked against a decoded keyword and, on a match, leaves the
 * result unset.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class JsonReader {
    /**
     * Single shared character of lookahead, null when empty. Whoever takes it must clear it, or
     * the same character would be returned twice.
     */
    protected Character pushedBack;

    /**
     * Reads one quoted string into string[0], skipping whitespace only before the opening quote
     * and decoding backslash escapes. string[0] stays null if the stream ends before or inside the
     * string, or if a matching n-keyword is read. Any other first non-space character throws.
     */
    public final void readString(final StreamReader reader, final String[] string) {
        string[0] = null;
        final com.aspose.email.internal.text.TextBuilder sb = new com.aspose.email.internal.text.TextBuilder();
        boolean stringStarted = false;
        boolean escapeNextChar = false;
        char[] buf = new char[4];
        int c = 0;
        while (true) {
            // The lookahead is taken before the stream and cleared at once so it is not consumed
            // again.
            if (pushedBack != null) {
                buf[0] = pushedBack;
                c = buf[0];
                pushedBack = null;
            } else {
                // A zero-length read ends the loop, leaving the result null even partway through a
                // string.
                if (reader.read(buf, 0, 1) == 0) {
                    break;
                }
                c = buf[0];
            }
            if (!stringStarted) {
                if (com.aspose.email.internal.b.CharHelper.isWhiteSpace((char) c)) {
                    continue;
                }
                switch (c) {
                    case '"':
                        stringStarted = true;
                        continue;
                    case 'n':
                    case 'N':
                        // The other three letters are fetched in one read call, and a short read
                        // counts as truncation. All four are lowercased before comparing, so any
                        // capitalisation is accepted.
                        if (reader.read(buf, 0, 3) != 3) {
                            throw new GoogleClientException("Unexpected end of stream");
                        }
                        String nullStr = "" + ((char) c) + buf[0] + buf[1] + buf[2];
                        if (StringDecoder.decode(new byte[] { }).equals(StringHelper.toLower(nullStr))) {
                            return;
                        }
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nullStr }));
                    default:
                        // Any other first character, such as a digit or '{', is rejected rather
                        // than converted.
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResponseCodeFormatter.box((char) c) }));
                }
            } else {
                // The character after a backslash is mapped once and the flag is then reset. A
                // doubled backslash therefore yields one backslash and does not escape the
                // following character.
                if (escapeNextChar) {
                    switch (c) {
                        case '"':
                            sb.append("\"");
                            break;
                        case '\\':
                            sb.append("\\");
                            break;
                        case 'b':
                            sb.append("\b");
                            break;
                        case 'f':
                            sb.append("\f");
                            break;
                        case 'n':
                            sb.append("\n");
                            break;
                        case 'r':
                            sb.append("\r");
                            break;
                        case 't':
                            sb.append("\t");
                            break;
                        case 'u':
                            // A u escape must be followed by four hex digits, fetched in one read
                            // and parsed in base 16 into one char. For example, the digits 0041
                            // give 0x41 = 65, the letter A. Fewer than four remaining characters
                            // throws.
                            if (reader.read(buf, 0, 4) != 4) {
                                throw new GoogleClientException("Unexpected end of stream");
                            }
                            String hexStr = "" + ((char) buf[0]) + buf[1] + buf[2] + buf[3];
                            sb.append(ByteArrayHelper.toChar(Integer.valueOf(ByteArrayHelper.toInt32(hexStr, 16))));
                            break;
                        // Escapes not listed above keep the escaped character itself, so a
                        // backslash before '/' yields '/'.
                        default:
                            sb.append((char) c);
                            break;
                    }
                    escapeNextChar = false;
                } else {
                    switch (c) {
                        case '"':
                            // The closing quote ends the string. Nothing after it is read, so no
                            // lookahead is left behind.
                            string[0] = sb.toString();
                            return;
                        case '\\':
                            escapeNextChar = true;
                            continue;
                        default:
                            sb.append((char) c);
                            continue;
                    }
                }
            }
        }
    }

    /**
     * Delegates to readNumber and stores 0 when the number is absent because of the n-keyword, so
     * an explicit 0 and a missing value look the same.
     */
    public final void readInt(final StreamReader reader, final int[] value) {
        Integer[] val = { null };
        readNumber(reader, val);
        if (val[0] == null) {
            value[0] = 0;
        } else {
            value[0] = val[0];
        }
    }

    /**
     * Collects characters until one of ] } : , and converts the text with toNullableInt32.
     * Reaching end of stream before such a delimiter throws inside nextChar, so a number must
     * always be followed by one. The delimiter is pushed back so the enclosing array or object
     * reader sees it as its separator.
     */
    public final void readNumber(final StreamReader reader, final Integer[] value) {
        value[0] = null;
        final com.aspose.email.internal.text.TextBuilder sb = new com.aspose.email.internal.text.TextBuilder();
        char[] buf = new char[4];
        while (true) {
            int c;
            c = nextChar(reader);
            switch (c) {
                case ']':
                case '}':
                case ':':
                case ',':
                    value[0] = ByteArrayHelper.toNullableInt32(sb.toString());
                    pushedBack = (char) c;
                    return;
                case 'n':
                case 'N':
                    if (reader.read(buf, 0, 3) != 3) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }
                    String nullStr = "" + ((char) c) + buf[0] + buf[1] + buf[2];
                    if (StringDecoder.decode(new byte[] { }).equals(StringHelper.toLower(nullStr))) {
                        return;
                    }
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nullStr }));
                default:
                    // Characters are only screened here. Whether the collected text is a valid
                    // integer is left to toNullableInt32 when the delimiter arrives.
                    if (com.aspose.email.internal.b.CharHelper.isDigit((char) c) || c == '+' || c == '-' || c == '.' || c == 'e' || c == 'E') {
                        sb.append((char) c);
                        continue;
                    }
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResponseCodeFormatter.box((char) c) }));
            }
        }
    }

    /**
     * Delegates to readBooleanValue and stores false when the value is absent.
     */
    public final void readBool(final StreamReader reader, final boolean[] value) {
        Boolean[] val = { null };
        readBooleanValue(reader, val);
        if (val[0] == null) {
            value[0] = false;
        } else {
            value[0] = val[0];
        }
    }

    /**
     * Matches t, f or n words without regard to case. It reads three more letters after t or n and
     * four after f, lowercases them and compares them with a decoded constant; a match sets true
     * or false, or leaves null. Unlike readNumber, it reads no delimiter and leaves no lookahead.
     */
    public final void readBooleanValue(final StreamReader reader, final Boolean[] value) {
        value[0] = null;
        char[] buffer = new char[5];
        char c = nextChar(reader);
        switch (c) {
            case 't':
            case 'T':
                if (reader.read(buffer, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                String strTrue = "" + c + buffer[0] + buffer[1] + buffer[2];
                if (StringDecoder.decode(new byte[] { }).equals(StringHelper.toLower(strTrue))) {
                    value[0] = true;
                    return;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { strTrue }));
            case 'f':
            case 'F':
                if (reader.read(buffer, 0, 4) != 4) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                String strFalse = "" + c + buffer[0] + buffer[1] + buffer[2] + buffer[3];
                if (StringDecoder.decode(new byte[] { }).equals(StringHelper.toLower(strFalse))) {
                    value[0] = false;
                    return;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { strFalse }));
            case 'n':
            case 'N':
                if (reader.read(buffer, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                String strNull = "" + c + buffer[0] + buffer[1] + buffer[2];
                if (StringDecoder.decode(new byte[] { }).equals(StringHelper.toLower(strNull))) {
                    return;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { strNull }));
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResponseCodeFormatter.box(c) }));
        }
    }

    /**
     * Returns the next non-whitespace character, preferring a pending lookahead, which is returned
     * without a whitespace check. End of stream throws here, whereas readString returns null in
     * that case.
     */
    public final char nextChar(final StreamReader reader) {
        com.aspose.email.ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[] { }));
        if (pushedBack != null) {
            final char ret = pushedBack;
            pushedBack = null;
            return ret;
        }
        char[] buffer = new char[1];
        do {
            if (reader.read(buffer, 0, 1) == 0) {
                throw new GoogleClientException("Unexpected end of stream");
            }
        } while (com.aspose.email.internal.b.CharHelper.isWhiteSpace(buffer[0]));
        return buffer[0];
    }

    /**
     * Reads an object whose values are all strings into fields, adding one entry per name in
     * stream order. A non-string value makes readString throw. The callback always returns true,
     * so the whole object is read.
     */
    public final void readObject(final StreamReader reader, final Dictionary<String, String> fields) {
        readObjectFields(reader, new Predicate<String>() {
            @Override
            public boolean invoke(final String fieldName) {
                final String[] val = { null };
                readString(reader, val);
                fields.addItem(fieldName, val[0]);
                return true;
            }
        });
    }

    /**
     * Collects the elements of a string array into value[0]. Elements read as null are dropped, so
     * a three-element array whose middle entry is the n-keyword gives two strings. The element
     * index supplied by readArray is ignored.
     */
    public final void readStringArray(final StreamReader reader, final String[][] value) {
        final ArrayList items = new ArrayList();
        readArray(reader, new Action<Integer>() {
            @Override
            public void invoke(final Integer integerToString) {
                final String[] val = { null };
                readString(reader, val);
                if (val[0] != null) {
                    items.addItem(val[0]);
                }
            }
        });
        // An n-keyword array leaves items empty, so the result is a zero-length array rather than
        // null.
        value[0] = ResponseCodeFormatter.cast(items.toArray(ResponseCodeFormatter.typeOf(String.class)), String[].class);
    }

    /**
     * Reads '[' and then calls action once per element with its zero-based index; the action must
     * read exactly that element's value. After each element, the next non-space character must be
     * ',' or ']'.
     */
    public final void readArray(final StreamReader reader, final Action<Integer> action) {
        int index = 0;
        char[] buf = new char[4];
        final char c = nextChar(reader);
        switch (c) {
            case '[':
                while (true) {
                    final char cc = nextChar(reader);
                    // The peeked character is pushed back so the action's reader starts on it. For
                    // "[]", the ']' is not passed to the action and is read back by the nextChar
                    // below, which returns.
                    pushedBack = cc;
                    if (cc != ']') {
                        action.invoke(index++);
                    }
                    final char d = nextChar(reader);
                    switch (d) {
                        case ']':
                            return;
                        case ',':
                            continue;
                        default:
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResponseCodeFormatter.box(d) }));
                    }
                }
            case 'n':
            case 'N':
                if (reader.read(buf, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                String nullStr = "" + ((char) c) + buf[0] + buf[1] + buf[2];
                if (StringDecoder.decode(new byte[] { }).equals(StringHelper.toLower(nullStr))) {
                    return;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nullStr }));
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResponseCodeFormatter.box(c) }));
        }
    }

    /**
     * Reads '{' and then name ':' value pairs, calling predicate with each name after the colon
     * has been consumed; the predicate must read the value. Returning false stops at once and
     * leaves the rest of the object, including its closing brace, unread in the stream.
     */
    public final void readObjectFields(final StreamReader reader, final Predicate<String> predicate) {
        final char c = nextChar(reader);
        char[] buf = new char[4];
        switch (c) {
            case '{':
                while (true) {
                    final String[] fieldName = { null };
                    readString(reader, fieldName);
                    String field = fieldName[0];
                    // A null name, from end of stream or the n-keyword, is rejected here too.
                    if (StringHelper.isNullOrEmpty(field)) {
                        throw new GoogleClientException("Field name is empty");
                    }
                    char colon = nextChar(reader);
                    if (colon != ':') {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResponseCodeFormatter.box(colon) }));
                    }
                    if (!predicate.invoke(field)) {
                        return;
                    }
                    // After each value, ',' starts the next pair, '}' ends the object, and any
                    // other character throws.
                    final char d = nextChar(reader);
                    switch (d) {
                        case '}':
                            return;
                        case ',':
                            continue;
                        default:
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResponseCodeFormatter.box(d) }));
                    }
                }
            // A matching n-keyword stands for an absent object, and the predicate is never
            // invoked.
            case 'n':
            case 'N':
                if (reader.read(buf, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
                String nullStr = "" + ((char) c) + buf[0] + buf[1] + buf[2];
                if (StringDecoder.decode(new byte[] { }).equals(StringHelper.toLower(nullStr))) {
                    return;
                }
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { nullStr }));
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResponseCodeFormatter.box(c) }));
        }
    }
}
