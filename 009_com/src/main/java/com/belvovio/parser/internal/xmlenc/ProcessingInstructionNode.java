/*
 * A processing-instruction node that, when enabled, writes itself as "<?name value?>" to a text
 * builder or, as bytes from TextEncoder(false), into a hash. Both writeTo methods emit the same
 * pieces in the same order, so the text and the hashed bytes match. The position argument adds a
 * newline before the instruction when it is 2 and after it when it is 0; other values add none.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.sdk.internal.hashing.ByteWriter;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.api.sdk.internal.text.TextEncoder;
import com.belvovio.parser.internal.core.api.sdk.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.Importance;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlDocument;

public class ProcessingInstructionNode extends Importance implements IXmlVisitor {
    private boolean enabled;

    public ProcessingInstructionNode(String name, String value, XmlDocument doc, boolean enabled) {
        super(name, value, doc);
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public final void writeTo(PathDataBuilder builder, int position, BaseNodeFilter filter) {
        if (this.isEnabled()) {
            // Position 2 adds the newline before the instruction.
            if (position == 2) {
                builder.appendChar('\n');
            }

            builder.append("<?");
            builder.append(this.getName());
            // A null or empty value emits no space. For example, name "pi" with empty value gives
            // "<?pi?>", while value "a=1" gives "<?pi a=1?>".
            if (this.getValue() != null && this.getValue().length() > 0) {
                builder.append(StringHelper.concat(" ", this.getValue()));
            }

            builder.append("?>");
            // Position 0 adds the newline after the instruction. For example, name "pi", value "x"
            // at position 0 writes "<?pi x?>" followed by a newline.
            if (position == 0) {
                builder.appendChar('\n');
            }

        }
    }

    @Override
    public final void writeTo(ByteWriter hash, int position, BaseNodeFilter filter) {
        // Each piece is encoded and hashed separately, in the same order the text writer appends
        // it.
        if (this.isEnabled()) {
            TextEncoder encoder = new TextEncoder(false);
            byte[] bytes;
            if (position == 2) {
                bytes = encoder.getBytes("\n");
                hash.transformBlock(bytes, 0, bytes.length, bytes, 0);
            }

            bytes = encoder.getBytes("<?");
            hash.transformBlock(bytes, 0, bytes.length, bytes, 0);
            bytes = encoder.getBytes(this.getName());
            hash.transformBlock(bytes, 0, bytes.length, bytes, 0);
            if (this.getValue() != null && this.getValue().length() > 0) {
                bytes = encoder.getBytes(StringHelper.concat(" ", this.getValue()));
                hash.transformBlock(bytes, 0, bytes.length, bytes, 0);
            }

            bytes = encoder.getBytes("?>");
            hash.transformBlock(bytes, 0, bytes.length, bytes, 0);
            if (position == 0) {
                bytes = encoder.getBytes("\n");
                hash.transformBlock(bytes, 0, bytes.length, bytes, 0);
            }

        }
    }
}
