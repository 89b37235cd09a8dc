/*
 * Reads JSON-style values (strings, integers, booleans, arrays and objects) from a StreamReader
 * one character at a time and throws GoogleClientException on input it does not accept. One
 * pushed-back character in pending links the methods: readChar returns it before reading more,
 * readInteger leaves the delimiter that ends a number there, and readArray peeks at each element's
 * first character and puts it back for the element reader. readArray and readObject drive
 * callbacks that must consume exactly one value each. readDictionary and readStringArray supply
 * such callbacks built on readString.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseReaderBase {
    // Character read ahead that the next read hands back first.
    protected Character pending;

    /**
     * Skips leading whitespace, then expects an opening quote or a four-letter word starting with
     * n; that word, if it matches the keyword, leaves result null. Inside quotes it builds text
     * until an unescaped quote, decoding backslash escapes, so the characters a, backslash, t, b
     * become a, tab, b.
     */
    public final void readString(StreamReader reader, String[] result) {
        result[0] = null;
        TextBuilder builder = new TextBuilder();
        char[] buffer = new char[4];
        // Both act as 0/1 flags: one for being inside quotes, one for just after a backslash.
        int inString = 0;
        int escaped = 0;

        while(true) {
            char ch;
            // The pushed-back character is taken first, so a caller that peeked at it does not
            // lose it.
            if (this.pending != null) {
                buffer[0] = this.pending;
                ch = buffer[0];
                this.pending = null;
            } else {
                // Reading zero characters ends parsing with result still null instead of throwing,
                // unlike readChar.
                if (reader.read(buffer, 0, 1) == 0) {
                    return;
                }

                ch = buffer[0];
            }

            if (inString == 0) {
                if (CharClass.isWhiteSpace(ch)) {
                    continue;
                }

                switch(ch) {
                    case '"':
                        inString = 1;
                        continue;
                    case 'N':
                    case 'n':
                        // The remaining three letters come straight from the reader and are
                        // compared case-insensitively with the decoded keyword.
                        if (reader.read(buffer, 0, 3) != 3) {
                            throw new GoogleClientException("Unexpected end of stream");
                        } else {
                            String word = "" + ch + buffer[0] + buffer[1] + buffer[2];
                            if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toLowerInvariant(word))) {
                                return;
                            } else {
                                throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{word}));
                            }
                        }
                    default:
                        throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{TypeCaster.boxChar(ch)}));
                }
            } else if (escaped != 0) {
                switch(ch) {
                    case '"':
                        builder.append("\"");
                        break;
                    case '\\':
                        builder.append("\\");
                        break;
                    case 'b':
                        builder.append("\b");
                        break;
                    case 'f':
                        builder.append("\f");
                        break;
                    case 'n':
                        builder.append("\n");
                        break;
                    case 'r':
                        builder.append("\r");
                        break;
                    case 't':
                        builder.append("\t");
                        break;
                    case 'u':
                        // Exactly four hex digits must follow, parsed base 16; for example 0041
                        // gives code 65.
                        if (reader.read(buffer, 0, 4) != 4) {
                            throw new GoogleClientException("Unexpected end of stream");
                        }

                        int code = ByteStringConverter.toInt32("" + buffer[0] + buffer[1] + buffer[2] + buffer[3], 16);
                        builder.append(ByteStringConverter.toChar(Integer.valueOf(code)));
                        break;
                    // Any other escaped character, such as a slash, is kept as is.
                    default:
                        builder.append(ch);
                }

                // Only one character follows a backslash, so the flag clears after each escape.
                escaped = 0;
            } else {
                switch(ch) {
                    case '"':
                        result[0] = builder.toString();
                        return;
                    case '\\':
                        escaped = 1;
                        break;
                    default:
                        builder.append(ch);
                }
            }
        }
    }

    /**
     * A missing value becomes 0.
     */
    public final void readInt(StreamReader reader, int[] result) {
        Integer[] value = new Integer[]{null};
        this.readInteger(reader, value);
        if (value[0] == null) {
            result[0] = 0;
        } else {
            result[0] = value[0];
        }

    }

    /**
     * Collects number characters until one of , : ] } appears, converts the text, and pushes that
     * delimiter back into pending so the caller's next readChar sees it: 42 then a comma yields 42
     * with ',' pending. Because readChar skips whitespace, spaces between digits are dropped. The
     * n keyword leaves result null and pushes nothing back.
     */
    public final void readInteger(StreamReader reader, Integer[] result) {
        result[0] = null;
        TextBuilder builder = new TextBuilder();
        char[] buffer = new char[4];

        while(true) {
            while(true) {
                char ch = this.readChar(reader);
                switch(ch) {
                    case ',':
                    case ':':
                    case ']':
                    case '}':
                        result[0] = ByteStringConverter.toNullableInt32(builder.toString());
                        this.pending = ch;
                        return;
                    case 'N':
                    case 'n':
                        if (reader.read(buffer, 0, 3) != 3) {
                            throw new GoogleClientException("Unexpected end of stream");
                        }

                        String word = "" + ch + buffer[0] + buffer[1] + buffer[2];
                        if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toLowerInvariant(word))) {
                            return;
                        }

                        throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{word}));
                    default:
                        // Signs, a decimal point and exponent letters pass this check along with
                        // digits; turning the text into a number is left to toNullableInt32.
                        if (!CharClass.isDigit(ch) && ch != '+' && ch != '-' && ch != '.' && ch != 'e' && ch != 'E') {
                            throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{TypeCaster.boxChar(ch)}));
                        }

                        builder.append(ch);
                }
            }
        }
    }

    /**
     * A missing value becomes false.
     */
    public final void readBoolean(StreamReader reader, boolean[] result) {
        Boolean[] value = new Boolean[]{null};
        this.readBooleanValue(reader, value);
        if (value[0] == null) {
            result[0] = false;
        } else {
            result[0] = value[0];
        }

    }

    /**
     * Dispatches on the first non-whitespace character, then reads the rest of the word directly
     * from the reader: four more letters after f, three after n or t, each compared
     * case-insensitively. The n word leaves result null.
     */
    public final void readBooleanValue(StreamReader reader, Boolean[] result) {
        result[0] = null;
        char[] buffer = new char[5];
        char first = this.readChar(reader);
        switch(first) {
            case 'F':
            case 'f':
                if (reader.read(buffer, 0, 4) < 4) {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String falseWord = "" + first + buffer[0] + buffer[1] + buffer[2] + buffer[3];
                if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toLowerInvariant(falseWord))) {
                    result[0] = false;
                    return;
                }

                throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{falseWord}));
            case 'N':
            case 'n':
                if (reader.read(buffer, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String nullWord = "" + first + buffer[0] + buffer[1] + buffer[2];
                if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toLowerInvariant(nullWord))) {
                    return;
                }

                throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{nullWord}));
            case 'T':
            case 't':
                if (reader.read(buffer, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                }

                String trueWord = "" + first + buffer[0] + buffer[1] + buffer[2];
                if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toLowerInvariant(trueWord))) {
                    result[0] = true;
                    return;
                }

                throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{trueWord}));
            default:
                throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{TypeCaster.boxChar(first)}));
        }
    }

    public final char readChar(StreamReader reader) {
        // A pushed-back character is returned without a whitespace check; otherwise whitespace is
        // skipped, and end of stream throws.
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        if (this.pending != null) {
            char ch = this.pending;
            this.pending = null;
            return ch;
        } else {
            char[] buffer = new char[1];

            do {
                if (reader.read(buffer, 0, 1) == 0) {
                    throw new GoogleClientException("Unexpected end of stream");
                }
            } while(CharClass.isWhiteSpace(buffer[0]));

            return buffer[0];
        }
    }

    public final void readDictionary(final StreamReader reader, final Dictionary<String, String> values) {
        // Each field value is read as a string; the predicate always returns true, so readObject
        // goes on to the closing brace.
        this.readObject(reader, new Predicate() {
            public boolean test(String key) {
                String[] value = new String[]{null};
                ResponseReaderBase.this.readString(reader, value);
                values.addItem(key, value[0]);
                return true;
            }

            @Override
            public boolean invoke(Object obj) {
                return this.test((String) obj);
            }
        });
    }

    public final void readStringArray(final StreamReader reader, String[][] result) {
        // Held in a one-element array so the anonymous callback can add to it.
        final ArrayList[] items = new ArrayList[]{new ArrayList()};
        this.readArray(reader, new Action() {
            public void append(Integer index) {
                String[] value = new String[]{null};
                ResponseReaderBase.this.readString(reader, value);
                // Elements that readString leaves null are dropped, so the result can be shorter
                // than the input array.
                if (value[0] != null) {
                    items[0].addItem(value[0]);
                }

            }

            @Override
            public void invoke(Object obj) {
                this.append((Integer) obj);
            }
        });
        // If the n keyword stood in place of the array, no element was read and the result is an
        // empty array, not null.
        result[0] = TypeCaster.castArray(items[0].toArray(TypeCaster.getType(String.class)), String[].class);
    }

    public final void readArray(StreamReader reader, Action<Integer> action) {
        // After [, the first character of each element is peeked; the action runs only if it is
        // not ], and then a , or ] must follow. For [] the peeked ] is read again as the
        // separator, and a trailing comma as in [1,] ends the array without another call. Indices
        // count from 0, and the action must consume one element and leave the separator unread.
        char first = this.readChar(reader);
        char[] buffer = new char[4];
        switch(first) {
            case '[':
                int index = 0;

                while(true) {
                    char next = this.readChar(reader);
                    // Putting the character back lets both the action and the separator read below
                    // see it.
                    this.pending = next;
                    if (next != ']') {
                        action.invoke(index++);
                    }

                    char separator = this.readChar(reader);
                    switch(separator) {
                        case ',':
                            continue;
                        case ']':
                            return;
                        default:
                            throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{TypeCaster.boxChar(separator)}));
                    }
                }
            default:
                throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{TypeCaster.boxChar(first)}));
            // The n keyword in place of an array returns without calling the action.
            case 'N':
            case 'n':
                if (reader.read(buffer, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                } else {
                    String word = "" + first + buffer[0] + buffer[1] + buffer[2];
                    if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toLowerInvariant(word))) {
                        return;
                    } else {
                        throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{word}));
                    }
                }
        }
    }

    public final void readObject(StreamReader reader, Predicate<String> predicate) {
        // Reads { and then name : value pairs separated by , until }. The predicate receives each
        // name and must consume its value; returning false stops at once and leaves the rest of
        // the object unread.
        char first = this.readChar(reader);
        char[] buffer = new char[4];
        switch(first) {
            case '{':
                while(true) {
                    String[] name = new String[]{null};
                    this.readString(reader, name);
                    String fieldName = name[0];
                    // Also catches a name that readString left null because the stream ended.
                    if (StringUtil.isNullOrEmpty(fieldName)) {
                        throw new GoogleClientException("Field name is empty");
                    }

                    char colon = this.readChar(reader);
                    if (colon != ':') {
                        throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{TypeCaster.boxChar(colon)}));
                    }

                    if (!predicate.invoke(fieldName)) {
                        return;
                    }

                    char separator = this.readChar(reader);
                    switch(separator) {
                        case ',':
                            break;
                        case '}':
                            return;
                        default:
                            throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{TypeCaster.boxChar(separator)}));
                    }
                }
            case 'N':
            case 'n':
                if (reader.read(buffer, 0, 3) != 3) {
                    throw new GoogleClientException("Unexpected end of stream");
                } else {
                    String word = "" + first + buffer[0] + buffer[1] + buffer[2];
                    if (StringDecoder.decode(new byte[]{}).equals(StringUtil.toLowerInvariant(word))) {
                        return;
                    } else {
                        throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{word}));
                    }
                }
            default:
                throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{TypeCaster.boxChar(first)}));
        }
    }
}
