/*
 * Reads a section of the reader's input, shaped by a terminator string and a count that initialize
 * pops, so initialize must run before decode. With an empty terminator, a zero count reads to end
 * of input and a positive count reads that many bytes. With a terminator, a zero count skips past
 * the first terminator, and a positive count returns that many terminator-delimited chunks, one
 * per call. Once the finished flag is set, every further call returns false with a null result.
 */
package com.belvovio.parser.internal.core.lib.impl.engine.decoders;

import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.core.lib.impl.engine.buffers.ByteAccumulator;

/**
 * Implements SubFileDecoder decoding
 * <p/>
 */
public class SubFileDecoder extends DecoderBase {
    private String terminator;
    private int count;
    private boolean finished;

    @Override
    public boolean decode(byte[][] result) {
        if (this.finished) {
            result[0] = null;
            return false;
        }
        if (this.count == 0) return StringHelper.isNullOrEmpty(this.terminator) ? this.readAll(result) : this.readEmpty(result);
        if (StringHelper.isNullOrEmpty(this.terminator)) return this.readFixedLength(result);
        return this.readChunk(result);
    }

    @Override
    public void initialize(OperandStack operandStack) {
        if (operandStack == null) {
            throw new ArgumentNullException2("operandStack");
        }
        // The string is popped first, so it must be on top of the stack with the count beneath it.
        this.terminator = operandStack.popString();
        this.count = operandStack.popInt();
    }

    private boolean readAll(byte[][] result) {
        result[0] = this.readUntilEof();
        this.finished = true;
        return true;
    }

    private boolean readEmpty(byte[][] result) {
        this.readUntilTerminator();
        result[0] = new byte[0];
        this.finished = true;
        // Returns false even though it consumed input up to and past the terminator, and leaves an
        // empty array rather than null in result[0].
        return false;
    }

    private boolean readFixedLength(byte[][] result) {
        this.finished = true;
        // Returns false when input ends before count bytes have been read; result[0] still holds
        // the bytes that were read.
        return this.readBytes(this.count, result);
    }

    private boolean readChunk(byte[][] result) {
        result[0] = this.readUntilTerminator();
        --this.count;
        // For example, a count of 2 gives one chunk on each of two calls, and a third call hits
        // the finished check.
        if (this.count == 0) {
            this.finished = true;
        }
        return true;
    }

    private byte[] readUntilEof() {
        ByteAccumulator bytes = new ByteAccumulator();
        char[] c = new char[]{0};
        while (this.getReader().readChar(c)) {
            bytes.append((byte) c[0]);
        }
        return bytes.toArray();
    }

    private boolean readBytes(int n, byte[][] result) {
        int i = 0;
        ByteAccumulator bytes = new ByteAccumulator();
        char[] c = new char[]{0};
        while (i < n && this.getReader().readChar(c)) {
            bytes.append((byte) c[0]);
            i++;
        }
        result[0] = bytes.toArray();
        return i == n;
    }

    private byte[] readUntilTerminator() {
        ByteAccumulator res = new ByteAccumulator();
        char[] c = new char[]{0};
        while (this.nextNotTerminator(c)) {
            res.append((byte) c[0]);
        }
        // Consumes the matched terminator so that the next chunk starts just after it.
        this.getReader().readChars(this.terminator.length());
        return res.toArray();
    }

    private boolean nextNotTerminator(char[] c) {
        int n = this.terminator.length();
        String[] s = new String[]{null};
        CharReader reader = this.getReader();
        // Peeks without consuming anything. The scan stops only when the next n characters equal
        // the terminator; otherwise it reads one character.
        if (reader.peek(n, s) && StringHelper.equalsSafe(s[0], this.terminator)) {
            c[0] = 0;
            return false;
        }
        return reader.readChar(c);
    }
}
