/*
 * Supplies the userResponses and userResponse element names and a factory, so the base collection
 * builds each item as an empty GetUserSettingsResponse.
 */
package com.aspose.email;

public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection
{
	GetUserSettingsResponseCollection()
	{
	}

	final GetUserSettingsResponse createUserSettingsResponse()
	{
		return new GetUserSettingsResponse();
	}

	@Override
	final String getItemElementName()
	{
		return StringConstants.userResponse;
	}

	@Override
	final String getChildElementName()
	{
		return StringConstants.userResponses;
	}

	@Override
	final AutodiscoverResponse createItem()
	{
		return createUserSettingsResponse();
	}
}
