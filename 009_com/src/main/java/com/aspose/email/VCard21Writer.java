/*
 * Serializes a property list to a stream after filtering by name. The constructor fills a list of
 * thirty accepted names. onResponse walks the properties in order, dropping null entries and null
 * names, applying the list only to names that fail the r.a test, and dropping names that pass it
 * when extensions are off. Each survivor is written as its encoded toString bytes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.system.io.e;

// Writer that filters vCard properties by allowed name and serializes them to a stream.
class VCard21Writer implements ImapResponseListener {
    private VCardSaveOptions options;
    /**
     * Looked up with r.h of each property name, so entries must match the form r.h gives.
     */
    private i<String> allowedNames;

    // Disallow default construction.
    private VCard21Writer() {
    }

    /**
     * options is stored by reference without a check and read per property, so a null options
     * throws NullPointerException in onResponse.
     */
    public VCard21Writer(VCardSaveOptions options) {
        this.options = options;
        allowedNames = new i<String>();

        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem("");
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem("");
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem("");
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
    }

    // Writes the properties whose names are allowed to the stream.
    @Override
    public final void onResponse(e stream, VCardPropertyList properties) {
        for (VCardProperty property : properties) {
            if (property == null || property.getName() == null)
                continue;

            // Names passing the r.a check skip the allow-list entirely; their only filter is the
            // extension setting below.
            if (!(r.a(property.getName(), "", (short) 5)))
            {
                if (!allowedNames.containsItem(r.h(property.getName()))) {
                    continue;
                }
            }

            // With the check above, getUseExtensions false lets only listed names that fail r.a
            // through. When it is true, every name passing r.a is written as well.
            if (!options.getUseExtensions()) {
                // If extensions are disabled, skip the prefixed properties.
                if (r.a(property.getName(), "", (short) 5))
                {
                    continue;
                }
            }

            // Bytes come from the property's own encoding applied to toString. The whole array is
            // written, so properties appear in list order with nothing added between them.
            byte[] value = property.getEncoding().c(property.toString());
            stream.write(value, 0, value.length);
        }
    }
}
