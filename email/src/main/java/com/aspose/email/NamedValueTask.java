/*
 * ImapCommand created from a constant argument and the given container; it adds no behavior of its
 * own.
 */
package com.aspose.email;

class NamedValueTask extends ImapCommand {
	public NamedValueTask(CompletableImapOperation container) {
		super(zbfb.a(new byte[]{}), container);
	}
}
