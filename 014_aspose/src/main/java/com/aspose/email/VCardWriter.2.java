package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;

import java.util.Iterator;

class VCardWriter {
    private final Contact contact;

    public VCardWriter(Contact contact) {
        this.contact = contact;
    }

    void writeName(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (!StringHelper.isNullOrEmpty(this.contact.getPrefix()) || !StringHelper.isNullOrEmpty(this.contact.getGivenName()) || !StringHelper.isNullOrEmpty(this.contact.getSurname()) || !StringHelper.isNullOrEmpty(this.contact.getMiddleName()) || !StringHelper.isNullOrEmpty(this.contact.getDisplayName()) || !StringHelper.isNullOrEmpty(this.contact.getSuffix())) {
            com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
            if (!StringHelper.isNullOrEmpty(this.contact.getPrefix())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getPrefix());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getGivenName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getGivenName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getSurname())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getSurname());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getMiddleName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getMiddleName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getDisplayName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getDisplayName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getSuffix())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getSuffix());
            }
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            array.add(entry);
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    void writeOrganization(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (!StringHelper.isNullOrEmpty(this.contact.getJobTitle()) || !StringHelper.isNullOrEmpty(this.contact.getDepartmentName()) || !StringHelper.isNullOrEmpty(this.contact.getCompanyName()) || !StringHelper.isNullOrEmpty(this.contact.getProfession())) {
            com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
            if (!StringHelper.isNullOrEmpty(this.contact.getJobTitle())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getJobTitle());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getDepartmentName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getDepartmentName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getCompanyName())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getCompanyName());
            }
            if (!StringHelper.isNullOrEmpty(this.contact.getProfession())) {
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getProfession());
            }
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            array.add(entry);
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    void writeNotes(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (!StringHelper.isNullOrEmpty(this.contact.getNotes())) {
            com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
            entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) this.contact.getNotes());
            switch (this.contact.getNotesFormat()) {
                case 0:
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 1:
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    break;
                default:
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            array.add(entry);
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    void writeEmailAddresses(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getEmailAddresses().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getEmailAddresses().iterator();
            while (it.hasNext()) {
                EmailAddress address = (EmailAddress) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getWork())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getHome())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getDisplayName());
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getAddress());
                if (address.getPrefered()) {
                    com.aspose.email.internal.json.ContactSourceEntry preferedEntry = new com.aspose.email.internal.json.ContactSourceEntry();
                    preferedEntry.putBoolean(ResourceStringReader.decodeString(new byte[]{}), true);
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) preferedEntry);
                }
                array.add(entry);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    void writePhysicalAddresses(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getPhysicalAddresses().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getPhysicalAddresses().iterator();
            while (it.hasNext()) {
                PostalAddress address = (PostalAddress) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                // An address is only written when at least one of its parts is set
                boolean hasData = false;
                if (!StringHelper.isNullOrEmpty(address.getAddress())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getAddress());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getStreet())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getStreet());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getPostOfficeBox())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getPostOfficeBox());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getCity())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getCity());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getStateOrProvince())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getStateOrProvince());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getPostalCode())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getPostalCode());
                    hasData = true;
                }
                if (!StringHelper.isNullOrEmpty(address.getCountry())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getCountry());
                    hasData = true;
                }
                if (hasData) {
                    if (address.getPrefered()) {
                        com.aspose.email.internal.json.ContactSourceEntry preferedEntry = new com.aspose.email.internal.json.ContactSourceEntry();
                        preferedEntry.putBoolean(ResourceStringReader.decodeString(new byte[]{}), true);
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) preferedEntry);
                    }
                    array.add(entry);
                }
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    void writePhoneNumbers(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getPhoneNumbers().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getPhoneNumbers().iterator();
            while (it.hasNext()) {
                PhoneNumber number = (PhoneNumber) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getFax())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWorkFax())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHomeFax())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getAssistant())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCallback())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCar())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCompany())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCustom())) {
                    if (number.getPrefered()) {
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    } else {
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                    }
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHome())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getIsdn())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getMobile())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getPager())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getRadio())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTelex())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTtyTdd())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWork())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                if (!StringHelper.isNullOrEmpty(number.getNumber())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) number.getNumber());
                    if (number.getPrefered()) {
                        com.aspose.email.internal.json.ContactSourceEntry preferedEntry2 = new com.aspose.email.internal.json.ContactSourceEntry();
                        preferedEntry2.putBoolean(ResourceStringReader.decodeString(new byte[]{}), true);
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) preferedEntry2);
                    }
                    array.add(entry);
                }
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    void writeUrls(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getUrls().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getUrls().iterator();
            while (it.hasNext()) {
                Url url = (Url) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                switch (propertyNames.indexOf(url.getCategory().getValue())) {
                    case 0:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 2:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 3:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 4:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 5:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    case 6:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    default:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                }
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) url.getHref());
                array.add(entry);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    void writeEvents(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getEvents().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getEvents().iterator();
            while (it.hasNext()) {
                CustomerEvent event = (CustomerEvent) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                switch (propertyNames.indexOf(event.getCategory().getValue())) {
                    case 7:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                    default:
                        entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                        break;
                }
                com.aspose.email.internal.json.ContactSourceEntry dateEntry = new com.aspose.email.internal.json.ContactSourceEntry();
                dateEntry.putInt(ResourceStringReader.decodeString(new byte[]{}), event.getDateTime().getYear());
                dateEntry.putInt(ResourceStringReader.decodeString(new byte[]{}), event.getDateTime().getMonth());
                dateEntry.putInt(ResourceStringReader.decodeString(new byte[]{}), event.getDateTime().getDay());
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) dateEntry);
                array.add(entry);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    void writeInstantMessengers(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getInstantMessengers().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getInstantMessengers().iterator();
            while (it.hasNext()) {
                InstantMessengerAddress address = (InstantMessengerAddress) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry = new com.aspose.email.internal.json.ContactSourceEntry();
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) address.getAddress());
                if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getAIM())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getGoogleTalk())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getICQ())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getJabber())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getMSN())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getQQ())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) "qq");
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getSkype())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (InstantMessengerCategory.op_Equality(address.getCategory(), InstantMessengerCategory.getYahoo())) {
                    entry.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                array.add(entry);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    void writeAssociatedPersons(com.aspose.email.internal.json.ContactSourceEntry root) {
        if (this.contact.getAssociatedPersons().size() > 0) {
            com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
            Iterator it = this.contact.getAssociatedPersons().iterator();
            while (it.hasNext()) {
                AssociatedPerson person = (AssociatedPerson) it.next();
                com.aspose.email.internal.json.ContactSourceEntry entry2 = new com.aspose.email.internal.json.ContactSourceEntry();
                if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getAssistant())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getBrother())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getChild())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getDomesticPartner())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFather())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getFriend())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getManager())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getMother())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getParent())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getPartner())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getReferredBy())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getRelative())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSister())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                } else if (AssociatedPersonCategory.op_Equality(person.getCategory(), AssociatedPersonCategory.getSpouse())) {
                    entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) ResourceStringReader.decodeString(new byte[]{}));
                }
                entry2.put(ResourceStringReader.decodeString(new byte[]{}), (Object) person.getName());
                array.add(entry2);
            }
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) array);
        }
    }

    public byte[] toVCardBytes() {
        com.aspose.email.internal.json.ContactSourceEntry root = new com.aspose.email.internal.json.ContactSourceEntry();
        if (!StringHelper.isNullOrEmpty(this.contact.getId().getGoogleId())) {
            LengthPrefixedString googleIdValue = LengthPrefixedString.fromString(this.contact.getId().getGoogleId());
            root.put(ResourceStringReader.decodeString(new byte[]{}), (Object) googleIdValue.getLabel());
        }
        writeName(root);
        writeOrganization(root);
        writeNotes(root);
        writeEmailAddresses(root);
        writePhysicalAddresses(root);
        writePhoneNumbers(root);
        writeUrls(root);
        writeEvents(root);
        writeInstantMessengers(root);
        writeAssociatedPersons(root);
        return Encoding.getUTF8().encode(root.toString());
    }

    // Maps category values to the indices used by the switches above
    private static final DayNameTable propertyNames = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}));
}
