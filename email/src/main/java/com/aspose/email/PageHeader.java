/*
 * Holds the 8-byte descriptor of a paged tree: a 0xB5 marker byte, then key width, value width and
 * depth at one byte each, and the root page id as an unsigned 32-bit number in bytes 4 to 7.
 * PageTree reads it at construction and changes the root id and depth as pages are committed.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.ms.System.ByteConverter;

class PageHeader 
{
    private byte keySize;
    private byte valueSize;
    private byte depth;
    private long pageId;

    public PageHeader(long pageId, byte depth, byte valueSize, byte keySize)
    {
        this.pageId = pageId;
        this.depth = depth;
        this.valueSize = valueSize;
        this.keySize = keySize;
    }

    public PageHeader(byte[] headerData)
    {
        // Reads bytes 1 to 7 in the layout toBytes writes; the marker byte is not checked.
        this(ByteConverter.toUInt32(headerData, 4), headerData[3], headerData[2], headerData[1]);                           
    } 
    public NodeKey getPageId()
    {                                           
        return new NodeKey(pageId);                                    
    }
    public byte getDepth()
    {
        return depth;                                        
    }
    public byte getValueSize()
    {                                    
        return valueSize;
    }
    public byte getKeySize()
    {
        return keySize;                                         
    }
    public void setPageId(NodeKey value)
    {
        pageId = value.getValue();
    }
    public void incrementDepth() 
    {     

        depth++;
    }   
    public byte[] toBytes()
    {
        byte[] headerData = new byte[8];
        headerData[0] = (byte)0xB5;
        headerData[1] = keySize;
        headerData[2] = valueSize;
        headerData[3] = depth;
        ArrayHelper.copy(ByteConverter.getUnsignedBytes(pageId), 0, headerData, 4, 4);

        return headerData;
    }
}
