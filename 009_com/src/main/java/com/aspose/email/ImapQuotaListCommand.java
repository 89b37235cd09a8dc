/*
 * Collects quota entries from the responses of an IMAP command. processResponse passes each
 * response of type 1 to parseQuota and keeps the non-null results. getQuotas returns them as an
 * array. parseQuota returns null for any text that does not match the expected shape.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;

class ImapQuotaListCommand extends ImapCommand
{
    protected i<ImapQuota> quotas = new i<ImapQuota>();

    public final ImapQuota[] getQuotas() {
        return quotas.toArray(new ImapQuota[0]);
    }

    public ImapQuotaListCommand(EventedCommand obj, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), obj, mailboxName);
    }

    public ImapQuotaListCommand(String mailboxName, EventedCommand obj) {
        super(mailboxName, obj);
    }

    @Override
    public void processResponse() {
        super.processResponse();

        // Clearing first stops a second processResponse call from adding duplicate quotas.
        quotas.clear();
        for (final ImapResponse response : getResponses()) {
            // Other types are skipped; if no response matches, getQuotas returns an empty array.
            if (response.getType() == 1) {
                final ImapQuota quota = parseQuota(response.getText());
                if (quota != null) {
                    quotas.addItem(quota);
                }
            }
        }
    }

    /**
     * Parses a Quota from IMAP response.
     * 
     * @param response The IMAP response.
     * @return A <see cref="ImapQuota"/> or null if the response is
     * not a valid quota response.
     */
    static ImapQuota parseQuota(String response) {
        final String tempVar = response;
        // A null response is replaced by an empty string, so the steps below never receive null.
        response = r.b((tempVar != null) ? tempVar : "");

        final int i = r.d(response, '(');
        // Without an index for '(' there is no triplet to read, so parsing stops.
        if (i == -1) {
            return null;
        }

        final String[] p = r.a(r.b(response, 0, i - 1), ' ');
        // p must have three entries, the first equal to "*" and the second equal to the decoded
        // keyword.
        if ((p.length == 3) && ("*".equals(r.b(p[0])))
                && (StringDecoder.decode(new byte[] {})
                        .equals(r.i(r.b(p[1]))))) {
            final String mailbox = r.b(p[2]);
            final String tripletString = r.a(
                    r.a(r.b(response, i), "(", ""), ")", "");
            final String[] triplet = r.a(tripletString, ' ');
            // The triplet must hold exactly three parts: name, usage and limit.
            if (triplet.length != 3) {
                return null;
            }

            final String name = r.b(triplet[0]);
            // usage and limit are converted with K.d.
            final int usage = K.d(triplet[1]);
            final int limit = K.d(triplet[2]);
            final ImapQuota quota = new ImapQuota(mailbox, name, usage, limit);
            return quota;
        } else {
            return null;
        }
    }

}
