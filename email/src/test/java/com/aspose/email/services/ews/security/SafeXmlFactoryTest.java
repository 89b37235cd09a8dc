package com.aspose.email.services.ews.security;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.xml.stream.XMLInputFactory;

import org.junit.jupiter.api.Test;

class SafeXmlFactoryTest
{
    @Test
    void hardenedFactoryRefusesDtdsAndExternalEntities()
    {
        XMLInputFactory factory = SafeXmlFactory.createHardenedInputFactory();
        assertEquals(Boolean.FALSE, factory.getProperty(XMLInputFactory.SUPPORT_DTD));
        assertEquals(Boolean.FALSE, factory.getProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES));
    }
}
