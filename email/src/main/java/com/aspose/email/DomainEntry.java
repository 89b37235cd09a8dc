/*
 * Reads one domain record from XML. read advances the XmlNodeReader node by node, maps each
 * element's local name through fieldLookup to a case from 0 to 7, and reads that element's value
 * into the matching private setter. The loop stops when the reader sits on an end element in
 * namespace 10 with the decoded name. The constructor and all setters are private, so instances
 * come only from read.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

final class DomainEntry
{
	private String name;

	private void setName(String value) {
		this.name = value;
	}

	private String displayName;

	private void setDisplayName(String value) {
		this.displayName = value;
	}

	private String address;

	private void setAddress(String value) {
		this.address = value;
	}

	private IGenericEnumerable aliases;

	private void setAliases(IGenericEnumerable value) {
		this.aliases = value;
	}

	private boolean enabled;

	private void setEnabled(boolean value) {
		this.enabled = value;
	}

	private boolean verified;

	private void setVerified(boolean value) {
		this.verified = value;
	}

	private boolean external;

	private void setExternal(boolean value) {
		this.external = value;
	}

	private boolean primary;

	private void setPrimary(boolean value) {
		this.primary = value;
	}

	private DomainEntry()
	{
	}

	static DomainEntry read(XmlNodeReader value)
	{
		ArgumentGuard.notNull(value, StringDecoder.decode(new byte[]{}));

		DomainEntry entry = new DomainEntry();
		// The advance comes before the first check, so the node the reader starts on is never
		// matched as a field.
		do
		{
			value.advance();
			// Only nodes of type 1 are looked up; every other node is stepped past by the loop.
			if ((value.getNodeType() == 1))
			{
				// Local names that match no case are skipped, so unknown elements leave their
				// field at its default.
				switch (fieldLookup.indexOf(value.getLocalName()))
				{
					case 0:
						entry.setName(value.readValue(String.class));
						break;
					case 1:
						entry.setDisplayName(value.readValue(String.class));
						break;
					case 2:
						entry.setAddress(value.readValue(String.class));
						break;
					case 3:
						// The reader steps past the list element and then reads each following
						// matching start element as one alias. It stops on the first node that
						// does not match and leaves the reader there, so the loop's end check runs
						// on that node. If the aliases come last, that node can be the entry's
						// closing tag. An entry with no aliases still gets an empty List, not
						// null.
						List aliases = new List();
						value.advance();
						while (value.isStartElementNs(10, StringDecoder.decode(new byte[] {})))
						{
							aliases.addItem(value.readValue(String.class));
							value.advance();
						}

						entry.setAliases(aliases);
						break;
					case 4:
						entry.setEnabled(value.readValue(Boolean.class));
						break;
					case 5:
						entry.setVerified(value.readValue(Boolean.class));
						break;
					case 6:
						entry.setExternal(value.readValue(Boolean.class));
						break;
					case 7:
						entry.setPrimary(value.readValue(Boolean.class));
						break;
				}
			}
		}
		while (!value.isEndElementNs(10, StringDecoder.decode(new byte[] {})));
		return entry;
	}

	/**
	 * The position of each name here is its case number in read, so reordering the names sends
	 * elements to the wrong setters.
	 */
	private static final ValueMapper fieldLookup = new ValueMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
