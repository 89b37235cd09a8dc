package com.aspose.email;

/// Represents command for a named resource.
class NamedResourceRequest extends ImapDeleteFolderCommand
{
	/// Initializes new instance of the command.
    /// 
    /// <param name="client">Client to use.</param>
	/// <param name="calendarId">Name of the resource.</param>
    public NamedResourceRequest(CompletableImapOperation client, String calendarId)
    {
        super(StringDecoder.decodeString(new byte[]{}), client, ImapUtf7Codec.encodeModifiedUtf7(calendarId));
    }
}
