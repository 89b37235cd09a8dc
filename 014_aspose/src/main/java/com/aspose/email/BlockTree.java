/*
 * Stores a large byte payload as a two-level tree: this node lists BlockChain children, and each
 * chain lists up to 1021 data blocks of at most 8176 bytes. buildTree splits an array into such
 * blocks and writes the blocks, then each chain, then the tree, registering every written node
 * with doer.addEntry. loadNode appends one more block, either to a chain with room or to a new
 * chain, and loadNodeWithParent hands a block to the chain that already references its id. In
 * both, every changed chain and then the tree itself are rewritten, and the tree's entry is
 * updated. readDoer, writeDoers and addDoer walk the children in list order.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 

	The Block Tree Node is used for encoding a large amount of data.
	The Block Tree object maintains a collection of smaller Block Chain
	objects.

*/
class BlockTree extends NdbNodeBase {
	/**
	 * Only getDataKind returns kindData; every entry written here uses kindIndex.
	 */
	private final byte kindData = 1;
	private final byte kindIndex = 2;
	/**
	 * Number of child chains; buildTree sets it from the child list, and loadNode raises it by one
	 * for each new chain.
	 */
	private int count;
	/**
	 * Sum of the byte sizes of all chains, kept in step on every append.
	 */
	private long totalSize;
	/**
	 * References to BlockChain nodes, in data order; readDoer and getNodeAt depend on this order.
	 */
	private List<BlockRef> children = new List<BlockRef>();

	public final List<BlockRef> getChildren() {
		return children;
	}

	public final byte getDataKind() {
		return kindData;
	}

	public final byte getIndexKind() {
		return kindIndex;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int value) {
		count = value;
	}

	public final long getTotalSize() {
		return totalSize;
	}

	public final void setTotalSize(long value) {
		totalSize = value;
	}

	@Override
	public int getBlockCount() {
		// Grows by 8 for each child on top of a base of 8; three children give 8 * 4 = 32.
		return 8 * (getChildren().size() + 1);
	}

	@Override
	public int getBlockSize() {
		return 2;
	}

