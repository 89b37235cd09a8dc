/*
 * Turns a FileAsMappingType text value into its enum ordinal via fromValue, so the result follows
 * the enum's declaration order.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;

final class FileAsMappingParser extends ValueParser
{
	@Override
	final int parse(String value)
	{
		FileAsMappingType count = FileAsMappingType.fromValue(value);
		return count. ordinal();
	}
}
