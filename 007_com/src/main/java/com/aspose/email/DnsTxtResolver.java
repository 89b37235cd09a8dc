/*
 * Resolves a host to an array of strings and caches the results per host for the whole process.
 * resolve(host) first tries the cache. On platform type 2 it then tries MxRecordLookup.getMxHosts,
 * and otherwise it sends a type 15 DNS question through the inherited DnsResolver, keeping only
 * ParsedSequenceEntry records ordered by sequence. The other overloads validate their input, then
 * set the timeout, and optionally the nameservers, on inherited state first.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.system.Locales;
import com.aspose.email.internal.system.ObjectHelper;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Win32Exception;

import java.util.Iterator;

class DnsTxtResolver extends DnsResolver {
	// Resolved names per queried host.
	private static final Hashtable cache;

	static {
		cache = new Hashtable(EncodingResolver.getDefault());
	}

	public DnsTxtResolver() {
	}

	/**
	 * Returns an empty list when the query fails; otherwise it returns the collected records
	 * sorted by sequence.
	 */
	public final ImapItemList lookup(final String s) {
		final DnsQuestion question = new DnsQuestion(s, 15);
		final ImapItemList list = new ImapItemList();
		if (super.query(question)) {
			collectEntries(super.getResponse().getAuthorities(), list);
			collectEntries(super.getResponse().getAdditionals(), list);
			collectEntries(super.getResponse().getAnswers(), list);
		}
		if (list.size() > 0) {
			list.sort(new ParsedSequenceComparator());
		}
		return list;
	}

	private static void collectEntries(final ImapItemList list, final ImapItemList list2) {
		final Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			final TypedRecord record = (TypedRecord) iterator.next();
			// Matches the exact runtime type, so subclasses of ParsedSequenceEntry are skipped.
			if (record != null && ObjectHelper.getType(record) == ResponseCodeFormatter.typeOf(ParsedSequenceEntry.class)) {
				list2.addItem(record);
			}
		}
	}

	public final String[] resolve(final String[] nameservers, final String host, final int timeoutMs) {
		// With no nameservers given, the resolver's current ones stay in effect.
		if (nameservers == null || nameservers.length <= 0) {
			return this.resolveWithTimeout(host, timeoutMs);
		}
		if (host == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (0 == host.length()) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (timeoutMs < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		// These are stored on the instance, so later calls keep both settings.
		super.setNameservers(nameservers);
		super.setTimeout(timeoutMs);
		return this.resolve(host);
	}

	public final String[] resolveWithTimeout(final String host, final int timeoutMs) {
		if (host == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (0 == host.length()) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (timeoutMs < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}
		super.setTimeout(timeoutMs);
		return this.resolve(host);
	}

	public final String[] resolve(final String host) {
		if (host == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (0 == host.length()) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (0 == super.getNameservers().length) {
			throw new DnsException(StringDecoder.decode(new byte[]{}));
		}
		String[] array = null;
		if (DnsTxtResolver.cache.contains(host)) {
			synchronized (DnsTxtResolver.cache.getSyncRoot()) {
				array = (String[]) ResponseCodeFormatter.cast(DnsTxtResolver.cache.get_Item(host), String[].class);
			}
		}
		// A cached empty array counts as a miss and the lookup runs again.
		if (array != null && array.length != 0) {
			return array;
		}
		// On platform 2 the system lookup is tried first, falling back to a DNS query.
		if (Locales.getInstance().getType() == 2) {
			try {
				array = MxRecordLookup.getMxHosts(host);
				this.cacheResult(host, array);
				return array;
			} catch (Win32Exception ex) {
				array = null;
			}
		}
		final ImapItemList items = this.lookup(host);
		// At this point array is null or a cached empty array, and that is what an empty answer
		// returns.
		if (items.size() <= 0) {
			return array;
		}
		items.sort(new ParsedSequenceComparator());
		// collectEntries admitted only ParsedSequenceEntry records, so every slot is filled;
		// sequences 20 and 10 put the text of 10 first.
		array = new String[items.size()];
		for (int i = 0; i < items.size(); ++i) {
			final ParsedSequenceEntry entry = (ParsedSequenceEntry) ResponseCodeFormatter.asType(items.get_Item(i),
					ParsedSequenceEntry.class);
			if (entry != null) {
				array[i] = entry.getText();
			}
		}
		this.cacheResult(host, array);
		return array;
	}

	private void cacheResult(final String s, final String[] o) {
		synchronized (DnsTxtResolver.cache.getSyncRoot()) {
			DnsTxtResolver.cache.set_Item(s, o);
		}
	}
}
