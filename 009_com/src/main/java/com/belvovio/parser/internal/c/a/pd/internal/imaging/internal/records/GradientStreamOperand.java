/*
 * Reads and writes an extended stream record laid out as bounds, data size, options, mode, flags
 * and embedded data. Reading uses the stored size as the amount of embedded data to decode.
 * Writing first serializes the data into memory and then writes the measured length in place of
 * the stored size, so the size field matches the bytes that follow it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.fields.BoundsSerializer;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.bundled.common.pd.internal.imaging.internal.serializers.EmbeddedDataSerializer;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.BaseRecord;
import com.belvovio.parser.internal.bundled.common.pd.internal.model.ExtendedStreamRecord;
import com.belvovio.parser.internal.bundled.common.pd.internal.streams.ByteArrayStream;

public class GradientStreamOperand extends RecordHandler
{
    @Override
    public boolean read(BaseRecord[] operand, DataReader reader, DecodeContext c)
    {
        ExtendedStreamRecord pathResource = new ExtendedStreamRecord(operand[0]);
        pathResource.setBounds(BoundsSerializer.read(reader));
        pathResource.setDataSize(reader.readInt());
        pathResource.setOptions(reader.readInt());
        pathResource.setMode(reader.readInt());
        pathResource.setFlags(reader.readInt());
        // The data size has to be read before this call, because it bounds how much embedded data
        // is decoded.
        pathResource.setData(EmbeddedDataSerializer.read(reader, pathResource.getDataSize()));

        operand[0] = pathResource;
        return true;
    }


    @Override
    public void write(BaseRecord pathResource, DataWriter writer, EncodeContext c)
    {
        ExtendedStreamRecord stream = new ExtendedStreamRecord(pathResource);

        // The cast throws ClassCastException when the record passed in is not an
        // ExtendedStreamRecord.
        ExtendedStreamRecord pathResource0 = (ExtendedStreamRecord) pathResource;
        stream.setBounds(pathResource0.getBounds());
        stream.setDataSize(pathResource0.getDataSize());
        stream.setOptions(pathResource0.getOptions());
        stream.setMode(pathResource0.getMode());
        stream.setFlags(pathResource0.getFlags());
        stream.setData(pathResource0.getData());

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
                // The sub-writer is disposed before its backing stream, each in its own finally
                // block, so both are released even when serialization throws.
                subWriter.dispose();
            }
        }
        finally
        {
            stream0.dispose();
        }
        // The size written is the length of the freshly serialized bytes, not the value copied
        // from the source record, so the header cannot disagree with the data that follows it.
        stream.setDataSize(bytes.length);


        // Fields go out in the same order that read expects them, with the data bytes last.
        BoundsSerializer.write(writer, stream.getBounds());
        writer.writeInt(stream.getDataSize());
        writer.writeInt(stream.getOptions());
        writer.writeInt(stream.getMode());
        writer.writeInt(stream.getFlags());
        writer.writeBytes(bytes, 0, bytes.length);
    }
}
