/*
 * Adapts a vCard contact to an OutputStreamAdapter around the given OutputStream. writeTo hands
 * the Stream it receives, together with the ContactSaveOptions fixed at construction, to
 * contact.writeContact.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class VCardContactOptionsWriter extends OutputStreamAdapter {
    final ContactSaveOptions options;
    final VCardContact contact;

    VCardContactOptionsWriter(VCardContact contact, OutputStream bos, ContactSaveOptions options) {
        super(bos);
        this.contact = contact;
        this.options = options;
    }

    @Override
    public void writeTo(Stream stream) {
        this.contact.writeContact(stream, options);
    }


}
