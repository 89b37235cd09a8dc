/*
 * Integer-backed enum of multipart subtypes, whose constants are registered by
 * MultipartSubtypeInfo.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MultipartSubtype extends Enum
{
	static
	{
		// Initialize the mapper
		Enum.register(new MultipartSubtypeInfo(MultipartSubtype.class, Integer.class));
	}

	public MultipartSubtype()
	{
	}




}
