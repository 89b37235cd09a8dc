/*
 * Fetches the list of contact groups from a Gmail service and collects them in a
 * ContactGroupCollection. The constructor fixes baseUrl and command, and addRequestHeaders adds
 * one fixed header. readResponse walks every item element and turns each node in its subtree into
 * a GoogleContactGroup through ContactGroupParser. The collection is cleared at the start of each
 * read, so getContactGroups reflects only the last response.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GoogleContactGroupsCommand extends GmailCommand
{
    /**
     * getContactGroups returns this same instance, so a caller holding it will see it cleared and
     * refilled by a later read.
     */
    protected ContactGroupCollection groups = new ContactGroupCollection();

    //--------------------------------------------------------
    // Constructors
    //--------------------------------------------------------


    GoogleContactGroupsCommand(IBaseGmailClient client)
    {
        super(client);
        baseUrl = ResourceStringDecoder.decode(new byte[]{(byte)0xE0, (byte)0xDC, (byte)0x75, (byte)0x03, (byte)0x1A, (byte)0x8B, (byte)0xD1, (byte)0xCB, (byte)0xB2, (byte)0xBF, (byte)0x21, (byte)0x47, (byte)0x64, (byte)0x0A, (byte)0x0D, (byte)0xF1, (byte)0x7A, (byte)0x0A, (byte)0x36, (byte)0xA1, (byte)0x34, (byte)0x35, (byte)0x77, (byte)0x16, (byte)0x91, (byte)0xCB, (byte)0xD0, (byte)0x61, (byte)0x26, (byte)0x70, (byte)0x92, (byte)0xA9, (byte)0xD1, (byte)0x5D, (byte)0xD6, (byte)0x1D, (byte)0x7F, (byte)0x66, (byte)0x17, (byte)0xE8, (byte)0x4D, (byte)0x69, (byte)0x54, (byte)0x8A, (byte)0xF8, (byte)0xB7});
        command = ResourceStringDecoder.decode(new byte[]{(byte)0xE9, (byte)0xC2, (byte)0x7B, (byte)0x33, (byte)0xDB, (byte)0x67, (byte)0x83, (byte)0x3E, (byte)0x4A, (byte)0xE6, (byte)0x97, (byte)0xBF, (byte)0x84, (byte)0x64});
    }



    @Override
    protected void addRequestHeaders(com.aspose.email.internal.http.HttpRequest message)
    {
        message.addHeader(ResourceStringDecoder.decode(new byte[]{(byte)0xB2, (byte)0xB3, (byte)0xC5, (byte)0x2F, (byte)0x6B, (byte)0xD1, (byte)0xA2, (byte)0xF0, (byte)0xB3, (byte)0x77, (byte)0x50, (byte)0x0F, (byte)0xFF, (byte)0xDC, (byte)0x0F, (byte)0xBA, (byte)0x22, (byte)0x40, (byte)0x19, (byte)0x9A, (byte)0xE6, (byte)0x64, (byte)0x2E, (byte)0x9B, (byte)0xB1, (byte)0x73, (byte)0xE8, (byte)0x20, (byte)0x2B, (byte)0x45, (byte)0xCB, (byte)0x15, (byte)0xCD, (byte)0x1F, (byte)0x60, (byte)0x26}), ResourceStringDecoder.decode(new byte[]{(byte)0x30, (byte)0x71, (byte)0xFE, (byte)0xE2, (byte)0x4A, (byte)0xB8, (byte)0x7C, (byte)0xE9, (byte)0x1E, (byte)0xAF, (byte)0x49, (byte)0xCD, (byte)0xC8, (byte)0xD9, (byte)0xCA, (byte)0x6A, (byte)0x38, (byte)0x4B, (byte)0x32, (byte)0x59, (byte)0x99, (byte)0x71, (byte)0xF5, (byte)0xB5, (byte)0x9C, (byte)0x60, (byte)0x5B, (byte)0x3F, (byte)0xC3, (byte)0x30, (byte)0xAE, (byte)0xA5, (byte)0xC6, (byte)0xD2, (byte)0x0F, (byte)0xEC, (byte)0x8E, (byte)0x1B, (byte)0xAC, (byte)0x3C, (byte)0xE1, (byte)0xE2, (byte)0xDF, (byte)0xC4, (byte)0x9E, (byte)0xB5, (byte)0xC0, (byte)0xE5}));
    }

    //--------------------------------------------------------
    // Response processing
    //--------------------------------------------------------
    @Override
    protected void readResponse(com.aspose.email.internal.xml.XmlReader reader, com.aspose.email.internal.text.HtmlStringBuilder lnamespace)
    {
        // Clearing first keeps a repeated read from adding the same groups twice.
        groups.clear();
        reader.readStartElement(ElementNames2.ROOT_ELEMENT);
        // Moves off the root start tag so that readToFollowing searches the content after it.
        reader.read();
        // readToFollowing moves to the next item element anywhere after the current position, and
        // the loop ends when no item is left.
        while (reader.readToFollowing(ElementNames2.ITEM_ELEMENT))
        {
            // The subtree reader is limited to this item and is disposed in the finally block even
            // if parsing throws.
            com.aspose.email.internal.xml.PropertyReader propReader = reader.readSubtree();
            try
            {
            // Each node read from the subtree is parsed on its own; readOuterXml moves the reader
            // past the node it returns.
            while (propReader.read())
            {
                com.aspose.email.internal.xml.XmlDocument c = new com.aspose.email.internal.xml.XmlDocument();
                // The thirdKey fragment is removed before loadXml, the same way
                // ContactFetchCommand strips it.
                String id = StringHelper.replace(propReader.readOuterXml(),
                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{(byte)0xD4, (byte)0xC2, (byte)0x73, (byte)0x3F, (byte)0x00, (byte)0x49, (byte)0x93, (byte)0x0C, (byte)0xC0, (byte)0x9A}), new Object[]{StringConstants3.thirdKey}), ""
                );
                c.loadXml(id);


                GoogleContactGroup gg = null;
                // The one-element array acts as an out parameter: parse writes its result into
                // output[0], which is read back just after.
                GoogleContactGroup[] output = new GoogleContactGroup[]{gg};
                new ContactGroupParser().parse(c.getRoot(), output);
                gg = output[0];

                // The group is added exactly as parse left it, with no null check.
                groups.addItem(gg);
            }
            }
            finally
            {
            if (propReader != null) propReader.dispose();
            }
        }
    }

    public final ContactGroupCollection getContactGroups()
    {
        return groups;
    }
}
