/*
 * Holds a certificate extension whose value is decoded from a MIME body. The constructor reads the
 * body bytes, and parse records a status code that getText and getBodyText later branch on. Status
 * 0 means the inner value is in data and 4 marks a two-byte value. Status 1 marks empty or
 * undecodable input, 2 a failed tag check, and 3 input that is too short.
 */
package com.aspose.email.internal.asn1;

import com.aspose.email.internal.cl.Asn1Node;
import com.aspose.email.internal.cl.Codecs;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.convert.DoubleHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.crypto4.AlgorithmIdentifier2;
import com.aspose.email.internal.crypto4.MimePart;
import com.aspose.email.internal.helpers.BitHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.NullReferenceException;

public final class TextPart extends CertificateExtension {
    private byte[] data;
    private String text;
    private int status;

    public TextPart() {
        algorithm = new AlgorithmIdentifier2(MessageStrings.decryptString(""),
                MessageStrings.decryptString(""));
    }

    public TextPart(MimePart body, boolean mode) {
        if (body == null) {
            throw new NullReferenceException();
        }

        algorithm = new AlgorithmIdentifier2(CipherTables.decryptString(""),
                CipherTables.decryptString(""));

        content = body.getData();
        super.setMode(mode);
        status = parse(getContent());
    }

    public String getText() {
        // Statuses 0 and 4 return text, re-encoding data when it has been decoded; any other
        // status throws.
        switch (status) {
            case 0:
            case 4:
                if (data != null) {
                    text = Codecs.encode(data);
                }

                break;
            default:
                throw new CryptographicException(MessageStrings.decryptString(""));
        }
        return text;
    }

    // Returns a status code; 0 means the value was decoded into data.
    public int parse(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return 1;
        }

        // Text is cleared before the tag check, so status 4 with no decoded data leaves getText
        // returning an empty string.
        text = StringUtil.EMPTY;
        // The first byte shifted right by six must equal 4, or the result is status 2; after that,
        // a two-byte input gives 4 and a one-byte input gives 3.
        if (BitHelper.rightShift(bytes[0], 6) != 4) {
            return 2;
        }
        if (bytes.length == 2) {
            return 4;
        }
        if (bytes.length < 3) {
            return 3;
        }

        try {
            data = (new Asn1Node(bytes)).getValue();
            return 0;
        } catch (RuntimeException ignored) {
            return 1;
        }
    }

    @Override
    public String getBodyText(boolean asHex) {
        switch (status) {
            case 1:
                return StringUtil.EMPTY;
            case 2:
            case 3:
                return this.formatContent(content);
            case 4:
                return TextResources.decryptString("");
            default:
                break;
        }

        // For status 0, an algorithm value other than the expected one yields a message naming
        // that value instead of the bytes.
        if (!TextResources.decryptString("").equals(algorithm.getValue())) {
            return StringUtil.format(TextResources.decryptString(""),
                    new Object[] {algorithm.getValue()});
        }

        TextBuilder builder = new TextBuilder();
        // Bytes are formatted one at a time with a separator between them, so three bytes give
        // three formatted bytes and two separators.
        for (int i = 0; i < data.length; i++) {
            builder.appendString(ByteFormatter.format(data[i],
                    TextResources.decryptString("")));
            if (i != data.length - 1) {
                builder.appendString(TextResources.decryptString(""));
            }
        }

        // asHex only adds a trailing line break here; it does not change how the bytes are
        // formatted.
        if (asHex) {
            builder.appendString(DoubleHelper.newLine());
        }

        return builder.toString();
    }
}
