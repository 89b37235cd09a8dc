package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class BTreePage
{
    /**
        Initializes a new B-tree page.
        @param btreentries Value stored in the page header.
        @param ibtype The inner type of entries in the BTreePage
        @param cLevel Selects the entry size layout of the page
    */
    public BTreePage(int btreentries, byte ibtype, int cLevel)
    {
        this.mode = cLevel;
        this.flag = ibtype;
        header = new PropertyValue();
        getHeader().setFlags(btreentries);
    }
    
    private final PropertyValue header;
    public final PropertyValue getHeader()
    {
        return header;
    }
    
    private final byte flag;
    public final byte getFlag()
    {
        return flag;
    }
    
    public final byte getPageSize()
    {
        return (byte)(mode == 0 ? (header.getFlags() != 0x80 && flag == 0 ? 32 : 24) : (header.getFlags() != 0x80 && flag == 0 ? 16 : 12));
    }
    
    public final byte getMaxDataSize()
    {
        return (byte)(mode == 0 ? (header.getFlags() != 0x80 && flag == 0 ? 15 : 20) : (header.getFlags() != 0x80 && flag == 0 ? 31 : 41));
    }
    
    public final byte getEntryCount()
    {
        return (byte) getEntries().size();
    }
    
    /**
     Gets the entries.
    */
    private final IGenericList<BTreeEntry> entries = new List<BTreeEntry>();
	public final IGenericList<BTreeEntry> getEntries() {
        return entries;
    }
    
    /**
     Gets or sets the trailer.
    */
    private BlockRef trailer;
    public final BlockRef getTrailer()
    {
        return trailer;
    }
    public final void setTrailer(BlockRef value)
    {
        trailer = value;
    }
    
    /**
     Selects the entry size layout of the page.
    */
    private final int mode;
}
