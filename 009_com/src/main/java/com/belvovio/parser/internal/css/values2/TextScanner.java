/*
 * Buffers characters read from a string and lets subclasses split them into tokens. The
 * constructor reads the first character, so current always holds one character of lookahead.
 * Subclasses implement scanToken to read characters and set tokenType. nextToken then records
 * where that token starts and ends in the buffer.
 */
package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.core.port.impl.system.io.LineReader;
import com.belvovio.parser.internal.css.scanners.TokenScanner;
import com.belvovio.parser.internal.css.tokens.Token;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Arrays;

/**
 * Reads characters and parses tokens.
 */
public abstract class TextScanner implements Disposable {
    private final String text;
    private final boolean skipWhitespace;
    private LineReader source;
    /**
     * Holds every character read so far and is never trimmed, so token spans are offsets into it.
     * It starts at 128 characters and doubles when full.
     */
    private char[] buffer;
    private int bufferLength;

    protected TextScanner(String text, boolean skipWhitespace) {
        this.buffer = new char[128];
        this.text = text;
        this.skipWhitespace = skipWhitespace;
        this.source = new LineReader(text);
        this.current = this.readChar();
    }

    protected TextScanner(Token token) {
        this(token.getText(), false);
    }

    public String getText() {
        return text;
    }

    public static TextScanner create(Token token) {
        return new TokenScanner(token);
    }

    public String getToken() {
        return StringHelper.charRangeToString(this.buffer, this.tokenStart, this.tokenEnd - this.tokenStart);
    }

    protected int tokenType;
    private int tokenStart;
    private int tokenEnd;

    public int nextToken() {
        // The token begins at the last buffered character, which is the lookahead already held in
        // current. For example, after the constructor reads 'a' from "ab", bufferLength is 1 and
        // tokenStart is 0.
        this.tokenStart = this.bufferLength - 1;
        this.scanToken();
        // A subclass that has read past the token reports how many characters through
        // getLookahead, and those characters are left out of the token.
        this.tokenEnd = this.bufferLength - this.getLookahead();
        return this.tokenType;
    }

    @Override
    public void dispose() {
        if (this.source != null) {
            this.source.dispose();
            this.source = null;
        }
    }

    protected int current;

    protected int readChar() {
        this.current = this.source.read();
        // With skipWhitespace set, runs of spaces are read past and never buffered; other
        // whitespace characters are kept.
        if (this.skipWhitespace && this.current == ' ') {
            do {
                this.current = this.source.read();
            } while (this.current == ' ');
        }

        // End of input, -1, is returned without being buffered.
        if (this.current == -1)
            return this.current;

        if (this.bufferLength == this.buffer.length) {
            this.buffer = Arrays.copyOf(this.buffer, this.buffer.length + this.buffer.length);
        }

        this.buffer[this.bufferLength++] = (char) this.current;
        return this.current;
    }

    protected abstract void scanToken();

    protected int getLookahead() {
        return 0;
    }

    /**
     * Reads and buffers all remaining characters until end of input.
     */
    protected void skipToEnd() {
        do {
            this.readChar();
        } while (this.current != -1);
    }
}
