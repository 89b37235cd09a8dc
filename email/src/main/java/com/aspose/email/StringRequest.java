package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// Command with a single string argument encoded by <see cref="ImapUtf7Codec"/>.
/// </summary>
class StringRequest extends ImapCommand {
    /// <summary>
    /// Ctor.
    /// </summary>
    /// <param name="session"><see cref="ImapSession"/> object.</param>
    /// <param name="value">Argument string.</param>
    public StringRequest(CompletableImapOperation session, String value) {
        super(ResourceStringDecoder.decode(new byte[]{}), session,
            StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ImapUtf7Codec.encodeModifiedUtf7(value)}));
    }
}
