/*
 * Abstract picture record that stores image bytes together with an identifier computed from them
 * and a kind byte. The static factories choose the concrete subclass: JPEG and recognized formats
 * keep their bytes, while other data is decoded and re-encoded as PNG. When that decoding fails,
 * readWithVersion falls back to a subclass chosen by record type. Each path sets the data,
 * computes the identifier from it, and then sets the header length from the identifier size plus
 * one.
 */
package com.aspose.slides.escher;

import java.awt.geom.Dimension2D;
import java.io.OutputStream;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.framework.system.io.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;
import com.aspose.slides.support.HeaderReader;
import com.aspose.slides.binary.Utilities;

public abstract class MetafileRecord extends MetafileRecord2
{
    /**
     * Holds the byte that follows the identifier; the constructor sets -1 until readBody reads a
     * real one.
     */
    private byte kind;
    
    MetafileRecord(int recordType, short version)
    {
        super(recordType, (byte)0);
        this.getHeader().setRecordType(recordType);
        this.getHeader().setOptions(version);
        this.setKind((byte)-1);
    }

    public byte getKind() {
        return this.kind;
    }
    public void setKind(byte value) {
        this.kind = value;
    }
    
    public static MetafileRecord read(Bitmap bitmap) 
    {
        boolean f = false;
        MetafileRecord rv = null;
        // Only JPEG keeps its format; every other bitmap is saved as PNG into a StandardRecord.
        if (bitmap.getImageKind().equals(ImageFormat.jpeg())) {
            rv = new BinaryRecord();
            f = true;
        } else {
            rv = new StandardRecord();
        }
        MemoryStream ms = new MemoryStream();
        bitmap.saveToStreamWithFormat(ms, f ? ImageFormat.jpeg() : ImageFormat.png());
        ms.close();
        rv.setData(ms.toArray());        
        // The identifier is computed from the final encoded bytes, so re-encoding an image changes
        // it.
        rv.computeGuid(rv.getData());
        rv.getHeader().setLength(rv.getGuid().toByteArray().length + 1);
        return rv;
    }
    
    public static MetafileRecord readFromStream(MemoryStream ms) {
        return readInternal(ms, false, 1);
    }
    
    public static MetafileRecord readFromBytes(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        return readFromStream(ms);
    }

    static MetafileRecord readWithVersion(MemoryStream ms, int recordType) {
        return readInternal(ms, true, recordType);
    }

    public static MetafileRecord readFromBytesWithVersion(byte[] data, int recordType) {
        MemoryStream ms = new MemoryStream(data);
        return readWithVersion(ms, recordType);
    }
    
    private static MetafileRecord readInternal(MemoryStream ms, boolean supportOldFormats, int recordType)
    {
        MetafileRecord rv = null;
        HeaderReader r = new HeaderReader(ms);
        boolean f = true;
        if (r.isRecognized()) {
            int mode = r.getFormat();       
            // HeaderReader formats 0, 1 and 2 keep the bytes as they are, with 0 giving
            // BinaryRecord and 1 or 2 giving StandardRecord; any other or unrecognized format
            // leaves f true.
            if ((mode == 0) || (mode == 1) || (mode == 2)) {
                f = false;
                if (mode == 0) {
                    rv = new BinaryRecord();
                } else if ((mode == 2) || (mode == 1)) {
                    rv = new StandardRecord();
                }
                rv.setData(ms.toArray());            
                rv.computeGuid(rv.getData());
                rv.getHeader().setLength(rv.getGuid().toByteArray().length + 1);                
            }
        }
        if (f)
        {
            rv = new StandardRecord();
            try {
                // Rewinds so the bitmap is decoded from the first byte, whatever HeaderReader read
                // before.
                ms.setPosition(0);
                Bitmap img = new Bitmap(ms);
                MemoryStream png = new MemoryStream();
                img.saveToStreamWithFormat(png, ImageFormat.png());
                png.close();
                img.dispose();
                rv.setData(png.toArray());            
                rv.computeGuid(rv.getData());
                rv.getHeader().setLength(rv.getGuid().toByteArray().length + 1);                    
            }
            catch (ArgumentException ae) {
                // readFromStream passes false, so its decoding errors propagate; only
                // readWithVersion reaches the fallback.
                if (!supportOldFormats) {
                    throw ae;
                }
                Utilities.logException(ae);
                // Record types 5, 6 and 7 keep the raw bytes in a BinaryRecord, StandardRecord or
                // CompressedRecord; any other type throws NotSupportedException2.
                switch (recordType) {
                    case 5:
                        rv = new BinaryRecord();
                        break;
                    case 6:
                        rv = new StandardRecord();
                        break;
                    case 7:
                        rv = new CompressedRecord();
                        break;
                    default:
                        throw new NotSupportedException2();
                }
                rv.setData(ms.toArray());            
                rv.computeGuid(rv.getData());
                rv.getHeader().setLength(rv.getGuid().toByteArray().length + 1);                
            }
        }
        return rv;
    }
    
