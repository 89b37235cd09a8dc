/*
 * Holds the state of a OneNote operation read from a Graph JSON response, chiefly to carry an
 * error back to the caller. fromJson is the only code shown that fills an instance: it copies the
 * text fields, parses the two timestamps and folds a nested error object into one formatted
 * string. The setters are package-private, so outside code only reads the result.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTimeOffset;

/** Represents onenote operation that is for displaying any error occured during operation.*/
public class GraphOnenoteOperation
{

	/** The name of the entity.*/
	static final String entityName = StringDecoder.decode(new byte[] {});

	static GraphOnenoteOperation fromJson(JsonObject json)
	{
		GraphOnenoteOperation operation = new GraphOnenoteOperation();

		// These five values are read without a containsKey check, so an absent key passes whatever
		// getString returns for it to the setter instead of skipping it.
		operation.setId(json.getString(""));
		operation.setResourceId(json.getString(StringDecoder.decode(new byte[] {})));
		operation.setResourceLocation(json.getString(StringDecoder.decode(new byte[] {})));
		operation.setStatus(json.getString(StringDecoder.decode(new byte[] {})));
		// Progress is kept as the JSON text and is not converted to a number.
		operation.setPercentComplete(json.getString(StringDecoder.decode(new byte[] {})));


		// A missing key sets DateTimeOffset.MinValue rather than keeping the default instance, so
		// an absent creation time reads back as MinValue.
		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			operation.setCreatedDateTime(DateTimeOffset.parse(json.getString(StringDecoder.decode(new byte[] {}))));
		}
		else
		{
			operation.setCreatedDateTime(DateTimeOffset.MinValue);
		}

		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			operation.setLastActionDateTime(DateTimeOffset.parse(json.getString(StringDecoder.decode(new byte[] {}))));
		}
		else
		{
			operation.setLastActionDateTime(DateTimeOffset.MinValue);
		}

		// error stays null unless the nested error object is present; then its code and message
		// are merged through one format string into a single value.
		if (json.containsKey(StringDecoder.decode(new byte[] {})))
		{
			JsonObject object = json.getObject(StringDecoder.decode(new byte[] {}));
			String code = object.getString(StringDecoder.decode(new byte[] {}));
			String message = object.getString(StringDecoder.decode(new byte[] {}));

			operation.setError(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {code, message}));
		}

		return operation;
	}

	private String id;	
	public final String getId()
	{
		return id;
	}
	final void setId(String value)
	{
		id = value;
	}	
	/**
	 * fromJson always replaces this default, with MinValue when the key is missing.
	 */
	private DateTimeOffset lastActionDateTime = new DateTimeOffset();
	public final DateTimeOffset getLastActionDateTime()
	{
		return lastActionDateTime.Clone();
	}
	final void setLastActionDateTime(DateTimeOffset value)
	{
		lastActionDateTime = value.Clone();
	}	
	private DateTimeOffset createdDateTime = new DateTimeOffset();
	public final DateTimeOffset getCreatedDateTime()
	{
		return createdDateTime.Clone();
	}
	final void setCreatedDateTime(DateTimeOffset value)
	{
		createdDateTime = value.Clone();
	}	
	private String error;	
	public final String getError()
	{
		return error;
	}
	final void setError(String value)
	{
		error = value;
	}	
	private String resourceId;	
	public final String getResourceId()
	{
		return resourceId;
	}
	final void setResourceId(String value)
	{
		resourceId = value;
	}	
	private String resourceLocation;	
	public final String getResourceLocation()
	{
		return resourceLocation;
	}
	final void setResourceLocation(String value)
	{
		resourceLocation = value;
	}	
	private String status;	
	public final String getStatus()
	{
		return status;
	}
	final void setStatus(String value)
	{
		status = value;
	}	
	/**
	 * Raw JSON text, since fromJson stores the string unparsed.
	 */
	private String percentComplete;	
	public final String getPercentComplete()
	{
		return percentComplete;
	}
	final void setPercentComplete(String value)
	{
		percentComplete = value;
	}
}
