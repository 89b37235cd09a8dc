/*
 * Parse node that collects a word: a match starts at an ASCII letter, every consumed byte is
 * appended as a character, and a space token ends it, with the text saved to collectedString on
 * exit.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.internal.regex.Regex;
import com.belvovio.parser.internal.engine.port.shared.internal.text.Encoding;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;

/**
 * The type String collector.
 */
public class StringCollector extends ParseNode {
    private String collectedString;
    private PathDataBuilder builder;
    private final static Regex LETTER_PATTERN = new Regex("[a-zA-Z]", 0);

    public StringCollector(ParseNode parent, byte[] input) {
        super(parent, input);

        this.startTokens = new byte[][] {};

        this.endTokens = new byte[][] {
                Encoding.getDefault().getBytes(" ")
        };

        builder = new PathDataBuilder();
    }

    /**
     * Gets collected string.
     *
     * @return the collected string
     */
    public final String getCollectedString() {
        return collectedString;
    }

    @Override
    public void reset() {
        // Clearing both lets the node collect the next word without characters left from the
        // previous one.
        collectedString = null;
        builder = new PathDataBuilder();

        super.reset();
    }

    @Override
    protected boolean matchStart(int i, byte[][] token, int[] position) {
        // The single byte is decoded by itself and tested against [a-zA-Z]; on a match the start
        // is reported at i with an empty token, otherwise the base start matching decides.
        byte[] ascii = new byte[] { input[i] };

        if (LETTER_PATTERN.isMatch(Encoding.getDefault().getString(ascii))) {
            position[0] = i;
            token[0] = new byte[0];

            return true;
        }

        return super.matchStart(i, token, position);
    }

    @Override
    protected void consume(int i) {
        final byte[] value = new byte[] { input[i] };

        // Each byte is decoded separately with the default encoding and appended in order.
        builder.append(Encoding.getDefault().getString(value));

        super.consume(i);
    }

    @Override
    protected void onExit() {
        // collectedString stays null until onExit runs, and reset sets it back to null.
        collectedString = builder.toString();

        super.onExit();
    }
}
