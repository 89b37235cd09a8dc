/*
 * Inherits all behavior from ImapAuthTokenBuilder and adds no members.
 */
package com.aspose.email;

class ImapTokenAuthMethod extends ImapAuthTokenBuilder
{
}
