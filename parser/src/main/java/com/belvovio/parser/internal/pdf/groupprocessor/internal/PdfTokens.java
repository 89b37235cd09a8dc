/*
 * Holds the byte spellings of the PDF keywords and dictionary names that the parser looks for,
 * each with a precomputed length, and maps small numeric type codes to those spellings. Names
 * carry their leading slash, while bare keywords such as obj and stream do not. getBytesForType
 * looks a token up by its code; the getters return the same static arrays.
 */
package com.belvovio.parser.internal.pdf.groupprocessor.internal;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

public class PdfTokens {

    /**
     * Static fields are initialized from top to bottom, so each array must be declared above the
     * length constant that reads it through its getter. In the reverse order the getter would
     * return null, and class initialization would fail with a NullPointerException.
     */
    private static final byte[] OBJ_KEYWORD = new byte[]{'o', 'b', 'j'};
    public static final int OBJ_LENGTH = getObjKeyword().length;

    /**
     * endobj ends with the three bytes of obj, so a match on OBJ_KEYWORD can also fall inside an
     * endobj.
     */
    private static final byte[] ENDOBJ_KEYWORD = new byte[]{'e', 'n', 'd', 'o', 'b', 'j'};
    /**
     * The lengths let callers step past a matched token without counting again; endobj gives 6.
     */
    public static final int ENDOBJ_LENGTH = getEndObjKeyword().length;

    private static final byte[] TRAILER_KEYWORD = new byte[]{'t', 'r', 'a', 'i', 'l', 'e', 'r'};
    public static final int TRAILER_LENGTH = getTrailerKeyword().length;

    /**
     * In the PDF format, /Root is the trailer dictionary key that refers to the document catalog.
     */
    private static final byte[] ROOT_NAME = new byte[]{'/', 'R', 'o', 'o', 't'};
    public static final int ROOT_LENGTH = getRootName().length;

    private static final byte[] IDS_NAME = new byte[]{'/', 'K', 'i', 'd', 's'};
    public static final int IDS_LENGTH = getIdsName().length;

    private static final byte[] PAGES_NAME = new byte[]{'/', 'P', 'a', 'g', 'e', 's'};
    public static final int PAGES_LENGTH = getPagesName().length;

    private static final byte[] CONTENTS_NAME = new byte[]{'/', 'C', 'o', 'n', 't', 'e', 'n', 't', 's'};
    public static final int CONTENTS_LENGTH = getContentsName().length;

    private static final byte[] STREAM_KEYWORD = new byte[]{'s', 't', 'r', 'e', 'a', 'm'};
    public static final int STREAM_LENGTH = getStreamKeyword().length;

    /**
     * endstream ends with the six bytes of stream, so a search for STREAM_KEYWORD alone can also
     * match inside an endstream.
     */
    private static final byte[] ENDSTREAM_KEYWORD = new byte[]{'e', 'n', 'd', 's', 't', 'r', 'e', 'a', 'm'};
    public static final int ENDSTREAM_LENGTH = getEndStreamKeyword().length;

    /**
     * The trailing comma in the initializer adds no element, so LENGTH_LENGTH is 7, the same as
     * FILTER_LENGTH.
     */
    private static final byte[] LENGTH_NAME = new byte[]{'/', 'L', 'e', 'n', 'g', 't', 'h',};
    public static final int LENGTH_LENGTH = getLengthName().length;

    private static final byte[] FILTER_NAME = new byte[]{'/', 'F', 'i', 'l', 't', 'e', 'r',};
    public static final int FILTER_LENGTH = getFilterName().length;

    /**
     * /Resources, /Font, /Encoding and /Differences spell the chain of PDF keys that leads from a
     * page's resources down to the difference list of a font encoding.
     */
    private static final byte[] RESOURCES_NAME = new byte[]{'/', 'R', 'e', 's', 'o', 'u', 'r', 'c', 'e', 's'};
    public static final int RESOURCES_LENGTH = getResourcesName().length;

    /**
     * /Font is also the start of longer names such as /FontDescriptor, so a plain byte match on
     * FONT_NAME does not by itself show that a whole name was found.
     */
    private static final byte[] FONT_NAME = new byte[]{'/', 'F', 'o', 'n', 't'};
    public static final int FONT_LENGTH = getFontName().length;

