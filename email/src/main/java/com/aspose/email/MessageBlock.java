package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 Message block internal class.
*/
class MessageBlock
{
    private final IGenericList items = new List();
    private final byte kind;
    private final BlockHeader state;
    private final int mode;
    private BlockRecord header;

    /** 
     Initializes a new instance of the message block class.
     
     @param key The block key.
     @param state The block kind.
     @param mode The size type format.
    */
    public MessageBlock(int key, byte state, int mode)
    {
        this.mode = mode;
        kind = state;
        this.state = new BlockHeader();
        getState().setKind(key);
    }

    /** 
     Gets message state.
    */
    public final BlockHeader getState()
    {
        return state;
    }

    /** 
     Gets block kind.
    */
    public final byte getKind()
    {
        return kind;
    }

    /** 
     Gets block header size.
    */
    public final byte getHeaderSize()
    {
        return (byte)(mode == 0 ? (state.getKind() != 0x80 && kind == 0 ? 32 : 24) : (state.getKind() != 0x80 && kind == 0 ? 16 : 12));
    }

    /** 
     Gets block footer size.
    */
    public final byte getFooterSize()
    {
        return (byte)(mode == 0 ? (state.getKind() != 0x80 && kind == 0 ? 15 : 20) : (state.getKind() != 0x80 && kind == 0 ? 31 : 41));
    }

    /** 
     Gets block items count.
    */
    public final byte getItemCount()
    {
        return (byte)getItems().size();
    }

    /** 
     Gets block items.
    */
    public final IGenericList getItems()
    {
        return items;
    }

    /** 
     Gets block header.
    */
    public final BlockRecord getHeader()
    {
        return header;
    }

    public final void setHeader(BlockRecord value)
    {
        header = value;
    }
}
