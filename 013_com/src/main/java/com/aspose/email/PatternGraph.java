/*
 * Records a stream of content in a growable circular char buffer and keeps a tree of nodes over
 * it, with three pooled tables of groups, labels and frames that attributes point into. Writers
 * append either runs, which are a single header char carrying a tag and a count, or character
 * chunks, which are a header followed by the characters; a new append of the same tag merges into
 * the last chunk while its 13-bit length still fits. Each node created by allocNode takes the
 * current write offset as its position, and spanAt turns a logical offset back into a cursor over
 * the buffer. Pooled entries are handed out through small handle objects. Free entries are chained
 * through getNext/setNext, with -1 marking an empty list, and openOp/closeOp add or release the
 * references that attribute cells hold on labels and frames. dump walks the tree from root node 1
 * and prints each node's attributes and the buffered content between its children.
 */
package com.aspose.email;

import com.aspose.email.internal.io.TemplateWriter2;
import com.aspose.email.internal.types.ICreator;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.util.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

class PatternGraph
{
	/**
	 * Optional text sink, null until ensureListener runs. appendChars mirrors every character
	 * chunk except tag 57344 into it, and length() calls it directly, so ensureListener must come
	 * first.
	 */
	private TextBuilder listener;

	/**
	 * Preset frame table copied into slot 0 of frames by the constructor, which is why frameCount
	 * starts at 1.
	 */
	static final Frame[] initialFrames = new Frame[]
			{
					new Frame()
			};
	/**
	 * Two preset labels copied into slots 0 and 1. The named one gets priority Integer.MAX_VALUE
	 * from the Label(String) constructor.
	 */
	static final Label[] initialLabels = new Label[]
			{
					new Label(),
					new Label(zblm.a(new byte[]{}))
			};
	/**
	 * Preset group table. The constructor copies exactly 28 entries and sets groupCount to 28, so
	 * the count there must match this array's length. Every entry except the first is built by the
	 * three-argument constructor, which sets priority to Integer.MAX_VALUE.
	 */
	static final Group[] initialGroups = new Group[]
			{
					new Group(),
					new Group(new Extent(0L), new Bounds(0L), null),
					new Group(new Extent(12L), new Bounds(0L), null),
					new Group(new Extent(12L), new Bounds(16L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 16, 1))
							}),
					new Group(new Extent(12288L), new Bounds(0L), null),
					new Group(new Extent(48L), new Bounds(0L), null),
					new Group(new Extent(192L), new Bounds(0L), null),
					new Group(new Extent(8L), new Bounds(16L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 16, -1))
							}),
					new Group(new Extent(768L), new Bounds(16L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 16, -1))
							}),
					new Group(new Extent(3072L), new Bounds(16L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 16, -1))
							}),
					new Group(new Extent(0L), new Bounds(48L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 16, -1)),
									new CellValue(22, new CellData((byte) 3, 1))
							}),
					new Group(new Extent(50331648L), new Bounds(0L), null),
					new Group(new Extent(192L), new Bounds(8L), new CellValue[]
							{
									new CellValue(20, new CellData((byte) 6, 255))
							}),
					new Group(new Extent(0L), new Bounds(24576L), new CellValue[]
							{
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(0L), new Bounds(64L), new CellValue[]
							{
									new CellValue(23, new CellData((byte) 5, 1))
							}),
					new Group(new Extent(62914560L), new Bounds(24624L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 16, -1)),
									new CellValue(22, new CellData((byte) 3, 1)),
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(62914560L), new Bounds(24624L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 16, -2)),
									new CellValue(22, new CellData((byte) 3, 1)),
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(62914560L), new Bounds(8240L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 16, -1)),
									new CellValue(22, new CellData((byte) 3, 1)),
									new CellValue(30, new CellData((byte) 10, 4160))
							}),
					new Group(new Extent(0L), new Bounds(30720L), new CellValue[]
							{
									new CellValue(28, new CellData((byte) 10, 4800)),
									new CellValue(29, new CellData((byte) 10, 4800)),
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(12L), new Bounds(24592L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 15, 6)),
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(12L), new Bounds(24592L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 15, 5)),
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(12L), new Bounds(24592L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 15, 4)),
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(12L), new Bounds(24592L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 15, 3)),
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(12L), new Bounds(24592L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 15, 2)),
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(12L), new Bounds(24592L), new CellValue[]
							{
									new CellValue(21, new CellData((byte) 15, 1)),
									new CellValue(30, new CellData((byte) 10, 2240)),
									new CellValue(31, new CellData((byte) 10, 2240))
							}),
					new Group(new Extent(0L), new Bounds(100663296L), new CellValue[]
							{
									new CellValue(42, new CellData((byte) 5, 2)),
									new CellValue(43, new CellData((byte) 7, 1))
							}),
					new Group(new Extent(0L), new Bounds(33554432L), new CellValue[]
							{
									new CellValue(42, new CellData((byte) 5, 1))
							}),
					new Group(new Extent(0L), new Bounds(24576L), new CellValue[]
							{
									new CellValue(30, new CellData((byte) 10, 0)),
									new CellValue(31, new CellData((byte) 10, 0))
							}),
	};
	/**
	 * Value record for one tree node, stored inline in the nodes array. copyTo copies the scalar
	 * fields, copies extent and bounds through their own copyTo, and shares the attrs array by
	 * reference. allocNode reads the next free slot from index while freeNode is set.
	 */
	static class Node2 extends Struct

	{
		byte type;
		byte flags;
		byte sub;
		int count;
		int depth;
		int index;
		long position;
		long limit;
		Extent extent = new Extent();
		Bounds bounds = new Bounds();
		CellValue[] attrs;

		static
		{
			// The registered factory gives TypeCaster a way to build fresh Node2 instances. The
			// constructor relies on freshly created arrays already holding instances when it
			// writes to nodes[1] without creating one.
			TypeCaster.register(Node2.class, new ICreator()
			{
				public Node2 create()
				{
					return new Node2();
				}

				@Override
				public Object newInstance()
				{
					return create();
				}

			});
		}

		public Node2()
		{
		}

		final int getIndex()
		{
			return index;
		}

		public void copyTo(Node2 dest)
		{
			dest.type = type;
			dest.flags = flags;
			dest.sub = sub;
			dest.count = count;
			dest.depth = depth;
			dest.index = index;
			dest.position = position;
			dest.limit = limit;
			// extent and bounds are copied into the destination's existing objects, while attrs
			// below is shared, so both copies see later element changes.
			extent.copyTo(dest.extent);
			bounds.copyTo(dest.bounds);
			dest.attrs = attrs;
		}

		public Node2 copy()
		{
			Node2 cp = new Node2();
			copyTo(cp);
			return cp;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(Node2 other)
		{
			return other.type == type && other.flags == flags && other.sub == sub
					&& other.count == count && other.depth == depth && other.index == index
					&& other.position == position && other.limit == limit
					&& ObjectUtil.areEqual(other.extent, extent)
					&& ObjectUtil.areEqual(other.bounds, bounds)
					&& ObjectUtil.areEqual(other.attrs, attrs);
		}

		@Override
		public int hashCode()
		{
			final int PRIME = 31;
			int result = 1;
			// Each long is folded to an int by XOR-ing its high and low halves. For example,
			// 0x100000002 gives 1 ^ 2 = 3.
			result = PRIME * result + (int) (position ^ position >>> 32);
			result = PRIME * result + (int) (limit ^ limit >>> 32);
			result = PRIME * result + (extent == null ? 0 : extent.hashCode());
			result = PRIME * result + depth;
			result = PRIME * result + index;
			result = PRIME * result + flags;
			result = PRIME * result + count;
			result = PRIME * result + Arrays.hashCode(attrs);
			result = PRIME * result + (bounds == null ? 0 : bounds.hashCode());
			result = PRIME * result + sub;
			result = PRIME * result + type;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if ((obj instanceof Node2) == false)
			{
				return false;
			}
			return sameAs((Node2) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object arg0)
		{
			copyTo((Node2) arg0);
		}

	}
	;

	/**
	 * Pooled group entry. While it sits on the free list, the extent value holds the index of the
	 * next free group, and reset restores the default state when it is reused.
	 */
	static class Group extends Struct

	{
		Extent extent = new Extent();
		Bounds bounds = new Bounds();
		CellValue[] attrs;
		int priority;

		static
		{
			TypeCaster.register(Group.class, new ICreator()
			{
				public Group create()
				{
					return new Group();
				}

				@Override
				public Object newInstance()
				{
					return create();
				}

			});
		}

		public Group()
		{
		}

		/**
		 * The arguments are copied into this entry's own extent and bounds, while attrs is kept by
		 * reference. The preset table therefore shares its attribute arrays with groups built from
		 * it.
		 */
		Group(Extent extent, Bounds bounds, CellValue[] attrs)
		{
			priority = Integer.MAX_VALUE;

			extent.copyTo(this.extent);
			bounds.copyTo(this.bounds);
			this.attrs = attrs;
		}

		/**
		 * The free-list link lives in the extent value, so a freed group's extent is overwritten
		 * until allocGroup resets it.
		 */
		final int getNext()
		{
			return extent.getValue();
		}

		final void setNext(int value)
		{
			extent.setValue(value);
		}

		final void reset()
		{

			// Copying a default instance clears priority to 0 and attrs to null and sets extent
			// and bounds back to their defaults.
			new Group().copyTo(this);
		}

		public void copyTo(Group dest)
		{
			extent.copyTo(dest.extent);
			bounds.copyTo(dest.bounds);
			dest.attrs = attrs;
			dest.priority = priority;
		}

		public Group copy()
		{
			Group cp = new Group();
			copyTo(cp);
			return cp;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(Group other)
		{
			return ObjectUtil.areEqual(other.extent, extent) &&
					ObjectUtil.areEqual(other.bounds, bounds) &&
					ObjectUtil.areEqual(other.attrs, attrs) && other.priority == priority;
		}

		@Override
		public int hashCode()
		{
			final int PRIME = 31;
			int result = 1;
			result = PRIME * result + (extent == null ? 0 : extent.hashCode());
			result = PRIME * result + Arrays.hashCode(attrs);
			result = PRIME * result + priority;
			result = PRIME * result + (bounds == null ? 0 : bounds.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if ((obj instanceof Group) == false)
			{
				return false;
			}
			return sameAs((Group) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object arg0)
		{
			copyTo((Group) arg0);
		}

	}
	;

	/**
	 * Cursor over one chunk of the circular buffer, held as the buffer array plus the index of the
	 * chunk's header char. A copy shares the same array.
	 */
	static class Span extends Struct

	{
		private char[] buffer;
		private int offset;
		/**
		 * Returned by spanAt for any offset at or past the current write position.
		 */
		static Span EMPTY;

		static
		{
			EMPTY = new Span();
			EMPTY = new Span();
		}

		public Span()
		{
		}

		Span(char[] b, int o)
		{
			buffer = b;
			offset = o;
		}

		final int tag()
		{
			return tagOf(buffer[offset]);
		}

		final int length()
		{
			return lengthOfChar(buffer[offset]);
		}

		/**
		 * Counts how many buffer chars the chunk occupies. A run header with length 5 takes 1
		 * char, while a character chunk with length 5 takes 6: the header plus its 5 chars.
		 */
		final int size()
		{
			if (!hasChars())
			{
				return 1;
			}
			return length() + 1;
		}

		// Character chunks carry their characters right after the header.
		final boolean hasChars()
		{
			// Only the tags 40960 and 57344 mark character chunks; every other tag is a run whose
			// length is a count, not stored data.
			if (tag() != 40960)
			{
				return tag() == 57344;
			}
			return true;
		}

		/**
		 * Returns, through the one-element arrays, the longest contiguous piece of characters
		 * starting at index, clipped at the physical end of the buffer. Callers must loop. For
		 * example, with buffer length 8, header at 5 and length 4, index 0 yields offset 6 and
		 * count 2, and index 2 then yields offset 0 and count 2.
		 */
		final void getChunk(int index, char[][] pBuffer, int[] pOffset, int[] pCount)
		{
			pBuffer[0] = buffer;
			pOffset[0] = ((offset + 1 + index) % buffer.length);
			pCount[0] = length() - index;
			if (pOffset[0] + pCount[0] > buffer.length)
			{
				pCount[0] = buffer.length - pOffset[0];
			}
		}

		/**
		 * Copies at most len characters starting at index into dst and returns how many were
		 * copied. A wrapped range is split into two copies. blockCopy works in bytes, so every
		 * offset and length is doubled for the 2-byte chars.
		 */
		final int copyChars(int index, char[] dst, int dstOffs, int len)
		{
			int start = (offset + 1 + index) % buffer.length;
			len = MathHelper.min(length() - index, len);
			int ret = len;

			if (start + len > buffer.length)
			{
				int tailLen = buffer.length - start;
				ArrayHelper.blockCopy(Array.boxing(buffer), start * 2, Array.boxing(dst), dstOffs * 2, tailLen * 2);
				len -= tailLen;
				start = 0;
				dstOffs += tailLen;
			}
			ArrayHelper.blockCopy(Array.boxing(buffer), start * 2, Array.boxing(dst), dstOffs * 2, len * 2);
			return ret;
		}

		public void copyTo(Span dest)
		{
			dest.buffer = buffer;
			dest.offset = offset;
		}

		public Span copy()
		{
			Span cp = new Span();
			copyTo(cp);
			return cp;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(Span other)
		{
			return ObjectUtil.areEqual(other.buffer, buffer) &&
					other.offset == offset;
		}

		@Override
		public int hashCode()
		{
			final int PRIME = 31;
			int result = 1;
			result = PRIME * result + Arrays.hashCode(buffer);
			result = PRIME * result + offset;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if ((obj instanceof Span) == false)
			{
				return false;
			}
			return sameAs((Span) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object arg0)
		{
			copyTo((Span) arg0);
		}

	}
	;

	static class Label extends Struct

	{
		int priority;
		String name;
		private int next;

		static
		{
			TypeCaster.register(Label.class, new ICreator()
			{
				public Label create()
				{
					return new Label();
				}

				@Override
				public Object newInstance()
				{
					return create();
				}

			});
		}

		public Label()
		{
		}

		Label(String name)
		{
			priority = Integer.MAX_VALUE;

			this.name = name;
			next = 0;
		}

		final int getNext()
		{
			return next;
		}

		final void setNext(int value)
		{
			next = value;
		}

		final void reset()
		{

			new Label().copyTo(this);
		}

		public void copyTo(Label dest)
		{
			dest.priority = priority;
			dest.next = next;
			dest.name = name;
		}

		public Label copy()
		{
			Label cp = new Label();
			copyTo(cp);
			return cp;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(Label other)
		{
			return other.priority == priority &&
					other.next == next &&
					ObjectUtil.areEqual(other.name, name);
		}

		@Override
		public int hashCode()
		{
			final int PRIME = 31;
			int result = 1;
			result = PRIME * result + next;
			result = PRIME * result + priority;
			result = PRIME * result + (name == null ? 0 : name.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if ((obj instanceof Label) == false)
			{
				return false;
			}
			return sameAs((Label) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object arg0)
		{
			copyTo((Label) arg0);
		}

	}
	;

	static class Frame extends Struct

	{
		int priority;
		private int next;
		CellData[] ops;

		static
		{
			TypeCaster.register(Frame.class, new ICreator()
			{
				public Frame create()
				{
					return new Frame();
				}

				@Override
				public Object newInstance()
				{
					return create();
				}

			});
		}

		public Frame()
		{
		}

		final int getNext()
		{
			return next;
		}

		final void setNext(int value)
		{
			next = value;
		}

		final void reset()
		{

			new Frame().copyTo(this);
		}

		public void copyTo(Frame dest)
		{
			dest.priority = priority;
			dest.next = next;
			dest.ops = ops;
		}

		public Frame copy()
		{
			Frame cp = new Frame();
			copyTo(cp);
			return cp;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(Frame other)
		{
			return other.priority == priority &&
					other.next == next &&
					ObjectUtil.areEqual(other.ops, ops);
		}

		@Override
		public int hashCode()
		{
			final int PRIME = 31;
			int result = 1;
			result = PRIME * result + next;
			result = PRIME * result + priority;
			result = PRIME * result + Arrays.hashCode(ops);
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if ((obj instanceof Frame) == false)
			{
				return false;
			}
			return sameAs((Frame) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object arg0)
		{
			copyTo((Frame) arg0);
		}

	}
	;

	/**
	 * Buffer index of the header of the chunk most recently started. chunkType holds its tag, and
	 * 0 means there is no chunk to extend.
	 */
	private int chunkIndex;
	private int chunkType;
	/**
	 * Pool tables. Each free-list head is -1 when empty, and each count is the next never-used
	 * slot index.
	 */
	Frame[] frames;
	private int freeFrame;
	private int frameCount;
	/**
	 * Slot 0 is not filled by the constructor or by reset. Slot 1 is the root node.
	 */
	Node2[] nodes = (Node2[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Node2.class), 16));
	private int freeNode = -1;
	private int nodeCount;
	/**
	 * Lazily created shared work buffer. See scratchBuffer.
	 */
	private char[] scratch;
	Label[] labels;
	private int freeLabel;
	private int labelCount;
	Group[] groups = (Group[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Group.class), 44));
	private int freeGroup;
	private int groupCount;
	/**
	 * Circular buffer state: bufStart is the physical index of the oldest char, and bufCount is
	 * the number of chars in use. baseOffset is the logical offset of bufStart; only reset changes
	 * it, setting it back to 0.
	 */
	private int bufStart;
	private char[] buffer;
	private int bufCount;
	private long baseOffset;

	PatternGraph()
	{
		// Exactly 28 preset groups are copied into an array of 44, leaving 16 slots before
		// allocGroup has to double it.
		Array.copy(Array.boxing(initialGroups), 0, Array.boxing(groups), 0, 28);
		groupCount = 28;
		freeGroup = -1;
		labels = (Label[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Label.class), 18));
		Array.copy(Array.boxing(initialLabels), 0, Array.boxing(labels), 0, 2);
		labelCount = 2;
		freeLabel = -1;
		frames = (Frame[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Frame.class), 17));
		Array.copy(Array.boxing(initialFrames), 0, Array.boxing(frames), 0, 1);
		frameCount = 1;
		freeFrame = -1;

		// nodeCount starts at 1 so the root fills slot 1, and the increment at the end leaves the
		// next new node at slot 2.
		nodeCount = 1;
		nodes[1].type = 1;
		nodes[1].flags = 5;
		nodes[1].sub = 0;
		nodes[1].count = 0;
		nodes[1].index = 1;
		nodes[1].depth = 0;
		nodes[1].position = 0L;
		// The root's limit is 0xFFFFFFFF, the largest unsigned 32-bit value, the same value
		// allocNode gives new nodes.
		nodes[1].limit = 0xFFFFFFFFL;

		nodes[1].extent = new Extent();

		nodes[1].bounds = new Bounds();

		nodes[1].attrs = null;
		nodeCount++;
		baseOffset = 0;
		// A one-char buffer makes the first append grow it. grow(1) computes max(2, (1 + 1 +
		// 0xFFF) & ~0xFFF), which gives 4096.
		buffer = new char[1];
	}

	final void writeIndex(int index)
	{
		// Index runs use tag 8192. dumpRange starts a new output line after each one.
		appendRun(8192, index);
	}

	final void writeCount(int count)
	{
		appendRun(32768, count);
	}

	/**
	 * Adds one reference to the label or frame that a cell points to, depending on whether it is a
	 * string or number cell; other cells are ignored. closeOp is the matching release.
	 */
	final void openOp(CellData op)
	{
		if (op.isString())
		{
			labelOf(op.deepCopy()).addRef();
		}
		else if (op.isNumber())
		{
			frameOf(op.deepCopy()).addRef();
		}
	}

	// Extends the current chunk when it has the same tag and room left, else starts a new chunk.
	private void appendRun(int type, int value)
	{
		int len;
		// 8191 is the largest length that fits in the 13 low bits of a header. For example, an
		// open run of 8000 plus 200 gives 8200, so a new chunk is started instead. The value
		// passed must itself fit in 13 bits, or packTag would spill into the tag bits.
		if (chunkType == type &&
				(len = lengthOfChar(buffer[chunkIndex])) + value <= 8191)
		{
			buffer[chunkIndex] = packTag(type, len + value);
		}
		else
		{
			// Space is reserved before the write position is computed, because grow moves the
			// contents so that they start at index 0.
			reserveOne();
			chunkType = type;
			chunkIndex = (bufStart + bufCount) % buffer.length;
			buffer[chunkIndex] = packTag(type, value);
			bufCount++;
		}
	}

	final void writeMarker(int depth)
	{
		appendRun(24576, depth);
	}

	final void writeSeparator(int count)
	{
		appendRun(16384, count);
	}

	final void writeChars(char[] buf, int offset, int count)
	{
		appendChars(40960, buf, offset, count);
	}

	/**
	 * Reserves room for a header plus count chars even when the chars merge into the open chunk.
	 * The write position is read only after reserve, since growing relocates the data.
	 */
	private void appendChars(int type, char[] buf, int offset, int count)
	{
		reserve(1 + count);

		int start = (bufStart + bufCount) % buffer.length;
		bufCount += count;

		// Merging is valid only because the open chunk's chars end exactly at the write position.
		// Any other append in between changes chunkType, so this check then fails.
		if (chunkType == type &&
				count + lengthOfChar(buffer[chunkIndex]) <= 8191)
		{
			buffer[chunkIndex] =
					packTag(type, count + lengthOfChar(buffer[chunkIndex]));
		}
		else
		{
			// A new chunk costs one extra char for its header. start is advanced past the header
			// so the characters follow it directly.
			bufCount++;

			chunkType = type;
			chunkIndex = start;
			buffer[start++] = packTag(type, count);
		}

		if (count == 1)
		{
			char ch = buf[offset];
			// Chunks tagged 57344 are stored but not mirrored into the listener.
			if (listener != null && type != 57344)
			{
				listener.append(ch);
			}
			buffer[start] = ch;
		}
		else
		{
			if (listener != null && type != 57344)
			{
				listener.append(buf, offset, count);
			}
			// A write that passes the physical end of the buffer is split. For example, with
			// length 4096, start 4094 and count 5, two chars go to 4094 and 4095 and the remaining
			// three go to 0 through 2.
			int toCopy = MathHelper.min(count, buffer.length - start);
			ArrayHelper.blockCopy(Array.boxing(buf), 2 * offset, Array.boxing(buffer), 2 * start, 2 * toCopy);
			if (count != toCopy)
			{
				ArrayHelper.blockCopy(Array.boxing(buf), 2 * (offset + toCopy), Array.boxing(buffer), 0, 2 * (count - toCopy));
			}
		}
	}

	/**
	 * Reuses the head of the free list after resetting it, or else takes slot frameCount and
	 * doubles the array when it is full. priority true stores Integer.MAX_VALUE and false stores
	 * 1. The handle refers to the slot by index, so it stays valid after the array is replaced.
	 */
	final FrameHandle allocFrame(boolean priority)
	{
		int index = freeFrame;
		if (index != -1)
		{
			freeFrame = frames[index].getNext();

			frames[index].reset();
		}
		else
		{
			if (frames != null)
			{
				if (frameCount == frames.length)
				{
					Frame[] newFrames = (Frame[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Frame.class), frames.length * 2));
					Array.copy(Array.boxing(frames), 0, Array.boxing(newFrames), 0, frames.length);
					frames = newFrames;
				}
			}
			else
			{
				frames = (Frame[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Frame.class), 32));
			}
			index = frameCount++;
		}
		frames[index].priority = priority ? Integer.MAX_VALUE : 1;
		return new FrameHandle(this, index);
	}

	/**
	 * Reuses a free slot or appends one, doubling the array when full, then reinitialises every
	 * field. position is the current write offset, so the node begins where the buffer currently
	 * ends.
	 */
	final NodeHandle allocNode(byte type)
	{
		int index = freeNode;
		if (index != -1)
		{
			freeNode = nodes[index].getIndex();
		}
		else
		{
			if (nodeCount == nodes.length)
			{
				Node2[] newNodes = (Node2[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Node2.class), nodes.length * 2));
				Array.copy(Array.boxing(nodes), 0, Array.boxing(newNodes), 0, nodes.length);
				nodes = newNodes;
			}
			index = nodeCount++;
		}
		nodes[index].type = type;
		nodes[index].flags = 0;
		nodes[index].sub = 0;
		nodes[index].count = 0;
		nodes[index].depth = 0;
		nodes[index].index = index;
		nodes[index].position = this.currentOffset();
		nodes[index].limit = 0xFFFFFFFFL;
		nodes[index].extent.clear();
		nodes[index].bounds.clear();
		nodes[index].attrs = null;
		return new NodeHandle(this, index);
	}

	/**
	 * Same pooling scheme as allocFrame, applied to the label table.
	 */
	final LabelHandle allocLabel(boolean priority)
	{
		int index = freeLabel;
		if (index != -1)
		{
			freeLabel = labels[index].getNext();

			labels[index].reset();
		}
		else
		{
			if (labels != null)
			{
				if (labelCount == labels.length)
				{
					Label[] newLabels = (Label[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Label.class), labels.length * 2));
					Array.copy(Array.boxing(labels), 0, Array.boxing(newLabels), 0, labels.length);
					labels = newLabels;
				}
			}
			else
			{
				labels = (Label[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Label.class), 32));
			}
			index = labelCount++;
		}
		labels[index].priority = priority ? Integer.MAX_VALUE : 1;
		return new LabelHandle(this, index);
	}

	final LabelHandle allocNamedLabel(boolean priority, String name)
	{
		// A copy of the handle is taken before the name is set on the slot it refers to.
		LabelHandle id = allocLabel(priority).copy();
		labels[id.getIndex()].name = name;
		return id;
	}

	/**
	 * Same pooling scheme as allocFrame, applied to the group table.
	 */
	final GroupHandle allocGroup(boolean priority)
	{
		int index = freeGroup;
		if (index != -1)
		{
			freeGroup = groups[index].getNext();

			groups[index].reset();
		}
		else
		{
			if (groups != null)
			{
				if (groupCount == groups.length)
				{
					Group[] newGroups = (Group[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Group.class), groups.length * 2));
					Array.copy(Array.boxing(groups), 0, Array.boxing(newGroups), 0, groups.length);
					groups = newGroups;
				}
			}
			else
			{
				groups = (Group[]) Array.unboxing(Array.createInstance(TypeCaster.getType(Group.class), 32));
			}
			index = groupCount++;
		}
		groups[index].priority = priority ? Integer.MAX_VALUE : 1;
		return new GroupHandle(this, index);
	}

	/**
	 * Prints the whole tree starting at the root. limit carries, across the recursion, the logical
	 * offset up to which buffered content has already been printed, so overlapping ranges are not
	 * printed twice.
	 */
	final void dump(Stream s)
	{
		StreamWriter w = new StreamWriter(s);
		long[] limit = new long[]
				{
						0L
				};
		dumpNode(w, this.rootNode().copy(), 0, false, limit);
		long last = limit[0];
		w.close();
	}

	/**
	 * Prints the content between this node's end and the start of the next contiguous sibling, or
	 * the parent's end when there is none. Offsets are compared as unsigned 32-bit values. A range
	 * entirely below limit is skipped, and one that straddles limit gets a note line before
	 * printing resumes from limit. When end precedes start, only a line with the two offsets is
	 * written.
	 */
	private void dumpBounds(TemplateWriter2 w, NodeHandle node, int level, long[] limit)
	{
		long start = node.getEnd();
		NodeHandle endNode = node.getNextSibling().copy();
		while (!endNode.isNull() && !endNode.isContiguous())
		{

			endNode.getNextSibling().copyTo(endNode);
		}
		long end = !endNode.isNull() ? (endNode.getStart()) : node.getParent().getEnd();
		if ((start & 0xffffffffL) < (end & 0xffffffffL))
		{
			if ((end & 0xffffffffL) < (limit[0] & 0xffffffffL))
			{
				return;
			}
			if ((start & 0xffffffffL) < (limit[0] & 0xffffffffL))
			{
				writeIndent(w, level + 1);
				w.writeLine(zblm.a(new byte[]{}), start, limit[0]);
				w.flush();
				start = limit[0];
			}
			if (start != end)
			{
				dumpRange(start, end, w, level);
				limit[0] = end;
			}
		}
		else if (start != end)
		{
			writeIndent(w, level + 1);
			w.writeLine(zblm.a(new byte[]{}), start, end);
		}
	}

	/**
	 * Writes one unit per level. At depth 20 or more, the level value is also written after the
	 * indentation.
	 */
	private static void writeIndent(TemplateWriter2 w, int level)
	{
		if (level < 20)
		{
			for (int i = 0; i < level; i++)
			{
				w.write(zblm.a(new byte[]{}));
			}
		}
		else
		{
			for (int i = 0; i < level; i++)
			{
				w.write(zblm.a(new byte[]{}));
			}
			w.write(zblm.a(new byte[]{}), level);
		}
	}

	/**
	 * Prints a header line (type, id, start, end, and a marker for non-contiguous nodes) and then
	 * each attribute. String cells also show their label name, and number cells list every entry
	 * of their frame. A leaf prints its whole range. Otherwise children recurse, and once any
	 * ancestor is non-contiguous appendMode is set, which stops limit updates and the tail and
	 * bounds output below it.
	 */
	private void dumpNode(TemplateWriter2 w, NodeHandle node, int level, boolean appendMode, long[] limit)
	{
		writeIndent(w, level);
		w.writeLine(zblm.a(new byte[]{}), EnumExtensions.toString(NodeType.class, node.getType()), node.getId(),
				node.getStart(), node.getEnd(),
				node.isContiguous() ? "" : zblm.a(new byte[]{}));
		for (CellValue attr : new AttributeIterable(node.copy()))
		{
			writeIndent(w, level + 1);
			w.writeLine(StringHelper.concat(new String[]{zblm.a(new byte[]{}), attr.toString()}));
			if (attr.getData().isString())
			{
				writeIndent(w, level + 1);
				w.writeLine(StringHelper.concat(new String[]{zblm.a(new byte[]{}),
						labelOf(attr.getData().deepCopy()).getName(), "\""}));
			}
			else if (attr.getData().isNumber())
			{
				FrameHandle frame = frameOf(attr.getData().deepCopy()).copy();
				for (int i = 0; i < frame.size(); i++)
				{
					writeIndent(w, level + 1);
					w.writeLine(StringHelper.concat(new String[]{zblm.a(new byte[]{}), frame.get(i).toString()}));
					if (frame.get(i).deepCopy().isString())
					{
						writeIndent(w, level + 1);
						w.writeLine(StringHelper.concat(new String[]{zblm.a(new byte[]{}),
								labelOf(frame.get(i).deepCopy()).getName(), "\""}));
					}
				}
			}
		}
		// Content before the first contiguous child belongs to this node, so it is printed before
		// descending into the children.
		if (!appendMode && !node.isLeaf() && node.isContiguous())
		{
			dumpTail(w, node.copy(), level, limit);
		}
		if (node.isLeaf())
		{
			dumpRange(node.getStart(), node.getEnd(), w, level);
			if (!appendMode)
			{
				limit[0] = node.getEnd();
			}
		}
		else
		{
			NodeHandle child = node.getFirstChild().copy();
			while (!child.isNull())
			{
				dumpNode(w, child.copy(), level + 1, appendMode || !node.isContiguous(), limit);
				child.getNextSibling().copyTo(child);
			}
		}
		// The root has no parent, so there are no trailing bounds to print for it.
		if (!appendMode && node.isContiguous() && !node.getParent().isNull())
		{
			dumpBounds(w, node.copy(), level, limit);
		}
	}

	/**
	 * Prints the content from the node's start to the first contiguous child's start, or the whole
	 * node when no child is contiguous, then advances limit.
	 */
	private void dumpTail(TemplateWriter2 w, NodeHandle node, int level, long[] limit)
	{
		long start = node.getStart();
		NodeHandle endNode = node.getFirstChild().copy();
		while (!endNode.isNull() && !endNode.isContiguous())
		{

			endNode.getNextSibling().copyTo(endNode);
		}
		long end = (!endNode.isNull())
				? (endNode.getStart()) : node.getEnd();
		if (start != end)
		{
			dumpRange(start, end, w, level);
			limit[0] = end;
		}
	}

	/**
	 * Walks chunk by chunk from start, stepping by each chunk's size, so end must be a chunk
	 * boundary reachable from start. Entries are separated by commas, except that an index run
	 * forces the next entry onto a new indented line. Character chunks are printed in quotes
	 * through getChunk, which splits text that wraps around the buffer end.
	 */
	private void dumpRange(long start, long end, TemplateWriter2 w, int level)
	{
		writeIndent(w, level + 1);
		w.write("| ");
		long first = start;
		boolean newLineRequired = false;
		for (Span data; start != end; start = (start & 0xffffffffL) + (data.size() & 0xffffffffL))
		{
			data = spanAt(start).copy();
			if (start != first && !newLineRequired)
			{
				w.write(", ");
			}
			else
			{
				if (newLineRequired)
				{
					w.writeLine();
					writeIndent(w, level + 1);
					w.write(zblm.a(new byte[]{}));
					newLineRequired = false;
				}
			}
			switch (data.tag())
			{
			case 8192:
				w.write(zblm.a(new byte[]{}), data.length());
				newLineRequired = true;
				break;
			case 16384:
				w.write(zblm.a(new byte[]{}), data.length());
				break;
			case 24576:
				w.write(zblm.a(new byte[]{}), data.length());
				break;
			case 32768:
				w.write(zblm.a(new byte[]{}), data.length());
				break;
			case 40960:
			case 57344:
				int offset = 0;
				w.write("\"");
				while (offset != data.length())
				{
					char[][] buffer = new char[][]
							{
									null
							};
					int[] index = new int[]
							{
									0
							};
					int[] count = new int[]
							{
									0
							};
					data.getChunk(offset, buffer, index, count);
					w.write(buffer[0], index[0], count[0]);
					offset += count[0];
				}
				w.write("\"");
				break;
			default:
				break;
			}
		}
		w.writeLine();
	}

	/**
	 * Relinearises the circular buffer into a new array so that the oldest char sits at index 0,
	 * and rebases chunkIndex to match. The new length is the larger of double the old length and
	 * old length plus need rounded up to a multiple of 4096. For example, 4096 plus 5000 gives
	 * max(8192, 12288), which is 12288.
	 */
	private void grow(int length)
	{
		chunkIndex = (this.chunkIndex - this.bufStart) % buffer.length;
		int newLength = MathHelper.max(buffer.length * 2,
				buffer.length + length + 0xFFF &
						~0xFFF);
		char[] newBuffer = new char[newLength];
		// The first copy moves the part from bufStart to the physical end; the second moves any
		// wrapped part from index 0 to just after it.
		ArrayHelper.blockCopy(Array.boxing(buffer), 2 * bufStart, Array.boxing(newBuffer), 0, 2 * MathHelper.min(buffer.length - bufStart, bufCount));
		if (buffer.length - this.bufStart < bufCount)
		{
			int remainingBuffer =
					bufCount - (buffer.length - this.bufStart);
			ArrayHelper.blockCopy(Array.boxing(buffer), 0, Array.boxing(newBuffer), 2 * (buffer.length - this.bufStart), 2 * remainingBuffer);
		}
		buffer = newBuffer;
		bufStart = 0;
	}

	/**
	 * Releases every label or frame that this frame's cells point to before pushing the slot onto
	 * the free list. A frame nested inside another frame is therefore released recursively.
	 */
	final void releaseFrame(FrameHandle frame)
	{
		if (frames[frame.getIndex()].ops != null)
		{
			for (int i = 0; i < frames[frame.getIndex()].ops.length; ++i)
			{
				if (frames[frame.getIndex()].ops[i].isString())
				{
					labelOf(frames[frame.getIndex()].ops[i].deepCopy()).release();
				}
				else if (frames[frame.getIndex()].ops[i].isNumber())
				{
					frameOf(frames[frame.getIndex()].ops[i].deepCopy()).release();
				}
			}
		}

		frames[frame.getIndex()].setNext(freeFrame);
		freeFrame = frame.getIndex();
	}

	/**
	 * Labels hold no references of their own, so releasing one only pushes its slot onto the free
	 * list.
	 */
	final void releaseLabel(LabelHandle label)
	{

		labels[label.getIndex()].setNext(freeLabel);
		freeLabel = label.getIndex();
	}

	/**
	 * Releases the labels and frames named by the group's attributes, then pushes the slot onto
	 * the free list.
	 */
	final void releaseGroup(GroupHandle group)
	{
		if (groups[group.getIndex()].attrs != null)
		{
			for (int i = 0; i < groups[group.getIndex()].attrs.length; ++i)
			{
				if (groups[group.getIndex()].attrs[i].getData().isString())
				{
					labelOf(groups[group.getIndex()].attrs[i].getData().deepCopy()).release();
				}
				else if (groups[group.getIndex()].attrs[i].getData().isNumber())
				{
					frameOf(groups[group.getIndex()].attrs[i].getData().deepCopy()).release();
				}
			}
		}
		groups[group.getIndex()].setNext(freeGroup);
		freeGroup = group.getIndex();
	}

	final int length()
	{
		return listener.build();
	}

	/**
	 * A number cell's unsigned value is taken as a frame index. labelOf reads the signed value as
	 * a label index instead.
	 */
	final FrameHandle frameOf(CellData cellData)
	{
		return new FrameHandle(this, cellData.getUnsigned());
	}

	/**
	 * Created once with 4096 chars and then reused, so every caller shares the same array.
	 */
	final char[] scratchBuffer()
	{
		if (scratch == null)
		{
			scratch = new char[4096];
		}
		return scratch;
	}

	final LabelHandle labelOf(CellData cellData)
	{
		return new LabelHandle(this, cellData.getSigned());
	}

	final GroupHandle groupAt(int index)
	{
		return new GroupHandle(this, index);
	}

	final Span spanAt(long offset)
	{
		// Both offsets are compared as unsigned 32-bit values. Only offsets below currentOffset
		// map into the buffer.
		if ((offset & 0xffffffffL) < (this.currentOffset() & 0xffffffffL))
		{
			return spanFromOffset(offset);
		}
		else
		{
			return Span.EMPTY;
		}
	}

	final Span spanFromOffset(long offset)
	{
		// Maps a logical offset to a physical index. For example, with bufStart 4000, baseOffset
		// 0, offset 150 and length 4096, the result is 4150 % 4096 = 54.
		return new Span(buffer, (int) ((bufStart + ((offset & 0xffffffffL) - (baseOffset & 0xffffffffL))) %
				Array.boxing(buffer).getLength()));
	}

	/**
	 * Returns to the freshly constructed state while keeping the allocated arrays and buffer
	 * capacity. The counts go back to the preset sizes (28 groups, 2 labels, 1 frame), every free
	 * list empties, and the root node is rebuilt in slot 1.
	 */
	void reset()
	{
		freeNode = -1;
		groupCount = 0;
		groupCount = 28;
		freeGroup = -1;
		labelCount = 0;
		labelCount = 2;
		freeLabel = -1;
		frameCount = 0;
		frameCount = 1;
		freeFrame = -1;

		bufStart = bufCount = 0;
		baseOffset = 0L;
		// Clearing chunkType keeps the next append from merging into a header that no longer holds
		// valid data.
		chunkType = 0;
		chunkIndex = 0;
		if (listener != null)
		{
			listener.clear();
		}
		nodeCount = 1;
		nodes[1].type = 1;
		nodes[1].flags = 5;
		nodes[1].sub = 0;
		nodes[1].count = 0;
		nodes[1].index = 1;
		nodes[1].depth = 0;
		nodes[1].position = 0L;
		nodes[1].limit = 0xFFFFFFFFL;

		nodes[1].extent = new Extent();

		nodes[1].bounds = new Bounds();

		nodes[1].attrs = null;
		nodeCount++;
	}

	final void ensureListener()
	{
		if (listener == null)
		{
			listener = new TextBuilder();
		}
	}

	// A chunk header keeps its length in the low 13 bits.
	private static int lengthOfChar(char ch)
	{
		// For example, header 0xA005 gives length 5.
		return ch & 0x1fff;
	}

	private static char packTag(int tag, int offset)
	{
		// Tag and length are ORed together, so packTag(40960, 5) gives 0xA005.
		return (char) (tag | offset);
	}

	private void reserveOne()
	{
		// grow is called only when the next char would not fit.
		if (bufCount + 1 > buffer.length)
		{
			grow(1);
		}
	}

	private void reserve(int length)
	{
		if (bufCount + length > buffer.length)
		{
			grow(length);
		}
	}

	/**
	 * Reverses openOp by releasing the reference that a string or number cell holds.
	 */
	final void closeOp(CellData cellData)
	{
		if (cellData.isString())
		{
			labelOf(cellData.deepCopy()).release();
		}
		else if (cellData.isNumber())
		{
			frameOf(cellData.deepCopy()).release();
		}
	}

	final void clearTag()
	{
		// Forces the next write to start a new chunk even if it has the same tag.
		chunkType = 0;
	}

	// A chunk header keeps its tag in the top three bits.
	private static int tagOf(char ch)
	{
		// For example, header 0xA005 gives tag 0xA000, which is 40960.
		return ch & 0xE000;
	}

	final long currentOffset()
	{

		// The logical end of the stream is the masked base offset plus the number of chars held,
		// and new nodes start here.
		return (baseOffset & 0xffffffffL) + bufCount;
	}

	final NodeHandle rootNode()
	{
		// The root always lives in slot 1, as set up by the constructor and by reset.
		return new NodeHandle(this, 1);
	}
}
