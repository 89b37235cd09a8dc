/*
 * A quota request whose command text comes from a decoded template filled with the stored argument
 * and numeric code; sending the command and reading the quotas are inherited.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.TypeCast;
import com.aspose.ms.System.StringHelper;

class ConnectCommand extends ImapQuotaRequest {

    private final String tag;
    private final String argument;
    private final int code;

    public ConnectCommand(AsyncCommand client, String tag, String argument, int code) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        this.tag = tag;
        this.argument = argument;
        this.code = code;
    }

    @Override
    public String buildCommand() {
        // The int code is boxed to fit the Object array; the argument fills slot 0 and the code
        // fills slot 1.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{argument, TypeCast.box(code)});
    }

}