	@Override
	BlockLocation loadNodeWithParent(NodeId nodeId, BlockRef block, byte[] data, NdbDoer doer) {
		if (data == null || data.length == 0) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
					StringDecoder.decodeString(new byte[] {}));
		}
		// Same per-block limit as the chunk size buildTree uses.
		if (data.length > 8176) {
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}
		// loop through all the child block chain if we find a single child
		// chain with the parent block we extend its size and add the block
		// to its tree
		for (int i = 0; i < children.size(); i++) {
			// Every child is expected to resolve to a BlockChain; the cast fails otherwise.
			BlockChain parent = (BlockChain) doer.getNode(children.get_Item(i));
			long oldSize = parent.getSize();
			for (BlockRef child : parent.getBlockIds()) {
				// we found the parent
				if (child.getId() == block.getId()) {
					// we extend the size of parent
					BlockLocation parentLocation = parent.loadNodeWithParent(null, block, data, doer);
					// Swaps the chain's old size for its new one, treating both as unsigned 32-bit
					// values; a total of 10000 with a chain growing from 4000 to 4500 becomes
					// 10500.
					totalSize = (totalSize & 0xffffffffL) - (oldSize & 0xffffffffL) + (parent.getSize() & 0xffffffffL);
					// use the new reference to the parent
					children.set_Item(i, parentLocation.getBlockRef());
					BlockLocation newNodeLocation;
					RecordHeader2 oldEntry;
					RecordHeader2 newEntry;
					// The current entry is read before the tree is rewritten; its kind carries
					// into the new entry, and it is the entry replaced when no nodeId is given.
					oldEntry = doer.getEntry(this.getRoot().getBlockRef());
					newNodeLocation = doer.writeNode(this); // we pass ourself
															// as the updated
															// object
					newEntry = new RecordHeader2(newNodeLocation, this.getBlockCount() & 0xffff, oldEntry.getKind());
					if (nodeId != null) {
						doer.updateNodeEntry(nodeId, newEntry);
					} else {
						doer.replaceEntry(oldEntry, newEntry);
					}
					return newNodeLocation;
				}
			}
		}
		// Returns null when no child chain references a block with the given id.
		return null;
	}

	@Override
	BlockLocation loadNode(NodeId nodeId, byte[] data, NdbDoer doer) {
		if (data == null || data.length == 0) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
					StringDecoder.decodeString(new byte[] {}));
		}
		if (data.length > 8176) {
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}
		BlockLocation location;
		RecordHeader2 oldEntry;
		BlockLocation newNodeLocation;

		// The new data is written as its own block first; the chain then only gets its reference.
		location = doer.writeBlock(data, true);
		doer.addEntry(new RecordHeader2(location, Array.boxing(data).getLength(), getIndexKind()));
		// A chain with fewer than 1021 block references gets the new block; null means every chain
		// is full.
		BlockChain parent = findWritableChild(doer);
		if (parent != null) {
			parent.getBlockIds().addItem(location.getBlockRef());
			parent.setBlockCount(parent.getBlockCount2() + 1);
			parent.setSize(parent.getSize() + Array.boxing(data).getLength());
			oldEntry = doer.getEntry(parent.getRoot().getBlockRef());
			newNodeLocation = doer.writeNode(parent);
			// The chain's entry is replaced so that it points at the chain's rewritten location.
			doer.replaceEntry(oldEntry, new RecordHeader2(newNodeLocation, parent.getBlockCount(), getIndexKind()));
			// Matches the chain by its old id and swaps in the new reference, because writeNode
			// put the chain at a new location.
			for (int i = 0; i < children.size(); i++) {
				if (children.get_Item(i).getId() == oldEntry.getLocation().getBlockRef().getId())
					children.set_Item(i, newNodeLocation.getBlockRef());
			}
			setTotalSize(getTotalSize() + Array.boxing(data).getLength());
			BlockLocation newLocation;
			RecordHeader2 oldE;
			RecordHeader2 newE;
			oldE = doer.getEntry(this.getRoot().getBlockRef());
			newLocation = doer.writeNode(this);
			newE = new RecordHeader2(newLocation, this.getBlockCount() & 0xffff, oldE.getKind());
			if (nodeId != null) {
				doer.updateNodeEntry(nodeId, newE);
			} else {
				doer.replaceEntry(oldE, newE);
			}
			return newLocation;
		} else {
			// A full tree holds at most 64 chains, so appending fails once all 64 are full.
			if (this.getChildren().size() == 64) {
				throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
			}
			// A new chain starts with just this one block, and its size is the block's length.
			BlockChain locationBlck = new BlockChain();
			locationBlck.setBlockCount(1);
			locationBlck.setSize(Array.boxing(data).getLength());
			locationBlck.getBlockIds().addItem(location.getBlockRef());
			BlockLocation loc;
			loc = doer.writeNode(locationBlck);
			doer.addEntry(new RecordHeader2(loc, locationBlck.getBlockCount(), getIndexKind()));
			setCount(getCount() + 1);
			// The old total is masked to unsigned 32 bits before the new length is added.
			setTotalSize((getTotalSize() & 0xffffffffL) + Array.boxing(data).getLength());
			getChildren().addItem(loc.getBlockRef());
			BlockLocation newLoc;
			RecordHeader2 oldE2;
			RecordHeader2 newE2;
			oldE2 = doer.getEntry(this.getRoot().getBlockRef());
			newLoc = doer.writeNode(this);
			newE2 = new RecordHeader2(newLoc, this.getBlockCount() & 0xffff, oldE2.getKind());
			if (nodeId != null) {
				doer.updateNodeEntry(nodeId, newE2);
			} else {
				doer.replaceEntry(oldE2, newE2);
			}
			return newLoc;
		}
	}

	@Override
	public void addDoer(NdbDoer doer) {
		ObjectUtil.checkNotNull(doer, StringDecoder.decodeString(new byte[] {}));
		// Children are visited only when visitEntry accepts this node's entry, so a rejected tree
		// skips its whole subtree.
		if (doer.visitEntry(doer.getEntry(getRoot().getBlockRef()), getRoot().getOwnerId(), this.getFlags())) {
			for (BlockRef child : this.getChildren()) {
				doer.getNode(child).addDoer(doer);
			}
		}
	}

	static BlockLocation buildTree(byte[] data, NdbDoer doer) {
		byte[] temp = new byte[8176];
		int index = 0;
		RecordHeader2 entry = null;
		BlockTree btree = new BlockTree();
		// The total is known up front because the whole payload is split here.
		btree.setTotalSize(Array.boxing(data).getLength());
		BlockChain locationBlck = new BlockChain();
		int modulo = 0;
		while (index < data.length) {
			// The last chunk gets a buffer of exactly its remaining length; 20000 bytes become
			// blocks of 8176, 8176 and 3648.
			if (data.length - index < temp.length) {
				temp = new byte[data.length - index];
			}
			com.aspose.email.internal.util.ArrayUtil.copy(Array.boxing(data), index, Array.boxing(temp), 0,
					temp.length);
			index += temp.length;
			// modulo counts the bytes placed in the current chain and becomes that chain's size.
			modulo += temp.length;

			BlockLocation location;
			location = doer.writeBlock(temp, true);
			entry = new RecordHeader2(location, Array.boxing(temp).getLength(), btree.getIndexKind());
			doer.addEntry(entry);
			locationBlck.getBlockIds().addItem(location.getBlockRef());
			// A chain is closed when it reaches 1021 blocks or the data runs out; a new chain is
			// started only if data remains.
			if (locationBlck.getBlockIds().size() == 1021 || index == data.length) {
				locationBlck.setBlockCount(locationBlck.getBlockIds().size());
				locationBlck.setSize(modulo);
				BlockLocation locations;
				locations = doer.writeNode(locationBlck);
				entry = new RecordHeader2(locations, locationBlck.getBlockCount(), btree.getIndexKind());
				doer.addEntry(entry);
				btree.getChildren().addItem(locations.getBlockRef());

				modulo = 0;
				if (index != data.length) {
					locationBlck = new BlockChain();

				}
			}

		}
		// count equals the number of chains written, one per 1021 blocks or part of that.
		btree.setCount(btree.getChildren().size());
		BlockLocation loc;
		loc = doer.writeNode(btree);
		entry = new RecordHeader2(loc, btree.getBlockCount(), btree.getIndexKind());
		doer.addEntry(entry);
		return loc;
	}

	@Override
	int getNodeSize(NdbDoer doer) {
		int size = 0;
		for (BlockRef blkRef : this.getChildren()) {
			BlockChain blc = (BlockChain) doer.getNode(blkRef);
			// Sums each chain's block count, with both the running total and each addend masked to
			// 16 bits.
			size = (size & 0xffff) + (blc.getBlockCount2() & 0xffff);
		}
		return size;
	}

	@Override
	public byte[] readDoer(NdbDoer doer) {
		IGenericList<byte[]> data = new List<byte[]>();
		for (BlockRef blkRef : this.getChildren()) {
			NdbNodeBase block = doer.getNode(blkRef);
			data.addItem(block.readDoer(doer));
		}
		// Chains are concatenated in child order, which rebuilds the original payload.
		return ByteArrayUtils.concat(data);
	}

	@Override
	public void writeDoers(NodeId nodeId, NdbDoer doer, IGenericList<BlockRef> blockRefs) {
		// Each chain gets the same nodeId and collects into the same blockRefs list.
		for (BlockRef blkRef : this.getChildren()) {
			NdbNodeBase blc = doer.getNode(blkRef);
			blc.writeDoers(nodeId, doer, blockRefs);
		}
	}

	@Override
	BlockRef getNodeAt(int index, NdbDoer doer) {
		// Converts a flat block index to a chain and an offset, assuming every chain before the
		// last holds 1021 blocks; index 1500 gives offset 479 in the second chain.
		int remainingIndex = index;
		for (BlockRef block : this.getChildren()) {
			// each block chain holds up to 1021 block references
			if (remainingIndex < 1021) {
				BlockChain converted = TypeHelper.tryCast(doer.getNode(block.getReference()), BlockChain.class);
				if (converted != null) {
					return converted.getBlockIds().get_Item(remainingIndex);
				}
			}
			remainingIndex -= 1021;
		}
		// Returned when the index falls past every chain or the chain lookups fail.
		return BlockRef.empty();
	}

	private BlockChain findWritableChild(NdbDoer doer) {
		BlockChain blc;
		// The last chain is checked first because appends fill chains in order; the full scan that
		// follows reaches chains that are not last.
		BlockRef lastRef = getChildren().get_Item(getChildren().size() - 1);
		blc = (BlockChain) doer.getNode(lastRef);
		if (blc.getBlockIds().size() < 1021) {
			return blc;
		}
		for (BlockRef childRef : getChildren()) {
			blc = (BlockChain) doer.getNode(childRef);
			if (blc.getBlockIds().size() < 1021) {
				return blc;
			}
		}
		return null;
	}
}
