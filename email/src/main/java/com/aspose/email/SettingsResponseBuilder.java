/*
 * Collects the parts of one response element for AutodiscoverResponseReader. readResponse records
 * a redirect target, a status, an error message, account settings keyed by version, and header
 * field sets. applySettings later copies the account settings and header sets into a
 * GetUserSettingsResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.services.ews.core.exception.service.local.ServiceValidationException;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class SettingsResponseBuilder
{
    /**
     * Keyed by each AccountSettingsReader's getVersion value; a repeated key makes readResponse
     * throw ServiceValidationException.
     */
    private final Dictionary<Object, Object> settingsByKey = new Dictionary<Object, Object>();
    /**
     * Holds every header field set that was read, handed out whole as setting 65.
     */
    private final ItemCollection userSettingsBuilder;
    private String redirectTarget;
    /**
     * Ranges from 0 to 3 and is chosen from the action text in readResponse;
     * AutodiscoverResponseReader maps 3 to success and 1 and 2 to redirects.
     */
    private int responseStatus;
    private String errorMessage;
    private static final String responseElement = beg.a(new byte[]{});
    /**
     * One lookup serves both the element names (indices 0 to 5) and the action values compared at
     * indices 6 to 8.
     */
    private static final KeywordLookup elementNames = new KeywordLookup(
    	beg.a(new byte[]{}),
    	beg.a(new byte[]{}),
    	beg.a(new byte[]{}),
    	beg.a(new byte[]{}),
    	beg.a(new byte[]{}),
    	beg.a(new byte[]{}),
    	beg.a(new byte[]{}),
    	beg.a(new byte[]{}),
    	beg.a(new byte[]{})
    );
    public SettingsResponseBuilder()
    {
        userSettingsBuilder = new ItemCollection();
    }
    
    final void readResponse(XmlReader reader) {
    	reader.readStartElement(0, beg.a(new byte[]{}));
    	// Reads node by node until the end tag named by responseElement; only element nodes (type
    	// 1) are dispatched.
    	do {
    		reader.read();
    		if (reader.getNodeType() == 1) {
    			switch (elementNames.indexOf(reader.getLocalName())) {
    				case 0:
    					setRedirectTarget(reader.readElementValue());
    					break;
    				case 1: {
    					String action = reader.readElementValue();
    					// The action text is matched against the same lookup: index 6 gives status
    					// 3, 7 gives 1, 8 gives 2, and any other text gives 0.
    					switch (elementNames.indexOf(action)) {
    						case 6:
    							setResponseStatus(3);
    							break;
    						case 7:
    							setResponseStatus(1);
    							break;
    						case 8:
    							setResponseStatus(2);
    							break;
    						default:
    							setResponseStatus(0);
    							break;
    					}
    					break;
    				}
    				// Both names write the same field, so the value read last is kept.
    				case 3:
    				case 4:
    					setErrorMessage(reader.readElementValue());
    					break;
    				case 2:
    					AccountSettingsReader ri = new AccountSettingsReader();
    					ri.readFrom(reader);
    					if (settingsByKey.containsKey(ri.getVersion()))
    						throw new ServiceValidationException("The Autodiscover service response was invalid.");
    					else
    						settingsByKey.addItem(ri.getVersion(), ri);
    					break;
    				case 5:
    					HeaderFieldSet header = HeaderFieldSet.read(reader);
    					userSettingsBuilder.getItems().addItem(header);
    					break;
    				default:
    					reader.skipCurrentElement();
    					break;
    			}
    		}
    	} while (!reader.isEndElement(0, responseElement));
    }
    
    final void applySettings(List requestedSettings, GetUserSettingsResponse response)
    {
        for (Iterator iterator = settingsByKey.getValues().iterator(); iterator.hasNext();) {
            AccountSettingsReader ri = (AccountSettingsReader) iterator.next();
            ri.applySettings(requestedSettings, response);
        }
        // Key 65 is set only when it was requested.
        if (requestedSettings.containsItem(65))
            response.getSettings().set_Item(Integer.valueOf(65), userSettingsBuilder);
    }
    
    final void setRedirectTarget(String redirectTarget)
    {
        this.redirectTarget = redirectTarget;
    }
    
    final int getResponseStatus()
    {
        return responseStatus;
    }
    
    final void setResponseStatus(int responseStatus)
    {
        this.responseStatus = responseStatus;
    }
    
    final String getErrorMessage()
    {
        return errorMessage;
    }
    
    final void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }
}
