/*
 * Requests a contact's photo and keeps the raw bytes of the reply as a ContactPhoto. The
 * constructor derives baseUrl from the contact id with one text replacement and sets a fixed
 * httpMethod. parseResponse wraps the response bytes, and getPhoto returns null until a response
 * has been parsed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// Get contact photo command
/// </summary>
class ContactPhotoFetchCommand extends ProtoResponseCommand
{
    //--------------------------------------------------------
    // Protected stuff
    //--------------------------------------------------------
    protected ContactPhoto photo;

    //--------------------------------------------------------
    // Constructors
    //--------------------------------------------------------


    ContactPhotoFetchCommand(IBaseGmailClient client, String id)
    {
        super(client);
        // The id itself becomes the base URL after one fixed fragment in it is replaced.
        baseUrl = StringHelper.replace(id, ResourceStringDecoder.decode(new byte[]{(byte)0xBF, (byte)0xB9, (byte)0xF5, (byte)0x78, (byte)0x99, (byte)0xD1, (byte)0xB3, (byte)0xEF, (byte)0xB2, (byte)0x54, (byte)0x55, (byte)0x0B, (byte)0xC1, (byte)0xFC, (byte)0x60, (byte)0xE0}),
            ResourceStringDecoder.decode(new byte[]{(byte)0x04, (byte)0x89, (byte)0x71, (byte)0xB0, (byte)0xB3, (byte)0x51, (byte)0x6F, (byte)0xBC, (byte)0xFB, (byte)0xB4, (byte)0x2E, (byte)0x35, (byte)0xD2, (byte)0x72, (byte)0x34, (byte)0x9D}));


        httpMethod = ResourceStringDecoder.decode(new byte[]{(byte)0x2B});

    }

    //--------------------------------------------------------
    // Response processing
    //--------------------------------------------------------
    @Override
    protected void parseResponse(String uri, byte[] photoData, com.aspose.email.internal.text.TextBuilder lnamespace)
    {

        // The bytes are wrapped as received, and uri and lnamespace are not used; each parse
        // replaces the earlier photo.
        photo = new ContactPhoto(photoData, -1);

    }

    public final ContactPhoto getPhoto()
    {
        return photo;
    }
}
