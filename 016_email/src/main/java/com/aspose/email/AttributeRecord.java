package com.aspose.email;

/// <summary>
/// Holds the value, offset, size, level and flags of an item
/// </summary>
class AttributeRecord
{
    private long offset;
    private int size;
	private byte level;
	private byte flags;
    
    public ItemReference getValue()
	{
		return value;
	}
	public void setValue(ItemReference value)
	{
		this.value = value;
	}
	/// <summary>
    /// Attribute value
    /// </summary>
    private ItemReference value;

    /// <summary>
    /// Offset of the item.
    /// </summary>
    public long getOffset()
	{
		return offset;
	}
	public void setOffset(long offset)
	{
		this.offset = offset;
	}
    /// <summary>
    /// Attribute value size
    /// </summary>
    public int getSize()
	{
		return size;
	}
	public void setSize(int size)
	{
		this.size = size;
	}
	/// <summary>
	/// Nesting level.
	/// </summary>
	public void setLevel(int level)
	{
		// Only the low 8 bits are kept.
		this.level = (byte)level;
	}
	/// <summary>
	/// Flags
	/// </summary>
	public int getFlags()
	{
		// Flags read back unsigned: setFlags(0x1FF) and setFlags(-1) both give 255.
		return this.flags & 0xFF;
	}
	public void setFlags(int flags)
	{
		this.flags = (byte)flags;
	}
}
