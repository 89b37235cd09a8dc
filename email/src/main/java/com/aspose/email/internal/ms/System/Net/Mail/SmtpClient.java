/*
 * Holds a single static AlgorithmSet built from two strings fetched through MailStringTable.get.
 */
package com.aspose.email.internal.ms.System.Net.Mail;

import com.aspose.email.internal.collections.AlgorithmSet;

public class SmtpClient {
    private static final AlgorithmSet replyPair = new AlgorithmSet(MailStringTable.get(""), MailStringTable.get(""));
}
