/*
 * ChainedParseException that also records a position and a length, both set once in the
 * constructor through private setters.
 */
package com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions;

public class IndexedParseException extends ChainedParseException {
    private int position;
    private int length;

    public IndexedParseException(String message, int position, int length) {
        super(message);
        this.setPosition(position);
        this.setLength(length);
    }

    private void setPosition(int position) {
        this.position = position;
    }

    private void setLength(int length) {
        this.length = length;
    }
}
