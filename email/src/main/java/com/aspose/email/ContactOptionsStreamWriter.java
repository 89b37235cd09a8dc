package com.aspose.email;

import com.aspose.email.internal.streams.StreamWriterBase;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/// <summary>
/// The ContactOptionsStreamWriter is used internally for saving contacts to streams
/// when using ContactSaveOptions.
/// </summary>
class ContactOptionsStreamWriter extends StreamWriterBase
{
    final ContactSaveOptions options;
    final Contact contact;

    /// <summary>
    /// Initializes a new instance of the <see cref="T:ContactOptionsStreamWriter"/> class.
    /// </summary>
    /// <param name="contact">The contact that is to be saved.</param>
    /// <param name="stream">The stream onto which the contact properties are written.</param>
    /// <param name="options">The save options.</param>
    ContactOptionsStreamWriter(Contact contact, OutputStream stream, ContactSaveOptions options)
    {
        super(stream);
        this.contact = contact;
        this.options = options;
    }

    @Override
    public void writeTo(Stream stream)
    {
        this.contact.saveInternal(stream, this.options);
    }
}
