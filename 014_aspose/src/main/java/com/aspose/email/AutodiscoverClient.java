/*
 * Wraps an AutodiscoverService given at construction. The Metadata cache is static, so every
 * instance shares one cache.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Metadata;
import com.aspose.email.system.exceptions.NotImplementedException;

class AutodiscoverClient 
{
	private static final String defaultSetting = StringDecoder.decodeString(new byte[] {});

	private static Metadata cache = new Metadata();
	private final AutodiscoverService service;

	AutodiscoverClient(AutodiscoverService autodiscoverService) 
	{
		this.service = autodiscoverService;
	}

	final String resolve(String email)
	{
		throw new NotImplementedException();
	}
}
