package com.aspose.email.services.bridge.common.filter;

/** Importance level of a mailbox message. */
public enum MessageImportance {
    /** Low importance as set by the sender. */
    LOW,
    /** Normal (default) importance. */
    NORMAL,
    /** High importance as set by the sender. */
    HIGH
}
