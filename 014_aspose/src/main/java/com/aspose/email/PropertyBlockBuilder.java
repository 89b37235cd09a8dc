/*
 * Writes MAPI properties into a node heap as a property table and reads such tables back. The
 * private constructor sorts the properties and gives each one an 8-byte entry holding its id, its
 * type and a 4-byte slot. That slot holds an inline value, a heap reference or a child node id.
 * Child nodes are registered through the store, and the finished table is written into the heap.
 * The static helpers wrap that constructor to create, insert or replace nodes. The public
 * constructors open an existing node's heap and subnode root, and EntryIterator decodes the table
 * entries from there.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class PropertyBlockBuilder {
	/**
	 * Subnode block reference; it stays empty when no child nodes were written or when loading it
	 * failed.
	 */
	private BlockRef root = BlockRef.empty();
	private NodeHeap heap;
	/**
	 * Size copied into the child record by buildNode; it stays 0 unless an embedded message
	 * adjusted the stored size.
	 */
	private int offset;

	/**
	 * A heap failure is reported only when a failure sink exists and the index is null, and is
	 * rethrown otherwise. After a reported failure, heap stays null and EntryIterator yields
	 * nothing.
	 */
	public PropertyBlockBuilder(NodeId nodeIdentifier, NdbDoer db) {
		try {
			heap = new NodeHeap(nodeIdentifier, db);
		} catch (RuntimeException ex) {
			if (db.getFailureSink() != null && db.isIndexNull())
				db.getFailureSink().report(createFailure(nodeIdentifier, ex));
			else
				throw ex;
		}

		try {
			// This step runs even when the heap step failed, so such a node can still get its
			// subnode root.
			root = db.getDataBlockId(nodeIdentifier);
		} catch (RuntimeException ex) {
			// the failure is tolerated silently when it may be reported
			if (db.getFailureSink() != null && db.isIndexNull())
				;
			else
				throw ex;
		}
	}

	@SuppressWarnings("boxing")
	public PropertyBlockBuilder(BlockRef nid, NodeId part, NdbDoer db) {
		// If findChild returns null, heap stays null and root stays empty. Here any present
		// failure sink receives the failure, with no index check.
		try {
			ChildRecord node = db.findChild(nid.getId(), part);
			if (node != null) {
				heap = new NodeHeap(node.getNodeId(), node.getDataRef().getId(), db);
				root = node.getSubnodeRef();
			}
		} catch (RuntimeException ex) {
			if (db.getFailureSink() != null)
				db.getFailureSink().report(createFailure(part, ex));
			else
				throw ex;
		}
	}

	/**
	 * Sets heap, root, rootRef and offset from the properties. Child records for large values and
	 * embedded messages are appended to children, or to a fresh list when it is null.
	 */
	private PropertyBlockBuilder(MapiPropertyCollection properties, IGenericList<ChildRecord> children,
			NodeContext ctx) {
		if (children == null)
			children = new List<ChildRecord>();
		heap = new NodeHeap(0xBC, ctx.getStore());

		// root allocation
		int propCount = properties.size();
		// Each entry has 2 bytes of id, 2 bytes of type and a 4-byte value or reference, so 3
		// properties give a 24-byte table.
		byte[] bTC = new byte[8 * propCount];
		long bTCRef = heap.allocate(bTC);

		// Entries are filled into this copy, which is written back into the heap after the loop.
		byte[] tcBytes = heap.read(bTCRef);

		// cbPos is the value slot of property 0x0E200003, or -1 until that property is written.
		// Because entries follow sorted order, only an object property sorted after it can adjust
		// it.
		int pos = 0, cbPos = -1;

		// We need to sort the keys so we can write them out in order.
		Long[] keys = properties.toKeyArray();
		Array.sort(keys, PropertyTagOrder.createComparator());

		for (Long key : keys) {
			MapiProperty prop = properties.get_Item(key.longValue());

			// A skipped property writes no entry, so its 8 bytes at the table's end remain zero.
			if ((prop.getData() == null))
				continue;

			// Data for this tag longer than 514 bytes is cut to its first 514 bytes before it is
			// written.
			if ((prop.getTag() == 0x37001F) && (prop.getData().length > 514)) {
				byte[] newData = new byte[514];
				ArrayUtil.copy(Array.boxing(prop.getData()), 0, Array.boxing(newData), 0, newData.length);
				prop.setRawData(newData);
			}

			switch (prop.getDataType()) {

			// For these multi-value types the raw data is rebuilt from the entries; a null result
			// keeps the old data.
			case 0x101E:
			case 0x101F:
			case 0x1102:
				if ((prop.getMVEntries() != null) && (prop.getMVEntries().size() != 0)) {
					byte[] data = PropertyCodec.serializeList(prop.getMVEntries(), prop.getDataType());

					if (data != null)
						prop.setRawData(data);
				}
			}

			// ID
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16((int) prop.getIdentifier())), 0,
					Array.boxing(tcBytes), pos, 2);
			pos += 2;

			// Type
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16(prop.getDataType())), 0, Array.boxing(tcBytes), pos,
					2);
			pos += 2;

			switch (classify(prop.getDataType(), prop.getData().length)) {

			case 1:
			case 2:
				// An empty, unnamed value gets a zero reference and no heap allocation; readValue
				// returns null for a zero heap reference.
				if ((prop.getData().length == 0) && (!prop.isNamed())) {
					ArrayUtil.copy(Array.boxing(new byte[4]), 0, Array.boxing(tcBytes), pos, 4);
					pos += 4;
				} else {
					// Write the ref
					ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(heap.allocate(prop.getData()))), 0,
							Array.boxing(tcBytes), pos, 4);
					pos += 4;
				}
				break;

			case 0:
				if ((prop.getTag() == 0x0E200003)) {
					cbPos = pos;
				}

				// At most 4 bytes are copied inline. Shorter data leaves the rest of the slot
				// zero, and pos still advances by 4.
				ArrayUtil.copy(Array.boxing(prop.getData()), 0, Array.boxing(tcBytes), pos,
						((prop.getData().length < 4) ? prop.getData().length : 4));
				pos += 4;
				break;

			case 3: {
				MapiObjectProperty objectProperty = null;
				int nodeType;
				// Type 0x000D becomes node type 4 for an Outlook message and 9 otherwise; other
				// large values use node type 31.
				if (prop.getDataType() == 0x000D) {
					objectProperty = TypeHelper.safeCast(prop, MapiObjectProperty.class);
					nodeType = (objectProperty != null && objectProperty.isOutlookMessage()) ? 4 : 9;
				} else {
					nodeType = 31;
				}

				// Any node type other than 4 stores the data in a new data block under a freshly
				// allocated node id, recorded as a child.
				if (nodeType != 4) {
					// register data-node
					BlockRef childDataId = ctx.getStore().writeData(prop.getData());
					NodeId node = ctx.getStore().allocateNodeId((short) nodeType);
					ctx.getStore().advanceNodeId((short) nodeType);

					children.addItem(new ChildRecord(node.getValue(), childDataId.getBlockId(), 0L, ctx.getParentRef()));
					// Example: 200 bytes under node id 0x41 pack into 0x000000C800000041. The
					// table then holds the heap reference to those 8 bytes.
					if (prop.getDataType() == 0x000D) {
						// the heap entry holds the data length and the node id
						ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(heap.allocate(BitConverter.getBytesUInt64(
								((long) prop.getData().length << 32) | (node.getValue() & 0xFFFFFFFFL))))), 0,
								Array.boxing(tcBytes), pos, 4);
						pos += 4;
						break;
					}

					// Other large values put the child node id itself in the slot; readValue
					// resolves it through the subnode root.
					ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(node.getValue())), 0, Array.boxing(tcBytes),
							pos, 4);
					pos += 4;
					break;
				}

				// embedded Outlook messages are written as their own node
				ChildRecord messageNode = ctx.writeMessage(MapiMessage.fromObjectProperty(objectProperty, ctx.getSettings()),
						false);
				// Adding the message node to children makes the subnode write below include it.
				children.addItem(messageNode);
				ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(heap.allocate(BitConverter.getBytesUInt64(
						((long) messageNode.getSize() << 32) | (messageNode.getNodeId().getValue() & 0xFFFFFFFFL))))), 0,
						Array.boxing(tcBytes), pos, 4);
				pos += 4;

				if (objectProperty != null && objectProperty.getData() != null && cbPos >= 0) {
					// adjust the stored message size to the written message
					int size = properties.get_Item(0x0E200003L).getInt32() - objectProperty.getData().length
							+ messageNode.getSize();
					// Example: a stored size of 5000, old object data of 1200 bytes and a new
					// message of 1500 give 5300. That value is written at cbPos and kept in
					// offset.
					ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(size)), 0, Array.boxing(tcBytes), cbPos, 4);
					offset = size;
				}
				break;
			}

			}
		}

		// now register the child nodes
		if (children.size() != 0) {
			// Subnodes are written only after the loop, so every data node and message added above
			// is included.
			root = ctx.getStore().writeSubnodes(children, null);
		}

		// store the property table in the heap
		if (!heap.isSealed()) {
			heap.write(bTCRef, tcBytes);
		}

		// rootRef is the heap's block reference, which the static helpers pass as the node's data
		// block.
		rootRef = getRoot2();

		if (LicenseManager.isLicensed())
			Metered.reportUsage(PropertyCodec.computeSize(properties));
	}

	/**
	 * Returns 0 for fixed types (inline), 1 for compound types (heap) and 2 for other values up to
	 * 1000 bytes (heap). Anything larger returns 3 (child node), so 1500 bytes of an unlisted type
	 * give 3.
	 */
	private static int classify(int dataType, int dataLength) {
		if (isFixedSizeType(dataType))
			return 0;
		else if (isCompoundType(dataType))
			return 1;
		else
			return (dataLength <= 1000 ? 2 : 3);
	}

	public final BlockRef getRoot() {
		return root;
	}

	/**
	 * The flag is handed on to each PropertyEntry the iterator builds.
	 */
	final EntryIterator iterator(NdbDoer db, boolean ignoreFailures) {
		return new EntryIterator(this, db, ignoreFailures);
	}

	/**
	 * Reads with the flag set; a failed value yields an entry with null data rather than stopping
	 * the loop.
	 */
	final MapiPropertyCollection collect(NdbDoer db) {
		MapiPropertyCollection properties = new MapiPropertyCollection();
		PropertyBlockBuilder.EntryIterator it = iterator(db, true);

		while (it.hasNext()) {
			PropertyEntry pe = it.readEntry();
			if (pe == null)
				continue;

			properties.add(pe.getTag(), pe.toMapiProperty());
		}
		return properties;
	}

	static ChildRecord buildNode(MapiPropertyCollection properties, IGenericList<ChildRecord> children, short type,
			NodeContext context) {
		PropertyBlockBuilder builder = new PropertyBlockBuilder(properties, children, context);

		// The new child record takes builder.offset as its size.
		ChildRecord newRoot = context.getStore().createChild(builder.rootRef, builder.root, type);
		newRoot.setSize(builder.offset);
		return newRoot;
	}

	static NodeId buildNodeAt(MapiPropertyCollection properties, IGenericList<ChildRecord> children, short type,
			NodeId identifier, NodeContext context) {
		PropertyBlockBuilder builder = new PropertyBlockBuilder(properties, children, context);

		return context.getStore().createNode(builder.rootRef, type, identifier, builder.root.getIndex());
	}

	static void writeTo(NodeId nodeRef, MapiPropertyCollection properties, IGenericList<ChildRecord> children,
			NodeContext ctx) {
		PropertyBlockBuilder builder = new PropertyBlockBuilder(properties, children, ctx);
		// Points an existing node at the newly built heap and subnode blocks.
		ctx.getStore().updateNodeBlocks(nodeRef, builder.rootRef.getId(), builder.root.getId());
	}

	static void writeProperties(MapiPropertyCollection properties, NodeId nodeId, NodeId parent, NodeContext ctx,
			boolean updating) {
		PropertyBlockBuilder builder = new PropertyBlockBuilder(properties, null, ctx);
		// The updating flag chooses between replacing an existing node and inserting one under
		// parent.
		if (updating)
			ctx.getStore().replaceNode(nodeId, builder.rootRef, builder.root);
		else
			ctx.getStore().insertNode(nodeId, builder.rootRef, builder.root, parent);
	}

	static boolean isFixedSizeType(int tag) {
		// Values of these types sit inline in the 4-byte slot.
		return (tag == 0x0002) || (tag == 0x0003) || (tag == 0x0004) || (tag == 0x000a) || (tag == 0x000b);
	}

	/**
	 * Types whose values are always stored on the heap.
	 * 
	 * @param tag The datatype tag.
	 * @return True if the value is stored on the heap.
	 */
	static boolean isCompoundType(int tag) {
		return (tag == 0x0005) || (tag == 0x0006) || (tag == 0x0007) || (tag == 0x0014) || (tag == 0x0040)
				|| (tag == 0x0048);
	}

	/**
	 * Builds a property table like the private constructor but returns the heap. It does not skip
	 * null data, truncate values or handle embedded messages. children must be non-null, because
	 * entries compare against it and large values are added to it.
	 */
	static NodeHeap serialize(MapiPropertyCollection container, IGenericList<ChildRecord> children, NodeContext ctx) {
		NodeHeap heap = new NodeHeap(0xBC, ctx.getStore());

		// root allocation
		int propCount = container.size();
		byte[] bTC = new byte[8 * propCount];

		long bTCRef = heap.allocate(bTC);

		byte[] tcBytes = heap.read(bTCRef);
		int pos = 0;

		// We need to sort the keys so we can write them out in order.
		Long[] tmpKeys = container.toKeyArray();
		Array.sort(tmpKeys, PropertyTagOrder.createComparator());

		for (Long key : tmpKeys) {
			MapiProperty prop = container.get_Item(key.longValue());

			// ID
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16((int) prop.getIdentifier())), 0,
					Array.boxing(tcBytes), pos, 2);
			pos += 2;
			// Type
			ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt16(prop.getDataType())), 0, Array.boxing(tcBytes), pos,
					2);
			pos += 2;

			switch (classify(prop.getDataType(), ByteArrayHelper.lengthOf(prop.getData()))) {

			case 1:
			case 2:
				if ((ByteArrayHelper.lengthOf(prop.getData()) == 0) && (!prop.isNamed())) {
					ArrayUtil.copy(Array.boxing(new byte[4]), 0, Array.boxing(tcBytes), pos, 4);
					pos += 4;
				} else {
					// it may be an existing data
					boolean contains = false;
					int dataLen = (prop == null ? 0 : prop.getData().length);
					// A 4-byte value equal to the node id of a listed child is copied as-is, so it
					// keeps referring to that node instead of being stored on the heap.
					if (dataLen == 4)
						for (ChildRecord child : children)
							if (child.getNodeId().getValue() == BitConverter.toUInt32(prop.getData(), 0)) {
								contains = true;
								break;
							}

					if (contains) {
						ArrayUtil.copy(Array.boxing(prop.getData()), 0, Array.boxing(tcBytes), pos, 4);
						pos += 4;
					} else {
						// Write the ref
						byte[] tmp = BitConverter.getBytesUInt32(heap.allocate(prop.getData()));
						ArrayUtil.copy(Array.boxing(tmp), 0, Array.boxing(tcBytes), pos, 4);
						pos += 4;
					}
				}
				break;

			case 0:
				// Exactly 4 bytes are copied, so the data must have at least 4 bytes.
				ArrayUtil.copy(Array.boxing(prop.getData()), 0, Array.boxing(tcBytes), pos, 4);
				pos += 4;
				break;

			case 3:
				// register data-node
				BlockRef childDataId;
				NodeId node;

				childDataId = ctx.getStore().writeData(prop.getData());
				node = ctx.getStore().allocateNodeId((short) 31);
				ctx.getStore().advanceNodeId((short) 31);

				children.addItem(new ChildRecord(node.getValue(), childDataId.getBlockId(), 0L, ctx.getParentRef()));
				ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(node.getValue())), 0, Array.boxing(tcBytes), pos,
						4);

				pos += 4;
				break;
			}
		}

		if (LicenseManager.isLicensed())
			Metered.reportUsage(PropertyCodec.computeSize(container));

		return heap;
	}

	private BlockRef rootRef = BlockRef.empty();

	/**
	 * Walks the property table leaf block by leaf block; hasNext decodes an entry and readEntry
	 * turns it into a PropertyEntry.
	 */
	static class EntryIterator implements IGenericEnumerator {
		private final NdbDoer doer;
		private final PropertyBlockBuilder owner;
		/**
		 * Heap references of leaf blocks in tree order; nextIndex is the next one to load and pos
		 * is the read position in buffer.
		 */
		private final IGenericList<Long> offsets = new List<Long>();
		private byte[] buffer;
		private int nextIndex;
		private int pos;
		private final boolean includeAll;
		/**
		 * Fields of the entry last decoded by hasNext, used by readEntry.
		 */
		private int propId, propType;
		private long value;
		/**
		 * Properties whose value failed to read while a failure sink was present.
		 */
		private List<PropertyDescriptor> failures = new List<PropertyDescriptor>();

		EntryIterator(PropertyBlockBuilder owner, NdbDoer doer, boolean includeAll) {
			this.doer = doer;
			this.owner = owner;
			nextIndex = 0;

			if (this.owner.heap != null) {
				try {
					byte[] data = this.owner.heap.read(this.owner.heap.getUserRoot());
					BlockHeader header = new BlockHeader(data);
					// Header level and key size are masked to unsigned bytes before the tree is
					// walked.
					collectOffsets(header.getRoot(), header.getLevels() & 0xFF, header.getKeySize() & 0xFF);
					// With no leaves, buffer stays null.
					if (nextIndex < offsets.size()) {
						buffer = this.owner.heap.read(offsets.get_Item(nextIndex).longValue());
						pos = 0;
						nextIndex++;
					}
				} catch (RuntimeException ex) {
					if (this.doer.getFailureSink() == null)
						throw ex;
					this.doer.getFailureSink().report(this.owner.createFailure(this.owner.heap.getNodeId(), ex));
				}
			}

			this.includeAll = includeAll;
		}

		@Override
		public final void dispose() {
		}

		@Override
		public final boolean hasNext() {
			// A stopped sink records this node as the stop point and ends the iteration.
			if ((doer.getFailureSink() != null) && (doer.getFailureSink().isStopped())) {
				doer.getFailureSink().stopAt(this.owner.heap.getNodeId());
				return false;
			}

			if (this.owner.heap == null)
				return false;

			try {
				// When the current block is used up, the next leaf is loaded; when none remains,
				// iteration ends.
				if (pos >= buffer.length) {
					if (nextIndex >= offsets.size())
						return false;

					buffer = this.owner.heap.read(offsets.get_Item(nextIndex).longValue());
					pos = 0;
					nextIndex++;
				}

				// Example: id 0x0E20, type 0x0003 and value 0x20 decode from the low 16 bits, the
				// next 16 bits and the high 32 bits of the entry.
				long entry = BitConverter.toUInt64(buffer, pos);
				propId = (int) (entry & 0xFFFF & 0xFFFF);
				propType = (int) ((entry >> 16) & 0xFFFF);
				value = ((entry >> 32) & 0xFFFFFFFFL);
				pos += 8;

				return true;
			} catch (RuntimeException ex) {
				if (doer.getFailureSink() == null)
					throw ex;

				doer.getFailureSink().reportAt(this.owner.createFailure(this.owner.heap.getNodeId(), ex),
						this.owner.heap.getNodeId());
				return false;
			}
		}

		public final PropertyEntry readEntry() {
			byte[] data = null;

			// Must follow a true hasNext. A read failure with a sink present records the property
			// and returns an entry with null data.
			if ((owner.heap != null) && ((doer.getFailureSink() == null) || (!doer.getFailureSink().isStopped()))) {
				try {
					data = readValue(propType);
				} catch (RuntimeException exception) {
					if (doer.getFailureSink() == null) {
						throw exception;
					}

					data = null;
					failures.addItem(new PidTagPropertyDescriptor(getPropertyId()));
				}
			}

			return new PropertyEntry(getPropertyId(), data, includeAll);
		}

		public final List<PropertyDescriptor> getFailures() {
			return failures;
		}

		final long getPropertyId() {
			return ((PropertyCodec.packInts(propId, propType) & (long) 0xFFFFFFFFL));
		}

		private byte[] readValue(int propType) {

			int tag = 0;

			if (isFixedSizeType((propType & 0xFFFF)) == true) {
				tag = 0;
			} else if (isCompoundType((propType & 0xFFFF))) {
				// A nonzero NodeId offset marks a node reference. For compound types this gives
				// tag 4, which no case handles, so null is returned.
				tag = (new NodeId(value).getOffset() == 0) ? 1 : 4;
			} else {
				tag = (new NodeId(value).getOffset() == 0) ? 2 : 3;
			}

			byte[] data = null;

			switch (tag) {

			case 2:
			case 1:
				if (value == 0)
					return null;

				data = owner.heap.read(value);
				break;

			case 0:
				// The 32-bit slot value is returned as an 8-byte array.
				data = BitConverter.getBytesInt64(value & 0xFFFFFFFFL);
				break;

			case 3:
				if (value != 0) {
					NodeId nodeRef = new ValueReference(value).toStateRecord();

					BlockRef nid;
					// Subnodes are looked up under root, or under the node's data block when root
					// is null.
					if (owner.root.isNull())
						nid = doer.getDataBlockId(owner.heap.getNodeId());
					else
						nid = owner.root;

					return doer.readSubnode(nid, nodeRef);
				}

				break;
			}

			return data;
		}

		/**
		 * Level 0 is a leaf. Each intermediate record holds dwordSize key bytes and then a 4-byte
		 * reference; with a key size of 4, records are 8 bytes and the reference sits at pos+4.
		 */
		private void collectOffsets(long bTH, int offsetLevel, int dwordSize) {
			if (offsetLevel == 0) {
				offsets.addItem(bTH);
				return;
			}

			byte[] iBlockData = owner.heap.read(bTH);
			for (int pos = 0; pos + dwordSize + 4 <= iBlockData.length; pos += 4 + dwordSize) {
				collectOffsets(BitConverter.toUInt32(iBlockData, pos + dwordSize), offsetLevel - 1, dwordSize);
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return readEntry();
		}

		@Override
		public final void reset() {
			// Restarts at the first leaf, so at least one offset must have been collected.
			nextIndex = 0;
			buffer = this.owner.heap.read(offsets.get_Item(nextIndex).longValue());
			pos = 0;
			nextIndex++;
		}
	}

	private BlockRef getRoot2() {
		return heap.getBlockRef();
	}
	
	private TraversalAsposeException createFailure(NodeId nodeId, Exception inner) {
		// The failure kind combines the node's size class with the fixed values 1 and 5.
		TraversalFailureKind kind = new TraversalFailureKind(sizeClass(nodeId), 1, 5);
		return new TraversalAsposeException(StringDecoder.decodeString(new byte[]
				{-12, 122, 104, 110, -114, -28, -95, 57, -76, 43, 83, -111, 49, -85, -108, -6, 126, -63, -126, -68, -60,
						50, 108, 32, -114, -91, -74, 57, -6, 44, 79, -59, 114, -90, -125, -88, 121, -44, -105, -67,
						-114}),
				kind, inner);
	}

	private int sizeClass(NodeId nodeId) {
		// Maps offsets 2, 4 and 5 to 1, 2 and 3; any other offset maps to 0.
		switch (nodeId.getOffset()) {
		case 2:
			return 1;
		case 4:
			return 2;
		case 5:
			return 3;
		default:
			return 0;
		}
	}

}
