/*
 * Collects what a GetUserSettings response body reports: a redirect URL, a status code, an error
 * message, protocol entries keyed by mode, and a list of parsed field entries. readResponse fills
 * these from an XML reader, one node at a time, until the response end element appears.
 * applySettings later copies the protocol entries and the list into a result. UserSettingsHandler
 * reads errorCode to choose between error, redirect and success outcomes.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/*
 * Class for parsing user settings.
 */
final class UserSettingsParser
{
    /**
     * Keyed by each entry's mode; a second entry with the same mode aborts parsing.
     */
    private final Dictionary<Integer, ProtocolEntry> entries = new Dictionary<Integer, ProtocolEntry>();
    /**
     * Reported to callers only under setting id 65, and only when that id was requested.
     */
    private final ImapEnvelopeFieldsCollection settingsList = new ImapEnvelopeFieldsCollection();
    private String redirectUrl;
    /**
     * Only 0 to 3 are set by readResponse; the handler reports 0 as an invalid response, 1 and 2
     * as redirects, and 3 as success.
     */
    private int errorCode;
    private String errorMessage;

    /**
     * Reads and parses the response.
     *
     * @param reader Input reader
     */
    final void readResponse(PropertyReader2 reader)
    {
        ArgumentValidator.requireNonNull(reader, ResourceStringReader.decodeString(new byte[]{}));
        // The exit check runs after every node, including skipped ones, so parsing stops only at
        // the response end element.
        while (true)
        {
            reader.read();
            // Only nodes of type 1 are dispatched by local name; other nodes just advance the
            // reader.
            if (reader.getNodeType() == 1)
            {
                switch (xmlNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        setRedirectUrl(reader.readElementValue());
                        break;
                    case 1:
                        {
                            String innerText = reader.readElementValue();
                            // The status text is looked up in the same name table as the element
                            // names. For example, text at index 6 gives code 3, which counts as
                            // success, while text not in the table gives 0.
                            switch (xmlNames.indexOf(innerText))
                            {
                                case 6:
                                    setErrorCode(3);
                                    break;
                                case 7:
                                    setErrorCode(1);
                                    break;
                                case 8:
                                    setErrorCode(2);
                                    break;
                                default:
                                    setErrorCode(0);
                                    break;
                            }
                            break;
                        }
                    case 2:
                        {
                            ProtocolEntry entry = new ProtocolEntry();
                            entry.readFrom(reader);
                            // A repeated mode makes the whole response invalid instead of
                            // overwriting the earlier entry.
                            if (entries.containsKey(entry.getMode()))
                            {
                                throw new InvalidSettingsException("The Autodiscover service response was invalid.");
                            }
                            entries.addItem(entry.getMode(), entry);
                            break;
                        }
                    // Both element names feed the same error message, so whichever comes later
                    // wins.
                    case 3:
                    case 4:
                        setErrorMessage(reader.readElementValue());
                        break;
                    case 5:
                        {
                            ImapEnvelopeFields field = ImapEnvelopeFields.parse(reader);
                            settingsList.getItems().addItem(field);
                            break;
                        }
                    default:
                        reader.skipElement();
                        break;
                }
            }
            if (reader.isEndElement(0, StringConstants3.RESPONSE_ELEMENT))
            {
                break;
            }
        }
    }

    /**
     * Applies this entity to the server settings.
     *
     * @param requested
     * @param result
     */
    final void applySettings(List<Integer> requested, GetUserSettingsResponse result)
    {
        // Each protocol entry adds its own values for the requested settings.
        Iterator<ProtocolEntry> iterator0 = entries.getValues().iterator();
        while (iterator0.hasNext())
        {
            ProtocolEntry entry = iterator0.next();
            entry.applyTo(requested, result);
        }
        if (requested.containsItem(65))
        {
            result.getSettings().set_Item(65, settingsList);
        }
    }

    final void setRedirectUrl(String value)
    {
        redirectUrl = value;
    }

    final int getErrorCode()
    {
        return errorCode;
    }

    final void setErrorCode(int value)
    {
        errorCode = value;
    }

    final String getErrorMessage()
    {
        return errorMessage;
    }

    final void setErrorMessage(String value)
    {
        errorMessage = value;
    }

    /**
     * The XML names lookup table.
     */
    private static final DayNameTable xmlNames = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
}
