/*
 * Turns a LegacyFreeBusyType text value into its enum ordinal via fromValue, so the result depends
 * on the enum's declaration order.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;

final class LegacyFreeBusyTypeIndexParser extends ValueParser
{
	@Override
	final int parse(String value)
	{
		LegacyFreeBusyType count = LegacyFreeBusyType.fromValue(value);
		return count.ordinal();

	}
}
