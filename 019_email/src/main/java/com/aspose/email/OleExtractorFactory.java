/*
 * Chooses an OleExtractor for an attachment storage. createExtractor reads string property 0x3001
 * and dispatches on its first letter, ignoring case, to the extractor whose prefix matches. If no
 * prefix matches, or the text is absent or empty, it falls back on the storage settings and the
 * entry list. getInstance lazily creates one shared instance.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.Bytes;

class OleExtractorFactory {
    private static OleExtractorFactory instance;

    private OleExtractorFactory() {
    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static OleExtractorFactory getInstance() {
        if (instance == null) {
            instance = new OleExtractorFactory();
        }

        return instance;
    }

    /**
     * Each kind constant is a prefix matched case-insensitively against the start of the property
     * text in createExtractor.
     */
    public static final String kindA = StringDecoder.decode(new byte[]{});
    public static final String kindB = StringDecoder.decode(new byte[]{});
    public static final String kindC = StringDecoder.decode(new byte[]{});
    public static final String kindD = StringDecoder.decode(new byte[]{});
    public static final String kindE = StringDecoder.decode(new byte[]{});
    public static final String kindF = StringDecoder.decode(new byte[]{});
    public static final String kindG = StringDecoder.decode(new byte[]{});

    static boolean hasNamedProperty(MapiPropertyContainer container) {
        // Either the 8-bit or the Unicode string form of property 0x001A counts.
        if ((container.getProperties().get_Item(0x001A001EL)) != null || (container.getProperties().get_Item(0x001A001FL)) != null) {
            return true;
        }

        return false;
    }

    final OleExtractor createExtractor(MapiPropertyContainer container, PropertyEntry entry, EntryList entries, CompoundStorage storage) {
        MapiProperty prop = container.getProperties().get_Item(0x3001001EL);
        // The 8-bit string tag is tried first; the Unicode tag is read only when the first is
        // absent.
        if (prop == null) prop = container.getProperties().get_Item(0x3001001FL);

        // An absent property or empty text skips the switch and goes straight to the fallback
        // checks.
        if (prop == null) {
        } else {
            String messageClass = prop.getString();
            if (StringHelper.isNullOrEmpty(messageClass)) {
            } else {

                // pick the extractor by the leading letter and prefix of the class name
                switch (messageClass.charAt(0)) {
                    case 'A':
                    case 'a': {
                        // Only the prefix length is compared, so any longer text that starts with
                        // the prefix also matches.
                        if (StringHelper.compareRegion(messageClass, 0, kindA, 0, kindA.length(), true) ==
                                0) {
                            return new StreamObjectExtractor();

                        }
                    }
                    // A failed prefix test breaks out of the switch without trying other letters,
                    // leaving the choice to the fallback.
                    break;
                    case 'M':
                    case 'm':
                        // Prefixes are tested in the order kindB, kindD, kindC, kindF; if one
                        // prefix begins another, the first one tested wins.
                        if (StringHelper.compareRegion(messageClass, 0, kindB, 0, kindB.length(), true) ==
                                0) {
                            return new StorageObjectExtractor();

                        } else if (StringHelper.compareRegion(messageClass, 0, kindD, 0, kindD.length(), true) ==
                                0) {
                            return new ContentsObjectExtractor();

                        } else if (StringHelper.compareRegion(messageClass, 0, kindC, 0, kindC.length(), true) ==
                                0) {
                            return new NestedObjectExtractor();

                        } else if (StringHelper.compareRegion(messageClass, 0, kindF, 0, kindF.length(), true) ==
                                0) {
                            return new LinkedObjectExtractor();

                        }
                        break;
                    case 'P':
                    case 'p':
                        if (StringHelper.compareRegion(messageClass, 0, StringDecoder.decode(new byte[]{}), 0, StringDecoder.decode(new byte[]{}).length(), true) == 0) {
                            return new NativeDataExtractor();
                        } else if (StringHelper.compareRegion(messageClass, 0, StringDecoder.decode(new byte[]{}), 0, StringDecoder.decode(new byte[]{}).length(), true) == 0) {
                            return new WrappedObjectExtractor();
                        } else if (StringHelper.compareRegion(messageClass, 0, kindG, 0, kindG.length(), true) == 0) {
                            return new RawObjectExtractor();

                        }
                        break;
                    default: {
                        // Any other leading letter gives the embedded-message extractor only when
                        // property 0x001A is present.
                        if (hasNamedProperty(container)) {
                            return new EmbeddedMessageExtractor();

                        }
                        break;
                    }
                }
            }
        }

        // Non-empty storage settings win and become the default extractor's signature. Otherwise
        // an entry with the fixed name selects the contents extractor, and failing that a default
        // extractor with no format is returned.
        if (Bytes.areDifferent(storage.getSettings(), Bytes.empty)) {
            return new DefaultOleExtractor(storage.getSettings().copy());

        } else if (entries.containsName("")) {
            return new ContentsObjectExtractor();
        } else {
            return new DefaultOleExtractor();
        }
    }
}
