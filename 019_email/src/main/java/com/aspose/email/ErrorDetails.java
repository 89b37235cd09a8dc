package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Contains information about error.
 * 
 */
public class ErrorDetails {
    public ErrorDetails() {
    }

    /**
     * Initializes a new instance of the {@link ErrorDetails} class with the specified domain and reason.
     * @param domain Represents domain.
     * @param reason Represents reason.
     */
    public ErrorDetails(String domain, String reason) {
        this.domain = domain;
        this.reason = reason;
    }

    private String domain;

    /**
     * Gets or set information about domain where error occured.
     */
    public final String getDomain() {
        return domain;
    }

    /**
     * Gets or set information about domain where error occured.
     */
    public final void setDomain(String value) {
        domain = value;
    }

    private String reason;

    /**
     * Gets or set information about the reason of error.
     */
    public final String getReason() {
        return reason;
    }

    /**
     * Gets or set information about the reason of error.
     */
    public final void setReason(String value) {
        reason = value;
    }

    /**
     * Converts {@link ErrorDetails} to string.
     */
    @Override
    public String toString() {
        return StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{domain, reason});
    }
}
