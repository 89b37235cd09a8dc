package com.aspose.email.internal.text;

/**
 * Hands out the encodings of the code pages beyond the well-known ones (the single- and double-byte code pages
 * Java carries), or null for a code page or name it does not know. The well-known code pages (the default,
 * UTF-7, UTF-8, UTF-16, UTF-32, US-ASCII, Latin-1) are left to Encoding's own instances: null for them too.
 */
public final class CharsetEncodingProvider {
    private CharsetEncodingProvider() {
    }

    public static Encoding getEncodingFromProvider(int codePage) {
        switch (codePage) {
            case 0:
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 20127:
            case 28591:
            case 65000:
            case 65001:
                return null;
            default:
                break;
        }
        try {
            return new CharsetBackedEncoding(Encodings.forCodePage(codePage), false);
        } catch (IllegalArgumentException exc) {
            return null;
        }
    }

    /**
     * The encoding of the code page with the given fallbacks (null: the code page is not known).
     */
    public static Encoding getEncodingFromProvider(int codePage, EncoderFallback encoderFallback,
            DecoderFallback decoderFallback) {
        Encoding e = getEncodingFromProvider(codePage);
        if (e == null) {
            return null;
        }
        e = (Encoding) e.deepClone();
        e.setEncoderFallback(encoderFallback);
        e.setDecoderFallback(decoderFallback);
        return e;
    }

    public static Encoding getEncodingFromProvider(String name) {
        int codePage;
        try {
            codePage = EncodingTable.getCodePageFromName(name);
        } catch (RuntimeException exc) {
            return null;
        }
        return getEncodingFromProvider(codePage);
    }
}
