package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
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
*Represents a Note in MSG format.
*/
public final class MapiNote extends MapiMessageItemBase
{
	private static final String itemClassName = zbfb.a(new byte[]{});

	private DateTime creationDateTime = new DateTime();
	private int color;
	private int width;
	private int height;
	private int xPosition;
	private int yPosition;

	/**
	*Initializes a new instance of the {@link MapiNote} class.
	*/
	public MapiNote()
	{
		//Creation Date
		DateTime.getNow().CloneTo(creationDateTime);

		//Initialize with Default Values.
		setColor(0X03);
		setWidth(0XC8);
		setHeight(0XA6);
		setXPosition(0X1F4);
		setYPosition(0X12C);

		//Hard Code some properties
		setProperty(MapiProperty.createMapiPropertyFromLong(0X340D0003L, 0X40E79L));

		setProperty(MapiProperty.createMapiPropertyFromLong(0X0E070003L, 9L));

		setProperty(MapiProperty.createMapiPropertyFromDateTime(0X30070040L, DateTime.getNow().Clone()));
		setProperty(MapiProperty.createMapiPropertyFromDateTime(0X30080040L, DateTime.getNow().Clone()));

		setsIMapiMessageItemMembers(itemClassName, StringHelper.EMPTY, StringHelper.EMPTY);
		Metered.reportSingleUnit();
	}

	/**
	*Initializes a new instance of the {@link MapiNote} class.
	*@param subject The note's title.
	*@param body The note's body.
	*/
	public MapiNote(String subject, String body)
	{
		this();

		setBody(body);
		setSubject(subject);
	}

	MapiNote(MapiMessage msg)
	{
		super((msg == null ? null : msg.getProperties()));
		Guard.requireNonNull(msg, zbfb.a(new byte[]{}));

		//Simply Validate Message Class
		if (StringHelper.equalsValue(msg.getMessageClass(),
				zbfb.a(new byte[]{})))
		{
			setNamedPropertyMapping(msg.getNamedPropertyMapping());
			msg.getClientSubmitDateTime().CloneTo(creationDateTime);
			setColor(getPropertyInt32(0X8B00, msg));
			width = getPropertyInt32(0X8B02, msg);
			height = getPropertyInt32(0X8B03, msg);
			setXPosition(getPropertyInt32(0X8B04, msg));
			setYPosition(getPropertyInt32(0X8B05, msg));
		}
		else
		{
			throw new InvalidOperationException(zbfb.a(new byte[]{}));
		}
	}

	/**
	*Gets or sets the note's creation date and time.
	*/
	public final Date getCreationDate()
	{
		return JavaDateConverter.toJavaDate(getCreationDateTime());
	}
	DateTime getCreationDateTime()
	{
		return creationDateTime;
	}
	public final void setCreationDate(Date value)
	{
		setCreationDateTime(DateTime.fromJava(value));
	}
	void setCreationDateTime(DateTime value)
	{
		value.CloneTo(this.creationDateTime);
	}

	/**
	*Gets or sets the note's color.
	*/
	public final int getColor()
	{
		return color;
	}
	public final void setColor(int value)
	{
		color = value;
	}

	/**
	*Gets or sets the width of the note.
	*/
	public final int getWidth()
	{
		return width;
	}
	public final void setWidth(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}),
				zbfb.a(new byte[]{}));
		}
		width = value;
	}

	/**
	*Gets or sets the height of the note.
	*/
	public final int getHeight()
	{
		return height;
	}
	public final void setHeight(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}),
				zbfb.a(new byte[]{}));
		}
		height = value;
	}

	/**
	*Gets or sets the X-Position of the note.
	*/
	public final int getXPosition()
	{
		return xPosition;
	}
	public final void setXPosition(int value)
	{
		xPosition = value;
	}

	/**
	*Gets or sets the Y-Position of the note.
	*/
	public final int getYPosition()
	{
		return yPosition;
	}
	public final void setYPosition(int value)
	{
		yPosition = value;
	}

	//Extracts a mapi property and returns it's value.
	private int getPropertyInt32(int tag, MapiMessage msg)
	{
		int[] resultHolder = { 0 };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(tag), resultHolder);

		return resultHolder[0];
	}

	/**
	*Saves the note to a stream in the specified file format.
	*@param stream The stream to save the note to.
	*@param saveFormat The format to save the note in.
	*/
	public final void save(OutputStream stream, int saveFormat)
	{
		StreamSaver.save(new StreamCallback(stream)
		{
			@Override
			public void invoke(Stream p1)
			{
				MapiNote.this.saveToStream(p1, saveFormat);
			}
		});
	}

//Saves the note to a stream in the specified file format.
	void saveToStream(Stream outputStream, int saveFormat)
	{
		if (outputStream == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}
		else if (!outputStream.canWrite())
		{
			throw new NotSupportedException(zbfb.a(new byte[]{}));
		}

		switch (saveFormat)
		{
			case 0:

				//Convert the note to a MapiMessage and save it
				MapiMessage thisMapi = toMapiMessage();
				thisMapi.saveToStream(outputStream);
				break;

			default:
				throw new NotSupportedException(zbfb.a(new byte[]{}));
		}
	}

	/**
	*Saves the note to the specified file in the specified file format.
	*@param filePath The name and path for the file to save the note to.
	*@param saveFormat The format to save the note in.
	*/
	public final void save(String filePath, int saveFormat)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(zbfb.a(new byte[]{}),
				zbfb.a(new byte[]{}));
		}
		switch (saveFormat)
		{
			case 0:
				toMapiMessage().save(filePath);
				break;
			default:
				throw new NotSupportedException(zbfb.a(new byte[]{}));
		}
	}

	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage thisMapi = super.toMapiMessage();
		//Set specific
		//Creation Date
		thisMapi.setDateTimeProperty(0X00390040L, creationDateTime.Clone());

		//Color
		thisMapi.setPropertyInt32(getColor(), 0X8B00, PropertySetGuids.NOTE.getRawBytes());

		//Width
		thisMapi.setPropertyInt32(getWidth(), 0X8B02, PropertySetGuids.NOTE.getRawBytes());

		//Height
		thisMapi.setPropertyInt32(getHeight(), 0X8B03, PropertySetGuids.NOTE.getRawBytes());

		//XPosition
		thisMapi.setPropertyInt32(getXPosition(), 0X8B04, PropertySetGuids.NOTE.getRawBytes());

		//YPosition
		thisMapi.setPropertyInt32(getYPosition(), 0X8B05, PropertySetGuids.NOTE.getRawBytes());

		return thisMapi;
	}
}
