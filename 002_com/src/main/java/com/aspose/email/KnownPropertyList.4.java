package com.aspose.email;

import com.aspose.email.internal.util.Guid;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /** 
            <summary>Contact link GAL link state</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_GLOBAL_ADDRESS_LIST_LINK_STATE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32998L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    	
    /** 
            <summary>Contact link rejected properties history</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_LINK_REJECT_HISTORY = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32997L, 4354, new Guid(EncodedStrings.Decoder.decode("")));
        	
    /** 
            <summary>Contact link name</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_NAME = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34182L, 31, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Contact link search key</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_SEARCH_KEY = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34180L, 258, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Specifies a cache of contact link SMTP addresses</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_SMTP_ADDRESS_CACHE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32995L, 4127, new Guid(EncodedStrings.Decoder.decode("")));
    	
    /** 
            <summary>Contact list members</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACTS = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34106L, 4127, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Contact user field 1</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_1 = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32847L, 31, new Guid(EncodedStrings.Decoder.decode("")));
		 	
    /** 
            <summary>Contact user field 2</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_2 = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32848L, 31, new Guid(EncodedStrings.Decoder.decode("")));
		 	
    /** 
            <summary>Contact user field 3</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_3 = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32849L, 31, new Guid(EncodedStrings.Decoder.decode("")));
		 	
    /** 
            <summary>Contact user field 4</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_4 = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32850L, 31, new Guid(EncodedStrings.Decoder.decode("")));
	
    /** 
            <summary>Get or sets last applied time for the conversation action.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_LAST_APPLIED_TIME = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34250L, 64, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets max delivery time for the conversation action.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MAX_DELIVERY_TIME = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34248L, 64, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets entry id of destination folder for the conversation action.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MOVE_FOLDER_EID = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34246L, 258, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets Entry ID of destination store for the conversation action.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MOVE_STORE_EID = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34247L, 258, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets conversation action item version.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_VERSION = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34251L, 3, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets an identifier to check if an item is conversation action processed or not.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_PROCESSED = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34249L, 3, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Contact's current version</summary>        
    */
    public static final PidLidPropertyDescriptor CURRENT_VERSION = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34130L, 3, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Contact's current version name</summary>        
    */
    public static final PidLidPropertyDescriptor CURRENT_VERSION_NAME = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34132L, 31, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Day Interval</summary>        
    */
    public static final PidLidPropertyDescriptor DAY_INTERVAL = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 17L, 2, new Guid(EncodedStrings.Decoder.decode("")));
	 	
    /** 
            <summary>Day Of Month</summary>        
    */
    public static final PidLidPropertyDescriptor DAY_OF_MONTH = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 4096L, 3, new Guid(EncodedStrings.Decoder.decode("")));
	
	/** 
            <summary>PidLidDelegateMail property descriptor.</summary>        
    */
    public static final PidLidPropertyDescriptor DELEGATE_MAIL = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 9L, 11, new Guid(EncodedStrings.Decoder.decode("")));
		 	
    /** 
            <summary>Contact department</summary>        
    */
    public static final PidLidPropertyDescriptor DEPARTMENT = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32784L, 31, new Guid(EncodedStrings.Decoder.decode("")));		 	
    
	/** 
            <summary>Contact directory</summary>        
    */
    public static final PidLidPropertyDescriptor DIRECTORY = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33346L, 31, new Guid(EncodedStrings.Decoder.decode("")));
}
