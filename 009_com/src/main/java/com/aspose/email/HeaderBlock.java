/*
 * Holds a table's header, made of a root block id, a tree depth, and the byte widths of keys and
 * values. It is built either from fields or by parsing a block, and toBytes writes it back in the
 * same layout. Only the root and the depth change after construction, as the tree grows.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.c.a.e.system.d;

class HeaderBlock {
	
    private long rootBlock;
    private byte depth;
    private final byte valueSize;
    private final byte keySize;

    public HeaderBlock(long rootBlock, byte depth, byte valueSize, byte keySize) {
        this.rootBlock = rootBlock;
        this.depth = depth;
        this.valueSize = valueSize;
        this.keySize = keySize;
    }

    public HeaderBlock(byte[] payload) {
        // Reads keySize, valueSize and depth from offsets 1 to 3 and the root id from offset 4,
        // matching toBytes; offset 0 is not examined.
        this(d.aj(payload, 4), payload[3], payload[2], payload[1]);
    }

    public final long getRootBlock() {
        return this.rootBlock;
    }

    public final byte getDepth() {
        return this.depth;
    }

    public final byte getValueSize() {
        return this.valueSize;
    }

    public final byte getKeySize() {
        return this.keySize;
    }

    public final void setRootBlock(long rootBlock) {
        this.rootBlock = rootBlock;
    }
    
    /**
     * Callers read depth through & 255, so incrementing past 127 gives -128, which is read as 128.
     */
    public final void incrementDepth() {
        this.depth++;
    }

    // Layout: marker byte, key size, value size, depth, then the 4-byte root block id
    public final byte[] toBytes() {
        byte[] payload = new byte[8];

        payload[0] = (byte)181;
        payload[1] = this.keySize;
        payload[2] = this.valueSize;
        payload[3] = this.depth;
        G.a(b.bG(d.bv(this.rootBlock)), 0, b.bG(payload), 4, 4);
        return payload;
    }

}
