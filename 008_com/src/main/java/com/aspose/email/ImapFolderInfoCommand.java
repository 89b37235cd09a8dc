/*
 * Builds an API request from a parsed parameterized value. The value's suffix becomes the request
 * suffix. Its main part is normalized, passed through two string replacements in turn and used as
 * the request path.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapFolderInfoCommand extends ApiResponseHandler {
    ImapFolderInfoCommand(IBaseGmailClient client, String value) {
        super(client);
        ParameterizedValue parsed = ParameterizedValue.parse(value);
        requestSuffix = parsed.getSuffix();
        // Normalization runs before both replacements, so each replacement sees the normalized
        // text, and the second replacement also sees the output of the first.
        path = StringHelper.replace(StringHelper.replace(StringHelper.normalize(parsed.getValue()), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{})), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}));
        accountName = StringDecoder.a(new byte[]{});
    }
}
