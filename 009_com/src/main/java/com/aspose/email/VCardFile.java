/*
 * Reads and writes vCard data as VCardPropertyList objects, to and from files or byte streams.
 * Loading unfolds lines with FoldedLineReader, parses each one into a VCardProperty, and closes a
 * group wherever a marker property matches; load keeps only the first group. Saving first
 * normalises the caller's list in place: it re-encodes values when the options carry an encoding,
 * ensures the first and last properties have set names and values, and inserts a version-dependent
 * property at index 1. It then hands the list to one of two version-specific writers.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.ported.runtime.helpers.conversion.NumericConverter;
import com.belvovio.parser.internal.core.ported.runtime.system.EnumBase;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.FileStream;

class VCardFile {

    /**
     * Uses EncodingUtils' default charset; only the stream overload with an explicit encoding
     * falls back to the system default when that encoding is null.
     */
    public static VCardPropertyList load(String path) {
        return load(path, EncodingUtils.getDefaultCharset());
    }

    public static VCardPropertyList load(String inputFile, Encoding encoding) {
        if (InternalStrings.isNullOrEmpty(inputFile))
            throw new ArgumentException2(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));

        // The numeric arguments are passed as they stand to the runtime's FileStream. The stream
        // is disposed in finally whether or not parsing throws.
        FileStream fileStream = new FileStream(inputFile, 3, 1);

        try {
            VCardPropertyList list = load(fileStream, encoding);
            // Usage is counted against the open stream before it is disposed, and only while a
            // metered license is active.
            if (MeteredLicense.isActive())
                Metered.countUsage(fileStream);
            return list;
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    public static VCardPropertyList load(ByteStream stream) {
        return load(stream, EncodingUtils.getDefaultCharset());
    }

    public static VCardPropertyList load(ByteStream stream, Encoding encoding) {
        // Only the first group is returned, and any further groups read from the stream are
        // dropped.
        return (VCardPropertyList) readGroups(stream, encoding).get_Item(0);
    }

    public static GenericList<VCardPropertyList> readGroups(ByteStream stream,
            Encoding encoding) {
        if (stream == null)
            throw new ArgumentNullException2(StringDecoder.decode(new byte[] {}));

        if (!stream.canRead())
            throw new NotSupportedException2(StringDecoder.decode(new byte[] {}));

        // A null encoding falls back to the system default here, while the overloads without an
        // encoding argument pass EncodingUtils' default charset instead.
        if (encoding == null)
            encoding = Encoding.getSystemDefault();

        GenericList<VCardPropertyList> groups = new GenericList<VCardPropertyList>();
        VCardPropertyList group = new VCardPropertyList();
        FoldedLineReader reader = new FoldedLineReader(stream);

        while (!reader.isEndOfStream()) {
            String line[] = new String[] { null };
            // Holds the negation of readLine's result: it is true when no non-empty line was
            // obtained, and that ends the loop.
            boolean lineRead = !readLine(reader, line);
            String tempString = line[0];
            if (lineRead)
                break;

            VCardProperty property = readProperty(encoding, reader, tempString);
            group.addItem(property);

            // A group is closed when a property with one specific name has a non-empty decoded
            // value containing a given text, ignoring case. Properties after the last such match
            // are not added to groups.
            if (StringDecoder.decode(new byte[] {}).equals(property.getName()) && !InternalStrings.isNullOrEmpty(property.getDecodedValue())
                    && InternalStrings.containsIgnoreCase(property.getDecodedValue(),
                            StringDecoder.decode(new byte[] {}))) {
                groups.addItem(group);
                group = new VCardPropertyList();
            }
        }
        return groups;
    }

    private static boolean readLine(FoldedLineReader reader, String[] line) {
        line[0] = reader.initialize();

        // skip up to two line breaks before the next line
        if ((!reader.isEndOfStream())
                && (((reader.isHeaderLine() & 0xFF) == 10) || ((reader.isHeaderLine() & 0xFF) == 13))) {
            // The re-read replaces line[0]. A second CR or LF is skipped only when that re-read
            // came back empty, which covers a CR LF pair.
            reader.skipByte();
            line[0] = reader.initialize();
            if ((InternalStrings.isNullOrEmpty(line[0]))
                    && (!reader.isEndOfStream())
                    && (((reader.isHeaderLine() & 0xFF) == 10) || ((reader.isHeaderLine() & 0xFF) == 13))) {
                reader.skipByte();
                line[0] = reader.initialize();
            }

        }

        // A null or empty result means no line, and readGroups stops on it.
        if (InternalStrings.isNullOrEmpty(line[0])) {
            return false;
        }
        return true;
    }

    private static VCardProperty readProperty(Encoding encoding,
            FoldedLineReader reader, String line) {
        VCardProperty key = VCardProperty.parse(line);

        byte value[] = null;
        // Type 0 gets its value bytes through skipBom and any other type through readRemaining; in
        // both cases loadValue decodes the bytes with the caller's encoding.
        if (key.getType() == 0)
            value = reader.skipBom();
        else {
            value = reader.readRemaining();
        }
        key.loadValue(value, encoding);

        return key;
    }

    public static void save(String outputFile, VCardPropertyList properties,
            int version) {
        // The int version is only wrapped in a VCardSaveOptions, so it is checked against
        // VCardVersion in the stream overload.
        save(outputFile, properties, new VCardSaveOptions(version));
    }

    public static void save(String outputFile, VCardPropertyList properties,
            VCardSaveOptions options) {
        if (properties == null)
            throw new ArgumentNullException2(StringDecoder.decode(new byte[] {}));

        if (options == null)
            throw new ArgumentNullException2(StringDecoder.decode(new byte[] {}));

        if (InternalStrings.isNullOrEmpty(outputFile))
            throw new ArgumentException2(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));

        // Disposed in finally. Metered usage is counted only after save returns without throwing.
        FileStream fileStream = new FileStream(outputFile, 2, 2);
        try {
            save(fileStream, properties, options);

            if (MeteredLicense.isActive())
                Metered.countUsage(fileStream);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    public static void save(ByteStream stream,
            VCardPropertyList properties, VCardSaveOptions options) {
        if (properties == null)
            throw new ArgumentNullException2(StringDecoder.decode(new byte[] {}));

        if (stream == null)
            throw new ArgumentNullException2(StringDecoder.decode(new byte[] {}));

        if (options == null)
            throw new ArgumentNullException2(StringDecoder.decode(new byte[] {}));

        if (!stream.canWrite())
            throw new NotSupportedException2(StringDecoder.decode(new byte[] {}));

        // Versions that are not defined VCardVersion constants are rejected before the list is
        // changed at all.
        if (!EnumBase.isDefined(NumericConverter.typeOf(VCardVersion.class), options.getVersion()))
            throw new NotSupportedException2(StringDecoder.decode(new byte[] {}));

        // Re-encoding changes the caller's properties. Each property whose encoding name differs
        // from the options' takes the new encoding, and for type 0 properties the decoded value
        // read before the change is written back after it.
        if (options.getEncoding() != null) {
            for (VCardProperty property : properties) {
                if (!InternalStrings.equalsNullSafe(property.getEncoding()
                        .getName(), options.getEncoding().getName())) {
                    String temp = property.getDecodedValue();

                    property.setEncoding(options.getEncoding());

                    if (property.getType() == 0) {
                        property.setDecodedValue(temp);
                    }
                }
            }
        }

        // equalsComparison is called with mode 5. If the first property's name does not match, a
        // new property is inserted at index 0; otherwise the existing property's value is
        // overwritten.
        if (!InternalStrings.equalsComparison(properties.get_Item(0).getName(),
                StringDecoder.decode(new byte[] {}),
                (short) 5)) {
            VCardProperty property = new VCardProperty();

            property.setName(StringDecoder.decode(new byte[] {}));
            property.setDecodedValue(StringDecoder.decode(new byte[] {}));

            properties.insertItem(0, property);
        } else {
            properties.get_Item(0).setDecodedValue(StringDecoder.decode(new byte[] {}));
        }

        // Applies the same check to the last property, appending a new one instead of inserting
        // it.
        if (!InternalStrings.equalsComparison(properties.get_Item(properties.size() - 1).getName(),
                StringDecoder.decode(new byte[] {}),
                (short) 5)) {
            VCardProperty property = new VCardProperty();

            property.setName(StringDecoder.decode(new byte[] {}));
            property.setDecodedValue(StringDecoder.decode(new byte[] {}));
            properties.addItem(property);
        } else {
            properties.get_Item(properties.size() - 1).setDecodedValue(StringDecoder.decode(new byte[] {}));
        }

        // Every existing property with this name is removed before a fresh property is built and
        // inserted below.
        properties.removeAllByName(StringDecoder.decode(new byte[] {}));

        VCardProperty property = new VCardProperty();

        property.setName(StringDecoder.decode(new byte[] {}));
        // Versions 0 and 1 each set their own value; any other version leaves this property's
        // value unset.
        switch (options.getVersion()) {
        case 0:
            property.setDecodedValue(StringDecoder.decode(new byte[] {}));
            break;
        case 1:

            property.setDecodedValue(StringDecoder.decode(new byte[] {}));
        }

        // Index 1 places the version-dependent property directly after the first property.
        properties.insertItem(1, property);

        // The chosen writer receives the normalised list and writes it to the stream through
        // onResponse.
        createWriter(options).onResponse(stream, properties);
    }

    private static ImapResponseListener createWriter(VCardSaveOptions options) {
        ImapResponseListener writer = null;

        // Version 1 gets VCard30Writer, and version 0 or any other value gets VCard21Writer.
        switch (options.getVersion()) {
        case 0:
        default:
            writer = new VCard21Writer(options);
            break;

        case 1:
            writer = new VCard30Writer(options);
        }
        return writer;
    }
}
