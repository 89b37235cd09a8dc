package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailUserCommand extends GmailSettingsRequestBase {
    GmailUserCommand(IBaseGmailClient client, String header) {
        super(client);
        HeaderField headerField = HeaderField.of(header);
        content = headerField.getValue();
        requestUri = StringHelper.replace(StringHelper.replace(StringHelper.toLower(headerField.getName()), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{})), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        method = EncodedStrings.decode(new byte[]{});
    }
}
