/*
 * Message flags as powers of two, registered as a FlaggedEnum, so the bits can be combined; for
 * example, 3 means IsRead together with HasAttachment.
 */
package com.aspose.email;

public final class ExchangeMessageFlag extends com.aspose.email.system.Enum {
   /**
    * Message has been read.
    * 
    */
   public static final int IsRead = 1;
 
   /**
    * Message has attachment.
    * 
    */
   public static final int HasAttachment = 2;
 
   /**
    * Message is submitted for delivery.
    * 
    */
   public static final int IsSubmitted = 4;
 
   /**
    * Constructor for ExchangeMessageFlag.
    */
   private ExchangeMessageFlag() { 
   }

   static {
       // FlaggedEnum is used because the values are separate bits; no zero constant is registered.
       com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeMessageFlag.class, Integer.class) {
           {
               addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
               addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
               addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
           }
       });    
   }
}
