/*
 * Holds per-user GetUserSettings results inside AutodiscoverResponseCollection by supplying the
 * XML element names and a factory for empty response objects.
 */
package com.aspose.email;

/** 
 Represents the GetUserSettings collection to various the End User accounts.
*/
public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection
{
	GetUserSettingsResponseCollection()
	{
	}

	GetUserSettingsResponse createResponse()
	{
		return new GetUserSettingsResponse();
	}

	@Override
	String getItemElementName()
	{
		return XmlNames.userSettingsItemElement;
	}
	
	@Override
	String getResponseElementName()
	{
		return XmlNames.userSettingsResponseElement;
	}

	/**
	 * Delegates to createResponse, so each new item is a GetUserSettingsResponse.
	 */
	@Override
	AutodiscoverResponse createAutodiscoverResponse()
	{
		return createResponse();
	}
}
