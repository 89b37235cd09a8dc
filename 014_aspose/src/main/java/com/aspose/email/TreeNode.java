/*
 * Mutable holder for one tree entry: its level, left and right child locations, neighbour ids, and
 * numeric index, offset, size and length. Each of these is read and written through plain
 * accessors that do no checks.
 */
package com.aspose.email;

class TreeNode
{
    private BlockLocation leftChild;
    private BlockLocation rightChild;
    /**
     * Both neighbour ids start at -1 and change only through setPrevId and setNextId, since this
     * class has no getter for them.
     */
    private long prevId = -1;
    private long nextId = -1;
    private int level;
    private long index;
    private long offset;
    private long size;
    private long length;

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int value)
    {
        level = value;
    }

    public final void setPrevId(long value)
    {
        prevId = value;
    }

    public final BlockLocation getRightChild()
    {
        return rightChild;
    }

    public final void setRightChild(BlockLocation value)
    {
        rightChild = value;
    }

    public final BlockLocation getLeftChild()
    {
        return leftChild;
    }

    public final void setLeftChild(BlockLocation value)
    {
        leftChild = value;
    }

    public final long getLength()
    {
        return length;
    }

    public final void setLength(long value)
    {
        length = value;
    }

    public final long getIndex()
    {
        return index;
    }

    public final void setIndex(long value)
    {
        index = value;
    }

    public final void setNextId(long value)
    {
        nextId = value;
    }

    public final long getSize()
    {
        return size;
    }

    public final void setSize(long value)
    {
        size = value;
    }

    public final long getOffset()
    {
        return offset;
    }

    public final void setOffset(long value)
    {
        offset = value;
    }
}
