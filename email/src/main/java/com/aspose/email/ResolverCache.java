/*
 * Resolves a domain to a list of server name strings and keeps the results in one static
 * Hashtable, keyed by domain and shared by every instance. loadValues checks that cache first. On
 * a miss it tries MxLookup when the platform id is 2; otherwise, or when MxLookup throws
 * Win32Exception, it sends a DNS query through findEntries, sorts the matching records with
 * TokenIntComparator and caches their text. getValuesWithFallback and resolveAddress validate
 * their arguments and set the base resolver's timeout, and its servers when given, before calling
 * loadValues, so that configuration must be in place first. Nothing in this class removes cache
 * entries.
 */
package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Win32Exception;

class ResolverCache extends DnsResolver
{
	private static final Hashtable cache = new Hashtable(com.aspose.email.internal.b.StringComparer.getInstance());

	public ResolverCache()
	{
	}

	public final DnsRecordList findEntries(String name)
	{
		// query type 15 (MX)
		DnsQuestion ask = new DnsQuestion(name, 15);
		DnsRecordList tokens = new DnsRecordList();
		if (query(ask))
		{
			// Records from all three response sections are pooled. collectMatching keeps only
			// those whose runtime type is exactly LengthPrefixedStringToken, so subclasses are
			// skipped, and a failed query leaves the list empty.
			collectMatching(getResponse().getAnswers(), tokens);
			collectMatching(getResponse().getAuthorities(), tokens);
			collectMatching(getResponse().getAdditionals(), tokens);
		}

		if (tokens.size() > 0)
		{
			tokens.sort(new TokenIntComparator());
		}

		return tokens;
	}

	private static void collectMatching(DnsRecordList list, DnsRecordList bag)
	{
		for (Object t : list)
		{
			DnsRecord tok = (DnsRecord) t;
			if (tok != null && com.aspose.email.internal.b.ReferenceComparer.getType(tok) == com.aspose.email.internal.types.TypeCast.typeOf(LengthPrefixedStringToken.class))
			{
				bag.addItem(tok);
			}
		}
	}

	public final String[] getValuesWithFallback(String[] defaultServers, String domain, int timeoutMs)
	{
		if (defaultServers != null && defaultServers.length > 0)
		{
			if (domain == null)
			{
				throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
			}

			if (0 == domain.length())
			{
				throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
			}

			if (timeoutMs < 0)
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
			}

			// Servers are replaced only when a non-empty list is given; otherwise resolveAddress
			// keeps whatever servers the resolver already has.
			setServers(defaultServers);
			setTimeout(timeoutMs);
			return loadValues(domain);
		}
		else
		{
			return resolveAddress(domain, timeoutMs);
		}

	}

	/** 
	 Resolves the values for the given domain.
	 @param domain The domain string to query.
	 @param timeoutMs The timeout
	*/
	public final String[] resolveAddress(String domain, int timeoutMs)
	{
		if (domain == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (0 == domain.length())
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (timeoutMs < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		setTimeout(timeoutMs);
		return loadValues(domain);
	}

	/** 
	 Load the values for the given domain name
	 @param domain The domain to get domain servers for.
	 @return An array of strings containing the domain server addresses.
	*/
	public final String[] loadValues(String domain)
	{
		if (domain == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (0 == domain.length())
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (0 == super.getServers().length)
		{
			throw new DnsResolverException(StringDecoder.decode(new byte[]{}));
		}

		String[] retval = null;

		if (cache.contains(domain))
		{
			synchronized (cache.getSyncRoot())
			{
				retval = com.aspose.email.internal.types.TypeCast.cast(cache.get_Item(domain), String[].class);
			}

		}

		// An empty cached array counts as a miss, so the lookup is retried; for example, an empty
		// result from MxLookup is cached but not reused.
		if (retval != null && retval.length != 0)
		{
			return retval;
		}
		else if (com.aspose.email.internal.lang.Environment.getOSVersion().getPlatform() == 2)
		{
			// platform 2 (Windows): try the system resolver first
			try
			{
				retval = MxLookup.lookupMxRecords(domain);
				cacheValues(domain, retval);
				return retval;
			}
			catch (Win32Exception ex)
			{
				retval = null;
			}
		}

		DnsRecordList tokens = findEntries(domain);
		if (tokens.size() > 0)
		{
			tokens.sort(new TokenIntComparator());
			// Every entry is a LengthPrefixedStringToken because collectMatching admitted no other
			// type, so tryCast succeeds for each slot. When no records come back, nothing is
			// cached and null is returned.
			retval = new String[tokens.size()];
			for (int i = 0; i < tokens.size(); i++)
			{
				LengthPrefixedStringToken result = com.aspose.email.internal.types.TypeCast.tryCast(tokens.get_Item(i), LengthPrefixedStringToken.class);
				if (result != null)
				{
					retval[i] = result.getText();
				}

			}

			cacheValues(domain, retval);
		}

		return retval;
	}

	private void cacheValues(String domain, String[] values)
	{
		synchronized (cache.getSyncRoot())
		{
			cache.set_Item(domain, values);
		}

	}
}
