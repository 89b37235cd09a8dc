package com.aspose.email;

import com.aspose.email.internal.streams.StreamWriterBase;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/// <summary>
/// The ContactStreamWriter2 is used internally for saving contacts to streams.
/// </summary>
class ContactStreamWriter2 extends StreamWriterBase
{
    final Contact contact;

    /// <summary>
    /// Initializes a new instance of the <see cref="T:ContactStreamWriter2"/> class.
    /// </summary>
    /// <param name="contact">The contact that is to be saved.</param>
    /// <param name="stream">The stream onto which the contact properties are written.</param>
    ContactStreamWriter2(Contact contact, OutputStream stream)
    {
        super(stream);
        this.contact = contact;
    }

    @Override
    public void writeTo(Stream stream)
    {
        this.contact.saveInternal(stream);
    }
}
