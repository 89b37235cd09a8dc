package com.aspose.email;

import com.aspose.email.internal.encoding.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;

/**
 Represents a contact in vCard format.
 */
public final class VCardContact
{
   private VCardIdentificationInfo identificationInfo;
   private VCardDeliveryAddressCollection deliveryAddresses = new VCardDeliveryAddressCollection();
   private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();
   private VCardEmailCollection emails = new VCardEmailCollection();
   private String mailer;
   private String timeZone;
   private VCardGeo geo;
   private VCardOrganization organization;
   private VCardExplanatoryInfo explanatoryInfo;
   private VCardSecurity security;
   private StringCollection extendedProperties = new StringCollection();

   /**
    Gets the identification info.
    */
   public final VCardIdentificationInfo getIdentificationInfo()
   {
      return identificationInfo;
   }

   /**
    Sets the identification info.
    */
   public final void setIdentificationInfo(VCardIdentificationInfo value)
   {
      identificationInfo = value;
   }

   /**
    Gets delivery addresses.
    */
   public final VCardDeliveryAddressCollection getDeliveryAddresses()
   {
      return deliveryAddresses;
   }

   /**
    Sets delivery addresses.
    */
   public final void setDeliveryAddresses(VCardDeliveryAddressCollection value)
   {
      deliveryAddresses = value;
   }

   /**
    Gets phone numbers.
    */
   public final VCardTelephoneNumberCollection getTelephoneNumbers()
   {
      return telephoneNumbers;
   }

   /**
    Sets phone numbers.
    */
   public final void setTelephoneNumbers(VCardTelephoneNumberCollection value)
   {
      telephoneNumbers = value;
   }

   /**
    Gets email addresses.
    */
   public final VCardEmailCollection getEmails()
   {
      return emails;
   }

   /**
    Sets email addresses.
    */
   public final void setEmails(VCardEmailCollection value)
   {
      emails = value;
   }

   /**
    Gets the type of application sending a vCard.
    */
   public final String getMailer()
   {
      return mailer;
   }

   /**
    Sets the type of application sending a vCard.
    */
   public final void setMailer(String value)
   {
      mailer = value;
   }

   /**
    Gets the time zone in which the contact is located.
    */
   public final String getTimeZone()
   {
      return timeZone;
   }

   /**
    Sets the time zone in which the contact is located.
    */
   public final void setTimeZone(String value)
   {
      timeZone = value;
   }

   /**
    Gets global position information.
    */
   public final VCardGeo getGeo()
   {
      return geo;
   }

   /**
    Sets global position information.
    */
   public final void setGeo(VCardGeo value)
   {
      geo = value;
   }

   /**
    Gets information about contact's organization.
    */
   public final VCardOrganization getOrganization()
   {
      return organization;
   }

   /**
    Sets information about contact's organization.
    */
   public final void setOrganization(VCardOrganization value)
   {
      organization = value;
   }

   /**
    Gets explanatory info.
    */
   public final VCardExplanatoryInfo getExplanatoryInfo()
   {
      return explanatoryInfo;
   }

   /**
    Sets explanatory info.
    */
   public final void setExplanatoryInfo(VCardExplanatoryInfo value)
   {
      explanatoryInfo = value;
   }

   /**
    Gets security parameters.
    */
   public final VCardSecurity getSecurity()
   {
      return security;
   }

   /**
    Sets security parameters.
    */
   public final void setSecurity(VCardSecurity value)
   {
      security = value;
   }

   /**
    Gets additional (extended) properties that are not mapped to other members.
    */
   public final StringCollection getExtendedProperties()
   {
      return extendedProperties;
   }

   /**
    Sets additional (extended) properties.
    */
   public final void setExtendedProperties(StringCollection value)
   {
      extendedProperties = value;
   }

   
   public VCardContact()
   {
      explanatoryInfo = new VCardExplanatoryInfo();
      identificationInfo = new VCardIdentificationInfo();
      organization = new VCardOrganization();
      security = new VCardSecurity();
   }

