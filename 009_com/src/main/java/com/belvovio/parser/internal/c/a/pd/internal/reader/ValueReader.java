/*
 * Contract for readers that return a stream one unit at a time, such as bits, nibbles, bytes or
 * records, with raw reads, skipping and rewinding.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

public interface ValueReader extends Disposable {
    void readUnit(byte[] buffer);

    void readRaw(byte[] buffer, int[] length);

    void rewind();

    void skip(int offset);

    boolean canSeek();
}
