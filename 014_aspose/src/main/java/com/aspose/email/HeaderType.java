/*
 * Defines a fixed set of mail header kinds as shared singleton instances, each wrapping an
 * EnvironmentInfo identifier built from a decoded resource string. Callers get instances only
 * through the static getters, because the constructor is private. Equality and hashing both go
 * through the wrapped identifier, which lets the static headerNames dictionary map each instance
 * to its display name. toString looks in that dictionary first and otherwise builds a string
 * ending in "]" from the identifier. Class initialization builds every constant in declaration
 * order before the static block registers their names, so the dictionary is filled before outside
 * code can use the class.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 The header type
 
*/
final public class HeaderType
{

   /**
    * Private, so the 27 constants declared below are the only instances this class creates.
    */
   private HeaderType(EnvironmentInfo value)
   {
	   // copies the given identifier into this instance's own one
	   value.copyTo(this.value);
   }
  /**
   Determines whether the specified object is equal to the current object.
   
   @return true if the specified object is equal to the current object; otherwise, false.
   */
   @Override
   public  boolean equals (Object value )
	{
		// asType gives null when value is not a HeaderType, and that case returns false instead of
		// throwing.
		HeaderType headerType = TypeHelper.asType(value, HeaderType.class);
		if (headerType == null)
		{
			return false;
		}

		// Two instances are equal when their identifiers compare equal, not only when they are the
		// same object.
		return EnvironmentInfo.areEqual(this.value, headerType.value);
	}

   
   
	@Override
	public int hashCode() {
		// Hashes the same identifier that equals compares, and headerNames lookups rely on the two
		// agreeing; changing one without the other would make toString stop finding registered
		// names.
		return value.hashCode();
	}

/**
   Returns string that represents the current object.
   
   @return String that represents the current object.
   */
   @Override
   public  String  toString() 
	{
		// One-element array used as an out parameter, which tryGetValue fills with the mapped name
		// when the key is found.
		String[] typeName = { null };
		boolean found = headerNames.tryGetValue(this, typeName);
		String name = typeName[0];
		
		// Constants from the getters are all registered in the static block, so they normally take
		// this branch; for example, getCC().toString() returns "CC".
		if (found)
		{
			return name;
		}

		// Fallback when no name is registered: a decoded prefix, the identifier and a closing
		// bracket, joined into one string.
		return StringHelper.concat(new Object [] { ResourceStringReader.decodeString( new byte[] {}), this.value, "]" });
	}
   
/**
   ApparentlyTo header.
       
*/
   public static HeaderType getApparentlyTo() {
		// Each getter returns a shared constant, so repeated calls give the same instance; equals
		// still compares by identifier, not by reference.
		return apparentlyTo;
	}
/**
   ApprovedBy header.
   
*/
   public static HeaderType getApprovedBy() {
		return approvedBy;
	}

/**
   Bcc header.
       
*/
   public static HeaderType getBcc() {
		return bcc;
	}

/**
   CC header.
       
*/
   public static HeaderType getCC() {
		return cc;
	}
   /**
   DispositionNotificationTo header.
   
*/
   public static HeaderType getDispositionNotificationTo() {
	   return dispositionNotificationTo;
   }
  /**
   ReturnReceiptTo header.
   
*/
   public static HeaderType getReturnReceiptTo() {
	   return returnReceiptTo;
   }
/**
   Comments header.
        
*/
   public static HeaderType getComments() {
		return comments;
	}

/**
   Content-Type header.
        
*/
   public static HeaderType getContentType() {
		return contentType;
	}

/**
   Body encoding.
        
*/
   public static HeaderType getContentTransferEncoding() {
		return contentTransferEncoding;
	}

/**
   Date of posting.
        
*/
   public static HeaderType getDate() {
		return date;
	}

/**
   Author.
        
*/
   public static HeaderType getFrom() {
		return from;
	}

/**
   FollowupTo.
        
*/
   public static HeaderType getFollowupTo() {
		return followupTo;
	}

/**
   Reply to group message.
       
*/
   public static HeaderType getInReplyTo() {
		return inReplyTo;
	}

/**
   Message id.
       
*/
   public static HeaderType getMessageID() {
		return messageId;
	}

/**
   MIME version of body.
        
*/
   public static HeaderType getMIMEVersion() {
		return mimeVersion;
	}

/**
   Newsgroups.
        
*/
   public static HeaderType getNewsgroups() {
		return newsgroups;
	}

/**
   Date message was delivered.
       
*/
   public static HeaderType getReceived() {
		return received;
	}

/**
   Return attached path.
       
*/
   public static HeaderType getReturnPath() {
		return returnPath;
	}

/**
   Message sender.
      
*/
   public static HeaderType getSender() {
		return sender;
	}

/**
   Response address.
       
*/
   public static HeaderType getReplyTo() {
		return replyTo;
	}

/**
   Subject.
       
*/
   public static HeaderType getSubject() {
		return subject;
	}

/**
   Address for delivery.
       
*/
   public static HeaderType getTo() {
		return to;
	}
   

/**
   References.
       
*/
	public static HeaderType getReferences()
	{
		return references;
	} 
   

/**
   XMailer header.
*/
	public static HeaderType getXMailer()
	{
		return xMailer;
	} 

