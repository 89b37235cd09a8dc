/*
 * A Predicate callback that, for each key it is given, reads the next string value through the
 * owning AclReader and stores it in the AclScope held in scopes[0]. Because scopes is a
 * one-element array, the caller sees the scope created here. The value is read before the key is
 * checked, so it is consumed even for unknown keys, and the method always returns true.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class AclScopeSetter extends Predicate
{
	final AclScope[] scopes;
	final StreamReader reader;
	final AclReader owner;

	/**
	 *  Initializes a new instance of the class.
	 */
	AclScopeSetter(final AclReader owner, final AclScope[] scopes, final StreamReader reader)
	{
		this.owner = owner;
		this.scopes = scopes;
		this.reader = reader;
	}

	/**
	 *  Reads the value for the given key into the scope.
	 */
	public boolean handleKey(String key)
	{
		String[] str = new String[] { null };

		if (scopes[0] == null)
		{
			scopes[0] = new AclScope();
		}

		owner.readString(this.reader, str);

		switch (AclReader.PROPERTY_NAMES.indexOf(key))
		{
			case 0:
				// A null or empty value, or one matching the fixed string, gives type 0; any other
				// value is parsed as an AclScopeType name.
				scopes[0].setType(StringHelper.isNullOrEmpty(str[0]) || StringHelper.equalsWithComparison(str[0], StringDecoder.decode(new byte[]{}), (short)(1)) ? 0 : (int)com.aspose.email.system.Enum.parse(AclScopeType.class, str[0]));
				break;

			case 1:
				scopes[0].setValue(str[0]);
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object key) {
		return handleKey((String)key);
	}
}
