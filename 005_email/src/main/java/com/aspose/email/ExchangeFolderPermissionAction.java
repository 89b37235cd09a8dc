package com.aspose.email;

public final class ExchangeFolderPermissionAction extends com.aspose.email.system.Enum {
    public static final int None = 0;
    
    /**
    * The user can view items in the folder, create items in the folder, and delete the items that the user owns.
    */
   public static final int Owned = 1;

   /**
    * The user can view, create, edit, and delete items in the folder.
    */
   public static final int All = 2;

   /**
    * Constructor for ExchangeFolderPermissionAction.
    */
   private ExchangeFolderPermissionAction() {
   }

   static {
       com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class) {
           {
               addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
               addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
               addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
           }
       });    
   }
}
