/*
 * Holds the error code and error message that every Autodiscover response carries, starting at 0
 * and "No error.". readResponse fills them from the element the reader is on, chosen by that
 * element's position in ELEMENT_MAP.
 */
package com.aspose.email;

import com.aspose.email.internal.b.TextBuffer;
import com.aspose.email.internal.ky.DayNameTable;

public abstract class AutodiscoverResponse
{
	private static final DayNameTable ELEMENT_MAP = new DayNameTable(ResourceKey.decode(new byte[]{}),
		ResourceKey.decode(new byte[]{}));

	private int errorCode = 0;
	private String errorMessage = "No error.";

	TextBuffer getEndpoint()
	{
		return endpoint;
	}

	void setEndpoint(TextBuffer value)
	{
		endpoint = value;
	}

	private TextBuffer endpoint;

	protected AutodiscoverResponse()
	{
	}

	void readResponse(PropertyReader reader, String xmlElementName)
	{
		// Position 0 in ELEMENT_MAP sets the error code and position 1 sets the message; any other
		// result leaves both fields as they were.
		switch (ELEMENT_MAP.indexOf(reader.getLocalName()))
		{
			case 0:
				String stringError = reader.readElementValueAs(String.class);
				// The element text is parsed as an AutodiscoverErrorCode constant, and the
				// constant's int value is stored.
				setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, stringError));
				break;
			case 1:
				setErrorMessage(reader.readElementValue());
				break;
		}
	}

	/**
	 Gets the error code associated with this response.

	 @return  Error code.
	 */
	public final int getErrorCode()
	{
		return errorCode;
	}

	final void setErrorCode(int value)
	{
		errorCode = value;
	}

	/**
	 Gets the error message associated with this response.

	 @return  Error message.
	 */
	public final String getErrorMessage()
	{
		return errorMessage;
	}

	final void setErrorMessage(String value)
	{
		errorMessage = value;
	}
}
