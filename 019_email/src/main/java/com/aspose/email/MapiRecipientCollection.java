/*
 * Keeps a list of MapiRecipient objects and links each added or inserted one to the owning message
 * when there is one. String-based adds choose an address type and check the address against it.
 * They then build a recipient whose row id is the collection's current size. Its code page and
 * Unicode choice come from the owner, or are 1252 and Unicode without one. After add, or
 * addInternal with init true, the owner refreshes its recipient names for the new recipient's
 * type.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

/// Represents a collection of Microsoft MAPI recipients.
public class MapiRecipientCollection extends Collection<MapiRecipient>
{

    
    /**
     * Null for the public constructor; then recipients are not linked and names are not refreshed.
     */
    private MapiMessageItemBase owner;
    
    /// Initializes a new empty collection.
    public MapiRecipientCollection()
    {
    }
    
    MapiRecipientCollection(MapiMessageItemBase owner)
    {
        this.owner = owner;
    }
    
    /// Adds a new recipient to the collection.
    /// Recipient e-mail address.
    /// Recipient display name
    /// Recipient's type.
    public final void add(String address, String displayName, int recipientType)
    {
        // Throws on a null address before any type is chosen. Addresses starting with "[" and
        // ending with "]" are tested against three fixed prefixes in order, and the first match
        // gives the type. All others, including bracketed ones with no known prefix, use the
        // default type below.
        Preconditions.requireNonNull(address, XorStringDecoder.decode(new byte[]{}));
        // a bracketed address selects its address type by its prefix
        if (address.startsWith("["))
        {
            if (StringHelper.startsWith(address, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) &&
                StringHelper.endsWith(address, "]"))
            {
                this.add(address, XorStringDecoder.decode(new byte[]{}), displayName, recipientType);
                return;
            }
            if (StringHelper.startsWith(address, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) &&
                StringHelper.endsWith(address, "]"))
            {
                this.add(address, "", displayName, recipientType);
                return;
            }
            if (StringHelper.startsWith(address, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) &&
                StringHelper.endsWith(address, "]"))
            {
                this.add(address, XorStringDecoder.decode(new byte[]{}), displayName, recipientType);
                return;
            }
        }
        this.add(address, XorStringDecoder.decode(new byte[]{}), displayName, recipientType);
    }
    
    /// Adds a new recipient to the collection.
    /// Recipient e-mail address.
    /// Type / Address format the recipient e-mail address.
    /// Recipient display name
    /// Recipient's type.
    public final void add(String address, String addressType, String displayName, int recipientType)
    {
        this.addInternal(address, addressType, displayName, recipientType, true);
    }
    
    /**
     * A null or empty address skips validation and is stored as empty. Otherwise each matching
     * type runs its MailUtilities check and throws ArgumentException naming the address. init
     * false skips the owner's name refresh.
     */
    final void addInternal(String address, String addressType, String displayName, int recipientType, boolean init)
    {
        // verify parameters
        if (!StringHelper.isNullOrEmpty(address))
        {
            if (XorStringDecoder.decode(new byte[]{}).equals(addressType))
            {
                if (!MailUtilities.isMarked(address))
                    throw new ArgumentException(XorStringDecoder.decode(new byte[]{}) + address + "'");
            }
            if ("".equals(addressType))
            {
                if (!MailUtilities.hasWrappedMarker(address))
                    throw new ArgumentException(XorStringDecoder.decode(new byte[]{}) + address + "'");
            }
            if (XorStringDecoder.decode(new byte[]{}).equals(addressType))
            {
                if ((!MailUtilities.hasMarkerFlag(address) && !MailUtilities.hasBracketMarker(address)))
                    throw new ArgumentException(XorStringDecoder.decode(new byte[]{}) + address + "'");
            }
            if (XorStringDecoder.decode(new byte[]{}).equals(addressType))
            {
                if ((!MailUtilities.hasBracketMarker(address)))
                    throw new ArgumentException(XorStringDecoder.decode(new byte[]{}) + address + "'");
            }
        }
        else
        {
            address = StringHelper.EMPTY;
        }
        
        // Example: with no owner, the first recipient gets code page 1252, flags 1 (Unicode tags)
        // and row id 0, which initialize turns into 2399141888.
        int codePage = (this.owner != null) ? this.owner.getCodePage() : 1252;
        boolean isUnicode = this.owner != null ? this.owner.isStoreUnicodeOk() : true;
        MapiRecipient rec = new MapiRecipient(address, addressType, displayName, recipientType, this.size(), (isUnicode ? 1 : 0), codePage);
        this.addMapiRecipient(rec);
        // associate recipient with the message
        if ((this.owner != null) && init)
        {
            this.owner.setRecipientNamesByType(rec.getRecipientType());
        }
    }
    
	/// Adds a MAPI recipient to the collection.
	/// The MAPI item that represents a recipient of a message.
	/// Fails when item is null.
	public final void addMapiRecipient(MapiRecipient item)
	{
		// Rejects null, and sets the owner before the item is stored.
		Preconditions.requireNonNull(item, XorStringDecoder.decode(new byte[]{}));

        if ((this.owner != null))
            item.setOwner(this.owner);
		super.addItem(item);
    }
    
    /**
     * Has no null check of its own and no name refresh; the item keeps the row id it already
     * holds.
     */
    public final void insertMapiRecipient(int index, MapiRecipient item)
    {
        if ((this.owner != null))
            item.setOwner(this.owner);
        super.insertItem(index, item);
    }
    
    /**
     * Each recipient is copied with copy(), and the destination's addMapiRecipient links the copy
     * to the destination's owner.
     */
    final void copyTo(MapiRecipientCollection destination)
    {
        for (MapiRecipient item : this)
        {
            destination.addMapiRecipient(item.copy());
        }
    }
}
