/*
 * Reads and writes a node's property table, a sorted list of 8-byte records. Each record has a
 * 16-bit identifier, a 16-bit type and a 32-bit value that holds fixed data inline or refers to a
 * SectorStream segment or a subnode. The public constructors open an existing node's stream and
 * subnode data. PropertyIterator walks the table's segment tree: hasNext decodes one record and
 * readProperty fetches its value. The static builders run the private constructor to lay out a new
 * table, then hand the committed stream and the subnode data to NdbDoer. Errors go to the doer's
 * error handler when one is set and are rethrown otherwise.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.e;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.d;

class PropertyBufferBuilder {
	/**
	 * Opens the stream and the subnode data in separate steps, so with an error handler a failure
	 * in one leaves the other usable. A failed stream stays null and iteration yields nothing; a
	 * failed subnode load is not reported and data stays empty.
	 */
	public PropertyBufferBuilder(NodeId key, NdbDoer doer) {
		this.data = DataBlock.empty();
		try {
			this.stream = new SectorStream(key, doer);
		} catch (RuntimeException e) {
			if (doer.getErrorHandler() == null) {
				throw e;
			}
			doer.getErrorHandler().reportError(buildFailure(key, e));
		}
		try {
			this.data = doer.loadSubnodes(key);
		} catch (RuntimeException ex) {
			if (doer.getErrorHandler() == null) {
				throw ex;
			}
		}
	}

	/**
	 * Looks up id in the subnode tree rooted at value's root block. When nothing matches, stream
	 * stays null and data stays empty, so the iterator returns no properties.
	 */
	public PropertyBufferBuilder(DataBlock value, NodeId id, NdbDoer doer
	) {
		this.data = DataBlock.empty();
		try {
			LeafRecord entry = doer.findLeaf(value.getRootBlockId(), id);
			if (entry != null) {
				this.stream = new SectorStream(entry.getKey(), entry.getBlock().getRootBlockId(), doer);
				this.data = entry.getData();
			}
		} catch (RuntimeException e) {
			if (doer.getErrorHandler() == null) {
				throw e;
			}
			doer.getErrorHandler().reportError(buildFailure(id, e));
		}
	}

	final PropertyIterator iterate(NdbDoer doer, boolean convertToMapiProperty) {
		return new PropertyIterator(this, doer, convertToMapiProperty);
	}

	private DataBlock data;

	public final DataBlock getData() {
		return data;
	}

	private SectorStream stream;
	private int valueSize;

	/**
	 * Drains the iterator with raw conversion enabled. hasNext must run before each readProperty,
	 * because it decodes the record whose value readProperty then fetches.
	 */
	final MapiPropertyCollection collectProperties(NdbDoer doer) {
		MapiPropertyCollection props = new MapiPropertyCollection();
		PropertyIterator enumeration = iterate(doer, true);
		while (enumeration.hasNext()) {
			MapiPropertyValue prop = enumeration.readProperty();
			if (prop == null) {
				continue;
			}
			props.add(prop.getValue(), prop.toNamedProperty());

		}
		return props;
	}

	/**
	 * Lays out a new table. It reserves an 8-byte slot per property as the stream's first segment
	 * and fills the slots in key order. Large values become subnodes, gathered in subnodes, or in
	 * a fresh list when that is null.
	 */
	private PropertyBufferBuilder(MapiPropertyCollection properties,
			g<LeafRecord> subnodes, NdbStore store
	) {
		this.data = DataBlock.empty();
		if (subnodes == null) {
			subnodes = new i<LeafRecord>();
		}
		stream = new SectorStream(188, store.getDoer());
		int propertiesCount = properties.size();
		long offset = this.stream.append((new byte[8 * propertiesCount]));
		// The slot count comes from properties.size(), so skipped properties leave zero-filled
		// slots at the end of gtPropertiesData.
		byte[] gtPropertiesData = this.stream.readSegment(offset);
		Long[] keys = properties.getKeyArray();
		// Compares keys only by bits 16 to 31; keys equal there compare as equal.
		b.sort(keys, HighWordComparator.create());
		int i = 0;
		byte[] buffer;
		// Stays -1 until the tag 236978179 entry is written; the embedded-message branch patches
		// that slot only once it is set.
		int stSizeOffset = -1;
		for (Long key : keys) {
			MapiProperty active = properties.get_Item(key.longValue());

			// A skipped property does not advance i, so the next property takes its slot.
			if (active.getData() == null) {
				continue; // empty valued properties should not be stored.
			}

			// Data of tag 3604511 longer than 512 bytes is replaced by its first 512 bytes before
			// it is classified.
			if (active.getTag() == 3604511 && active.getData().length > 512) {
				byte[] newdata = new byte[512];
				G.a(b.bG(active.getData()), 0,
						b.bG(newdata), 0, newdata.length);
				active.updateData(newdata);
			}
			// For the three multi-valued types, data is rebuilt from the MV entries when there are
			// any; a null serialization leaves the old data.
			switch (active.getDataType()) {
			case 0x101E:
			case 0x101F:
			case 0x1102:
				if (active.getMVEntries() != null
						&& active.getMVEntries().size() != 0) {
					buffer = MapiPropertyHelper.serializePropertyValues(active.getMVEntries(),
							active.getDataType());
					if (buffer != null) {
						active.updateData(buffer);
					}
				}
				break;
			default:
				break;
			}
			// Each record starts with the identifier and the type, 2 bytes each, followed by a
			// 4-byte value chosen by classify.
			G.a(
					b.bG(d.sS((int) active
							.getIdentifier())), 0,
					b.bG(gtPropertiesData), i, 2);
			i += 2;
			G.a(
					b.bG(d.sS(active
							.getDataType())), 0,
					b.bG(gtPropertiesData), i, 2);
			i += 2;
			switch (classify(active.getDataType(), active.getData().length)) {
			case 0:
				if (active.getTag() == 236978179L) {
					// Remembers where this value sits so it can be overwritten once an embedded
					// message's size is known.
					stSizeOffset = i;
				}
				// Copies at most 4 bytes; shorter data leaves the rest of the slot zero.
				G
						.a(b.bG(active.getData()),
								0,
								b.bG(gtPropertiesData),
								i,
								active.getData().length < 4 ? active.getData().length
										: 4);
				i += 4;
				break;
			case 1:
			case 2:
				// Empty unnamed values get a zero reference instead of a stream segment; named
				// empty values are still appended.
				if (active.getData().length == 0 && !active.isNamed()) {
					G.a(b.bG(new byte[4]), 0,
							b.bG(gtPropertiesData), i, 4);
					i += 4;
					break;
				}
				// Appends the data as its own segment and stores the reference that append
				// returns.
				G
						.a(b
								.bG(d.bv(this.stream
										.append(active.getData()))), 0,
								b.bG(gtPropertiesData), i, 4);
				i += 4;
				break;
			case 3:
				MapiObjectProperty pfo = null;
				if (active.getDataType() == 13) {
					pfo = com.belvovio.parser.internal.c.a.e.i.ht.b.a(active,
							MapiObjectProperty.class);

				}
				// Object properties (type 13) become kind 4 when they hold an embedded message and
				// kind 9 otherwise; any other large value uses kind 0x1F.
				int kind = active.getDataType() == 13 ? ((pfo != null && pfo
						.isOutlookMessage()) ? 4 : 9) : 0x1F;
				if (kind == 4) {
					LeafRecord subobject = store.toMessageObject(
							MapiMessage.fromObjectProperty(pfo, store.getStreamObject()),
							false);
					subnodes.addItem(subobject);
					// Puts the subobject's flags in the upper 32 bits and the low 32 bits of its
					// key id below, e.g. flags 0x10 and id 0x2A give 0x000000100000002A, which is
					// appended as a segment.
					long dataValue = (long) subobject.getFlags() << 32 | (subobject.getKey().getId() & 0xffffffffL);
					G
							.a(b.bG(d
									.bv(this.stream
											.append(d
													.bx(dataValue)))),
									0, b.bG(gtPropertiesData), i, 4);
					i += 4;
					if (pfo != null && pfo.getData() != null && stSizeOffset >= 0) {
						// Recomputes the size held under tag 236978179 by swapping the object data
						// length for the subobject's flags, e.g. 5000 - 3000 + 2500 = 4500. The
						// result is written over the earlier slot and kept in valueSize.
						int fixedSize = properties.get_Item(236978179L)
								.getInt32()
								- pfo.getData().length
								+ subobject.getFlags();
						G.a(
								b.bG(d
										.sT(fixedSize)), 0,
								b.bG(gtPropertiesData),
								stSizeOffset, 4);
						this.valueSize = fixedSize;
					}
					break;
				}
				// Other large values are written as a block and recorded under a newly allocated
				// node id of the chosen kind.
				DataBlock propertyEntry = store.getDoer().writeBlock(
						active.getData());
				NodeId newNode = store.getDoer().nextNodeId((short) kind);
				store.getDoer().advanceNodeId((short) kind);
				LeafRecord newEntry = new LeafRecord(newNode.getId(),
						propertyEntry.getBlockId(), 0L, store.getStoreId());
				subnodes.addItem(newEntry);
				if (active.getDataType() == 13) {

					// Non-message objects append their data length in the upper 32 bits and the
					// node id in the lower; other types store the node id directly in the slot.
					long dataValue = (long) b.bG(active.getData()).getLength() << 32 | (newNode.getId() & 0xffffffffL);

					G
							.a(b.bG(d
									.bv(this.stream
											.append(d
													.bx(dataValue)))),
									0, b.bG(gtPropertiesData), i, 4);
					i += 4;
				} else {
					G
							.a(b.bG(d
									.bv(newNode.getId())), 0,
									b.bG(gtPropertiesData), i, 4);
					i += 4;
				}
				break;
			default:
				break;
			}
		}

		// Subnode data is written only when subnodes exist, so a table with none keeps an empty
		// data block.
		if (subnodes.size() != 0) {
			this.data = store.getDoer().writeSubnodeTree(subnodes, null);
		}
		// The filled table is written back over its reserved segment only when the stream is not
		// small.
		if (!this.stream.isSmall()) {
			this.stream.tryWrite(offset, gtPropertiesData);
		}
		// Commits the stream; the static builders pass this block on as the node's property data.
		this.rebuiltEntry = this.currentEntry();
		// When metered, usage grows by the computed size of the whole collection, including
		// skipped properties.
		if (LicenseState.isMetered()) {
			Metered.addUsage(MapiPropertyHelper
					.computeSize(properties));
		}
	}

	/**
	 * Wraps the table in a leaf record of the given type. Its flags take valueSize, which stays 0
	 * unless an embedded message patched the size property.
	 */
	static LeafRecord buildEntry(MapiPropertyCollection propCollection,
			g<LeafRecord> subnodes, short type, NdbStore store
	) {
		PropertyBufferBuilder updatedBlock = new PropertyBufferBuilder(
				propCollection, subnodes, store);
		LeafRecord updatedRecord = store.getDoer().createLeafRecord(
				updatedBlock.rebuiltEntry, updatedBlock.data, type);

		updatedRecord.setFlags(updatedBlock.valueSize);
		return updatedRecord;
	}

	/**
	 * Creates a node of the given type under parent from the committed block and the id of the
	 * subnode data.
	 */
	static NodeId buildObject(MapiPropertyCollection propCollection,
			g<LeafRecord> subnodes, short type, NodeId parent, NdbStore store
	) {
		PropertyBufferBuilder updatedBlock = new PropertyBufferBuilder(
				propCollection, subnodes, store);
		return store.getDoer().createNode(updatedBlock.rebuiltEntry, type,
				parent, updatedBlock.data.getId());
	}

	/**
	 * Passes null subnodes, so the constructor gathers any new subnodes in its own list. With
	 * overwrite, origParentid's data is replaced in place; otherwise a copy is written under
	 * newParentid.
	 */
	static void writeTo(MapiPropertyCollection propCollection,
			NodeId origParentid, NodeId newParentid, NdbStore store, boolean overwrite
	) {
		PropertyBufferBuilder updatedBlock = new PropertyBufferBuilder(
				propCollection, null, store);
		if (overwrite) {
			store.getDoer().updateNode(origParentid, updatedBlock.rebuiltEntry,
					updatedBlock.data);
		} else {
			store.getDoer().writeNodeCopy(origParentid,
					updatedBlock.rebuiltEntry, updatedBlock.data, newParentid);
		}
	}

	/**
	 * Lays out the same 8-byte records in a new stream and returns it. Unlike the constructor it
	 * skips no null data and does no truncation or multi-valued re-serialization. subnodes must be
	 * non-null once a 4-byte variable value or a large value appears.
	 */
	static SectorStream serialize(MapiPropertyCollection properties,
			g<LeafRecord> subnodes, NdbStore store
	) {
		SectorStream s = new SectorStream(188, store.getDoer());
		byte[] gtPropertiesData = s.readSegment(s
				.append(new byte[8 * properties.size()]));
		Long[] keys = properties.getKeyArray();
		b.sort(keys, HighWordComparator.create());
		int i = 0;
		for (long key : keys) {
			MapiProperty active = properties.get_Item(key);
			G.a(
					b.bG(d.sS((int) active
							.getIdentifier())), 0,
					b.bG(gtPropertiesData), i, 2);
			i += 2;
			G.a(
					b.bG(d.sS(active
							.getDataType())), 0,
					b.bG(gtPropertiesData), i, 2);
			i += 2;
			switch (classify(active.getDataType(),
					ByteArrayHelper.lengthOf(active.getData()))) {
			case 0:
				G.a(b.bG(active.getData()),
						0, b.bG(gtPropertiesData), i,
						4);
				i += 4;
				break;
			case 1:
			case 2:
				if (ByteArrayHelper.lengthOf(active.getData()) == 0
						&& !active.isNamed()) {
					G.a(b.bG(new byte[4]),
							0, b.bG(gtPropertiesData), i,
							4);
					i += 4;
					break;
				}
				boolean isSubObject = false;
				// A 4-byte value equal to an existing subnode's id is taken as a reference to that
				// subnode and stored inline instead of as a segment.
				if ((active == null ? 0 : active.getData().length) == 4) {
					for (LeafRecord subVal : subnodes) {
						if (subVal.getKey().getId() == d.aj(
								active.getData(), 0)) {
							isSubObject = true;
							break;
						}
					}
				}
				if (isSubObject) {
					G.a(b.bG(active.getData()),
							0, b.bG(gtPropertiesData), i,
							4);
					i += 4;
					break;
				}
				G
						.a(b.bG(d
								.bv(s
										.append(active.getData()))),
								0, b.bG(gtPropertiesData), i, 4);
				i += 4;
				break;
			case 3:
		          // Large values here always become kind 31 subnodes with the node id stored
		          // inline; object properties get no special case.
		          int kind = 31;
				DataBlock e = store.getDoer().writeBlock(
						active.getData());
				NodeId newSubNode = store.getDoer()
						.nextNodeId((short) kind);
				store.getDoer().advanceNodeId((short) kind);
				LeafRecord subVal = new LeafRecord(newSubNode.getId(),
						e.getBlockId(), 0L, store.getStoreId());
				subnodes.addItem(subVal);
				G
						.a(b.bG(d
								.bv(newSubNode.getId())),
								0, b.bG(gtPropertiesData), i, 4);
				i += 4;
				break;
			default:
				break;
			}

		}
		if (LicenseState.isMetered()) {
			Metered.addUsage(MapiPropertyHelper
					.computeSize(properties));
		}
		return s;
	}

	/**
	 * Types whose value fits the 4-byte slot and is stored inline.
	 */
	static boolean isFixedSize(int dt) {
		switch (dt) {
		case 2:
		case 3:
		case 4:
		case 10:
		case 11:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Types always stored as a separate stream segment, whatever their length.
	 */
	static boolean isVariableSize(int dt) {
		switch (dt) {
		case 5:
		case 6:
		case 7:
		case 20:
		case 64:
		case 72:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Picks the layout case: 0 inline, 1 variable-size segment, 2 other data up to 1000 bytes as a
	 * segment, 3 larger data as a subnode. For example, type 0x1F with 1200 bytes gives 3, with
	 * 800 bytes gives 2, and type 20 gives 1 at any length.
	 */
	private static int classify(int dt, int len) {
		if (isFixedSize(dt)) {
			return 0;
		}
		if (isVariableSize(dt)) {
			return 1;
		}
		if (len <= 1000) {
			return 2;
		}
		return 3;
	}

	/**
	 * Maps node types 2, 4 and 5 to 1, 2 and 3 for the failure kind; any other type gives 0.
	 */
	private int mapType(NodeId type) {
		switch (type.getType()) {
		case 2:
			return 1;
		case 4:
			return 2;
		case 5:
			return 3;
		}
		return 0;
	}

	/**
	 * Wraps ex as the cause of a traversal exception whose kind combines mapType of the node with
	 * the constants 1 and 5.
	 */
	private TraversalAsposeException buildFailure(NodeId type, Exception ex) {
		TraversalAsposeException traversalException = new TraversalAsposeException(
				StringDecoder.decode(new byte[] { 87
						, -16, -39, -115, 62, -71, -24, -52, -1, -71
						, 102, 57, -55, 94, 24, 31, -115, -122, -119, 14
						, 103, -72, -35, -61, 62, -8, -1, -52, -79, -66
						, 122, 109, -118, 83, 15, 77, -118, -109, -100,
						15, 45 }), new TraversalFailureKind(mapType(type),
						1, 5),
				ex);
		return traversalException;
	}

	private DataBlock currentEntry() {
		return this.stream.commit();
	}

	private DataBlock rebuiltEntry = DataBlock.empty();

	/**
	 * Walks the leaf segments in order. The constructor gathers their offsets and loads the first
	 * one. hasNext decodes one 8-byte record per call and moves on when a segment is used up, and
	 * readProperty turns the decoded record into a value.
	 */
	static class PropertyIterator implements e {

		/**
		 * tagValue, typeValue and rawValue describe the record last decoded by hasNext.
		 */
		private int tagValue;

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return readProperty();
		}

		private int typeValue;
		private long rawValue;
		/**
		 * Set from convertToMapiProperty and handed to every MapiPropertyValue created.
		 */
		private final boolean keepRaw;
		private final PropertyBufferBuilder owner;
		/**
		 * Leaf segment offsets in tree order, filled by collectOffsets.
		 */
		private final g<Long> offsets = new i<Long>();

		/**
		 * Fetches the value for the record decoded by the last hasNext. A missing stream,
		 * cancellation or a failed read gives a null value, but a property with the current tag is
		 * still returned.
		 */
		public final MapiPropertyValue readProperty() {
			byte[] val;
			if (this.owner.stream != null
					&& (doer.getErrorHandler() == null || !doer.getErrorHandler()
							.isCancelled())) {
				try {
					val = this.readValue(typeValue);
				} catch (RuntimeException ex) {
					if (doer.getErrorHandler() == null) {
						throw ex;
					}
					val = null;
					// The tag of each failed read is kept in descriptors, which getDescriptors
					// exposes.
					descriptors.addItem(new PidTagPropertyDescriptor(
							getTag()));
				}
			} else {
				val = null;
			}
			return new MapiPropertyValue(this.getTag(), val, keepRaw);
		}

		private i<PropertyDescriptor> descriptors = new i<PropertyDescriptor>();

		public final i<PropertyDescriptor> getDescriptors() {

			return descriptors;

		}

		private byte[] buffer;
		/**
		 * segment is the index of the next offset to load; offset is the read position inside
		 * buffer.
		 */
		private int segment;
		private int offset;
		private final NdbDoer doer;

		@Override
		public final boolean hasNext() {
			// On cancellation, the stream's entry is marked incomplete before iteration stops.
			if (doer.getErrorHandler() != null && doer.getErrorHandler().isCancelled()) {
				doer.getErrorHandler().markIncomplete(this.owner.stream.getEntry());
				return false;
			}
			if (this.owner.stream == null) {
				return false;
			}
			try {
				byte[] buffer;
				// When the current segment is used up, the next collected offset is loaded; with
				// none left, iteration ends.
				if (this.offset >= this.buffer.length) {
					if (this.segment >= this.offsets.size()) {
						return false;
					}
					buffer = this.owner.stream.readSegment(this.offsets.get_Item(
							segment).longValue());
					this.buffer = buffer;
					this.offset = 0;
					segment++;
				}
				buffer = this.buffer;
				// The low 16 bits are the identifier, the next 16 the type and the upper 32 the
				// value, e.g. 0x0000004000031000 gives 0x1000, 3 and 0x40.
				long propData = d.ak(buffer, this.offset);
				tagValue = (int) (propData & 0xffffL & 0xffff);
				typeValue = (int) ((propData & 0xffffffffL) >> 16 & 0xffff);
				rawValue = (propData >> 32 & 0xffffffffL);
				this.offset += 8;
				return true;
			} catch (RuntimeException ex) {
				if (doer.getErrorHandler() == null) {
					throw ex;
				}
				// With a handler, the failure is reported against the stream entry and iteration
				// stops.
				doer.getErrorHandler()
						.reportErrorAt(owner
								.buildFailure(this.owner.stream.getEntry(), ex),
								this.owner.stream.getEntry());
			}
			return false;
		}

		private byte[] readValue(int type) {
			int kind;
			// Re-derives the layout from the type and the value. A non-fixed value whose NodeId
			// type is 0 is a stream reference; otherwise it names a subnode. A variable-size type
			// with a nonzero NodeId type gets kind 4, which has no case and yields null.
			if (PropertyBufferBuilder.isFixedSize(type & 0xFFFF)) {
				kind = 0;
			} else if (PropertyBufferBuilder.isVariableSize(type & 0xFFFF)) {
				kind = (new NodeId(rawValue)).getType() == 0 ? 1
						: 4;
			} else {
				kind = (new NodeId(rawValue)).getType() == 0 ? 2
						: 3;
			}
			switch (kind) {
			case 0:
				// Fixed values come from the low 32 bits of the record itself.
				long l = rawValue & 0xffffffffL;
				return d.bw(l);
			case 1:
			case 2:
				// Zero is the reference written for empty unnamed data.
				if (rawValue == 0) {
					return null;
				}
				return this.owner.stream.readSegment(rawValue);
			case 3:
				if (rawValue != 0) {
					// When no subnode data is loaded, it is fetched from the stream's entry before
					// the subnode is read.
					NodeId objectID = new PackedFileTime(rawValue).getFileTime();
					DataBlock xBlock = this.owner.data;
					if (this.owner.data.isEmpty()) {
						xBlock = doer.loadSubnodes(this.owner.stream
								.getEntry());
					}
					return doer.readSubnodeData(xBlock, objectID);
				}
			}

			return null;
		}

		/**
		 * Recombines identifier and type into the unsigned 32-bit tag.
		 */
		final long getTag() {

			return ((long) MapiPropertyHelper.combineHighLow(
					this.tagValue, this.typeValue)) & 0xffffffffL;
		}

		/**
		 * Descends level steps from parent, and an offset reached at level 0 is a leaf segment. A
		 * 12-byte segment holds one child at byte 2; any other holds a child in every 8 bytes.
		 * Each child offset is the low 16 bits of the value read there.
		 */
		private void collectOffsets(long parent, int level) {
			int i;
			if (level == 0) {
				this.offsets.addItem(parent);
				return;
			}
			byte[] bt = this.owner.stream.readSegment(parent);
			if (bt.length == 12) {
				i = 2;
				long newParent = (d.ak(bt, i) & 0xffffL) & 0xffffffffL;
				collectOffsets(newParent, level - 1);
			} else {
				i = 0;
				while (i < bt.length) {

					long newParent = (d.ak(bt, i) & 0xffffL) & 0xffffffffL;
					collectOffsets(newParent, level - 1);
					i += 8;
				}
			}
		}

		/**
		 * Reads the header segment at getLength2() for the root offset and the level count,
		 * gathers the leaf offsets, and preloads the first leaf so hasNext starts inside it.
		 */
		PropertyIterator(PropertyBufferBuilder on, NdbDoer doer,
				boolean convertToMapiProperty) {
			this.doer = doer;
			this.owner = on;
			this.segment = 0;
			if (on.stream != null) {
				try {
					PropertyEntry propertyEntry = new PropertyEntry(
							on.stream.readSegment(on.stream
									.getLength2()));
					// The level count is taken as an unsigned byte, 0 to 255.
					this.collectOffsets(propertyEntry.getRootOffset(),
							propertyEntry.getLevelCount() & 0xFF);
					if (this.segment < this.offsets.size()) {

						this.buffer = on.stream.readSegment(
								this.offsets.get_Item(this.segment).longValue());
						this.offset = 0;
						++this.segment;
					}

				} catch (RuntimeException ex) {
					if (this.doer.getErrorHandler() == null) {
						throw ex;
					}
					this.doer.getErrorHandler().reportError(
							on.buildFailure(on.stream.getEntry(), ex));

				}
			}
			this.keepRaw = convertToMapiProperty;
		}

		@Override
		public final void dispose() {
		}

		/**
		 * Rewinds to the first leaf segment, reusing the offsets already collected.
		 */
		@Override
		public final void reset() {
			segment = 0;
			buffer = this.owner.stream.readSegment(this.offsets.get_Item(segment).longValue());
			offset = 0;
			segment++;
		}
	}

}
