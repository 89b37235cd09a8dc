package com.aspose.email;

/// <summary>
/// Select command whose result is always read-only.
/// </summary>
class EmptyPart extends ImapSelectCommand
{
    /// <summary>
    /// Initializes new instance of <see cref="EmptyPart"/>.
    /// </summary>
    /// <param name="session">The IMAP session.</param>
    /// <param name="id">The select command identifier.</param>
    public EmptyPart(ImapSession session, String id)
    {
        super(ByteStringDecoder.decode(new byte[]{}), session, id);
    }

    @Override
    public boolean isReadOnly()
    {
        return true;
    }
}
