package com.aspose.email;

/**
 * The priority of a mail message.
 */
public enum MailPriority {
    /** Normal priority. */
    Normal(0),
    /** Low priority. */
    Low(1),
    /** High priority. */
    High(2);

    private final int value;

    MailPriority(int value) {
        this.value = value;
    }

    /** The numeric value of the priority. */
    public int getValue() {
        return value;
    }
}
