package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.TaskRunner;

import java.io.OutputStream;

/** 
 MapiNote represents a note.
*/
public final class MapiNote extends MapiMessageItemBase
{
	/** 
	 Message class of note items.
	*/
	private static final String messageClassName = EncodedStrings.decode(new byte[]{});
	
	/** 
	 Note color.
	*/
	private int color;
	
	/** 
	 Note creation time.
	*/
	private DateTime creationDate = new DateTime();
	
	/** 
	 Note width.
	*/
	private int width;

	/** 
	 Note height.
	*/
	private int height;

	/** 
	 Note's x position.
	*/
	private int xPosition;

	/** 
	 Note's y position.
	*/
	private int yPosition;

	/** 
	 Creation date in Java format.
	 @return 
	*/
	public final java.util.Date getCreationDate()
	{
		java.util.Date result = DateTimeConverter.toJavaDate(getCreationTime());
		return result;
	}

	final DateTime getCreationTime()
	{
		return this.creationDate;
	}

	/** 
	 Creation date in Java format.
	 @param value Value of creation date to set.
	*/
	public final void setCreationDate(java.util.Date value)
	{
		setCreationTime(DateTime.fromJava(value));
	}

	final void setCreationTime(DateTime value)
	{
		value.CloneTo(this.creationDate);
	}

	/** 
	 Note color
	 @return 
	*/
	public final int getColor()
	{
		return this.color;
	}

	/** 
	 Note color.
	 @param value
	*/
	public final void setColor(int value)
	{
		this.color = value;
	}

	/** 
	 Gets note width.
	 
	 @return The MapiNote width.
	*/
	public final int getWidth()
	{
		return this.width;
	}

	/** 
	 Sets note width.
	 
	 @param value The MapiNote width.
	*/
	public final void setWidth(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}
		this.width = value;
	}

	/** 
	 Gets note height.
	 
	 @return The MapiNote height.
	*/
	public final int getHeight()
	{
		return this.height;
	}

	/** 
	 Sets note height.
	 
	 @param value The MapiNote height.
	*/
	public final void setHeight(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}
		this.height = value;
	}

	/** 
	 Gets X position of a note.
	 
	 @return The MapiNote x position.
	*/
	public final int getXPosition()
	{
		return this.xPosition;
	}

	/** 
	 Sets X position of a note.
	 
	 @param value The MapiNote x position.
	*/
	public final void setXPosition(int value)
	{
		this.xPosition = value;
	}

	/** 
	 Gets Y position of a note.
	 
	 @return The MapiNote y position.
	*/
	public final int getYPosition()
	{
		return this.yPosition;
	}

	/** 
	 Sets Y position of a note.
	 
	 @param value The MapiNote Y position.
	*/
	public final void setYPosition(int value)
	{
		this.yPosition = value;
	}

	/** 
	 Creates an instance of this class.
	*/
	public MapiNote()
	{
		DateTime.getNow().CloneTo(this.creationDate);
		this.setColor(0x3);
		this.setWidth(0xc8);
		this.setHeight(0xa6);
		this.setXPosition(0x1f4);
		this.setYPosition(0x12c);
		this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 0x40E79L));
		this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 0x9));
		this.setProperty(MapiProperty.createMapiPropertyFromDateTime(805765184L, DateTime.getNow().Clone()));
		this.setProperty(MapiProperty.createMapiPropertyFromDateTime(805830720L, DateTime.getNow().Clone()));
		this.setsIMapiMessageItemMembers(messageClassName, StringUtils.Empty, StringUtils.Empty);
		Metered.track();
	}

	/** 
	 Creates an instance of this class with specified subject and content.
	 
	 @param subject The subject.
	 @param content The content.
	*/
	public MapiNote(String subject, String content)
	{
		this();
		this.setBody(content);
		this.setSubject(subject);
	}

	MapiNote(MapiMessage mapiMessage)
	{
		super((mapiMessage == null) ? null : mapiMessage.getProperties());
		ArgumentChecks.requireNonNull(mapiMessage, EncodedStrings.decode(new byte[]{}));
		if (!StringUtils.equals(mapiMessage.getMessageClass(), EncodedStrings.decode(new byte[]{})))
		{
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}

		this.setNamedPropertyMapping(mapiMessage.getNamedPropertyMapping());

		mapiMessage.getSubmitDateTime().CloneTo(this.creationDate);

		this.color = this.readPropertyInt32(0x8b00, mapiMessage);
		this.width = this.readPropertyInt32(0x8b02, mapiMessage);
		this.height = this.readPropertyInt32(0x8b03, mapiMessage);
		this.xPosition = this.readPropertyInt32(0x8b04, mapiMessage);
		this.yPosition = this.readPropertyInt32(0x8b05, mapiMessage);
	}

	/** 
	 Reads proprty from MAPI message as Int32 value.
	 
	 @param tag Proprty id.
	 @param message Source MAPI message.
	 @return Proprty value.
	*/
	private int readPropertyInt32(int tag, MapiMessage message)
	{
		int[] result = new int[] {0};

		message.tryGetPropertyInt32(message.getNamedPropertyTag(tag), result);

		return result[0];
	}

	/** 
	 Saves Mapi Note to a stream in the specified message format.
	 
	 @param stream The stream to save to.
	 @param messageFormat The message format.
	*/
	public final void save(OutputStream stream, int messageFormat)
	{
		TaskRunner.run(new MapiNoteWriter(this, stream, messageFormat));
	}

	/** 
	 Saves Mapi Note to a stream in the specified message format.
	 
	 @param stream Stream for saving.
	 @param messageFormat The message format.
	*/
	final void saveToStream(Stream stream, int messageFormat)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (stream.canWrite())
		{
			switch (messageFormat)
			{
				case 0:
					this.toMapiMessage().saveAsMsgStream(stream);
					break;

				default:
					throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
			}

		}
		else
		{
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}
	}

	/** 
	 Saves MAPI Note to the file in the specified message format.
	 
	 @param path The file path to save to.
	 @param messageFormat The message format.
	*/
	public final void save(String path, int messageFormat)
	{
		if (StringUtils.isNullOrEmpty(path))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		switch (messageFormat)
		{
			case 0:
				this.toMapiMessage().save(path);
				break;

			default:
				throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}
	}

	/** 
	 Gets corresponding MAPI message.
	 
	 @return corresponding MAPI message.
	*/
	@Override
	final MapiMessage toMapiMessage()
	{
		MapiMessage mapiMessage = super.toMapiMessage();
		mapiMessage.setPropertyDateTime(0x390040, this.creationDate.Clone());
		mapiMessage.setPropertyInt32(this.color, 0x8b00, NodeFactory.notePropertySet.getGuid());
		mapiMessage.setPropertyInt32(this.width, 0x8b02, NodeFactory.notePropertySet.getGuid());
		mapiMessage.setPropertyInt32(this.height, 0x8b03, NodeFactory.notePropertySet.getGuid());
		mapiMessage.setPropertyInt32(this.xPosition, 0x8b04, NodeFactory.notePropertySet.getGuid());
		mapiMessage.setPropertyInt32(this.yPosition, 0x8b05, NodeFactory.notePropertySet.getGuid());

		return mapiMessage;
	}
}
