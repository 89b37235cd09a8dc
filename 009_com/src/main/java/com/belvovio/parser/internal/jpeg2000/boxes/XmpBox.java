package com.belvovio.parser.internal.jpeg2000.boxes;

import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.vendor.media.imaging.engine.decoder.Jp2Constants;
import com.belvovio.parser.internal.vendor.media.imaging.engine.parsing.XmpParser;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.xmp.XmpMeta;
import com.belvovio.parser.internal.xmp.XmpMeta2;
import com.belvovio.parser.internal.xmp.XmpPacket;
import com.belvovio.parser.internal.xmp.XmpPacketTrailer;
import com.belvovio.parser.internal.vendor.media.imaging.xmp.schemas.xmpbaseschema.XmpBaseSchema;

/**
 * XMP box
 */
public class XmpBox extends UuidBox {

    private XmpMeta2 xmpMeta;

    /**
     * Initializes a new instance of the {@link XmpBox} class with empty metadata
     */
    public XmpBox() {
        // Null makes setXmpMeta build default metadata.
        this(null);
        this.setXmpMeta(null);
    }

    /**
     * Initializes a new instance of the {@link XmpBox} class.
     *
     * @param xmpMeta The XMP metadata
     */
    public XmpBox(XmpMeta2 xmpMeta) {
        // box type 'uuid'
        super(1970628964, Jp2Constants.XMP_UUID);
        // XMP_UUID is passed as the box contents, so its first 16 bytes become the UUID.
        setXmpMeta(xmpMeta);
    }

    /**
     * Initializes a new instance of the {@link XmpBox} class.
     *
     * @param boxType Type of the box.
     * @param boxData The box data.
     */
    public XmpBox(int boxType, byte[] boxData) {
        super(boxType, boxData);
        // The payload after the 16-byte UUID is decoded as UTF-8 XML.
        String xml = EncodingProvider.getUtf8().decode(this._data, 0, this._data.length);
        setXmpMeta(new XmpParser(xml, false).parse());
    }

    /**
     * Gets the XMP metadata.
     */
    public XmpMeta2 getXmpMeta() {
        return this.xmpMeta;
    }

    /**
     * Sets the XMP metadata.
     *
     * @param xmpMeta The XMP value
     */
    public void setXmpMeta(XmpMeta2 xmpMeta) {
        XmpMeta2 meta = xmpMeta;
        // Null is replaced by a fresh packet with a new GUID id. Its create and modify dates are
        // set to the same moment.
        if (meta == null) {
            XmpPacket packet = new XmpPacket(Context.newGuid().toString());
            XmpPacketTrailer trailer = new XmpPacketTrailer(true);
            XmpMeta root = new XmpMeta();
            meta = new XmpMeta2(packet, trailer, root);
            XmpBaseSchema baseSchema = new XmpBaseSchema();
            DateConverter now = DateConverter.getNow();
            baseSchema.setCreateDate(now);
            baseSchema.setModifyDate(now);
            meta.addNamespaceChecked(baseSchema);
        }

        this.xmpMeta = meta;
    }

    /**
     * Gets the data.
     */
    @Override
    public byte[] getData() {
        // Serialised from the current metadata on each call, so changes made after construction
        // are included.
        String xmlString = this.xmpMeta.toXmlString();

        byte[] xmlStringBytes = EncodingProvider.getUtf8().encode(xmlString);
        byte[] data = new byte[16 + xmlStringBytes.length];
        // The UUID goes first, the same layout the UuidBox constructor splits apart.
        System.arraycopy(getUuid().toBytes(), 0, data, 0, 16);
        System.arraycopy(xmlStringBytes, 0, data, 16, xmlStringBytes.length);
        return data;
    }

    @Override
    protected byte[] getContent() {
        // Writing goes through getData, because the inherited data field is null for this box.
        return this.getData();
    }
}
