package com.aspose.email.internal.text;

/**
 * What a code page maps to: the Windows code page that comes closest to it (ISO-8859-1 and US-ASCII to 1252,
 * ISO-2022-JP and EUC-JP to 932, the Unicode encodings to 1200, ...) and its names for the web and for mail
 * headers. Also the table of every encoding the platform carries.
 */
public final class CodePageMapping {
    private final int codePage;
    private final String webName;

    private CodePageMapping(int codePage, String webName) {
        this.codePage = codePage;
        this.webName = webName;
    }

    /**
     * The mapping of a code page, or null when no charset carries it.
     */
    public static CodePageMapping forCodePage(int codePage) {
        TextEncoding encoding;
        try {
            encoding = TextEncoding.getEncoding(codePage);
        } catch (IllegalArgumentException exc) {
            return null;
        }
        return new CodePageMapping(windowsCodePage(codePage), encoding.getWebName());
    }

    /**
     * The encodings the platform carries.
     */
    public static CodePageDescriptor[] getDescriptors() {
        TextEncoding[] encodings = TextEncoding.getEncodings();
        CodePageDescriptor[] descriptors = new CodePageDescriptor[encodings.length];
        for (int i = 0; i < encodings.length; i++) {
            descriptors[i] = new CodePageDescriptor(encodings[i].getCodePage(), encodings[i].getWebName(),
                    encodings[i].getPreamble().length > 0);
        }
        return descriptors;
    }

    /** The Windows code page that comes closest to the code page. */
    public int getCodePage() {
        return codePage;
    }

    public String getWebName() {
        return webName;
    }

    public String getHeaderName() {
        return webName;
    }

    private static int windowsCodePage(int codePage) {
        switch (codePage) {
            case 20127:
            case 28591:
            case 28605:
            case 10000:
            case 437:
            case 850:
            case 860:
            case 861:
            case 863:
            case 865:
                return 1252;
            case 28592:
            case 852:
                return 1250;
            case 28595:
            case 20866:
            case 21866:
            case 10007:
            case 855:
            case 866:
                return 1251;
            case 28597:
            case 869:
                return 1253;
            case 28593:
            case 28599:
            case 857:
                return 1254;
            case 28598:
            case 862:
                return 1255;
            case 28596:
            case 864:
                return 1256;
            case 28594:
            case 28603:
                return 1257;
            case 50220:
            case 50221:
            case 50222:
            case 51932:
            case 20932:
                return 932;
            case 50225:
            case 51949:
                return 949;
            case 52936:
            case 51936:
            case 54936:
                return 936;
            case 65000:
            case 65001:
            case 1201:
            case 12000:
            case 12001:
                return 1200;
            default:
                return codePage;
        }
    }
}
