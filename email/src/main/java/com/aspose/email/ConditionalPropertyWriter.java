/*
 * Writes vCard properties to a stream, keeping only those whose value passes two case-insensitive
 * prefix tests, a fixed list of names and the UseExtensions option of VCardSaveOptions. Each kept
 * property is turned into text with toString, encoded with its own encoding and written in
 * collection order. Properties that are filtered out are dropped without notice.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.StringComparison;

class ConditionalPropertyWriter implements VCardContentWriter {
    private ConditionalPropertyWriter() {
    }

    /**
     * Values are looked up after StringHelper.normalizeCase, so entries added here must already be
     * in that normalised form to match.
     */
    public ConditionalPropertyWriter(VCardSaveOptions options) {
        this.options = options;

        allowedNames = new List<String>();
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem("");
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem("");
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem("");
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
    }

    private VCardSaveOptions options;
    private List<String> allowedNames;

    @Override
    public final void writeTo(Stream stream, VCardPropertyCollection properties) {
        for (VCardProperty property : properties) {
            // A property is written only when the property and its value are non-null, and the
            // value either passes the first prefix test or is in allowedNames. In addition,
            // extensions must be enabled or the value must fail the second prefix test.
            if (property != null && property.getValue() != null && (StringHelper.startsWith(property.getValue(), "", StringComparison.OrdinalIgnoreCase) || allowedNames.containsItem(StringHelper.normalizeCase(property.getValue()))) && (options.getUseExtensions() || !StringHelper.startsWith(property.getValue(), "", StringComparison.OrdinalIgnoreCase))) {
                // Each property uses its own encoding object, so properties written to one stream
                // may be encoded differently.
                byte[] data = property.getEncoding().getBytes(property.toString());
                {
                    // Bytes go out in one write per property with no separator added here, so any
                    // line ending has to come from the property's toString.
                    stream.write(data, 0, data.length);
                }
            }
        }
    }
}
