/*
 * Base of path records with a fixed 26-byte size; by default toBytes returns the stored data array
 * as it stands.
 */
package com.belvovio.parser.internal.c.a.pd.internal.paths;

public abstract class PathRecord {
    public byte[] data;

    public static int getRecordSize() {
        return 26;
    }

    public byte[] toBytes() {
        return data;
    }
}
