package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/**
 * A general representation of a command status (Success, Failure or Info).
 */
public class CommandStatus
{
	/** 
	 Stores status code.
	 
	*/
	protected int statusCodefield;
	/** 
	 Details of current status.
	 
	*/
	protected String descriptionfield;

	/** 
	 Initializes a new instance of the {@link CommandStatus} class.
	 
	 @param statusCode Status code.
	 @param description Status description.
	*/
	public CommandStatus(int statusCode, String description)
	{
		statusCodefield = statusCode;
		descriptionfield = description;
	}

	/** 
	 Details of current status.
	 
	 @return The description of this instance of {@link CommandStatus}.
	*/
	public String getDescription()
	{
		return descriptionfield;
	}
	/** 
	 Status code.
	 
	 @return The status code.
	*/
	public int getStatusCode()
	{
		return statusCodefield;
	}

	/** 
	 Converts this instance to a string.
	 
	 @return The string.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), ResponseCodeFormatter.format(this.getStatusCode()), this.getDescription());
	}

	/**
	 * Serves as a hash function to a particular type. 
	 * 
	 * @return A hash code for this instance that is suitable for use in 
	 * hashing algorithms and data structures such as a hash table.
	 */
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	/** 
	 Determines whether the specified object is equal to the current instance.
	 
	 @param obj The object to check.
	 @return Whether the specified object is equal to the current instance.
	*/
	@Override
	public boolean equals(Object obj)
	{
		CommandStatus tmpStatus = ResponseCodeFormatter.cast(obj, CommandStatus.class);
		if (tmpStatus != null && StringHelper.equals(toString(), tmpStatus.toString()))
		{
			return true;
		}
		return false;
	}
}
