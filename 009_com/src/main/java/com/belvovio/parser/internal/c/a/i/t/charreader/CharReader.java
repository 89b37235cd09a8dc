/*
 * Offers character-level reading over one ChunkedByteReader. read and peek serve callers as
 * lookahead, readChar consumes, and results come back through one-element arrays along with a
 * success flag. The readWhile family is built on readWhilePair, and readChars goes through
 * readCharsWhile.
 */
package com.belvovio.parser.internal.c.a.i.t.charreader;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.core.api.impl.common.graphics2.CharClasses;
import com.belvovio.parser.internal.c.a.i.t.readers2.ChunkedByteReader;
import com.belvovio.parser.internal.c.a.i.t.readers2.StringByteReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;

/**
 * Provides methods for reading characters from the underlying byte reader.
 */
public class CharReader {
    /**
     * The only state: every method moves the same position, so calls from different helpers
     * interleave on one stream.
     */
    private final ChunkedByteReader byteSource;

    public CharReader(ChunkedByteReader byteSource) {
        if (byteSource == null) {
            throw new ArgumentNullException2("byteSource");
        }

        this.byteSource = byteSource;
    }

    public CharReader(String text) {
        this(new StringByteReader(text));
    }

    public final boolean read(char[] buffer) {
        return this.byteSource.readChar(buffer);
    }


    public final boolean peek(int length, String[] result) {
        return this.byteSource.readString(length, result);
    }

    public final boolean readChar(char[] result) {
        return this.byteSource.readCharAndAdvance(result);
    }

    /**
     * The first character should be openingChar, or balance never rises above 0 and only that
     * character is returned. For "(a(b))c" the balance runs 1,1,2,2,1,0, so it returns "(a(b))"
     * and leaves "c". At end of input result[0] gets TypeHelper's default for String, and the
     * characters already read stay consumed.
     */
    public final boolean readBalanced(char openingChar, String[] result) {
        int balance = 0;
        TextBuffer str = new TextBuffer();
        char closingChar = CharClasses.getClosingChar(openingChar);

        do {
            char[] buffer = new char[1];
            if (!this.byteSource.readCharAndAdvance(buffer)) {
                result[0] = (String) TypeHelper.defaultValue(String.class);
                return false;
            }

            if (buffer[0] == openingChar) {
                balance++;
            } else if (buffer[0] == closingChar) {
                balance--;
            }

            str.appendChar(buffer[0]);
        } while (balance > 0);

        result[0] = str.toString();
        return true;
    }

    /**
     * Uses CharUtil.isWhiteSpace, which is not the set Ascii85Chars skips.
     */
    public final void skipWhitespace() {
        this.readWhile(new Functions.Func1<Character, Boolean>() {
            @Override
            public Boolean invoke(Character character) {
                return CharUtil.isWhiteSpace(character);
            }
        });
    }

    /**
     * Stops before the first character the predicate accepts and leaves that character unread.
     */
    public final String readUntil(final Functions.Func1<Character, Boolean> predicate) {
        return this.readWhile(new Functions.Func1<Character, Boolean>() {
            @Override
            public Boolean invoke(Character ch) {
                return !predicate.invoke(ch);
            }
        });
    }

    public final String readWhile(final Functions.Func1<Character, Boolean> predicate) {
        return this.readWhilePair(new Functions.Func2<Integer, Character, Boolean>() {
            @Override
            public Boolean invoke(Integer idx, Character character) {
                return predicate.invoke(character);
            }
        });
    }

    /**
     * Each character is looked at first and consumed only if the predicate, given the count
     * collected so far and the character, accepts it. The first rejected character stays for the
     * next read. The result is empty when the first character fails or the input has ended.
     */
    public final String readWhilePair(Functions.Func2<Integer, Character, Boolean> predicate) {
        TextBuffer builder = new TextBuffer();
        char[] buffer = new char[1];
        while (this.byteSource.readChar(buffer) && predicate.invoke(builder.getLength(), buffer[0])) {
            this.byteSource.readCharAndAdvance(buffer);
            builder.appendChar(buffer[0]);
        }

        return builder.toString();
    }

    public final String readChars(int count) {
        return this.readCharsWhile(count, null);
    }

    /**
     * Every character read is consumed, but only accepted ones are kept and counted toward count.
     * With a hex-digit filter, count 2 and "<41>", '<' is dropped and "41" is returned. A null
     * whileFunc accepts everything. The result is shorter than count if the input ends.
     */
    public final String readCharsWhile(
            int count,
            Functions.Func1<Character, Boolean> whileFunc) {
        TextBuffer builder = new TextBuffer();
        char[] buffer = new char[1];
        while (builder.getLength() < count && this.byteSource.readCharAndAdvance(buffer)) {
            if (whileFunc == null || whileFunc.invoke(buffer[0])) {
                builder.appendChar(buffer[0]);
            }
        }

        return builder.toString();
    }

    /**
     * Consumes everything up to the end of input.
     */
    public final String readRemaining() {
        TextBuffer builder = new TextBuffer();
        char[] buffer = new char[1];
        while (this.byteSource.readCharAndAdvance(buffer)) {
            builder.appendChar(buffer[0]);
        }
        return builder.toString();
    }
}
