/*
 * Models a JPEG frame header segment. readFrameHeader parses a segment from a JpegMarkerReader
 * into a new instance with one BaseProduct per component. writeFrameHeader serializes an instance
 * to a JpegStreamWriter, using the same field order after its own marker and length. The frame
 * type byte is fixed at construction and decides isProgressive. The public sampling, scale,
 * quality, enabled and offset fields are plain state that the shown methods neither read nor set.
 */
package com.belvovio.parser.internal.jpeg.markers;

/**
 * Frame header marker
 */
public class JpegFrameHeader {
   /**
    * Sample precision in bits. It defaults to 8, and readFrameHeader replaces it with the byte
    * read from the segment.
    */
   private byte precision = 8;
   /**
    * readFrameHeader does not set this field; it stores the segment's first 16-bit size field as
    * imageHeight instead.
    */
   private int lineCount;
   /**
    * Frame type (baseline, progressive etc)
    */
   private byte frameType;
   private int mcuWidth;
   private int imageWidth;
   private int imageHeight;
   private BaseProduct[] components;
   public int sampleX;
   public int sampleY;
   public int scaleX = 1;
   public int scaleY = 1;
   public int quality = 8;
   public boolean enabled = true;
   public int offsetX;
   public int offsetY;

   public byte getPrecision() {
        return precision;
    }
    public void setPrecision(byte value) {
        precision = value;
    }

   public BaseProduct[] getComponents() {
        return components;
    }
    private void setComponents(BaseProduct[] value) {
        components = value;
    }

   public byte getFrameType() {
        return frameType;
    }

   public int getLineCount() {
        return lineCount;
    }
    public void setLineCount(int value) {
        lineCount = value;
    }
   /**
    * True only for the frame types 0xC2, 0xC6, 0xCA and 0xCE. The (byte) casts are needed because
    * frameType is a signed byte, so 0xC2 is held as a negative value and would never equal the int
    * literal.
    */
   public boolean isProgressive() {
        return frameType == (byte)0xc2 || frameType == (byte)0xc6 || frameType == (byte)0xca || frameType == (byte)0xce;
    }

   public int getComponentIndex() {
        return componentIndex;
    }
    public void setComponentIndex(int index) {
        componentIndex = index;
    }
   private int componentIndex;

    public int getMcuWidth() {
        return mcuWidth;
    }
    public void setMcuWidth(int value) {
        mcuWidth = value;
    }

    public int getImageWidth() {
        return imageWidth;
    }
    public void setImageWidth(int value) {
        imageWidth = value;
    }

    public int getImageHeight() {
        return imageHeight;
    }
    public void setImageHeight(int value) {
        imageHeight = value;
    }

    public JpegFrameHeader(byte frameType, BaseProduct[] components) {
        this.frameType = frameType;
        this.components = components;
    }

    /**
     * Expects the reader to sit just after the SOFn marker bytes. The results of the read calls
     * are ignored, so at end of data an 8-bit field comes out as 0. A 16-bit field cut after one
     * byte keeps only its shifted high byte.
     */
    public static JpegFrameHeader readFrameHeader(JpegMarkerReader reader, byte frameType) {
       int precision;
       int lineCount;
       int imageWidth;
       int componentCount;
       int componentId;
       int samplingFactors;
       int quantizationTable;

       // Skips the two-byte segment length without checking it; the component count read below
       // decides how many more bytes are consumed.
       reader.advance(2);

       int[] buffer = {0};
       buffer[0] = 0;
       reader.readUInt8(buffer);
       precision = buffer[0];

       buffer[0] = 0;
       reader.readUInt16(buffer);
       lineCount = buffer[0];

       buffer[0] = 0;
       reader.readUInt16(buffer);
       imageWidth = buffer[0];

       buffer[0] = 0;
       reader.readUInt8(buffer);
       componentCount = buffer[0];

       // componentCount comes from one unsigned byte, so 0 to 255 components are possible. Each
       // one takes three bytes: the id, the packed sampling factors and the quantization table id.
       BaseProduct[] components = new BaseProduct[componentCount];

       for (int i = 0; i < componentCount; i++) {
           BaseProduct component = new BaseProduct();
           buffer[0] = 0;
           reader.readUInt8(buffer);
           componentId = buffer[0];
           buffer[0] = 0;
           reader.readUInt8(buffer);
           samplingFactors = buffer[0];
           buffer[0] = 0;
           reader.readUInt8(buffer);
           quantizationTable = buffer[0];

           component.setComponentId((byte) componentId);
           component.samplingFactors = (byte) samplingFactors;
           component.setQuantizationTableId((byte) quantizationTable);
           components[i] = component;
       }

       JpegFrameHeader result = new JpegFrameHeader(frameType, components);
       result.setPrecision((byte) precision);
       // The first 16-bit value (lineCount) becomes the height and the second the width, matching
       // the order that writeFrameHeader emits.
       result.setImageWidth(imageWidth & 0xffff);
       result.setImageHeight(lineCount & 0xffff);
       result.setComponents(components);

       return result;
    }

   /**
    * Emits 0xFF and the frame type as the marker, then a length of 8 plus 3 per component. The
    * length counts itself but not the marker; e.g. 3 components give 8 + 9 = 17.
    */
   static void writeFrameHeader(JpegStreamWriter writer, JpegFrameHeader frameHeader)
   {
       writer.writeByte((byte)0xff);
       writer.writeByte(frameHeader.getFrameType());
       writer.writeUInt16((frameHeader.getComponents().length * 3 + 8) & 0xffff);
       writer.writeByte(frameHeader.precision);
       writer.writeUInt16(frameHeader.getImageHeight());
       writer.writeUInt16(frameHeader.getImageWidth());
       // The component count is cast to a byte, so only array lengths up to 255 round-trip through
       // readFrameHeader.
       writer.writeByte((byte)frameHeader.getComponents().length);

       for (BaseProduct component : frameHeader.getComponents())
       {
           writer.writeByte(component.getComponentId());
           writer.writeByte(component.samplingFactors);
           writer.writeByte(component.getQuantizationTableId());
       }
   }
}
