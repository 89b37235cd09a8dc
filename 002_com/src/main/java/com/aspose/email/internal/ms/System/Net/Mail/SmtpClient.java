/*
 * Keeps one private static lookup table, built from two values returned by l.I when the class
 * loads.
 */
package com.aspose.email.internal.ms.System.Net.Mail;

import com.aspose.email.internal.collections.LookupTable;

public class SmtpClient
{
    private final static LookupTable serverAddress = new LookupTable(l.I(""), l.I(""));
}
