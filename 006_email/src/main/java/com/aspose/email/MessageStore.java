/*
 * Wraps a MAPI store reader as an editable set of store-level properties. The constructor copies
 * the root hierarchy into the property collection, and the getters read the display name, entry id
 * and record key from it. Both change methods end in setProperty, which updates the in-memory
 * entry and then writes that one property back to the reader. Adding to getProperties() directly
 * changes only the in-memory copy.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class MessageStore
{
	/**
	 * Node identifier passed to the reader with every property write.
	 */
	private final NodeId rowFlags = new NodeId(0x21L);
	private final MapiStoreReader store;
	MessageStore(MapiStoreReader store)
	{
		ArgumentChecks.requireNonNull(store, zbfa.a(new byte[]{}));
		this.store = store;
		com.aspose.email.system.collections.generic.IGenericEnumerator hierItr = this.store.getRootHierarchy();
		// Each pass consumes three items: the one tested for null here, then a tag entry and a
		// value entry. The loop stops at the first null test item or when the enumerator runs out.
		while (hierItr.hasNext() && hierItr.next() != null)
		{
			final PropertyEntry tagCpItr = (PropertyEntry)hierItr.next();
			final PropertyEntry propValCpItr = (PropertyEntry)hierItr.next();
			this.getProperties().add(tagCpItr.getPropertyTag(), propValCpItr.toMapiProperty());
		}
	}
	
	public final String getDisplayName()
	{
		String displayName;
		// Display name tag as Unicode string, then as ANSI string
		if (properties.containsKey(805371935L))
		{
			displayName = properties.get_Item(805371935L).getString();
		}
		else if (properties.containsKey(805371934L))
		{
			displayName = properties.get_Item(805371934L).getString();
		}
		else
		{
			displayName = StringUtils.EMPTY;
		}
		
		// A property that is present but holds a null string still yields an empty string, so this
		// getter never returns null.
		return displayName != null ? displayName : StringUtils.EMPTY;
	}
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}
	
	/**
	 * Returns null rather than an empty array when the tag is absent; getRecordKey follows the
	 * same rule.
	 */
	final byte[] getEntryId()
	{
		if (properties.containsKey(267976962L))
		{
			return properties.get_Item(267976962L).getData();
		}
		else
		{
			return null;
		}
	}
	
	final byte[] getRecordKey()
	{
		if (properties.containsKey(903872770L))
		{
			return properties.get_Item(903872770L).getData();
		}
		else
		{
			return null;
		}
	}
	
	public final void changeDisplayName(String newDisplayName)
	{
		String argumentName = zbfa.a(new byte[]{});
		if (StringUtils.isNullOrEmpty(newDisplayName))
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		
		if (getProperties() == null || getProperties().size() == 0)
		{
			throw new InvalidOperationException(StringUtils.concat(new String[]{}));
		}
		
		// The store version decides which tag must already exist: version 0 needs the Unicode tag
		// and any other version the ANSI one. The new name is always written under the Unicode
		// tag, encoded as Unicode.
		long relativeTag = (store.getVersion() == 0) ? 805371935L : 805371934L;
		
		if (!getProperties().containsKey(relativeTag))
		{
			throw new InvalidOperationException(StringUtils.concat(new String[]{}));
		}
		
		setProperty(MapiProperty.createMapiPropertyFromBytes(805371935L, Encoding.getUnicode().getBytes(newDisplayName)));
	}
	
	public final void changePassword(String newPassword)
	{
		// A null password is not rejected; it leaves the key at 0.
		long key = 0;
		if (newPassword != null)
		{
			// Compute the checksum of the password bytes
			byte[] passwordBytes = Encoding.getAnsi().getBytes(newPassword);
			key = MessageFilters.computeChecksum(passwordBytes);
		}
		
		// Only the low 32 bits of the checksum are kept before it is written as eight bytes; for
		// example, a checksum of -1 becomes 4294967295.
		MapiProperty property = new MapiProperty(1744764931L, BitConverter.getBytesInt64(key & (long)0xffffffffL));
		setProperty(property);
	}
	
	public final void setProperty(MapiProperty property)
	{
		ArgumentChecks.requireNonNull(property, zbfa.a(new byte[]{}));
		
		// An existing entry is updated in place, so callers holding that entry see the new data;
		// otherwise the given object itself is stored.
		if (properties.containsKey(property.getTag()))
		{
			properties.get_Item(property.getTag()).updateData(property.getData());
		}
		else
		{
			getProperties().add(property.getTag(), property);
		}
		
		// Only the changed property is sent to the reader, and commit follows at once, so each
		// call is persisted immediately.
		MapiPropertyCollection propCol = new MapiPropertyCollection();
		propCol.add(property.getTag(), property);
		
		store.setEntryProperties(rowFlags, propCol);
		store.commit();
	}  
}
