/*
 * Wraps an AutodiscoverService given at construction, alongside a shared static ObjectCache and a
 * fixed discovery path string.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectCache;
import com.aspose.email.system.exceptions.NotImplementedException;

class AutodiscoverResolver {
	private static final String discoveryPath = XorStringDecoder.decode(new byte[] {});

	private static ObjectCache cache = new ObjectCache();

	private final AutodiscoverService service;

	AutodiscoverResolver(AutodiscoverService service) {
		this.service = service;
	}

	final String resolve(String address) {

		throw new NotImplementedException();
	}
}
