/*
 * Compiles a W3C XML Schema from a stream or an existing StAX reader. Both read overloads build an
 * event reader with SafeXmlFactory's hardened input factory and pass it to newSchema, which hands
 * it to a standard SchemaFactory as a StAXSource. The returned Schema comes from that factory, not
 * from this class.
 */
package com.aspose.email.services.ews.security;

import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stax.StAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.validation.ValidatorHandler;

import org.xml.sax.SAXException;

public class SafeXmlSchema extends Schema
{
    @Override
    public Validator newValidator() {
        return null;
    }

    @Override
    public ValidatorHandler newValidatorHandler() {
        return null;
    }

    /**
     * Parses the stream through the hardened input factory from SafeXmlFactory, not a default StAX
     * factory.
     */
    public static Schema read(InputStream stream) throws XMLStreamException
    {
        return newSchema(SafeXmlFactory.createHardenedInputFactory().createXMLEventReader(stream));
    }

    /**
     * Wraps an existing reader with the same hardened factory as the stream overload.
     */
    public static Schema read(XMLStreamReader reader) throws XMLStreamException
    {
        return newSchema(SafeXmlFactory.createHardenedInputFactory().createXMLEventReader(reader));
    }

    private static Schema newSchema(XMLEventReader eventReader) throws XMLStreamException
    {
        try
        {
            // Each call creates a new SchemaFactory, so reads share no factory state.
            return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new StAXSource(eventReader));
        }
        catch (SAXException e)
        {
            // SAX errors from schema compilation are rethrown as XMLStreamException, so both read
            // overloads declare one checked exception type.
            throw new XMLStreamException(e);
        }
    }
}
