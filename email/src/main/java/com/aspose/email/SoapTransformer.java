/*
 * Declares a resettable step that maps one SOAP message to another and may fail with SOAPException
 * or IOException.
 */
package com.aspose.email;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

interface SoapTransformer {
	SOAPMessage transform(SOAPMessage message) throws SOAPException, IOException;

	void reset();
}
