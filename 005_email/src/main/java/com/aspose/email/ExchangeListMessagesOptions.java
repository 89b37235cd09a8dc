package com.aspose.email;

public final class ExchangeListMessagesOptions extends com.aspose.email.system.Enum {
   /**
    * No additional options.
    * 
    */
   public static final int None = 0;
 
   /**
    * List messages, calendar and contact items recursively
    * 
    */
   public static final int ListRecursive = 1;
 
   /**
    * Fetch attachment information while retrieving messages.
    * 
    */
   public static final int FetchAttachmentInformation = 2;
 
   /**
    * Constructor for ExchangeListMessagesOptions.
    */
   private ExchangeListMessagesOptions() { 
   }

   static {
       com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class) {
           {
               addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
               addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
               addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
           }
       });    
   }
}
