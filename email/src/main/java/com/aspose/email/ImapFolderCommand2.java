/*
 * Adds nothing to HeaderValue2; the constructor only forwards the name and owner.
 */
package com.aspose.email;

class ImapFolderCommand2 extends HeaderValue2
{
    public ImapFolderCommand2(String name, HeaderCollection2 owner)
    {
        super(name, owner);
    }
}