   VCardContact(PropertyList properties)
   {
      if (properties == null)
      {
         throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
      }

      properties.removeAllByName(EncodedStrings.decode(new byte[]{}));
      properties.removeAllByName(EncodedStrings.decode(new byte[]{}));
      identificationInfo = new VCardIdentificationInfo(properties);
      PropertyEntry[] addressEntries = properties.getAllByName(EncodedStrings.decode(new byte[]{}));
      for (int i = 0; i < (addressEntries).length; i++)
      {
         deliveryAddresses.addItem(new VCardDeliveryAddress(addressEntries[i]));
      }

      properties.removeAllByName(EncodedStrings.decode(new byte[]{}));
      properties.removeAllByName(EncodedStrings.decode(new byte[]{}));
      PropertyEntry[] phoneEntries = properties.getAllByName(EncodedStrings.decode(new byte[]{}));
      for (int i = 0; i < (phoneEntries).length; i++)
      {
         telephoneNumbers.addItem(new VCardTelephoneNumber(phoneEntries[i]));
      }

      properties.removeAllByName(EncodedStrings.decode(new byte[]{}));
      PropertyEntry[] emailEntries = properties.getAllByName(EncodedStrings.decode(new byte[]{}));
      for (int i = 0; i < (emailEntries).length; i++)
      {
         emails.addItem(new VCardEmail(emailEntries[i]));
      }

      properties.removeAllByName(EncodedStrings.decode(new byte[]{}));
      if (properties.containsName(EncodedStrings.decode(new byte[]{})))
      {
         VCardEmail email = new VCardEmail();
         email.setEmailAddress(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue());
         email.setEmailType(4096);
         emails.addItem(email);
         properties.removeName(EncodedStrings.decode(new byte[]{}));
      }

      if (properties.containsName(EncodedStrings.decode(new byte[]{})))
      {
         mailer = properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue();
         properties.removeName(EncodedStrings.decode(new byte[]{}));
      }

      if (properties.containsName(""))
      {
         timeZone = properties.getByName("").getDecodedValue();
         properties.removeName("");
      }

      if (properties.containsName(EncodedStrings.decode(new byte[]{})))
      {
         geo = new VCardGeo(properties.getByName(EncodedStrings.decode(new byte[]{})));
         properties.removeName(EncodedStrings.decode(new byte[]{}));
      }

      organization = new VCardOrganization(properties);
      explanatoryInfo = new VCardExplanatoryInfo(properties);
      security = new VCardSecurity(properties);
      {
         for (int i = 0; i < properties.size(); i++)
      {
         extendedProperties.addItem(properties.get_Item(i).toString());
      }
      }
   }

   /**
    Loads vCard contact from the specified file.
    
    @param filePath The file name.
    
    @return VCardContact.
    */
   public static VCardContact load(String filePath)
   {
      if (StringHelper.isNullOrEmpty(filePath))
      {
         throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
      }

      return new VCardContact(VCardFile.load(filePath));
   }

   /**
    Loads vCard contact from the specified file using the specified encoding.
    
    @param filePath The file name.
    @param encoding The vCard document encoding.
    
    @return VCardContact.
    */
   public static VCardContact load(String filePath, Charset encoding)
   {
      return loadFromFileWithEncoding(filePath, Encoding.fromCharset(encoding));
   }

   static VCardContact loadFromFileWithEncoding(String fileName, Encoding encoding)
   {
      if (StringHelper.isNullOrEmpty(fileName))
      {
         throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
      } 

      return new VCardContact(VCardFile.load(fileName, encoding));
   }

   /**
    Loads vCard contact from the specified stream.
    
    @param inputStream The input stream.
    
    @return VCardContact.
    */
   public static VCardContact load(InputStream inputStream)
   {
      return loadFromStream(Stream.fromJava(inputStream));
   }

   static VCardContact loadFromStream(Stream stream)
   {
      if (stream == null)
      {
         throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
      }

      if (!stream.canRead())
      {
         throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
      }

      return new VCardContact(VCardFile.load(stream));
   }

   /**
    Loads vCard contact from the specified stream using the specified encoding.
    
    @param inputStream The stream.
    @param encoding The vCard document encoding.
    
    @return VCardContact.
    */
   public static VCardContact load(InputStream inputStream, Charset encoding)
   {
      return loadFromStreamWithEncoding(Stream.fromJava(inputStream), Encoding.fromCharset(encoding));
   }

   static VCardContact loadFromStreamWithEncoding(Stream stream, Encoding encoding)
   {
      if (stream == null)
      {
         throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
      }

      if (!stream.canRead())
      {
         throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
      } 

      return new VCardContact(VCardFile.load(stream, encoding));
   }

   /**
    Saves contact into a vCard using the default save options.
    
    @param filePath Name of the file.
    
    @see VCardSaveOptions
    */
   public final void save(String filePath)
   {
      save(filePath, VCardSaveOptions.getDefault());
   }

   /**
    Saves contact into a vCard using specified format.
    
    @param filePath Name of the file.
    @param saveFormat Save format
    @throws com.aspose.email.system.exceptions.NotSupportedException
    */
   public final void save(String filePath, int saveFormat)
   {
      switch (saveFormat)
      {
         case 0:
            save(filePath, VCardSaveOptions.getDefault());
            break;
         default:
            throw new com.aspose.email.system.exceptions.NotSupportedException(EncodedStrings.decode(new byte[]{}));
      }
   }

