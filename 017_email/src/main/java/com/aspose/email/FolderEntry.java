/*
 * Entry that pairs a node id with data and list block references and a fixed node id, read from a
 * raw record or built from values. formatType selects the record layout and is passed on to each
 * BlockRef it builds. As a BlockReader it reports kind 1 and uses the node id's numeric value as
 * its offset. setNid can replace the node id, while the fixed id keeps the value it was
 * constructed with.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BitConverter;

class FolderEntry implements BlockReader {
	private final NodeId fixedNid;
	private NodeId nid;
	private BlockRef dataRef;
	private BlockRef listRef;
	private long extra;

	public FolderEntry(byte[] bytes, int formatType) {
		// Layout 0 reads 8-byte references at offsets 8 and 16 and the fixed id at 24, so the
		// record needs 28 bytes. Any other value reads 4-byte fields at 4, 8 and 12, so it needs
		// 16 bytes.
		if (formatType == 0) {
			nid = new NodeId(BitConverter.toUInt32(bytes, 0));
			dataRef = new BlockRef(BitConverter.toInt64(bytes, 8), formatType);
			listRef = new BlockRef(BitConverter.toInt64(bytes, 16), formatType);
			fixedNid = new NodeId(BitConverter.toUInt32(bytes, 24));
		} else {
			nid = new NodeId(BitConverter.toUInt32(bytes, 0));
			dataRef = new BlockRef(BitConverter.toUInt32(bytes, 4), formatType);
			listRef = new BlockRef(BitConverter.toUInt32(bytes, 8), formatType);
			fixedNid = new NodeId(BitConverter.toUInt32(bytes, 12));
		}
	}

	public FolderEntry(NodeId nid, BlockRef dataRef, long listRef, NodeId fixedNid, int formatType) {
		this.nid = nid;
		this.dataRef = dataRef;
		this.listRef=new BlockRef(listRef,formatType);
		this.fixedNid = fixedNid;
	}

	public FolderEntry(long nid, long fileOffset, long listRef, long fixedNid, int formatType) {
		this.nid = new NodeId(nid);
		// A zero offset or list reference gets a default BlockRef rather than one built from 0.
		this.dataRef = (fileOffset == 0 ? new BlockRef() : new BlockRef(fileOffset, formatType));
		this.listRef = (listRef == 0 ? new BlockRef() : new BlockRef(listRef, formatType));
		this.fixedNid = new NodeId(fixedNid);
	}

	public NodeId getFixedNid() {
		return fixedNid;
	}

	public BlockRef getListRef() {
		return listRef;
	}

	public void setListRef(BlockRef blockRef) {
		this.listRef = blockRef;
	}

	public BlockRef getDataRef() {
		return dataRef;
	}

	public void setDataRef(BlockRef blockRef) {
		this.dataRef = blockRef;
	}

	public NodeId getNid() {
		return nid;
	}

	@Override
	public int getKind() {
		return 1;
	}

	@Override
	public long getOffset() {
		return this.getNid().getValue();
	}

	@Override
	public void setNid(long value) {
		this.nid = new NodeId(value);
	}

	public void setExtra(long value) {
		extra = value;
	}
}
