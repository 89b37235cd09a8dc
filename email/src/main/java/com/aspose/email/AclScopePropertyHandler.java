/*
 * A predicate that applies one named JSON property to an AclScope held in a shared one-element
 * array, creating the scope on the first call. Each call reads the value as a string from the
 * owner's stream. The name's index in AclReader.PROPERTY_NAMES then decides whether the value sets
 * the type or the value. Values of other names are read and dropped, and every call returns true.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.ms.System.StringComparison;

class AclScopePropertyHandler extends Predicate
{
	final AclScope[] scope;
	final StreamReader reader;
	final AclReader owner;
	
	AclScopePropertyHandler(AclReader owner, AclScope[] scope, StreamReader reader)
	{
		this.owner = owner;
		this.scope = scope;
		this.reader = reader;
	}

	public boolean applyAclScopeProperty(String name)
    {
        String[] value = new String[1];
		if (scope[0] == null)
        {
			scope[0] = new AclScope();
        }

		// Read before the switch so the stream moves past the value even when the name is not
		// handled.
		owner.readString(reader, value);
		switch (AclReader.PROPERTY_NAMES.indexOf(name))
		{
			case 0:
				// An empty value, or one that contains a fixed string ignoring case, maps to type
				// 0; any other value is parsed as an AclScopeType name.
				scope[0].setType(
					com.aspose.email.internal.util.StringUtils.isNullOrEmpty(value[0]) || com.aspose.email.internal.util.StringUtils.contains(value[0],
						StringDecoder.decode(new byte[] {}), StringComparison.CurrentCultureIgnoreCase)
						? 0 : (int) com.aspose.email.system.Enum.parse(AclScopeType.class, value[0]));
				break;
            case 1:
                scope[0].setValue(value[0]);
                break;
            default:
                break;
		}

        return true;
    }

    @Override
    public boolean invoke(Object param1) {
        return applyAclScopeProperty((String)param1);
    }
}
