package com.aspose.email;

/** 
 Represents a phone call state enumeration.
 <table>
 <colgroup><col width="25%" /> <col width="75%" /></colgroup>
 <tr><th>Member name</th><th>Description</th></tr>
 <tr><td><strong>Idle</strong></td><td>Target is in a state not covered by other member values.</td></tr>
 <tr><td><strong>Connecting</strong></td><td>Call is being established.</td></tr>
 <tr><td><strong>Alerted</strong></td><td>Remote party is being alerted.</td></tr>
 <tr><td><strong>Connected</strong></td><td>Call is connected.</td></tr>
 <tr><td><strong>Disconnected</strong></td><td>Call has been disconnected.</td></tr>
 <tr><td><strong>Incoming</strong></td><td>Call is being received.</td></tr>
 <tr><td><strong>Transferring</strong></td><td>Call is being transferred.</td></tr>
 <tr><td><strong>Forwarding</strong></td><td>Call is being forwarded.</td></tr>
</table>
*/
public final class PhoneCallState extends com.aspose.email.system.Enum
{

	private PhoneCallState()
	{
	}

	/** 
	 Idle
	*/
	public final static int Idle = 0;

	/** 
	 Connecting
	*/
	public final static int Connecting = 1;

	/** 
	 Alerted
	*/
	public final static int Alerted = 2;

	/** 
	 Connected
	*/
	public final static int Connected = 3;

	/** 
	 Disconnected
	*/
	public final static int Disconnected = 4;

	/** 
	 Incoming
	*/
	public final static int Incoming = 5;

	/** 
	 Transferring
	*/
	public final static int Transferring = 6;

	/** 
	 Forwarding
	*/
	public final static int Forwarding = 7;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PhoneCallState.class, Integer.class)
		{
			{
				addConstant(zbny.a(new byte[]{}), 0L);
				addConstant(zbny.a(new byte[]{}), 1L);
				addConstant(zbny.a(new byte[]{}), 2L);
				addConstant(zbny.a(new byte[]{}), 3L);
				addConstant(zbny.a(new byte[]{}), 4L);
				addConstant(zbny.a(new byte[]{}), 5L);
				addConstant(zbny.a(new byte[]{}), 6L);
				addConstant(zbny.a(new byte[]{}), 7L);
			}
		});
	}
}
