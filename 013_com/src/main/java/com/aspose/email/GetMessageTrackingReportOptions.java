/*
 * Holds the settings for one message tracking report request. The constructor sends scope and
 * report id through their setters, so both are checked as the object is built. The other fields
 * keep Java defaults (0, false, null) until set, and their setters accept any value, null
 * included.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 <p>Options that specify which message tracking report to retrieve.</p>
 
*/
public final class GetMessageTrackingReportOptions
{
    /** 
     The domain name of the customer organization.
    */
    private String privateScope;
    public final String getScope()
    {
        return privateScope;
    }
    public final void setScope(String value)
    {
        // A value that fails isNullOrEmpty throws before the assignment, so a failed call leaves
        // the previous scope in place.
        if (StringHelper.isNullOrEmpty(value))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        privateScope=value;
    }

    private int privateReportTemplate;
    public final int getReportTemplate()
    {
        return privateReportTemplate;
    }
    public final void setReportTemplate(int value)
    {
        privateReportTemplate=value;
    }

    /**
     * No check here, so null is accepted and clears the filter.
     */
    private MailAddress privateRecipientFilter;
    public final MailAddress getRecipientFilter()
    {
        return privateRecipientFilter;
    }
    public final void setRecipientFilter(MailAddress value)
    {
        privateRecipientFilter=value;
    }

    private String privateMessageTrackingReportId;
    public final String getMessageTrackingReportId()
    {
        return privateMessageTrackingReportId;
    }
    public final void setMessageTrackingReportId(String value)
    {
        // Same rule as scope: the exception comes before the assignment, so the old id survives a
        // rejected value.
        if (StringHelper.isNullOrEmpty(value))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        privateMessageTrackingReportId=value;
    }

    private boolean privateReturnQueueEvents;
    public final boolean getReturnQueueEvents()
    {
        return privateReturnQueueEvents;
    }
    public final void setReturnQueueEvents(boolean value)
    {
        privateReturnQueueEvents=value;
    }

    /**
     * Unlike scope and report id, the diagnostics level is stored without validation.
     */
    private String privateDiagnosticsLevel;
    public final String getDiagnosticsLevel()
    {
        return privateDiagnosticsLevel;
    }
    public final void setDiagnosticsLevel(String value)
    {
        privateDiagnosticsLevel=value;
    }

    /** 
     Initializes a new instance of the class.
     
      @param scope
     The domain name of the customer organization.
     
      @param messageTrackingReportId
     The identifier of the message tracking report.
    */
    public GetMessageTrackingReportOptions(String scope, String messageTrackingReportId)
    {
        // Scope is checked first, so when both arguments are invalid the scope error is the one
        // thrown.
        this.setScope(scope);
        this.setMessageTrackingReportId(messageTrackingReportId);
    }

}
