package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;

class ServiceOperation extends AsyncCommand
{
	/**
		Initializes a new instance of the ServiceOperation class.
		
		@param value The Imap connection.
		
		@param operationID The operation identifier.
	*/
	public ServiceOperation(ImapConnection value, int operationID)
	{
		super(zblm.a(new byte[]{}), value, IntFormatter.toString(operationID));
	}

	@Override
	void run()
	{
		super.execute();

		getConnection().endOperation();
	}
}
