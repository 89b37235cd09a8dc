/*
 * Gmail settings request built from a length-prefixed header. The header's extra part becomes the
 * request content and its value becomes the URI.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailUserCommand extends GmailSettingsRequestBase {
    GmailUserCommand(IBaseGmailClient client, String header) {
        super(client);
        LengthPrefixedValue headerField = LengthPrefixedValue.parse(header);
        content = headerField.getExtra();
        // The value is lowercased before two fixed substring replacements, so the replacements
        // match only lowercase text.
        requestUri = StringHelper.replace(StringHelper.replace(StringHelper.toLower(headerField.getValue()), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{})), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        method = EncodedStrings.decode(new byte[]{});
    }
}
