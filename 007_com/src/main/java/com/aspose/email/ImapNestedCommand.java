/*
 * ImapCommand whose only constructor binds it to a parent cancelable command.
 */
package com.aspose.email;

class ImapNestedCommand extends ImapCommand {

    public ImapNestedCommand(CancelableCommand token) {
        super(beg.a(new byte[]{}), token);
    }
}
