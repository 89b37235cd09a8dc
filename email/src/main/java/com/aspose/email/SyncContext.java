/*
 * A Graph client made from a multi-service or single token provider and a tenant ID.
 */
package com.aspose.email;

class SyncContext extends GraphClientImpl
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
