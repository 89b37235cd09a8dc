package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The availability of several users, in the order they were asked for.
 */
public class ExchangeUserAvailabilityCollection extends List<ExchangeUserAvailability>
{
}
