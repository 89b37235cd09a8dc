/*
 * Writes the properties of a VCardPropertyList to a stream, filtering by name against a fixed list
 * of names and the UseExtensions option. Each property that passes is encoded with its own
 * encoding and written as one byte array, in the list's order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class VCardRawPropertyWriter implements StreamWriter2
{
    /**
     * Held by reference; getUseExtensions is checked again for every property written.
     */
    private VCardSaveOptions options;
    private List<String> propertyNames;

    private VCardRawPropertyWriter()
    {
    }

    public VCardRawPropertyWriter(VCardSaveOptions options)
    {
        this.options = options;
        // Filled once here and not changed afterwards; writeTo only queries it.
        this.propertyNames = new List<String>();
        // Entries are compared with the property name after StringHelper.toUpper, not with the
        // name as written.
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem("");
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem("");
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem("");
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
        this.propertyNames.addItem(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public final void writeTo(Stream stream, VCardPropertyList properties)
    {
        for (VCardProperty property : properties)
        {
            // A property with a null reference or a null name never reaches the filter. Otherwise
            // it is written if its name passes the ordinal case-insensitive startsWith test or its
            // upper-cased form is listed, unless extensions are disabled and the name passes that
            // same test.
            if (property != null && property.getName() != null)
                if ((StringHelper.startsWith(property.getName(), "", StringComparison.OrdinalIgnoreCase) ||
                    this.propertyNames.containsItem(StringHelper.toUpper(property.getName()))) &&
                    !(!this.options.getUseExtensions() && StringHelper.startsWith(property.getName(), "", StringComparison.OrdinalIgnoreCase)))
                {
                    // Uses the encoding the property reports for itself, so properties in one
                    // stream may be encoded differently; the full array is written at once.
                    byte[] bytes = property.getEncoding().getBytes(property.toString());
                    stream.write(bytes, 0, bytes.length);
                }
        }
    }
}
