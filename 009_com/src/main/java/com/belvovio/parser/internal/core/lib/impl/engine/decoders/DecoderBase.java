/*
 * Holds the character reader that each concrete decoder pulls its input from. Callers set the
 * reader before calling decode, which puts its output in result[0] and returns whether data was
 * produced.
 */
package com.belvovio.parser.internal.core.lib.impl.engine.decoders;

import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;

/**
 * Base class for PDF decoders
 * <p/>
 */
public abstract class DecoderBase {
    private CharReader reader;

    public final CharReader getReader() {
        return this.reader;
    }

    public final void setReader(CharReader value) {
        this.reader = value;
    }

    public abstract boolean decode(byte[][] result);

    public void initialize(OperandStack operandStack) {
    }
}
