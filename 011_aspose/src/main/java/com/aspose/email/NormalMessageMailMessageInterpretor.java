package com.aspose.email;

/** 
 Represents built-in class that helps to process Message that is sent to mailbox. 
 Add-ins or inherited class can be created to override behavior and 
 provide custom interpretor.
*/ 
public class NormalMessageMailMessageInterpretor extends MailMessageInterpretor 
{ 
	/** 
	 Creates a new {@link MailMessageInterpretor} object that is a copy of the current instance.
	 
	 @return A new {@link MailMessageInterpretor} that is a copy of this instance. 
	*/ 
	public MailMessageInterpretor deepClone()
	{ 
		// There is no state to copy, so a fresh instance serves as the clone; everything else is
		// inherited from MailMessageInterpretor.
		NormalMessageMailMessageInterpretor retValue = new NormalMessageMailMessageInterpretor();
		return retValue;
	} 

}
