package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * A light reference to a node of a {@link RecordBuffer}: the buffer and the index of the node's header entry.
 * Index 0 is the null node, index 1 the root.
 * <p>
 * The tree lives in the header entries: {@code firstChild} holds the index of the node's parent,
 * {@code lastChild} the index of its last child, and {@code nextFree} the next sibling; the siblings form a ring,
 * so the next of the last child is the first child. Properties 1 to 16 are flag pairs in {@code fontRefs}, the
 * others stand in the sorted {@code properties} list, and {@code styleRefs} marks which ids that list holds.
 */
class ContainerReader extends Struct<ContainerReader>
{
	RecordBuffer buffer;
	private int index;

	static final ContainerReader nil = new ContainerReader();

	public ContainerReader()
	{
	}

	ContainerReader(RecordBuffer buffer, int index)
	{
		this.buffer = buffer;
		this.index = index;
	}

	private RecordBuffer.HeaderEntry entry()
	{
		return buffer.headers[index];
	}

	final int getIndex()
	{
		return index;
	}

	final boolean isNull()
	{
		return index == 0;
	}

	final boolean isEmpty()
	{
		return isNull();
	}

	final byte getType()
	{
		return entry().kind;
	}

	final byte getNodeType()
	{
		return getType();
	}

	/**
	 * The node is in document order (it is not moved out of the text flow).
	 */
	final boolean isContent()
	{
		return (entry().flags & 8) == 0;
	}

	/**
	 * The node is no block: flag 4 (which the root carries) is clear.
	 */
	final boolean isInline()
	{
		return (entry().flags & 4) == 0;
	}

	/**
	 * A text node (kind 9): it has no children but covers a range of the text.
	 */
	final boolean isText()
	{
		return entry().kind == 9;
	}

	final boolean isContainer()
	{
		return isText();
	}

	final long getBeginOffset()
	{
		return entry().beginOffset;
	}

	final long getEndOffset()
	{
		return entry().endOffset;
	}

	final ContainerReader getParent()
	{
		return entry().firstChild != 0 ? new ContainerReader(buffer, entry().firstChild) : nil;
	}

	final ContainerReader getLastChild()
	{
		return entry().lastChild != 0 ? new ContainerReader(buffer, entry().lastChild) : nil;
	}

	final ContainerReader getFirstChild()
	{
		return entry().lastChild != 0 ? new ContainerReader(buffer, buffer.headers[entry().lastChild].nextFree) : nil;
	}

	final ContainerReader firstChild()
	{
		return getFirstChild();
	}

	final ContainerReader getNextSibling()
	{
		int parent = entry().firstChild;
		if (parent != 0 && index != buffer.headers[parent].lastChild)
		{
			return new ContainerReader(buffer, entry().nextFree);
		}
		return nil;
	}

	final ContainerReader nextSibling()
	{
		return getNextSibling();
	}

	final ContainerReader getPreviousSibling()
	{
		ContainerReader node = getParent().getFirstChild();
		if (testStart(this, node))
		{
			return nil;
		}
		// walk the siblings up to the one just before this node
		while (testEnd(node.getNextSibling(), this))
		{
			node.getNextSibling().copyTo(node);
		}
		return node;
	}

	/**
	 * The properties set on this node itself (ids above 16), or null.
	 */
	final FontAttr[] getOwnProperties()
	{
		return entry().properties;
	}

	/**
	 * All properties set on this node: the flag properties, then the listed ones.
	 */
	final PropertyIterable getProperties()
	{
		return new PropertyIterable(this.copy());
	}

	final UnitValue getProperty(int id)
	{
		if (PackedBitFlags.isValidIndex(id))
		{
			return entry().fontRefs.getFlag(id);
		}
		if (!entry().styleRefs.isSet(id) || entry().properties == null)
		{
			return UnitValue.EMPTY;
		}
		for (FontAttr attr : entry().properties)
		{
			if ((attr.getId() & 0xffff) == (id & 0xffff))
			{
				return attr.getValue();
			}
			if ((attr.getId() & 0xffff) > (id & 0xffff))
			{
				break;
			}
		}
		return UnitValue.EMPTY;
	}

	/**
	 * True when both refer to the same node.
	 */
	static boolean testStart(ContainerReader left, ContainerReader right)
	{
		return left.buffer == right.buffer && left.index == right.index;
	}

	/**
	 * True when the two refer to different nodes.
	 */
	static boolean testEnd(ContainerReader left, ContainerReader right)
	{
		return left.buffer != right.buffer || left.index != right.index;
	}

	public void copyTo(ContainerReader target)
	{
		target.buffer = buffer;
		target.index = index;
	}

	public ContainerReader copy()
	{
		ContainerReader result = new ContainerReader();
		copyTo(result);
		return result;
	}

	@Override
	public int hashCode()
	{
		return index;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof ContainerReader && testStart(this, (ContainerReader) obj);
	}

	@Override
	public ContainerReader Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(ContainerReader target)
	{
		copyTo(target);
	}
}
