/*
 * Holds one postal address as seven text components plus a bit set of address type flags, and
 * converts between that form and a PropertyEntry. The package-private constructor splits the
 * entry's value text on semicolons into the components and ORs in the flag of each recognized type
 * parameter. toProperty joins the components back in the same fixed order and writes the flags as
 * a type list. The public constructor fills the name-to-flag map that applyTypes reads, so every
 * other constructor must chain to it first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Contact address.
 */
public final class VCardDeliveryAddress
{
   private String poBox;
   private String extendedAddress;
   private String street;
   private String locality;
   private String region;
   private String postalCode;
   private String countryName;
   private int addressType;

   /**
    Gets Postal Office Box.
    */
   public final String getPoBox()
   {
      return poBox;
   }

   /**
    Sets Postal Office Box.
    */
   public final void setPoBox(String value)
   {
      poBox = value;
   }

   /**
    Gets Apartment, citizenship, delivery information.
    */
   public final String getExtendedAddress()
   {
      return extendedAddress;
   }

   /**
    Sets Apartment, citizenship, delivery information.
    */
   public final void setExtendedAddress(String value)
   {
      extendedAddress = value;
   }

   /**
    Gets the street address.
    */
   public final String getStreet()
   {
      return street;
   }

   /**
    Sets the street address.
    */
   public final void setStreet(String value)
   {
      street = value;
   }

   /**
    Gets City, town or locality.
    */
   public final String getLocality()
   {
      return locality;
   }

   /**
    Sets City, town or locality.
    */
   public final void setLocality(String value)
   {
      locality = value;
   }

   /**
    Gets State, province, prefecture, or local region.
    */
   public final String getRegion()
   {
      return region;
   }

   /**
    Sets State, province, prefecture, or local region.
    */
   public final void setRegion(String value)
   {
      region = value;
   }

   /**
    Gets Postal code.
    */
   public final String getPostalCode()
   {
      return postalCode;
   }

   /**
    Sets Postal code.
    */
   public final void setPostalCode(String value)
   {
      postalCode = value;
   }

   /**
    Gets Country name.
    */
   public final String getCountryName()
   {
      return countryName;
   }

   /**
    Sets Country name.
    */
   public final void setCountryName(String value)
   {
      countryName = value;
   }

   /**
    Gets the address type flags, see {@link VCardDeliveryAddressType}.
    */
   public final int getAddressType()
   {
      return addressType;
   }

   /**
    Sets the address type flags, see {@link VCardDeliveryAddressType}.
    */
   public final void setAddressType(int value)
   {
      addressType = value;
   }

   
   public VCardDeliveryAddress()
   {
      // Each instance builds its own map from type parameter names to flags; the typeMap field
      // initializer runs before this body even though it is declared further down, so the map
      // already exists here.
      typeMap.addItem(EncodedStrings.decode(new byte[]{}), VCardDeliveryAddressType.PREF);
      typeMap.addItem(EncodedStrings.decode(new byte[]{}), VCardDeliveryAddressType.WORK);
      typeMap.addItem(EncodedStrings.decode(new byte[]{}), VCardDeliveryAddressType.HOME);
      typeMap.addItem(EncodedStrings.decode(new byte[]{}), VCardDeliveryAddressType.POSTAL);
      typeMap.addItem(EncodedStrings.decode(new byte[]{}), VCardDeliveryAddressType.DOM);
      typeMap.addItem(EncodedStrings.decode(new byte[]{}), VCardDeliveryAddressType.INTL);
      typeMap.addItem(EncodedStrings.decode(new byte[]{}), VCardDeliveryAddressType.PARCEL);
   }

   VCardDeliveryAddress(PropertyEntry adrProperty)
   {
      // Must run before applyTypes, otherwise typeMap would be empty and no type parameter would
      // be recognized.
      this();
      if (adrProperty == null)
      {
         throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
      }

      applyTypes(adrProperty);
      // Components are positional: PO box, extended address, street, locality, region, postal
      // code, country. A value with three parts sets only the first three fields and leaves the
      // rest null; parts beyond the seventh are ignored.
      String[] components = PropertyEntry.splitSemicolons(adrProperty.getValueText());
      if (components.length > 0)
      {
         setPoBox(components[0]);
         if (components.length > 1)
         {
            setExtendedAddress(components[1]);
            if (components.length > 2)
            {
               setStreet(components[2]);
               if (components.length > 3)
               {
                  setLocality(components[3]);
                  if (components.length > 4)
                  {
                     setRegion(components[4]);
                     if (components.length > 5)
                     {
                        setPostalCode(components[5]);
                        if (components.length > 6)
                        {
                           setCountryName(components[6]);
                        }

                     } 
                  } 
               } 
            } 
         } 
      } 
   }

   /**
    * Per-instance lookup from type parameter name to VCardDeliveryAddressType flag, filled by the
    * public constructor.
    */
   private IGenericDictionary<String, Integer> typeMap = new Dictionary<String, Integer>();

   private void applyTypes(PropertyEntry adrProperty)
   {
      Iterable<String> values = PropertyParameters.collectParameterValues(adrProperty);
{
         if (values != null)
         {
            for (String v : values)
            {
               // Empty and unknown values are skipped without error, and flags are combined with
               // OR, so a repeated type sets its bit only once.
               if (!StringHelper.isNullOrEmpty(v) && typeMap.containsKey(StringHelper.normalize(v)))
               {
                  addressType |= typeMap.get_Item(StringHelper.normalize(v)).intValue();
               }

            }
         }
      }
   }

   /**
    * The flag picks between two property forms for the same address; VCardContact's save path adds
    * both, first with false and then with true, and only the alternate form also sets kind 0.
    */
   final PropertyEntry toProperty(boolean alternate)
   {
      PropertyEntry entry = new PropertyEntry();
      if (alternate)
      {
         entry.setValue(EncodedStrings.decode(new byte[]{}));
         entry.setKind(0);
      }
      else
      {
         entry.setValue(EncodedStrings.decode(new byte[]{}));
      } 

      // Null fields still take their slot in the join, so positions stay aligned with the order
      // the parsing constructor expects.
      entry.setDecodedValue(PropertyEntry.joinSemicolons(new String[]{getPoBox(), getExtendedAddress(), getStreet(), getLocality(), getRegion(), getPostalCode(), getCountryName()}));
      // Types are written only when at least one flag is set and no bit above the seven defined
      // ones is present, since 127 is 0x7F; for example HOME plus WORK is 0x30, which is 48 and is
      // written, while 0 or 128 writes no types.
      if (addressType > 0 && addressType < 128)
      {
         entry.setTypes(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, addressType), " ", StringHelper.EMPTY));
      } 

      return entry;
   }

}
