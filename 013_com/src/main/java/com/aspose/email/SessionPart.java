package com.aspose.email;

abstract class SessionPart {
	abstract byte getType();

	abstract SessionContext getContext();

	public abstract void register(ImapListener listener);
}
