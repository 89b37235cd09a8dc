/*
 * Writes vCard properties to a stream: with UseExtensions set, every property with a non-null
 * value is kept; otherwise only those whose value is in a fixed list of names. Each kept property
 * is duplicated, turned into text with toString, encoded with its own encoding and written in
 * collection order. Properties that are filtered out are dropped without notice.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class SelectivePropertyWriter implements VCardContentWriter {
    private SelectivePropertyWriter() {
    }

    /**
     * Values are looked up after StringHelper.normalizeCase, so entries added here must already be
     * in that normalised form to match.
     */
    public SelectivePropertyWriter(VCardSaveOptions options) {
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
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
        allowedNames.addItem(StringDecoder.decode(new byte[]{}));
    }

    private VCardSaveOptions options;
    private List<String> allowedNames;

    @Override
    public final void writeTo(Stream stream, VCardPropertyCollection properties) {
        for (VCardProperty property : properties) {
            // With UseExtensions on, allowedNames is not checked at all. With it off, the value is
            // normalised with StringHelper.normalizeCase and looked up in the list, one entry at a
            // time.
            if (property != null && property.getValue() != null && (options.getUseExtensions() || allowedNames.containsItem(StringHelper.normalizeCase(property.getValue())))) {
                // Text is taken from property.duplicate() rather than from the stored property, so
                // toString runs on the copy; the bytes come from the original property's encoding.
                byte[] data = property.getEncoding().getBytes(property.duplicate().toString());
                {
                    // One write per property, with no separator added here.
                    stream.write(data, 0, data.length);
                }
            }
        }
    }
}
