/*
 * An ImapFolderStatusCommand with a fixed decoded name, which always asks for the extended format.
 */
package com.aspose.email;

class NamedEmptyProperty extends ImapFolderStatusCommand
{
    public NamedEmptyProperty(CompletableImapOperation request, String value)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request, value);
    }

    @Override
    public boolean useExtendedFormat()
    {
        return true;
    }
}
