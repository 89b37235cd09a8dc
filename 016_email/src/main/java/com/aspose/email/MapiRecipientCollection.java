package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.StringExtensions;

import java.util.ArrayList;

/** 
 {@code MapiRecipientCollection} is a collection of {@code MapiRecipient} objects.
*/
public class MapiRecipientCollection extends ArrayList<MapiRecipient>
{
	private MapiMessage owner ;
	
	/**
	 Default constructor. 
	*/
	public MapiRecipientCollection()
	{
	}
	
	MapiRecipientCollection(MapiMessage owner)
	{
		this.owner = owner;
	}
	
	/** 
	 Adds a new recipient to the current collection by address.
	 @param address Specifies recipient address.
	 @param displayName Specifies recipient display name.
	 @param recipientType Specifies recipient type.
	*/
	public void add(String address, String displayName, int recipientType)
	{
    // Bracket-wrapped addresses pick their type from the prefix, case-insensitively. Anything else
    // is added as SMTP.
    if (StringExtensions.startsWith(address, "[FAX:", StringComparison.OrdinalIgnoreCase) && address.endsWith("]"))
    {
        // In case of X500 encoded fax address add "FAX" as default fax address type.
        add(address, "FAX", displayName, recipientType);
        return;
    }

    if (StringExtensions.startsWith(address, "[EX:", StringComparison.OrdinalIgnoreCase) && address.endsWith("]"))
    {
        // In case of X500 encoded exchange address add "EX" as default exchange address type.
        add(address, "EX", displayName, recipientType);
        return;
    }
    
	if (StringExtensions.startsWith(address, "[RFAX:", StringComparison.OrdinalIgnoreCase) && address.endsWith("]"))
    {
        // In case of X500 encoded remote fax address add "RFAX" as default remote fax address type.
        add(address, "RFAX", displayName, recipientType);
        return;
    }

		this.add(address, "SMTP", displayName, recipientType);
	}
	
	/** 
	 Adds a new recipient to the current collection by address type.
	 
	 @param address Specifies recipient address.
	 @param addressType Specifies recipient address type.
	 @param displayName Specifies recipient display name.
	 @param recipientType Specifies recipient type.
	*/
	public void add(String address, String addressType, String displayName, int recipientType)
	{
		// Each known address type is checked against its own format. Unknown types are only
		// required to be non-empty.
		if (StringExtensions.isNullOrEmpty(address))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("address", "The address of recipient can't be null or empty.");
		}
		if ("SMTP".equals(addressType) && !MapiUtil.isEmail(address))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The address is not in a recognized format.");
		}
		if ("EX".equals(addressType) && !MapiUtil.isX400Address(address))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The exchange address is not in a recognized format.");
		}
    // A FAX address may also be in the remote fax format.
    if ("FAX".equals(addressType) && !MapiUtil.isFaxAddress(address) && !MapiUtil.isRemoteFaxAddress(address))
    {
        throw new com.aspose.email.ms.System.IllegalArgumentException("The fax address is not in a recognized format.");
    }
		if ("RFAX".equals(addressType) && !MapiUtil.isRemoteFaxAddress(address))
        {
			throw new com.aspose.email.ms.System.IllegalArgumentException("The fax address is not in a recognized format.");
	    }
		// Without an owner, the recipient defaults to code page 1252 and Unicode strings.
		int codePages = 1252;
		if (owner != null)
		{
			codePages = owner.getCodePage();
		}
		
		int dataType = 1;
		if (owner != null)
		{
			dataType = owner.isStoreUnicodeOk() ? 1 : 0 ;
		}
				
		// The row index is the collection size before adding, so rows are numbered from 0 in
		// insertion order.
		MapiRecipient recipient = new MapiRecipient(address, addressType, displayName, recipientType, this.size(), dataType, codePages);
		
		this.addMapiRecipient(recipient);
		
		// The owner's recipient display is refreshed only after the recipient is in the list.
		if (owner != null)
		{
			owner.updateRecipientDisplay(recipient.getRecipientType());
		}
	}
	
	/**
	  Appends the specified value to the end of the array list.
	  @param item The MapiRecipient to be appended to the end of the MapiRecipientCollection.
	*/
	public void addMapiRecipient(MapiRecipient item)
	{
		// Attaching the owner first lets setDisplayName and setEmailAddress use the message's
		// Unicode setting.
		if (owner != null)
		{
			item.setMessage(owner);
		}
		super.add(item);
	}
	
	/** 
	 Inserts an element into the MapiRecipientCollection at the specified index.
	 @param index The position at which the recipient is inserted.
	 @param item The MapiRecipient to insert.
	*/
	public void insertMapiRecipient(int index, MapiRecipient item)
	{
		if (owner != null)
		{
			item.setMessage(owner);
		}
		// Inserting does not change the row ids of existing recipients.
		super.add(index, item);
	}
}
