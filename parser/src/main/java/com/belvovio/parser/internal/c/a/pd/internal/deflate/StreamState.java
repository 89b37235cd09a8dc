package com.belvovio.parser.internal.c.a.pd.internal.deflate;

/**
 Current state in the inflating process.
 */
public enum StreamState {
    Head, /// i: waiting for gzip header or deflate block header
    Block, /// i: waiting for type bits, including last-flag bit
    CData, /// i: uncompressed: waiting for length
    Flat, /// i: uncompressed block: waiting to copy length bytes
    Crc, /// i: waiting for crc
    Dist, /// i: waiting for extra bits
    DistOne, /// i: waiting for last copy to be one byte
    Done; /// i: finished, check crc

    /**
     * Returns a fresh array, so callers may change it without affecting the enum constants or
     * later calls.
     */
    public static StreamState[] copyValues(){
        return StreamState.values().clone();
    }
}