	/**
	 * Returns the shared xConfirmReadingTo constant, which the static block registers like the
	 * others, so its toString also comes from headerNames.
	 */
	public static HeaderType getXConfirmReadingTo()
	{
		return xConfirmReadingTo;
	}
	
	/**
	   Importance
	       
	*/
	   public static HeaderType getImportance() {
			return importance;
		}

	/**
	   sensitivity
	*/
	public static HeaderType getSensitivity()
	{
		return sensitivity;
	}

/**
      String representation of HeaderType.
      
*/
	public static String toString(HeaderType value)
	{
		// Delegates to the instance method, so a null argument raises NullPointerException instead
		// of returning a placeholder.
		return value.toString();
	}
	
	
   /**
    * Instance initializers run before the constructor body, so this target already exists when
    * copyTo writes into it; only the constructor writes into it, which keeps hashCode stable while
    * the instance is a dictionary key.
    */
   private final EnvironmentInfo value = new EnvironmentInfo();
   /**
    * Declared here but assigned in the static block, which runs only after every constant below
    * has been built.
    */
   private static final Dictionary<HeaderType, String> headerNames;
   /**
    * Each constant wraps an identifier decoded from a resource string; all of them are built in
    * declaration order during class initialization.
    */
   private static final HeaderType inReplyTo = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType xMailer = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType xConfirmReadingTo = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType references = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType to = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType subject = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType replyTo = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType sender = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType returnPath = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType received = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType newsgroups = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType mimeVersion = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType messageId = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType followupTo = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType from = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType date = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType contentTransferEncoding = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType contentType = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType comments = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType cc = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType bcc = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType approvedBy = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType apparentlyTo = new HeaderType (new EnvironmentInfo(ResourceStringReader.decodeString( new byte[] { })));
   private static final HeaderType importance = new HeaderType(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { })));
   private static final HeaderType sensitivity = new HeaderType(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { })));
   private static final HeaderType dispositionNotificationTo = new HeaderType(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { })));
   private static final HeaderType returnReceiptTo = new HeaderType(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] { })));
   static
   {
	   // Filled after all constants exist, because the keys must be built instances; a constant
	   // left out of this block would get the fallback form from toString.
	   headerNames = new Dictionary<HeaderType, String>();
       headerNames.addItem(xMailer, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(apparentlyTo, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(approvedBy, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(bcc, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(cc, "CC");
       headerNames.addItem(comments, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(contentTransferEncoding, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(contentType, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(date, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(followupTo, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(from, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(inReplyTo, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(messageId, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(mimeVersion, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(newsgroups, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(received, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(references, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(replyTo, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(returnPath, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(sender, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(subject, ResourceStringReader.decodeString( new byte[] { }));
       headerNames.addItem(to, "");
       headerNames.addItem(xConfirmReadingTo, ResourceStringReader.decodeString(new byte[] { }));
       headerNames.addItem(importance, ResourceStringReader.decodeString(new byte[] { }));
       headerNames.addItem(sensitivity, ResourceStringReader.decodeString(new byte[] { }));
       // Names given as literals are returned verbatim by toString; for example,
       // getDispositionNotificationTo().toString() yields "Disposition-Notification-To".
       headerNames.addItem(dispositionNotificationTo, "Disposition-Notification-To");
       headerNames.addItem(returnReceiptTo, "Return-Receipt-To");
	}
   
    


}