    private static final byte[] ENCODING_NAME = new byte[]{'/', 'E', 'n', 'c', 'o', 'd', 'i', 'n', 'g'};
    public static final int ENCODING_LENGTH = getEncodingName().length;

    private static final byte[] DIFFERENCES_NAME = new byte[]{'/', 'D', 'i', 'f', 'f', 'e', 'r', 'e', 'n', 'c', 'e', 's'};
    public static final int DIFFERENCES_LENGTH = getDifferencesName().length;

    private static final byte[] CATALOG_NAME = new byte[]{'/', 'C', 'a', 't', 'a', 'l', 'o', 'g'};
    public static final int CATALOG_LENGTH = getDifferencesName().length;

    /**
     * BaseEncoding, true, false and the null spelling have getters and lengths but no case in
     * getBytesForType, so they can only be reached through their getters.
     */
    private static final byte[] BASE_ENCODING_NAME = new byte[]{'/', 'B', 'a', 's', 'e', 'E', 'n', 'c', 'o', 'd', 'i', 'n', 'g'};
    public static final int BASE_ENCODING_LENGTH = getBaseEncodingName().length;

    private static final byte[] TRUE_KEYWORD = new byte[]{'t', 'r', 'u', 'e'};
    public static final int TRUE_LENGTH = getTrueKeyword().length;

    private static final byte[] FALSE_KEYWORD = new byte[]{'f', 'a', 'l', 's', 'e'};
    public static final int FALSE_LENGTH = getFalseKeyword().length;

    private static final byte[] NULL_KEYWORD = new byte[]{'N', 'U', 'L', 'L'};
    public static final int NULL_LENGTH = getNullKeyword().length;

    private static final byte[] DECODE_PARMS_NAME = new byte[]{'D', 'e', 'c', 'o', 'd', 'e', 'P', 'a', 'r', 'm', 's'};
    public static final int DECODE_PARMS_LENGTH = getDecodeParmsName().length;

    /**
     * In the PDF format, /Version is a catalog entry that can override the version given in the
     * file header.
     */
    private static final byte[] VERSION_NAME = new byte[]{'/', 'V', 'e', 'r', 's', 'i', 'o', 'n'};
    public static final int VERSION_LENGTH = getVersionName().length;

    /**
     * The version digits after %PDF- are not part of the token, so PDF_HEADER_LENGTH is 5.
     */
    private static final byte[] PDF_HEADER = new byte[]{'%', 'P', 'D', 'F', '-'};
    public static final int PDF_HEADER_LENGTH = getPdfHeader().length;

    /**
     * In the PDF format, /Info is the trailer key for the document information dictionary, and
     * /Metadata names a metadata stream.
     */
    private static final byte[] INFO_NAME = new byte[]{'/', 'I', 'n', 'f', 'o'};
    public static final int INFO_LENGTH = getInfoName().length;

    private static final byte[] METADATA_NAME = new byte[]{'/', 'M', 'e', 't', 'a', 'd', 'a', 't', 'a'};
    public static final int METADATA_LENGTH = getMetadataName().length;

    private static final byte[] TOUNICODE_NAME = new byte[]{'/', 'T', 'o', 'U', 'n', 'i', 'c', 'o', 'd', 'e'};
    public static final int TOUNICODE_LENGTH = getToUnicodeName().length;

    private static final byte[] SUBTYPE_NAME = new byte[]{'/', 'S', 'u', 'b', 't', 'y', 'p', 'e'};
    public static final int SUBTYPE_LENGTH = getSubtypeName().length;

    private static final byte[] LINEARIZED_NAME = new byte[]{'/', 'L', 'i', 'n', 'e', 'a', 'r', 'i', 'z', 'e', 'd'};
    public static final int LINEARIZED_LENGTH = getLinearizedName().length;

