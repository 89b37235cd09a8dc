package com.aspose.email.internal.ms.System.Net.Mail;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class MailStringTable {
    private MailStringTable() {
    }

    public static String get(String text) {
        return text;
    }
}
