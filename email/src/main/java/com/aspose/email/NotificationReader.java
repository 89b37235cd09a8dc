/*
 * Reads one notification entry. For every field it reads a string from the shared reader and
 * rejects a null or empty value. Index 0 is then parsed into a NotificationMethod and index 2 into
 * a NotificationType, each stored in the caller's one-element int arrays.
 */
package com.aspose.email;

class NotificationReader extends com.aspose.email.system.Predicate {
    final com.aspose.email.system.io.StreamReader reader;
    final int[] methodOut;
    final int[] typeOut;
    final ExchangeResponseReader parser;

    NotificationReader(ExchangeResponseReader parser, com.aspose.email.system.io.StreamReader reader, int[] methodOut, int[] typeOut) {
        this.parser = parser;
        this.reader = reader;
        this.methodOut = methodOut;
        this.typeOut = typeOut;
    }

    public boolean readField(java.lang.String str) {
        java.lang.String[] text = {null};
        // The value is read before the field name is checked, so every field, known or not, must
        // carry a non-empty string or the read fails.
        this.parser.readString(this.reader, text);
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(text[0])) {
            throw new GoogleClientException(com.aspose.email.internal.util.StringUtils.format("Unexpected data has been read: '{0}'", new java.lang.Object[]{text[0]}));
        }
        switch (ExchangeResponseReader.defaultRecord.keyIndex(str)) {
            case 0:
                // The parsed enum is cast to int. A holder keeps its previous value when its field
                // is absent.
                this.methodOut[0] = (int) com.aspose.email.system.Enum.parse(NotificationMethod.class, text[0], java.lang.Boolean.TRUE);
                break;
            case 2:
                this.typeOut[0] = (int) com.aspose.email.system.Enum.parse(NotificationType.class, text[0], java.lang.Boolean.TRUE);
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(java.lang.Object obj) {
        return readField((java.lang.String) obj);
    }
}
