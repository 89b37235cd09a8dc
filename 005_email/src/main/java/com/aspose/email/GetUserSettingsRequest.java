/*
 * Builds and reads an Autodiscover GetUserSettings SOAP request for a list of SMTP addresses and a
 * list of setting identifiers. The caller must set both lists before execute. validate rejects
 * empty lists and blank addresses, and writeElementsToXml writes one entry per address and one
 * name per setting. After a response with error code zero, each response item gets the address at
 * the same index. In partner-token mode the constructor rejects a URI whose scheme does not match,
 * the session key goes into the SOAP header, and the redirect URL and user address are read back
 * from the response.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.collections.generic.List;

/**
 *
 * GetUserSettingsRequest
 * 
 * Responsible for requesting and representing the response for the 
 * GetUserSettings request.
 *  
 */
class GetUserSettingsRequest extends AutodiscoverRequest 
{
    // Body XML constants.
    private static final String requestName = StringHelper.concat(new String[] { }); 

    /**
     * Fixed at construction. It turns on the scheme check, the session-key header and the reading
     * of the redirect URL and user address.
     */
    private final boolean partnerTokenRequired;
    /**
     * Must be set before execute. Item i must belong to response item i, because
     * applySettingsToResponse pairs them by position.
     */
    private List<String> smtpAddresses;
    /**
     * Holds integer setting identifiers, which writeElementsToXml turns into UserSettingName
     * constant names.
     */
    private List<Integer> settingNames;

    /**
     * Filled only in partner-token mode, and only when the response holds the matching element.
     */
    private String redirectUrl;
    private String userAddress;
    
    /**
     * Initializes a new instance of GetUserSettingsRequest.
     * @param service The service.
     * @param uriHandle The URL to send request to.
     */
    GetUserSettingsRequest(AutodiscoverService service, Uri uriHandle)
    {
        // Leaves the partner token off, so the scheme check in the other constructor is skipped.
        this(service, uriHandle, false);
    }

    GetUserSettingsRequest(AutodiscoverService service, Uri uriHandle, boolean partnerTokenRequired)
    {
        super(service, uriHandle);

        this.partnerTokenRequired = partnerTokenRequired;

        // The scheme is checked only when a partner token is required, and a mismatch aborts
        // construction with ServiceException.
        if (partnerTokenRequired && !StringHelper.areEqual(uriHandle.getScheme(), ResourceStringDecoder.decode(new byte[] { }), (short)5))
        {
            throw new ServiceException("Https is required when partner token is expected.");
        }
    }
    
    /**
     * Validate request parameters.
     */
    @Override
    void validate() 
    {
        // Base validation runs before the checks on the lists.
        super.validate();
        
        MessageFormatter.requireNotEmpty(this.getSmtpAddresses(), ResourceStringDecoder.decode(new byte[] { }));
        MessageFormatter.requireNotEmpty(this.getSettingNames(), ResourceStringDecoder.decode(new byte[] { }));
        
        // Each empty list gets its own ServiceException message. Settings are checked before
        // addresses.
        if (this.getSettingNames().size() == 0)
        {
            throw new ServiceException("At least one setting must be requested.");
        }

        if (this.getSmtpAddresses().size() == 0)
        {
            throw new ServiceException("At least one SMTP address must be requested.");
        }
        
        // Every address must be non-null and non-empty, and a single blank entry rejects the whole
        // request.
        for (String smtpAddress : this.getSmtpAddresses())
        {
            if (StringHelper.isNullOrEmpty(smtpAddress))
            {
                throw new ServiceException("A valid SMTP address must be specified.");
            }
        }
    }
    
