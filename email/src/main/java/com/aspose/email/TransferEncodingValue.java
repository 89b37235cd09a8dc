package com.aspose.email;

/**
 * Header value naming a transfer encoding (the header kind stringConstP): plain, base64, quoted-printable or
 * uuencode; the keywords stand as hidden strings, as in the sibling keyword values.
 */
class TransferEncodingValue extends HeaderValue {
    public static final TransferEncodingValue PLAIN_ENCODING = new TransferEncodingValue(StringExtensions.decode(new byte[]{}));
    public static final TransferEncodingValue BASE64_ENCODING = new TransferEncodingValue(StringExtensions.decode(new byte[]{}));
    public static final TransferEncodingValue QUOTED_PRINTABLE_ENCODING = new TransferEncodingValue(StringExtensions.decode(new byte[]{}));
    public static final TransferEncodingValue UUENCODE_ENCODING = new TransferEncodingValue(StringExtensions.decode(new byte[]{}));

    private final String value;

    public TransferEncodingValue(String value) {
        super(stringConstP);
        this.value = TextEscaper.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
