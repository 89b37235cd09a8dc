/*
 * VCardProperty whose value is CalendarText.unquote applied to the constructor argument, computed
 * once and returned by getValue.
 */
package com.aspose.email;

class EncodedString2 extends VCardProperty {
    private final String encoded;

    public EncodedString2(String value) {
        super(StringDecoder.decodeString(new byte[]{}));

        encoded = CalendarText.unquote(value);

    }

    @Override
    public String getValue() {
        return encoded;
    }

}
