/*
 * Sends SOAP messages through a sender created on first use, choosing its kind from a static flag,
 * and closes that sender on dispose.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapMessageProcessor extends ExchangeServiceBase implements IDisposable {
    /**
     * Selects the alternate SOAP handler instead of the default one.
     */
    static boolean useAlternateHandler = false;

    SoapSender handler;

    /**
     * The flag is read only when the handler is first created, so changing it later does not
     * affect an instance that already has a handler.
     */
    private SoapSender hasOAuthUser() {
        if (this.handler == null) {
            if (useAlternateHandler) {
                this.handler = new SoapMessageHandler(this);
            } else {
                this.handler = new SoapRequestSender(this);
            }
        }
        return this.handler;
    }

    @Override
    SOAPMessage sendMessage(SOAPMessage request) throws SOAPException, IOException {
        return this.hasOAuthUser().send(request);
    }

    @Override
    public void dispose() {
        this.handler.close();
    }
}
