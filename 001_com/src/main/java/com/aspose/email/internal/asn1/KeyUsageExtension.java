/*
 * Parses a key-usage certificate extension from the raw bytes of a MimePart into an int of flag
 * bits and renders those bits as text. The second constructor stores the bytes, sets the critical
 * flag and runs parseKeyUsage once, keeping its result code in status. getUsageBits and
 * getDescription both branch on that code, so they reflect the bytes seen at construction. All
 * displayed text comes from decryptString calls.
 */
package com.aspose.email.internal.asn1;

import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.convert.DoubleHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.crypto4.AlgorithmIdentifier2;
import com.aspose.email.internal.crypto4.MimePart;
import com.aspose.email.internal.cl.Asn1Node;
import com.aspose.email.internal.operators.BitHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.NullReferenceException;

public final class KeyUsageExtension extends CertificateExtension {
    /**
     * Flag bits kept after maskUsageBits; they change only on the success path of parseKeyUsage.
     */
    private int usageBits;
    /**
     * Result code of parseKeyUsage: 0 parsed, 1 empty or unparsable, 2 wrong leading tag, 3
     * shorter than three bytes, 4 exactly three bytes.
     */
    private int status;

    /**
     * Builds an extension with no parsed bytes; status and usageBits keep their Java defaults of
     * 0, so getUsageBits returns 0.
     */
    public KeyUsageExtension() {
        algorithmIdentifier = new AlgorithmIdentifier2(StringCipher.decryptString(""), StringCipher.decryptString(""));
    }

    public KeyUsageExtension(MimePart mimePart, boolean hasProprietaryDetail) {
        // A null part is rejected before any field is set.
        if (mimePart == null) {
            throw new NullReferenceException();
        }
        algorithmIdentifier = new AlgorithmIdentifier2(CipherTables.decryptString(""), CipherTables.decryptString(""));
        encodedValue = mimePart.getRawData();
        super.setCritical(hasProprietaryDetail);
        // Parsing happens only here; nothing in this class parses the bytes again later.
        status = parseKeyUsage(getRawData());
    }

    /**
     * Returns the bits for status 0 and also for status 4, where parsing stopped before usageBits
     * was set; statuses 1 to 3 throw CryptographicException.
     */
    public int getUsageBits() {
        switch (status) {
            case 0:
            case 4:
                return usageBits;
            default:
                throw new CryptographicException(StringCipher.decryptString(""));
        }
    }

    /**
     * Keeps the value only when every set bit lies in 33023 (0x80FF), the low eight flags plus
     * 0x8000; otherwise returns 0. For example 0x0180 has 0x0100 outside the mask and yields 0,
     * while 0x8005 passes unchanged.
     */
    public int maskUsageBits(int usageBits) {
        if ((usageBits & 33023) != usageBits) {
            return 0; 
        }
        return usageBits;
    }

    /**
     * The checks run from cheapest to costliest, so each short input gets its own code before
     * Asn1Node sees it; any RuntimeException from parsing maps to 1, the same code as empty input.
     */
    public int parseKeyUsage(byte[] encodedKeyUsage) {
        if (encodedKeyUsage == null || encodedKeyUsage.length == 0) {
            return 1; 
        }
        // The first byte, read through BitHelper.toInt, must be 3, the ASN.1 BIT STRING tag.
        if (BitHelper.toInt(encodedKeyUsage[0], 6) != 3) {
            return 2; 
        }
        if (encodedKeyUsage.length < 3) {
            return 3; 
        }
        if (encodedKeyUsage.length < 4) {
            return 4; 
        }
        try {
            Asn1Node asn1Nodes = new Asn1Node(encodedKeyUsage);
            // Content byte 0, the unused-bits count of a bit string, is skipped; each later byte
            // is shifted in from the right, so content {0x07, 0x80} gives 0x80 and {0x00, 0x80,
            // 0x80} gives 0x8080. Beyond four bytes after the first, the oldest bytes shift out of
            // the int.
            int i = 1;
            int usage = 0;
            while (i < asn1Nodes.getValue().length) {
                usage = (usage << 8) + BitHelper.toInt(asn1Nodes.getValue()[i++], 6);
            }
            usageBits = maskUsageBits(usage);
            return 0; 
        } catch (RuntimeException ex) {
            return 1; 
        }
    }

