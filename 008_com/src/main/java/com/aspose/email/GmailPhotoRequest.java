package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ae.StringBuilder;

class GmailPhotoRequest extends ApiResponseHandler
{
    protected ContactPhoto photo;

    GmailPhotoRequest(IBaseGmailClient client, String photoUrl) 
    {
        super(client);

        url = StringHelper.replace(photoUrl, zbfb.a(new byte[]{}),
                zbfb.a(new byte[]{}));

        httpMethod = zbfb.a(new byte[]{});
    }

    @Override
    protected void writeResponse(String contentType, byte[] stream, StringBuilder error)
    {
        photo = new ContactPhoto(stream, -1);
    }

    public final ContactPhoto getPhoto()
    {
        return photo;
    }
}
