package com.aspose.email.services.bridge.ews.filter;

import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.ews.search.ItemView;

/**
 * Stateless utility that converts a neutral {@link MailQueryFilter} into an EWS
 * {@link ItemView}.
 */
public final class EwsFilterTranslator {

    private EwsFilterTranslator() {}

    /**
     * Converts the neutral pagination fields in {@code filter} to an EWS
     * {@link ItemView}.
     *
     * <p>The filter's {@code pageToken} is treated as a numeric offset
     * encoded as a string.  A null, empty or non-numeric token resets to offset 0.</p>
     *
     * @param filter neutral filter (must not be null)
     * @return a fully populated {@link ItemView}
     */
    public static ItemView toItemView(MailQueryFilter filter) {
        int pageSize = filter.getMaxResults();
        int offset = 0;

        // filter must not be null. maxResults is passed to the view unchanged, with no clamping.
        if (filter.getPageToken() != null && !filter.getPageToken().isEmpty()) {
            try {
                offset = Integer.parseInt(filter.getPageToken());
            } catch (NumberFormatException ignored) {
                // treat unparseable token as offset 0
            }
        }

        // A token that parses to zero or a negative number, such as "-5", also uses the
        // offset-free view, so only positive offsets reach the server.
        return offset > 0
                ? new ItemView(pageSize, offset)
                : new ItemView(pageSize);
    }
}
