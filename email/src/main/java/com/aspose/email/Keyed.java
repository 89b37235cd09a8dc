package com.aspose.email;

/**
 * An entry of a B-tree page of the storage file, ordered by its key (a node or block ID).
 */
interface Keyed {
    /** The kind of entry (1 for an entry of the node B-tree). */
    int getKeyType();

    /** The key the page is ordered by. */
    long getKey();

    void setKey(long value);
}
