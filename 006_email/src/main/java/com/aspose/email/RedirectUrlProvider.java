/*
 * Call object that returns the domain extracted from the first entry of the names list, so the
 * list must hold at least one string.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class RedirectUrlProvider extends AutodiscoverService.StringCall {
	final List names;

	final AutodiscoverService service;

	RedirectUrlProvider(AutodiscoverService service,
			List names) {
		this.service = service;
		this.names = names;
	}

	public String getUrl() {
		return ArgumentChecker.extractDomain((String) this.names.get_Item(0));
	}

	@Override
	public Object invoke() {
		return getUrl();
	}
}
