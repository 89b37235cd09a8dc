/*
 * Serializes a property list to a stream, filtering by name only when extensions are disabled. The
 * constructor fills a list of thirty-four accepted names. onResponse walks the properties in order
 * and skips null entries and null names. With getUseExtensions false it also drops any name whose
 * r.h form is not listed. Each remaining property goes through toLocatedProperty and is encoded by
 * its own encoding before its bytes are written.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.system.io.e;

// Writer that filters vCard properties by allowed name and serializes them to a stream.
class VCard30Writer implements ImapResponseListener {
    private VCardSaveOptions options;
    /**
     * Looked up with r.h of each property name, so entries must match that form; it is consulted
     * only when extensions are off.
     */
    private i<String> allowedNames;

    // Disallow default construction.
    private VCard30Writer() {
    }

    /**
     * options is kept by reference and read for each non-null property, so changing
     * getUseExtensions on it between calls changes later output.
     */
    public VCard30Writer(VCardSaveOptions options) {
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
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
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

            // With getUseExtensions true no name filter applies, so any property with a non-null
            // name is written. Unlike VCard21Writer, there is no separate r.a test here.
            if (!options.getUseExtensions()) {
                // If extensions are disabled, allow only the listed property names.
                if (!allowedNames.containsItem(r.h(property.getName()))) {
                    continue;
                }
            }

            // Serialization uses toLocatedProperty().toString() rather than the property's own
            // toString, then the property's encoding. The whole array is written with no separator
            // between properties.
            byte[] value = property.getEncoding().c(property.toLocatedProperty().toString());
            stream.write(value, 0, value.length);
        }
    }
}
