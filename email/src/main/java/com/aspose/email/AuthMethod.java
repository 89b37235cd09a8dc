package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * An authentication mechanism (SASL) a connection can use: its flag, whether it fits a credential,
 * and the response it gives to each server challenge.
 */
interface AuthMethod
{
	/** Whether the credential can be used with this mechanism. */
	boolean validateCredential(NetworkCredential credential);

	/** Applies the mechanism's settings to the given handler. */
	void applyTo(Object handler);

	/** The flag of the mechanism (its name is the flag's label). */
	FileAttributeFlag getAuthFlag();

	/** Whether the mechanism keeps the password off the wire. */
	boolean isSecure();

	/** Sets the user name whose encoding the mechanism uses. */
	void setUserName(String value);

	/**
	 * Whether the first response may go with the AUTHENTICATE command (SASL-IR); by default the
	 * mechanism waits for the server's first challenge, which every mechanism can answer.
	 */
	default boolean supportsInitialResponse()
	{
		return false;
	}

	/**
	 * The response to a server challenge.
	 *
	 * @param challenge The challenge text sent by the server.
	 * @param credential The credential to authenticate with.
	 * @param sender The command (connection) the exchange belongs to; multi-step mechanisms keep their state per sender.
	 */
	AuthResult buildCredential(String challenge, NetworkCredential credential, Object sender);
}
