/*
 * Sends SOAP messages by delegating to a lazily created handler bound to this processor, and
 * closes that handler on dispose.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapMessageProcessor extends ExchangeRequestBase
	implements IDisposable
{

	static boolean enabled = true;
	MessageHandler handler;

	// Creates the handler on first use.
	private MessageHandler hasOAuthUserName()
	{
		if (handler == null)
		{
			handler = new SoapMessageHandler(this);
		}

		return handler;
	}

	@Override
	SOAPMessage sendSoapMessage(SOAPMessage soapMessage)
		throws SOAPException, IOException
	{
		// After the first call, every send reuses the same handler instance.
		return hasOAuthUserName().process(soapMessage);
	}

	@Override
	public void dispose()
	{
		// The handler exists only after a first send, so disposing an unused processor does
		// nothing.
		if (handler != null)
		{
			handler.close();
		}
	}

}
