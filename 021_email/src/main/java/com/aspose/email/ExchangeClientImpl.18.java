package com.aspose.email;
import com.aspose.email.internal.operators.Operators;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

/**
 * <p>Communication with Microsoft Exchange server.</p>
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient {
    protected String serviceUrl;

    /**
     * Builds the set/delete field updates that bring an Exchange contact in line with the given contact.
     */
    ItemChangeDescriptionType[] getContactChanges(Contact contact) {
        // Every call below adds at least one change whether or not the contact has a value: a null
        // value becomes a delete change, so fields left unset on the contact are cleared on the
        // server rather than left alone. An empty string is not null, so it is sent as a set
        // change with an empty value.
        List<ItemChangeDescriptionType> l = new List<ItemChangeDescriptionType>();
        addFieldChange(l, contact.getGivenName(), UnindexedFieldURIType.CONTACTS_GIVEN_NAME);
        addFieldChange(l, contact.getInitials(), UnindexedFieldURIType.CONTACTS_INITIALS);
        addFieldChange(l, contact.getDisplayName(), UnindexedFieldURIType.ITEM_SUBJECT);
        addFieldChange(l, contact.getDisplayName(), UnindexedFieldURIType.CONTACTS_DISPLAY_NAME);
        addFieldChange(l, contact.getPrefix(), UnindexedFieldURIType.CONTACTS_GENERATION);
        addFieldChange(l, contact.getMiddleName(), UnindexedFieldURIType.CONTACTS_MIDDLE_NAME);
        addFieldChange(l, contact.getNickname(), UnindexedFieldURIType.CONTACTS_NICKNAME);
        addFieldChange(l, contact.getSurname(), UnindexedFieldURIType.CONTACTS_SURNAME);
        addFieldChange(l, contact.getFileAs(), UnindexedFieldURIType.CONTACTS_FILE_AS);
        addFieldChange(l, contact.getUrls().getBusinessHomePage(), UnindexedFieldURIType.CONTACTS_BUSINESS_HOME_PAGE);
        // The notes format is passed on as the single option, which decides the body type (text or
        // HTML) in addFieldChange.
        addFieldChange(l, contact.getNotes(), UnindexedFieldURIType.ITEM_BODY, contact.getNotesFormat());
        addFieldChange(l, contact.getAssociatedPersons().getSpouse(), UnindexedFieldURIType.CONTACTS_SPOUSE_NAME);

        // Professional details
        addImAddressChange(l, contact.getInstantMessengers().size() == 0 ? null : contact.getInstantMessengers().get_Item(0).getAddress(), ImAddressKeyType.IM_ADDRESS_1);
        addFieldChange(l, contact.getAssociatedPersons().getAssistant(), UnindexedFieldURIType.CONTACTS_ASSISTANT_NAME);
        addFieldChange(l, contact.getCompanyName(), UnindexedFieldURIType.CONTACTS_COMPANY_NAME);
        addFieldChange(l, contact.getDepartmentName(), UnindexedFieldURIType.CONTACTS_DEPARTMENT);
        addFieldChange(l, contact.getAssociatedPersons().getManager(), UnindexedFieldURIType.CONTACTS_MANAGER);
        addFieldChange(l, contact.getPropertyValue("OfficeLocation"), UnindexedFieldURIType.CONTACTS_OFFICE_LOCATION);
        addFieldChange(l, contact.getProfession(), UnindexedFieldURIType.CONTACTS_PROFESSION);
        addFieldChange(l, contact.getJobTitle(), UnindexedFieldURIType.CONTACTS_JOB_TITLE);

        // Dates and references
        addFieldChange(l, (contact.getEvents() == null || contact.getEvents().getBirthdayDate() == null) ? null : Operators.boxing(contact.getEvents().getBirthdayDate()), UnindexedFieldURIType.CONTACTS_BIRTHDAY);
        addFieldChange(l, (contact.getEvents() == null || contact.getEvents().getWeddingAnniversaryDate() == null) ? null : Operators.boxing(contact.getEvents().getWeddingAnniversaryDate()), UnindexedFieldURIType.CONTACTS_WEDDING_ANNIVERSARY);

        // Addresses
        addPostalAddressChange(l, contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getHomeAddress(), PhysicalAddressKeyType.HOME);
        addPostalAddressChange(l, contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getWorkAddress(), PhysicalAddressKeyType.BUSINESS);
        addPostalAddressChange(l, contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getOtherAddress(), PhysicalAddressKeyType.OTHER);

        // Internet
        addEmailAddressChange(l, contact.getEmailAddresses().size() > 0 ? contact.getEmailAddresses().get_Item(0) : null, EmailAddressKeyType.EMAIL_ADDRESS_1);
        addEmailAddressChange(l, contact.getEmailAddresses().size() > 1 ? contact.getEmailAddresses().get_Item(1) : null, EmailAddressKeyType.EMAIL_ADDRESS_2);
        addEmailAddressChange(l, contact.getEmailAddresses().size() > 2 ? contact.getEmailAddresses().get_Item(2) : null, EmailAddressKeyType.EMAIL_ADDRESS_3);
        // Each phone slot is set from its getter or deleted when that getter returns null. The 17
        // calls below therefore always add 17 changes.
        addPhoneNumberChange(l, contact.getPhoneNumbers().getWorkFax(), PhoneNumberKeyType.BUSINESS_FAX);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getHomeFax(), PhoneNumberKeyType.HOME_FAX);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getFax(), PhoneNumberKeyType.OTHER_FAX);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getAssistant(), PhoneNumberKeyType.ASSISTANT_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getWork(), PhoneNumberKeyType.BUSINESS_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getCallback(), PhoneNumberKeyType.CALLBACK);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getCar(), PhoneNumberKeyType.CAR_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getCompany(), PhoneNumberKeyType.COMPANY_MAIN_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getHome(), PhoneNumberKeyType.HOME_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getIsdn(), PhoneNumberKeyType.ISDN);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getMobile(), PhoneNumberKeyType.MOBILE_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getCustom(), PhoneNumberKeyType.OTHER_TELEPHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getPager(), PhoneNumberKeyType.PAGER);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getPrefered(), PhoneNumberKeyType.PRIMARY_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getRadio(), PhoneNumberKeyType.RADIO_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getTelex(), PhoneNumberKeyType.TELEX);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getTtyTdd(), PhoneNumberKeyType.TTY_TDD_PHONE);
        return l.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Adds one change for an unindexed field: a delete when val is null, otherwise a set change.
     * The set change carries a new ContactItemType that holds only the property for uri, because
     * each change describes a single field. Any uri passed here needs a case in the switch below,
     * or the set change is sent with an empty item.
     */
    private void addFieldChange(List<ItemChangeDescriptionType> l, Object val, UnindexedFieldURIType uri, Object... options) {
        if (val == null) {
            l.addItem(createDeleteFieldChange(uri));
        } else {
            // The string form is used by every case except the two date cases, which unbox val to
            // a DateTime instead.
            String sVal = val.toString();
            ContactItemType ci = new ContactItemType();
            switch(uri) {
                case CONTACTS_WEDDING_ANNIVERSARY:
                    // The value must be a boxed DateTime for both date URIs, or the unboxing
                    // fails. The copy made by Clone is what is converted to the XML calendar
                    // value.
                    ci.setWeddingAnniversary(ExchangeUtils.toXmlCalendar(Operators.<DateTime>unboxing(val, DateTime.class).Clone()));
                    break;
                case CONTACTS_BIRTHDAY:
                    ci.setBirthday(ExchangeUtils.toXmlCalendar(Operators.<DateTime>unboxing(val, DateTime.class).Clone()));
                    break;
                case CONTACTS_JOB_TITLE:
                    ci.setJobTitle(sVal);
                    break;
                case CONTACTS_PROFESSION:
                    ci.setProfession(sVal);
                    break;
                case CONTACTS_OFFICE_LOCATION:
                    ci.setOfficeLocation(sVal);
                    break;
                case CONTACTS_MANAGER:
                    ci.setManager(sVal);
                    break;
                case CONTACTS_DEPARTMENT:
                    ci.setDepartment(sVal);
                    break;
                case CONTACTS_COMPANY_NAME:
                    ci.setCompanyName(sVal);
                    break;
                case CONTACTS_ASSISTANT_NAME:
                    ci.setAssistantName(sVal);
                    break;
                case CONTACTS_SPOUSE_NAME:
                    ci.setSpouseName(sVal);
                    break;
                case CONTACTS_BUSINESS_HOME_PAGE:
                    ci.setBusinessHomePage(sVal);
                    break;
                case ITEM_BODY:
                    ci.setBody(new BodyType());
                    ci.getBody().setValue(sVal);
                    //Default: text
                    ci.getBody().setBodyType(BodyTypeType.TEXT);
                    // The body type is chosen only when there is exactly one option and it is an
                    // Integer: 1 selects HTML and 0 selects text. Any other value, type or option
                    // count keeps the text default set above.
                    if (options != null && options.length == 1 && Operators.is(options[0], Integer.class)) {
                        switch((Integer)options[0]) {
                            case 0:
                                ci.getBody().setBodyType(BodyTypeType.TEXT);
                                break;
                            case 1:
                                ci.getBody().setBodyType(BodyTypeType.HTML);
                                break;
                        }
                    }
                    break;
                case CONTACTS_FILE_AS:
                    ci.setFileAs(sVal);
                    break;
                case CONTACTS_SURNAME:
                    ci.setSurname(sVal);
                    break;
                case CONTACTS_NICKNAME:
                    ci.setNickname(sVal);
                    break;
                case CONTACTS_MIDDLE_NAME:
                    ci.setMiddleName(sVal);
                    break;
                case CONTACTS_GENERATION:
                    ci.setGeneration(sVal);
                    break;
                case CONTACTS_DISPLAY_NAME:
                    ci.setDisplayName(sVal);
                    break;
                case ITEM_SUBJECT:
                    ci.setSubject(sVal);
                    break;
                case CONTACTS_INITIALS:
                    ci.setInitials(sVal);
                    break;
                case CONTACTS_GIVEN_NAME:
                    ci.setGivenName(sVal);
                    break;
            }
            l.addItem(createSetFieldChange(uri, ci));
        }
    }

    /**
     * Adds one change to the phone number dictionary entry for key: a delete when val is null,
     * otherwise a set change. The key's string value is used as the field index, and it also
     * appears inside the entry.
     */
    private void addPhoneNumberChange(List<ItemChangeDescriptionType> l, String val, PhoneNumberKeyType key) {
        if (val == null) {
            // The delete addresses the entry by its dictionary URI plus the key's string value. No
            // item body is needed for it.
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhoneNumbers(new PhoneNumberDictionaryType());
            PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
            // The entry is added to the dictionary before its key and value are set. It is the
            // same object, so the order has no effect.
            ci.getPhoneNumbers().getEntry().add(e);

            e.setKey(key);
            e.setValue(val);
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, key.value(), ci));
        }
    }

    /**
     * Same rule as addEmailAddressChange, taking its value from a MapiContactElectronicAddress. An
     * address object whose e-mail address is null is treated like a missing one and deletes the
     * slot.
     */
    private void addMapiEmailAddressChange(List<ItemChangeDescriptionType> l, MapiContactElectronicAddress adr, EmailAddressKeyType key) {
        if (adr == null || adr.getEmailAddress() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setEmailAddresses(new EmailAddressDictionaryType());
            EmailAddressDictionaryEntryType e = new EmailAddressDictionaryEntryType();
            ci.getEmailAddresses().getEntry().add(e);

            e.setKey(key);
            e.setValue(adr.getEmailAddress());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, key.value(), ci));
        }
    }

    /**
     * An EmailAddress whose address is null is treated like a missing one and deletes the slot.
     * Only the address string is sent, not any display name.
     */
    private void addEmailAddressChange(List<ItemChangeDescriptionType> l, EmailAddress email, EmailAddressKeyType key) {
        if (email == null || email.getAddress() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setEmailAddresses(new EmailAddressDictionaryType());
            EmailAddressDictionaryEntryType e = new EmailAddressDictionaryEntryType();
            ci.getEmailAddresses().getEntry().add(e);

            e.setKey(key);
            e.setValue(email.getAddress());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, key.value(), ci));
        }
    }

    /**
     * Adds one change for the IM address slot key: a delete when val is null, otherwise a set
     * change. The set change carries a single dictionary entry for that key.
     */
    private void addImAddressChange(List<ItemChangeDescriptionType> l, String val, ImAddressKeyType key) {
        if (val == null) {
            l.add(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_IM_ADDRESS, key.value()));
        } else {
            ImAddressDictionaryEntryType e = new ImAddressDictionaryEntryType();
            e.setKey(key);
            e.setValue(val);
            ContactItemType ci = new ContactItemType();
            ci.setImAddresses(new ImAddressDictionaryType());
            ci.getImAddresses().getEntry().add(e);
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_IM_ADDRESS, key.value(), ci));
        }
    }

    
    /**
     * Same five-part set/delete rule as addPostalAddressChange, taking its values from a
     * MapiContactPhysicalAddress instead.
     */
    private void addMapiPhysicalAddressChange(List<ItemChangeDescriptionType> l, MapiContactPhysicalAddress adr, PhysicalAddressKeyType key) {
        if (adr == null || adr.getCity() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setCity(adr.getCity());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, key.value(), ci));
        }

        if (adr == null || adr.getStreet() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setStreet(adr.getStreet());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, key.value(), ci));
        }

        if (adr == null || adr.getCountry() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setCountryOrRegion(adr.getCountry());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, key.value(), ci));
        }

        if (adr == null || adr.getPostalCode() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setPostalCode(adr.getPostalCode());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, key.value(), ci));
        }

        if (adr == null || adr.getStateOrProvince() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setState(adr.getStateOrProvince());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, key.value(), ci));
        }
    }



    /**
     * Each address key always produces five changes, one per part: city, street, country or
     * region, postal code, state. For example, three keys give 15 changes. Each part is set or
     * deleted on its own, so an address with only a city sets the city and deletes the other four
     * parts. A null address deletes all five.
     */
    private void addPostalAddressChange(List<ItemChangeDescriptionType> l, PostalAddress adr, PhysicalAddressKeyType key) {
        if (adr == null || adr.getCity() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, key.value()));
        } else {
            // Each part builds its own item with a single entry holding only that part, matching
            // the single field named by the change's URI and index.
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setCity(adr.getCity());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, key.value(), ci));
        }

        if (adr == null || adr.getStreet() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setStreet(adr.getStreet());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, key.value(), ci));
        }

        if (adr == null || adr.getCountry() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setCountryOrRegion(adr.getCountry());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, key.value(), ci));
        }

        if (adr == null || adr.getPostalCode() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setPostalCode(adr.getPostalCode());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, key.value(), ci));
        }

        if (adr == null || adr.getStateOrProvince() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setState(adr.getStateOrProvince());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, key.value(), ci));
        }
    }

}
