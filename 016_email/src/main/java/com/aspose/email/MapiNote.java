package com.aspose.email;

import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.GkTableTagIndex;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.io.OutputStreamAction;
import com.aspose.email.private_.io.StreamHelper;
import com.aspose.email.private_.text.Context;

import java.io.OutputStream;
import java.util.Date;

// This class represents a note object.
public final class MapiNote implements IMapiMessageItem {

    private int color;

    /**
     * Constructors copy into this instance with copyTo instead of assigning a new one.
     * MapiNote(MapiMessage) does not call this(), so it relies on this initializer too.
     */
    private DateTime noteDate = new DateTime();

    private int width;


    private int height;

    private int xPosition;

    private int yPosition;

    private String body;

    private String subject;

    private String messageClass;

    // Initializes a new instance of the MapiNote class.
    public MapiNote() {
        // Defaults for a new note: current time as creation date, color 3, a 200 by 166 window at
        // (500, 300), and empty body and subject.
        messageClass = "IPM.StickyNote";
        DateTime.getNow().copyTo(noteDate);

        color = 3;

        setWidth(200);

        height = 166;

        setXPosition(500);

        setYPosition(300);
        body = "";
        subject = "";
    }

    // Initializes a new instance of the MapiNote class from specified body and subject.
    // @param subject The Subject.
    // @param body    the Body.
    public MapiNote(String subject, String body) {
        this();
        this.body = body;
        this.subject = subject;
    }

    MapiNote(MapiMessage msg) {
        // creates MapiNote from the given MapiMessage

        //NoteDate
        msg.readClientSubmitTime().copyTo(noteDate);
        // Each value is read from the named property with the same id that toMessage writes, so a
        // saved note reads back the same numbers. These assignments bypass the width and height
        // checks.
        this.color = this.readIntProperty(0x8B00, msg);
        this.width = this.readIntProperty(0x8B02, msg);
        this.height = this.readIntProperty(0x8B03, msg);
        this.xPosition = this.readIntProperty(0x8B04, msg);
        this.yPosition = this.readIntProperty(0x8B05, msg);

        this.body = msg.getBody();
        this.subject = msg.getSubject();
        this.messageClass = msg.getMessageClass();
    }

    DateTime getItem() {
        return noteDate;
    }

    // Gets the date that the note was created (PR_CLIENT_SUBMIT_TIME)
    public Date getCreationDate() {
        return getItem().toDate();
    }

    void bindItem(DateTime item) {
        //set NoteDate
        item.copyTo(noteDate);
    }

    public void setCreationDate(Date value) {
        //set NoteDate
        bindItem(DateTime.fromDate(value));
    }

    // Gets or sets the value that specifies the color of a Note object. Property name - 0x8B00 (PidLidNoteColor)
    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        color = value;
    }

    // Gets or sets a value that specifies the width, in pixels, of the note window. Property name - 0x8B02 (PidLidNoteWidth)
    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        // Only negative widths are rejected.
        if (value < 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("The width of note window must be greater than zero\r\nParameter name: value");
        }

        width = value;
    }

    // Gets or sets a value that specifies the height, in pixels, of the note window. Property name - 0x8B03 (PidLidNoteHeight)
    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        // Only negative heights are rejected.
        if (value < 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("The height of note window must be greater than zero\r\nParameter name: value");
        }

        height = value;
    }

    // Gets or sets a value that specifies the x-coordinate, in pixels, of the left edge of the note window. Property name - 0x8B04 (PidLidNoteXPosition)
    public int getXPosition() {
        return xPosition;
    }

    public void setXPosition(int value) {
        xPosition = value;
    }

    // Gets or sets a value that specifies the y-coordinate, in pixels, of the top edge of the note window. Property name - 0x8B05 (PidLidNoteYPosition)
    public int getYPosition() {
        return yPosition;
    }

    public void setYPosition(int value) {
        yPosition = value;
    }

    // Gets or sets the contents of the note.
    @Override
    public String getBody() {
        return body;
    }

    public void setBody(String value) {
        body = value;
    }

    // Gets or sets the subject of the note.
    @Override
    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        subject = value;
    }

    private int readIntProperty(int tag, MapiMessage msg) {
        // Starts at 0, so 0 is returned whenever tryGetPropertyInt32 stores nothing.
        int[] value =new int[] {0};
        msg.tryGetPropertyInt32(msg.getNamedTagById(tag), value);
        return value[0];
    }

    @Override
    public String getMessageClass() {
        return messageClass;
    }

    void saveToStream(Stream stream, int format) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }

        // Both stream checks run before the format is examined, so a bad stream fails even for an
        // unsupported format.
        if (!stream.canWrite()) {
            throw new UnsupportedOperationException("stream does not support writing");
        }

        // Only format 0 is supported; it writes the note as a MapiMessage.
        switch (format) {
            case 0:
                toMessage().writeMsg(stream);
                return;
        }

        throw new UnsupportedOperationException("the specified save format is not supported");
    }

    // <summary>
    // Saves MapiNote to the stream in the specified format
    // </summary>
    // <param name="stream">The stream.</param>
    // <param name="format">The format.</param>
    public void save(OutputStream stream, int format) {
        // Copied to a final local so the anonymous action can capture it.
        final int f = format;
        StreamHelper.run(new OutputStreamAction(stream) {
            @Override
            public void invoke(Stream stream1) {
                saveToStream(stream1, f);
            }
        });
    }

    // Saves MapiNote to the file in the specified format
    // @param fileName Path of the file
    // @param format   MsgFormat
    public void save(String fileName, int format) {
        // The path is checked before the format, so an empty path fails even for an unsupported
        // format.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("filePath is null or empty string\r\nParameter name: filePath");
        }

        switch (format) {
            case 0:
                toMessage().save(fileName);
                return;
        }

        throw new UnsupportedOperationException("the specified save format is not supported");
    }

    MapiMessage toMessage() {
        // The note's named properties are written under this property set. A null subject or body
        // becomes an empty string in the message.
        GkTableTagIndex notePropertySet = new GkTableTagIndex("0006200E-0000-0000-C000-000000000046");
        // creates a MapiMessage from the current MapiNote object
        MapiMessage msg = new MapiMessage(null, null,
                (subject != null) ? subject : "",
                (body != null) ? body : "",
                1,
                false);
        // setting message class
        msg.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_MESSAGE_CLASS_W,
                Context.unicode.getBytes(messageClass)));

        // setting NoteDate
        msg.setProperty(MapiProperty.createFileTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, noteDate.toFileTime()));
        //setting other properties

        msg.addNamedProperty(3, BitConverterHelper.toBytes((long) color), 0x8B00L, notePropertySet.copy());

        // Every int is widened to long before conversion, so each named value is passed as 8
        // bytes.
        msg.addNamedProperty(3, BitConverterHelper.toBytes((long) width), 0x8B02L, notePropertySet.copy());

        msg.addNamedProperty(3, BitConverterHelper.toBytes((long) height), 0x8B03L, notePropertySet.copy());

        msg.addNamedProperty(3, BitConverterHelper.toBytes((long) xPosition), 0x8B04L, notePropertySet.copy());

        msg.addNamedProperty(3, BitConverterHelper.toBytes((long) yPosition), 0x8B05L, notePropertySet.copy());

        return msg;
    }
}
