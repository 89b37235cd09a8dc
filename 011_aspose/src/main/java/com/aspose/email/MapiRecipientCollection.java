package com.aspose.email;

import com.aspose.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;

import java.util.ArrayList;

/** 
 The MAPI recipient collection.
 
*/
public class MapiRecipientCollection extends ArrayList
{
	/**
	 * When set, every added recipient is bound to this message.
	 */
	private MapiMessage message;

	public MapiRecipientCollection()
	{
	}

	MapiRecipientCollection(MapiMessage mapiMessage)
	{
		message = mapiMessage;
	}

	/** 
	 Adds an in recipient in the collection.
	 @param address The recipient address.
	 @param displayName The recipient display name.
	 @param recipientType The recipient type.
	*/
	public void add(String address, String displayName, int recipientType)
	{
		if (StringHelper.isNullOrEmpty(address))
		{
			throw new IllegalArgumentException("address", "The address of recipient can't be null or empty.");
		}

		if (!MapiRecipientHelper.isValidAddress(address))
		{
			throw new IllegalArgumentException("The address is not in a recognized format.");
		}

		// Without a message, code page 1252 and Unicode format are used.
		int codePage = 1252;
		if (message != null)
		{
			codePage = message.getCodePage();
		}

		OutlookMessageFormat format = OutlookMessageFormat.Unicode;
		if (message != null)
		{
			format = message.isStoreUnicodeOk() ? OutlookMessageFormat.Unicode : OutlookMessageFormat.ASCII;
		}

		// The row id is the current size, so ids count up from 0 in insertion order.
		MapiRecipient recipient = new MapiRecipient(address, displayName, recipientType, this.size(), format, codePage);
		addMapiRecipient(recipient);

		// Display recipient lists are refreshed here only. addMapiRecipient and
		// insertMapiRecipient do not refresh them.
		if (message != null)
		{
			message.updateDisplayRecipients(recipient.getRecipientType());
		}
	}

	/** 
	 Adds mapi message recipient to the collection.
	 @param recipient The MapiRecipient.
	*/
	public void addMapiRecipient(MapiRecipient recipient)
	{
		if (message != null)
		{
			recipient.setMessage(message);
		}
		super.add(recipient);
	}

	/** 
	 Inserts mapi message recipient to the collection at the specified index.
	 @param index The index at which the recipient should be inserted.
	 @param recipient The MapiRecipient.
	*/
	public void insertMapiRecipient(int index, MapiRecipient recipient)
	{
		if (message != null)
		{
			recipient.setMessage(message);
		}
		// Row ids of the other recipients are not renumbered after an insertion.
		super.add(index, recipient);
	}
}
