package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/** 
 <p>Represents a note in MAPI format</p>
*/
public final class MapiNote extends MapiMessageItemBase
{
	/** 
	 Creation date time of the note
	*/
	private DateTime creationDateTime = new DateTime();
	final DateTime getCreationDateTime()
	{
		return creationDateTime;
	}
	/** 
	 Creation Date of the note
	*/
	public final Date getCreationDate()
	{
		return DateTimeConverter.toDate(getCreationDateTime());
	}
	final void setCreationDateTime(DateTime value)
	{
		value.CloneTo(creationDateTime);
	}
	public final void setCreationDate(Date value)
	{
		setCreationDateTime(DateTime.fromJava(value));
	}

	/** 
	 Color of the Note
	*/
	private int color;
	public final int getColor()
	{
		return color;
	}
	public final void setColor(int value)
	{
		color = value;
	}

	/** 
	 Width of the note
	*/
	private int width;
	public final int getWidth()
	{
		return width;
	}
	public final void setWidth(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		this.width = value;
	}

	/** 
	 Height of the note
	*/
	private int height;
	public final int getHeight()
	{
		return height;
	}
	public final void setHeight(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		this.height = value;
	}

	/** 
	 X position of the note
	*/
	private int xPosition;
	public final int getXPosition()
	{
		return xPosition;
	}
	public final void setXPosition(int value)
	{
		xPosition = value;
	}

	/** 
	 Y position of the note
	*/
	private int yPosition;
	public final int getYPosition()
	{
		return yPosition;
	}
	public final void setYPosition(int value)
	{
		yPosition = value;
	}

	private int readInt32Property(int tagNameId, MapiMessage message)
	{
		int [] value = {0};
		message.tryGetPropertyInt32(message.findTagByNameId(tagNameId), value);
		return value[0];
	}

	/** 
	 Initializes the note from a MapiMessage
	 
	 @param message The message to read the note from
	*/
	MapiNote(MapiMessage message)
		{ super(message == null ? null : message.getProperties());
	
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));
		if (StringHelper.areEqual(message.getMessageClass(), StringDecoder.decode(new byte[]{})))
		{
			setNamedPropertyMapping(message.getNamedPropertyMapping());
			message.getCreationDateTime().CloneTo(this.creationDateTime);
			this.color = readInt32Property(0x8B00, message); // PidLidNoteColor
			this.width = readInt32Property(0x8B02, message); // PidLidNoteWidth
			this.height = readInt32Property(0x8B03, message); // PidLidNoteHeight
			this.xPosition = readInt32Property(0x8B04, message); // PidLidNoteX
			this.yPosition = readInt32Property(0x8B05, message); // PidLidNoteY
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	private static final String messageClass = StringDecoder.decode(new byte[]{});

	public MapiNote()
	{
		// Set the current date and time
		DateTime.getNow().CloneTo(this.creationDateTime);
		// Set the note color to yellow
		this.color = 3;
		// Set default dimensions
		setWidth(200);
		this.height = 166;

		// Set default location on the screen
		setXPosition(500);
		setYPosition(300);

		// PR_STORE_SUPPORT_MASK
		setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 0x40E79L));

		// PR_MESSAGE_FLAGS
		setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003L, 0x9L));

		// PR_CREATION_TIME
		setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040L, DateTime.getNow().Clone()));

		// PR_LAST_MODIFICATION_TIME
		setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30080040L, DateTime.getNow().Clone()));

		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
	}

	/** 
	 Creates a new instance of the "MapiNote" class
	 
	 @param subject The subject of the note
	 @param content The content of the note
	*/
	public MapiNote(String subject, String content)
	{
		this();
		setBody(content);
		setSubject(subject);
	}

	/** 
	 Writes the note out as a MSG document to a stream
	 
	 @param stream Destination
	 @param format Specified the output format. 0 - MsgStream
	*/
	final void writeToStream(Stream stream, int format)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
		switch (format)
		{
			case 0:
			{
					this.toMapiMessage().saveAsMsgStream(stream);
					break;
			}
			default:
			{
					throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
			}
		}
	}

	/** 
	 Writes the note out as a MSG document to a stream
	 
	 @param outputStream Destination
	 @param format Specified the output format. 0 - MsgStream
	*/
	public final void save(OutputStream outputStream, int format)
	{
		TaskRunner.run(new MapiNoteWriter(this, outputStream, format));
	}

	/** 
	 Writes the note out as a MSG document to disk
	 
	 @param outputFileName Name and path to the output .msg file
	 @param format Specified the output format. 0 - MsgStream
	*/
	public final void save(String outputFileName, int format)
	{

		if (StringHelper.isNullOrEmpty(outputFileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		switch (format)
		{
			case 0:
			{
					this.toMapiMessage().save(outputFileName);
					break;
			}
			default:
			{
					throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
			}
		}
	}

	@Override
	final MapiMessage toMapiMessage()
	{
		MapiMessage returnMM = super.toMapiMessage();

		// PR_CLIENT_SUBMIT_TIME
		returnMM.setPropertyDateTime(0x390040L, this.creationDateTime.Clone());
		returnMM.setInt32Property(this.color, 0x8B00, PropertySets.NOTE.copy());
		returnMM.setInt32Property(this.width, 0x8B02, PropertySets.NOTE.copy());
		returnMM.setInt32Property(this.height, 0x8B03, PropertySets.NOTE.copy());
		returnMM.setInt32Property(this.xPosition, 0x8B04, PropertySets.NOTE.copy());
		returnMM.setInt32Property(this.yPosition, 0x8B05, PropertySets.NOTE.copy());

		return returnMM;

	}
}
