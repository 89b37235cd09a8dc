/*
 * Requests one contact from a Gmail service and turns the XML reply into a Contact. The
 * constructor derives requestPath from the id and sets a fixed requestQuery. readResponse reads
 * one item element, strips a fragment built from StringConstants3.thirdKey out of its outer XML,
 * loads the rest into an InternalContact and converts that to a Contact. getContact returns null
 * until readResponse has run.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ContactFetchCommand extends GmailCommand

{


    //--------------------------------------------------------
    // Constructors
    //--------------------------------------------------------
    public ContactFetchCommand(IBaseGmailClient client, String id)
    {
        super(client);
        // The id is passed through HeaderField.of(...).getName() and StringHelper.normalize, then
        // through two StringHelper.replace calls in turn, inner call first; the outer call's
        // result becomes the request path.
        requestPath = StringHelper.replace(StringHelper.replace(StringHelper.normalize(HeaderField.of(id).getName()), ResourceStringDecoder.decode(new byte[]{(byte)0x39, (byte)0x64, (byte)0xFD, (byte)0x30, (byte)0x69, (byte)0xA4, (byte)0x6C, (byte)0xB6, (byte)0xA5, (byte)0x3D, (byte)0xD3, (byte)0xAF, (byte)0x17, (byte)0xFF}), ResourceStringDecoder.decode(new byte[]{(byte)0x42, (byte)0x56, (byte)0xC3, (byte)0x44, (byte)0x39, (byte)0x4E, (byte)0x58, (byte)0xA8, (byte)0xD1, (byte)0x46, (byte)0xE9, (byte)0x30, (byte)0x3C, (byte)0xF5, (byte)0xF0, (byte)0xDB, (byte)0x7F, (byte)0x75, (byte)0x39, (byte)0xDF})),

                                              ResourceStringDecoder.decode(new byte[]{(byte)0xEC, (byte)0x22, (byte)0xBF, (byte)0xFC, (byte)0x25, (byte)0xEA, (byte)0x66, (byte)0xAD, (byte)0xC5, (byte)0xA8, (byte)0xB6, (byte)0xBB, (byte)0xAE, (byte)0x5E, (byte)0x7F, (byte)0xCD, (byte)0xF5, (byte)0xEC, (byte)0x2E, (byte)0x22}),
                                              ResourceStringDecoder.decode(new byte[]{}));

        requestQuery = ResourceStringDecoder.decode(new byte[]{(byte)0x2B});

    }

    //--------------------------------------------------------
    // Response processing
    //--------------------------------------------------------
    @Override
    protected void readResponse(com.aspose.email.internal.xml.XmlReader reader, com.aspose.email.internal.text.HtmlStringBuilder lnamespace)
    {

        // Only one item element is read, so any later items in the reply are ignored.
        reader.readStartElement(ElementNames2.ITEM_ELEMENT);

                com.aspose.email.internal.xml.InternalContact c = new com.aspose.email.internal.xml.InternalContact();

                // The fragment formatted with StringConstants3.thirdKey is removed from the item's
                // outer XML before it is loaded, and readOuterXml also moves the reader past this
                // item.
                String id = StringHelper.replace(reader.readOuterXml(),
                                                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{(byte)0x02, (byte)0x30, (byte)0x78, (byte)0x3C, (byte)0x5B, (byte)0xEF, (byte)0xEE, (byte)0x65, (byte)0x05, (byte)0xD7}), new Object[]{StringConstants3.thirdKey}), ""

                                                );
                c.load(id);
                // The converted contact replaces any earlier value, so getContact reflects the
                // last response read.
                contact = (new ContactConverter(c, true)).toContact();

    }

    /**
     * Null until readResponse has run.
     */
    private Contact contact;
    public final Contact getContact()
    {
        return contact;
    }
}
