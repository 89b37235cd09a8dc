/*
 * Turns a ResponseTypeType text value into its enum ordinal via fromValue, so the result follows
 * the enum's declaration order.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;

final class ResponseTypeParser extends ValueParser
{
	@Override
	final int parse(String value)
	{
		ResponseTypeType count = ResponseTypeType.fromValue(value);
		return count.ordinal();
	}
}
