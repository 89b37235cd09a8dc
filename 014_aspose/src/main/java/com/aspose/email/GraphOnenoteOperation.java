/*
 * Captures the state of a OneNote operation read from a JSON object: its id, the resource id and
 * location, status, percent complete, two timestamps and any error. fromJson is the only builder.
 * It reads the id, resource fields, status and percentage unconditionally, falls back to
 * DateTimeOffset.MinValue when a timestamp is missing, and flattens a nested error object into one
 * formatted string. Every setter is package-private, so outside the package the object can only be
 * read.
 */
package com.aspose.email;

/**
 * Represents a OneNote operation with its status and progress.
 * 
 */
public class GraphOnenoteOperation
{
	static final String typeName = ResourceStringReader.decodeString(new byte[] {});
	
	
	static GraphOnenoteOperation fromJson(com.aspose.email.internal.json.ContactSourceEntry jsonValue)
	{
		GraphOnenoteOperation onenoteOperation = new GraphOnenoteOperation();
		
		// Unlike the timestamps and error below, these five keys are read without a containsKey
		// check.
		onenoteOperation.setId(jsonValue.getString(""));
		onenoteOperation.setResourceId(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
		onenoteOperation.setResourceLocation(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
		onenoteOperation.setStatus(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
		// Kept as the raw string from the JSON and never parsed into a number.
		onenoteOperation.setPercentComplete(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {})));
		
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			onenoteOperation.setCreatedDateTime(com.aspose.email.system.DateTimeOffset.parse(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {}))));
		}
		else
		{
			// MinValue marks a missing timestamp, so callers can tell it apart from a parsed one
			// by comparing against DateTimeOffset.MinValue.
			onenoteOperation.setCreatedDateTime(com.aspose.email.system.DateTimeOffset.MinValue);
		}
		
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			onenoteOperation.setLastActionDateTime(com.aspose.email.system.DateTimeOffset.parse(jsonValue.getString(ResourceStringReader.decodeString(new byte[] {}))));
		}
		else 
		{
			onenoteOperation.setLastActionDateTime(com.aspose.email.system.DateTimeOffset.MinValue);
		}
		
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			com.aspose.email.internal.json.ContactSourceEntry errorJson = jsonValue.getObject(ResourceStringReader.decodeString(new byte[] {}));
			
			String message = errorJson.getString(ResourceStringReader.decodeString(new byte[] {}));
			String code = errorJson.getString(ResourceStringReader.decodeString(new byte[] {}));
			// The error's message and code fill a resource format string, message as the first
			// argument and code as the second; only the formatted text is stored, not the two
			// parts.
			onenoteOperation.setError(com.aspose.ms.System.StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { message, code }));
		}
		
		return onenoteOperation;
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
	
	
	private com.aspose.email.system.DateTimeOffset lastActionDateTime = new com.aspose.email.system.DateTimeOffset();
	
	public final com.aspose.email.system.DateTimeOffset getLastActionDateTime() 
	{
		return lastActionDateTime.Clone();
	}
	
	final void setLastActionDateTime(com.aspose.email.system.DateTimeOffset value)
	{
		lastActionDateTime = value.Clone();
	}

	
	private com.aspose.email.system.DateTimeOffset createdDateTime = new com.aspose.email.system.DateTimeOffset();
	
	public final com.aspose.email.system.DateTimeOffset getCreatedDateTime() 
	{
		return createdDateTime.Clone();
	}
	
	final void setCreatedDateTime(com.aspose.email.system.DateTimeOffset value)
	{
		createdDateTime = value.Clone();
	}
	
	
	/**
	 * Stays null when the JSON has no error object.
	 */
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
