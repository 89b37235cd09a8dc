package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.StreamAction;
import com.aspose.email.internal.kx.StreamFlusher;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/// <summary>
/// Represents a note item.
/// </summary>
public final class MapiNote extends MapiMessageItemBase {
    private final static String noteMessageClass = ResourceStringReader.decodeString(new byte[]{});

    private int color;

    private DateTime creationDate = new DateTime();

    private int width;

    private int height;

    private int xPosition;

    private int yPosition;

    /**
     Initializes a new instance of a :class:`MapiNote` with default values.
    */
    public MapiNote() {
        DateTime.getNow().CloneTo(this.creationDate);
        setColor(3);
        setWidth(200);
        setHeight(166);
        setXPosition(500);
        setYPosition(300);

        setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 0x00040e79L));
        setProperty(MapiProperty.createMapiPropertyFromLong(0x0e070003L, 0x00000009L));

        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040L, DateTime.getNow().Clone()));
        setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30080040L, DateTime.getNow().Clone()));

        setsIMapiMessageItemMembers(noteMessageClass, StringHelper.EMPTY, StringHelper.EMPTY);

        // Metering
        if (LicenseState.isLicensed()) {
            Metered.recordTransaction();
        }
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiNote"/> class.
    /// </summary>
    /// <param name="subject">The note subject.</param>
    /// <param name="body">The note body.</param>
    public MapiNote(String subject, String body) {
        this();
        setBody(body);
        setSubject(subject);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiNote"/> class.
    /// </summary>
    /// <param name="msg">The MapiMessage object.</param>
    MapiNote(MapiMessage msg) {
        super(msg == null ? null : msg.getProperties());
        ArgumentValidator.requireNonNull(msg, ResourceStringReader.decodeString(new byte[]{}));

        if (StringHelper.stringEquals(msg.getMessageClass(), ResourceStringReader.decodeString(new byte[]{}))) {
            setNamedPropertyMapping(msg.getNamedPropertyMapping());

            msg.hasCompressedBody().CloneTo(this.creationDate);
            this.color = readInt32Property(0x8b00, msg);
            this.width = readInt32Property(0x8b02, msg);
            this.height = readInt32Property(0x8b03, msg);
            this.xPosition = readInt32Property(0x8b04, msg);
            this.yPosition = readInt32Property(0x8b05, msg);

            setItemId(msg.getItemId());
        } else {
            throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
        }
    }

    /**
     Note creation date.
    */
    public final Date getCreationDate() {
        return JavaDateConverter.toJavaDate(this.hasCompressedBody());
    }

    DateTime hasCompressedBody() {
        return creationDate;
    }

    
    public final void setCreationDate(Date value) {
        setDateTime(DateTime.fromJava(value));
    }
    
    void setDateTime(DateTime time){
        time.CloneTo(creationDate);
    }

    /// <summary>
    /// Gets or sets the note color.
    /// </summary>
    /**
     Note color.
    */
    public final int getColor() {
        return color;
    }

    /**
     Note color.
    */
    public final void setColor(int value) {
        color = value;
    }

    /**
     Note width.
    */
    public final int getWidth() {
        return width;
    }

    /**
     Note width.
    */
    public final void setWidth(int value) {
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[]{}),ResourceStringReader.decodeString(new byte[]{}));
        }
        this.width = value;
    }

    /**
     Note height.
    */
    public final int getHeight() {
        return height;
    }

    /**
     Note height.
    */
    public final void setHeight(int value) {
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[]{}),ResourceStringReader.decodeString(new byte[]{}));
        }
        this.height = value;
    }

    /**
     Note X position.
    */
    public final int getXPosition() {
        return xPosition;
    }

    /**
     Note X position.
    */
    public final void setXPosition(int value) {
        this.xPosition = value;
    }

    /**
     Note Y position.
    */
    public final int getYPosition() {
        return yPosition;
    }

    /**
     Note Y position.
    */
    public final void setYPosition(int value) {
        this.yPosition = value;
    }

    // Reads the named Int32 property with the given id from the message.
    private int readInt32Property(int tag, MapiMessage message) {
        int[] result = new int[]{0};
        message.tryGetPropertyInt32(message.getNamedPropertyTag(tag), result);
        return result[0];
    }

    /**
     Returns the underlying :class:`com.aspose.email.MapiMessage` object for this :class:`MapiNote`.
    */
    public final MapiMessage getUnderlyingMessage() {
        return toMapiMessage();
    }

    /**
     Writes the note to an OutputStream, in the format specified by the :py:attr:`MapiSaveFormat`.
     
     :param stream: An OutputStream object to write the note to.
     :param saveFormat: The format to write the note in.
    */
    public final void save(OutputStream stream, int saveFormat) {
        StreamFlusher.run(new StreamAction(stream)
        {
            @Override
            public void invoke(Stream stream1)
            {
            	MapiNote.this.saveToStream(stream1, saveFormat);
            }
        });
    }

    void saveToStream(Stream stream, int saveFormat) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (!stream.canWrite()) {
            throw new NotSupportedException(ResourceStringReader.decodeString(new byte[]{}));
        }

        switch (saveFormat) {
            case 0:
                toMapiMessage().writeMsg(stream);
                break;
            default:
                throw new NotSupportedException(ResourceStringReader.decodeString(new byte[]{}));
        }
    }

    /**
     Writes the note to the given file path, in the format specified by the :py:attr:`MapiSaveFormat`.
     
     :param filePath: The path to write the note to.
     :param saveFormat: the format to write the note in.
    */
    public final void save(String filePath, int saveFormat) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}),ResourceStringReader.decodeString(new byte[]{}));
        }

        switch (saveFormat) {
            case 0:
                toMapiMessage().save(filePath);
                break;
            default:
                throw new NotSupportedException(ResourceStringReader.decodeString(new byte[]{}));
        }
    }

    @Override
    MapiMessage toMapiMessage() {
        MapiMessage message = super.toMapiMessage();

        message.setDateTimeProperty(0x00390040L, this.creationDate.Clone());

        message.setDateTimeProperty(0x30070040L, this.creationDate.Clone());
        message.setDateTimeProperty(0x30080040L, this.creationDate.Clone());

        message.setNamedInt32Property(this.color, 0x8b00, ConstantTable.constantNine.getValue());
        message.setNamedInt32Property(this.width, 0x8b02, ConstantTable.constantNine.getValue());
        message.setNamedInt32Property(this.height, 0x8b03, ConstantTable.constantNine.getValue());
        message.setNamedInt32Property(this.xPosition, 0x8b04, ConstantTable.constantNine.getValue());
        message.setNamedInt32Property(this.yPosition, 0x8b05, ConstantTable.constantNine.getValue());

        return message;
    }
}
