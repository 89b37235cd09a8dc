/*
 * Reads and appends fixed-width key/value entries in a tree of blocks kept in a SectorStream,
 * described by a HeaderBlock that is read at construction. Leaf blocks (level 0) pair keys with
 * raw byte values; index blocks pair keys with 4-byte child block ids, and the header's depth
 * counts the index levels above the leaves. Writes go to one pending leaf, current, which
 * writeEntry fills until the size limit and then flushes, relinking parents up to the root or
 * adding a level. release flushes the last leaf, RowIterator reads the leaves back, and readValue
 * turns one stored value into bytes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.Q;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.b;
import com.belvovio.parser.internal.collections.generic.c;
import com.belvovio.parser.internal.collections.generic.e;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.d;

class PropertyTable {

    private final HeaderBlock header;
    private final SectorStream stream;
    /**
     * Pending leaf that writeEntry fills; its location is 0 until it has been written, which makes
     * flushCurrent append it as a new block instead of rewriting one in place.
     */
    private TableRowSpec current;

    /**
     * Order matters: readHeader needs stream set, and loadCurrent uses the header's root, depth
     * and sizes. An empty table (root id with low 32 bits zero) starts a fresh leaf; otherwise
     * appending resumes in the leaf loadCurrent descends to.
     */
    public PropertyTable(SectorStream stream, long entryId) {
        ArgumentGuard.requireNonNull(stream, "");

        this.stream = stream;
        this.header = this.readHeader(entryId);
        this.current = this.loadCurrent();
    }

    public final HeaderBlock getHeader() {
        return this.header;
    }

    public final SectorStream getStream() {
        return this.stream;
    }

    /**
     * Picks an action from propertyId and, for most ids, from NodeId(value).getType(). Action 0
     * encodes the value itself, 1 and 2 read the stream segment whose id is the value, 3 reads
     * through doer, and 4 returns null.
     */
    final byte[] readValue(NdbDoer doer, int propertyId, long value, LeafRecord leafRecord) {
        int action;
        switch(propertyId) {
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                action = 0;
                break;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 72:
                // For ids 5, 6, 7, 20, 64 and 72 a nonzero type yields null instead of a doer
                // lookup.
                action = (new NodeId(value)).getType() == 0 ? 1 : 4;
                break;
            default:
                action = (new NodeId(value)).getType() == 0 ? 2 : 3;
                break;
        }

        switch(action) {
            case 0:
                // Only the low 32 bits reach d.bw; for example, value 0x100000005 passes 5.
                return d.bw(value & 4294967295L);
            case 1:
            case 2:
                return this.getStream().readSegment(value);
            case 3:
                NodeId id = new NodeReference(value).getNodeId();
                // The node id comes from NodeReference(value), not from the raw value. Without a
                // leafRecord, the data location comes from doer.findDataLocation on the stream
                // header.
                return doer.readBytes(leafRecord == null ? doer.findDataLocation(this.getStream().getHeader()) : leafRecord.getDataLocation(), id);
            default:
                return null;
        }
    }

    /**
     * The walk starts at the header's root and depth and reads only stream blocks, so entries held
     * only in the unflushed current leaf are not visited.
     */
    final RowIterator rowIterator() {
        return new RowIterator(this, this.header.getDepth(), this.header.getRootBlock());
    }

    /**
     * Each entry costs keySize + valueSize bytes, both masked with 255 so they read as unsigned.
     * With keySize 4 and valueSize 8 an entry costs 12, so a leaf at 3570 cannot take one more
     * (3582 > 3580). That leaf is flushed and a new leaf is started with this entry.
     */
    final void writeEntry(Q key, byte[] value) {
        // A block payload may not grow beyond 3580 bytes
        if (this.current.getLength() + (this.header.getKeySize() & 255) + (this.header.getValueSize() & 255) <= 3580) {
            this.current.addEntry(key.c(), value, (this.header.getKeySize() & 255) + (this.header.getValueSize() & 255));
        } else {
            this.flushCurrent();
            // The new leaf has no location yet, so its next flush goes through writeCurrent and is
            // appended as a new block.
            this.current = new TableRowSpec((this.header.getKeySize() & 255) + (this.header.getValueSize() & 255), new a_2<Q, Object>());
            this.current.addEntry(key.c(), value, (this.header.getKeySize() & 255) + (this.header.getValueSize() & 255));
        }

    }

    /**
     * Entries added since the last overflow flush reach the stream only through this call, so it
     * must follow the last writeEntry.
     */
    final void release() {
        this.flushCurrent();
    }

    /**
     * Appends the current leaf, which has never been written, and links it into the tree. At depth
     * 0 the leaf becomes the root or, if too large, gets an index level above it. At depth > 0 the
     * path returned by collectChain is updated level by level.
     */
    private void writeCurrent() {
        TableRowSpec node = this.current;
        // Leaves are serialized at level 0 so their values are stored as raw bytes.
        node.setLocation(this.stream.append(node.serialize(this.header.getKeySize(), (byte)0)));
        if ((this.header.getDepth() & 255) == 0) {
            if (node.getLength() + (this.header.getKeySize() & 255) + (this.header.getValueSize() & 255) <= 3580) {
                this.header.setRootBlock(node.getLocation());
            } else {
                this.chainRows(node, (TableRowSpec)null);
            }

        } else if ((this.header.getDepth() & 255) > 0) {
            // Maps each level, from depth down to 0, to the block id on the path collectChain
            // follows, so chain entry n is the parent to update at step n.
            a_2<Byte, Long> chain = this.collectChain();
            int maxDepth = this.header.getDepth() & 255;

            // Walk the index levels upwards, updating the parent of the written block
            for (byte level = 1; (level & 255) <= maxDepth; level++) {
                byte[] payload = this.stream.readSegment((Long)chain.get_Item(level));
                // The parent takes the link only if one more key plus a 4-byte id still fits
                // within the limit.
                if (payload.length + (this.header.getKeySize() & 255) + 4 <= 3580) {
                    a_2<Q, Object> existing = this.parseValues(payload, this.header.getKeySize());
                    Q k = node.nextKey().c();
                    // A parent that already holds this key keeps its size and location and just
                    // points the key at the new block. Otherwise the link is added and the size
                    // grows by one index entry.
                    if (existing.containsKey(k.c())) {
                        existing.set_Item(k.c(), node.getLocation());
                        node = new TableRowSpec(payload.length, (Long)chain.get_Item(level), existing);
                    } else {
                        existing.addItem(k.c(), node.getLocation());
                        node = new TableRowSpec(payload.length + (this.header.getKeySize() & 255) + 4, existing);
                    }

                    byte[] out = node.serialize(this.header.getKeySize(), level);
                    // A successful in-place rewrite keeps the parent's id, so nothing above needs
                    // updating and the walk ends here.
                    if (this.stream.tryWrite((Long)chain.get_Item(level), out)) {
                        return;
                    }

                    // If the rewrite is refused, the parent moves to a new block. The loop
                    // continues so the next level relinks to the new location, and at the top
                    // level the header root follows it.
                    node.setLocation(this.stream.append(out));
                    if ((level & 255) == maxDepth) {
                        this.header.setRootBlock(node.getLocation());
                    }
                } else {
                    // A full parent is left unchanged. Below the top, a new one-entry index block
                    // pointing at node is made and linked one level up. At the top, chainRows adds
                    // a root over the old root and this new branch.
                    node = (level & 255) != maxDepth ? this.chainRow(node)
                            : this.chainRows(node,
                            new TableRowSpec(payload.length, (Long)chain.get_Item(level), this.parseValues(payload, this.header.getKeySize())));
                }
            }
        }
    }

    /**
     * Appends a new index block with one entry, segment's nextKey mapped to segment's location,
     * and returns it with its location set. It is serialized with the header's depth as its level,
     * which serialize only compares with zero, so the id is written as 4 bytes.
     */
    private TableRowSpec chainRow(TableRowSpec segment) {
        Object promoted = null;
        long location = segment.getLocation();
        Q splitKey = segment.nextKey().c();
        TableRowSpec promising = new TableRowSpec(0, new a_2<Q, Object>());
        promising.addEntry(splitKey.c(), location, (this.header.getKeySize() & 255) + 4);
        promising.setLocation(this.stream.append(promising.serialize(this.header.getKeySize(), this.header.getDepth())));
        return promising;
    }

    /**
     * Adds a level above the tree. Depth grows first, so the new blocks are serialized at a
     * nonzero level. Without a partner, the root is chainRow(node); with one, the root holds the
     * partner's key and location plus the one-entry block made for node. The header root is moved
     * to the result.
     */
    private TableRowSpec chainRows(TableRowSpec node, TableRowSpec partner) {
        this.header.incrementDepth();
        Object promoted = null;
        TableRowSpec root;
        if (partner == null) {
            root = this.chainRow(node);
        } else {
            TableRowSpec left = this.chainRow(node);
            TableRowSpec promising = new TableRowSpec(0, new a_2<Q, Object>());
            promising.addEntry(partner.nextKey().c(), partner.getLocation(), (this.header.getKeySize() & 255) + 4);
            promising.addEntry(left.nextKey().c(), left.getLocation(), (this.header.getKeySize() & 255) + 4);
            promising.setLocation(this.stream.append(promising.serialize(this.header.getKeySize(), this.header.getDepth())));
            root = promising;
        }

        this.header.setRootBlock(root.getLocation());
        return root;
    }

    /**
     * A leaf without a location is appended by writeCurrent. A loaded leaf is rewritten in place
     * when tryWrite accepts it, and appended elsewhere when it does not.
     */
    private void flushCurrent() {
        if ((this.current.getLocation() & 4294967295L) == 0L) {
            this.writeCurrent();
        } else {
            long currentLocation = this.current.getLocation();
            byte[] currentBytes = this.current.serialize(this.header.getKeySize(), (byte)0);
            if (!this.stream.tryWrite(this.current.getLocation(), currentBytes)) {
                currentLocation = this.stream.append(currentBytes);
            }

            // At depth 0 the leaf is the root, so the header follows any move. If the leaf no
            // longer fits with room for one more key plus 4 bytes, an index level is added over
            // it.
            if ((this.header.getDepth() & 255) == 0) {
                if (this.current.getLength() + (this.header.getKeySize() & 255) + 4 <= 3580) {
                    this.header.setRootBlock(currentLocation);
                    this.current.setLocation(currentLocation);
                } else {
                    if (this.current.getLocation() != currentLocation) {
                        this.current.setLocation(currentLocation);
                    }

                    this.chainRows(this.current, (TableRowSpec)null);
                }
            } else if ((this.header.getDepth() & 255) > 0 && (this.current.getLocation() & 4294967295L) != (currentLocation & 4294967295L)) {
                a_2<Byte, Long> chain = this.collectChain();
                byte[] payload = this.stream.readSegment((Long)chain.get_Item((byte)1));
                a_2<Q, Object> rowset = this.parseValues(payload, this.header.getKeySize());
                // k starts as Q.rq(-1) and takes the first key for which Q.h holds against
                // current.nextKey(). The Q.g test against Q.rq(-1) then decides whether that entry
                // is relinked to currentLocation.
                Q k = Q.rq(-1).c();

                for (Q key : (a_2.b<Q, ?>) rowset.getKeys()) {
                    if (Q.h(key, this.current.nextKey())) {
                        key.Q(k);
                        break;
                    }
                }

                if (Q.g(k, Q.rq(-1))) {
                    rowset.set_Item(k.c(), currentLocation);
                }

                TableRowSpec node = new TableRowSpec(payload.length, (Long)chain.get_Item((byte)1), rowset);
                // The level-1 block is rewritten at its existing id with its previous length, so
                // blocks above it keep pointing at it.
                this.stream.tryWrite((Long)chain.get_Item((byte)1), node.serialize(this.header.getKeySize(), (byte)1));
                this.current.setLocation(currentLocation);
                return;
            }

        }
    }

    /**
     * Returns level-to-block-id pairs from the root (level depth) down to a leaf (level 0). At
     * each index block it follows the entry whose key is kept by the Q.i test, starting from
     * Q.rq(0). An empty tree gives an empty map; depth 2 gives three pairs, for levels 2, 1 and 0.
     */
    private a_2<Byte, Long> collectChain() {
        a_2<Byte, Long> chain = new a_2<>();
        if ((this.header.getRootBlock() & 4294967295L) == 0L) {
            return chain;
        } else {
            byte level = this.header.getDepth();
            long nextId = this.header.getRootBlock();
            chain.addItem(level, nextId);

            // Follow the largest key down to the leaf level
            while((level & 255) > 0) {
                c values = this.parseValues(this.stream.readSegment(nextId), this.header.getKeySize());
                Q leftKey = Q.rq(0).c();

                for (Q key : (b<Q>) values.getKeys()) {
                    if (Q.i(key, leftKey)) {
                        key.Q(leftKey);
                    }
                }

                nextId = (Long)values.get_Item(leftKey.c());
                --level;
                chain.addItem(level, nextId);
            }

            return chain;
        }
    }

    /**
     * Descends the same way as collectChain and returns the leaf found there with its length,
     * location and parsed entries, so the next flush rewrites that block instead of adding one. An
     * empty tree gives a new leaf with no location.
     */
    private TableRowSpec loadCurrent() {
        if ((this.header.getRootBlock() & 4294967295L) == 0L) {
            return new TableRowSpec((this.header.getKeySize() & 255) + (this.header.getValueSize() & 255), new a_2<Q, Object>());
        } else {
            byte[] rowset = this.stream.readSegment(this.header.getRootBlock());
            byte level = this.header.getDepth();
            long nextId = this.header.getRootBlock();

            while((level & 255) > 0) {
                a_2<Q, Object> entries = this.parseValues(rowset, this.header.getKeySize());
                Q leftKey = Q.rq(0).c();

                for (Q key : (a_2.b<Q, ?>) entries.getKeys()) {
                    if (Q.i(key, leftKey)) {
                        key.Q(leftKey);
                    }
                }

                nextId = (Long)entries.get_Item(leftKey.c());
                rowset = this.stream.readSegment(nextId);
                --level;
            }

            a_2<Q, Object> rows = this.parseKeys(rowset, this.header.getKeySize(), this.header.getValueSize());
            return new TableRowSpec(rowset.length, nextId, rows);
        }
    }

    /**
     * Splits a leaf payload into keySize-byte keys followed by valueSize-byte values until the
     * stream ends. For key sizes other than 2, 4, 8 and 16 no key bytes are read, and the previous
     * key, first Q.rq(0), is used again.
     */
    private a_2<Q, Object> parseKeys(byte[] payload, byte keySize, byte valueSize) {
        a_2<Q, Object> output = new a_2<>();
        com.belvovio.parser.internal.c.a.e.s.io.d streamReader = new com.belvovio.parser.internal.c.a.e.s.io.d(payload);
        try {
        	com.belvovio.parser.internal.c.a.e.i.n.b reader = new com.belvovio.parser.internal.c.a.e.i.n.b(streamReader);
        	try {
            Q key = Q.rq(0).c();

            while(streamReader.getPosition() != streamReader.getLength()) {
                switch(keySize) {
                    case 2:
                        key = Q.rp(reader.k());
                        break;
                    case 4:
                        key = Q.bh(reader.l());
                        break;
                    case 8:
                        key = Q.bj(reader.m());
                        break;
                    case 16:
                        reader.bnm().Q(key);
                        break;
                    default:
                        break;
                }

                byte[] value = reader.b(valueSize & 255);
                output.addItem(key.c(), value);
            }
        	} finally {
        		// Both readers are disposed even when reading throws, the inner one first.
        		if (reader != null) reader.dispose();
        	}
        } finally {
        	if (streamReader != null) streamReader.dispose();
        }

        return output;
    }

    /**
     * Walks index blocks the same way parseKeys walks leaves, but reads each value with
     * reader.l(), the call also used for 4-byte keys. This matches the 4-byte ids that serialize
     * writes at nonzero levels, and the ids are boxed as Long for the chain lookups.
     */
    private a_2<Q, Object> parseValues(byte[] payload, byte keySize) {
        a_2<Q, Object> output = new a_2<>();
        com.belvovio.parser.internal.c.a.e.s.io.d streamReader = new com.belvovio.parser.internal.c.a.e.s.io.d(payload);
        try {
        	com.belvovio.parser.internal.c.a.e.i.n.b reader = new com.belvovio.parser.internal.c.a.e.i.n.b(streamReader);
        	try {
            Q key = Q.rq(0).c();

            while(streamReader.getPosition() != streamReader.getLength()) {
                switch(keySize) {
                    case 2:
                        key = Q.rp(reader.k());
                        break;
                    case 4:
                        key = Q.bh(reader.l());
                        break;
                    case 8:
                        key = Q.bj(reader.m());
                        break;
                    case 16:
                        reader.bnm().Q(key);
                        break;
                    default:
                        break;
                }

                long value = reader.l();
                output.addItem(key.c(), value);
            }
	    	} finally {
	    		if (reader != null) reader.dispose();
	    	}
        } finally {
        	if (streamReader != null) streamReader.dispose();
        }
        return output;
    }

    /**
     * The segment at entryId is parsed as a HeaderBlock; its sizes and depth then drive every
     * parse and serialize call in this table.
     */
    private HeaderBlock readHeader(long entryId) {
        byte[] payload = this.stream.readSegment(entryId);
        return new HeaderBlock(payload);
    }

    /**
     * In-memory form of one block: entries by key, a running byte length used for the size-limit
     * checks, and the block's stream location, which is 0 while unwritten. Leaf entries hold
     * byte[] values and index entries hold Long ids.
     */
    static class TableRowSpec {

        private final a_2<Q, Object> entries;
        private int length;
        private long location;

        public TableRowSpec(int length, long location, a_2<Q, Object> entries) {
            this.length = length;
            this.location = location;
            this.entries = entries;
        }

        public TableRowSpec(int length, a_2<Q, Object> entries) {
            this.length = length;
            this.location = 0L;
            this.entries = entries;
        }

        public final int getLength() {
            return this.length;
        }

        private void setLength(int length) {
            this.length = length;
        }

        public final long getLocation() {
            return this.location;
        }

        public final void setLocation(long location) {
            this.location = location;
        }

        /**
         * byteOffset is what the entry adds to length: keySize + valueSize for leaf entries,
         * keySize + 4 for index entries. length is never recomputed from the entries.
         */
        public final void addEntry(Q key, Object value, int byteOffset) {
            this.entries.addItem(key.c(), value);
            this.setLength(this.getLength() + byteOffset);
        }

        /**
         * Scans every key, replacing the kept key whenever Q.k holds between that key and the kept
         * one; with no entries, the start value Q.b_4 is returned. Callers use the result as the
         * key that links this block in its parent.
         */
        public final Q nextKey() {
            Q preceding = Q.b_4.c();

            for (Q key : this.entries.getKeys()) {
                if (Q.k(key, preceding)) {
                    key.Q(preceding);
                }
            }

            return preceding;
        }

        // A level of 0 stores raw byte values, any other level stores 4-byte block ids
        public final byte[] serialize(byte keySize, byte level) {
            // A block with no entries serializes to zero bytes.
            if (this.entries.size() == 0) {
                return new byte[0];
            } else {
                // Entries are written in sorted key order, not insertion order.
                i keys = new i<>(this.entries.getKeys());
                keys.sort();
                // At level 0 the chunk size uses the first sorted key's value length, so every
                // leaf value has to be that long. With keySize 4 and 8-byte values, three entries
                // give 3 × 12 = 36 bytes.
                int chunkSize = (keySize & 255) + (level == 0
                        ? com.belvovio.parser.internal.c.a.e.s.b.bG((byte[])this.entries.get_Item(((Q)keys.get_Item(0)).c())).getLength() : 4);
                byte[] output = new byte[this.entries.size() * chunkSize];
                int offset = 0;

                for (Q key : (i<Q>) keys) {
                    G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(this.encodeKey(key.c(), keySize)), 0,
                            com.belvovio.parser.internal.c.a.e.s.b.bG(output), offset, keySize & 255);
                    if (level == 0) {
                        byte[] asset = (byte[])this.entries.get_Item(key.c());
                        G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(asset), 0,
                                com.belvovio.parser.internal.c.a.e.s.b.bG(output), offset + (keySize & 255),
                                com.belvovio.parser.internal.c.a.e.s.b.bG(asset).getLength());
                    } else {
                        // Index values are Long ids given 4 bytes after the key, as
                        // HeaderBlock.toBytes does for the root id.
                        G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(d.bv((Long)this.entries.get_Item(key.c()))), 0,
                                com.belvovio.parser.internal.c.a.e.s.b.bG(output), offset + (keySize & 255), 4);
                    }
                    offset += chunkSize;
                }

                return output;
            }
        }

        /**
         * Builds the key bytes for 2, 4, 8 or 16-byte keys; the 16-byte form is the four ints from
         * Q.w placed at offsets 0, 4, 8 and 12. Any other keySize takes the 4-byte encoding.
         */
        private byte[] encodeKey(Q keyType, byte keySize) {
            byte[] keyTypeBytes = null;
            switch(keySize) {
                case 2:
                    keyTypeBytes = d.H(K.l(keyType.c()));
                    break;
                case 4:
                    keyTypeBytes = d.sT(K.n(keyType.c()));
                    break;
                case 8:
                    keyTypeBytes = d.bw(K.p(keyType.c()));
                    break;
                case 16:
                    int[] keysArr = Q.w(keyType.c());
                    keyTypeBytes = new byte[keySize & 255];
                    G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(d.sT(keysArr[0])), 0,
                            com.belvovio.parser.internal.c.a.e.s.b.bG(keyTypeBytes), 0, 4);
                    G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(d.sT(keysArr[1])), 0,
                            com.belvovio.parser.internal.c.a.e.s.b.bG(keyTypeBytes), 4, 4);
                    G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(d.sT(keysArr[2])), 0,
                            com.belvovio.parser.internal.c.a.e.s.b.bG(keyTypeBytes), 8, 4);
                    G.a(com.belvovio.parser.internal.c.a.e.s.b.bG(d.sT(keysArr[3])), 0,
                            com.belvovio.parser.internal.c.a.e.s.b.bG(keyTypeBytes), 12, 4);
                    break;
                default:
                    keyTypeBytes = d.sT(K.n(keyType.c()));
            }

            return keyTypeBytes;
        }
    }

    /**
     * Iterates the table's leaf entries as PropertyPair objects. Leaf block ids are gathered once
     * at construction; hasNext then opens one leaf at a time and decodes one entry per call into
     * current. next and getCurrent return current without advancing, so callers must call hasNext
     * before every next.
     */
    static class RowIterator implements e {
        private final PropertyTable table;
        private e<Long> blockIds = null;
        private com.belvovio.parser.internal.c.a.e.i.n.b reader;
        private PropertyPair current;

        public RowIterator(PropertyTable table, byte depth, long entryId) {
            ArgumentGuard.requireNonNull(table, StringDecoder.decode(new byte[]{}));

            this.table = table;
            // Only the header's root is tested here. With root 0, blockIds stays null, so hasNext
            // returns false and count returns 0.
            if ((this.table.getHeader().getRootBlock() & 4294967295L) != 0L) {
                g<Long> ids = new i<>();
                this.collectIds(depth, entryId, ids);
                this.blockIds = ids.iterator();
            }

        }

        @Override
        public final boolean hasNext() {
            if (this.blockIds == null) {
                return false;
            } else {
                // A new leaf is opened only when no reader is active and ids remain.
                if (this.reader == null && this.blockIds.hasNext()) {
                    byte[] payload = this.table.stream.readSegment(this.blockIds.next().longValue());
                    com.belvovio.parser.internal.c.a.e.s.io.d stream = new com.belvovio.parser.internal.c.a.e.s.io.d(payload);
                    this.reader = new com.belvovio.parser.internal.c.a.e.i.n.b(stream);
                }

                if (this.reader != null) {
                    Q key = Q.rq(0).c();
                    if (this.reader.a().getPosition() == this.reader.a().getLength()) {
                        // Current block is exhausted, continue with the next one
                        this.reader.b();
                        this.reader = null;
                        // The recursive call moves to the next leaf; an empty leaf just recurses
                        // again, ending with false once the ids run out.
                        return this.hasNext();
                    } else {
                        switch(this.table.getHeader().getKeySize()) {
                            case 2:
                                key = Q.rp(this.reader.k());
                                break;
                            case 4:
                                key = Q.bh(this.reader.l());
                                break;
                            case 8:
                                key = Q.bj(this.reader.m());
                                break;
                            case 16:
                                this.reader.bnm().Q(key);
                                break;
                            default:
                                break;
                        }

                        // Values are raw arrays of the header's valueSize. Keys for sizes outside
                        // 2, 4, 8 and 16 are not read and stay Q.rq(0).
                        byte[] value = this.reader.b(this.table.getHeader().getValueSize() & 255);
                        this.current = new PropertyPair(key.c(), value);
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }

        /**
         * Divides each leaf's length by the entry width: leaves of 3576, 3576 and 120 bytes with
         * 12-byte entries give 298 + 298 + 10 = 606. It advances the same blockIds iterator that
         * hasNext uses, so afterwards hasNext finds no further leaves to open until reset.
         */
        public final int count() {
            if (this.blockIds == null) {
                return 0;
            } else {
                int itemCount = 0;
                while (this.blockIds.hasNext()) {
                    itemCount += this.table.stream.readSegment(this.blockIds.next().longValue()).length / ((this.table.getHeader().getKeySize() & 255) + (this.table.getHeader().getValueSize() & 255));
                }

                return itemCount;
            }
        }

        /**
         * Depth-first walk from entryId. At depth 0 the id itself is a leaf. Otherwise each
         * entry's key is skipped and its 4-byte child id is added (depth 1) or descended into
         * (deeper), in stored entry order.
         */
        private void collectIds(byte depth, long entryId, g<Long> output) {
            if (depth == 0) {
                output.addItem(entryId);
            } else {
                byte[] payload = this.table.stream.readSegment(entryId);
                com.belvovio.parser.internal.c.a.e.s.io.d streamReader = new com.belvovio.parser.internal.c.a.e.s.io.d(payload);
                try {
                com.belvovio.parser.internal.c.a.e.i.n.b reader = new com.belvovio.parser.internal.c.a.e.i.n.b(streamReader);
                try {
                    while(streamReader.getPosition() != streamReader.getLength()) {
                        // Skip the key, only the child block ids are needed
                        switch(this.table.getHeader().getKeySize()) {
                            case 2:
                                reader.k();
                                break;
                            case 4:
                                reader.l();
                                break;
                            case 8:
                                reader.m();
                                break;
                            case 16:
                                reader.bnm();
                                break;
                            default:
                                break;
                        }

                        if (depth == 1) {
                            output.addItem(reader.l());
                        } else {
                            this.collectIds((byte)(depth - 1), reader.l(), output);
                        }
                    }
	                	} finally {
	                		if (reader != null) reader.dispose();
	                	}
                } finally {
                	if (streamReader != null) streamReader.dispose();
                }
            }
        }

        public final PropertyPair getCurrent() {
            return this.current;
        }

        @Override
        public final void reset() {
            // Rewinds the id list and drops the open reader, so hasNext starts again from the
            // first leaf.
            this.blockIds.reset();
            this.reader.b();
            this.reader = null;
        }

        @Override
        public final void dispose() {
            this.blockIds.dispose();
            if (this.reader != null) {
                this.reader.dispose();
            }

            this.reader = null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.getCurrent();
        }
    }
}
