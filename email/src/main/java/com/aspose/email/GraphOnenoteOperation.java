package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.DateTimeOffset;

/**
 *  Represents a OneNote operation.
 */
public class GraphOnenoteOperation
{
	static final String entityType = ResourceStringDecoder.decode(new byte[]{});	
	
	static GraphOnenoteOperation fromJson(JsonReader json)
	{
		GraphOnenoteOperation op = new GraphOnenoteOperation();
		op.setId(json.getString(""));
		op.setResourceId(json.getString(ResourceStringDecoder.decode(new byte[]{})));
		op.setResourceLocation(json.getString(ResourceStringDecoder.decode(new byte[]{})));
		op.setStatus(json.getString(ResourceStringDecoder.decode(new byte[]{})));
		op.setPercentComplete(json.getString(ResourceStringDecoder.decode(new byte[]{})));
		
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			op.setCreatedDateTime(DateTimeOffset.parse(json.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		else
		{
			op.setCreatedDateTime(DateTimeOffset.MinValue);
		}
		
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			op.setLastActionDateTime(DateTimeOffset.parse(json.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		else
		{
			op.setLastActionDateTime(DateTimeOffset.MinValue);
		}
		
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			JsonReader errorJson = json.getObject(ResourceStringDecoder.decode(new byte[]{}));
			String code = errorJson.getString(ResourceStringDecoder.decode(new byte[]{}));
			String message = errorJson.getString(ResourceStringDecoder.decode(new byte[]{}));
			op.setError(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ code, message }));
		}
		
		return op;
	}
	
	private String id;
	/**
	 *  Gets The operation ID
	 *
	 * @return  The operation ID
	 */
	public final String getId()
	{
		return this.id;
	}
	
	final void setId(String value)
	{
		this.id = value;
	}
	
	/**
	 *  Gets To indicate the last operation time stamp
	 */
	public final DateTimeOffset getLastActionDateTime()
	{
		return this.lastActionDateTime.Clone();
	}
	
	final void setLastActionDateTime(DateTimeOffset value)
	{
		this.lastActionDateTime = value.Clone();
	}
	
	private DateTimeOffset lastActionDateTime = new DateTimeOffset();
	
	/**
	 *  Gets To indicate the operation creation time stamp
	 */
	public final DateTimeOffset getCreatedDateTime()
	{
		return this.createdDateTime.Clone();
	}
	
	final void setCreatedDateTime(DateTimeOffset value)
	{
		this.createdDateTime = value.Clone();
	}
	
	private DateTimeOffset createdDateTime = new DateTimeOffset();
	
	/**
	 *  Gets the error details of the operation, built from the error code and message.
	 */
	private String error;
	public final String getError()
	{
		return this.error;
	}
	
	final void setError(String value)
	{
		this.error = value;
	}
	
	private String resourceId;
	
	/**
	 *  Gets The resource ID that can be used to obtain the result of the operation.
	 *
	 * @return  The resource ID
	 */
	public final String getResourceId()
	{
		return this.resourceId;
	}
	
	final void setResourceId(String value)
	{
		this.resourceId = value;
	}
	
	/**
	 *  Gets The resource location which would be created if the operation succeeds
	 *
	 * @return  The resource location uri
	 */
	private String resourceLocation;
	public final String getResourceLocation()
	{
		return this.resourceLocation;
	}
	
	final void setResourceLocation(String value)
	{
		this.resourceLocation = value;
	}
	
	/**
	 *  Gets The operation  status
	 *
	 * @return  The operation status
	 */
	private String status;
	public final String getStatus()
	{
		return this.status;
	}
	
	final void setStatus(String value)
	{
		this.status = value;
	}
	
	/**
	 *  Gets To indicate the opertion percentage complete rate in string format
	 *
	 * @return  Percent complete
	 */
	private String percentComplete;
	public final String getPercentComplete()
	{
		return this.percentComplete;
	}
	
	final void setPercentComplete(String value)
	{
		this.percentComplete = value;
	}
	
	
}
