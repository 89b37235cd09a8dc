package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveRunner;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 This class represents a MapiNote object and contains methods and properties
 to read or set attributes of a MapiNote object. The MapiNote object
 contains Location, Body, MessageClass and Subject of the Note.

 You can read or set the location of the note using 
 {@link MapiNote#getXPosition()} and {@link MapiNote#getYPosition()} properties. 
 Other attributes like color, width and height can be gotten or set 
 using {@link MapiNote#getColor()}, {@link MapiNote#getWidth()} and 
 {@link MapiNote#getHeight()} properties.

     mapiNote.setHeight(200);
     mapiNote.setWidth(200);

 */
public final class MapiNote extends MapiMessageItemBase {
    private final static String noteMessageClass = StringDecoder.decode(new byte[] {});
    private int color;
    private com.aspose.email.system.DateTime creationTime = new com.aspose.email.system.DateTime();
    /** 
     The width of the note.
     */
    private int width;
    /** 
     The height of the note.
     */
    private int height;
    /** 
     The X-Axis position of the note.
     */
    private int xPosition;
    /** 
     The Y-Axis position of the note.
     */
    private int yPosition;

    /** 
     Initializes a new instance of the MapiNote class.
     
     */
    public MapiNote() {
        com.aspose.email.system.DateTime.getNow().CloneTo(this.creationTime);
        this.color = 3;
        this.setWidth(200);
        this.height = 166;
        this.setXPosition(500);
        this.setYPosition(300);
        this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));
        this.setProperty(MapiProperty.createMapiPropertyFromDateTime(805765184L, com.aspose.email.system.DateTime.getNow().Clone()));
        this.setProperty(MapiProperty.createMapiPropertyFromDateTime(805830720L, com.aspose.email.system.DateTime.getNow().Clone()));
        this.setsIMapiMessageItemMembers(noteMessageClass, StringUtil.EMPTY, StringUtil.EMPTY);

        if (com.aspose.email.LicenseManager.isLicensed())
            Metered.reportRequest();
    }

    /** 
     Initializes a new instance of the MapiNote class.
     
     @param subject The subject of the note.
     @param body The body of the note.
     */
    public MapiNote(String subject, String body) {
        this();
        setBody(body);
        setSubject(subject);
    }

    MapiNote(MapiMessage msg) {
        super(msg == null ? null : msg.getProperties());
        ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[] {}));
        if (!StringUtil.areEqual(msg.getMessageClass(), StringDecoder.decode(new byte[] {})))
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        this.setNamedPropertyMapping(msg.getNamedPropertyMapping());
        msg.hasCompressedBody().CloneTo(this.creationTime);
        this.color = readInt32Property(35584, msg);
        this.width = readInt32Property(35586, msg);
        this.height = readInt32Property(35587, msg);
        this.xPosition = readInt32Property(35588, msg);
        this.yPosition = readInt32Property(35589, msg);

        setItemId(msg.getItemId());
    }

    /** 
     Gets the date and time when the note object was created.
     */
    public final java.util.Date getCreationDate() {
        return JavaDateConverter.toJavaDate(getCreationTime());
    }

    com.aspose.email.system.DateTime getCreationTime() {
        return this.creationTime;
    }

    public final void setCreationDate(java.util.Date value) {
        setCreationTime(com.aspose.email.system.DateTime.fromJava(value));
    }

    void setCreationTime(com.aspose.email.system.DateTime value) {
        value.CloneTo(this.creationTime);
    }

    /** 
     Gets or sets the Color of the note.
     */
    public final int getColor() {
        return color;
    }

    public final void setColor(int value) {
        color = value;
    }

    /** 
     Gets or sets the width of the note.
     
     @throws ArgumentOutOfRangeException if the value is negative.
     */
    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        this.width = value;
    }

    /** 
     Gets or sets the height of the note.
     
     @throws ArgumentOutOfRangeException if the value is negative.
     */
    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        this.height = value;
    }

    /** 
     Gets or sets the X-Axis position of the note.
     */
    public final int getXPosition() {
        return xPosition;
    }

    public final void setXPosition(int value) {
        this.xPosition = value;
    }

    /** 
     Gets or sets the Y-Axis position of the note.
     */
    public final int getYPosition() {
        return yPosition;
    }

    public final void setYPosition(int value) {
        this.yPosition = value;
    }

    private int readInt32Property(int tag, MapiMessage msg) {
        int[] value = new int[] {0};
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(tag), value);
        return value[0];
    }

    /** 
     Gets the underlying message.
     
     Read-only.
     */
    public final MapiMessage getUnderlyingMessage() {
        return toMapiMessage();
    }

    /** 
     Saves a MapiNote object to a stream in the specified format.
     
     @param stream The stream to which you want to save.
     @param saveFormat Specifies the format in which to save the MapiMessage.    
     */
    public final void save(final java.io.OutputStream stream, final int saveFormat) {
        SaveRunner.execute(new SaveAction(stream) {

            @Override
            public void write(com.aspose.email.system.io.Stream s) {
                saveToStream(s, saveFormat);
            }
        });
    }

    void saveToStream(com.aspose.email.system.io.Stream stream, int saveFormat) {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (!stream.canWrite())
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        switch (saveFormat) {
            case 0:
                toMapiMessage().saveDefaultFormat(stream);
                return;
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }

    /** 
     Saves a MapiNote object to a file in the specified format.
     
     @param filePath The path of the file to which you want to save.
     @param saveFormat Specifies the format in which to save the MapiNote.    
     */
    public final void save(String filePath, int saveFormat) {
        if (StringUtil.isNullOrEmpty(filePath))
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        switch (saveFormat) {
            case 0:
                toMapiMessage().save(filePath);
                return;
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    MapiMessage toMapiMessage() {
        MapiMessage msg = super.toMapiMessage();
        msg.setDateTimeProperty(3735616L, this.creationTime.Clone());
        msg.setDateTimeProperty(805765184L, this.creationTime.Clone());
        msg.setDateTimeProperty(805830720L, this.creationTime.Clone());
        msg.setNamedInt32Property(this.color, 35584, KnownOids.Oid09.getValue());
        msg.setNamedInt32Property(width, 35586, KnownOids.Oid09.getValue());
        msg.setNamedInt32Property(this.height, 35587, KnownOids.Oid09.getValue());
        msg.setNamedInt32Property(xPosition, 35588, KnownOids.Oid09.getValue());
        msg.setNamedInt32Property(this.yPosition, 35589, KnownOids.Oid09.getValue());
        return msg;
    }
}
