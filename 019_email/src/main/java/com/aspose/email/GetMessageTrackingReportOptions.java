/*
 * Holds the options of a message tracking report request: a scope and a report id, plus an
 * optional template, recipient filter, queue-event flag and diagnostics level. The constructor
 * sets only the scope and the report id, through their setters, so both must be non-null and
 * non-empty or ArgumentException is thrown. The other fields keep their Java defaults (0, null,
 * false) until they are set.
 */
package com.aspose.email;

/**
    * GetMessageTrackingReportOptions class represents Message tracking report options for Exchange server. 
    * 
*/
public final class GetMessageTrackingReportOptions
{
    private String scope;
    private int reportTemplate;
    private MailAddress recipientFilter;
    private String messageTrackingReportId;
    private boolean returnQueueEvents;
    private String diagnosticsLevel;
    
    /**
        * Initializes a GetMessageTrackingReportOptions instance. 
        * 
        * @param scope Scope option.
        * @param messageTrackingReportId MessageTrackingReportID option.
    */
    public GetMessageTrackingReportOptions(String scope, String messageTrackingReportId)
    {
        setScope(scope);
        setMessageTrackingReportId(messageTrackingReportId);
    }
    
    /**
        * Gets Scope option.
        * 
        * 
    */
    public final String getScope()
    {
        return scope;
    }
    public final void setScope(String value)
    {
        // Both null and "" fail here. A whitespace-only string such as " " passes the check.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(XorStringDecoder.decode(new byte[] {}));
        }
        
        scope = value;
    }
    
    /**
        * Gets ReportTemplate option
        * 
    */
    public final int getReportTemplate()
    {
        return reportTemplate;
    }
    /**
     * Stored as given with no range check; the value is 0 until it is set.
     */
    public final void setReportTemplate(int value)
    {
        reportTemplate = value;
    }
    
    /**
        * Gets RecipientFilter option.
        * 
    */
    public final MailAddress getRecipientFilter()
    {
        return recipientFilter;
    }
    /**
     * Unlike the scope and the report id, null is accepted here and clears the filter.
     */
    public final void setRecipientFilter(MailAddress value)
    {
        recipientFilter = value;
    }
    
    /**
        * Gets MessageTrackingReportID option.
        * 
    */
    public final String getMessageTrackingReportId()
    {
        return messageTrackingReportId;
    }
    public final void setMessageTrackingReportId(String value)
    {
        // Same rule as setScope: null or an empty string throws before the assignment, so the
        // previous id stays in place.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(XorStringDecoder.decode(new byte[] {}));
        }
        
        messageTrackingReportId = value;
    }
    
    /**
        * Gets whether to return queue events or not.
        * 
    */
    public final boolean getReturnQueueEvents()
    {
        return returnQueueEvents;
    }
    public final void setReturnQueueEvents(boolean value)
    {
        returnQueueEvents = value;
    }
    
    /**
        * Gets DiagnosticsLevel option.
        * 
    */
    public final String getDiagnosticsLevel()
    {
        return diagnosticsLevel;
    }
    /**
     * Accepts null or an empty string without any check.
     */
    public final void setDiagnosticsLevel(String value)
    {
        diagnosticsLevel = value;
    }
}
