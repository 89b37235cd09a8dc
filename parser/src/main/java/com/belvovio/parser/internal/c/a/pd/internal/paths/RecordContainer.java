/*
 * Exposes the path records held by an implementing type as an array.
 */
package com.belvovio.parser.internal.c.a.pd.internal.paths;

public interface RecordContainer {
    PathRecord[] getRecords();
}
