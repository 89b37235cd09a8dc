package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.streams.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
*Represents a note in MAPI format with a set of the fields/properties.
**/
public final class MapiNote implements IMapiMessageItem
{    
    private final String messageClass;
    private DateTime creationDateTime = new DateTime();    
    private int color;
    private int width;
    private int height;
    private int xPosition;
    private int yPosition;
    private String body;
    private String subject;
    

    /**
     * Initializes a new instance of the MapiNote class.
     */
    public MapiNote()
    {
        // Defaults are "IPM.StickyNote", the current time, color 3, a 200 by 166 window at (500,
        // 300) and empty texts.
        messageClass = "IPM.StickyNote";
        DateTime.getNow().CloneTo(creationDateTime);
        color = 3;
        setWidth(200);
        height = 166;
        setXPosition(500);
        setYPosition(300);
        body = StringArrayUtil.EMPTY;
        subject = StringArrayUtil.EMPTY;
    }

    /// <summary>
    /// Initializes a new instance of the MapiNote class. with 
    /// content
    /// </summary>
    /// <param name="subject">Compact content of the note</param>
    /// <param name="body">Full content of the note</param>
    public MapiNote(String subject, String body)
    {
        // Defaults are applied first. The given subject and body may be null, and toMapiMessage
        // writes null as empty text.
        this();
        this.body = body;
        this.subject = subject;
    }

    /// <summary>
    /// Initializes a new instance of the MapiNote class. from 
    /// MapiMessage
    /// </summary>
    /// <param name="msg">Given MapiMessage</param>
    MapiNote(MapiMessage msg)
    {
        // Width and height are assigned directly here, so values read from the message skip the
        // setters' negative checks.
        (msg.getProperties().containsKey(3735616L) ? msg.getDateTime(3735616L) : DateTime.MinValue).CloneTo(creationDateTime);
        // 0x8B00 to 0x8B05, without 0x8B01, are the ids toMapiMessage writes under the note GUID.
        // A missing property reads as 0.
        color = readIntProperty(0x8B00, msg);
        width = readIntProperty(0x8B02, msg);
        height = readIntProperty(0x8B03, msg);
        xPosition = readIntProperty(0x8B04, msg);
        yPosition = readIntProperty(0x8B05, msg);
        body = msg.getBody();
        subject = msg.getSubject();
        messageClass = msg.getMessageClass();
    }
    
    DateTime getCreationDateTime()
    {
        return creationDateTime;
    }

    /**
     Gets the creation date.
    **/
    public Date getCreationDate()
    {
        return DateTime.toJava(getCreationDateTime());
    }
    
    void setCreationDateTime(DateTime value)
    {        
        value.CloneTo(creationDateTime);
    }

    /**
     Sets the creation date.
    **/
    public void setCreationDate(Date value)
    {
        setCreationDateTime(DateTime.fromJava(value));
    }

    /**
     Gets or sets note color.
    **/
    public int getColor()
    {
        return color;
    }

    public void setColor(int value)
    {
        color = value;
    }

