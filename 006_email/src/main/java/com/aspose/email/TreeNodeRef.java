/*
 * Lightweight handle to one node of a NodeTextStore, made of the store and an array index, where
 * index 0 means nil; every read and write goes through tree.nodes[index]. A node's children form a
 * circular singly linked ring through each entry's index field. The parent's size field holds the
 * last child, and each child's count field holds its parent. linkChild, insertSiblingAt,
 * replaceSelf and unlink maintain the ring. getProperty and setProperty keep fixed-slot values in
 * info and other values in an attributes array ordered by the low 16 bits of their ids.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

/// <summary>
/// Light-weight representation of tree nodes.
/// </summary>
class TreeNodeRef extends Struct
{
	NodeTextStore tree;
	private int index;

	final int getIndex()
	{
		return this.index;
	}

	final boolean isNil()
	{
		return this.index == 0;
	}

	/**
	 * Bit 8 of level is the flag that mark() sets; bit 2 is tested by isPinned.
	 */
	final boolean isUnmarked()
	{
		return (tree.nodes[this.index].level & 8) == 0;
	}

	final boolean isPinned()
	{
		return (tree.nodes[this.index].level & 2) != 0;
	}

	final byte getKind()
	{
		return tree.nodes[this.index].type;
	}

	final byte getTag()
	{
		return tree.nodes[this.index].type;
	}

	final boolean isSentinelKind()
	{
		return tree.nodes[this.index].type == 30;
	}

	/**
	 * A count of 0 means no parent, so the shared nil is returned.
	 */
	final TreeNodeRef getParent()
	{
		if (tree.nodes[this.index].count != 0)
		{
			return new TreeNodeRef(this.tree, tree.nodes[this.index].count);
		}

		return nil;
	}

	/**
	 * Returns the ring successor of the child held in size; since size holds the last child and
	 * the ring wraps, that is this node's first child, or nil when it has none.
	 */
	final TreeNodeRef getPrevious()
	{
		if (tree.nodes[this.index].size != 0)
		{
			return new TreeNodeRef(this.tree, tree.nodes[tree.nodes[this.index].size].index);
		}

		return nil;
	}

	/**
	 * Returns the child held in size, the end of the ring where linkChild appends, or nil when
	 * there are no children.
	 */
	final TreeNodeRef getFirstChild()
	{
		if (tree.nodes[this.index].size != 0)
		{
			return new TreeNodeRef(this.tree, tree.nodes[this.index].size);
		}

		return nil;
	}

	/**
	 * The parent's last child returns nil instead of wrapping to the first; a node without a
	 * parent also returns nil.
	 */
	final TreeNodeRef getNext()
	{
		if (tree.nodes[this.index].count != 0 && this.index != tree.nodes[tree.nodes[this.index].count].size)
		{
			return new TreeNodeRef(this.tree, tree.nodes[this.index].index);
		}

		return nil;
	}

	/**
	 * Finds the preceding sibling by starting at the parent's first child and walking forward; the
	 * first child itself gets nil. copy() keeps the loop's copyInto from overwriting the object
	 * getPrevious returned, which can be the shared nil.
	 */
	final TreeNodeRef getStart()
	{
		TreeNodeRef node = getParent().getPrevious().copy();

		if (isSameNode(this, node))
		{
			return nil;
		}

		// walk the siblings until the one just before this node is reached
		while (isDifferentNode(node.getNext(), this))
		{
			node.getNext().copyInto(node);
		}

		return node;
	}

	final long getStartValue()
	{
		return tree.nodes[this.index].start;
	}

	final long getEndValue()
	{
		return tree.nodes[this.index].end;
	}

	final void setEndValue(long value)
	{
		tree.nodes[this.index].end = value;
	}

	final TwoBitFlags getAttributes()
	{
		return tree.nodes[this.index].info;
	}

	final AttributeSpec[] getPropertyEntries()
	{
		return tree.nodes[this.index].attributes;
	}

	/**
	 * Wrappers get a copy so later copyInto reuse of this handle does not move them.
	 */
	final NodeAdapter toAdapter()
	{
		return new NodeAdapter(this.copy());
	}

	final ChainedFieldEnumerator toReader()
	{
		return new ChainedFieldEnumerator(this.copy());
	}

	/**
	 * Fixed-slot descriptors live in info; any other descriptor counts as present only if extra
	 * lists it, and then it is found by scanning attributes.
	 */
	final PackedMeasure getProperty(int descriptor)
	{
		if (TwoBitFlags.isValidIndex(descriptor))
		{
			return tree.nodes[this.index].info.getState(descriptor);
		}

		// is property indexed?
		if (!tree.nodes[this.index].extra.contains(descriptor))
		{
			return PackedMeasure.ZERO;
		}

		// ALGORITHM: linear scan of attribute list
		for (AttributeSpec current : tree.nodes[this.index].attributes)
		{
			if ((current.getId() & 0xffff) == (descriptor & 0xffff))
			{
				return current.getValue();
			}

			if ((current.getId() & 0xffff) > (descriptor & 0xffff))
			{
				break;
			}
		}

		return PackedMeasure.ZERO;
	}

	final void setProperty(int descriptor, PackedMeasure value)
	{
		if (TwoBitFlags.isValidIndex(descriptor))
		{
			tree.nodes[this.index].info.setState(descriptor, value.copy());
			return;
		}

		// search assuming attributes are sorted by index
		int insertionPoint = 0;

		// insertionPoint ends at the first entry whose low 16 bits exceed the descriptor's, or at
		// the array length.
		if (tree.nodes[this.index].attributes != null)
		{
			for (; insertionPoint < tree.nodes[this.index].attributes.length; ++insertionPoint)
			{
				// A matching entry is overwritten in place and extra is left unchanged.
				if ((tree.nodes[this.index].attributes[insertionPoint].copy().getId() & 0xffff) == (descriptor & 0xffff))
				{
					tree.nodes[this.index].attributes[insertionPoint].set(descriptor, value.copy());
					return;
				}

				if ((tree.nodes[this.index].attributes[insertionPoint].copy().getId() & 0xffff) > (descriptor & 0xffff))
				{
					break;
				}
			}
		}

		// first attribute of the node
		if (tree.nodes[this.index].attributes == null)
		{
			tree.nodes[this.index].attributes = (AttributeSpec[]) Array.unboxing(Array.createInstance(TypeCast.toType(AttributeSpec.class), 1));
			tree.nodes[this.index].attributes[0].set(descriptor, value.copy());
			tree.nodes[this.index].extra.add(descriptor);
			return;
		}

		// Grows the array by one; for example, with ids 2, 5, 9 and a new 7, insertionPoint is 2:
		// ids 2 and 5 are copied, 9 moves to slot 3, and 7 fills slot 2.
		AttributeSpec[] absprops = (AttributeSpec[]) Array.unboxing(Array.createInstance(TypeCast.toType(AttributeSpec.class),
				Array.boxing(tree.nodes[this.index].attributes).getLength() + 1));

		// preceding elements
		if (insertionPoint != 0)
		{
			Array.copy(Array.boxing(tree.nodes[this.index].attributes), 0, Array.boxing(absprops), 0, insertionPoint);
		}

		// form hole
		if (insertionPoint != tree.nodes[this.index].attributes.length)
		{
			Array.copy(Array.boxing(tree.nodes[this.index].attributes), insertionPoint, Array.boxing(absprops), insertionPoint + 1, Array.boxing(tree.nodes[this.index].attributes).getLength() - insertionPoint);
		}

		// insert
		absprops[insertionPoint].set(descriptor, value.copy());

		tree.nodes[this.index].attributes = absprops;
		// extra records the descriptor so getProperty searches for it.
		tree.nodes[this.index].extra.add(descriptor);
	}

	/**
	 * Appends node as the last child; for example, with only child A (A linked to itself), adding
	 * B links B to A and A to B, and sets size to B.
	 */
	static void linkChild(NodeTextStore tree, int parent, int node)
	{
		insertSiblingAt(tree, parent, node);

		tree.nodes[parent].size = node;
	}

	/**
	 * Links node after the parent's current last child, so node's link points at the first child;
	 * a parent with no children gets a one-node ring. The parent's size is not changed here.
	 */
	static void insertSiblingAt(NodeTextStore tree, int parent, int node)
	{
		if (tree.nodes[parent].size != 0)
		{
			int sibling = tree.nodes[parent].size;

			tree.nodes[node].index = tree.nodes[sibling].index;

			tree.nodes[sibling].index = node;
			tree.nodes[node].count = parent;
		}
		else
		{
			tree.nodes[node].index = node;
			tree.nodes[node].count = parent;
		}
	}

	final void appendChild(TreeNodeRef node)
	{
		linkChild(tree, this.index, node.getIndex());
	}

	/**
	 * this acts as the parent of node.
	 */
	final void insertSibling(TreeNodeRef node)
	{
		insertSiblingAt(tree, this.index, node.getIndex());
	}

	/**
	 * Places node directly after this node among the same parent's children, taking over the
	 * last-child position if this node held it; this node stays in the list.
	 */
	final void replaceSelf(TreeNodeRef node)
	{
		// The local index holds the parent's position, not this node's.
		int index = tree.nodes[this.index].count;

		// bind to the parent ...
		tree.nodes[node.index].count = tree.nodes[this.index].count;

		// ... and to its peers
		tree.nodes[node.index].index = tree.nodes[this.index].index;

		/* make the node the next sibling of this one */
		tree.nodes[this.index].index = node.index;

		if (this.index == tree.nodes[index].size)
		{
			// the node becomes the parent's last child
			tree.nodes[index].size = node.index;
		}
	}

	/**
	 * Detaches the node from its parent's list of children.
	 */
	final void unlink()
	{
		/* establish basic relationships */
		int parent = tree.nodes[this.index].count;
		int sibling = tree.nodes[this.index].index;

		// A node linked to itself is its parent's only child.
		if (this.index == sibling)
		{
			/* ALGORITHM: we are the only node of this parent */
			tree.nodes[parent].size = 0;
		}
		else
		{
			/* ALGORITHM: start at the parent's last child */
			int pref = tree.nodes[parent].size;

			/* ALGORITHM: look for preceding sibling, so that we can disestablish link */
			while (tree.nodes[pref].index != this.index)
			{
				pref = tree.nodes[pref].index;
			}

			// Reached once pref links to this node; for example, in ring A, B, C with last child
			// C, unlinking C walks C, A, B, relinks B to A, and makes B the last child.
			tree.nodes[pref].index = tree.nodes[this.index].index;

			if (tree.nodes[parent].size == this.index)
			{
				/* ALGORITHM: the preceding sibling becomes the last child */
				tree.nodes[parent].size = pref;
			}
		}

		/* ACTION: clear the parent */
		tree.nodes[this.index].count = 0;
	}

	final void mark()
	{
		tree.nodes[this.index].level |= 8;
	}

	public TreeNodeRef()
	{
	}

	TreeNodeRef(NodeTextStore tree, int index)
	{
		this.tree = tree;
		this.index = index;
	}

	/**
	 * Compares store identity and index; hashCode uses only the index.
	 */
	public static boolean isSameNode(TreeNodeRef node1, TreeNodeRef node2)
	{
		return node1.tree == node2.tree && node1.index == node2.index;
	}

	public static boolean isDifferentNode(TreeNodeRef node1, TreeNodeRef node2)
	{
		return node1.tree != node2.tree || node1.index != node2.index;
	}

	@Override
	public int hashCode()
	{
		return this.index;
	}

	public void copyInto(TreeNodeRef target)
	{
		target.tree = this.tree;
		target.index = this.index;
	}

	public TreeNodeRef copy()
	{
		TreeNodeRef node = new TreeNodeRef();
		copyInto(node);
		return node;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		copyInto((TreeNodeRef) o);
	}

	/**
	 * Shared handle with no store and index 0, returned wherever no node exists; getStart copies
	 * before mutating so this object keeps those values.
	 */
	static TreeNodeRef nil = new TreeNodeRef();

	static {
		nil = new TreeNodeRef();
	}
}
