package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;

class PackedKey
{
	private final short type;
	private final long id;

	private final long key; // Packed key

	/**
     * Creates new type and id tuple from combined key.
    * @param key Tuple in packed format.
	 */
	public PackedKey(long key)
	{
		this.key = key;
		this.id = ((key & 0xFFFFFFFFL) >> 5) & 0xFFFFFFFFL;
		this.type = (short)((this.key & 0xFFFFFFFFL) & 0x1F);

	}

	/**
     * Creates combined key from type and id tuple.
	 */
	public PackedKey(short type, long id)
	{
		this.type = type;
		this.id = id;
		this.key = (((this.id << 5) & 0xFFFFFFFFL) | (byte) this.type);
	}

    /**
    * References the packed key.
     */
    public long getKey() { return key; }    

    /**
    * References type part of tuple.
     */
    public short getType() { return type; }

    /**
    * References id part of tuple.
     */
    public long getId() { return id; }

    /**
    * Check for key equals
    * Uses {@link PackedKey#key} field to compare
    
    * @param key Another key
    
    * @return True if keys are equal
     */
    protected boolean isSameKey(PackedKey key) {
        
        if (this.key == key.key)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
    * Check for key equals
    
    * @param key Another key
    
    * @return True if keys are equal
     */
    @Override
    public boolean equals(Object key)
    {
        if (ObjectHelper.referenceEquals(null, key))
            return false;

        if (ObjectHelper.referenceEquals(this, key))
            return true;

        if (ObjectHelper.getType(key) != ObjectHelper.getType(this))
            return false;

        return this.isSameKey ((PackedKey) key);
    }

    /**
    * Return hash value
    
    * @return Hash code
     */
    @Override
    public int hashCode()
    {
        return (int)key;
    }
}
