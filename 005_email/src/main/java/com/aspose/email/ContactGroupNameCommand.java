/*
 * Extends GmailContactsSource by adding a group name that is sent as a request header. Only header
 * building is overridden, so the rest of the request and all response handling come from the base
 * class.
 */
package com.aspose.email;

/// <summary>
/// Contact group name command
/// </summary>
class ContactGroupNameCommand extends GmailContactsSource
{
    /**
     * Stored exactly as passed and not checked for null; because the field is protected,
     * subclasses can change it before the headers are built.
     */
    protected String groupName;

    public ContactGroupNameCommand(IBaseGmailClient client, String groupName)
    {
        super(client);
        this.groupName = groupName;
    }

    @Override
    protected void addRequestHeaders(com.aspose.email.internal.http.HttpRequest message)
    {
        // Two headers are added: the first has a fixed name and value, and the second has a fixed
        // name and carries groupName as its value.
        message.addHeader(ResourceStringDecoder.decode(new byte[]{(byte)0xEF, (byte)0xDF, (byte)0x74, (byte)0xD5, (byte)0xD3, (byte)0xED, (byte)0x57, (byte)0xF1, (byte)0x65, (byte)0xE9}), ResourceStringDecoder.decode(new byte[]{(byte)0xCD, (byte)0x27, (byte)0x80, (byte)0xCA, (byte)0xE5, (byte)0xBA, (byte)0x20, (byte)0xDB, (byte)0xB1, (byte)0xBE, (byte)0x0A, (byte)0xE9, (byte)0xD7, (byte)0x13, (byte)0xB5, (byte)0xEF, (byte)0x42, (byte)0x8A, (byte)0xFB, (byte)0x0F, (byte)0x15}));
        message.addHeader(ResourceStringDecoder.decode(new byte[]{(byte)0xDD, (byte)0x09, (byte)0x89, (byte)0x65, (byte)0xBD, (byte)0x9E, (byte)0x1C, (byte)0x14, (byte)0xEE, (byte)0x65, (byte)0xE0, (byte)0x49, (byte)0x1B, (byte)0x8A, (byte)0xB5, (byte)0xA5, (byte)0x32, (byte)0x5F, (byte)0x4E, (byte)0xD1, (byte)0xC3, (byte)0xE2, (byte)0xBF, (byte)0xBE, (byte)0xCE, (byte)0x1D, (byte)0xB1, (byte)0xF4, (byte)0x82, (byte)0x55, (byte)0xD9, (byte)0xB8, (byte)0xD6, (byte)0xE8, (byte)0xF2, (byte)0x5A, (byte)0x4A, (byte)0x8D}), groupName);
    }


}
