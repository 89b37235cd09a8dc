package com.aspose.email;

/**
 * The sensitivity of a mail message.
 */
public enum MailSensitivity {
    /** No sensitivity given. */
    None(0),
    /** Normal sensitivity. */
    Normal(1),
    /** Personal. */
    Personal(2),
    /** Private. */
    Private(3),
    /** Company confidential. */
    CompanyConfidential(4);

    private final int value;

    MailSensitivity(int value) {
        this.value = value;
    }

    /** The numeric value of the sensitivity. */
    public int getValue() {
        return value;
    }
}
