/*
 * Keeps the recipient list of a MAPI message item and ties each added or inserted recipient to the
 * owning item. The two-argument add picks an address type from the form of the address and calls
 * the four-argument add, which goes on to addRecipient. That method checks the address against the
 * chosen type, builds a MapiRecipient with the owner's code page and Unicode setting, appends it,
 * and tells the owner to refresh display names for that recipient type.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

public class MapiRecipientCollection extends Collection<MapiRecipient>
{
	/**
	 * May be null when the public constructor is used. In that case the defaults are code page
	 * 1252 and Unicode 1, recipients are not bound to an item, and the owner is never notified.
	 */
	private MapiMessageItemBase owner;

	public MapiRecipientCollection()
	{		
	}
	
	MapiRecipientCollection(MapiMessageItemBase owner)
	{
		this.owner = owner;
	}

	/**
	 * Rejects a null address. It then tries three prefix tests, each of which also needs a
	 * trailing "]", and the first match wins. An address that matches none of them falls through
	 * to the default type.
	 */
	public final void add(String address, String displayName, int recipientType)
	{
		ArgumentGuard.requireNonNull(address, zbfb.a(new byte[]{}));

		String addressType;

		// The address type is chosen from the prefix and closing bracket of the address
		if (StringHelper.startsWith(address, zbfb.a(new byte[]{}), com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)
			&& StringHelper.endsWith(address, "]"))
		{
			addressType = zbfb.a(new byte[]{});
			this.add(address, addressType, displayName, recipientType);
		}
		else if (StringHelper.startsWith(address, zbfb.a(new byte[]{}), com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)
			&& StringHelper.endsWith(address, "]"))
		{
			// The empty type is checked later with matchesPatternCase.
			addressType = "";
			this.add(address, addressType, displayName, recipientType);
		}
		else if (StringHelper.startsWith(address, zbfb.a(new byte[]{}), com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)
			&& StringHelper.endsWith(address, "]"))
		{
			addressType = zbfb.a(new byte[]{});
			this.add(address, addressType, displayName, recipientType);
		}
		else
		{
			addressType = zbfb.a(new byte[]{});
			this.add(address, addressType, displayName, recipientType);
		}
	}

	/**
	 * This public path always notifies the owner, because it passes true.
	 */
	public final void add(String address, String addressType, String displayName, int recipientType)
	{
		this.addRecipient(address, addressType, displayName, recipientType, true);
	}

	/**
	 * The format checks run only for a non-empty address, and each failure throws
	 * ArgumentException with the address appended in quotes. A null or empty address becomes Empty
	 * and skips every check.
	 */
	final void addRecipient(String address, String addressType, String displayName, int recipientType,
		boolean shouldNotify)
	{
		if (!StringHelper.isNullOrEmpty(address))
		{
			if (zbfb.a(new byte[]{}).equals(addressType) && !MessageHelper.isSimpleMatch(address))
			{
				throw new ArgumentException(zbfb.a(new byte[]{}) + address + "'");
			}

			if ("".equals(addressType) && !MessageHelper.matchesPatternCase(address))
			{
				throw new ArgumentException(zbfb.a(new byte[]{}) + address + "'");
			}

			// Throws only when both matchesAlternate and matchesAnother reject the address.
			if (zbfb.a(new byte[]{}).equals(addressType) && !MessageHelper.matchesAlternate(address)
				&& !MessageHelper.matchesAnother(address))
			{
				throw new ArgumentException(zbfb.a(new byte[]{}) + address + "'");
			}
			if (zbfb.a(new byte[]{}).equals(addressType) && !MessageHelper.matchesAnother(address))
			{
				throw new ArgumentException(zbfb.a(new byte[]{}) + address + "'");
			}
		}
		else
		{
			address = StringHelper.Empty;
		}

		int codepageWanted = (owner != null) ? owner.getCodePage() : 1252;

		// 1 when the owner can store Unicode, else 0
		int isStoreUnicode = 1;

		if (owner != null)
		{
			isStoreUnicode = (owner.isStoreUnicodeOk()) ? 1 : 0;
		}

		// size() is read before the append, so a collection that already holds two recipients
		// passes 2.
		MapiRecipient mapiRecipient = new MapiRecipient(address, addressType, displayName, recipientType, size(),
			isStoreUnicode, codepageWanted);

		addMapiRecipient(mapiRecipient);

		// Notifies the owner after the append, so the owner sees the new recipient. Internal
		// callers pass false to skip this.
		if (owner != null && shouldNotify)
		{
			owner.setRecipientDisplayNames(mapiRecipient.getRecipientType());
		}
	}

	/**
	 * Binds the item to the owner before storing it, so the recipient knows its message from the
	 * moment it is added.
	 */
	public final void addMapiRecipient(MapiRecipient item)
	{
		ArgumentGuard.requireNonNull(item, zbfb.a(new byte[]{}));

		if (owner != null)
		{
			item.setMessageItem(owner);
		}

		super.addItem(item);
	}

	public final void insertMapiRecipient(int index, MapiRecipient item)
	{
		if (owner != null)
		{
			item.setMessageItem(owner);
		}

		super.insertItem(index, item);
	}

	/**
	 * Appends deep copies through addMapiRecipient, so each copy is bound to the target's owner.
	 * The target is not cleared first.
	 */
	final void copyTo(MapiRecipientCollection to)
	{
		for (MapiRecipient mapiRecipient : this)
		{
			to.addMapiRecipient(mapiRecipient.deepCopy());
		}
	}
}
