/*
 * Keeps the AutodiscoverService given to its constructor in a final field, while the CacheStore is
 * static and so shared by every helper instance.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CacheStore;
import com.aspose.email.system.exceptions.NotImplementedException;

class AutodiscoverHelper
{
	private static final String PLACEHOLDER = ByteStringHelper.decode(new byte[]{});

	private final AutodiscoverService service;
	private static CacheStore cache = new CacheStore();

	AutodiscoverHelper(AutodiscoverService service)
	{
		this.service = service;
	}

	final String lookup(String address)
	{
		throw new NotImplementedException();
	}
}
