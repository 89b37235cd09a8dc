package com.aspose.email.internal.ai;

/**
 * The schema a mail query names for its storage (MailQuery.getSchema); queries name none.
 */
public final class XmlSchema
{
    private XmlSchema()
    {
    }
}
