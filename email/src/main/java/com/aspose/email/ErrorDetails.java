package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Class providing details for the exchange error.
 */
public class ErrorDetails {
    /**
     * Error domain.
     */
    private String domain;

    /**
     * Error reason.
     */
    private String reason;

    /**
     * Initializes a new instance of the {@link ErrorDetails} class.
     */
    public ErrorDetails() {
    }

    /**
     * Initializes a new instance of the {@link ErrorDetails} class.
     *
     * @param domain The error domain.
     * @param reason The error reason.
     */
    public ErrorDetails(String domain, String reason) {
        this.domain = domain;
        this.reason = reason;
    }

    /**
     * Gets the error domain.
     *
     * @return The error domain.
     */
    final public String getDomain() {
        return domain;
    }

    final public void setDomain(String value) {
        domain = value;
    }

    /**
     * Gets the reason of error.
     *
     * @return The reason of error.
     */
    final public String getReason() {
        return reason;
    }

    final public void setReason(String value) {
        reason = value;
    }

    /**
     * @return A string that represents the error detail item.
     */
    @Override
    public String toString() {
        return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{this.domain, this.reason});
    }
}
