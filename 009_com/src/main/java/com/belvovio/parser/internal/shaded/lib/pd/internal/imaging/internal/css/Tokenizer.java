/*
 * A base for scanners that read a string through SourceReader and copy each character into a
 * growing char buffer. The constructor reads the first character, so current always holds one
 * character of lookahead that is already in the buffer. A subclass's scanToken sets tokenType and
 * reads on. nextToken records the buffer range from that lookahead character to the end, minus
 * trailingLength, and getText returns that slice.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.css;

public abstract class Tokenizer implements com.belvovio.parser.internal.shaded.lib.pd.internal.lifecycle.Disposable {
    private final String source;
    private final boolean skipSpaces;
    private com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.io.SourceReader reader;
    protected int current;
    protected int tokenType;
    private char[] buffer = new char[128];
    private int bufferLength;
    private int start;
    private int end;

    protected Tokenizer(String source, boolean skipSpaces) {
        this.source = source;
        this.skipSpaces = skipSpaces;
        reader = new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.io.SourceReader(this.source);
        // This first read stores the opening character at buffer[0], which is what start =
        // bufferLength - 1 in nextToken relies on.
        current = read();
    }

    protected Tokenizer(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token token) {
        this(token.getText(), false);
    }

    public String getSource() {
        return source;
    }

    public static Tokenizer create(com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.syntax.Token token) {
        return new com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.lexing.CcittReader(token);
    }

    public String getText() {
        return com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings.newString(buffer, start, end - start);
    }

    public int nextToken() {
        // The token begins at the lookahead character already buffered. For example, after the
        // constructor has read "a", bufferLength is 1 and start is 0.
        start = bufferLength - 1;
        scanToken();
        // trailingLength lets a subclass drop characters read past the token's end from the slice;
        // the default of 0 keeps everything.
        end = bufferLength - trailingLength();
        return tokenType;
    }

    @Override
    public void dispose() {
        if (reader != null) {
            reader.dispose();
            reader = null;
        }
    }

    // Reads the next character into the buffer, skipping spaces when requested
    protected int read() {
        current = reader.read();
        // Spaces (32) are skipped only when skipSpaces is set; the token-based constructor always
        // passes false.
        if (skipSpaces && current == 32) {
            do {
                current = reader.read();
            } while (current == 32);
        }

        // End of input (-1) is never stored, so repeated reads at the end leave bufferLength
        // unchanged.
        if (current == -1)
            return current;

        if (bufferLength == buffer.length)
            buffer = java.util.Arrays.copyOf(buffer, buffer.length + buffer.length);

        buffer[bufferLength++] = (char) current;
        return current;
    }

    protected abstract void scanToken();

    protected int trailingLength() {
        return 0;
    }

    protected void readToEnd() {
        // Reads until current is -1, which places the rest of the source in the buffer.
        do read();
        while (current != -1);
    }
}
