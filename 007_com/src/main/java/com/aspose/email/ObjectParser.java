/*
 * Turns a text key into a PropertyHandler through one shared instance. parse first looks the whole
 * key up in a nine-entry keyword table and maps a hit at position n to a TypeIdHandler with id
 * n+1. Otherwise it splits the key on '.', picks a handler from the first part, and in one branch
 * reads a numeric id from the second part. A key that matches none of these rules, and any runtime
 * failure while parsing that id, yields a FallbackHandler rather than an exception.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;

class ObjectParser {
    /**
     * Created eagerly when the class loads, and getInstance always returns this object; the
     * protected constructor still lets subclasses make their own instances.
     */
    private static final ObjectParser instance = new ObjectParser();
    /**
     * A single '.' (char 46), the only character parse splits on.
     */
    private final char[] separator = new char[]{46};
    /**
     * Matched against the whole key, not against its parts; a hit at index 0 through 8 becomes
     * type id 1 through 9.
     */
    private static final KeywordLookup lookupTable = new KeywordLookup(beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}));

    protected ObjectParser() {
    }

    public static ObjectParser getInstance() {
        return instance;
    }

    public PropertyHandler createProfile() {
        return new ProfileHandler();
    }

    public PropertyHandler createRecord() {
        return new RecordHandler();
    }

    public PropertyHandler createAddress() {
        return new AddressHandler();
    }

    public PropertyHandler createNamedNode() {
        return new NamedNodeHandler();
    }

    public PropertyHandler parse(String value) {
        ArgumentGuard.check(value, beg.a(new byte[]{}));
        String[] parts = StringHelper.split(value, this.separator);
        // Example: a key at table index 4 returns new TypeIdHandler(5L), while a miss falls
        // through to the default branch.
        switch(lookupTable.indexOf(value)) {
            case 0:
                return new TypeIdHandler(1L);
            case 1:
                return new TypeIdHandler(2L);
            case 2:
                return new TypeIdHandler(3L);
            case 3:
                return new TypeIdHandler(4L);
            case 4:
                return new TypeIdHandler(5L);
            case 5:
                return new TypeIdHandler(6L);
            case 6:
                return new TypeIdHandler(7L);
            case 7:
                return new TypeIdHandler(8L);
            case 8:
                return new TypeIdHandler(9L);
            default:
                // A key without '.' splits into one part, so only the table above can resolve it.
                if (parts.length <= 1) {
                    return new FallbackHandler();
                } else if (parts[0] != null && parts[0].length() > 3) {
                    // the third character of the first part selects the candidate prefix
                    switch(parts[0].charAt(2)) {
                        case 'A':
                        case 'a':
                            // In each branch one letter, in either case, only picks which keyword
                            // to compare; if the comparison fails, the break leads to the fallback
                            // after the switch.
                            if (StringHelper.compare(parts[0], beg.a(new byte[]{}), (short)5) == 0) {
                                return this.createAddress();
                            }
                            break;
                        case 'N':
                        case 'n':
                            if (StringHelper.compare(parts[0], beg.a(new byte[]{}), (short)5) == 0) {
                                return this.createNamedNode();
                            }
                            break;
                        case 'P':
                        case 'p':
                            if (StringHelper.compare(parts[0], beg.a(new byte[]{}), (short)5) == 0) {
                                return this.createProfile();
                            }
                            break;
                        case 'R':
                        case 'r':
                            if (StringHelper.compare(parts[0], beg.a(new byte[]{}), (short)5) == 0) {
                                return this.createRecord();
                            }
                            break;
                        case 'S':
                        case 's':
                            if (StringHelper.compare(parts[0], beg.a(new byte[]{}), (short)5) == 0) {
                                try {
                                    // the second part, without its first two characters, holds at most eight digits of the id
                                    String digits = StringHelper.substring(parts[1], 2);
                                    // Example: a second part of "ab123456789" gives "123456789",
                                    // which is cut to "12345678".
                                    if (digits.length() > 8) {
                                        digits = StringHelper.substring(digits, 0, 8);
                                    }

                                    long typeId = NumberParser.parseLong(digits, 515);
                                    // The test needs bits 0, 2 and 3 set and bit 4 clear, and it
                                    // ignores bit 1. Example: 13 and 15 both give 13 and become
                                    // MaskedTypeIdHandler, while 12 gives 12 and stays a
                                    // TypeIdHandler.
                                    return (PropertyHandler)((typeId & 29L) == 13L ? new MaskedTypeIdHandler(typeId) : new TypeIdHandler(typeId));
                                } catch (RuntimeException e) {
                                    // A second part shorter than two characters, or any other
                                    // runtime failure of the substring or number parse, ends here
                                    // instead of leaving parse.
                                    return new FallbackHandler();
                                }
                            }
                    }

                    // Reached when the third character matches no case or when the keyword
                    // comparison fails.
                    return new FallbackHandler();
                } else {
                    // A null first part, or one of three characters or fewer such as "abc" in
                    // "abc.x", ends here.
                    return new FallbackHandler();
                }
        }
    }
}
