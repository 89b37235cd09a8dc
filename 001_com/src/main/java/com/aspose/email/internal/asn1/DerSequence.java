/*
 * Decodes a certificate extension whose value is a DER SEQUENCE of object identifiers and renders
 * them as text. The constructor that takes data stores the result code of parse in status. format
 * switches on that code: failed parses give empty text or a hex dump, and a successful parse
 * writes each identifier with a prefix chosen from a shared lookup set.
 */
package com.aspose.email.internal.asn1;

import com.aspose.email.internal.cl.Asn1Codec;
import com.aspose.email.internal.cl.Asn1Node;
import com.aspose.email.internal.collections.AlgorithmSet;
import com.aspose.email.internal.util.BitHelper;
import com.aspose.email.internal.convert.DoubleHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.crypto4.AlgorithmIdentifier2;
import com.aspose.email.internal.cryptography.AlgorithmIdentifierList;
import com.aspose.email.internal.crypto4.MimePart;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.NullReferenceException;

public final class DerSequence extends CertificateExtension {
    /**
     * Created lazily by parse, and stays null when parse returns before the first tag check
     * passes.
     */
    private AlgorithmIdentifierList identifiers;
    /**
     * Result code from parse; the no-argument constructor leaves it at 0.
     */
    private int status;
    /**
     * Shared by every instance; format uses the index of an identifier's value in this set to pick
     * its prefix.
     */
    private static final AlgorithmSet identifierLookup = new AlgorithmSet(ExtensionStringPool.get(""));

    public DerSequence() {
        this.oid = new AlgorithmIdentifier2(ExtensionStringPool.get(""), ExtensionStringPool.get(""));
    }

    /**
     * data must not be null; parsing happens here, so status is fixed at construction.
     */
    public DerSequence(MimePart data, boolean critical) {
        if (data == null) {
            throw new NullReferenceException();
        } else {
            this.oid = new AlgorithmIdentifier2(StringPool.get(""), StringPool.get(""));
            this.rawData = data.getRawData();
            super.setCritical(critical);
            this.status = this.parse(this.getRawData());
        }
    }

    // Returns 0 when parsed, 1 when empty or malformed, 2 when the data is not a DER sequence.
    public int parse(byte[] data) {
        if (data != null && data.length != 0) {
            // 48 is 0x30, the DER tag of a constructed SEQUENCE; the first byte is checked before
            // any decoding.
            if (BitHelper.toInt(Byte.valueOf(data[0]), 6) != 48) {
                return 2;
            } else {
                // The list is reused across calls, so parsing twice appends the identifiers again.
                if (this.identifiers == null) {
                    this.identifiers = new AlgorithmIdentifierList();
                }

                try {
                    Asn1Node sequence = new Asn1Node(data);
                    if (BitHelper.toInt(Byte.valueOf(sequence.getTag()), 6) != 48) {
                        throw new CryptographicException(StringUtil.format(StringPool.get(""), new Object[0]));
                    } else {
                        // Each child element is decoded as an OID; identifiers added before a
                        // failing element remain in the list.
                        for (int i = 0; i < sequence.getCount(); ++i) {
                            this.identifiers.add(new AlgorithmIdentifier2(Asn1Codec.decodeOid(sequence.getElement(i))));
                        }

                        return 0;
                    }
                } catch (RuntimeException ex) {
                    // A decoding failure thrown as a RuntimeException gives result 1 instead of
                    // propagating.
                    return 1;
                }
            }
        } else {
            return 1;
        }
    }

    @Override
    public String format(boolean multiLine) {
        // Values 2 and 3 dump the raw bytes as hex; any value outside 1 to 4, including 0, takes
        // the default branch.
        switch (this.status) {
            case 1:
                return StringUtil.EMPTY;
            case 2:
            case 3:
                return toHexString(this.rawData);
            case 4:
                return StringPool.get("");
            default:
                // When the OID value differs from the pooled string, only that value is formatted
                // and the list is ignored.
                if (!StringPool.get("").equals(this.oid.getValue())) {
                    return StringUtil.format(StringPool.get(""), new Object[]{this.oid.getValue()});
                }

                if (this.identifiers.size() == 0) {
                    return StringPool.get("");
                }

                TextBuilder text = new TextBuilder();

                for (int i = 0; i < this.identifiers.size(); ++i) {
                    AlgorithmIdentifier2 identifier = this.identifiers.get(i);
                    // Index 0 selects one prefix; any other index, including a value missing from
                    // the set, selects the other.
                    switch (identifierLookup.indexOf(identifier.getValue())) {
                        case 0:
                            text.append(StringPool.get(""));
                            break;
                        default:
                            text.append(StringPool.get(""));
                            break;
                    }

                    text.append(identifier.getValue());
                    text.append(StringPool.get(""));
                    // In multi-line mode every entry, the last included, ends with a newline;
                    // otherwise separators go only between entries, so three identifiers get two.
                    if (multiLine) {
                        text.append(DoubleHelper.newLine());
                    } else if (i != this.identifiers.size() - 1) {
                        text.append(StringPool.get(""));
                    }
                }

                return text.toString();
        }
    }
}
