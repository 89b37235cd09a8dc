/*
 * Adapts the service's getUserSettingsInternal to the UserSettingsCall shape. invoke passes its
 * four arguments through unchanged and returns the result collection as an Object.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class UserSettingsInvoker extends AutodiscoverService.UserSettingsCall {
	final AutodiscoverService service;
	UserSettingsInvoker(AutodiscoverService service){
		this.service = service;
	}

	public GetUserSettingsResponseCollection getUserSettings(
			List smtpAddresses, List
			settings, Integer domainRequest, com.aspose.email.internal.core.EncodingInfo[] requestUrl) {
		return this.service.getUserSettingsInternal(smtpAddresses, settings,
				domainRequest, requestUrl);
	}

	@Override
	public Object invoke(List smtpAddresses, List settings, Integer domainRequest,
			com.aspose.email.internal.core.EncodingInfo[] requestUrl) {
		return getUserSettings(smtpAddresses, settings, domainRequest, requestUrl);
	}
}
