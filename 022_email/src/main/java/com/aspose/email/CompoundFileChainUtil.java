package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFileChainUtil
{
    static RecordIndex readChain(Stream stream, StorageHeader header)
    {
        MemoryStream ms = new MemoryStream();
        byte[] bytes = new byte[header.getBlockTable().getBlockSize()];
        stream.setPosition(76L);
        int count = MathHelper.min(header.fatSectorCount, 109) * 4;
        stream.read(bytes, 0, count);
        ms.write(bytes, 0, count);
        long currentSector = header.firstDifatSector;
        
        for (int i = 0; i < header.difatSectorCount; i++)
        {
            stream.setPosition(header.getBlockTable().blockOffset(currentSector, true));
            stream.read(bytes, 0, header.getBlockTable().getBlockSize());
            int offset = header.getBlockTable().getLastEntryIndex() * 4;
            ms.write(bytes, 0, offset);
            currentSector = (bytes[offset] & 0xFF | (bytes[offset + 1] & 0xFF) << 8 | (bytes[offset + 2] & 0xFF) << 16 | (bytes[offset + 3] & 0xFF) << 24);
            currentSector &= 0xFFFFFFFFL;
            if (currentSector == 4294967294L)
                break;
        }
        
        return new RecordIndex(ms);
    }
    
    static void writeChain(Stream stream, long startBlockIndex, int blockCount, StorageHeader header)
    {
        long blockIndex = startBlockIndex;
        BinaryWriter writer = new BinaryWriter(stream, TextEncoding.unicode());
        long startPosition = stream.getPosition();
        stream.setPosition(76L);
        int fatIndex = MathHelper.min(blockCount, 109);
        
        for (int i = 0; i < fatIndex; ++i)
        {
            writer.write(blockIndex);
            ++blockIndex;
        }
        
        header.getBlockTable().padToBlock(writer);
        stream.setPosition(startPosition);
        blockCount = blockCount - fatIndex;
        
        if (blockCount > 0)
        {
            header.firstDifatSector = header.getBlockTable().blockIndex(stream.getPosition(), true);
            header.difatSectorCount = 0;
            
            while (blockCount > 0)
            {
                int count = MathHelper.min(blockCount, header.getBlockTable().getLastEntryIndex());
                
                for (int i = 0; i < count; ++i)
                {
                    writer.write(blockIndex);
                    ++blockIndex;
                }
                
                header.getBlockTable().padToBlock(writer);
                blockCount -= count;
                ++header.difatSectorCount;
                stream.setPosition(stream.getPosition() - 4L);
                
                if (blockCount > 0)
                {
                    long nextSector = 4294967295L & (header.getBlockTable().blockIndex(stream.getPosition(), true) + 1L);
                    writer.write(nextSector & 0xFFFFFFFFL);
                }
                else
                {
                    writer.write(4294967294L);
                }
            }
        }
        else
        {
            header.firstDifatSector = 4294967294L;
            header.difatSectorCount = 0;
        }
    }
}
