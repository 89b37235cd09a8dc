package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

public final class MapiNote implements IMapiMessageItem
{
	MapiNote()
	{
	}

	/**
	 * Values are read from the message's named note properties. An int that is not found stays 0.
	 */
	MapiNote(MapiMessage msg)
	{
		// The creationTime initializer runs before this body, so copyTo always has a target.
		msg.readClientSubmitTime().copyTo(creationTime);
		// Named note property ids 0x8B00..0x8B05
		this.color = readInt32Property(0x8B00, msg);
		this.width = readInt32Property(0x8B02, msg);
		this.height = readInt32Property(0x8B03, msg);
		this.xPosition = readInt32Property(0x8B04, msg);
		this.yPosition = readInt32Property(0x8B05, msg);
		this.body = msg.getBody();
		this.subject = msg.getSubject();
		this.messageClass = msg.getMessageClass();
	}

	private DateTime creationTime = new DateTime();

	/** Gets creation date of the note.
	 
	 @return Creation date.*/
	public final Date getCreationDate()
	{
		return creationTime.toDate();
	}

	private int color;

	/** 
	 Gets or sets note color.
	 
	 @return Note color.*/
	public final int getColor()
	{
		return color;
	}
	public final void setColor(int value)
	{
		color = value;
	}

	private int width;

	/** 
	 Gets or sets the width of note window.
	 
	 @return Width of note window.*/
	public final int getWidth()
	{
		return width;
	}
	public final void setWidth(int value)
	{
		// Zero is accepted. Only negative widths throw.
		if (value < 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: The width of note window must be greater than zero");
		}
		width = value;
	}

	private int height;

	/** 
	 Gets or sets the height of note window.
	 
	 @return Height of note window.*/
	public final int getHeight()
	{
		return height;
	}
	public final void setHeight(int value)
	{
		if (value < 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: The height of note window must be greater than zero");
		}
		height = value;
	}

	private int xPosition;

	/** 
	 Gets or sets the position of note window at the X-Axis.
	 
	 @return X position of note window.*/
	public final int getXPosition()
	{
		return xPosition;
	}
	public final void setXPosition(int value)
	{
		xPosition = value;
	}

	private int yPosition;

	/** 
	 Gets or sets the position of note window at the Y-Axis.
	 
	 @return Y position of note window.*/
	public final int getYPosition()
	{
		return yPosition;
	}
	public final void setYPosition(int value)
	{
		yPosition = value;
	}

	private String body;

	/** 
	 Gets the body of note.
	 
	 @return Body.*/
	public final String getBody()
	{
		return body;
	}

	private String subject;

	/** 
	 Gets subject of the note.
	 
	 @return Subject of the note.*/
	public final String getSubject()
	{
		return subject;
	}

	/**
	 * The one-element array acts as an out parameter, and its value stays 0 unless the lookup
	 * writes to it.
	 */
	private static int readInt32Property(int propertyId, MapiMessage msg)
	{
		int[] val = new int[]{ 0 };
		msg.tryGetPropertyInt32(msg.findTagByPropertyId(propertyId), val);
		return val[0];
	}

	private String messageClass;

	/** 
	 Gets the MAPI message class.
	 
	 @return Message class.*/
	public final String getMessageClass()
	{
		return messageClass;
	}
}
