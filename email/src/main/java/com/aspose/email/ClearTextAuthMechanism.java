package com.aspose.email;

import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.system.collections.Hashtable;

/**
 * Two-step exchange keyed by owner. The first create call with a credential stores it and returns
 * the user name as non-final. The next call for that owner returns the password as final and
 * forgets the credential. The challenge argument is never read.
 */
class ClearTextAuthMechanism extends AbstractNotNullFilter
{
	private Hashtable credentials;

	ClearTextAuthMechanism()
	{
		this.credentials = new Hashtable();
	}


	@Override
	public String getName()
	{
		return "ClearText";
	}


	@Override
	public AuthResult create(String challenge, com.aspose.email.system.NetworkCredential credential, Object owner)
	{
		// Holding the map lock keeps each lookup and its store or remove together when several
		// owners share one instance.
		synchronized (this.credentials)
		{
			com.aspose.email.system.NetworkCredential cred;
			cred = ObjectConverter.tryCast(this.credentials.get_Item(owner),
				com.aspose.email.system.NetworkCredential.class);

			if (cred == null)
			{
				// No credential is stored for the owner: this is the first call
				if (credential == null)
				{
					// the first call without credential specified,
					// return null (not supported)
					return null;
				}
				else
				{
					// the first call, storing crecential for further use
					this.credentials.set_Item(owner, credential);

					String text;
					text = credential.getUserName();

					return new AuthResult(text, false);
				} // End if
			}
			else
			{
				// the second call: sends the password
				this.credentials.removeItem(owner);
				return new AuthResult(cred.getPassword(), true);
			} // End if
		} // End synchronized
	}


}
