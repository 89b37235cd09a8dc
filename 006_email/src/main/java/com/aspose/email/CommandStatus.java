package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

public class CommandStatus
{
	protected int statusCodefield;

	protected String descriptionfield;

	public CommandStatus(int statusCode, String description)
	{
		statusCodefield = statusCode;
		descriptionfield = description;
	}

	/** 
	 Gets the description explaining the current command status.
	*/
	public String getDescription()
	{
		return descriptionfield;
	}

	/** 
	 Gets the last command status code.
	*/
	public int getStatusCode()
	{
		return statusCodefield;
	}

	/** 
	 Returns a string representation of this object.
	 
	 @return A String representing this object.
	*/
	@Override
	public String toString()
	{
		return StringUtils.format(zbfa.a(new byte[] {}), new Object[] {TypeCast.box(getStatusCode()), getDescription()});
	}

	@Override
	public int hashCode() 
	{
		return this.toString().hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		CommandStatus other = (CommandStatus)TypeCast.as(obj, CommandStatus.class);
	
		if (other != null && StringUtils.equals(this.toString(), other.toString()))
		{
			return true;
		}
	
		return false;
	}
}
