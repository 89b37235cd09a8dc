package com.aspose.email.services.bridge.common.capability;

/**
 * Capabilities that a provider may support.
 */
public enum UnifiedCapability {
    /** Provider supports outbound mail composition ({@link com.aspose.email.services.bridge.common.service.IMailSender}). */
    MAIL_SEND,
    /** Provider supports inbound mailbox enumeration and reads ({@link com.aspose.email.services.bridge.common.service.IMailboxReader}). */
    MAIL_READ,
    /** Provider supports calendar operations ({@link com.aspose.email.services.bridge.common.service.ICalendarService}). */
    CALENDAR,
    /** Provider supports contact operations ({@link com.aspose.email.services.bridge.common.service.IContactService}). */
    CONTACTS,
    /** Provider supports task operations ({@link com.aspose.email.services.bridge.common.service.ITaskService}). */
    TASKS,
    /** Provider supports synchronization. */
    SYNC,
    /** Provider supports free/busy queries. */
    FREE_BUSY,
    /** Provider supports server-side mail rules. */
    RULES
}
