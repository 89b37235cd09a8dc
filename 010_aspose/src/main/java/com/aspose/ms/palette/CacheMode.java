package com.aspose.ms.palette;

import com.aspose.slides.ms.convert.SimpleEnum;

// Cache modes that control in-memory or on-disk cache usage.
 final class CacheMode extends SimpleEnum
{
	CacheMode(Class baseType, Class enumBaseType)
	{
		super(baseType, enumBaseType);

		// Auto is 0. The other two modes take 1 and 2.
		this.addConstant("Auto", 0);
		this.addConstant("CacheOnDiskOnly", 1);
		this.addConstant("CacheInMemoryOnly", 2);
	}
}
