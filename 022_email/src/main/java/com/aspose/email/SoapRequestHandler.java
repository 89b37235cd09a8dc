/*
 * Sends SOAP messages through a SoapMessageHandler, which it creates on the first send and passes
 * itself to. dispose closes that client only if a send has created it.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapRequestHandler extends MessageSigner implements IDisposable
{
    static boolean enabled = true;

    SoapClient client;

    // created on first use
    private SoapClient getClient()
    {
        if (client == null)
        {
            client = new SoapMessageHandler(this);
        }
        return client;
    }

    @Override
    SOAPMessage sendMessage(SOAPMessage message) throws SOAPException, IOException
    {
        // Every send after the first reuses the same client.
        return getClient().send(message);
    }

    @Override
    public void dispose()
    {
        if (client != null)
        {
            client.close();
        }
    }
}
