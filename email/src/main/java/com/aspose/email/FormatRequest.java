/*
 * An IMAP quota command whose command text is a format pattern filled with two strings and a
 * count, supplied here by FormatOperation.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.ms.System.StringHelper;

class FormatRequest extends ImapQuotaCommand
{
    private final String primary;
    private final String secondary;
    private final int count;

    public FormatRequest(CompletableImapOperation operation, String primary, String secondary, int count)
    {
        super(StringDecoder.decode(new byte[] {}), operation);
        this.primary = primary;
        this.secondary = secondary;
        this.count = count;
    }

    @Override
    public String getCommandString()
    {
        // The pattern receives primary as argument 0, secondary as argument 1, and count, boxed to
        // an Integer, as argument 2.
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {primary, secondary, TypeHelper.box(count)});
    }
}
