/*
 * Sends SOAP messages through a SoapTransport that is built on first use and kept in handler;
 * dispose resets that transport only if a send has already created it.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class EwsServiceClient extends RegexMatch implements IDisposable
{
    static boolean enabled = true;
    SoapTransformer handler;

    EwsServiceClient()
    {
    }

    private SoapTransformer getHandler()
    {
        if (handler == null)
        {
            // The transport receives this client and is reused by every later send.
            handler = new SoapTransport(this);
        }
        return handler;
    }

    @Override
    SOAPMessage send(SOAPMessage message) throws SOAPException, IOException
    {
        return getHandler().transform(message);
    }

    /*
     * IDisposable implementation
     */
    @Override
    public void dispose()
    {
        if (handler != null)
        {
            handler.reset();
        }
    }
}
