/*
 * Splits a string into runs, where each run is either all lowercase (a word) or all other
 * characters. Each call to hasNext moves to the next run and builds it, and next and
 * getCurrentToken then return that run without moving. For example, "abC1d" gives "ab" as a word,
 * "C1" as a non-word and "d" as a word.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;

public class WordEnumerator implements GenericEnumerator {
    private String text;
    private int position;
    private final int length;
    private WordEnumerator.Word currentToken;

    public WordEnumerator(String text) {
        // The position starts before the first character. The position always points at the last
        // character consumed, so hasNext starts reading at position + 1.
        this.position = -1;
        this.text = text;
        this.length = text.length();
    }

    @Override
    public void dispose() {
        this.text = null;
    }

    @Override
    public boolean hasNext() {
        // Once the last character has been consumed, or at once for an empty string where -1 ==
        // length - 1, there are no more runs. Calling hasNext twice skips a run.
        if (this.position == this.length - 1) {
            return false;
        } else {
            ++this.position;
            char current = this.text.charAt(this.position);
            this.currentToken = new WordEnumerator.Word(CharUtil.isLowerCase(current));
            this.currentToken.append(current);
            // A one-element array lets peek return both a found flag and the character without
            // moving the position.
            char[] nextChar = new char[]{(char) 0};

            // extend the token while the next character is of the same kind
            while (this.peek(nextChar)) {
                char next = nextChar[0];
                boolean nextIsLower = CharUtil.isLowerCase(next);
                // The loop stops when a word meets a non-lowercase character or a non-word meets a
                // lowercase one, so each run holds one kind of character only.
                if ((!this.currentToken.isWord() || !nextIsLower) && (this.currentToken.isWord() || nextIsLower)) {
                    break;
                }

                ++this.position;
                this.currentToken.append(next);
            }

            return true;
        }
    }

    private boolean peek(char[] value) {
        int index = this.position + 1;
        if (index < this.length) {
            value[0] = this.text.charAt(index);
            return true;
        } else {
            value[0] = 0;
            return false;
        }
    }

    public WordEnumerator.Word getCurrentToken() {
        return this.currentToken;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Returns the run that the last hasNext built, or null if hasNext was never called.
        return this.getCurrentToken();
    }

    /**
     * The kind of a run is fixed by its first character, and its text grows through append.
     */
    public static class Word {
        private final boolean isWord;
        private final TextBuffer builder;

        public Word(boolean isWord) {
            this.builder = new TextBuffer();
            this.isWord = isWord;
        }

        void append(char ch) {
            this.builder.appendChar(ch);
        }

        public boolean isWord() {
            return this.isWord;
        }

        public String getText() {
            return this.builder.toString();
        }
    }
}
