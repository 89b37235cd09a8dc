/*
 * Resolves a domain to host names through a JNDI directory lookup. Each attribute value is split
 * into a numeric first field and a host second field. The records are sorted ascending by that
 * number, and each host loses one trailing dot. A missing attribute or a NamingException becomes a
 * Win32Exception naming the domain.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.Win32Exception;

import java.util.Arrays;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

class MxLookup
{
	static String[] getMxHosts(String domain)
	{
		try
		{
			InitialDirContext context = new InitialDirContext();
			Attributes attributes = context.getAttributes(XorStringDecoder.decode(new byte[] {})+domain, new String[]{ "" });
			Attribute attribute = attributes.get("");
			if (attribute == null)
			{
				throw new Win32Exception(XorStringDecoder.decode(new byte[] {})+domain+"'");
			}
			// The two-column rows are replaced by the split results. Each split must give at least
			// two fields and a first field that parses as an int, or sorting or indexing throws.
			String[][] mxRecords = new String[attribute.size()][2];
			for (int record = 0; record < attribute.size(); record++)
			{
				String value = new StringBuilder().append(attribute.get(record)).toString();
				mxRecords[record] = value.split(XorStringDecoder.decode(new byte[] {}));
			}
			Arrays.sort(mxRecords, new MxRecordComparator());
			String[] mxHosts = new String[mxRecords.length];
			for (int record = 0; record < mxRecords.length; record++)
			{
				if (mxRecords[record][1].endsWith("."))
				{
					mxHosts[record] = mxRecords[record][1].substring(0, mxRecords[record][1].length() - 1);
				}
				else
				{
					mxHosts[record] = mxRecords[record][1];
				}
			}
			return mxHosts;
		}
		catch (NamingException nameEx)
		{
			throw new Win32Exception(XorStringDecoder.decode(new byte[] {})+domain+"'", nameEx);
		}
	}
}
