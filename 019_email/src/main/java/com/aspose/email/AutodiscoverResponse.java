/*
 * Base for autodiscover responses, holding an error code, an error message and a redirection
 * value. The code starts at 0, which is NoError in AutodiscoverErrorCode, and the message starts
 * as "No error.". Both keep these values until readResponse meets a matching element.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.hg.ContactSchema;

/// <summary>
/// Represents the abstract base class for all autodiscover responses.
/// </summary>
public abstract class AutodiscoverResponse
{
	private int errorCode = 0;
	private String errorMessage = "No error.";

	// -------------------------------------------------------------------------

	protected AutodiscoverResponse()
	{
	}

	void readResponse(ProtoReader reader, String endTagName)
	{
		// The reader's local name is looked up in errorCodeParser; any index other than 0 or 1
		// leaves the response unchanged.
		switch (errorCodeParser.indexOf(reader.getLocalName()))
		{
			case 0:
				String valueString = reader.readElement(String.class);
				// The element text is taken as the name of an AutodiscoverErrorCode constant and
				// stored as that constant's int value.
				this.setErrorCode((int)com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, valueString));
				break;
			case 1:
				this.setErrorMessage(reader.readStartElementName());
				break;
		}
	}

	// -------------------------------------------------------------------------

	public final int getErrorCode()
	{
		return errorCode;
	}

	final void setErrorCode(int value)
	{
		errorCode = value;
	}

	/// <summary>
	/// Gets the error message of the response.
	/// </summary>
	public final String getErrorMessage()
	{
		return errorMessage;
	}

	final void setErrorMessage(String value)
	{
		errorMessage = value;
	}

	private StringWrapper redirection;

	final StringWrapper getRedirection()
	{
		return redirection;
	}

	final void setRedirection(StringWrapper value)
	{
		redirection = value;
	}

	// -------------------------------------------------------------------------

	private final static ContactSchema errorCodeParser = new ContactSchema(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

}
