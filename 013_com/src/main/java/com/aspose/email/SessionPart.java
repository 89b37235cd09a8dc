/*
 * Abstract part that exposes a type byte and a token context and registers with a listener.
 */
package com.aspose.email;

abstract class SessionPart {
	abstract byte getType();

	abstract HtmlToken getContext();

	public abstract void register(ImapListener listener);
}
