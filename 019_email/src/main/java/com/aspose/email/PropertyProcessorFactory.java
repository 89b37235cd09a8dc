/*
 * Chooses a PropertyProcessor for a property name through parseProperty, using the single shared
 * instance from getInstance. The whole name is first looked up as a language identifier, and a hit
 * yields a StreamPropertyWriter for that identifier. Otherwise the name is split on dots. Its
 * first segment is matched against fixed prefixes, chosen by the segment's third character. The
 * create methods build the processor for each matched prefix, and every unmatched or unparsable
 * name falls back to a new BinaryPropertyReader.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.convert.StringUtil;

class PropertyProcessorFactory {
    protected PropertyProcessorFactory() {
    }

    public static PropertyProcessorFactory getInstance() {
        return instance;
    }

    /**
     * Created during class initialisation, so getInstance returns the same object on every call.
     */
    private static final PropertyProcessorFactory instance = new PropertyProcessorFactory();
    /**
     * Separator handed to StringUtil.split in parseProperty; each dot starts a new segment.
     */
    private final char[] delimiters = {'.'};

    /**
     * Each create method builds a fresh processor on every call, and nothing is cached.
     */
    public PropertyProcessor createPropertyP() {
        return new AsciiPropertyAccessor();
    }

    public PropertyProcessor createPropertyR() {
        return new RecipientPropertyWriter();
    }

    public PropertyProcessor createPropertyA() {
        return new AttachmentFileNames();
    }

    public PropertyProcessor createPropertyN() {
        return new NamedPropertyApplier();
    }

    public PropertyProcessor parseProperty(String propertyName) {
        // Throws through ArgumentGuard when propertyName is null, before any splitting or lookup.
        ArgumentGuard.requireNonNull(propertyName, StringDecoder.decode(new byte[]{}));
        String[] strArray = StringUtil.split(propertyName, delimiters);
        // The lookup uses the whole name, not a segment; -1 means no match, and any other value
        // wins before the segment checks run.
        long languageId = LanguageIdResolver.getLanguageId(propertyName);

        if (languageId == -1) {
            // A name with no dot splits into one segment, e.g. "abc" gives one element, so it goes
            // straight to the fallback reader.
            if (strArray.length <= 1) {
                return new BinaryPropertyReader();
            }
            // A first segment of four or more characters is dispatched on its third character, in
            // either case, and then confirmed by a compare of the whole segment. A matching
            // character with a failing compare leaves the switch and reaches the fallback.
            if (strArray[0] != null && (strArray[0].length() > 3)) {
                switch (strArray[0].charAt(2)) {
                    case 'p':
                    case 'P':
                        if (StringUtil.compare(strArray[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                            return createPropertyP();
                        }
                        break;
                    case 'r':
                    case 'R':
                        if (StringUtil.compare(strArray[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                            return createPropertyR();
                        }
                        break;
                    case 'a':
                    case 'A':
                        if (StringUtil.compare(strArray[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                            return createPropertyA();
                        }
                        break;
                    case 'n':
                    case 'N':
                        if (StringUtil.compare(strArray[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                            return createPropertyN();
                        }
                        break;
                    case 's':
                    case 'S':
                        if (StringUtil.compare(strArray[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                            try {
                                // strArray[1] exists here because a single-segment name has
                                // already returned. Its first two characters are skipped and the
                                // rest is cut to eight, e.g. "xy123456789" becomes "123456789" and
                                // then "12345678".
                                String idHexStr = StringUtil.substringFrom(strArray[1], 2);
                                if (idHexStr.length() > 8) {
                                    idHexStr = StringUtil.substring(idHexStr, 0, 8);
                                }
                                long id = LongParser.parse(idHexStr, 515);
                                // Picks the processor by bits of the parsed id: an id of 13 gives
                                // 13 & 29 = 13 and a NamedPropertyValue, while 2 gives 2 & 29 = 0
                                // and a StreamPropertyWriter.
                                if ((id & 29) == 13) {
                                    return new NamedPropertyValue(id);
                                } else {
                                    return new StreamPropertyWriter(id);
                                }
                            } catch (RuntimeException rex) {
                                // Any runtime failure from the substring or parse steps gives the
                                // fallback reader instead of propagating.
                                return new BinaryPropertyReader();
                            }
                        }
                }
            }
            // Reached for short first segments, unmatched third characters and failed prefix
            // compares.
            return new BinaryPropertyReader();
        } else {
            return new StreamPropertyWriter(languageId);
        }
    }
}
