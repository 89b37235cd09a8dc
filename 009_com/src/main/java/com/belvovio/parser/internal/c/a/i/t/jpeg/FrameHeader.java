/*
 * Models a JPEG start-of-frame segment: the SOF marker byte, sample precision, image height and
 * width, and per component an id, sampling factors byte and quantization table id. read parses the
 * segment body from a JpegStreamReader positioned after the marker, and write emits the marker and
 * the same fields in the same order to a JpegMarkerStream, so the two mirror each other. The scale
 * and MCU count fields are not part of the segment; neither read nor write touches them, and they
 * stay zero until a caller sets them.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

public class FrameHeader
{
    private ScanComponent[] components;
    private byte precision;
    private byte marker;
    private int widthScale;
    private int mcuCount;
    private int heightScale;
    private int width;
    private int height;

    /**
     * Precision defaults to 8; read replaces it with the parsed value.
     */
    public FrameHeader(byte marker, ScanComponent[] components)
    {
        this.precision = 8;
        this.marker = marker;
        this.components = components;
    }

    public byte getPrecision()
    {
        return precision;
    }

    public void setPrecision(byte value)
    {
        precision = value;
    }

    public ScanComponent[] getComponents()
    {
        return components;
    }

    public byte getMarker()
    {
        return marker;
    }

    public int getWidthScale()
    {
        return widthScale;
    }

    public void setWidthScale(int value)
    {
        widthScale = value;
    }

    /**
     * Marker is a signed byte, so each constant is cast to byte before comparing; 0xC2 as an int
     * would never equal a negative byte.
     */
    public boolean isProgressive()
    {
        // SOF2, SOF6, SOF10 and SOF14 markers
        return (marker == (byte) 0xC2)
                || (marker == (byte) 0xC6)
                || (marker == (byte) 0xCA)
                || (marker == (byte) 0xCE);
    }

    public int getMcuCount()
    {
        return mcuCount;
    }

    public void setMcuCount(int value)
    {
        mcuCount = value;
    }

    public int getHeightScale()
    {
        return heightScale;
    }

    public void setHeightScale(int value)
    {
        heightScale = value;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }

    /**
     * Expects the reader to sit on the two-byte segment length that follows the marker byte, which
     * the caller has already consumed and passes in.
     */
    public static FrameHeader read(JpegStreamReader reader, byte marker)
    {
        // The length field is skipped, not checked; the component count read later decides how
        // many bytes are consumed.
        reader.skipBytes(2);
        int precision = 0;
        // readUByte and readUShort return their value through this one-element array, so a fresh
        // array is made before each read.
        int[] refParam = new int[]{0};
        reader.readUByte(refParam);
        precision = refParam[0];
        int height = 0;
        int width = 0;
        refParam = new int[]{0};
        // The segment stores height before width, and both are 16-bit unsigned values.
        reader.readUShort(refParam);
        height = refParam[0];
        refParam = new int[]{0};
        reader.readUShort(refParam);
        width = refParam[0];
        refParam = new int[]{0};
        reader.readUByte(refParam);
        int nrComponents = refParam[0];
        // A count of zero gives an empty components array and the loop reads nothing more.
        ScanComponent[] components = new ScanComponent[nrComponents];
        for (int i = 0; i < nrComponents; i++)
        {
            ScanComponent tmp = new ScanComponent();
            byte componentId;
            byte samplingFactors;
            byte quantTableId;
            componentId = 0;
            samplingFactors = 0;
            quantTableId = 0;
            refParam = new int[]{0};
            reader.readUByte(refParam);
            // Ids of 128 and above become negative bytes here; write sends the same bit pattern
            // back, so a read and write round trip keeps them.
            componentId = (byte) refParam[0];
            refParam = new int[]{0};
            reader.readUByte(refParam);
            samplingFactors = (byte) refParam[0];
            refParam = new int[]{0};
            reader.readUByte(refParam);
            quantTableId = (byte) refParam[0];
            tmp.setId(componentId);
            tmp.samplingFactors = samplingFactors;
            tmp.setQuantTableId(quantTableId);
            components[i] = tmp;
        }

        FrameHeader result = new FrameHeader(marker, components);
        result.setPrecision((byte) precision);
        result.setWidth((int) width);
        result.setHeight((int) height);
        result.components = components;
        return result;
    }

    /**
     * Writes a complete segment, including the 0xFF prefix that read expects the caller to have
     * consumed already.
     */
    public static void write(JpegMarkerStream writer, FrameHeader header)
    {
        writer.writeByte((byte) 0xFF);
        writer.writeByte(header.marker);
        // The length counts itself (2) plus precision (1), height (2), width (2) and component
        // count (1), then 3 bytes per component; for 3 components that is 9 + 8 = 17.
        writer.writeShort(3 * header.getComponents().length + 2 + 1 + 2 + 2 + 1);
        writer.writeByte(header.precision);
        writer.writeShort(header.height);
        writer.writeShort(header.width);
        // The count is written as one byte, so at most 255 components fit the segment.
        writer.writeByte((byte) header.getComponents().length);
        for (ScanComponent component : header.getComponents())
        {
            writer.writeByte(component.getId());
            writer.writeByte(component.samplingFactors);
            writer.writeByte(component.getQuantTableId());
        }
    }
}
