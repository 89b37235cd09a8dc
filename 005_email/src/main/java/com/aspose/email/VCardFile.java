/*
 * Converts between vCard text and a PropertyList. Loading reads the remaining bytes of a stream
 * and decodes them with the given encoding, or with a default when none or null is given. It then
 * normalises line breaks, applies two pattern replacements, splits the text into fields and parses
 * each non-empty field into a PropertyEntry. Saving edits the caller's list in place so it opens
 * and closes with fixed marker entries and holds a version entry at index 1, then hands it to the
 * writer chosen for the requested version. The filename overload owns its FileStream and disposes
 * it in a finally block.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardFile
{
    public static PropertyList load(String filename)
    {
        return load(filename, EncodingUtils.getDefaultEncoding());
    }

    public static PropertyList load(String filename, AsciiEncoder encoding)
    {
        if (StringUtils.isNullOrEmpty(filename))
        {
            // A null or empty filename fails here, before any file is opened.
            throw new ArgumentException(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
        }
        FileStream stream = new FileStream(filename, 3, 1);
        try
        {
            PropertyList list = load(stream, encoding);
            Metered.track(stream);
            return list;
        }
        finally
        {
            // Disposal runs even when parsing throws, so the file handle is released on every path
            // out of the method.
            if (stream!= null) 
             stream.dispose();
        }
    }

    public static PropertyList load(Stream stream)
    {
        return load(stream, EncodingUtils.getDefaultEncoding());
    }

    public static PropertyList load(Stream stream, AsciiEncoder encoding)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
        }
        if (stream.canRead() == false)
        {
            throw new NotSupportedException(EncodedStrings.decode(new byte[] {}));
        }
        if (encoding == null)
        {
            encoding = AsciiEncoder.getDefault();
        }

        // The buffer covers only the bytes from the current position to the end, so a stream that
        // was partly consumed is read from where it stands; the long count is narrowed to int.
        byte[] buffer = new byte[((int)(stream.getLength() - stream.getPosition()))];
        stream.read(buffer, 0, buffer.length);
        String data = encoding.decode(buffer); 
        // Line breaks are reduced to a single newline before the patterns run, so the later
        // replacements and the split see one form.
        data = StringUtils.replace(data, EncodedStrings.decode(new byte[] {}), "\n");
        
        data = ImageTagPattern.replace(data, EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
        data = ImageTagPattern.replace(data, EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
        String[] fields = ImageTagPattern.split(data, EncodedStrings.decode(new byte[] {}));
        PropertyList list = new PropertyList();

        for (String field : fields)
        {
            // Empty pieces, such as those left by a trailing separator, are skipped rather than
            // parsed.
            if (!StringUtils.isNullOrEmpty(field))
            {
                list.addItem(PropertyEntry.parse(field, encoding));
            }
        }
        return list;
    }

    public static void save(Stream stream, PropertyList entries, VCardSaveOptions options)
    {
        if (entries == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
        }
        if (stream == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
        }
        if (options == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
        }
        if (stream.canWrite() == false)
        {
            throw new NotSupportedException(EncodedStrings.decode(new byte[] {}));
        }
        // All argument and version checks come before the list is touched, so a rejected call
        // leaves the caller's entries unchanged.
        if (Enum.isDefined(TypeCast.typeOf(VCardVersion.class), options.getVersion()) == false)
        {
            throw new NotSupportedException(EncodedStrings.decode(new byte[] {}));
        }

        // Entry 0 must hold the opening marker: if it holds something else a new marker entry is
        // inserted in front, otherwise the existing one only has its decoded value reset.
        if (!StringUtils.areEqual(entries.get_Item(0).getValue(), EncodedStrings.decode(new byte[] {}), (short)5))
        {
            PropertyEntry propEntry = new PropertyEntry();
            propEntry.setValue(EncodedStrings.decode(new byte[] {}));
            propEntry.setDecodedValue(EncodedStrings.decode(new byte[] {}));
            entries.insertItem(0, propEntry);
        }
        else
        {
            entries.get_Item(0).setDecodedValue(EncodedStrings.decode(new byte[] {}));
        }
        // The same rule applies to the last entry, which must be the closing marker.
        if (!StringUtils.areEqual(entries.get_Item(entries.size() - 1).getValue(), EncodedStrings.decode(new byte[] {}), (short)5))
        {
            PropertyEntry propEntry = new PropertyEntry();
            propEntry.setValue(EncodedStrings.decode(new byte[] {}));
            propEntry.setDecodedValue(EncodedStrings.decode(new byte[] {}));
            entries.addItem(propEntry);
        }
        else
        {
            entries.get_Item(entries.size() - 1).setDecodedValue(EncodedStrings.decode(new byte[] {}));
        }

        // Entries with this name are removed first, so earlier copies do not survive next to the
        // fresh one placed at index 1.
        entries.removeAllByName(EncodedStrings.decode(new byte[] {}));

        PropertyEntry entry = new PropertyEntry();
        entry.setValue(EncodedStrings.decode(new byte[] {}));
        // Only versions 0 and 1 receive a decoded value; any other version leaves the new entry
        // without one.
        switch (options.getVersion())
        {
            case 0:
                entry.setDecodedValue(EncodedStrings.decode(new byte[] {}));
                break;
            case 1:
                entry.setDecodedValue(EncodedStrings.decode(new byte[] {}));
                break;
        }

        entries.insertItem(1, entry);
        StreamSerializer writer = createWriter(options);
        writer.serialize(stream, entries);
    }

    private static StreamSerializer createWriter(VCardSaveOptions options)
    {
        StreamSerializer serializer = null;
        // Version 1 gets the property writer; 0 and every other value fall through to the plain
        // writer.
        switch (options.getVersion())
        {
            case 1:
                serializer = new com.aspose.email.PropertyVCardWriter(options);
                break;
            case 0:
            default:
                serializer = new com.aspose.email.PlainVCardWriter(options);
                break;
        }
        return serializer;
    }
}
