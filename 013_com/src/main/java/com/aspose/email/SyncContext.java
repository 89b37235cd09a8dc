package com.aspose.email;

class SyncContext extends GraphClient
{
	public SyncContext(IMultipleServicesTokenProvider tokenProvider, String tenantId)
	{
		super(tokenProvider, tenantId);
	}

	public SyncContext(ITokenProvider tokenProvider, String tenantId)
	{
		super(tokenProvider, tenantId);
	}
}
