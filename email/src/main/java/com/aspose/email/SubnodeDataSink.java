package com.aspose.email;

import java.util.List;

/**
 * Takes the data that a heap writer puts into a subnode (values and row matrices too large for the heap).
 */
interface SubnodeDataSink {
    /** Stores the data blocks as a new subnode of the node being written; gives the subnode's ID. */
    int addSubnode(List<byte[]> blocks);
}
