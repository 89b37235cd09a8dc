/*
 * IMAP command object run by MessageCommand as a nested step. Its command text is formatted from
 * the stored value and from the response code as rendered by ResponseCodeFormatter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

class FormattedMessage extends ImapQuotaListTask
{
    private final String name;
    private final String value;
    private final int code;
    
    public FormattedMessage(final CancelableCommand cancelableCommand, final String name, final String value, final int code) {
        super(StringDecoder.decode(new byte[0]), cancelableCommand);
        this.name = name;
        this.value = value;
        this.code = code;
    }
    
    @Override
    public String getCommandText() {
        // The text is rebuilt on every call from the value and the formatted code.
        return StringHelper.format(StringDecoder.decode(new byte[0]), new Object[] { this.value, ResponseCodeFormatter.format(this.code) });
    }
}