    @Override
    public String getDescription(boolean includeDetail) {
        // Any status outside 1 to 4, including the success code 0, goes to the default branch.
        switch (status) {
            case 1:
                return StringUtil.EMPTY;
            case 2:
            case 3:
                return formatRawData(encodedValue);
            case 4:
                return ExtensionStringCipher.decryptString("");
            default:
                {
                    // Flag names are produced only when the identifier's value matches a fixed
                    // string; otherwise that value is formatted into a message instead.
                    if (!ExtensionStringCipher.decryptString("").equals(algorithmIdentifier.getValue())) {
                        return StringUtil.format(ExtensionStringCipher.decryptString(""),
                                new Object[]{algorithmIdentifier.getValue()});
                    }
                    if (usageBits == 0) {
                        return ExtensionStringCipher.decryptString("");
                    }
                    // Names are appended from 0x80 down to 0x01 and then 0x8000, with a separator
                    // placed before every name except the first.
                    TextBuilder str = new TextBuilder();
                    if ((usageBits & 0x80) != 0) {
                        str.append(ExtensionStringCipher.decryptString(""));
                    }
                    if ((usageBits & 0x40) != 0) {
                        if (str.length() > 0) {
                            str.append(ExtensionStringCipher.decryptString(""));
                        }
                        str.append(ExtensionStringCipher.decryptString(""));
                    }
                    if ((usageBits & 0x20) != 0) {
                        if (str.length() > 0) {
                            str.append(ExtensionStringCipher.decryptString(""));
                        }
                        str.append(ExtensionStringCipher.decryptString(""));
                    }
                    if ((usageBits & 0x10) != 0) {
                        if (str.length() > 0) {
                            str.append(ExtensionStringCipher.decryptString(""));
                        }
                        str.append(ExtensionStringCipher.decryptString(""));
                    }
                    if ((usageBits & 0x8) != 0) {
                        if (str.length() > 0) {
                            str.append(ExtensionStringCipher.decryptString(""));
                        }
                        str.append(ExtensionStringCipher.decryptString(""));
                    }
                    if ((usageBits & 0x4) != 0) {
                        if (str.length() > 0) {
                            str.append(ExtensionStringCipher.decryptString(""));
                        }
                        str.append(ExtensionStringCipher.decryptString(""));
                    }
                    if ((usageBits & 0x2) != 0) {
                        if (str.length() > 0) {
                            str.append(ExtensionStringCipher.decryptString(""));
                        }
                        str.append(ExtensionStringCipher.decryptString(""));
                    }
                    if ((usageBits & 0x1) != 0) {
                        if (str.length() > 0) {
                            str.append(ExtensionStringCipher.decryptString(""));
                        }
                        str.append(ExtensionStringCipher.decryptString(""));
                    }
                    if ((usageBits & 0x8000) != 0) {
                        if (str.length() > 0) {
                            str.append(ExtensionStringCipher.decryptString(""));
                        }
                        str.append(ExtensionStringCipher.decryptString(""));
                    }

                    // After the names, the value goes through ByteFormatter: first as narrowed by
                    // BitHelper.castTo, then, only when it exceeds 255, shifted right by 8, so for
                    // 0x8005 the second call receives 0x80.
                    int hexValue = usageBits;
                    str.append(ExtensionStringCipher.decryptString(""));
                    str.append(ByteFormatter.format(BitHelper.castTo(hexValue, 9), ExtensionStringCipher.decryptString("")));

                    if (hexValue > 255) {
                        str.append(ExtensionStringCipher.decryptString(""));
                        str.append(ByteFormatter.format(BitHelper.castTo(hexValue >> 8, 9), ExtensionStringCipher.decryptString("")));
                    }
                    str.append(ExtensionStringCipher.decryptString(""));

                    // A trailing line break is added only when detail is requested.
                    if (includeDetail) {
                        str.append(DoubleHelper.getNewLine());
                    }
                    return str.toString();
                }
        }
    }
}
