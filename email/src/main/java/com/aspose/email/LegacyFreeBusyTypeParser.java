/*
 * Turns a LegacyFreeBusyType text value into its enum ordinal via fromValue, giving the same
 * result as LegacyFreeBusyTypeIndexParser for any input.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;

final class LegacyFreeBusyTypeParser extends ValueParser
{
    @Override
    final int parse(String value)
    {
        LegacyFreeBusyType output = LegacyFreeBusyType.fromValue(value);
        return output.ordinal();
    }
}
