/*
 * Stores a stream as a ring buffer of 16-bit run headers, where each header holds a 3-bit type and
 * a 13-bit count, and text runs carry their characters directly after the header. Four pools hold
 * table slots, named slots, code entries and range nodes. Each pool is an array that doubles when
 * full, with a free list threaded through a link field of the unused entries. Range nodes record
 * absolute start and end offsets into the buffered data, and node 1 is the root that spans
 * everything. Callers append runs and characters, allocate entries from the pools, and release
 * them through the matching release method. dumpTo walks the node tree and prints each node's
 * attributes and the runs it covers.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ObjectFactory;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.n.OutputWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

// Run-length encoded character ring buffer with a tree of ranges over it.
// Slot, named slot, code and range entries are kept in pooled arrays with free lists.
class RunLengthTree
{
	/**
	 * A header char splits into the top three bits for the type and the low thirteen bits for the
	 * count. For example, packHeader(RunTypeShort, 5) gives 0x8005, and typeOf and countOf recover
	 * 0x8000 and 5.
	 */
	static final int RunTypeMask       = 0xE000;
	static final int RunCountMask      = 0x1FFF;

	/**
	 * Skip, deflated, inflated and short runs are single header chars whose count is a value, not
	 * a length of data. Only RunTypeLong and type 57344 are followed by count characters.
	 */
	static final int RunTypeSkip      = 0x2000;
	static final int RunTypeDeflated  = 0x4000;
	static final int RunTypeInflated  = 0x6000;
	static final int RunTypeShort     = 0x8000;
	static final int RunTypeLong      = 0xA000;
	/**
	 * This is the largest count that fits in the 13 count bits (8191). The append methods start a
	 * new header once a merged count would exceed it.
	 */
	static final int MaxShortRunCount = 0x1FFF;

	/**
	 * Pool entry for a table of handles. While the entry is free, nextFree links it to the next
	 * free index.
	 */
	static class SlotEntry extends Struct
	{
		/**
		 * A refCount of Integer.MAX_VALUE marks an entry as pinned, and 1 is the count for a
		 * freshly allocated entry. Both values come from newSlotRef.
		 */
		int refCount;
		private int nextFree;	// used internally after handle becomes unused, points to the next free location
		/**
		 * Each handle is either an int measurement naming a NamedSlot or a long measurement naming
		 * another SlotEntry. releaseSlot releases each one by that kind.
		 */
		Measurement[] handles;

		/**
		 * Registers a factory so that generic array creation of this struct type can build
		 * instances.
		 */
		static
		{
			TypeHelper.registerFactory(SlotEntry.class, new ObjectFactory()
			{
				public SlotEntry create()
				{
					return new SlotEntry();
				}

				@Override
				public Object newObject()
				{
					return create();
				}
			});
		}

		public SlotEntry()
		{
		}

		final int getNextFree() { return nextFree; }
		final void setNextFree(int value) { nextFree = value; }

		// resets this entry to default values
		final void copyAndDiscard()
		{
			// Copying a fresh default instance over this one zeroes refCount and nextFree and
			// drops the handles reference. A reused pool entry therefore starts empty before its
			// refCount is set.
			new SlotEntry().copyTo(this);
		}

		/**
		 * This is a shallow copy: the target shares the same handles array rather than receiving a
		 * copy of it.
		 */
		public void copyTo(SlotEntry target)
		{
			target.refCount = this.refCount;
			target.nextFree = this.nextFree;
			target.handles = this.handles;
		}

		public SlotEntry duplicate()
		{
			SlotEntry memberwiseClone = new SlotEntry();
			this.copyTo(memberwiseClone);
			return memberwiseClone;
		}

		@Override
		public Object clone()
		{
			return this.duplicate();
		}

		/**
		 * Compares all three fields, so two entries that are equal also agree on their free-list
		 * link.
		 */
		private boolean equalsFields(SlotEntry other)
		{
			return
				other.refCount == this.refCount &&
				other.nextFree == this.nextFree &&
				ObjectComparer.equal(other.handles, this.handles);
		}

		/**
		 * Overridden implementation of Object.hashCode.
		 *
		 * @return Int32 hash code value.
		 */
		@Override
		public int hashCode()
		{
			// Arrays.hashCode hashes the handle contents, and a null handles array contributes 0.
			int hashCode = 1;
			hashCode = 31 * hashCode + this.nextFree;
			hashCode = 31 * hashCode + this.refCount;
			hashCode = 31 * hashCode + Arrays.hashCode(this.handles);
			return hashCode;
		}

		/**
		 * Overridden implementation of Object.equals.
		 *
		 * @param obj Another object to compare to.
		 *
		 * @return true if object is equal to this; otherwise, false.
		 */
		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof SlotEntry))
			{
				return false;
			}

			return this.equalsFields((SlotEntry) obj);
		}

		/**
		 * Clone and CloneTo are the Struct counterparts of clone and copyTo, and both delegate to
		 * copyTo.
		 */
		@Override
		public Object Clone()
		{
			return this.duplicate();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyTo((SlotEntry) target);
		}
	}


	/**
	 * Pool entry that carries a string name, with the same pinning and free-list scheme as
	 * SlotEntry.
	 */
	static class NamedSlot extends Struct {
		int refCount;
		private int nextFree;		// used internally after freeing handle
		String name;

		static
		{
			TypeHelper.registerFactory(NamedSlot.class, new ObjectFactory()
			{
				public NamedSlot create()
				{
					return new NamedSlot();
				}

				@Override
				public Object newObject()
				{
					return create();
				}
			});
		}

		public NamedSlot()
		{
		}

		/**
		 * Builds a pinned entry: Integer.MAX_VALUE means the reference count never reaches zero
		 * through normal release. The preset table in defaultNamedSlots uses this constructor.
		 */
		NamedSlot(String name)
		{
			refCount = Integer.MAX_VALUE;    // pinned
			this.name = name;
			nextFree = 0;
		}

		final int getNextFree() { return nextFree; }

		final void setNextFree(int value) { nextFree = value; }

		// resets this entry to default values
		final void copyAndDiscard()
		{
			new NamedSlot().copyTo(this);
		}

		public void copyTo(NamedSlot target)

		{
			target.refCount = this.refCount;
			target.nextFree = this.nextFree;
			target.name = this.name;
		}

		public NamedSlot duplicate()
		{
			NamedSlot memberwiseClone = new NamedSlot();
			this.copyTo(memberwiseClone);
			return memberwiseClone;
		}

		@Override
		public Object clone()
		{
			return this.duplicate();
		}

		private boolean equalsFields(NamedSlot other)
		{
			return
				other.refCount == this.refCount &&
				other.nextFree == this.nextFree &&
				ObjectComparer.equal(other.name, this.name);
		}

		@Override
		public int hashCode()
		{
			int hashCode = 1;
			hashCode = 31 * hashCode + this.nextFree;
			hashCode = 31 * hashCode + this.refCount;
			hashCode = 31 * hashCode + (this.name == null ? 0 : this.name.hashCode());
			return hashCode;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof NamedSlot))
			{
				return false;
			}

			return this.equalsFields((NamedSlot) obj);
		}

		@Override
		public Object Clone()
		{
			return this.duplicate();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyTo((NamedSlot) target);
		}
	}

	/**
	 * Pool entry that holds a pair of flag sets and an optional array of tagged values.
	 */
	static class CodeEntry extends Struct {
		TwoBitFlags range;
		AttributeFlags attrs;
		TaggedValue[] tags;
		int refCount;

		static
		{
			TypeHelper.registerFactory(CodeEntry.class, new ObjectFactory()
			{
				public CodeEntry create()
				{
					return new CodeEntry();
				}

				@Override
				public Object newObject()
				{
					return create();
				}
			});
		}

		/**
		 * The flag arguments are copied into objects the entry owns, so later changes to the
		 * caller's flags do not affect it. The tags array, however, is shared by reference.
		 */
		CodeEntry(TwoBitFlags range, AttributeFlags attrs, TaggedValue[] tags)
		{
			this.range = new TwoBitFlags();
			this.attrs = new AttributeFlags();
			refCount = Integer.MAX_VALUE;    // pinned
			range.copyTo(this.range);
			attrs.copyTo(this.attrs);
			this.tags = tags;
		}

		/**
		 * The flag objects must exist before copyTo runs, because copyTo copies into target.range
		 * and target.attrs rather than replacing them.
		 */
		public CodeEntry()
		{
			this.range = new TwoBitFlags();
			this.attrs = new AttributeFlags();
		}

		// the range field holds the free-list link while the entry is unused
		final int getNextFree()
		{
			// Because the link is stored in the range flags, a free entry's range contents are
			// meaningless until copyAndDiscard resets them on reuse.
			return range.toInt();
		}

		final void setNextFree(int value) { range.setValue(value); }

		// resets this entry to default values
		final void copyAndDiscard()
		{
			new CodeEntry().copyTo(this);
		}

		public void copyTo(CodeEntry target)

		{
			this.range.copyTo(target.range);
			this.attrs.copyTo(target.attrs);
			target.tags = this.tags;
			target.refCount = this.refCount;
		}

		public CodeEntry duplicate()
		{
			CodeEntry memberwiseClone = new CodeEntry();
			this.copyTo(memberwiseClone);
			return memberwiseClone;
		}

		@Override
		public Object clone()
		{
			return this.duplicate();
		}

		private boolean equalsFields(CodeEntry other)
		{
			return
				ObjectComparer.equal(other.range, this.range) &&
				ObjectComparer.equal(other.attrs, this.attrs) &&
				ObjectComparer.equal(other.tags, this.tags) &&
				other.refCount == this.refCount;
		}

		@Override
		public int hashCode()
		{
			int hashCode = 1;
			hashCode = 31 * hashCode + (this.range == null ? 0 : this.range.hashCode());
			hashCode = 31 * hashCode + Arrays.hashCode(this.tags);
			hashCode = 31 * hashCode + this.refCount;
			hashCode = 31 * hashCode + (this.attrs == null ? 0 : this.attrs.hashCode());
			return hashCode;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof CodeEntry))
			{
				return false;
			}

			return this.equalsFields((CodeEntry) obj);
		}

		@Override
		public Object Clone()
		{
			return this.duplicate();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyTo((CodeEntry) target);
		}
	}


	/**
	 * Node of the range tree, which covers the data between startOffset and endOffset.
	 */
	static class RangeEntry extends Struct
	{
		byte kind;
		byte flags;
		byte level;

		/**
		 * newNode and reset set both counts to 0; nothing shown here changes them afterwards.
		 */
		int countA;
		int countB;

		/**
		 * For a live node this equals its own array position. newNode reads it as the next-free
		 * link when popping a free node.
		 */
		int index;
		/**
		 * Offsets are absolute stream positions compared as unsigned 32-bit values. An endOffset
		 * of 0xFFFFFFFF marks a node whose end has not been set.
		 */
		long startOffset;
		long endOffset;
		TwoBitFlags bounds;
		AttributeFlags attrs;

		TaggedValue[] tags;

		static
		{
			TypeHelper.registerFactory(RangeEntry.class, new ObjectFactory()
			{
				public RangeEntry create()
				{
					return new RangeEntry();
				}

				@Override
				public Object newObject()
				{
					return create();
				}
			});
		}

		/**
		 * The flag objects are created here because copyTo and newNode call copyTo and clear on
		 * them instead of assigning new ones.
		 */
		public RangeEntry()
		{
			bounds = new TwoBitFlags();
			attrs = new AttributeFlags();
		}

		final int getIndex()
		{
			return index;
		}

		/**
		 * The scalar fields and flag contents are copied, but the tags array is shared by
		 * reference.
		 */
		public void copyTo(RangeEntry target)

		{
			target.kind = this.kind;
			target.flags = this.flags;
			target.level = this.level;
			target.countA = this.countA;
			target.countB = this.countB;
			target.index = this.index;
			target.startOffset = this.startOffset;
			target.endOffset = this.endOffset;
			this.bounds.copyTo(target.bounds);
			this.attrs.copyTo(target.attrs);
			target.tags = this.tags;
		}

		public RangeEntry duplicate()
		{
			RangeEntry memberwiseClone = new RangeEntry();
			this.copyTo(memberwiseClone);
			return memberwiseClone;
		}

		@Override
		public Object clone()
		{
			return this.duplicate();
		}

		private boolean equalsFields(RangeEntry other)
		{
			return
				other.kind == this.kind &&
				other.flags == this.flags &&
				other.level == this.level &&
				other.countA == this.countA &&
				other.countB == this.countB &&
				other.index == this.index &&
				other.startOffset == this.startOffset &&
				other.endOffset == this.endOffset &&
				ObjectComparer.equal(other.bounds, this.bounds) &&
				ObjectComparer.equal(other.attrs, this.attrs) &&
				ObjectComparer.equal(other.tags, this.tags);
		}

		@Override
		public int hashCode()
		{
			int hashCode = 1;
			// Each long offset is folded to an int by XOR-ing its high and low halves, in the same
			// way as Long.hashCode.
			hashCode = 31 * hashCode + (int)(this.startOffset ^ (this.startOffset >>> 32));
			hashCode = 31 * hashCode + (int)(this.endOffset ^ (this.endOffset >>> 32));
			hashCode = 31 * hashCode + (this.bounds == null ? 0 : this.bounds.hashCode());
			hashCode = 31 * hashCode + this.countB;
			hashCode = 31 * hashCode + this.index;
			hashCode = 31 * hashCode + this.flags;
			hashCode = 31 * hashCode + this.countA;
			hashCode = 31 * hashCode + Arrays.hashCode(this.tags);
			hashCode = 31 * hashCode + (this.attrs == null ? 0 : this.attrs.hashCode());
			hashCode = 31 * hashCode + this.level;
			hashCode = 31 * hashCode + this.kind;
			return hashCode;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof RangeEntry))
			{
				return false;
			}

			return this.equalsFields((RangeEntry) obj);
		}

		@Override
		public Object Clone()
		{
			return this.duplicate();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyTo((RangeEntry) target);
		}
	}

	/**
	 * Created only by ensureObserver. appendCharRun feeds it characters only when it exists, and
	 * observerPosition reads it.
	 */
	private TextObserver observer;

	/**
	 * The single default table entry occupies index 0 of the slot pool, so the first allocated
	 * slot gets index 1.
	 */
	static final SlotEntry[] defaultSlots = new SlotEntry[]
	{
		new SlotEntry()
	};

	/**
	 * Named slot 0 is a default entry and slot 1 is pinned, so allocation starts at index 2.
	 */
	static final NamedSlot[] defaultNamedSlots = new NamedSlot[]
	{
		new NamedSlot(),
		new NamedSlot(StringDecoder.decode(new byte[]{}))
	};

	/**
	 * Preset code entries fill indices 0 to 27. Entry 0 uses the default constructor, so its
	 * refCount is 0 and its flags are empty. Every other entry goes through the pinning
	 * constructor, so releasing it never returns it to zero.
	 */
	static final CodeEntry[] presetCodeEntries = new CodeEntry[]
	{
		// 0
		new CodeEntry(),
		// 1
		new CodeEntry(
			new TwoBitFlags(0L),
			new AttributeFlags(0L),
			null
		),
		// 2
		new CodeEntry(
			new TwoBitFlags(12L),
			new AttributeFlags(0L),
			null
		),
		// 3
		new CodeEntry(
			new TwoBitFlags(12L),
			new AttributeFlags(16L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)16, 1)),
			}
		),
		// 4
		new CodeEntry(
			new TwoBitFlags(12288L),
			new AttributeFlags(0L),
			null
		),
		// 5
		new CodeEntry(
			new TwoBitFlags(48L),
			new AttributeFlags(0L),
			null
		),
		// 6
		new CodeEntry(
			new TwoBitFlags(192L),
			new AttributeFlags(0L),
			null
		),
		// 7
		new CodeEntry(
			new TwoBitFlags(8L),
			new AttributeFlags(16L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)16, -1)),
			}
		),
		// 8
		new CodeEntry(
			new TwoBitFlags(768L),
			new AttributeFlags(16L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)16, -1)),
			}
		),
		// 9
		new CodeEntry(
			new TwoBitFlags(3072L),
			new AttributeFlags(16L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)16, -1)),
			}
		),
		// 10
		new CodeEntry(
			new TwoBitFlags(0L),
			new AttributeFlags(48L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)16, -1)),
				new TaggedValue(22, new Measurement((byte)3, 1)),
			}
		),
		// 11
		new CodeEntry(
			new TwoBitFlags(50331648L),
			new AttributeFlags(0L),
			null
		),
		// 12
		new CodeEntry(
			new TwoBitFlags(192L),
			new AttributeFlags(8L),
			new TaggedValue[]
			{
				new TaggedValue(20, new Measurement((byte)6, 255)),
			}
		),
		// 13
		new CodeEntry(
			new TwoBitFlags(0L),
			new AttributeFlags(24576L),
			new TaggedValue[]
			{
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 14
		new CodeEntry(
			new TwoBitFlags(0L),
			new AttributeFlags(64L),
			new TaggedValue[]
			{
				new TaggedValue(23, new Measurement((byte)5, 1)),
			}
		),
		// 15
		new CodeEntry(
			new TwoBitFlags(62914560L),
			new AttributeFlags(24624L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)16, -1)),
				new TaggedValue(22, new Measurement((byte)3, 1)),
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 16
		new CodeEntry(
			new TwoBitFlags(62914560L),
			new AttributeFlags(24624L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)16, -2)),
				new TaggedValue(22, new Measurement((byte)3, 1)),
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 17
		new CodeEntry(
			new TwoBitFlags(62914560L),
			new AttributeFlags(8240L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)16, -1)),
				new TaggedValue(22, new Measurement((byte)3, 1)),
				new TaggedValue(30, new Measurement((byte)10, 4160)),
			}
		),
		// 18
		new CodeEntry(
			new TwoBitFlags(0L),
			new AttributeFlags(30720L),
			new TaggedValue[]
			{
				new TaggedValue(28, new Measurement((byte)10, 4800)),
				new TaggedValue(29, new Measurement((byte)10, 4800)),
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 19
		new CodeEntry(
			new TwoBitFlags(12L),
			new AttributeFlags(24592L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)15, 6)),
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 20
		new CodeEntry(
			new TwoBitFlags(12L),
			new AttributeFlags(24592L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)15, 5)),
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 21
		new CodeEntry(
			new TwoBitFlags(12L),
			new AttributeFlags(24592L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)15, 4)),
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 22
		new CodeEntry(
			new TwoBitFlags(12L),
			new AttributeFlags(24592L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)15, 3)),
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 23
		new CodeEntry(
			new TwoBitFlags(12L),
			new AttributeFlags(24592L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)15, 2)),
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 24
		new CodeEntry(
			new TwoBitFlags(12L),
			new AttributeFlags(24592L),
			new TaggedValue[]
			{
				new TaggedValue(21, new Measurement((byte)15, 1)),
				new TaggedValue(30, new Measurement((byte)10, 2240)),
				new TaggedValue(31, new Measurement((byte)10, 2240)),
			}
		),
		// 25
		new CodeEntry(
			new TwoBitFlags(0L),
			new AttributeFlags(100663296L),
			new TaggedValue[]
			{
				new TaggedValue(42, new Measurement((byte)5, 2)),
				new TaggedValue(43, new Measurement((byte)7, 1)),
			}
		),
		// 26
		new CodeEntry(
			new TwoBitFlags(0L),
			new AttributeFlags(33554432L),
			new TaggedValue[]
			{
				new TaggedValue(42, new Measurement((byte)5, 1)),
			}
		),
		// 27
		new CodeEntry(
			new TwoBitFlags(0L),
			new AttributeFlags(24576L),
			new TaggedValue[]
			{
				new TaggedValue(30, new Measurement((byte)10, 0)),
				new TaggedValue(31, new Measurement((byte)10, 0)),
			}
		),
	};

	/**
	 * Starts with room for 44 entries, so 16 are free after the 28 presets before the first
	 * doubling.
	 */
	CodeEntry[] codeEntries = (CodeEntry[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(CodeEntry.class), 44));
	/**
	 * A value of -1 means the free list is empty, in which case allocation takes index codeCount
	 * and grows the array if needed.
	 */
	private int freeCode;		// index of the first free code entry
	private int codeCount;

	/**
	 * The named-slot and table-slot pools follow the same scheme: a free-list head of -1 means
	 * empty, and the count is the next unused index.
	 */
	NamedSlot[] namedSlots;
	private int freeNamed;		// index of the first free named slot
	private int namedCount;

	SlotEntry[] slots;
	private int freeSlot;
	private int slotCount;

	/**
	 * The constructor writes ranges[1] fields directly, so the created array must already hold
	 * entry objects.
	 */
	RangeEntry[] ranges = (RangeEntry[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(RangeEntry.class), 16));	// node array, index 1 is the root
	private int freeRange = -1;							// index of the first free node
	private int rangeCount;

	/**
	 * Stream offset of the char at bufStart. Absolute positions map to buffer indices relative to
	 * this value.
	 */
	private long baseOffset;					// source offset of buffer start
	/**
	 * Index of the oldest char in the ring. Data runs from here for bufUsed chars and wraps modulo
	 * buffer.length.
	 */
	private int bufStart;
	private int bufUsed;						// number of chars in use
	/**
	 * Holds both run headers and text characters. The ring wraps, so a text run may continue at
	 * index 0.
	 */
	private char[] buffer;
	private char[] scratch;					// lazily allocated 4K scratch buffer

	/**
	 * The constructor fills each pool with its preset entries and marks every free list empty. It
	 * then initializes root node 1 to cover offsets 0 through 0xFFFFFFFF.
	 */
	RunLengthTree()
	{
		// Only presetCodeEntries.length elements are copied. The remaining slots stay as created
		// and are handed out by index codeCount.
		Array.copy(Array.boxing(presetCodeEntries), 0, Array.boxing(codeEntries), 0, presetCodeEntries.length);
		codeCount = presetCodeEntries.length;
		freeCode = -1;

		namedSlots = (NamedSlot[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(NamedSlot.class), 18));
		Array.copy(Array.boxing(defaultNamedSlots), 0, Array.boxing(namedSlots), 0, defaultNamedSlots.length);
		namedCount = defaultNamedSlots.length;
		freeNamed = -1;

		slots = (SlotEntry[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(SlotEntry.class), 17));
		Array.copy(Array.boxing(defaultSlots), 0, Array.boxing(slots), 0, defaultSlots.length);
		slotCount = defaultSlots.length;
		freeSlot = -1;

		rangeCount = 1; // don't use 0
		ranges[1].kind = 1;
		ranges[1].flags = 5;
		ranges[1].level = (byte)0;
		ranges[1].countA = 0;
		ranges[1].index = 1;
		ranges[1].countB = 0;
		ranges[1].startOffset = 0;
		ranges[1].endOffset = 0xFFFFFFFFL;
		ranges[1].bounds = new TwoBitFlags();
		ranges[1].attrs = new AttributeFlags();
		ranges[1].tags = null;
		// Leaves rangeCount at 2, so the first newNode call without free nodes returns index 2.
		rangeCount++;

		baseOffset = 0;
		// A one-char buffer lets the first single header fit without growing. A text append grows
		// it at once; for example, three chars need 4 slots, so growBuffer(4) yields 4096.
		buffer = new char[1];
	}

	/**
	 * Must be called before observerPosition, which reads the observer without checking it for
	 * null.
	 */
	final void ensureObserver()
	{
		if (observer == null)
			observer = new TextObserver();
	}

	private static int countOf(char slot)
	{
		return slot & RunCountMask;
	}

	/**
	 * Precondition: count must fit in the 13 count bits, because a larger value would overlap the
	 * type bits.
	 */
	private static char packHeader(int type, int count)
	{
		return (char) (type | count);
	}

	/**
	 * Reserves one char, which is the size of a single header run.
	 */
	private void ensureSpace()
	{
		if (bufUsed + 1 > buffer.length)
			growBuffer(1);
	}

	private void ensureSpaceFor(int totalChars)
	{
		if (bufUsed + totalChars > buffer.length)
			growBuffer(totalChars);
	}

	final void appendRun24576(int length)
	{
		appendRun(RunTypeInflated, length);
	}

	/**
	 * Equals the absolute offset where the next appended char will land. baseOffset is treated as
	 * unsigned.
	 */
	final long currentOffset()
	{
		return (baseOffset & 0xffffffffL) + bufUsed;
	}

	/**
	 * Returns a handle to node 1, the root that the constructor and reset set up.
	 */
	final Document3 rootNode()
	{
		return new Document3(this, 1);
	}

	/**
	 * appendRun8192, appendRun16384, appendRun24576 and appendRun32768 append skip, deflated,
	 * inflated and short runs in turn. Each may merge into the previous header of the same type.
	 */
	final void appendRun8192(int count)
	{
		appendRun(RunTypeSkip, count);
	}

	final void appendRun32768(int count)
	{
		appendRun(RunTypeShort, count);
	}

	/**
	 * The kind of the measurement picks the pool: int selects named slots and long selects table
	 * slots. Any other kind is ignored.
	 */
	final void retainHandle(Measurement value)
	{
		if (value.isInt())
			namedRefOf(value.copy()).retain();
		else if (value.isLong())
			slotRefOf(value.copy()).addRef();
	}

	final void releaseHandle(Measurement value)
	{
		if (value.isInt())
			namedRefOf(value.copy()).release();
		else if (value.isLong())
			slotRefOf(value.copy()).release();
	}

	// extends the current run if it has the same type and room left, otherwise starts a new one
	private void appendRun(int runType, int count)
	{
		// The merge only happens when the previous run is the same type and the sum fits. For
		// example, a skip run of 8000 plus 300 gives 8300, which exceeds 8191, so a new header is
		// written.
		int current;
		if ((this.runType == runType) && ((current = countOf(buffer[runStart])) + count) <= MaxShortRunCount)
			buffer[runStart] = packHeader(runType, current + count);
		else
		{
			ensureSpace();
			this.runType = runType;
			// This is the ring index just past the used data. For example, with bufStart 6,
			// bufUsed 3 and length 8, the header goes at index 1.
			runStart = (bufStart + bufUsed) % buffer.length;
			buffer[runStart] = packHeader(runType, count);
			// A new header costs one char and adds no data chars.
			++bufUsed;
		}
	}

	final void appendRun16384(int length)
	{
		appendRun(RunTypeDeflated, length);
	}

	/**
	 * Text is stored as RunTypeLong, which the observer always receives when one exists.
	 */
	final void appendChars(char[] value, int index, int length)
	{
		appendCharRun(RunTypeLong, value, index, length);
	}

	private void appendCharRun(int runType, char[] value, int index, int length)
	{
		// Reserves room for the characters plus a possible new header, even if the run ends up
		// merging.
		ensureSpaceFor(length + 1);
		// This is where the text would start if merging. When a new header is needed it goes here
		// and the text follows one slot later.
		int zpos = (bufStart + bufUsed) % buffer.length;
		// The buffer count grows by the text length now, and by one more below if a header is
		// added.
		bufUsed += length;
		// Merging relies on the previous run's text ending exactly at zpos. That holds while
		// runType still names the last thing appended, and breakRun clears it to stop merging.
		if ((this.runType == runType) && (length + countOf(buffer[runStart])) <= MaxShortRunCount)
			buffer[runStart] = packHeader(runType, length + countOf(buffer[runStart]));
		else
		{
			++bufUsed;
			this.runType = runType;
			runStart = zpos;
			// zpos is advanced past the header so that the copy below writes the text after it.
			buffer[zpos++] = packHeader(runType, length);
		}

		// length does not include the header
		if (length == 1)
		{
			char c = value[index];
			// Characters stored under type 57344 are kept out of the observer, so its length
			// counts only the other text.
			if (observer != null && runType != 57344)
				observer.append(c);
			buffer[zpos] = c;
		}
		else
		{
			if (observer != null && runType != 57344)
				observer.append(value, index, length);
			// Splits the copy at the end of the array. For example, with length 8, zpos 6 and 4
			// chars, 2 chars go to indices 6 and 7 and the other 2 go to indices 0 and 1.
			int part = IntRange.min(length, buffer.length - zpos);
			// blockCopy works in bytes, so each char index and count is doubled.
			ArrayCopier.blockCopy(Array.boxing(value), 2 * index, Array.boxing(buffer), 2 * zpos, 2 * part);
			if (length != part)
				ArrayCopier.blockCopy(Array.boxing(value), 2 * (index + part), Array.boxing(buffer), 0, 2 * (length - part));
		}
	}

	/**
	 * Pops the free list when it is non-empty; otherwise it takes the next unused index and
	 * doubles the array when full. persist pins the entry with Integer.MAX_VALUE instead of a
	 * count of 1.
	 */
	final TableSlotRef newSlotRef(boolean persist)
	{
		int index = freeSlot;
		if (index != -1)
		{
			freeSlot = slots[index].getNextFree();
			// Clears the reused entry, including its stale nextFree and handles, before it is
			// returned.
			slots[index].copyAndDiscard();
		}
		else
		{
			if (slots != null)
			{
				if (slotCount == slots.length)    // double the size as needed
				{
					SlotEntry[] newslots = (SlotEntry[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(SlotEntry.class), slots.length * 2));
					Array.copy(Array.boxing(slots), 0, Array.boxing(newslots), 0, slots.length);
					slots = newslots;
				}
			}
			else
				slots = (SlotEntry[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(SlotEntry.class), 32));    // allocate for 32 items initially

			// Slots beyond slotCount are not cleared here; only refCount is set below.
			index = slotCount++;
		}

		slots[index].refCount = persist ? Integer.MAX_VALUE : 1;
		return new TableSlotRef(this, index);
	}

	/**
	 * Allocates a node that starts at the current end of data with an unset end, and resets all of
	 * its other fields. The returned Document3 wraps the tree and the index.
	 */
	final Document3 newNode(byte type)
	{
		int index = freeRange;
		if (index != -1)
		{
			// A free node's index field holds the next free node, which is why index is reassigned
			// below once the node is in use again.
			freeRange = ranges[index].getIndex();
		}
		else
		{
			if (rangeCount == ranges.length)    // double the size as needed
			{
				RangeEntry[] newranges = (RangeEntry[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(RangeEntry.class), ranges.length * 2));
				Array.copy(Array.boxing(ranges), 0, Array.boxing(newranges), 0, ranges.length);
				ranges = newranges;
			}

			index = rangeCount++;
		}

		ranges[index].kind = type;
		ranges[index].flags = 0;
		ranges[index].level = (byte)0;
		ranges[index].countA = 0;
		ranges[index].countB = 0;
		ranges[index].index = index;
		// The node's start is fixed at the data written so far, so later appends fall inside it.
		ranges[index].startOffset = currentOffset();
		ranges[index].endOffset = 0xFFFFFFFFL;
		ranges[index].bounds.clear();
		ranges[index].attrs.clear();
		ranges[index].tags = null;
		return new Document3(this, index);
	}

	/**
	 * Uses the same pop-or-append-and-double scheme as newSlotRef. pin gives the entry
	 * Integer.MAX_VALUE so it is never freed by count.
	 */
	final NamedSlotRef newNamedRef(boolean pin)
	{
		int index = freeNamed;
		if (index != -1)
		{
			freeNamed = namedSlots[index].getNextFree();
			namedSlots[index].copyAndDiscard();
		}
		else
		{
			if (namedSlots != null)
			{
				if (namedCount == namedSlots.length)    // double the size as needed
				{
					NamedSlot[] newslots = (NamedSlot[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(NamedSlot.class), namedSlots.length * 2));
					Array.copy(Array.boxing(namedSlots), 0, Array.boxing(newslots), 0, namedSlots.length);
					namedSlots = newslots;
				}
			}
			else
				namedSlots = (NamedSlot[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(NamedSlot.class), 32));    // allocate for 32 items initially

			index = namedCount++;
		}

		namedSlots[index].refCount = pin ? Integer.MAX_VALUE : 1;
		return new NamedSlotRef(this, index);
	}

	/**
	 * Allocates through newNamedRef and then stores the label in the new entry.
	 */
	final NamedSlotRef newLabeledRef(boolean pin, String label)
	{
		NamedSlotRef result = newNamedRef(pin).copy();
		namedSlots[result.getIndex()].name = label;
		return result;
	}

	/**
	 * Uses the same pop-or-append-and-double scheme as newSlotRef. The free link is read from the
	 * entry's range flags before copyAndDiscard overwrites them.
	 */
	final CodeEntryRef newCodeRef(boolean pin)
	{
		int index = freeCode;
		if (index != -1)
		{
			freeCode = codeEntries[index].getNextFree();
			codeEntries[index].copyAndDiscard();
		}
		else
		{
			if (codeEntries != null)
			{
				if (codeCount == codeEntries.length)    // double the size as needed
				{
					CodeEntry[] newCodeEntries = (CodeEntry[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(CodeEntry.class), codeEntries.length * 2));
					Array.copy(Array.boxing(codeEntries), 0, Array.boxing(newCodeEntries), 0, codeEntries.length);
					codeEntries = newCodeEntries;
				}
			}
			else
				codeEntries = (CodeEntry[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(CodeEntry.class), 32));    // allocate for 32 items initially

			index = codeCount++;
		}

		codeEntries[index].refCount = pin ? Integer.MAX_VALUE : 1;
		return new CodeEntryRef(this, index);
	}

	/**
	 * Writes the whole tree starting at the root. offset[0] is shared across the recursion and
	 * tracks how far the data has already been printed, so no range is printed twice.
	 */
	final void dumpTo(Stream stream)
	{
		StreamWriter output = new StreamWriter(stream);
		// A one-element array lets the recursive dump methods update the position in place.
		long[] offset = new long[]{0L};
		dumpNode(output, rootNode().copy(), 0, false, offset);
		long tailOffset = offset[0];
		output.close();
	}

	// dumps the data between the end of a node and the start of its next closed sibling (or the parent's end)
	private void dumpRange(OutputWriter output, Document3 node, int level, long[] offset)
	{
		// The gap starts at this node's end. Unclosed siblings are skipped so that the gap runs up
		// to the next closed sibling.
		long start = node.getEnd();
		long end;

		Document3 next = node.getNextSibling().copy();
		while (!next.isNull() && !next.isClosed())
			next.getNextSibling().copyTo(next);
		// Without a closed sibling, the gap extends to the parent's end.
		if (!next.isNull())
			end = next.getStart();
		else
			end = node.getParent().getEnd();

		// Offsets are compared as unsigned 32-bit values.
		if ((start & 0xffffffffL) < (end & 0xffffffffL))
		{
			// A gap that lies entirely before data already printed is skipped.
			if ((end & 0xffffffffL) < (offset[0] & 0xffffffffL))
				return;
			// When the gap overlaps data already printed, a line is written with start and offset,
			// and start is then moved past the printed part.
			if ((start & 0xffffffffL) < (offset[0] & 0xffffffffL))
			{
				writeIndent(output, level + 1);
				output.writeLine(StringDecoder.decode(new byte[]{}), start, offset[0]);
				output.flush();
				start = offset[0];
			}

			if (start != end)
			{
				dumpSpan(start, end, output, level);
				offset[0] = end;
			}
		}
		else if (start != end)
		{
			// Reached when start is after end, as unsigned values. Both offsets are written
			// instead of dumping the runs.
			writeIndent(output, level + 1);
			output.writeLine(StringDecoder.decode(new byte[]{}), start, end);
		}
	}

	/**
	 * Writes one indent unit per level. At level 20 or deeper it also passes the level number to
	 * the writer.
	 */
	private static void writeIndent(OutputWriter output, int level)
	{
		if (level < 20)
		{
			for (int i=0; i < level; ++i)
				output.write(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			for (int i=0; i < level; ++i)
				output.write(StringDecoder.decode(new byte[]{}));
			output.write(StringDecoder.decode(new byte[]{}), level);
		}
	}

	/**
	 * Prints the node header and attributes. A closed inner node then prints its own data up to
	 * its first closed child, a leaf prints its whole span, and inner nodes recurse into their
	 * children. A closed non-root node finally prints the gap after it.
	 */
	private void dumpNode(OutputWriter output, Document3 node, int level, boolean force, long[] offset)
	{
		// dump header and attributes, then the data and children
		writeIndent(output, level);
		output.writeLine(StringDecoder.decode(new byte[]{}),
				EnumExtensions.toString(NodeType.class, node.getType()), node.getIndex(),
				node.getStart(),
				node.getEnd(), node.isClosed() ? "" : StringDecoder.decode(new byte[]{}));

		// An int tag also prints the name of its named slot. A long tag prints every slot of its
		// table, and the name of each slot that is itself an int.
		for (TaggedValue t : new EntryEnumerator(node.copy()))
		{
			writeIndent(output, level + 1);
			output.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), t.toString()}));
			if (t.getTags().isInt())
			{
				writeIndent(output, level + 1);
				output.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
						namedRefOf(t.getTags().copy()).getEntryName(), "\""}));
				continue;
			}
			if (t.getTags().isLong())
			{
				TableSlotRef slot = slotRefOf(t.getTags().copy()).copy();
				for (int i = 0; i < slot.getSlotCount(); ++i)
				{
					writeIndent(output, level + 1);
					output.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
							slot.getSlot(i).toString()}));
					if (slot.getSlot(i).copy().isInt())
					{
						writeIndent(output, level + 1);
						output.writeLine(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
								namedRefOf(slot.getSlot(i).copy()).getEntryName(), "\""}));
					}
				}
			}
		}

		// data before the first closed child
		if (!force && !node.isLeaf() && node.isClosed())
			dumpTail(output, node.copy(), level, offset);

		if (node.isLeaf())
		{
			// no children, just dump all data
			dumpSpan(node.getStart(), node.getEnd(), output, level);
			// force is set under an unclosed ancestor; there, printing does not advance offset[0].
			if (!force)
				offset[0] = node.getEnd();
		}
		else
		{
			Document3 next = node.getFirstChild().copy();
			while (!next.isNull())
			{
				// After an unclosed node, every descendant is dumped with force set. Those
				// subtrees then skip dumpTail and dumpRange and leave offset[0] unchanged.
				dumpNode(output, next.copy(), level + 1, force || !node.isClosed(), offset);
				next.getNextSibling().copyTo(next);
			}
		}

		// The root is excluded because it has no parent whose end could bound the gap.
		if (!force && node.isClosed() && !node.getParent().isNull())
			dumpRange(output, node.copy(), level, offset);
	}

	// dumps the data between the start of a node and its first closed child (or the node's end)
	private void dumpTail(OutputWriter output, Document3 node, int level, long[] offset)
	{
		// Like dumpRange, this skips unclosed nodes, here among the children, to find where the
		// closed content begins.
		long start = node.getStart();
		long end;

		Document3 next = node.getFirstChild().copy();
		while (!next.isNull() && !next.isClosed())
			next.getNextSibling().copyTo(next);

		if (!next.isNull())
			end = next.getStart();
		else
			end = node.getEnd();

		// offset[0] moves to the printed end so that later gap dumps can detect overlap.
		if (start != end)
		{
			dumpSpan(start, end, output, level);
			offset[0] = end;
		}
	}

	/**
	 * Prints every run from start to end on one line. Items are separated by commas, except after
	 * a skip run, which ends the line.
	 */
	private void dumpSpan(long start, long end, OutputWriter output, int level)
	{
		writeIndent(output, level + 1);
		output.write("| ");
		long position = start;
		boolean multiline = false;
		BufferView slot;
		// Advances by getLength2: 1 char for value runs and count plus 1 chars for text runs. end
		// must land exactly on a run boundary, because the loop stops only on equality.
		for (; position != end; position = (position & 0xffffffffL) + (slot.getLength2() & 0xffffffffL))
		{
			// duplicate copies the view so that slot stays valid across iterations.
			slot = viewAt(position).duplicate();

			if ((position != start) && !multiline)
				output.write(", ");
			else if (multiline)
			{
				output.writeLine();
				writeIndent(output, level + 1);
				output.write(StringDecoder.decode(new byte[]{}));
				multiline = false;
			}

			// Value runs print their count. Both text run types print their characters in quotes.
			switch (slot.getType())
			{
				case RunTypeSkip:
					output.write(StringDecoder.decode(new byte[]{}), slot.getCount());
					multiline = true;
					break;
				case RunTypeDeflated:
					output.write(StringDecoder.decode(new byte[]{}), slot.getCount());
					break;
				case RunTypeInflated:
					output.write(StringDecoder.decode(new byte[]{}), slot.getCount());
					break;
				case RunTypeShort:
					output.write(StringDecoder.decode(new byte[]{}), slot.getCount());
					break;
				case RunTypeLong:
				case 57344:
				{
					int offset = 0;
					output.write("\"");
					int count;
					for (; offset != slot.getCount(); offset += count)
					{
						char[][] chars = {null};
						int[] pos = {0};
						int[] length = {0};
						// locate returns at most the contiguous part up to the end of the array. A
						// wrapped run therefore takes two passes: with count 5 and text starting
						// at index 6 of 8, the first pass yields 2 chars and the second yields 3
						// chars from index 0.
						slot.locate(offset, chars, pos, length);
						count = length[0];
						output.write(chars[0], pos[0], count);
					}

					output.write("\"");
					break;
				}
				default:
					break;
			}
		}

		output.writeLine();
	}

	/**
	 * Ring index of the header of the last run appended. The merge logic reads this header.
	 */
	private int runStart;
	/**
	 * Type of the last run appended, or 0 after breakRun or reset. Because 0 matches no run type,
	 * the next append writes a new header.
	 */
	private int runType;

	/**
	 * Copies the ring into a new linear array starting at index 0. The new size is twice the old
	 * one, or the needed size rounded up to 4096 if that is larger.
	 */
	private void growBuffer(int count)
	{
		// runStart is rebased against bufStart because the data moves so that bufStart becomes
		// index 0.
		runStart = (runStart - bufStart) % buffer.length;
		// For example, length 8192 with count 1 gives max(16384, 12288), which is 16384. Length 1
		// with count 4 gives max(2, 4096), which is 4096.
		char[] newbuffer = new char[IntRange.max(buffer.length * 2, (buffer.length + count + 4095) & ~4095) /*aligned*/];
		// The first block is the part from bufStart up to the end of the array, or all of the used
		// data if it does not wrap.
		ArrayCopier.blockCopy(Array.boxing(buffer), 2 * bufStart, Array.boxing(newbuffer), 0, 2 * IntRange.min(buffer.length - bufStart, bufUsed));
		// The wrapped remainder that sat at the front of the old array is appended after the first
		// block.
		if (buffer.length - bufStart < bufUsed)
			ArrayCopier.blockCopy(Array.boxing(buffer), 0, Array.boxing(newbuffer), 2 * (buffer.length - bufStart), 2 * (bufUsed - (buffer.length - bufStart)));
		buffer = newbuffer;
		bufStart = 0;
	}

	/**
	 * Releases every handle the table holds, choosing the pool by each handle's kind, and then
	 * pushes the entry onto the free list. The index is taken from the ref, and the entry's
	 * refCount is not checked here.
	 */
	final void releaseSlot(TableSlotRef table)
	{
		int index = table.getIndex();
		if (slots[index].handles != null)
		{
			for (int i = 0; i < slots[index].handles.length; ++i)
			{
				if (slots[index].handles[i].isInt())
					namedRefOf(slots[index].handles[i].copy()).release();
				else if (slots[index].handles[i].isLong())
					slotRefOf(slots[index].handles[i].copy()).release();
			}
		}

		// The free-list link is written over nextFree. The entry keeps its handles until
		// copyAndDiscard clears them on reuse.
		slots[index].setNextFree(freeSlot);
		freeSlot = table.getIndex();
	}

	/**
	 * Pushes the entry onto the free list only. Its name stays until the entry is reused.
	 */
	final void releaseNamed(NamedSlotRef handle)
	{
		namedSlots[handle.getIndex()].setNextFree(freeNamed);
		freeNamed = handle.getIndex();
	}

	/**
	 * Releases the handles referenced by the entry's tags, then links the entry into the free list
	 * through its range flags.
	 */
	final void releaseCode(CodeEntryRef code)
	{
		if (codeEntries[code.getIndex()].tags != null)
		{
			for (int i = 0; i < codeEntries[code.getIndex()].tags.length; ++i)
			{
				if (codeEntries[code.getIndex()].tags[i].getTags().isInt())
					namedRefOf(codeEntries[code.getIndex()].tags[i].getTags().copy()).release();
				else if (codeEntries[code.getIndex()].tags[i].getTags().isLong())
					slotRefOf(codeEntries[code.getIndex()].tags[i].getTags().copy()).release();
			}
		}

		codeEntries[code.getIndex()].setNextFree(freeCode);
		freeCode = code.getIndex();
	}

	/**
	 * Requires ensureObserver to have run first.
	 */
	final int observerPosition()
	{
		return observer.length();
	}

	/**
	 * Builds a ref from the handle's raw int without checking the kind or the bounds. Callers pick
	 * this method after testing isLong.
	 */
	final TableSlotRef slotRefOf(Measurement handle)
	{
		return new TableSlotRef(this, handle.getRawInt());
	}

	final NamedSlotRef namedRefOf(Measurement handle)
	{
		return new NamedSlotRef(this, handle.getIntValue());
	}

	/**
	 * Allocated on first use, then the same 4096-char array is returned on every call. A caller
	 * must not hold onto it across another user's call.
	 */
	final char[] scratchBuffer()
	{
		if (scratch == null)
			scratch = new char[4096];
		return scratch;
	}

	final CodeEntryRef codeRefAt(int index)
	{
		return new CodeEntryRef(this, index);
	}

	/**
	 * Positions at or past the end of written data, compared unsigned, yield the empty view
	 * instead of reading stale ring contents.
	 */
	final BufferView viewAt(long position)
	{
		if ((position & 0xffffffffL) < (currentOffset() & 0xffffffffL))
			return rawViewAt(position);
		return BufferView.EMPTY;
	}

	private static int typeOf(char slot)
	{
		return slot & RunTypeMask;
	}

	/**
	 * Maps an absolute position to a ring index. For example, with bufStart 6, a length of 8 and a
	 * position 3 past baseOffset, the index is 1.
	 */
	final BufferView rawViewAt(long position)
	{
		return new BufferView(buffer, (int) ((bufStart + ((position & 0xffffffffL) - (baseOffset & 0xffffffffL))) % buffer.length));
	}

	// forces the next append to start a new run
	final void breakRun()
	{
		// Zero matches no run type, so the next appendRun or appendCharRun writes a fresh header.
		runType = 0;
	}

	/**
	 * Returns the tree to its constructed state while keeping the arrays that were already
	 * allocated. The pool counts drop back to the preset lengths, every free list is emptied, and
	 * the buffer is marked empty. Root node 1 is reinitialized.
	 */
	void reset()
	{
		freeRange = -1;
		// Each count is set to the preset length, so allocations resume right after the preset
		// entries. Entries above that point are reused in place.
		codeCount = 0;
		codeCount = presetCodeEntries.length;
		freeCode = -1;

		namedCount = 0;
		namedCount = defaultNamedSlots.length;
		freeNamed = -1;

		slotCount = 0;
		slotCount = defaultSlots.length;
		freeSlot = -1;

		// The buffer array keeps its size; only the ring position and the count are reset.
		bufStart = 0;
		bufUsed = 0;
		baseOffset = 0;
		runType = 0;
		runStart = 0;
		if (observer != null)
			observer.clear();

		// The node array is kept, but every node from index 2 upward becomes available again
		// through rangeCount.
		rangeCount = 1;      // don't use 0

		ranges[1].kind = 1;
		ranges[1].flags = 5;
		ranges[1].level = (byte)0;
		ranges[1].countA = 0;
		ranges[1].index = 1;
		ranges[1].countB = 0;
		ranges[1].startOffset = 0;
		ranges[1].endOffset = 0xFFFFFFFFL;
		ranges[1].bounds = new TwoBitFlags();
		ranges[1].attrs = new AttributeFlags();
		ranges[1].tags = null;
		rangeCount++;
	}

	/**
	 * Lightweight cursor onto one run header in a ring buffer. It reads the header and copies out
	 * the text that follows it, handling wrap.
	 */
	static class BufferView extends Struct
	{
		private char[] chars;
		private int offset;

		/**
		 * Holds no buffer. Reading its header requires a view that wraps a real buffer.
		 */
		static BufferView EMPTY = new BufferView();

		public BufferView()
		{
		}

		/**
		 * pos must be the ring index of a header char, not of a text char.
		 */
		BufferView(char[] buffer, int pos)
		{
			chars = buffer;
			offset = pos;
		}

		final int getType()
		{
			return RunLengthTree.typeOf(chars[offset]);
		}

		final int getCount()
		{
			return RunLengthTree.countOf(chars[offset]);
		}

		/**
		 * This is the number of ring chars the run occupies, used to step to the next header.
		 */
		final int getLength2()
		{
			return !isLongRun() ? 1 : getCount() + 1;
		}

		// text runs carry their characters after the header
		final boolean isLongRun()
		{
			return getType() == RunTypeLong || getType() == 57344;
		}

		/**
		 * Returns one contiguous piece of the run's text starting pos chars into it, through the
		 * one-element arrays. The piece is cut short at the end of the array, so callers loop
		 * until the full count is covered.
		 */
		final void locate(int pos, char[][] buf, int[] start, int[] count)
		{
			buf[0] = chars;
			start[0] = (offset + 1 + pos) % chars.length;
			count[0] = getCount() - pos;
			// For example, with an array length of 8 and a start of 6 with 5 chars left, the count
			// is cut to 2.
			if (start[0] + count[0] > chars.length) // wrapping?
				count[0] = chars.length - start[0];
		}

		/**
		 * Copies up to length chars starting pos chars into the run, in two block copies when the
		 * text wraps. It returns the number of chars copied.
		 */
		final int copyChars(int pos, char[] value, int index, int length)
		{
			int start = (offset + 1 + pos) % chars.length;
			// The first value tracks the chars still to copy, and the second keeps the total for
			// the return value.
			int one = IntRange.min(getCount() - pos, length), two = one;

			// For example, with an array length of 8, a header at 5, pos 0 and count 4, the start
			// is 6. Two chars come from indices 6 and 7, then two from index 0.
			if (start + one > chars.length) // wrapped?
			{
				int ten = chars.length - start;
				ArrayCopier.blockCopy(Array.boxing(chars), 2 * start, Array.boxing(value), 2 * index, 2 * ten);
				one -= ten;
				start = 0;
				index += ten;
			}

			// Copies the non-wrapped part, or the rest after a wrap, doubling each value because
			// blockCopy counts bytes.
			ArrayCopier.blockCopy(Array.boxing(chars), 2 * start, Array.boxing(value), 2 * index, 2 * one);
			return two;
		}

		/**
		 * The target shares the same buffer array, so a copy still sees later writes to the ring.
		 */
		public void copyTo(BufferView target)

		{
			target.chars = this.chars;
			target.offset = this.offset;
		}

		public BufferView duplicate()
		{
			BufferView memberwiseClone = new BufferView();
			this.copyTo(memberwiseClone);
			return memberwiseClone;
		}

		@Override
		public Object clone()
		{
			return this.duplicate();
		}

		private boolean equalsFields(BufferView other)
		{
			return ObjectComparer.equal(other.chars, this.chars) &&
					other.offset == this.offset;
		}

		@Override
		public int hashCode()
		{
			int hashCode = 1;
			// The hash covers the whole buffer's contents, so it changes whenever the shared
			// buffer is written.
			hashCode = 31 * hashCode + Arrays.hashCode(this.chars);
			hashCode = 31 * hashCode + this.offset;
			return hashCode;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof BufferView))
			{
				return false;
			}

			return this.equalsFields((BufferView) obj);
		}

		@Override
		public Object Clone()
		{
			return this.duplicate();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyTo((BufferView) target);
		}
	}
}
