package com.aspose.email.services.bridge.inetmail.filter;

import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.inetmail.model.ImapSearchQuery;

/**
 * Translates {@link MailQueryFilter} into {@link ImapSearchQuery}.
 */
public final class ImapFilterTranslator {

    private ImapFilterTranslator() {
    }

    /**
     * Converts a {@link MailQueryFilter} to an {@link ImapSearchQuery}.
     *
     * @param filter query filter, may be {@code null}
     * @return corresponding {@link ImapSearchQuery}; never {@code null}
     */
    public static ImapSearchQuery toImapSearchQuery(MailQueryFilter filter) {
        // A null filter gives an empty query rather than null, so callers never need a null check.
        if (filter == null) {
            return ImapSearchQuery.builder().build();
        }

        ImapSearchQuery.Builder b = ImapSearchQuery.builder();

        // An empty string is treated like null, so it adds no search criterion.
        if (filter.getFrom() != null && !filter.getFrom().isEmpty()) {
            b.from(filter.getFrom());
        }
        if (filter.getSubjectContains() != null && !filter.getSubjectContains().isEmpty()) {
            b.subject(filter.getSubjectContains());
        }
        if (filter.getBodyContains() != null && !filter.getBodyContains().isEmpty()) {
            b.bodyContains(filter.getBodyContains());
        }
        if (filter.getReceivedAfter() != null) {
            b.since(filter.getReceivedAfter());
        }
        if (filter.getReceivedBefore() != null) {
            b.before(filter.getReceivedBefore());
        }
        // Only an explicit false adds UNSEEN; true and null both leave read state unfiltered, so
        // unread mail cannot be excluded this way.
        if (Boolean.FALSE.equals(filter.getIsRead())) {
            b.unseen();
        }

        return b.build();
    }
}
