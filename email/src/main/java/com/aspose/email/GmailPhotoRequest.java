/*
 * Requests a contact photo from a URL and wraps the raw response bytes in a ContactPhoto that
 * getPhoto returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class GmailPhotoRequest extends ProtoResponseCommand
{
    protected ContactPhoto photo;

    GmailPhotoRequest(IBaseGmailClient client, String photoUrl) 
    {
        super(client);

        // The request URL is photoUrl with one substring replaced.
        baseUrl = StringHelper.replace(photoUrl, zbfb.a(new byte[]{}),
                zbfb.a(new byte[]{}));

        httpMethod = zbfb.a(new byte[]{});
    }

    @Override
    protected void parseResponse(String contentType, byte[] stream, TextBuilder error)
    {
        // The whole response body becomes the photo. The content type and error builder are not
        // used, and each call replaces the previous photo.
        photo = new ContactPhoto(stream, -1);
    }

    public final ContactPhoto getPhoto()
    {
        return photo;
    }
}
