package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Win32Exception;

class NameResolver extends DnsResolver
{
	private static final Hashtable cache = new Hashtable(KeyComparers.getEncodingFactory());

	/**
	 * Initializes a new instance of the NameResolver class
	 * 
	*/
	public NameResolver()
	{
	}

	/**
	 * Queries the servers for the host and collects the {@link com.aspose.email.IdentifiedRecord}
	 * entries of the response, sorted with {@link IdentifiedRecord.IdComparer}.
	 * 
	 * @param host the host to query
	 * @return the collected records
	*/
	public final RecordCollection collectMatches(String host)
	{
		DnsQuery request = new DnsQuery(host, 15);

		RecordCollection matches = new RecordCollection();

		if (send(request))
		{
			addMatching(getResponse().getAnswerRecords(), matches);
			addMatching(getResponse().getAuthorityRecords(), matches);
			addMatching(getResponse().getAdditionalRecords(), matches);
		}
		if (matches.size() > 0)
		{
			matches.sort(new IdentifiedRecord.IdComparer());
		}
		return matches;
	}

	private static void addMatching(RecordCollection records, RecordCollection matches)
	{
		for (DnsRecord record : records)
		{
			// only records whose runtime type is exactly IdentifiedRecord are taken
			if (record != null && com.aspose.email.internal.compat.ObjectComparer.getType(record) == com.aspose.email.internal.conversion.Operators.typeOf(IdentifiedRecord.class))
			{
				matches.addItem(record);
			}
		}

	}

	/**
	 * Resolves a name through the specified DNS servers.
	 * 
	 * @param servers the servers to use; when null or empty, the configured servers are used
	 * @param name the name to resolve
	 * @param timeout the timeout
	 * @return the resolved names
	*/
	public final String[] resolve(String[] servers, String name, int timeout)
	{
		if (null != servers && servers.length > 0)
		{
			if (null == name)
			{
				throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
			}

			if (0 == name.length())
			{
				throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
			}

			if (timeout < 0)
			{
				throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
			}

			setServers(servers);
			setTimeout(timeout);
			return getNames(name);
		}

		return createRecord(name, timeout);
	}

	/**
	 *  Resolves a name through the configured DNS servers with the given timeout.
	 * 
	 * @param name the name to resolve
	 * @param timeout the timeout
	 * @return the resolved names
	*/
	public final String[] createRecord(String name, int timeout)
	{
		if (null == name)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (0 == name.length())
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (timeout < 0)
		{
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
		}

		setTimeout(timeout);
		return getNames(name);
	}

	/**
	 *  Resolves the name specified to a collection of names.
	 * 
	 * @param name the name to resolve
	 * @return the resolved names, or null when nothing was found
	*/
	public final String[] getNames(String name)
	{
		if (null == name)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (0 == name.length())
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (0 == super.getServers().length)
		{
			throw new DnsException(EncodedStrings.decode(new byte[]{}));
		}

		String[] returnValue = null;
		if (cache.contains(name))
		{
			synchronized (cache.getSyncRoot())
			{
				returnValue = com.aspose.email.internal.conversion.Operators.castTo(cache.get_Item(name), String[].class);
			}
		}
		if (((returnValue != null) && (returnValue.length != 0)) == true)
		{
			return returnValue;
		}

		if (com.aspose.email.internal.compat.CultureInfos.getCurrent().getId() == 2)
		{
			try
			{
				String[] names = MxRecordLookup.lookupHosts(name);
				cacheResult(name, names);
				return names;
			}
			catch (Win32Exception ex)
			{
				returnValue = null;
			}
		}

		RecordCollection matches = collectMatches(name);
		if (matches.size() > 0)
		{
				matches.sort(new IdentifiedRecord.IdComparer());

			String[] names = new String[matches.size()];
			for (int x = 0; x < matches.size(); x++)
			{
				IdentifiedRecord record = com.aspose.email.internal.conversion.Operators.as(matches.get_Item(x), IdentifiedRecord.class);

				if (record != null)
				{
					names[x] = record.getValue();
				}
			}
			cacheResult(name, names);
			return names;
		}
		return returnValue;
	}

	private void cacheResult(String host, String[] result)
	{
		synchronized (cache.getSyncRoot())
		{
			cache.set_Item(host, result);
		}
	}
}