   /**
    Saves contact into a file using the specified save options.
    
    @param filePath Name of the file.
    @param saveOptions The info about save operation
    */
   public final void save(String filePath, ContactSaveOptions saveOptions)
   {
      if (StringHelper.isNullOrEmpty(filePath))
      {
         throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
      }

      if (saveOptions == null)
      {
         throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
      }

      // create the file with write access
      FileStream stream = new FileStream(filePath, 2, 2);
      try
      {
         writeWithOptions(stream, saveOptions);
         Metered.track(stream);
      }
      finally
      {
         if (stream != null)
         {
            stream.dispose();
         }
      }
   }

   /**
    Saves contact into a vCard stream using the default save options.
    
    @param outputStream The output stream.
    @see VCardSaveOptions
    */
   public final void save(OutputStream outputStream)
   {
      SaveDispatcher.execute(new StreamSaveCallback(outputStream) {
         @Override
         public void writeTo(Stream stream) {
            writeDefault(stream);      }
      });
   }

   void writeDefault(Stream stream)
   {
      writeWithOptions(stream, VCardSaveOptions.getDefault());
   }

   /**
    Saves contact into a vCard stream using specified format.
    
    @param outputStream The output stream.
    @param saveFormat Save format
    @throws com.aspose.email.system.exceptions.NotSupportedException
    */
   public final void save(OutputStream outputStream, int saveFormat)
   {
      SaveDispatcher.execute(new StreamSaveCallback(outputStream) {
         @Override
         public void writeTo(Stream stream) {
            writeFormat(stream, saveFormat);      }
      });
   }

   void writeFormat(Stream stream, int saveFormat)
   {
      switch (saveFormat)
      {
         case 0:
            writeWithOptions(stream, VCardSaveOptions.getDefault());
            break;
         default:
            throw new com.aspose.email.system.exceptions.NotSupportedException(EncodedStrings.decode(new byte[]{}));
      }
   }

   /**
    Saves contact into a stream.
    
    @param outputStream The stream.
    @param saveOptions Save options.
    @throws com.aspose.email.system.exceptions.NotSupportedException
    */
   public final void save(OutputStream outputStream, ContactSaveOptions saveOptions)
   {
      SaveDispatcher.execute(new StreamSaveCallback(outputStream) {
         @Override
         public void writeTo(Stream stream) {
            writeWithOptions(stream, saveOptions);
         }
      });
   }

   void writeWithOptions(Stream stream, ContactSaveOptions saveOptions)
   {
      if (stream == null)
      {
         throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
      }

      if (saveOptions == null)
      {
         throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
      }

      if (!stream.canWrite())
      {
         throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
      }

      switch (saveOptions.getSaveFormat())
      {
         case 0:
         {
            VCardSaveOptions vCardSaveOptions = TypeCast.asType(saveOptions, VCardSaveOptions.class);
            if (vCardSaveOptions == null)
            {
               throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
            }

            if (!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardVersion.class), vCardSaveOptions.getVersion()))
            {
               throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
            }

            VCardFile.save(stream, buildProperties(), vCardSaveOptions);
         }
         break;
         default:
            throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
      }
   }

   private PropertyList buildProperties()
   {
      PropertyList result = new PropertyList();
      if (identificationInfo != null)
      {
         identificationInfo.writeProperties(result);
      }

      if (deliveryAddresses != null)
      {
         for (VCardDeliveryAddress item : deliveryAddresses)
         {
            result.addItem(item.toProperty(false));
            result.addItem(item.toProperty(true));
         }
      }

      if (emails != null)
      {
         Iterator iterator = emails.iterator();
         while (iterator.hasNext())
         {
            result.addItem(((VCardEmail) iterator.next()).toProperty());
         }
      }

      if (explanatoryInfo != null)
      {
         explanatoryInfo.writeProperties(result);
      }

      if (geo != null)
      {
         result.setByName(EncodedStrings.decode(new byte[]{}), geo.toProperty());
      }

      if (!StringHelper.isNullOrEmpty(mailer))
      {
         PropertyEntry entry = new PropertyEntry();
         entry.setValue(EncodedStrings.decode(new byte[]{}));
         entry.setDecodedValue(mailer);
         result.setByName(EncodedStrings.decode(new byte[]{}), entry);
      }

      if (organization != null)
      {
         organization.writeTo(result);
      }

      if (security != null)
      {
         security.writeTo(result);
      }

      if (telephoneNumbers != null)
      {
         Iterator iterator = telephoneNumbers.iterator();
         while (iterator.hasNext())
         {
            result.addItem(((VCardTelephoneNumber) iterator.next()).toProperty());
         }
      }

      if (!StringHelper.isNullOrEmpty(timeZone))
      {
         PropertyEntry entry = new PropertyEntry();
         entry.setValue("");
         entry.setDecodedValue(timeZone);
         result.setByName("", entry);
      }

      return result;
   }
}
