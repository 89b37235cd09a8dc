package com.aspose.email;

import com.aspose.email.internal.streams.StreamWriterBase;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/// <summary>
/// The ContactFormatStreamWriter is used internally for saving contacts to streams
/// in a given format.
/// </summary>
class ContactFormatStreamWriter extends StreamWriterBase
{
    final int format;
    final Contact contact;

    /// <summary>
    /// Initializes a new instance of the <see cref="T:ContactFormatStreamWriter"/> class.
    /// </summary>
    /// <param name="contact">The contact that is to be saved.</param>
    /// <param name="stream">The stream onto which the contact properties are written.</param>
    /// <param name="format">The format in which the contact is saved.</param>
    ContactFormatStreamWriter(Contact contact, OutputStream stream, int format)
    {
        super(stream);
        this.contact = contact;
        this.format = format;
    }

    @Override
    public void writeTo(Stream stream)
    {
        this.contact.saveInternal(stream, this.format);
    }
}
