package com.aspose.email;

/**
 * The state of a phone call made by the unified messaging service.
 */
public final class CallInformation
{
	private int phoneCallState;
	private int connectionFailureCause;
	private int sipResponseCode;
	private String sipResponseText;

	CallInformation(int phoneCallState, int connectionFailureCause, int sipResponseCode, String sipResponseText)
	{
		this.phoneCallState = phoneCallState;
		this.connectionFailureCause = connectionFailureCause;
		this.sipResponseCode = sipResponseCode;
		this.sipResponseText = sipResponseText;
	}

	/**
	 * Gets the state of the call: idle 0, connecting 1, alerted 2, connected 3, disconnected 4, incoming 5, transferring 6, forwarding 7.
	 */
	public int getPhoneCallState()
	{
		return phoneCallState;
	}

	/**
	 * Gets why the call failed to connect.
	 */
	public int getConnectionFailureCause()
	{
		return connectionFailureCause;
	}

	/**
	 * Gets the SIP response code.
	 */
	public int getSIPResponseCode()
	{
		return sipResponseCode;
	}

	/**
	 * Gets the SIP response text.
	 */
	public String getSIPResponseText()
	{
		return sipResponseText;
	}
}
