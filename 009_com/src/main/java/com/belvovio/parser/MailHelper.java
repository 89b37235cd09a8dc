/*
 * Wraps Aspose.Email calls on a BinaryStream: loading messages and personal storage files,
 * detecting file formats, and turning addresses into lower-cased strings separated by semicolons.
 * Each loader rewinds the stream to position 0 before handing it over. Format detection consumes
 * the stream, so loadMessage relies on createLoadOptions rewinding it again afterwards.
 */
package com.belvovio.parser;

import com.aspose.email.AsposeException;
import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlxLoadOptions;
import com.aspose.email.FileFormatInfo;
import com.aspose.email.FileFormatUtil;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiRecipient;
import com.aspose.email.MapiRecipientCollection;
import com.aspose.email.MsgLoadOptions;
import com.aspose.email.PersonalStorage;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.exceptions.UnsupportedDocumentFormatException;
import com.belvovio.parser.internal.core.runtime.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder;
import com.belvovio.parser.options.LoadOptions;

class MailHelper
{
    /**
     * Only AsposeException is converted to BelvoVioParserException, keeping its message; other
     * exceptions propagate unchanged, including UnsupportedDocumentFormatException from
     * createLoadOptions.
     */
    public static MapiMessage loadMessage(BinaryStream stream, LoadOptions options)
    {
        try
        {
            stream.setPosition(0);
            com.aspose.email.LoadOptions opts = createLoadOptions(stream, options);
            return MapiMessage.load(StreamConverter.toInputStream(stream), opts);
        }
        catch (AsposeException ex)
        {
            // Email library failures are rethrown as BelvoVioParserException with the same
            // message.
            throw new BelvoVioParserException(ex.getMessage());
        }
    }

    public static PersonalStorage loadPersonalStorage(BinaryStream stream)
    {
        stream.setPosition(0);
        return PersonalStorage.fromStream(StreamConverter.toInputStream(stream));
    }

    /**
     * Detection starts at the stream's current position, which callers set beforehand. Type 2
     * selects EML options, 4 selects EMLX and 1 selects MSG; any other detected type throws
     * UnsupportedDocumentFormatException.
     */
    public static com.aspose.email.LoadOptions createLoadOptions(BinaryStream stream, LoadOptions options)
    {
        FileFormatInfo fileFormatInfo = FileFormatUtil.detectFileFormat(StreamConverter.toInputStream(stream));
        stream.setPosition(0);

        switch (fileFormatInfo.getFileFormatType())
        {
            case 2:
                return new EmlLoadOptions();
            case 4:
                return new EmlxLoadOptions();
            case 1:
                return new MsgLoadOptions();
            default:
                throw new UnsupportedDocumentFormatException();
        }
    }

    public static String formatAddress(MailAddress address)
    {
        // Lower-cases with the invariant culture so the result does not depend on the machine's
        // locale; a null address gives null.
        return address == null ? null : Strings.toLower(address.getAddress(), CultureInfo.getInvariantCulture());
    }

    public static String joinAddresses(MailAddressCollection addresses)
    {
        // A null or empty collection yields an empty string rather than null; otherwise each
        // address is formatted and the results are joined with ";".
        if (addresses == null || addresses.size() == 0)
            return Strings.EMPTY;

        String[] list = new String[addresses.size()];

        for (int i = 0; i < list.length; i++)
            list[i] = MailHelper.formatAddress(addresses.get_Item(i));

        return Strings.join(";", list);
    }

    public static String joinRecipients(MapiRecipientCollection recipients, int recipientType)
    {
        if (recipients == null || recipients.size() == 0)
            return Strings.EMPTY;

        TextBuilder result = new TextBuilder();

        for (int i = 0; i < recipients.size(); i++)
        {
            MapiRecipient recipient = recipients.get_Item(i);
            // Recipients of other types, and those with a null or empty email address, are
            // skipped. The separator is added only after the first kept address, so the result has
            // no semicolon at either end.
            if (recipient.getRecipientType() == recipientType
                    && !Strings.isNullOrEmpty(recipient.getEmailAddress()))
            {
                if (result.getLength() > 0)
                    result.append(";");

                result.append
                    (Strings.toLower
                         (recipient.getEmailAddress(),
                             CultureInfo.getInvariantCulture()));
            }
        }

        return result.toString();
    }

    public static FileFormatInfo detectFileFormat(BinaryStream stream)
    {
        try
        {
            stream.setPosition(0);
            return FileFormatUtil.detectFileFormat(StreamConverter.toInputStream(stream));
        }
        catch (AsposeException e)
        {
            // Unlike loadMessage, this does not carry over the library's message.
            throw new BelvoVioParserException();
        }
    }
}
