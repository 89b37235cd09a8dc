package com.aspose.email;

class AppendUidResponse extends ImapResponse
{
	AppendUidResponse()
	{
	}
	
    /** 
     Initializes a new instance of the AppendUidResponse class using the provided untagged data response.

     @param data
     The response data.
	 */
	AppendUidResponse(ImapResponse data)
	{
		super(data);
		// Only a single-line response with text is parsed; otherwise uid stays null.
		if ((data.getIndex() == 1) && (data.getName() != null))
		{
			// Group 1 is the second number, e.g. "[APPENDUID 38505 3955]" gives "3955".
			com.aspose.email.internal.regex.Match m = com.aspose.email.internal.regex.Regex.match(data.getName(), "\\[APPENDUID \\d* (\\d*)\\]");
			
			if (m.isSuccess())
			{
				uid = m.getGroups().get(1).getValue();
			}
		}
	}
	
	/** 
	 Gets the UID of the appended message.
	 
	 @return
	 The UID of the appended message.
	*/
	private String uid;
	String getUid()
	{
		return uid;
	}
}
