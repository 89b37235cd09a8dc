/*
 * A command whose text comes from filling a fixed template with the operation, resource and error
 * code. The code is boxed so it can be passed in the format call's object array.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;

class FormattedRequest extends ImapQuotaCommand {
    private final String operation;
    private final String resource;
    private final int errorCode;

    public FormattedRequest(CompletableImapOperation command, String operation, String resource, int errorCode) {
        super(zbpi.a(new byte[]{}), command);
        this.operation = operation;
        this.resource = resource;
        this.errorCode = errorCode;
    }

    @Override
    public String getCommandString() {
        // Placeholders are filled in the order operation, resource, errorCode.
        return StringHelper.format(zbpi.a(new byte[]{}), new Object[]{operation, resource, TypeHelper.box(errorCode)});
    }
}
