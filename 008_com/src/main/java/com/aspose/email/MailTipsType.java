/*
 * Defines integer bit flags for kinds of mail tip. Each value is a distinct power of two from 1 to
 * 1024, so flags can be combined with bitwise OR; for example OutOfOfficeMessage |
 * MailboxFullStatus gives 2 + 4 = 6. A static initializer registers every value with the
 * flag-aware enum registry.
 */
package com.aspose.email;

 /// <summary>
 /// An enumeration that contains information about unique messages which can be sent to sender.
 /// </summary>
 public final class MailTipsType extends com.aspose.email.system.Enum
 {
 	public static final int All = 1;
 	public static final int OutOfOfficeMessage = 2;
 	public static final int MailboxFullStatus = 4;
 	public static final int CustomMailTip = 8;
 	public static final int ExternalMemberCount = 16;
 	public static final int TotalMemberCount = 32;
 	public static final int MaxMessageSize = 64;
 	public static final int DeliveryRestriction = 128;
 	public static final int ModerationStatus = 256;
 	public static final int InvalidRecipient = 512;
 	public static final int Scope = 1024;
	
 /**
  * Runs once when the class loads. Each long passed to addConstant matches one int field above, so
  * changing a field's value means changing its registered value as well.
  */
 static
 {
       com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MailTipsType.class, Integer.class) { 
           {
               addConstant(StringDecoder.decode(new byte[]{}), 1L); 
               addConstant(StringDecoder.decode(new byte[]{}), 2L); 
               addConstant(StringDecoder.decode(new byte[]{}), 4L); 
               addConstant(StringDecoder.decode(new byte[]{}), 8L); 
               addConstant(StringDecoder.decode(new byte[]{}), 16L); 
               addConstant(StringDecoder.decode(new byte[]{}), 32L); 
               addConstant(StringDecoder.decode(new byte[]{}), 64L); 
               addConstant(StringDecoder.decode(new byte[]{}), 128L); 
               addConstant(StringDecoder.decode(new byte[]{}), 256L); 
               addConstant(StringDecoder.decode(new byte[]{}), 512L); 
               addConstant(StringDecoder.decode(new byte[]{}), 1024L); 
           } 
       }); 
}

/**
 * The private constructor blocks instantiation, so the class only holds constants.
 */
private MailTipsType()
{
}
}
