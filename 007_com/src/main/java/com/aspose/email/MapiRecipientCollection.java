/*
 * Holds the recipients of an optional owning message item. The three-argument add picks an address
 * type from the address's prefix and closing bracket. addRecipient checks the address against that
 * type and builds the recipient with the owner's code page and Unicode setting. addMapiRecipient
 * binds each recipient to the owner before storing it. Without an owner, code page 1252 and
 * Unicode are used and no display-name refresh happens.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Iterator;

public class MapiRecipientCollection extends Collection    
{    
    /**
     * Set only by the package-level constructor; the public no-argument constructor leaves it
     * null, so recipients stay detached.
     */
    private MapiMessageItemBase messageItem;        

    /** Initializes a new instance of the MapiRecipientCollection class.
     *
     */
    public MapiRecipientCollection()
    {
    }

    /** Initializes a new instance of the MapiRecipientCollection class.
     *
     * @param messageItem A MapiMessageItemBase instance.
     */    
    MapiRecipientCollection(MapiMessageItemBase messageItem)
    {
        this.messageItem = messageItem;
    }

    /** Adds a MapiRecipient to this collection.
     *
     * @param address The email address.
     * @param name The display name.
     * @param type The recipient type.
     */    
    public final void add(String address, String name, int type)          
    {
        // A null address is rejected here, while the four-argument add turns null or empty
        // addresses into empty ones.
        Checks.checkNotNull(address, StringDecoder.decode(new byte[] {}));                                         
        // Each branch tests a prefix and a closing bracket and forwards with a fixed address type;
        // an address matching none reaches the final branch.
        if (StringHelper.startsWith(address, StringDecoder.decode(new byte[] {}), 
        	EncodingResolver.getFallback()) && StringHelper.endsWith(address, "]"))            
        {   
            add(address, StringDecoder.decode(new byte[] {}), name, type);
            return;
        }
        else if (StringHelper.startsWith(address, StringDecoder.decode(new byte[] {}), 
        	EncodingResolver.getFallback()) && StringHelper.endsWith(address, "]"))            
        {   
            add(address, "", name, type);
            return;
        }
        else if (StringHelper.startsWith(address, StringDecoder.decode(new byte[] {}), 
                 EncodingResolver.getFallback()) && StringHelper.endsWith(address, "]"))            
        {   
            add(address, StringDecoder.decode(new byte[] {}), name, type);
            return;
        }
        else
        {             
            add(address, StringDecoder.decode(new byte[] {}), name, type);             
            return;
        }
    }    
    
    /** Adds a MapiRecipient to this collection.
    *
    * @param address The email address.
    * @param addressType The address type.
    * @param name The display name.
    * @param type The recipient type.
    */ 
    public final void add(String address, String addressType, String name, int type)           
    {       
       // Public adds always ask the owner to refresh display names afterwards.
       addRecipient(address, addressType, name, type, true);
    }    
    
    final void addRecipient(String address, String addressType, String name, int type, boolean updateDisplayNames)           
    {            
        // Checks run only for non-empty addresses, each just when addressType equals its fixed
        // value, and a failing address throws ArgumentException quoting it.
        if (!StringHelper.isNullOrEmpty(address))            
        {                
            if (StringDecoder.decode(new byte[] {}).equals(addressType))               
            {
                if (!MailHelper.containsEncodedWord(address))                  
                {                    
                    throw new ArgumentException(StringDecoder.decode(new byte[] {}) + address + "'");
                }
            }
            if ("".equals(addressType))          
            {
                if (!MailHelper.containsFlaggedText(address))                  
                {                    
                    throw new ArgumentException(StringDecoder.decode(new byte[] {}) + address + "'");
                }
            }            
            if (StringDecoder.decode(new byte[] {}).equals(addressType))                
            {
                if (!MailHelper.hasFlaggedMarker(address) && !MailHelper.hasFlaggedPrefix(address))                  
                {                    
                    throw new ArgumentException(StringDecoder.decode(new byte[] {}) + address + "'");
                }
            }
            if (StringDecoder.decode(new byte[] {}).equals(addressType)) 
            {
                if (!MailHelper.hasFlaggedPrefix(address))            
                {                    
                    throw new ArgumentException(StringDecoder.decode(new byte[] {}) + address + "'");
                }
            }
        }        
        else
        {                        
            address = StringHelper.Empty;            
        }
        
        int codePage = messageItem != null
        	         ? messageItem.getCodePage()
        	         : 1252;                
        
        boolean unicode = true;
        if (messageItem != null)
        {            
        	unicode = messageItem.isStoreUnicodeOk();     
        }
        
        // The id is the current count, so the first recipient gets 0 and the third gets 2.
        MapiRecipient recipient = new MapiRecipient(address, addressType, name, type, size(), unicode ? 1 : 0, codePage);
        
        addMapiRecipient(recipient);           

        // Refresh is skipped when detached or when addRecipient is called with updateDisplayNames
        // false.
        if (messageItem != null && updateDisplayNames)           
        {                
            messageItem.setRecipientDisplayNames(recipient.getRecipientType());		            
        }        
    }    
    
    /** Add mapi recipient
    *
    */ 
    public final void addMapiRecipient(MapiRecipient recipient)
    {
        Checks.checkNotNull(recipient, StringDecoder.decode(new byte[] {}));

        // Binding the owner first makes later setDisplayName and setEmailAddress calls follow the
        // owner's Unicode setting.
        if (messageItem != null)
        {
            recipient.setMessageItem(messageItem);
        }
        
        super.addItem(recipient);
    }
    
    /** Insert mapi recipient
    *
    */ 
    public final void insertMapiRecipient(int index, MapiRecipient recipient)          
    {
        // Inserts at the given index after binding the owner; the recipient's stored id is left
        // unchanged.
        if (messageItem != null)
        {
            recipient.setMessageItem(messageItem);
        }
        
        super.insertItem(index, recipient);
    }
    
    /**
     * Adds a copy of each recipient to the target, whose addMapiRecipient binds the copies to the
     * target's own owner.
     */
    final void copyTo(MapiRecipientCollection recipientCollection)          
    {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            recipientCollection.addMapiRecipient(((MapiRecipient) iterator.next()).copy());
        }
    }        
}
