package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * An IMAP quota root of a mailbox (RFC 2087) and the quotas it holds.
 */
public final class ImapQuotaRoot
{
    private final String mailboxName;
    private final String quotaRootName;
    private final ImapQuota[] quotas;

    /**
     * Initializes a new instance of the ImapQuotaRoot class without quotas.
     *
     * @param mailboxName the name of the mailbox.
     * @param quotaRootName the name of the quota root.
     */
    public ImapQuotaRoot(String mailboxName, String quotaRootName)
    {
        this(mailboxName, quotaRootName, null);
    }

    /**
     * Initializes a new instance of the ImapQuotaRoot class.
     *
     * @param mailboxName the name of the mailbox.
     * @param quotaRootName the name of the quota root.
     * @param quotas the quotas of the root, or null.
     */
    public ImapQuotaRoot(String mailboxName, String quotaRootName, List<ImapQuota> quotas)
    {
        this.mailboxName = mailboxName;
        this.quotaRootName = quotaRootName;
        this.quotas = (quotas == null) ? new ImapQuota[0] : quotas.toArray(new ImapQuota[0]);
    }

    /**
     * Gets the name of the mailbox.
     *
     * @return the mailbox name.
     */
    public String getMailboxName()
    {
        return mailboxName;
    }

    /**
     * Gets the name of the quota root.
     *
     * @return the quota root name.
     */
    public String getQuotaRootName()
    {
        return quotaRootName;
    }

    /**
     * Gets the quotas of the root.
     *
     * @return the quotas.
     */
    public ImapQuota[] getQuotas()
    {
        return quotas;
    }
}
