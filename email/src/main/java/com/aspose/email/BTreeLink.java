package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BTreeLink implements SeekableRegion
{
    public BTreeLink(byte[] buff, int ibt)
    {
        if (ibt == 0)
        {
            key = BitConverter.toUInt64(buff, 0);
            setChild(new BlockRef(BitConverter.toUInt64(buff, 8), BitConverter.toInt64(buff, 16), ibt));
        }
        else
        {
            key = BitConverter.toUInt32(buff, 0) & 0xffffffffL;
            setChild(new BlockRef(BitConverter.toUInt32(buff, 4), BitConverter.toUInt32(buff, 8) & 0xffffffffL, ibt));
        }
    }
    
    /**
     Initializes a new link with the given key and child reference.
     @param key The key.
     @param childref The childref.
    */
    public BTreeLink(long key, BlockRef childref)
    {
        this.key = key;
        setChild(childref);
    }
    
    /**
     Gets or sets the child block ref.
    */
    private BlockRef childBlockRef;
    public final BlockRef getChild()
    {
        return childBlockRef;
    }
    public final void setChild(BlockRef value)
    {
        childBlockRef = value;
    }
    
    /**
     Gets the key.
    */
    private long key;
    public final long getKey()
    {
        return key;
    }
    
    @Override
    public final int getSize()
    {
        return 0;
    }
    
    @Override
    public final long getPosition()
    {
        return key;
    }
    
    @Override
    public final void seek(long value)
    {
        key = value;
    }
    
    /**
     Copies the link.
     @return A new link with the same key and child reference.
    */
    @Override
    public final SeekableRegion slice()
    {
        return new BTreeLink(key, childBlockRef);
    }
}
