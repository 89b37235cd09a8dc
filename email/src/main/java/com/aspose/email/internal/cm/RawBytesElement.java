/*
 * Holds the payload of the primitive [0] context tag inside an extension. decode parses the
 * encoded bytes as an ASN.1 SEQUENCE and keeps that child's value, getBytes hands out a copy, and
 * toString renders the bytes as grouped text. The field stays null until decode runs and finds the
 * tag.
 */
package com.aspose.email.internal.cm;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ByteUtils;
import com.aspose.email.internal.cl.Asn1Node;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.exceptions.ArgumentException;

public class RawBytesElement extends com.aspose.email.internal.x509.Asn1Extension {

    private byte[] value;

    public RawBytesElement() {
        this.oid = NameStrings.decode("");
    }

    public RawBytesElement(com.aspose.email.internal.x509.Asn1Extension content) {
        super(content);
    }

    @Override
    protected void decode() {
        Asn1Node sequence = new Asn1Node(this.encoded.getValue());

        // The outer element must be a SEQUENCE (tag 0x30)
        if (com.aspose.email.internal.eh.Operators.castToInt32(sequence.getTag(), 6) != 0x30) {
            // Any outer element that is not a SEQUENCE is rejected before the children are read.
            throw new ArgumentException(ObfuscatedStrings.decode(""));
        }

        // If [0] appears more than once the last one wins; if it never appears, value stays null.
        for (int cnt = 0; cnt < sequence.getCount(); cnt++) {
            Asn1Node current = sequence.getElement(cnt);

            // Context-specific tag [0]
            switch (current.getTag()) {
                case (byte) 0x80:
                    this.value = current.getValue();
                    break;
            }
        }
    }

    public byte[] getBytes() {
        if (this.value == null) {
            return null;
        }

        // Returns a clone, so callers cannot change the stored bytes.
        return this.value.clone();
    }

    @Override
    public String toString() {
        TextBuilder value = new TextBuilder();

        if (this.value != null) {
            value.append(ObfuscatedStrings.decode(""));
            for (int cnt = 0; cnt < this.value.length; cnt++) {
                value.append(ByteUtils.format(this.value[cnt], ObfuscatedStrings.decode(""), CultureInfo.getInvariantCulture()));

                // The group separator follows each odd index. Four bytes give b0 b1, sep, b2 b3,
                // sep, while an odd count ends without one; a null value gives an empty string.
                if (cnt % 2 == 1) {
                    value.append(ObfuscatedStrings.decode(""));
                }
            }
        }

        return value.toString();
    }

}
