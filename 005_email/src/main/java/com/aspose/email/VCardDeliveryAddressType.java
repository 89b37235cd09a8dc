/*
 * Bit flags for delivery address kinds that VCardDeliveryAddress combines with OR in its
 * addressType. Each constant is a distinct power of two, so every combination is unique and all
 * seven together make 0x7F.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 <p>Types of contact addresses.</p>
 */
public final class VCardDeliveryAddressType extends Enum
{
   /**
    Not specified.
    */
   public final static int None = 0x00;
   /**
    Postal.
    */
   public final static int POSTAL  = 0x01;
   /**
    Preferred address.
    */
   public final static int PREF  = 0x02;
   /**
    Domestic delivery.
    */
   public final static int DOM = 0x04;
   /**
    Parcel address.
    */
   public final static int PARCEL = 0x08;
   /**
    Home address.
    */
   public final static int HOME = 0x10;
   /**
    Work address.
    */
   public final static int WORK = 0x20;
   /**
    International delivery.
    */
   public final static int INTL  = 0x40;

   /**
    * Registers the values as a flagged enum so EnumExtensions.toString can render a combined value
    * as flag names; the registered numbers match the fields above.
    */
   static
   {
      register(new Enum.FlaggedEnum(VCardDeliveryAddressType.class, Integer.class) {{
            addConstant(EncodedStrings.decode(new byte[]{}), 0x00L);
            addConstant(EncodedStrings.decode(new byte[]{}), 0x01L);
            addConstant(EncodedStrings.decode(new byte[]{}), 0x02L);
            addConstant(EncodedStrings.decode(new byte[]{}), 0x04L);
            addConstant(EncodedStrings.decode(new byte[]{}), 0x08L);
            addConstant(EncodedStrings.decode(new byte[]{}), 0x10L);
            addConstant(EncodedStrings.decode(new byte[]{}), 0x20L);
            addConstant(EncodedStrings.decode(new byte[]{}), 0x40L);
         }});
   }
}
