package com.aspose.email;

import com.aspose.email.internal.ac.VCardWriter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContactBase
{
    protected Iterable<TextProperty> items;
    protected PropertyNode context2 = null;

    private static final CodeMap categoryCodes;

    protected final Stream exportVCard(Contact contact)
    {
        MemoryStream result = new MemoryStream();
        VCardWriter writer = new VCardWriter(result, EncodingProvider.getDefaultEncoding());
        try
        {
            writer.writeVersion(1);
            writer.beginCard();
            writer.writeProperty("", StringDecoder.decode(new byte[]{}),  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), "", null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), "", null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), "", null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), "", null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,  StringDecoder.decode(new byte[]{}));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),  StringDecoder.decode(new byte[]{}));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),  StringDecoder.decode(new byte[]{}));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDisplayName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGivenName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getMiddleName());
            writer.writeValue("", StringDecoder.decode(new byte[]{}), contact.getSurname());
            writer.writeValue("", StringDecoder.decode(new byte[]{}), contact.getDisplayName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getFileAs());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNotes());
            int fileAsMapping = 0;
            switch((int)contact.getFileAsMapping())
			{
				case 0x3A16: //14870
                    fileAsMapping = 3;
                    break;

				case 0x8017: //32791
				case 0x8030: //32816
				case 0x8031: //32817
				    fileAsMapping = 1;
				    break;

				case 0x8018: //32792
				case 0x8032: //32818
				case 0x8033: //32819
					fileAsMapping = 5;
					break;

				case 0x8019: //32793
                case 0x8034: //32820
                case 0x8035: //32821
                    fileAsMapping = 4;
                    break;

                case 0x8037: //32823
                    fileAsMapping = 2;
                    break;

                default:
                    fileAsMapping = 0;
                    break;
			}
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), IntFormatter.format(fileAsMapping));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getInitials());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNickname());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPrefix());
            if (contact.getPhysicalAddresses() != null)
            {
                int addr1_type = 0;
                PostalAddress address1 = contact.getPhysicalAddresses().getHomeAddress();
                if (address1 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getStreet());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getPostOfficeBox());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getCity());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getStateOrProvince());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getPostalCode());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getCountry());
                    if (address1.isMailingAddress())
                    {
                        addr1_type = 1;
                    }
                }

                PostalAddress address2 = contact.getPhysicalAddresses().getWorkAddress();
                if (address2 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address2.getStreet());
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address2.getPostOfficeBox());
                    writer.writeValue("", StringDecoder.decode(new byte[]{}), address2.getCity());
                    writer.writeValue("", StringDecoder.decode(new byte[]{}), address2.getStateOrProvince());
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address2.getPostalCode());
                    writer.writeValue("", StringDecoder.decode(new byte[]{}), address2.getCountry());
                    if (address2.isMailingAddress())
                    {
                        addr1_type = 2;
                    }
                }

                PostalAddress address3 = contact.getPhysicalAddresses().getOtherAddress();
                if (address3 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getStreet());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getPostOfficeBox());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getCity());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getStateOrProvince());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getPostalCode());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getCountry());
                    if (address3.isMailingAddress())
                    {
                        addr1_type = 3;
                    }
                }

                if (addr1_type != 0)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), IntFormatter.format(addr1_type));
				}
            }

            if (contact.getProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
            {
				writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
			}

            if (contact.getPhoneNumbers() != null)
            {
                Dictionary<String, Integer> typecounters = new Dictionary<String, Integer>();
                for(PhoneNumber phonenumber:contact.getPhoneNumbers())
                {
                    if(StringHelper.isNullOrEmpty(phonenumber.getNumber()))
                        continue;
                    if((phonenumber.getCategory() != null) && (!StringHelper.isNullOrEmpty(phonenumber.getCategory().getValue())))
                    {
                        if (typecounters.containsKey(phonenumber.getCategory().getValue()))
                            typecounters.set_Item(phonenumber.getCategory().getValue(), typecounters.get_Item(phonenumber.getCategory().getValue()) + 1);
                        else
                            typecounters.addItem(phonenumber.getCategory().getValue(), 0);

                        int count = typecounters.get_Item(phonenumber.getCategory().getValue());

                        switch(categoryCodes.getCode(phonenumber.getCategory().getValue()))
                        {
                            case 86:
                                switch(count)
                                {
                                    case 0:
                                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                        break;

                                    case 1:
                                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                        break;
                                }
                                break;

                            case 87:
                                switch(count)
                                {
                                    case 0:
                                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                        break;

                                    case 1:
                                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                        break;
                                }
                                break;

                            case 91:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 95:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 96:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 97:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 102:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 103:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 92:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 93:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 94:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 98:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 99:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 349:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;
                        }
                    }
                    else
                    {
                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                    }
                }
            }

            if (contact.getEmailAddresses() != null)
            {
                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                EmailAddress email11 = null;
                email11 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (email11 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email11.getAddress());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email11.getDisplayName());
				}
                EmailAddress email12 = null;
                email12 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (email12 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email12.getAddress());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email12.getDisplayName());
				}
                EmailAddress email13 = null;
                email13 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (email13 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email13.getAddress());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email13.getDisplayName());
				}
                EmailAddress email = null;
                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
                if (email != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getAddress());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getDisplayName());
				}
                EmailAddress emailAddress = null;
                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
                if (emailAddress != null)
                {
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getCategory().getDescription());
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }
            }
            writer.writeValue("", StringDecoder.decode(new byte[]{}), contact.getCompanyName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDepartmentName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfession());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getJobTitle());
            if (contact.getAssociatedPersons() != null)
            {
                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }
            if (contact.getEvents() != null)
            {
                if (contact.getEvents().getBirthday() != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getBirthdayDate().toString(StringDecoder.decode(new byte[]{})));
				}
				if (contact.getEvents().getAnniversary() != null)
				{
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getAnniversaryDate().toString(StringDecoder.decode(new byte[]{})));
				}
            }
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getHomePage());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getFtp());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getHobbies());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getCustomerId());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAccount());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLanguage());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLocation());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGovernmentIdNumber());
            writer.endCard();
			writer.endCard();
			writer.endCard();
        }
        finally
        {
        	if (writer != null)
                writer.dispose();
        }
        return result;
    }
}
