package com.aspose.email;

import java.util.List;

/**
 * Gives the data blocks of a subnode of the node a heap belongs to (the values and row matrices
 * too large for the heap stand in subnodes).
 */
interface SubnodeDataSource {
    /** The data blocks of subnode nid, in order; null when the node has no such subnode. */
    List<byte[]> getSubnodeBlocks(int nid);
}
