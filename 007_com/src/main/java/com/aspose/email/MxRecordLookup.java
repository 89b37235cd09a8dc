/*
 * Queries a JNDI directory context for one attribute of the domain and splits each attribute value
 * by a separator. The split values are sorted with MxPreferenceComparator, and the second part of
 * each is returned as a host name.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.Win32Exception;

import java.util.Arrays;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

class MxRecordLookup
{
	static String[] getMxHosts(String domain)
	{
		try
		{
			InitialDirContext context = new InitialDirContext();
			Attributes attributes = context.getAttributes(beg.a(new byte[]{}) + domain, new String[]{""});
			Attribute attribute = attributes.get("");

			if (attribute == null)
			{
				throw new Win32Exception(beg.a(new byte[]{}) + domain + "'");
			}

			String[][] items = new String[attribute.size()][2];
			for (int i = 0; i < attribute.size(); i++)
			{
				// Each value must split into at least two parts, and part 1 is read as the host.
				items[i] = new StringBuilder().append(attribute.get(i)).toString().split(beg.a(new byte[]{}));
			}

			Arrays.sort(items, new MxPreferenceComparator());
			String[] result = new String[items.length];
			for (int i = 0; i < items.length; i++)
			{
				// strip a trailing root dot from the host name
				result[i] = (items[i][1]).endsWith(".") ? (items[i][1]).substring(0, (items[i][1]).length() - 1) : items[i][1];
			}

			return result;
		}
		catch (NamingException e)
		{
			// A missing attribute and a NamingException are both reported as Win32Exception naming
			// the domain.
			throw new Win32Exception(beg.a(new byte[]{}) + domain + "'", e);
		}

	}


}
