/*
 * Index entry pairing a key offset with a handle to a stored block. The offset also serves as its
 * sequence value, and its index is always 0. It is read from a 24-byte record in the 64-bit layout
 * or from a 12-byte record in the 32-bit layout.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * IndexNode（索引节点）类
 */
class IndexNode implements SequenceNumber
{
    private long offset;

    private BlockHandle blockRef;

    /**
     * 构造 IndexNode 类对象
     * @param data 字节数组
     * @param dataType 数据类型（0 为 64 位布局，否则为 32 位布局）
     */
    public IndexNode(final byte[] data, final int dataType)
    {
        if (dataType == 0)
        {
            // 64-bit record: key at 0, block value at 8 and size at 16, eight bytes each.
            this.offset = BitConverter.toUInt64(data, 0);
            this.blockRef = new BlockHandle(BitConverter.toUInt64(data, 8), BitConverter.toInt64(data, 16), dataType);
        } else
        {
            // 32-bit record: key, block value and size take four bytes each, at 0, 4 and 8; the
            // masks keep the key and size unsigned when widened to long.
            this.offset = BitConverter.toUInt32(data, 0) & 0xffffffffL;
            this.blockRef = new BlockHandle(BitConverter.toUInt32(data, 4), BitConverter.toUInt32(data, 8) & 0xffffffffL, dataType);
        }
    }

    /**
     * 构造 IndexNode 类对象
     * @param offset 偏移
     * @param blockRef 块引用对象
     */
    public IndexNode(final long offset, final BlockHandle blockRef)
    {
        this.offset = offset;
        this.blockRef = blockRef;
    }

    /**
     * 获取块引用对象
     * @return 返回 BlockHandle
     */
    public final BlockHandle getBlockRef()
    {
        return this.blockRef;
    }

    /**
     * 设置块引用对象
     * @param value 要设置的块引用对象
     */
    public final void setBlockRef(final BlockHandle value)
    {
        this.blockRef = value;
    }

    /**
     * 获取偏移
     * @return 返回偏移值
     */
    public final long getOffset()
    {
        return this.offset;
    }

    @Override
    public final int getIndex()
    {
        return 0;
    }

    @Override
    public final long getValue()
    {
        return this.offset;
    }

    @Override
    public final void setValue(final long value)
    {
        this.offset = value;
    }

    @Override
    public final SequenceNumber copy()
    {
        // The copy holds the same BlockHandle object, so a block set on that handle shows through
        // both entries.
        return new IndexNode(this.offset, this.blockRef);
    }
}