    @Override
    void saveTo(SeekableStream stream)
    {
        byte[] data = toBytes();
        stream.write(data, 0, data.length);
    }

    @Override
    public void writeTo(OutputStream stream) {
        // Writing is handed to a WriteTask that TaskRunner runs.
        TaskRunner.run(new WriteTask(this, stream));
    }

    @Override
    public byte[] toBytes()
    {        
        byte[] temp;
        // Type 7 data is stored compressed and is expanded through ScaledAreaRecord.decompress;
        // other types return the stored data unchanged.
        if (this.getType() == 7) {
            temp = ScaledAreaRecord.decompress(this.getData());
        } else {
            temp = this.getData();
        }
        return temp;
    }

    @Override
    AbstractRasterImage rasterize(SizeF size)
    {        
        try
        {
            byte[] temp;
            if (this.getType() == 7) {
                temp = ScaledAreaRecord.decompress(this.getData());
            } else {
                temp = this.getData();
            }
            Bitmap rv;
            MemoryStream ms = new MemoryStream(temp, false);
            Bitmap b = new Bitmap(ms);
            // An empty size keeps the decoded bitmap's own dimensions; otherwise the result is
            // scaled to the size as converted by toSize.
            if (size.isEmpty())
            {
                rv = new Bitmap(b);
            }
            else
            {
                rv = new Bitmap(b, size.toSize().toDimension());
            }
            // rv is built from b before b and its stream are released.
            b.dispose();
            ms.close();
            return rv;
        }
        catch (ParseException e)
        {
            // A ParseException while decoding is logged and turned into null, so callers must
            // handle a null image.
            Utilities.logException(e);
            return null;
        }
    }

    @Override
    public AbstractRasterImage rasterizeToSize(Dimension2D size)
    {                
        return rasterize(SizeF.fromDimension(size));
    }

    @Override
    protected void readBody(BinaryReader reader)
    {
        this.copyGuidTo(readGuid(reader).getValue());
        this.setKind(reader.readByte());        
        // bytesRead counts the bytes after the 16-byte identifier, starting with the kind byte.
        int bytesRead = 1;        
        // a second 16-byte identifier follows when the low option bit is set
        if ((this.getHeader().getOptions() & 1) > 0)
        {
            reader.readBytes(16);
            bytesRead += 16;
            // The bit is cleared once the extra identifier is consumed, which matches writeData
            // writing only one identifier.
            this.getHeader().setOptions((short)(this.getHeader().getOptions() & (short)(~(int)1)));
        }
        int length = this.getHeader().getLength();
        // Example: length 100 with the extra identifier gives 100 - 16 - 17 = 67 data bytes;
        // without it the result is 100 - 16 - 1 = 83.
        int dataSize = length - 16 - bytesRead;
        this.setData(reader.readBytes(dataSize));
    }

    @Override
    public void writeData(BinaryWriter writer)
    {
        writer.writeBytes(this.getGuid().toByteArray());
        writer.writeByte(this.getKind());
        writer.writeBytes(this.getData());
    }

    @Override
    public int getSize()
    {
        // Matches writeData, which writes the identifier bytes, one kind byte, then the data.
        return this.getGuid().toByteArray().length + 1 + this.getData().length;
    }    
}
