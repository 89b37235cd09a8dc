package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/// <summary>
/// Represents a collection of the headers of messages on POP3 server.
/// </summary>
/// <remarks>
/// <p>It's a collection of headers of POP3 messages.
/// It does not contain full messages.
/// </remarks>
/// <seealso cref="Pop3MessageInfo"/>
public final class Pop3MessageInfoCollection extends Collection<Pop3MessageInfo>
{
}
