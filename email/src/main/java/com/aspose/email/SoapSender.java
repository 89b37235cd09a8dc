/*
 * Sends a SOAP message and returns the reply, possibly failing with SOAPException or IOException,
 * and can be closed.
 */
package com.aspose.email;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

interface SoapSender {

    SOAPMessage send(SOAPMessage message) throws SOAPException, IOException;

    public void close();

}
