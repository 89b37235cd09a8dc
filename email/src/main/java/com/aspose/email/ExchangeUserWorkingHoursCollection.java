package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The working hours of a user, one entry per working day.
 */
public class ExchangeUserWorkingHoursCollection extends List<ExchangeUserWorkingHours>
{
}
