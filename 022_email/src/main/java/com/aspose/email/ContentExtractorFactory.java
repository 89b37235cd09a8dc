/*
 * Chooses a ContentExtractor for an OLE attachment from its MAPI properties and storage. A single
 * instance is created lazily by getInstance. createReader reads a string property, falling back to
 * a second tag. It branches on the value's first character and then tests the start of the value
 * against decoded prefixes in a fixed order, returning the first reader that matches. If no reader
 * is chosen, the storage's GUID context and the entry names decide between ContentExtractor2 and
 * WordFormatProvider.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.GuidGenerator;

class ContentExtractorFactory {
    private ContentExtractorFactory() {
    }

    private static ContentExtractorFactory instance;

    /**
     * The instance is created on first call and reused afterwards.
     */
    public static ContentExtractorFactory getInstance() {
        if (instance == null)
            instance = new ContentExtractorFactory();
        return instance;
    }

    public static final String leadingAFormatPrefix = StringDecoder.decode(new byte[]{});
    public static final String excelWorksheetPrefix = StringDecoder.decode(new byte[]{});
    public static final String powerPointPrefix = StringDecoder.decode(new byte[]{});
    public static final String wordPrefix = StringDecoder.decode(new byte[]{});
    public static final String additionalPrefix = StringDecoder.decode(new byte[]{});
    public static final String photoEditorPrefix = StringDecoder.decode(new byte[]{});
    public static final String leadingPFallbackPrefix = StringDecoder.decode(new byte[]{});

    /**
     * True when either of the two property tags is present; createReader uses this only for values
     * whose first character is not a, m or p.
     */
    static boolean hasContentProperty(MapiPropertyContainer container) {
        return container.getProperties().get_Item(1703966L) != null || container.getProperties().get_Item(1703967L) != null;
    }

    final ContentExtractor createReader(MapiPropertyContainer mapiProperty, RecordItem header, RecordCollection entries,
                                        OleStorage storage) {
        // The second tag is read only when the first is absent.
        MapiProperty prop = mapiProperty.getProperties().get_Item(805371934L);
        if (prop == null)
            prop = mapiProperty.getProperties().get_Item(805371935L);

        if (prop != null) {
            String webClass = prop.getString();

            // Choose the reader by the leading characters of the property value.
            if (!StringUtil.isNullOrEmpty(webClass)) {
                // The switch narrows the candidates by first letter. Within a case, prefixes are
                // tried in the written order, so if one prefix begins another, the earlier test
                // wins.
                switch (webClass.charAt(0)) {
                    case 'a':
                    case 'A':
                        if (StringUtil.compareRegion(webClass, 0, leadingAFormatPrefix, 0, leadingAFormatPrefix.length(), true) == 0) {
                            return new LeadingAFormat();
                        }
                        // A letter match with no prefix match breaks out to the storage-based
                        // fallback below rather than returning null.
                        break;
                    case 'm':
                    case 'M':
                        if (StringUtil.compareRegion(webClass, 0, excelWorksheetPrefix, 0, excelWorksheetPrefix.length(), true) == 0) {
                            return new ExcelWorksheetFormat();
                        } else if (StringUtil.compareRegion(webClass, 0, wordPrefix, 0, wordPrefix.length(), true) == 0) {
                            return new WordFormatProvider();
                        } else if (StringUtil.compareRegion(webClass, 0, powerPointPrefix, 0, powerPointPrefix.length(), true) == 0) {
                            return new PowerPointFormatProvider();
                        } else if (StringUtil.compareRegion(webClass, 0, photoEditorPrefix, 0, photoEditorPrefix.length(), true) == 0) {
                            return new MicrosoftPhotoEditorHandler();
                        }
                        break;
                    case 'p':
                    case 'P':
                        // These two prefixes are decoded inline at each comparison instead of
                        // being kept as constants.
                        if (StringUtil.compareRegion(webClass, 0, StringDecoder.decode(new byte[]{}), 0, StringDecoder.decode(new byte[]{}).length(), true) == 0) {
                            return new LeadingPFormat();
                        } else if (StringUtil.compareRegion(webClass, 0, StringDecoder.decode(new byte[]{}), 0, StringDecoder.decode(new byte[]{}).length(), true) == 0) {
                            return new PaintbrushFormat();
                        } else if (StringUtil.compareRegion(webClass, 0, leadingPFallbackPrefix, 0, leadingPFallbackPrefix.length(), true) == 0) {
                            return new LeadingPFallbackFormat();
                        }
                        break;
                    // Any other first character yields an embedded-message reader only when
                    // hasContentProperty holds; otherwise control falls through to the fallback.
                    default:
                        if (hasContentProperty(mapiProperty)) {
                            return new EmbeddedMessageFormat();
                        }
                        break;
                }
            }
        }

        // This is reached when the property is missing or empty or matched no prefix. A non-empty
        // storage GUID gives a ContentExtractor2 that carries a copy of it as its format.
        if (GuidGenerator.notEquals(storage.getContext(), GuidGenerator.EMPTY)) {
            return new ContentExtractor2(storage.getContext().copy());
        } else if (entries.containsName("")) {
            return new WordFormatProvider();
        } else {
            return new ContentExtractor2();
        }
    }
}
