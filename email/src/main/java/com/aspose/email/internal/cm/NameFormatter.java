/*
 * Turns an ASN.1 distinguished-name tree into display text: format and formatWithSeparator walk
 * the outer sequence of relative names, and appendRdn writes each attribute there as a label
 * followed by its decoded value. The label comes from matching the attribute's OID bytes against
 * the static OID arrays, with the dotted OID text as a fallback. The value is decoded according to
 * its string tag and may be wrapped in quote markers. All state is static and only read after
 * class initialisation, so nothing carries over between calls.
 */
package com.aspose.email.internal.cm;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.cl.Asn1Codec;
import com.aspose.email.internal.cl.Asn1Node;
import com.aspose.email.internal.runtime.StringSet;

public final class NameFormatter {

    /**
     * Encoded OID values that appendRdn tests in this order; the first array that matches picks
     * the label, so a later array equal to an earlier one could never be chosen.
     */
    static byte[] commonNameOid = {};
    static byte[] surnameOid = {};
    static byte[] countryOid = {};
    static byte[] fourthAttributeOid = {};
    static byte[] fifthAttributeOid = {};
    static byte[] sixthAttributeOid = {};
    static byte[] organizationOid = {};
    static byte[] streetOid = {};
    static byte[] orgUnitOid = {};
    static byte[] tenthAttributeOid = {};
    static byte[] eleventhAttributeOid = {};
    static byte[] serialNumberOid = {};
    static byte[] titleOid = {};
    static byte[] givenNameOid = {};
    static byte[] initialsOid = {};

    /**
     * Fifteen labels decoded once during class initialisation; StringCipher salts on the calling
     * class and method, here the static initialiser, so moving these calls elsewhere changes the
     * text they produce.
     */
    private static final StringSet decodedNames = new StringSet(
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""),
            StringCipher.decrypt(""));

    /**
     * Writes every RDN in sequence order with quoting switched on. The fixed separator goes
     * between neighbours but not after the last one, and an empty sequence yields an empty string.
     */
    public static String format(Asn1Node rdnSequence) {
        TextBuilder builder = new TextBuilder();

        for (int cnt = 0; cnt < rdnSequence.getCount(); cnt++) {
            appendRdn(builder, rdnSequence.getElement(cnt), true);

            if (cnt < rdnSequence.getCount() - 1) {
                builder.append(NameStrings.decode(""));
            }
        }

        return builder.toString();
    }

    /**
     * The same walk as format, but the caller picks the separator and the quoting flag. With
     * reverse set, three RDNs come out as element 2, separator, element 1, separator, element 0,
     * because no separator is written once cnt reaches 0.
     */
    public static String formatWithSeparator(Asn1Node rdnSequence, boolean reverse, String separator, boolean quoteValue) {
        TextBuilder builder = new TextBuilder();

        if (reverse) {
            for (int cnt = rdnSequence.getCount() - 1; cnt >= 0; cnt--) {
                appendRdn(builder, rdnSequence.getElement(cnt), quoteValue);

                if (cnt > 0) {
                    builder.append(separator);
                }
            }
        } else {
            for (int cnt = 0; cnt < rdnSequence.getCount(); cnt++) {
                appendRdn(builder, rdnSequence.getElement(cnt), quoteValue);

                if (cnt < rdnSequence.getCount() - 1) {
                    builder.append(separator);
                }
            }
        }

        return builder.toString();
    }

    /**
     * Each child of an RDN is an attribute pair with the OID at element 0 and the value at element
     * 1. A pair missing either element is skipped completely, and that includes its inner
     * separator.
     */
    private static void appendRdn(TextBuilder builder, Asn1Node rdn, boolean quoteValue) {
        for (int cnt = 0; cnt < rdn.getCount(); cnt++) {
            Asn1Node current = rdn.getElement(cnt);

            Asn1Node name = current.getElement(1);
            if (name != null) {
                Asn1Node oid = current.getElement(0);

                if (oid != null) {

                    // Known attribute types get their label, others the OID text
                    if (oid.compareValue(commonNameOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(surnameOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(countryOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(fourthAttributeOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(fifthAttributeOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(sixthAttributeOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(organizationOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(streetOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(orgUnitOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(tenthAttributeOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(eleventhAttributeOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(serialNumberOid)) {
                        builder.append(ObfuscatedStrings.decode(""));

                    } else if (oid.compareValue(titleOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(givenNameOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else if (oid.compareValue(initialsOid)) {
                        builder.append(ObfuscatedStrings.decode(""));
                    } else {
                        // For an OID with no known label, the label is built from its dotted text
                        // placed between two fixed strings.
                        builder.append(ObfuscatedStrings.decode(""));
                        builder.append(Asn1Codec.decodeOid(oid));
                        builder.append(ObfuscatedStrings.decode(""));
                    }

                    String s = null;

                    // Tag 30 is BMPString, which stores big-endian UTF-16. Only the odd-indexed
                    // bytes are kept: bytes 00 41 00 42 become "AB", and any character above 0xFF
                    // loses its high byte. Values with this tag are never quoted.
                    if (name.getTag() == 30) {
                        TextBuilder utf16 = new TextBuilder();

                        for (int k = 1; k < name.getValue().length; k += 2) {
                            utf16.append((char) name.getValue()[k]);
                        }

                        s = utf16.toString();

                    } else {
                        // Tag 20 is decoded as UTF-7, and every other tag is decoded as UTF-8.
                        if (name.getTag() == 20) {
                            s = Encoding.getUTF7().getString(name.getValue());
                        } else {
                            s = Encoding.getUTF8().getString(name.getValue());
                        }

                        // A value is quoted if it has one of the listed characters after its first
                        // position (indexOfAny > 0 ignores a hit at index 0), or if it starts or
                        // ends with the marker strings.
                        if (quoteValue && ((StringUtils.indexOfAny(s, new char[]{}, 0, s.length()) > 0) ||
                                StringUtils.startsWith(s, ObfuscatedStrings.decode("")) || StringUtils.endsWith(s, ObfuscatedStrings.decode("")))) {
                            s = StringUtils.concat(new String[]{ObfuscatedStrings.decode(""), s, ObfuscatedStrings.decode("")});
                        }
                    }

                    builder.append(s);

                    // This check counts skipped pairs too. If the last pair lacks an OID or a
                    // value, the separator already written after the pair before it stays at the
                    // end.
                    if (cnt < rdn.getCount() - 1) {
                        builder.append(ObfuscatedStrings.decode(""));
                    }
                }
            }
        }
    }
}
