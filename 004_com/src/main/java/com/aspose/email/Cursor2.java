/*
 * Wraps a reference to a Tree and reads the node at the tree's current position. The cursor has no
 * position of its own, so what it reports changes whenever tree.position changes. Every node
 * accessor indexes tree.nodes with tree.position, so the tree must be set and its position valid
 * before any of them is called. The nested value types pair names, ids and numbers with
 * field-by-field copy, equality and hashing built on Struct. Tables groups head and tail nodes
 * with four lookup dictionaries, and IntKeyComparer supplies integer key hashing and equality for
 * them.
 */
package com.aspose.email;

import com.aspose.email.internal.d.EqualityComparerBase;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class Cursor2 extends Struct
{
	/**
	 * Leaves tree null, so every accessor throws NullPointerException until another cursor's
	 * copyInto or CloneTo writes a tree into this one.
	 */
	public Cursor2()
	{
	}

	Cursor2(Tree tree)
	{
		this.tree = tree;
	}

	/**
	 * This reference is the cursor's only state, and copies share it, so they all read the same
	 * nodes and the same position.
	 */
	private Tree tree;

	final boolean isOpen()
	{
		return tree.nodes[tree.position].isOpen();
	}

	final short getTag()
	{
		return tree.nodes[tree.position].tag;
	}

	/**
	 * True when the current node's children report no items; it checks directly and does not build
	 * a ChildCursor to do so.
	 */
	final boolean hasNoChildren()
	{
		return !tree.nodes[tree.position].children.hasAny();
	}

	/**
	 * Each call builds a fresh Tree.ChildCursor from the tree reference; nothing is cached on this
	 * cursor.
	 */
	final Tree.ChildCursor getChildren()
	{
		return new Tree.ChildCursor(tree);
	}

	final boolean hasNoValue()
	{
		return !tree.nodes[tree.position].ranges.hasAny();
	}

	/**
	 * Like getChildren, this builds a new Tree.RangeCursor on every call.
	 */
	final Tree.RangeCursor getRanges()
	{
		return new Tree.RangeCursor(tree);
	}

	final byte getKind()
	{
		return tree.nodes[tree.position].kind;
	}

	/**
	 * A node with any nonzero flags is never last. Otherwise it is last when it sits in the final
	 * used slot (position + 1 equals count), or when the next node's flags are zero. Example: with
	 * count 5, position 3 and nodes[3].flags 0, a nodes[4].flags of 2 gives false and a
	 * nodes[4].flags of 0 gives true.
	 */
	final boolean isLast()
	{
		if (tree.nodes[tree.position].flags != 0)
		{
			return false;
		}

		// The next node is read only when position is not the final used slot, which keeps the
		// lookahead inside the used slots as long as position is below count.
		if (tree.count != tree.position + 1)
		{
			return tree.nodes[tree.position + 1].flags == 0;
		}

		return true;
	}

	final byte getFlags()
	{
		return tree.nodes[tree.position].flags;
	}

	/**
	 * Copies only the tree reference, so output then reads the same nodes and follows the same
	 * position; the tree object itself is not duplicated.
	 */
	public void copyInto(Cursor2 output)
	{
		output.tree = tree;
	}

	/**
	 * Returns a new cursor on the same tree; both clone and Clone route here.
	 */
	public Cursor2 copy()
	{
		Cursor2 result=new Cursor2();copyInto(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * Two cursors are equal when their tree references compare equal through
	 * ObjectHelper.areEqual; position needs no separate check because it lives in the tree.
	 */
	private boolean sameTree(Cursor2 other)
	{
		return ObjectHelper.areEqual(other.tree, tree);
	}

	/**
	 * The hash depends only on tree, to match equals: a null tree gives 31, otherwise the result
	 * is 31 plus the tree's hash code.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tree == null) ? 0 : tree.hashCode());
		return result;
	}

	/**
	 * With assertions enabled, a null argument stops at the assert; with them off, the
	 * referenceEquals check returns false for null. Any object that is not a Cursor2 is unequal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null,obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this,obj))
		{
			return true;
		}

		if (!(obj instanceof Cursor2))
		{
			return false;
		}

		return sameTree((Cursor2)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	/**
	 * target must be a Cursor2, otherwise the cast throws ClassCastException.
	 */
	@Override
	public void CloneTo(Object target)
	{
		copyInto((Cursor2)target);
	}

	/**
	 * Pairs a name with an index; its fields are set only by the constructor or by another
	 * instance's copyInto, and the no-argument form leaves name null and index 0.
	 */
	private static class NameIndex extends Struct
	{
		private String name;

		private int index;

		public NameIndex()
		{
		}

		public NameIndex(String name, int index)
		{
			this.name = name;
			this.index = index;
		}

		public final String getName()
		{
			return name;
		}

		public final int getIndex()
		{
			return index;
		}

		public void copyInto(NameIndex output)
		{
			output.name = this.name;
			output.index = this.index;
		}

		public NameIndex copy()
		{
			NameIndex result=new NameIndex();copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(NameIndex other)
		{
			return ObjectHelper.areEqual(other.name, name) && other.index==index;
		}

		/**
		 * Combines index first and then name; for index 2 and a null name the result is 31 * (31 +
		 * 2) = 1023. Equal pairs always hash alike because sameAs compares the same two fields.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + index;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null,obj))
			{
				return false;
			}

			if (ObjectHelper.referenceEquals(this,obj))
			{
				return true;
			}

			if (!(obj instanceof NameIndex))
			{
				return false;
			}

			return sameAs((NameIndex)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyInto((NameIndex)target);
		}
	}

	/**
	 * Holds an id with its text; equality and hashing both cover exactly these two fields, and a
	 * null text hashes as 0.
	 */
	private static class IdText extends Struct
	{
		private int id;

		private String text;

		public IdText()
		{
		}

		public IdText(int id, String text)
		{
			this.id = id;
			this.text = text;
		}

		public final int getId()
		{
			return id;
		}

		public final String getText()
		{
			return text;
		}

		public void copyInto(IdText output)
		{
			output.id = this.id;
			output.text = this.text;
		}

		public IdText copy()
		{
			IdText result=new IdText();copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(IdText other)
		{
			return other.id==id && ObjectHelper.areEqual(other.text, text);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + id;
			result = prime * result + ((text == null) ? 0 : text.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null,obj))
			{
				return false;
			}

			if (ObjectHelper.referenceEquals(this,obj))
			{
				return true;
			}

			if (!(obj instanceof IdText))
			{
				return false;
			}

			return sameAs((IdText)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyInto((IdText)target);
		}
	}

	/**
	 * Named start/end pair; all three fields take part in both equality and hashing, hashed in the
	 * order name, start, end.
	 */
	private static class Span extends Struct
	{
		private String name;

		private int start;

		private int end;

		public Span()
		{
		}

		public Span(String name, int start, int end)
		{
			this.name = name;
			this.start = start;
			this.end = end;
		}

		public final String getName()
		{
			return name;
		}

		public final int getStart()
		{
			return start;
		}

		public final int getEnd()
		{
			return end;
		}

		public void copyInto(Span output)
		{
			output.name = this.name;
			output.start = this.start;
			output.end = this.end;
		}

		public Span copy()
		{
			Span result=new Span();copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(Span other)
		{
			return ObjectHelper.areEqual(other.name, name) && other.start==start && other.end==end;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + start;
			result = prime * result + end;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null,obj))
			{
				return false;
			}

			if (ObjectHelper.referenceEquals(this,obj))
			{
				return true;
			}

			if (!(obj instanceof Span))
			{
				return false;
			}

			return sameAs((Span)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyInto((Span)target);
		}
	}

	/**
	 * Seven-field value; sameAs compares every field, using ObjectHelper.areEqual for the three
	 * strings and == for the four ints.
	 */
	private static class Record extends Struct
	{
		private int id;

		private String title;

		private int count;

		private int offset;

		private int length;

		private String path;

		private String source;

		public Record()
		{
		}

		public Record(int id, String title, int count, int offset, int length, String path, String source)
		{
			this.id = id;
			this.title = title;
			this.count = count;
			this.offset = offset;
			this.length = length;
			this.path = path;
			this.source = source;
		}

		public final int getId()
		{
			return id;
		}

		public final String getTitle()
		{
			return title;
		}

		public final int getCount()
		{
			return count;
		}

		public final int getOffset()
		{
			return offset;
		}

		public final int getLength()
		{
			return length;
		}

		public final String getPath()
		{
			return path;
		}

		public final String getSource()
		{
			return source;
		}

		public void copyInto(Record output)
		{
			output.id = this.id;
			output.title = this.title;
			output.count = this.count;
			output.offset = this.offset;
			output.length = this.length;
			output.path = this.path;
			output.source = this.source;
		}

		public Record copy()
		{
			Record result=new Record();copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(Record other)
		{
			return other.id==id && ObjectHelper.areEqual(other.title, title) && other.count==count && other.offset==offset && other.length==length && ObjectHelper.areEqual(other.path, path) && ObjectHelper.areEqual(other.source, source);
		}

		/**
		 * Mixes the same seven fields that sameAs checks, but in a different order (source, id,
		 * offset, title, path, length, count). Reordering these lines changes the hash values but
		 * not which records count as equal. Null strings contribute 0.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((source == null) ? 0 : source.hashCode());
			result = prime * result + id;
			result = prime * result + offset;
			result = prime * result + ((title == null) ? 0 : title.hashCode());
			result = prime * result + ((path == null) ? 0 : path.hashCode());
			result = prime * result + length;
			result = prime * result + count;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null,obj))
			{
				return false;
			}

			if (ObjectHelper.referenceEquals(this,obj))
			{
				return true;
			}

			if (!(obj instanceof Record))
			{
				return false;
			}

			return sameAs((Record)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyInto((Record)target);
		}
	}

	/**
	 * Groups a head node, a tail node and a counts array, all null until assigned, with four
	 * dictionaries created per instance. The two Integer-keyed dictionaries use
	 * Cursor2.intKeyComparer() and the two String-keyed ones use
	 * StringComparers.defaultComparer().
	 */
	static class Tables
	{
		TreeNode head;

		int[] counts;

		TreeNode tail;

		Dictionary<Integer, Leaf> idToNode = new Dictionary<Integer, Leaf>(Cursor2.intKeyComparer());

		Dictionary<Integer, TreeNode> idToLeaf = new Dictionary<Integer, TreeNode>(Cursor2.intKeyComparer());

		Dictionary<String, Leaf> nameToNode = new Dictionary<String, Leaf>(StringComparers.defaultComparer());

		Dictionary<String, TreeNode> nameToLeaf = new Dictionary<String, TreeNode>(StringComparers.defaultComparer());
	}

	/**
	 * Gives Dictionary an Integer comparer; equalsT and hashCodeT cast their Object arguments to
	 * Integer, so any other key type throws ClassCastException.
	 */
	private static class IntKeyComparer extends EqualityComparerBase
	{
		public boolean sameKey(Integer left, Integer right)
		{
			return ObjectHelper.areEqual(left, right);
		}

		/**
		 * The hash is the key's own value, so 42 hashes to 42; unboxing a null key throws
		 * NullPointerException.
		 */
		public int hashKey(Integer key)
		{
			return key;
		}

		@Override
		public boolean equalsT(Object left, Object right)
		{
			return sameKey((Integer)left, (Integer)right);
		}

		@Override
		public int hashCodeT(Object key)
		{
			return hashKey((Integer)key);
		}
	}

	/**
	 * Seven-field value shaped like Record, holding number, title, count, label, order, depth and
	 * note; sameAs checks all seven.
	 */
	private static class Detail extends Struct
	{
		private int number;

		private String title;

		private int count;

		private String label;

		private int order;

		private int depth;

		private String note;

		public Detail()
		{
		}

		public Detail(int number, String title, int count, String label, int order, int depth, String note)
		{
			this.number = number;
			this.title = title;
			this.count = count;
			this.label = label;
			this.order = order;
			this.depth = depth;
			this.note = note;
		}

		public final int getNumber()
		{
			return number;
		}

		public final String getTitle()
		{
			return title;
		}

		public final int getCount()
		{
			return count;
		}

		public final String getLabel()
		{
			return label;
		}

		public final int getOrder()
		{
			return order;
		}

		public final int getDepth()
		{
			return depth;
		}

		public final String getNote()
		{
			return note;
		}

		public void copyInto(Detail output)
		{
			output.number = this.number;
			output.title = this.title;
			output.count = this.count;
			output.label = this.label;
			output.order = this.order;
			output.depth = this.depth;
			output.note = this.note;
		}

		public Detail copy()
		{
			Detail result=new Detail();copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(Detail other)
		{
			return other.number==number && ObjectHelper.areEqual(other.title, title) && other.count==count && ObjectHelper.areEqual(other.label, label) && other.order==order && other.depth==depth && ObjectHelper.areEqual(other.note, note);
		}

		/**
		 * Hashes in the order number, label, note, count, order, title, depth, which differs from
		 * the declaration order but covers the same fields that sameAs checks.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + number;
			result = prime * result + ((label == null) ? 0 : label.hashCode());
			result = prime * result + ((note == null) ? 0 : note.hashCode());
			result = prime * result + count;
			result = prime * result + order;
			result = prime * result + ((title == null) ? 0 : title.hashCode());
			result = prime * result + depth;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null,obj))
			{
				return false;
			}

			if (ObjectHelper.referenceEquals(this,obj))
			{
				return true;
			}

			if (!(obj instanceof Detail))
			{
				return false;
			}

			return sameAs((Detail)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyInto((Detail)target);
		}
	}
}
