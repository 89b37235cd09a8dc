package com.aspose.email.services.ews.security;

import javax.xml.stream.XMLInputFactory;

/**
 * Makes StAX input factories that are safe for XML from a server: no DTDs and no external
 * entities, so a response cannot pull in files or URLs or expand entity bombs.
 */
public final class SafeXmlFactory
{
    private SafeXmlFactory()
    {
    }

    /**
     * A new input factory with DTD support and external entities switched off.
     */
    public static XMLInputFactory createHardenedInputFactory()
    {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        return factory;
    }
}
