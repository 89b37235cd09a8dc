package com.aspose.email;

/// <summary>
/// Assists in writing MAPI Binary properties
/// </summary>
abstract class BinaryMapiProperty implements PropertyNodeWriter {
    public BinaryMapiProperty() {
    }

    /// <summary>
    /// Gets the tag of MAPI binary property
    /// </summary>
    public abstract long getTag();

    /// <summary>
    /// Writes binary mapi properties
    /// </summary>
    /// <param name="mailInfo">MAPI property holder</param>
    /// <param name="objectBase">entry giving the stream name and size</param>
    /// <param name="msg">source msg file</param>
    public void writeTo(MapiPropertyHolder mailInfo, ObjectBase objectBase, LegacyContext msg) {
        byte[] value = new byte[(int) objectBase.getSize()];
        msg.getStream(objectBase.getName()).read(value, 0, (int) objectBase.getSize());
        this.writePropertyValue(value, mailInfo);
    }

    /// <summary>
    /// Creates MAPI Property and writes it to property holder
    /// </summary>
    /// <param name="value">value</param>
    /// <param name="mailInfo">MAPI property holder</param>
    protected void writePropertyValue(byte[] value, MapiPropertyHolder mailInfo) {
        mailInfo.setProperty(new MapiProperty(this.getTag(),
                        MapiProperty.defaultFlags, value), MapiProperty.defaultFlags, this.getTag());
    }
}
