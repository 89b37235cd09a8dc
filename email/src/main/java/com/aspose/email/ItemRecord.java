/*
 * Holds an item list and an ItemHeader for one record, and works out its header length and type
 * code from the mode and two flag values. Mode 0 picks the first pair of numbers and any other
 * mode picks the second. Within each pair, the first number is used only when the header flags
 * differ from 0x80 and the record's own flags are 0.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class ItemRecord 
{	
	private final IGenericList items = new List();
	private final byte flags;
	private final ItemHeader state;
	private final int mode;
	private BlockRef entry;

    /**
     * The int argument goes into the ItemHeader state, while the byte argument becomes this
     * record's own flags.
     */
    public ItemRecord(int flags, byte rFlags, int mode) 
    {
		this.mode = mode;
		this.flags = rFlags;
		this.state = new ItemHeader();
		this.getState().setFlags(flags);	
	}
	
	public ItemHeader getState() {
		return this.state;
	}
	
	public byte getFlags() {
		return this.flags;
	}	
	
	/**
	 * Example: mode 0 with header flags 0x80 gives 24; mode 1 with header flags 0 and record flags
	 * 0 gives 16.
	 */
	public byte getHeaderLength() {
		return (byte)(mode == 0 ?
			this.getState().getFlags() != 0x80 && this.flags == 0 ? 32 : 24 :
			this.getState().getFlags() != 0x80 && this.flags == 0 ? 16 : 12);
	}
	
	/**
	 * Uses the same two conditions as getHeaderLength, so a given record gets its type code and
	 * its header length from the same branch.
	 */
	public byte getTypeCode() {
		return (byte)(mode == 0 ?
			this.getState().getFlags() != 0x80 && this.flags == 0 ? 0x0F : 0x14 :
			this.getState().getFlags() != 0x80 && this.flags == 0 ? 0x1F : 0x29);
	}
	
	public byte getItemCount() {
		return (byte)getItems().size();
	}
	
	public IGenericList getItems() {
		return this.items;
	}
	
	public BlockRef getEntry() {
		return this.entry;
	}
	
	public void setEntry(BlockRef value) {
		this.entry = value;
	}
	
}
