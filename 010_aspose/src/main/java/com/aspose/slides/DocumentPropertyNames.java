/*
 * Supplies a name for each DocumentPropertyIds value, pairing each property name with its number
 * as a long constant, in the same order as the ids.
 */
package com.aspose.slides;

import com.aspose.slides.compat.system.EnumInfo;

final class DocumentPropertyNames extends EnumInfo
{
	DocumentPropertyNames(Class enumType, Class enumDataType)
	{
		super(enumType, enumDataType);
		
		// Names and numbers must stay in step with DocumentPropertyIds, for example lastModifiedBy
		// with 6.
		addConstant("generator", 0L);
		addConstant("title", 1L);
		addConstant("description", 2L);
		addConstant("subject", 3L);
		addConstant("keywords", 4L);
		addConstant("creator", 5L);
		addConstant("lastModifiedBy", 6L);
		addConstant("lastPrintedBy", 7L);
		addConstant("created", 8L);
		addConstant("modified", 9L);
		addConstant("printed", 10L);
		addConstant("revision", 11L);
		addConstant("totalTime", 12L);
		addConstant("language", 13L);
		addConstant("objectCount", 14L);
	}
}