    /**
     * Maps a type code to its token. The codes follow the switch and not the order of declaration,
     * so 11 is DecodeParms while 12 is Resources. For example, type 9 returns the seven bytes of
     * /Length.
     */
    public static byte[] getBytesForType(byte type) {
        byte[] textBytes;
        switch (type) {
            case 0:
                textBytes = getObjKeyword();
                break;
            case 1:
                textBytes = getEndObjKeyword();
                break;
            case 2:
                textBytes = getTrailerKeyword();
                break;
            case 3:
                textBytes = getRootName();
                break;
            case 4:
                textBytes = getIdsName();
                break;
            case 5:
                textBytes = getPagesName();
                break;
            case 6:
                textBytes = getContentsName();
                break;
            case 7:
                textBytes = getStreamKeyword();
                break;
            case 8:
                textBytes = getEndStreamKeyword();
                break;
            case 9:
                textBytes = getLengthName();
                break;
            case 10:
                textBytes = getFilterName();
                break;
            case 11:
                textBytes = getDecodeParmsName();
                break;
            case 12:
                textBytes = getResourcesName();
                break;
            case 13:
                textBytes = getFontName();
                break;
            case 14:
                textBytes = getEncodingName();
                break;
            case 15:
                textBytes = getDifferencesName();
                break;
            case 16:
                textBytes = getCatalogName();
                break;
            case 17:
                textBytes = getVersionName();
                break;
            case 18:
                textBytes = getPdfHeader();
                break;
            case 19:
                textBytes = getInfoName();
                break;
            case 20:
                textBytes = getMetadataName();
                break;
            case 21:
                textBytes = getToUnicodeName();
                break;
            case 22:
                textBytes = getSubtypeName();
                break;
            case 23:
                textBytes = getLinearizedName();
                break;
            // Any code outside 0 to 23, including a negative byte, ends here and throws instead of
            // returning null.
            default:
                throw new SystemException2("Unknown Pdf document type.");
        }
        // textBytes is always assigned when this line is reached, because the default branch
        // throws.
        return textBytes;
    }

    /**
     * Each getter returns the same static array, not a copy, so writing into a returned array
     * changes the token for every caller and leaves its length constant out of date.
     */
    public static byte[] getObjKeyword() {
        return OBJ_KEYWORD;
    }

    public static byte[] getEndObjKeyword() {
        return ENDOBJ_KEYWORD;
    }

    public static byte[] getTrailerKeyword() {
        return TRAILER_KEYWORD;
    }

    public static byte[] getRootName() {
        return ROOT_NAME;
    }

    public static byte[] getIdsName() {
        return IDS_NAME;
    }

    public static byte[] getPagesName() {
        return PAGES_NAME;
    }

    public static byte[] getContentsName() {
        return CONTENTS_NAME;
    }

    public static byte[] getStreamKeyword() {
        return STREAM_KEYWORD;
    }

    public static byte[] getEndStreamKeyword() {
        return ENDSTREAM_KEYWORD;
    }

    public static byte[] getLengthName() {
        return LENGTH_NAME;
    }

    public static byte[] getFilterName() {
        return FILTER_NAME;
    }

    public static byte[] getResourcesName() {
        return RESOURCES_NAME;
    }

    public static byte[] getFontName() {
        return FONT_NAME;
    }

    public static byte[] getEncodingName() {
        return ENCODING_NAME;
    }

    public static byte[] getDifferencesName() {
        return DIFFERENCES_NAME;
    }

    public static byte[] getCatalogName() {
        return CATALOG_NAME;
    }

    public static byte[] getBaseEncodingName() {
        return BASE_ENCODING_NAME;
    }

    public static byte[] getTrueKeyword() {
        return TRUE_KEYWORD;
    }

    public static byte[] getFalseKeyword() {
        return FALSE_KEYWORD;
    }

    public static byte[] getNullKeyword() {
        return NULL_KEYWORD;
    }

    public static byte[] getDecodeParmsName() {
        return DECODE_PARMS_NAME;
    }

    public static byte[] getVersionName() {
        return VERSION_NAME;
    }

    public static byte[] getPdfHeader() {
        return PDF_HEADER;
    }

    public static byte[] getInfoName() {
        return INFO_NAME;
    }

    public static byte[] getMetadataName() {
        return METADATA_NAME;
    }

    public static byte[] getToUnicodeName() {
        return TOUNICODE_NAME;
    }

    public static byte[] getSubtypeName() {
        return SUBTYPE_NAME;
    }

    public static byte[] getLinearizedName() {
        return LINEARIZED_NAME;
    }
}
