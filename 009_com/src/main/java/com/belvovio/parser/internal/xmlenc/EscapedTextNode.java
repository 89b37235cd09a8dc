/*
 * A text node that, when enabled, writes its value escaped by XmlHelper.escapeText. It writes
 * either to a text builder or, as bytes from TextEncoder(false), into a hash. The flag is set at
 * construction or through setEnabled, as markNodesInList does for nodes selected from a node list.
 * Position and filter are ignored.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.sdk.internal.hashing.ByteWriter;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.api.sdk.internal.text.TextEncoder;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlCharacterData;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlDocument;

public class EscapedTextNode extends XmlCharacterData implements IXmlVisitor {
    private boolean enabled;

    public EscapedTextNode(String text, XmlDocument doc, boolean enabled) {
        super(text, doc);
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
        // A disabled node contributes nothing, not even an empty string.
        if (this.isEnabled()) {
            builder.append(XmlHelper.escapeText(this.getValue()));
        }
    }

    @Override
    public final void writeTo(ByteWriter hash, int position, BaseNodeFilter filter) {
        if (this.isEnabled()) {
            byte[] bytes = (new TextEncoder(false)).getBytes(XmlHelper.escapeText(this.getValue()));
            // The bytes are passed both as input and as the output buffer of transformBlock.
            hash.transformBlock(bytes, 0, bytes.length, bytes, 0);
        }
    }
}
