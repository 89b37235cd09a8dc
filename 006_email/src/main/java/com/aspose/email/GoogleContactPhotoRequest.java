/*
 * Fetches a contact's photo. The caller's URL, after one text replacement, becomes the base URL.
 * The raw response bytes are wrapped as a ContactPhoto.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;

class GoogleContactPhotoRequest extends GmailCommand {
    protected ContactPhoto photo;

    GoogleContactPhotoRequest(IBaseGmailClient client, String url) {
        super(client);
        this.baseUrl = StringUtils.replace(url, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.command = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void handleResponse(String name, byte[] data, MessageBuilder respond) {
        // The response name and builder are ignored. Each call replaces any earlier photo.
        this.photo = new ContactPhoto(data, -1);
    }

    public final ContactPhoto getPhoto() {
        return this.photo;
    }
}