    /**
     * Executes the request.
     * @return The response collection.
     */
    final GetUserSettingsResponseCollection execute()
    {
        // Addresses are attached only when the error code is zero. For any other code the
        // collection is returned without them.
        GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection)this.internalExecute();
        if (response.getErrorCode() == 0)
        {
            this.applySettingsToResponse(response);
        }
        return response;
    }

    /**
     * Applies the settings to response.
     * @param response The response.
     */
    private void applySettingsToResponse(GetUserSettingsResponseCollection response)
    {
        // Pairs response item i with address i. The response must therefore have no more items
        // than there are requested addresses, or get_Item on the address list runs past its end.
        for (int i = 0; i < response.getCount(); i++)
        {
            ((GetUserSettingsResponse) response.get_Item(i)).setSmtpAddress(this.getSmtpAddresses().get_Item(i));
        }
    }

    // Properties.
    
    /**
     * Gets the name of the action.
     */
    @Override
    String getActionName()
    {
        return ElementNames.stringConstant047;
    }
    
    /**
     * Gets the name of the action XML namespace.
     */
    @Override
    String getActionNamespace()
    {
        return ElementNames.stringConstant053;
    }
    
    /**
     * Gets the name of the request.
     */
    @Override
    String getRequestName()
    {
        return requestName;
    }
    
    /**
     * Creates the web response object.
     */
    @Override
    AutodiscoverResponse createServiceResponse()
    {
        return new GetUserSettingsResponseCollection();
    }
    
    /**
     * Writes the attributes of the service request XML.
     * @param writer The writer.
     */
    @Override
    void writeAttributesToXml(AutodiscoverXmlWriter writer) 
    {
        // Writes a single attribute with an empty namespace argument and
        // MessageFormatter.namespaceValue as its value.
        writer.writeAttributeValue(ResourceStringDecoder.decode(new byte[] { }), "", (Object)MessageFormatter.namespaceValue);
    }

    /**
     * Writes the Autodiscover SOAP header XML.
     * @param writer The writer.
     */
    @Override
    void writeSoapHeaders(AutodiscoverXmlWriter writer) 
    {
        // Only partner-token requests put the session key, converted to text, into the header.
        if (this.partnerTokenRequired)
        {
            writer.writeElementValue(10, ElementNames.stringConstant012, com.aspose.email.internal.core.ValueConverter.convertToString(AutodiscoverServiceBase.getSessionKey()));
        }
    }
    
    /**
     * Writes elements to XML.
     * @param writer The writer.
     */
    @Override
    void writeElementsToXml(AutodiscoverXmlWriter writer) 
    {
        // The outer element wraps the address-list element and then the setting-list element. Each
        // writeEndElement closes the most recent start, so the end calls must mirror the starts in
        // reverse order.
        writer.writeStartElement(10, ElementNames.stringConstant049);
        
        writer.writeStartElement(10, ElementNames.stringConstant044);
        
        for (String smtpAddress : this.getSmtpAddresses())
        {
            writer.writeStartElement(10, ElementNames.stringConstant014);

            // A blank address still yields an entry element, just with no value inside it.
            if (!StringHelper.isNullOrEmpty(smtpAddress))
            {
                writer.writeElementValue(10, ElementNames.stringConstant009, smtpAddress);
            }
            writer.writeEndElement();
        }
        
        writer.writeEndElement();
        
        writer.writeStartElement(10, ElementNames.stringConstant045);
        
        for (int setting : this.getSettingNames())
        {
            // Each integer is written as the name of the matching UserSettingName constant.
            writer.writeElementValue(10, ElementNames.stringConstant046, com.aspose.email.system.Enum.getName(UserSettingName.class, setting));
        }
        
        writer.writeEndElement();
        
        writer.writeEndElement();
    }

    /**
     * Reads response elements.
     * @param reader The reader.
     */
    @Override
    void readResponseElements(XmlReader reader)
    {
        // Base parsing runs first. In partner-token mode the redirect URL and then the user
        // address are read, each only if the reader is on its start element.
        super.readResponseElements(reader);
        
        if (this.partnerTokenRequired)
        {
            if (reader.isStartElement(10, ElementNames.stringConstant122))
            {
                this.setRedirectUrl(reader.readElementValue());
            }
            if (reader.isStartElement(10, ElementNames.stringConstant123))
            {
                this.setUserAddress(reader.readElementValue());
            }
        }
    }
    
    final List<String> getSmtpAddresses() 
    { 
        return smtpAddresses; 
    }
    
    final void setSmtpAddresses(List<String> value) 
    { 
        smtpAddresses = value; 
    }
    
    final List<Integer> getSettingNames()
    { 
        return settingNames; 
    }
    
    final void setSettingNames(List<Integer> value)
    { 
        settingNames = value; 
    }

    private void setRedirectUrl(String value)
    {
        redirectUrl = value;
    }

    private void setUserAddress(String value)
    {
        userAddress = value;
    }
}
