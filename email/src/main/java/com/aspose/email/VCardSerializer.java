/*
 * Reads vCard properties from a file or stream and writes them back out. Loading reads every
 * remaining byte, decodes it with one encoding, turns a separator into newlines, splits the text
 * into lines and parses each nonempty line into a VCardProperty. Saving checks its arguments and
 * makes sure the list begins and ends with properties of two fixed names. It then replaces every
 * property of a third name with one new copy at index 1 and writes each property's text in that
 * property's own encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.boxing.BoxingHelper;
import com.aspose.email.internal.text.CodePage;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.text.TextSplitter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class VCardSerializer
{
    /**
     * Loads vCard properties from file.
     * 
     * @return VCardPropertyList
     */
    public static VCardPropertyList loadFromFile(String fileName)
    {
        // Delegates to loadFromFileWithEncoding with CodePage's default encoding.
        return loadFromFileWithEncoding(fileName, CodePage.getDefaultEncoding());
    }

    /**
     * Loads vCard properties from file in specified encoding.
     * 
     * @return VCardPropertyList
     */
    public static VCardPropertyList loadFromFileWithEncoding(String fileName, CodePage encoding)
    {
        // A null or empty name is rejected before any file is opened.
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        FileStream stream2 = new FileStream(fileName, 3, 1);
        // The finally block disposes the file stream whether parsing succeeds or throws.
        try
        {
            VCardPropertyList vCardPropertyList = loadFromStreamWithEncoding(stream2, encoding);

            {
                // Usage is reported only after a load completes; if parsing throws, the stream is
                // disposed without a report.
                Metered.reportStreamUsage(stream2);
            }


            return vCardPropertyList;
        }
        finally
        {
            stream2.dispose();
        }
    }


    public static VCardPropertyList loadFromStream(Stream stream)
    {
        return loadFromStreamWithEncoding(stream, CodePage.getDefaultEncoding());
    }

    public static VCardPropertyList loadFromStreamWithEncoding(Stream stream, CodePage encoding)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // A null encoding falls back to CodePage's fallback encoding instead of being rejected.
        if (encoding == null)
        {
            encoding = CodePage.getFallbackEncoding();
        }

        // The buffer is sized to the bytes from the current position to the end, so reading starts
        // wherever the caller left the stream. For example, length 500 at position 100 gives a
        // 400-byte buffer.
        byte[] buffer = new byte[(int)(stream.getLength() - stream.getPosition())];
        int total = 0;
        int count;
        // The loop is needed because one read may return fewer bytes than asked. It stops when the
        // buffer is full or a read returns 0 or less, leaving any unfilled tail as zero bytes.
        while (total < buffer.length && (count = stream.read(buffer, total, buffer.length - total)) > 0)
        {
            total += count;
        }

        String allString = encoding.getString(buffer);

        allString = StringHelper.replace(allString, StringDecoder.decode(new byte[]{}), "\n");

        // Splitting on the decoded separator gives one string per property line; empty strings are
        // dropped below.
        String[] lines = TextSplitter.split(allString, StringDecoder.decode(new byte[]{}));

        VCardPropertyList result = new VCardPropertyList();
        for (String line : lines)
        {
            if (!StringHelper.isNullOrEmpty(line))
            {
                // Every line is parsed with the same encoding that decoded the buffer.
                VCardProperty property = VCardProperty.parse(line, encoding);
                result.addItem(property);
            }
        }

        return result;
    }

    /**
     * Save vCard properties to the stream.
     */
    public static void saveToStream(Stream stream, VCardPropertyList properties, VCardSaveOptions saveOptions) {
        // Arguments are checked in this order: properties, stream, options, writability, then
        // whether the version is a defined VCardVersion value.
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (saveOptions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        if (!com.aspose.email.system.Enum.isDefined(BoxingHelper.typeOf(VCardVersion.class), saveOptions.getVersion()))
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        // This reads the first item, so the list must hold at least one property. On a
        // case-insensitive match the item is kept and only its value is reset; otherwise a new
        // property is inserted in front.
        if (!StringHelper.equals(properties.get_Item(0).getName(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
        {
            VCardProperty begin = new VCardProperty();
            begin.setName(StringDecoder.decode(new byte[]{}));
            begin.setValue(StringDecoder.decode(new byte[]{}));
            properties.insertItem(0, begin);
        }
        else
        {
            properties.get_Item(0).setValue(StringDecoder.decode(new byte[]{}));
        }

        // The same rule applies at the end: a matching last item has its value reset, otherwise a
        // new property is appended.
        if (!StringHelper.equals(properties.get_Item(properties.size() - 1).getName(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
        {
            VCardProperty end = new VCardProperty();
            end.setName(StringDecoder.decode(new byte[]{}));
            end.setValue(StringDecoder.decode(new byte[]{}));
            properties.addItem(end);
        }
        else
        {
            properties.get_Item(properties.size() - 1).setValue(StringDecoder.decode(new byte[]{}));
        }

        // Every property with this name is removed, including any the caller supplied, before a
        // single new one is inserted.
        properties.removeAllByName(StringDecoder.decode(new byte[]{}));

        VCardProperty v = new VCardProperty();
        v.setName(StringDecoder.decode(new byte[]{}));
        // Only version 0 sets a value here; other defined versions insert the property with no
        // value set.
        switch (saveOptions.getVersion())
        {
            case 0:
                v.setValue(StringDecoder.decode(new byte[]{}));
                break;
            default:
                break;
        }
        // Index 1 puts it directly after the opening property ensured above. The caller's list is
        // changed in place and keeps these inserts and removals after the call.
        properties.insertItem(1, v);

        Iterator iterator = properties.iterator();
        while (iterator.hasNext())
        {
            VCardProperty property = (VCardProperty)iterator.next();
            // Null items and properties with no name are skipped. Names that pass the startsWith
            // test are written only when getUseExtensions is true.
            if (property != null && property.getName() != null &&
                    (
                            saveOptions.getUseExtensions() || !StringHelper.startsWith(property.getName(), "", StringComparison.OrdinalIgnoreCase)))
            {
                // Each property is encoded with its own getEncoding, so one output may mix
                // encodings.
                byte[] bytes = property.getEncoding().getBytes(property.toString());
                stream.write(bytes, 0, bytes.length);
            }
        }
    }
}
