package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>Contains a collection of e-mail message recipient objects.</p>
 */
public class MapiRecipientCollection extends Collection<MapiRecipient> {

    /**
     * When set, added recipients are bound to this message and follow its code page and Unicode
     * setting.
     */
    private MapiMessage owner;

    /**
     * Initializes a new instance of the MapiRecipientCollection class.
     */
    public MapiRecipientCollection() {
    	
    }
    
    /**
     * Initializes a new instance of the MapiRecipientCollection class for given MapiMessage.
     */
    MapiRecipientCollection(MapiMessage owner)
    {
    	this.owner = owner;
    }

    /**
     * <p> Adds a recipient to the MapiMessage.</p>
     * @param address Address of the recipient.
     * @param displayName Display name of the recipient.
     * @param recipientType Type of the recipient.
     */
    public void add(String address, String displayName, int recipientType)
    {
        // The type comes from a "[FAX:", "[EX:" or "[RFAX:" prefix that has a closing "]".
        // Anything else is treated as SMTP, and the bracketed form is passed on unchanged.
        if (StringExtensions.startsWith(address, "[FAX:", (short) 3)
        	&& StringExtensions.endsWith(address, "]"))
            add(address, "FAX", displayName, recipientType);
        else if (StringExtensions.startsWith(address, "[EX:", (short) 3)
        	&& StringExtensions.endsWith(address, "]"))
            add(address, "EX", displayName, recipientType);
        else if (StringExtensions.startsWith(address, "[RFAX:", (short) 3)
            	&& StringExtensions.endsWith(address, "]"))
            add(address, "RFAX", displayName, recipientType);
        else
            add(address, "SMTP", displayName, recipientType);
    }

    /**
     * <p> Adds a recipient to the MapiMessage.</p>
     * @param address Address of the recipient.
     * @param addressType Address type of the recipient.
     * @param displayName Display name of the recipient.
     * @param recipientType Type of the recipient.
     */
    public void add(String address, String addressType, String displayName, int recipientType)
    {
        // Only the four known types are format-checked. Any other type is accepted as given.
        if (StringExtensions.isNullOrEmpty(address))
            throw new ArgumentNullException("address", "The address of recipient can't be null or empty.");

        if ("SMTP".equals(addressType))
        {
            if (!MailRtfConverter.isValidSmtpAddress(address))
                throw new ArgumentException("The address is not in a recognized format.");
        }

        if ("EX".equals(addressType))
        {
            if (!MailRtfConverter.isValidExchangeAddress(address))
                throw new ArgumentException("The exchange address is not in a recognized format.");
        }

        if ("FAX".equals(addressType))
        {
            // FAX also accepts a remote fax address.
            if (!MailRtfConverter.isFaxAddress(address))
                if (!MailRtfConverter.isRemoteFaxAddress(address))
                    throw new ArgumentException("The fax address is not in a recognized format.");
        }

        if ("RFAX".equals(addressType))
        {
            if (!MailRtfConverter.isRemoteFaxAddress(address))
                throw new ArgumentException("The fax address is not in a recognized format.");
        }

        // Without an owner the recipient uses code page 1252 with Unicode tags.
        int codePage = 1252;
        if (this.owner != null)
            codePage = this.owner.getCodePage();
        int rec1Ver = 1;
        if (this.owner != null)
            rec1Ver = this.owner.isStoreUnicodeOk() ? 1 : 0;

        // The id is the count before adding, so the first recipient gets 0.
        MapiRecipient recipient = new MapiRecipient(address, addressType, displayName, recipientType, this.size(), rec1Ver, codePage);
        this.addMapiRecipient(recipient);

        // The display string is rebuilt after the recipient is in the list.
        if (this.owner != null)
            this.owner.rebuildRecipientDisplay(recipient.getRecipientType());
    }
    
    /**
     * Binds the recipient to the owner before storing it. No display rebuild happens here.
     */
    public void addMapiRecipient(MapiRecipient item)
    {
        if (this.owner != null)
            item.setMessage(this.owner);
        super.addItem(item);
    }
    
    /**
     * Same binding as addMapiRecipient, at the given index.
     */
    public void insertMapiRecipient(int index, MapiRecipient item)
    {
        if (this.owner != null)
            item.setMessage(this.owner);
        super.insertItem(index, item);
    }

}
