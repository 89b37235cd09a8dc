/*
 * Turns a PhysicalAddressIndexType text value into its enum ordinal via fromValue, so the result
 * depends on the enum's declaration order.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;

final class PhysicalAddressIndexParser extends ValueParser
{
	@Override
	final int parse(String value)
	{
		PhysicalAddressIndexType count = PhysicalAddressIndexType.fromValue(value);
		return count.ordinal();
	}
}