    /**
     Gets or sets note width.
    **/
    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        // Zero is accepted; only negative values throw.
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException("value", "The width of note window must be greater than zero");
        }
        width = value;
    }

    /**
     Gets or sets note height.
    **/
    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException("value", "The height of note window must be greater than zero");
        }
        height = value;
    }

    /**
     Gets or sets XPosition of the note window.
    **/
    public int getXPosition()
    {
        return xPosition;
    }

    public void setXPosition(int value)
    {
        xPosition = value;
    }

    /**
     Gets or sets YPosition of the note window.
    **/
    public int getYPosition()
    {
        return yPosition;
    }

    public void setYPosition(int value)
    {
        yPosition = value;
    }

    /**
     Gets full text of the note.
    **/
    public String getBody()
    {
        return body;
    }

    public void setBody(String value)
    {
        body = value;
    }
    
    /**
     Gets short text of the note.
    **/
    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String value)
    {
        subject = value;
    }

    /**
     Reads a signed integer which matchine given id.
    **/
    private int readIntProperty(int id,MapiMessage message)
    {
        // The one-element array acts as an out parameter and stays 0 when the property is not
        // found.
        int[] value = {0};
        message.tryGetPropertyInt32(message.resolveNamedPropertyTag(id), value);
        return value[0];
    }

    /**
     Gets Class of the message in MAPI format
    **/
    @Override
    public String getMessageClass()
    {
        return messageClass;
    }

    /**
     Gets the MAPI properties of the note, as they are written to a message.
    **/
    @Override
    public MapiPropertyCollection getProperties()
    {
        return toMapiMessage().getProperties();
    }

    /**
     Saves notes into a stream.
    **/
    void writeToStream(Stream stream, int saveFormat)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        
        if (!stream.canWrite())
        {
            throw new NotSupportedException("stream does not support writing");
        }

        // Only format 0, a MSG write, is supported. The stream is checked before the format.
        switch (saveFormat)
        {
            case 0:
                toMapiMessage().saveToStream(stream);
                break;
            default:
                throw new NotSupportedException("the specified save format is not supported");
        }

    }
    /**
     Save notes into stream.
     * @param stream The output stream.
     * @param saveFormat The save format.
    **/
    public void save(OutputStream stream, int saveFormat)
    {
        // The anonymous callback needs a final copy of the format.
        final int saveFormat1 = saveFormat;
        AsyncWriter.execute(new StreamWriteCallback(stream)
        {
            @Override
            public void write(Stream s)
            {
                writeToStream(s, saveFormat1);
            }

        });
    }

    /**
     Save notes into file with given path.
     * @param filePath A filename or physical file location as string.
     * @param saveFormat The save format.
    **/
    public void save(String filePath, int saveFormat)
    {
        // The path is checked before the format, so an empty path fails even with an unsupported
        // format.
        if (StringArrayUtil.isNullOrEmpty(filePath))
        {
            throw new ArgumentException("filePath is null or empty string", "filePath");
        }

        switch (saveFormat)
        {
            case 0:
                toMapiMessage().save(filePath);
                break;
            default:
                throw new NotSupportedException("the specified save format is not supported");
        }
    }
    
    /**
     Converts this instance of the class to the MapiMessage.
    **/
    MapiMessage toMapiMessage ()
    {
        // The five note fields are written as named properties under this GUID, which the message
        // constructor looks up by numeric id.
        Guid mapiGuid = new Guid("0006200E-0000-0000-C000-000000000046");

        MapiMessage msg;
        msg = new MapiMessage(null, null, TypeUtils.coalesce(subject, StringArrayUtil.EMPTY), TypeUtils.coalesce(body, StringArrayUtil.EMPTY), 
                1, false);
        msg.setProperty(MapiProperty.createMapiPropertyFromBytes(0x001A001FL, CodePage.getUnicode().getBytes(messageClass)));
        msg.setProperty(MapiProperty.createDateTimeProperty(0x00390040L, creationDateTime.Clone()));
        
        // Each field is written as a 4-byte value of type 3, the Int32 type readIntProperty reads
        // back.
        msg.setNamedPropertyData(3, BitConverter.getUInt32Bytes((long) color), 0x8B00L, mapiGuid.Clone());
        msg.setNamedPropertyData(3, BitConverter.getUInt32Bytes((long) width), 0x8B02L, mapiGuid.Clone());
        msg.setNamedPropertyData(3, BitConverter.getUInt32Bytes((long) height), 0x8B03L, mapiGuid.Clone());
        msg.setNamedPropertyData(3, BitConverter.getUInt32Bytes((long) xPosition), 0x8B04L, mapiGuid.Clone());
        msg.setNamedPropertyData(3, BitConverter.getUInt32Bytes((long) yPosition), 0x8B05L, mapiGuid.Clone());
        
        return msg;
    }
} //end MapiNote
