/*
 * Turns a parsed Autodiscover XML response into a GetUserSettingsResponse for one SMTP address.
 * tryReadSetting routes each child element only after the base handler declines it: one name goes
 * to a ServerSettingsReader, another to a SettingsResponseBuilder, and the rest are skipped.
 * parseResponse then reads the builder's status through getVersion. Depending on that status it
 * reports an error, reports a redirect, or copies settings from both readers and adds errors for
 * requested keys this class does not know. writeTo swaps in a fresh builder holding a URI and
 * status 1, so a later parseResponse reports that URI as a redirect target.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class AutodiscoverResponseReader extends UserSettingsHandler
{
    /**
     * Keys this reader can answer, built once by the static block at the end; any requested key
     * outside this list gets an unsupported-setting error.
     */
    private static final List defaultSettingNames;
    private final ServerSettingsReader userSettingsReader;
    private SettingsResponseBuilder responseBuilder = new SettingsResponseBuilder();;
    private static final KeywordLookup elementNames = new KeywordLookup(beg.a(new byte[]{}), beg.a(new byte[]{}));
    /**
     * Key 65 is added by hand because SettingsResponseBuilder, not either settings reader, fills
     * that key with its collected header sets.
     */
    private static List buildDefaultSettingNames()
    {
        List capacity;
        (capacity = new List()).addRange(ServerSettingsReader.getSettingKeys());
        capacity.addRange(AccountSettingsReader.getSettingKeys());
        capacity.addItem(Integer.valueOf(65));
        return capacity;
    }
    
    public AutodiscoverResponseReader()
    {
        userSettingsReader = new ServerSettingsReader();
    }
    
    static boolean isKnownSetting(int settingKey)
    {
        return defaultSettingNames.containsItem(Integer.valueOf(settingKey));
    }
    
    @Override
    final String getElementName()
    {
        return beg.a(new byte[]{});
    }
    
    @Override
    final void writeTo(Uri str)
    {
        // A new builder discards anything read earlier. The URI is kept as the error message
        // because getMethodName returns that text as the redirect target, and status 1 makes
        // parseResponse report error code 2.
        responseBuilder = new SettingsResponseBuilder();
        responseBuilder.setErrorMessage(str.toString());
        responseBuilder.setResponseStatus(1);
    }
    
    @Override
    final boolean tryReadSetting(XmlReader xmlReader)
    {
    	// Returns true whenever an element was consumed, either by the base or here; unknown
    	// elements are skipped and give false.
    	if (!super.tryReadSetting(xmlReader)) {
    		switch (elementNames.indexOf(xmlReader.getLocalName())) {
    			case 0:
    				userSettingsReader.readFrom(xmlReader);
    				return true;
    			case 1:
    				responseBuilder.readResponse(xmlReader);
    				return true;
    			default:
    				xmlReader.skipCurrentElement();
    				return false;
    		}
    	}
    	return true;
    }
    
    @Override
    final GetUserSettingsResponse parseResponse(String smtpAddress, List requestedSettings)
    {
        GetUserSettingsResponse response;
        (response = new GetUserSettingsResponse()).setSmtpAddress(smtpAddress);
        // An object already recorded by the base handler takes precedence over the status: the
        // response gets error code 10 and that object's message.
        if (getSettings() != null)
        {
            response.setErrorCode(10);
            response.setErrorMessage(getSettings().getMessage());
            return response;
        }
        // Status to error code: 0 gives 10 with an invalid-response message, 1 gives 2 and 2 gives
        // 1, both carrying getMethodName as the redirect target, and 3 gives 0 with settings
        // filled in.
        switch (getVersion())
        {
            case 0:
                response.setErrorCode(10);
                response.setErrorMessage("The Autodiscover service response was invalid.");
                return response;

            case 1:
                response.setErrorCode(2);
                response.setErrorMessage(StringHelper.Empty);
                response.setRedirectTarget(getMethodName());
                return response;

            case 2:
                response.setErrorCode(1);
                response.setErrorMessage(StringHelper.Empty);
                response.setRedirectTarget(getMethodName());
                return response;

            case 3:
                response.setErrorCode(0);
                response.setErrorMessage(StringHelper.Empty);
                // Server settings come first, then account settings and key 65, then errors for
                // unknown keys; requestedSettings must hold Integer keys because they are cast
                // below.
                userSettingsReader.applySettings(requestedSettings, response);
                responseBuilder.applySettings(requestedSettings, response);
                addUnsupportedSettingErrors(requestedSettings, response);
                return response;
        }
        
        MessageHelper.checkArgument(false, beg.a(new byte[]{}), beg.a(new byte[]{}));
        return response;
    }
    
    /**
     * Works in two passes: first it collects requested keys not in defaultSettingNames, then it
     * adds one error with code 5 per key, named through UserSettingName; a key requested twice
     * yields two errors.
     */
    private void addUnsupportedSettingErrors(List requestedSettings, GetUserSettingsResponse response)
    {
        List unknownSettings = new List();
        for (Iterator iterator = requestedSettings.iterator(); iterator.hasNext();)
        {
            int settingKey;
            if (!isKnownSetting(settingKey = ((Integer)iterator.next()).intValue()))
                unknownSettings.addItem(Integer.valueOf(settingKey));
        }

        for (Iterator iterator1 = unknownSettings.iterator(); iterator1.hasNext();)
        {
            int settingKey = ((Integer)iterator1.next()).intValue();
            UserSettingError userSettingError;
            (userSettingError = new UserSettingError()).setErrorCode(5);
            userSettingError.setSettingName(Enum.getName(UserSettingName.class, settingKey));
            userSettingError.setErrorMessage(StringHelper.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.", new Object[] {
                Enum.getName(UserSettingName.class, settingKey)
            }));
            response.getUserSettingErrors().addItem(userSettingError);
        }

    }
    
    @Override
    final int getVersion()
    {
        // A missing builder reads as status 0, which parseResponse reports as an invalid response.
        if (responseBuilder != null)
        	return responseBuilder.getResponseStatus();
        else
        	return 0;
    }
    
    @Override
    final String getMethodName()
    {
        return responseBuilder.getErrorMessage();
    }
    
    static 
    {
        defaultSettingNames = buildDefaultSettingNames();
    }
}
