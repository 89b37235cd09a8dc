/*
 * Reads vCard text from a file or stream into a VCardPropertyList and writes such a list back out.
 * The file loader opens a FileStream and passes it to the stream loader, which decodes the
 * remaining bytes with the given encoding and hands the text to parseVCards, where each line
 * becomes a VCardProperty. Saving runs the other way: saveToFile opens a stream for saveToStream,
 * which edits the caller's list in place to fix its first, last and version entries, then writes
 * it with a writer picked by createSerializer.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/** 
 <p>A helper to load and save <see cref="VCardPropertyList"> objects</see> to vcf (vCard) files and streams.</p>
*/
class VCardIO
{
    public static VCardPropertyList loadFromFile(String filename)
    {
        // Uses CodecHelper2's default encoding; if that is null, the stream loader later swaps in
        // the fallback encoding.
        return loadFromFileWithEncoding(filename, CodecHelper2.getDefaultEncoding());
    }
    
    public static VCardPropertyList loadFromFileWithEncoding(String filename, TextEncoding _encoding)
    {
        // A null or empty name is rejected before any file is opened.
        if (StringHelper.isNullOrEmpty(filename))
        {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}),ByteStringDecoder.decode(new byte[]{}));
        }
        // The finally block disposes this stream whether parsing succeeds or throws.
        FileStream stream = new FileStream(filename, 3, 1);
        try
        {
            VCardPropertyList propertyList = loadFromStreamWithEncoding(stream, _encoding);
            // Metering runs only after a successful parse, because an exception skips this call.
            if (MeteringState.isEnabled())
                Metered.accountStream(stream);
            return propertyList;
        }
        finally
        {
            if (stream!=null)
                stream.dispose();
        }
    }
    
    public static VCardPropertyList loadFromStream(Stream stream)
    {
        return loadFromStreamWithEncoding(stream, CodecHelper2.getDefaultEncoding());
    }

    /**
     * Loads vCards from a binary stream to a <see cref="VCardPropertyList"> object</see>, with the specified encoding.
     *
     * @param stream Input stream.
     * @param _encoding Encoding.
     * @return Parsed list of vCard properties.
     */
    public static VCardPropertyList loadFromStreamWithEncoding(Stream stream, TextEncoding _encoding)
    {
        // Checks run in order: a null stream, then a stream that cannot be read. A null encoding
        // is not an error and is replaced by the fallback encoding.
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead())
        {
            throw new NotSupportedException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (_encoding == null)
        {
            _encoding = TextEncoding.getFallbackEncoding();
        }
        // Only the bytes from the current position to the end are taken. For example, a length of
        // 500 at position 100 gives a 400-byte buffer.
        byte[] input = new byte[(int)(stream.getLength() - stream.getPosition())];
        stream.read(input, 0, input.length);
        return parseVCards(_encoding.getString(input), _encoding);
    }

    // Parse vCard text into a list of properties
    static VCardPropertyList parseVCards(String input, TextEncoding _encoding)
    {
        // Replaces every occurrence of a fixed string with a newline before the two regex passes.
        input = StringHelper.replace(input,ByteStringDecoder.decode(new byte[]{}),"\n");
        // Any Throwable from either regex replacement is swallowed. The input then stays as it was
        // before that pass, and parsing goes on with partly normalised text.
        try
        {
            input = CharsetProbe.replace(input, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        }
        catch (Throwable expr_55)
        {
        }
        try
        {
            input = CharsetProbe.replace(input, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        }
        catch (Throwable expr_82)
        {
        }
        // Empty pieces of the split are skipped below. VCardProperty.parse may return null, and
        // such a line is dropped without error.
        String[] vCardLines = CharsetProbe.split(input, ByteStringDecoder.decode(new byte[]{}));
        VCardPropertyList vCards = new VCardPropertyList();
        String[] as = vCardLines;
        for (int i = 0; i < as.length; ++i)
        {
            String rawLine = as[i];
            if (!StringHelper.isNullOrEmpty(rawLine))
            {
                VCardProperty property = VCardProperty.parse(rawLine, _encoding);
                if (property != null)
                {
                    vCards.addItem(property);
                }
                // The marker check runs after the line's property has been added, so the matching
                // line stays in the result. Returning here ignores all text after the first match,
                // including any further vCards.
                if (StringHelper.indexOf(StringHelper.toUpper(rawLine),ByteStringDecoder.decode(new byte[]{})) >= 0)
                {
                    return vCards;
                }
            }
        }
        // Reached when no line contains the marker. The list then holds every parsed line, or
        // nothing for empty input.
        return vCards;
    }
    
    
    public static void saveToFileWithVersion(String filename, VCardPropertyList vCards, int version)
    {
        // Wraps the version number in new VCardSaveOptions, so saveToFile's validation and file
        // handling apply.
        saveToFile(filename, vCards, new VCardSaveOptions(version));
    }
    
    /**
     * Saves a <see cref="VCardPropertyList"> object</see> into a file, as a vCard.
     *
     * @param filename Output file name.
     * @param vCards Source list of vCard properties.
     * @param saveOptions Save options.
     */
    public static void saveToFile(String filename, VCardPropertyList vCards, VCardSaveOptions saveOptions)
    {
        // All arguments are checked before the file is opened, so bad input never opens it.
        if (vCards == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (saveOptions == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(filename))
        {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        }
        // As in loading, the stream is disposed in finally, and metering runs only if saveToStream
        // returns normally.
        FileStream stream1 = new FileStream(filename, 2, 2);
        try
        {
            saveToStream(stream1, vCards, saveOptions);
            if (MeteringState.isEnabled())
                Metered.accountStream(stream1);
        }
        finally
        {
            if (stream1!=null)
                stream1.dispose();
        }
    }
    
    
    public static void saveToStream(Stream stream, VCardPropertyList vCards, VCardSaveOptions saveOptions)
    {
        // Validation order is list, stream, options, writability, then a defined VCardVersion
        // value. The list is modified only after all of these pass.
        if (vCards == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (saveOptions == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (!stream.canWrite())
        {
            throw new NotSupportedException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (!com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(VCardVersion.class), saveOptions.getVersion()))
        {
            throw new NotSupportedException(ByteStringDecoder.decode(new byte[]{}));
        }
        // From here the caller's list is edited in place. Its first item is read directly, so the
        // list must hold at least one item. On a name mismatch a new property is inserted at index
        // 0; otherwise the first item's text is overwritten.
        if (!StringHelper.equalsWith(vCards.get_Item(0).getName(), ByteStringDecoder.decode(new byte[]{}), (short) 5))
        {
            VCardProperty beginProperty = new VCardProperty();
            beginProperty.setName(ByteStringDecoder.decode(new byte[]{}));
            beginProperty.setText(ByteStringDecoder.decode(new byte[]{}));
            vCards.insertItem(0, beginProperty);
        }
        else
        {
            vCards.get_Item(0).setText(ByteStringDecoder.decode(new byte[]{}));
        }
        // The same rule applies at the end: either a new property is appended or the last item's
        // text is overwritten.
        if (!StringHelper.equalsWith(vCards.get_Item(vCards.size() - 1).getName(), ByteStringDecoder.decode(new byte[]{}), (short) 5))
        {
            VCardProperty endProperty = new VCardProperty();
            endProperty.setName(ByteStringDecoder.decode(new byte[]{}));
            endProperty.setText(ByteStringDecoder.decode(new byte[]{}));
            vCards.addItem(endProperty);
        }
        else
        {
            vCards.get_Item(vCards.size() - 1).setText(ByteStringDecoder.decode(new byte[]{}));
        }
        // Properties with a fixed name are removed first. Then a freshly built property goes in at
        // index 1, directly after the first item, whatever the list held before.
        vCards.removeAllByName(ByteStringDecoder.decode(new byte[]{}));
        VCardProperty versionProperty = new VCardProperty();
        versionProperty.setName(ByteStringDecoder.decode(new byte[]{}));
        // Only versions 0 and 1 set text here; any other defined version leaves the new property's
        // text unset.
        switch (saveOptions.getVersion())
        {
            case 0: 
            {
                versionProperty.setText(ByteStringDecoder.decode(new byte[]{}));
                break;
            }
            case 1: 
            {
                versionProperty.setText(ByteStringDecoder.decode(new byte[]{}));
                break;
            }
        }
        vCards.insertItem(1, versionProperty);
        createSerializer(saveOptions).writeTo(stream, vCards);
    }
    
    // Creates the serializer for the requested vCard version
    private static StreamWriter2 createSerializer(VCardSaveOptions saveOptions)
    {
        StreamWriter2 serializer;
        // Version 1 selects VCardAllPropertiesWriter; every other value, including 0, falls to
        // VCardStandardWriter.
        switch (saveOptions.getVersion())
        {
            case 1:
            {
                serializer = new VCardAllPropertiesWriter(saveOptions);
            }
            break;
            default:
            {
                serializer = new VCardStandardWriter(saveOptions);
                break;
            }
        }
        return serializer;
    }
}
