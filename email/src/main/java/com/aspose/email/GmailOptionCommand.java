/*
 * Gmail settings request whose URI and optional data parameter both come from one length-prefixed
 * header string.
 */
package com.aspose.email;

import com.aspose.email.internal.http.ParameterCollection;
import com.aspose.ms.System.StringHelper;

class GmailOptionCommand extends GmailSettingsRequestBase {

    private String dataValue = null;

    GmailOptionCommand(IBaseGmailClient client, String header) {
        super(client);
        LengthPrefixedValue headerField = LengthPrefixedValue.parse(header);

        requestUri = headerField.getValue();
        dataValue = headerField.getExtra();

        method = EncodedStrings.decode(new byte[]{});
    }

    @Override
    protected void writeParameters(ParameterCollection writer) {
        super.writeParameters(writer);

        String tempVar = dataValue;
        // The data parameter is added only when the header's extra part has non-whitespace
        // content. With a null or blank extra part, only the base parameters are written.
        if (!"".equals(StringHelper.trim(tempVar != null ? tempVar : ""))) {
            writer.add(EncodedStrings.decode(new byte[]{}), dataValue);
        }
    }
}
