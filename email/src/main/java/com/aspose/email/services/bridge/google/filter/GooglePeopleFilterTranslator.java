package com.aspose.email.services.bridge.google.filter;

import com.aspose.email.services.bridge.common.filter.ContactQueryFilter;

/**
 * Translates unified {@link ContactQueryFilter} into Google People API parameters.
 */
public final class GooglePeopleFilterTranslator
{

    private GooglePeopleFilterTranslator()
    {
    }

    /**
     * Builds a textQuery from displayNameContains or emailContains fields.
     * Returns null if filter is null or both fields are null/empty.
     */
    public static String toTextQuery(ContactQueryFilter filter)
    {
        if (filter == null)
        {
            return null;
        }

        // Prefer displayNameContains when both are set.
        if (filter.getDisplayNameContains() != null && !filter.getDisplayNameContains().isEmpty())
        {
            // Only one field is ever sent: the email text is ignored whenever a display name is
            // set.
            return filter.getDisplayNameContains();
        }

        if (filter.getEmailContains() != null && !filter.getEmailContains().isEmpty())
        {
            return filter.getEmailContains();
        }

        return null;
    }

    /**
     * Converts filter to pageSize for API call.
     */
    public static int toPageSize(ContactQueryFilter filter)
    {
        if (filter == null)
        {
            // The filter's value is passed on unchanged, with no range check.
            return 50;
        }
        return filter.getMaxResults();
    }
}
