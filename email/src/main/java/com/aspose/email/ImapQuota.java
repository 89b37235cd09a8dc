package com.aspose.email;

/**
 * A resource limit of an IMAP quota root (RFC 2087): the resource, its current usage and its limit.
 */
public final class ImapQuota
{
    private final String quotaRootName;
    private final String resourceName;
    private final int usage;
    private final int limit;

    /**
     * Initializes a new instance of the ImapQuota class.
     *
     * @param quotaRootName the name of the quota root.
     * @param resourceName the name of the resource (e.g. STORAGE or MESSAGE).
     * @param usage the current usage of the resource.
     * @param limit the limit of the resource.
     */
    public ImapQuota(String quotaRootName, String resourceName, int usage, int limit)
    {
        this.quotaRootName = quotaRootName;
        this.resourceName = resourceName;
        this.usage = usage;
        this.limit = limit;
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
     * Gets the name of the resource.
     *
     * @return the resource name.
     */
    public String getResourceName()
    {
        return resourceName;
    }

    /**
     * Gets the current usage of the resource.
     *
     * @return the usage.
     */
    public int getUsage()
    {
        return usage;
    }

    /**
     * Gets the limit of the resource.
     *
     * @return the limit.
     */
    public int getLimit()
    {
        return limit;
    }
}
