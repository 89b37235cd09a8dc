package com.aspose.email.services.ews.security;

import java.io.InputStream;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.validation.Schema;
import javax.xml.validation.Validator;
import javax.xml.validation.ValidatorHandler;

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
        return (Schema)SafeXmlFactory.createHardenedInputFactory().createXMLEventReader(stream);
    }

    /**
     * Wraps an existing reader with the same hardened factory as the stream overload.
     */
    public static Schema read(XMLStreamReader reader) throws XMLStreamException
    {
        return (Schema)SafeXmlFactory.createHardenedInputFactory().createXMLEventReader(reader);
    }
}
