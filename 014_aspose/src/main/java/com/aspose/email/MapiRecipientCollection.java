package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents a collection of MAPI recipients.
 **/
public class MapiRecipientCollection extends Collection<MapiRecipient>
{
	private MapiMessageItemBase owner;

	public MapiRecipientCollection()
	{
	}

	MapiRecipientCollection(MapiMessageItemBase owner)
	{
		this.owner = owner;
	}

	public final MapiRecipient add(String address, String displayName, int recipientType)
	{
		ArgumentGuard.requireNonNull(address, StringDecoder.decodeString(new byte[] {}));
		if (address.startsWith("["))
		{
			if (StringHelper.startsWith(address,
					StringDecoder.decodeString(new byte[] {}), TextEncodingUtils.getDefaultVersion()) && StringHelper.endsWith(address, "]"))
			{
				return add(address, StringDecoder.decodeString(new byte[] {}), displayName, recipientType);
			}
			else if (StringHelper.startsWith(address, StringDecoder.decodeString(new byte[] {}), TextEncodingUtils.getDefaultVersion()) && StringHelper.endsWith(address, "]"))
			{
				return add(address, "", displayName, recipientType);
			}
			else if (StringHelper.startsWith(address,
					StringDecoder.decodeString(new byte[] {}), TextEncodingUtils.getDefaultVersion()) && StringHelper.endsWith(address, "]"))
			{
				return add(address, StringDecoder.decodeString(new byte[] {}), displayName, recipientType);
			}
		}

		return add(address, StringDecoder.decodeString(new byte[] {}), displayName, recipientType);
	}

	/**
	 * Adds a recipient.
	 * 
	 * @param address
	 *           Recipient email address.
	 * @param addressType
	 *           Recipient email address type.
	 * @param displayName
	 *           Recipient display name.
	 * @param recipientType
	 *           Recipient type.
	 * @return The recipient.
	 */
	public final MapiRecipient add(String address, String addressType, String displayName, int recipientType)
	{
		return addRecipient(address, addressType, displayName, recipientType, true);
	}

	/**
	 * Adds the recipient.
	 * 
	 * @param address
	 *           The email address.
	 * @param addressType
	 *           Type of the address.
	 * @param displayName
	 *           The display name.
	 * @param recipientType
	 *           Type of the recipient.
	 * @param updateDisplayNames
	 *           if set to <c>true</c> [update display names].
	 * @return The recipient.
	 * @throws ArgumentException
	 *            The address is not valid for the address type.
	 */
	final MapiRecipient addRecipient(String address, String addressType, String displayName, int recipientType, boolean updateDisplayNames)
	{
		if ((!StringHelper.isNullOrEmpty(address)))
		{
			if (StringDecoder.decodeString(new byte[] {}).equals(addressType) && !MapiPropertyWriter.isRfc2047Encoded(address))
			{
				throw new ArgumentException(
						StringDecoder.decodeString(new byte[] {})
								+ address + "'");
			}
			else if (("").equals(addressType) && !MapiPropertyWriter.isRfc2047Marked(address))
			{
				throw new ArgumentException(
						StringDecoder.decodeString(new byte[] {})
								+ address + "'");
			}
			else if (StringDecoder.decodeString(new byte[] {}).equals(addressType)
					&& !MapiPropertyWriter.isRfc2047Flagged(address)
					&& !MapiPropertyWriter.isRfc2047Quoted(address))
			{
				throw new ArgumentException(
						StringDecoder.decodeString(new byte[] {})
								+ address + "'");
			}
			else if (StringDecoder.decodeString(new byte[] {}).equals(addressType) && !MapiPropertyWriter.isRfc2047Quoted(address))
			{
				throw new ArgumentException(
						StringDecoder.decodeString(new byte[] {})
								+ address + "'");
			}
		}
		else
		{
			address = StringHelper.Empty;
		}

		// get code page from owner message
		int codePage = (owner != null) ? owner.getCodePage() : 1252;

		// check if need to store as unicode
		boolean storeUnicode = true;
		if (owner != null)
			storeUnicode = (owner.isStoreUnicodeOk());

		// create the recipient
		MapiRecipient recipient = new MapiRecipient(address, addressType, displayName, recipientType, size(), (storeUnicode) ? 1 : 0, codePage);

		// add to recipient collection
		addMapiRecipient(recipient);

		if (owner != null && updateDisplayNames)
		{
			owner.setRecipientDisplayNames(recipient.getRecipientType());
		}

		return recipient;
	}

	/**
	 * Adds the mapi recipient.
	 * 
	 * @param item
	 *           The item.
	 */
	public final void addMapiRecipient(MapiRecipient item)
	{
		ArgumentGuard.requireNonNull(item, StringDecoder.decodeString(new byte[] {}));

		if (owner != null)
			item.setOwner(owner);

		super.addItem(item);
	}

	/**
	 * Inserts an element into the collection at the specified index
	 * 
	 * @param index
	 *           The zero-based index at which item should be inserted.
	 * @param item
	 *           The object to insert.
	 */
	public final void insertMapiRecipient(int index, MapiRecipient item)
	{
		if (owner != null)
		{
			item.setOwner(owner);
		}

		super.insertItem(index, item);
	}

	/**
	 * Adds copies of all recipients to the given collection.
	 * 
	 * @param dest
	 *           The destination collection.
	 */
	final void copyTo(MapiRecipientCollection dest)
	{
		for (MapiRecipient recipient : this)
		{
			dest.addMapiRecipient(recipient.copy());
		}
	}
}
