package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;

/// This class represents a payload that holds a data block.
///

class PayloadBlock extends AbstractPayload
{

    /// 
    /// Information that belongs to the data block.
    /// 
    private ByteEncoding keyInfo;


    /// 
    /// Data block.
    /// 
    private byte[] data;


    /// 
    /// Class constructor.
    /// 
    /// <param name="block">Data block.</param>
    /// <param name="keyInfo">Information that belongs to the data block.</param>
    public PayloadBlock(byte[] block, ByteEncoding keyInfo)
    {
        // The array is kept by reference, not copied, so later changes by the caller show through
        // getData.
        this.data = block;
        this.keyInfo = keyInfo;
    }

    /// This property returns the data block
    /// 

    public byte[] getData()
    {
        // Returns the same array instance that was passed to the constructor.
        return this.data;
    }


}
