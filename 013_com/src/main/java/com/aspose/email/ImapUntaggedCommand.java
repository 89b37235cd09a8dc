/*
 * Untagged command that sends nothing; executing only marks it completed.
 */
package com.aspose.email;

class ImapUntaggedCommand extends ImapCommand {
	public ImapUntaggedCommand(ImapSession session) {
		super(zbmn.a(new byte[]{}), session);
		untagged = true;
	}

	@Override
	public void execute() {
		setCompleted(true);
	}
}
