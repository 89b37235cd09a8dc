package com.aspose.email;

/** 
 Represents a request to google calendar object.
*/
class CalendarRequest extends GoogleRequest
{
	/** 
	 Initializes a new instance of the CalendarRequest class.
	 
	 @param connection The connection to Google Server.
	*/
	public CalendarRequest(ConnectionBase connection)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection.getConfig().getName());
		setConnection(connection);
	}

	/** 
	 Initializes a new instance of the CalendarRequest class.
	 
	 @param connection The connection to Google Server.
	*/
	public CalendarRequest(IConnection connection)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection);
	}

	/** 
	 Initializes a new instance of the CalendarRequest class.
	 
	 @param client The Google client.
	*/
	public CalendarRequest(EmailClient client)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client);
	}

	/** 
	 Initializes a new instance of the CalendarRequest class.
	 
	 @param parent The parent request.
	*/
	public CalendarRequest(GoogleRequest parent)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), parent);
	}

	@Override
	void initialize()
	{
		new QueryCommandBase(this).execute();
	}
}
