package com.aspose.email;

import com.aspose.email.internal.data.ContactContext;
import com.aspose.email.internal.data.PropertyEncoding;

class PropertyHelper {
    static String getStringValue(ContactContext context, String propertyName) {
        return getStringValue(context, propertyName,null);
    }

    static String getStringValue(ContactContext context, String propertyName, PropertyEncoding encoding) {
        Checks.checkNotNull(context, StringDecoder.decode(new byte[]{}));
        ContactContext p;
        if (encoding != null)
            p = context.getEncodedProperty(propertyName, encoding);
        else
            p = context.getProperty(propertyName);

        if (p == null)
            return "";
        return p.getValue();
    }
}
