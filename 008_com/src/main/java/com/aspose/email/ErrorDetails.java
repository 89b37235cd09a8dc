package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Represents error details.
*/
public class ErrorDetails {
    private String domain;
    private String reason;

    /** 
     Initializes an instance of class ErrorDetails.
    */
    public ErrorDetails() {
    }

    /** 
     Initializes an instance of class ErrorDetails.
     
     @param domain The domain.
     @param reason The reason.
    */
    public ErrorDetails(String domain, String reason) {
        this.domain = domain;
        this.reason = reason;
    }

    /** 
     Gets or sets the error domain.
    */
    public final String getDomain() {
        return domain;
    }

    public final void setDomain(String value) {
        domain = value;
    }

    /** 
     Gets or sets the error reason.
    */
    public final String getReason() {
        return reason;
    }

    public final void setReason(String value) {
        reason = value;
    }

    @Override
    public String toString() {
        return StringHelper.format(zbfb.a(new byte[]{}), new Object[]{domain, reason});
    }
}
