/*
 * Reads one reminder entry. The field at index 0 is a method name parsed into ReminderMethods, and
 * the field at index 1 is an integer; each is stored into the caller's one-element int arrays.
 * Other fields are not read by this method.
 */
package com.aspose.email;

class ReminderReader extends com.aspose.email.system.Predicate {
    final com.aspose.email.system.io.StreamReader reader;
    final int[] methodOut;
    final int[] value;
    final ExchangeResponseReader parser;

    ReminderReader(ExchangeResponseReader parser, com.aspose.email.system.io.StreamReader reader, int[] methodOut, int[] valueOut) {
        this.parser = parser;
        this.reader = reader;
        this.methodOut = methodOut;
        this.value = valueOut;
    }

    public boolean readField(java.lang.String str) {
        java.lang.String[] text = {null};
        // The holder starts at 0 rather than null, so the null check below fails only if
        // readInteger stores null.
        java.lang.Integer[] number = {0};
        switch (ExchangeResponseReader.defaultRecord.keyIndex(str)) {
            case 0:
                this.parser.readString(this.reader, text);
                // An empty or missing method name is rejected with an exception that echoes the
                // text read.
                if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(text[0])) {
                    throw new GoogleClientException(com.aspose.email.internal.util.StringUtils.format("Unexpected data has been read: '{0}'", new java.lang.Object[]{text[0]}));
                }
                this.methodOut[0] = (int) com.aspose.email.system.Enum.parse(ReminderMethods.class, text[0], java.lang.Boolean.TRUE);
                break;
            case 1:
                this.parser.readInteger(this.reader, number);
                // A null number is rejected here, before the unboxing below, which would otherwise
                // throw a NullPointerException.
                if (number[0] == null) {
                    throw new GoogleClientException(com.aspose.email.internal.util.StringUtils.format("Unexpected data has been read: '{0}'", new java.lang.Object[]{com.aspose.email.internal.types.TypeCast.cast(number[0])}));
                }
                this.value[0] = number[0].intValue();
                break;
        }
        // Returning true keeps the parser going for the remaining fields.
        return true;
    }

    @Override
    public boolean invoke(java.lang.Object obj) {
        return readField((java.lang.String) obj);
    }
}
