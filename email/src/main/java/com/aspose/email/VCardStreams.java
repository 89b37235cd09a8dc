package com.aspose.email;

import com.aspose.email.internal.regex.RegexUtil;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardStreams
{
    /**
     Reads vCard content lines from a file.
     
     @param fileName The file full name.
     @return Array of vCard content lines.
    */
    public static ContentLines readFile(String fileName)
    {
        return VCardStreams.readFile(fileName, CodePage.getDefaultEncoding());
    }

    /**
     Reads vCard content lines from a file.
     
     @param fileName The file name.
     @param defaultEncoding A default encoding, if the file will not defines it.
     @return Array of vCard content lines.
    */
    public static ContentLines readFile(String fileName, CodePage defaultEncoding)
    {
        if (StringArrayUtil.isNullOrEmpty(fileName))
        {
            throw new ArgumentException("filePath should be specified", "filePath");
        }

        // The stream is disposed in the finally block even if parsing throws.
        FileStream tempVar = new FileStream(fileName, 3, 1);
        try
        {
            return VCardStreams.readStream(tempVar, defaultEncoding);
        }
        finally
        {
            tempVar.dispose();
        }
    }

    /**
     Reads vCard content lines from a stream.
     
     @param stream The stream to read.
     @return Array of vCard content lines.
    */
    public static ContentLines readStream(Stream stream)
    {
        return VCardStreams.readStream(stream, CodePage.getDefaultEncoding());
    }

    /**
     Reads vCard content lines from a stream.
     
     @param stream The stream to read.
     @param defaultEncoding A default encoding, if the stream will not defines it.
     @return Array of vCard content lines.
    */
    public static ContentLines readStream(Stream stream, CodePage defaultEncoding)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException("stream does not support reading");
        }

        if (defaultEncoding == null)
        {
            defaultEncoding = CodePage.getFallbackEncoding();
        }

        // Reads everything from the current position to the end, repeating reads until the buffer
        // is full or the stream ends. The remaining length is cast to int.
        byte[] bytes = new byte[(int) (stream.getLength() - stream.getPosition())];
        int total = 0;
        int count;
        while (total < bytes.length && (count = stream.read(bytes, total, bytes.length - total)) > 0)
        {
            total += count;
        }

        // Splits on CRLF except after '=' (a quoted-printable soft break) or before whitespace (a
        // folded continuation line), so both stay within one property. Empty pieces are skipped.
        String[] lines = RegexUtil.split(defaultEncoding.getString(bytes), "(?<!=)\\r\\n(?!\\s+)");
        ContentLines vCardProperties = new ContentLines();
        for (String line : lines)
        {
            if (!StringArrayUtil.isNullOrEmpty(line))
            {
                vCardProperties.addItem(VCardProperty.parse(line, defaultEncoding));
            }
        }

        return vCardProperties;
    }

    /**
     Writes vCard to a stream.
     
     @param stream The stream to write.
     @param content An array of vCard lines.
     @param options The vCardSaveOptions.
    */
    public static void writeVCard(Stream stream, ContentLines content, VCardSaveOptions options)
    {
        if (content == null)
        {
            throw new ArgumentNullException("vCardProperties");
        }

        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        if (options == null)
        {
            throw new ArgumentNullException("saveOptions");
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException("stream does not support writing");
        }

        if (!com.aspose.email.system.Enum.isDefined(TypeUtils.typeOf(VCardVersion.class), options.getVersion()))
        {
            throw new NotSupportedException("The specified vCard version is not supported");
        }

        if (!StringArrayUtil.equalsByComparison(content.get_Item(0).getName(), "BEGIN", StringComparison.OrdinalIgnoreCase))
        {
            VCardProperty begin = new VCardProperty();
            begin.setName("BEGIN");
            begin.setValue("VCARD");
            content.insertItem(0, begin);
        }
        else
        {
            content.get_Item(0).setValue("VCARD");
        }

        if (!StringArrayUtil.equalsByComparison(content.get_Item(content.size() - 1).getName(), "END", StringComparison.OrdinalIgnoreCase))
        {
            VCardProperty end = new VCardProperty();
            end.setName("END");
            end.setValue("VCARD");
            content.addItem(end);
        }
        else
        {
            content.get_Item(content.size() - 1).setValue("VCARD");
        }

        // Removal and reinsertion happen after BEGIN is fixed, so VERSION always lands at index 1,
        // right after BEGIN. Only version 0 gets the value "2.1".
        content.removeByName("VERSION");
        VCardProperty version = new VCardProperty();
        version.setName("VERSION");
        switch (options.getVersion())
        {
            case 0:
                version.setValue("2.1");
                break;
        }

        content.insertItem(1, version);
        for (VCardProperty item : (Iterable<VCardProperty>) content)
        {
            if (item == null || item.getName() == null)
            {
                continue;
            }

            // With extensions disabled, properties whose names start with "X-" are left out of the
            // output but stay in content.
            if (!options.getUseExtensions() && StringArrayUtil.startsWith(item.getName(), "X-", StringComparison.OrdinalIgnoreCase))
            {
                continue;
            }

            // Each property is encoded with its own encoding, not one shared encoding.
            byte[] bytes = item.getEncoding().getBytes(item.toString());
            stream.write(bytes, 0, Array.boxing(bytes).getLength());
        }
    }
}
