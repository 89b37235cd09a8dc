/*
 * Parses an extension's raw bytes once, when the object is built, into a status code and an
 * optional byte value. That value is then served as hex text or as a formatted string. The status
 * that parse returns decides every later result. getText answers only for statuses 0 and 4, and
 * format picks empty output, raw-data output, a fixed string or a byte listing from it.
 */
package com.aspose.email.internal.codec2;

import com.aspose.email.internal.cl.Asn1Node;
import com.aspose.email.internal.b.HexConverter;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.crypto3.NamePair;
import com.aspose.email.internal.crypto3.TextDecoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.util.Environment;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.NullReferenceException;

public final class EncodedText extends ExtensionBase {
    private byte[] value;
    private String text;
    private int status;

    public EncodedText() {
        namePair = new NamePair(NameStrings.decode(""), NameStrings.decode(""));
    }

    /**
     * rawData is set before parse(getRawData()) runs, so the stored status always describes the
     * bytes just supplied; a null decoder is rejected before any field changes.
     */
    public EncodedText(TextDecoder data, boolean critical) {
        if (data == null) {
            throw new NullReferenceException();
        }
        namePair = new NamePair(NameStrings.decode(""), NameStrings.decode(""));
        this.rawData = data.getData();
        super.setCritical(critical);
        this.status = parse(getRawData());
    }

    public String getText() {
        // Status 4 returns the empty text set by parse, because parse returns before value is
        // assigned; status 0 rebuilds text from value as hex on every call.
        switch (this.status) {
            case 0:
            case 4:
                if (this.value != null)
                    this.text = HexConverter.toHexString(this.value);
                return this.text;
        }
        throw new CryptographicException(MessageStrings.decode(""));
    }

    // Status codes: 0 decoded, 1 missing or malformed data, 2 first byte is not tag 4,
    // 3 too short, 4 empty value.
    public int parse(byte[] encoded) {
        int i = 0;
        if (encoded == null || encoded.length == 0)
            return 1;
        this.text = StringUtils.Empty;
        if (Converter2.toInt32(Byte.valueOf(encoded[0]), 6) != 4)
            return 2;
        // Once the tag check passes, exactly two bytes give 4 and a single byte gives 3, so only
        // inputs of three or more bytes reach the node parser.
        if (encoded.length == 2)
            return 4;
        if (encoded.length < 3)
            return 3;
        try {
            Asn1Node node = new Asn1Node(encoded);
            this.value = node.getValue();
            i = 0;
        } catch (RuntimeException e) {
            i = 1;
        }
        return i;
    }

    @Override
    public String format(boolean appendNewLine) {
        switch (this.status) {
            case 1:
                return StringUtils.Empty;
            case 2:
            case 3:
                return formatRawData(this.rawData);
            case 4:
                return FormatStrings.decode("");
            default:
                break;
        }

        if (!FormatStrings.decode("").equals(namePair.getAddress())) {
            return StringUtils.format(FormatStrings.decode(""), new Object[]{namePair.getAddress()});
        } else {
            // Each byte of value is formatted and a separator goes between neighbours only, so
            // three bytes give three entries and two separators.
            TextBuilder builder = new TextBuilder();
            for (int i = 0; i < value.length; ++i) {
                builder.append(ByteFormatter.format(value[i], FormatStrings.decode("")));
                if (i != value.length - 1)
                    builder.append(FormatStrings.decode(""));
            }
            if (appendNewLine)
                builder.append(Environment.getNewLine());
            return builder.toString();
        }
    }
}
