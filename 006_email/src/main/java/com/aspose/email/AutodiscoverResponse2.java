/*
 * Parses one Autodiscover response element into a redirect address, a response code, a result
 * message, per-protocol settings and external configuration records, then copies the parsed
 * settings into a GetUserSettingsResponse. readResponse must run first, because it fills the
 * fields that applySettings reads. Element names are turned into small integer codes through
 * settingNames, and the same table also maps the text of the response code element.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

final class AutodiscoverResponse2
{
    /**
     * Protocol settings keyed by protocol type. readResponse rejects a second entry with the same
     * type.
     */
    private final Dictionary protocolResponses = new Dictionary();
    /**
     * Collects every configuration record read from the response, in document order.
     */
    private final ListTable externalSettings = new ListTable();
    private String redirectAddress;
    private int responseCode;
    private String resultMessage;

    /**
     * readResponse switches on map results 0 to 5 for element names and 6 to 8 for response code
     * text.
     */
    private final static com.aspose.email.internal.collections.ValueMapper settingNames = new com.aspose.email.internal.collections.ValueMapper(
            StringDecoder.decode(new byte [] {}),
            StringDecoder.decode(new byte [] {}),
            StringDecoder.decode(new byte [] {}),
            StringDecoder.decode(new byte [] {}),
            StringDecoder.decode(new byte [] {}),
            StringDecoder.decode(new byte [] {}),
            StringDecoder.decode(new byte [] {}),
            StringDecoder.decode(new byte [] {}),
            StringDecoder.decode(new byte [] {})
    );

    /**
     * Loops over nodes, advancing before each test, until it reaches the closing element checked
     * in the loop condition. Start elements (node type 1) are dispatched by local name. Unknown
     * elements are skipped whole with readUntilEnd, so their children are not taken for settings.
     */
    final void readResponse(XmlNodeReader reader)
    {
        ArgumentChecks.requireNonNull(reader, StringDecoder.decode(new byte [] {}));

        do
        {
            reader.advance();

            if (reader.getNodeType() == 1)
            {
                switch (settingNames.map(reader.getLocalName()))
                {
                    case 0:
                        setRedirectAddress(reader.readString());
                        break;

                    case 1:
                        String responseCodeString = reader.readString();

                        // Response code text becomes a code: map result 6 gives 3, 7 gives 1, 8
                        // gives 2, and anything else, including an unrecognised value, gives 0.
                        switch (settingNames.map(responseCodeString))
                        {
                            case 6:
                                setResponseCode(3);
                                break;

                            case 7:
                                setResponseCode(1);
                                break;

                            case 8:
                                setResponseCode(2);
                                break;

                            default:
                                setResponseCode(0);
                                break;
                        }
                        break;

                    case 2:
                        ProtocolSettings protocolResponse = new ProtocolSettings();
                        protocolResponse.readFrom(reader);
                        // A repeated protocol type makes the whole response invalid instead of
                        // replacing the earlier settings.
                        if (protocolResponses.containsKey(protocolResponse.getProtocolType()))
                        {
                            throw new AutodiscoverResponseException("The Autodiscover service response was invalid.");
                        }
                        protocolResponses.addItem(protocolResponse.getProtocolType(), protocolResponse);
                        break;

                    // Two element names feed the same result message. If both appear, the later
                    // one overwrites it.
                    case 3:
                    case 4:
                        setResultMessage(reader.readString());
                        break;

                    case 5:
                        ConfigRecord config = ConfigRecord.read(reader);
                        externalSettings.getItems().addItem(config);
                        break;

                    default:
                        reader.readUntilEnd();
                        break;
                }
            }
        }
        while (!reader.isEndElementNs(0, StringDecoder.decode(new byte[] {})));
    }

    /**
     * Lets each parsed protocol apply itself against the requested protocols. The external records
     * are then stored under key 65, but only when 65 is among the requested protocols.
     */
    final void applySettings(List availableProtocols, GetUserSettingsResponse response)
    {
        for (ProtocolSettings protocolResponse : (Iterable<ProtocolSettings>) this.protocolResponses.getValues())
        {
            protocolResponse.applyTo(availableProtocols, response);
        }

        if (availableProtocols.containsItem(65))
        {
            response.getSettings().set_Item(65, externalSettings);
        }
    }

    final void setRedirectAddress(String redirectAddress)
    {
        this.redirectAddress = redirectAddress;
    }

    final int getResponseCode()
    {
        return responseCode;
    }

    final void setResponseCode(int responseCode)
    {
        this.responseCode = responseCode;
    }

    final String getResultMessage()
    {
        return resultMessage;
    }

    final void setResultMessage(String resultMessage)
    {
        this.resultMessage = resultMessage;
    }
}
