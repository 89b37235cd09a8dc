package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.util.Date;

/** 
 <p>Represents note item (similar to yellow sticky notes used in Microsoft Outlook).</p>
*/
public final class MapiNote extends MapiMessageItemBase
{
	private static final String noteMessageClass = ResourceStringDecoder.decode(new byte[]{});
	private int color;
	private DateTime creationTime = new DateTime();
	private int width;
	private int height;
	private int xPosition;
	private int yPosition;
    /** 
     Initializes a new instance of the MapiNote class.
    */
    public MapiNote()
    {
        DateTime.getNow().CloneTo(this.creationTime);
		this.color = 3;
		this.setWidth(200);
		this.height = 166;
		this.setXPosition(500);
		this.setYPosition(300);
		this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));
		this.setProperty(MapiProperty.createFromDateTime(805765184L, DateTime.getNow().Clone()));
		this.setProperty(MapiProperty.createFromDateTime(0x30080040, DateTime.getNow().Clone()));
		this.setsIMapiMessageItemMembers(MapiNote.noteMessageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		if (UsageCheck.isMetered())
		{
			Metered.reportUsage();
		}
    }
    /** 
     Initializes a new instance of the MapiNote class.
     
     @param subject Subject (title) of the note.
     @param body Text of the note.
    */
	public MapiNote(String subject, String body)
    {
		this();
        this.setBody(body);
        this.setSubject(subject);
    }

	MapiNote(MapiMessage msg)
    {
        super(msg == null ? null : msg.getProperties());
		Checks.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));
		if (StringHelper.areEqual(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{})))
		{
			this.setNamedPropertyMapping(msg.getNamedPropertyMapping());

			msg.getCreationDateTime().CloneTo(this.creationTime);

			this.color = readInt32Property(35584, msg);
			this.width = readInt32Property(35586, msg);
			this.height = readInt32Property(35587, msg);
			this.xPosition = readInt32Property(35588, msg);
			this.yPosition = readInt32Property(35589, msg);

			this.setItemId(msg.getItemId());
		}
		else
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
    }
    /** 
     Gets date and time of note creation.
    */
	public final Date getCreationDate()
    {
        return DateTimeConverter.toJavaDate(this.getCreationTime());
    }

	DateTime getCreationTime()
    {
        return this.creationTime;
    }

	public final void setCreationDate(Date value)
    {
        this.setCreationTime(DateTime.fromJava(value));
    }

    void setCreationTime(DateTime value)
    {
        value.CloneTo(this.creationTime);
    }
    /** 
     Gets or sets color of the note.
    */
	public final int getColor()
    {
        return this.color;
    }

	public final void setColor(int value)
    {
        this.color = value;
    }
    /** 
     Gets or sets width of the note.
    */
	public final int getWidth()
    {
        return this.width;
    }

	public final void setWidth(int value)
    {
		if (value < 0) throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.width = value;
    }
    /** 
     Gets or sets height of the note.
    */
	public final int getHeight()
    {
        return this.height;
    }

	public final void setHeight(int value)
    {
		if (value < 0) throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.height = value;
    }
    /** 
     Gets or sets x of the note.
    */
	public final int getXPosition()
    {
        return this.xPosition;
    }

	public final void setXPosition(int value)
    {
        this.xPosition = value;
    }
    /** 
     Gets or sets y of the note.
    */
	public final int getYPosition()
    {
        return this.yPosition;
    }

	public final void setYPosition(int value)
    {
        this.yPosition = value;
    }

	private int readInt32Property(int tag, MapiMessage message)
    {
         int[] result = new int[]{0};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(tag), result);
		return result[0];
    }
    /** 
     Returns a low-level MapiMessage object which is used as a storage for note's info.
     
     @return Low-level MapiMessage object.
    */
	public final MapiMessage getUnderlyingMessage()
    {
        return toMapiMessage();
    }
    /** 
     Saves the MapiNote to a stream in a specific format.
     
     @param stream Stream where the MapiNote will be stored.
     
     @param saveFormat MapiNote file format.
    */
	public final void save(java.io.OutputStream stream, int saveFormat)
    {
        final int saveFormat2 = saveFormat;
		DeferredWriter.run(new StreamCallback(stream) {
			@Override
			public void writeTo(final Stream stream1) {
        		saveToStream(stream1, saveFormat2);
        	}
		});
    }

	void saveToStream(Stream stream, int saveFormat)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        switch (saveFormat)
        {
            case 0:
                toMapiMessage().saveAsMsgStream(stream);
                break;
            default:
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }
    /** 
     Saves the MapiNote to file in a specific format (MSG format).
     
     @param filePath Path to file where the MapiNote will be stored.
     
     @param saveFormat MapiNote file format.
    */
	public final void save(String filePath, int saveFormat)
    {
		if (StringHelper.isNullOrEmpty(filePath))
        {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        switch (saveFormat)
        {
            case 0:
                toMapiMessage().save(filePath);
                break;
            default:
                throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }
    /** 
     Converts MapiNote to a new MapiMessage object.
     
     @return Low-level MapiMessage object.
    */
	@Override
	MapiMessage toMapiMessage()
    {
        MapiMessage result = super.toMapiMessage();

		result.setDateTimeProperty(3735616L, this.creationTime.Clone());
		result.setDateTimeProperty(805765184L, this.creationTime.Clone());
		result.setDateTimeProperty(0x30080040, this.creationTime.Clone());

		result.setNamedInt32Property(this.color, 35584, PropertySetGuids.NOTE.getValue());
		result.setNamedInt32Property(this.width, 35586, PropertySetGuids.NOTE.getValue());
		result.setNamedInt32Property(this.height, 35587, PropertySetGuids.NOTE.getValue());
		result.setNamedInt32Property(this.xPosition, 35588, PropertySetGuids.NOTE.getValue());
		result.setNamedInt32Property(this.yPosition, 35589, PropertySetGuids.NOTE.getValue());

        return result;
    }
}
