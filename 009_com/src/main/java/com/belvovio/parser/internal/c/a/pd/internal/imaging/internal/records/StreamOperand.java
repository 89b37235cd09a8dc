/*
 * Reads and writes a stream record laid out as bounds, data size, options and embedded data.
 * Reading uses the stored size to limit how much embedded data is decoded. Writing serializes the
 * data into an in-memory buffer first, records the buffer length as the data size, and then writes
 * the header followed by the buffered bytes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.fields.BoundsSerializer;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.serializers.EmbeddedDataSerializer;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.BaseRecord;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.StreamRecord;
import com.belvovio.parser.internal.bundled.common.pd.internal.streams.ByteArrayStream;

public class StreamOperand extends RecordHandler
{
    @Override
    public boolean read(BaseRecord[] operand, DataReader reader, DecodeContext c)
    {
        StreamRecord pathResource = new StreamRecord(operand[0]);
        pathResource.setBounds(BoundsSerializer.read(reader));
        pathResource.setDataSize(reader.readInt());
        pathResource.setOptions(reader.readInt());
        // The size read just before this call bounds the embedded data decoded here, so the header
        // fields must stay in this order.
        pathResource.setData(EmbeddedDataSerializer.read(reader, pathResource.getDataSize()));
        
        operand[0] = pathResource;
        return true;
    }
    
    
    @Override
    public void write(BaseRecord pathResource, DataWriter writer, EncodeContext c)
    {
        StreamRecord stream = ImageHelper.cast(pathResource, StreamRecord.class);
        
        // Serialize the data first so that its size can be written ahead of it.
        byte[] bytes;
        ByteArrayStream stream0 = new ByteArrayStream();
        try
        {
            DataWriter subWriter = new DataWriter(stream0);
            try
            {
                EmbeddedDataSerializer.write(subWriter, stream.getData());
                subWriter.flush();
                bytes = stream0.toArray();
            }
            finally
            {
                // Each resource is disposed in its own finally block, the sub-writer first, so
                // both are released even if serialization throws.
                subWriter.dispose();
            }
        }
        finally
        {
            stream0.dispose();
        }
        // The data size on the record returned by ImageHelper.cast is replaced by the measured
        // byte count, so the header always matches the bytes written after it.
        stream.setDataSize(bytes.length);
        
        
        BoundsSerializer.write(writer, stream.getBounds());
        writer.writeInt(stream.getDataSize());
        writer.writeInt(stream.getOptions());
        writer.writeBytes(bytes, 0, bytes.length);
    }
}
