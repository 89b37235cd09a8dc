package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.ArrayList;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;

/**
* <p>Exchange client implementation.</p>
*/
class ExchangeClientImpl extends EWSClient implements IEWSClient {

    /**
     * Builds a new EWS contact item from a MAPI contact and leaves the contact itself unchanged.
     * Each group of properties (name, personal, professional, events, addresses, phones) is read
     * only when its holder object is non-null. A null holder leaves the matching EWS fields unset
     * rather than cleared.
     */
    ContactItemType toContactItemType(MapiContact contact) {
        ContactItemType contactIt = new ContactItemType();

        // Subject is copied unconditionally, so a null subject reaches the EWS item as null.
        contactIt.setSubject(contact.getSubject());
        if (contact.getNameInfo() != null) {
            contactIt.setDisplayName(contact.getNameInfo().getDisplayName());
            contactIt.setGeneration(contact.getNameInfo().getGeneration());
            contactIt.setGivenName(contact.getNameInfo().getGivenName());
            contactIt.setInitials(contact.getNameInfo().getInitials());
            contactIt.setMiddleName(contact.getNameInfo().getMiddleName());
            contactIt.setNickname(contact.getNameInfo().getNickname());
            contactIt.setSurname(contact.getNameInfo().getSurname());
            contactIt.setFileAs(contact.getNameInfo().getFileUnder());
        }
        if (contact.getPersonalInfo() != null) {
            contactIt.setBusinessHomePage(contact.getPersonalInfo().getBusinessHomePage());
            // An IM address is written only when it is non-empty. It always goes into the single
            // IM_ADDRESS_1 slot, so the dictionary has at most one entry.
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress())) {
                contactIt.setImAddresses(new ImAddressDictionaryType());
                ImAddressDictionaryEntryType imAdDicAddress = new ImAddressDictionaryEntryType();
                imAdDicAddress.setKey(ImAddressKeyType.IM_ADDRESS_1);
                imAdDicAddress.setValue(contact.getPersonalInfo().getInstantMessagingAddress());
                contactIt.getImAddresses().getEntry().add(imAdDicAddress);
            }
            // Notes become a plain-text body. Null or empty notes leave the body unset instead of
            // sending an empty body.
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getNotes())) {
                contactIt.setBody(new BodyType());
                contactIt.getBody().setBodyType(BodyTypeType.TEXT);
                contactIt.getBody().setValue(contact.getPersonalInfo().getNotes());
            }
            contactIt.setSpouseName(contact.getPersonalInfo().getSpouseName());
        }

        if (contact.getProfessionalInfo() != null) {
            contactIt.setAssistantName(contact.getProfessionalInfo().getAssistant());
            contactIt.setCompanyName(contact.getProfessionalInfo().getCompanyName());
            contactIt.setDepartment(contact.getProfessionalInfo().getDepartmentName());
            contactIt.setManager(contact.getProfessionalInfo().getManagerName());
            contactIt.setOfficeLocation(contact.getProfessionalInfo().getOfficeLocation());
            contactIt.setProfession(contact.getProfessionalInfo().getProfession());
            contactIt.setJobTitle(contact.getProfessionalInfo().getTitle());
        }

        // Birthday and wedding anniversary are converted together whenever the events holder
        // exists. There is no separate check for each date here.
        if (contact.getEvents() != null) {
            contactIt.setBirthday(ExchangeUtils.toXmlCalendar(contact.getEvents().getBirthdayDateTime().Clone()));
            contactIt.setWeddingAnniversary(ExchangeUtils.toXmlCalendar(contact.getEvents().getWeddingAnniversaryDateTime().Clone()));
        }
        // Entries are collected first and copied into the EWS dictionary afterwards. The order is
        // always home, business, other, and each key appears at most once.
        if (contact.getPhysicalAddresses() != null) {
            ArrayList list = new ArrayList();
            // Only the presence of the address object is checked. Its individual fields are copied
            // even when they are null or empty.
            if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                PhysicalAddressDictionaryEntryType homaAddress = new PhysicalAddressDictionaryEntryType();
                homaAddress.setKey(PhysicalAddressKeyType.HOME);
                homaAddress.setStreet(contact.getPhysicalAddresses().getHomeAddress().getStreet());
                homaAddress.setCity(contact.getPhysicalAddresses().getHomeAddress().getCity());
                homaAddress.setCountryOrRegion(contact.getPhysicalAddresses().getHomeAddress().getCountry());
                homaAddress.setPostalCode(contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                homaAddress.setState(contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                list.addItem(homaAddress);
            }
            if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                PhysicalAddressDictionaryEntryType workAddress = new PhysicalAddressDictionaryEntryType();
                workAddress.setKey(PhysicalAddressKeyType.BUSINESS);
                workAddress.setStreet(contact.getPhysicalAddresses().getWorkAddress().getStreet());
                workAddress.setCity(contact.getPhysicalAddresses().getWorkAddress().getCity());
                workAddress.setCountryOrRegion(contact.getPhysicalAddresses().getWorkAddress().getCountry());
                workAddress.setPostalCode(contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                workAddress.setState(contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                list.addItem(workAddress);
            }
            if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                PhysicalAddressDictionaryEntryType otherAddress = new PhysicalAddressDictionaryEntryType();
                otherAddress.setKey(PhysicalAddressKeyType.OTHER);
                otherAddress.setStreet(contact.getPhysicalAddresses().getOtherAddress().getStreet());
                otherAddress.setCity(contact.getPhysicalAddresses().getOtherAddress().getCity());
                otherAddress.setCountryOrRegion(contact.getPhysicalAddresses().getOtherAddress().getCountry());
                otherAddress.setPostalCode(contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                otherAddress.setState(contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                list.addItem(otherAddress);
            }

            // The dictionary is created whenever the address holder is non-null, even if all three
            // addresses are null. In that case the item carries an empty dictionary rather than
            // none.
            contactIt.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            for (int i = 0; i < list.size(); i++) {
                contactIt.getPhysicalAddresses().getEntry().add((PhysicalAddressDictionaryEntryType)list.get_Item(i));
            }
        }

        if (contact.getElectronicAddresses() != null) {
            ArrayList ea = new ArrayList();
            // An email entry needs both the entry object and its address to be non-null. Unlike
            // the fax and phone entries below, an empty address string is still sent.
            if (contact.getElectronicAddresses().getEmail1() != null && contact.getElectronicAddresses().getEmail1().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email1 = new EmailAddressDictionaryEntryType();
                email1.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                email1.setValue(contact.getElectronicAddresses().getEmail1().getEmailAddress());
                ea.addItem(email1);
            }
            if (contact.getElectronicAddresses().getEmail2() != null && contact.getElectronicAddresses().getEmail2().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email2 = new EmailAddressDictionaryEntryType();
                email2.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                email2.setValue(contact.getElectronicAddresses().getEmail2().getEmailAddress());
                ea.addItem(email2);
            }
            if (contact.getElectronicAddresses().getEmail3() != null && contact.getElectronicAddresses().getEmail3().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email3 = new EmailAddressDictionaryEntryType();
                email3.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                email3.setValue(contact.getElectronicAddresses().getEmail3().getEmailAddress());
                ea.addItem(email3);
            }

            // As with addresses, an electronic-address holder with no usable emails still produces
            // an empty email dictionary.
            contactIt.setEmailAddresses(new EmailAddressDictionaryType());
            for (int i = 0; i < ea.size(); i++) {
                contactIt.getEmailAddresses().getEntry().add((EmailAddressDictionaryEntryType)ea.get_Item(i));
            }
        }

        // Fax numbers live on the electronic addresses, but EWS stores them among phone numbers.
        // The phone dictionary is therefore built when either holder exists. Because only one of
        // the two may be present, every branch below re-tests its own holder for null.
        if (contact.getTelephones() != null || contact.getElectronicAddresses() != null) {
            ArrayList pn = new ArrayList();
            // Fax entries are skipped when the fax object is null or its number is null or empty.
            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getBusinessFax() != null && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType businessFax = new PhoneNumberDictionaryEntryType();
                businessFax.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                businessFax.setValue(contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                pn.addItem(businessFax);
            }
            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getHomeFax() != null && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType homeFax = new PhoneNumberDictionaryEntryType();
                homeFax.setKey(PhoneNumberKeyType.HOME_FAX);
                homeFax.setValue(contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                pn.addItem(homeFax);
            }
            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getPrimaryFax() != null && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType primaryFax = new PhoneNumberDictionaryEntryType();
                // The primary fax is stored under the OTHER_FAX key. Business and home faxes keep
                // their own keys.
                primaryFax.setKey(PhoneNumberKeyType.OTHER_FAX);
                primaryFax.setValue(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                pn.addItem(primaryFax);
            }
            // Telephone entries are added in a fixed order, one per key, and only for non-empty
            // numbers. With 3 non-empty numbers and no faxes, the dictionary holds exactly 3
            // entries.
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumberDictionaryEntryType assistantTelephoneNumber = new PhoneNumberDictionaryEntryType();
                assistantTelephoneNumber.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                assistantTelephoneNumber.setValue(contact.getTelephones().getAssistantTelephoneNumber());
                pn.addItem(assistantTelephoneNumber);
            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType business2TelephoneNumber = new PhoneNumberDictionaryEntryType();
                business2TelephoneNumber.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                business2TelephoneNumber.setValue(contact.getTelephones().getBusiness2TelephoneNumber());
                pn.addItem(business2TelephoneNumber);
            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumberDictionaryEntryType businessPhone = new PhoneNumberDictionaryEntryType();
                businessPhone.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                businessPhone.setValue(contact.getTelephones().getBusinessTelephoneNumber());
                pn.addItem(businessPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumberDictionaryEntryType callbackPhone = new PhoneNumberDictionaryEntryType();
                callbackPhone.setKey(PhoneNumberKeyType.CALLBACK);
                callbackPhone.setValue(contact.getTelephones().getCallbackTelephoneNumber());
                pn.addItem(callbackPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumberDictionaryEntryType carTelephoneNumber = new PhoneNumberDictionaryEntryType();
                carTelephoneNumber.setKey(PhoneNumberKeyType.CAR_PHONE);
                carTelephoneNumber.setValue(contact.getTelephones().getCarTelephoneNumber());
                pn.addItem(carTelephoneNumber);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumberDictionaryEntryType companyMainPhone = new PhoneNumberDictionaryEntryType();
                companyMainPhone.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                companyMainPhone.setValue(contact.getTelephones().getCompanyMainTelephoneNumber());
                pn.addItem(companyMainPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType home2PhonePhone = new PhoneNumberDictionaryEntryType();
                home2PhonePhone.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                home2PhonePhone.setValue(contact.getTelephones().getHome2TelephoneNumber());
                pn.addItem(home2PhonePhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumberDictionaryEntryType homePhonePhone = new PhoneNumberDictionaryEntryType();
                homePhonePhone.setKey(PhoneNumberKeyType.HOME_PHONE);
                homePhonePhone.setValue(contact.getTelephones().getHomeTelephoneNumber());
                pn.addItem(homePhonePhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getIsdnNumber())) {
                PhoneNumberDictionaryEntryType isdnPhone = new PhoneNumberDictionaryEntryType();
                isdnPhone.setKey(PhoneNumberKeyType.ISDN);
                isdnPhone.setValue(contact.getTelephones().getIsdnNumber());
                pn.addItem(isdnPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumberDictionaryEntryType mobilePhone = new PhoneNumberDictionaryEntryType();
                mobilePhone.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                mobilePhone.setValue(contact.getTelephones().getMobileTelephoneNumber());
                pn.addItem(mobilePhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumberDictionaryEntryType otherPhone = new PhoneNumberDictionaryEntryType();
                otherPhone.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                otherPhone.setValue(contact.getTelephones().getOtherTelephoneNumber());
                pn.addItem(otherPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumberDictionaryEntryType pagerPhone = new PhoneNumberDictionaryEntryType();
                pagerPhone.setKey(PhoneNumberKeyType.PAGER);
                pagerPhone.setValue(contact.getTelephones().getPagerTelephoneNumber());
                pn.addItem(pagerPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumberDictionaryEntryType primaryPhone = new PhoneNumberDictionaryEntryType();
                primaryPhone.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                primaryPhone.setValue(contact.getTelephones().getPrimaryTelephoneNumber());
                pn.addItem(primaryPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumberDictionaryEntryType radioPhone = new PhoneNumberDictionaryEntryType();
                radioPhone.setKey(PhoneNumberKeyType.RADIO_PHONE);
                radioPhone.setValue(contact.getTelephones().getRadioTelephoneNumber());
                pn.addItem(radioPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getTelexNumber())) {
                PhoneNumberDictionaryEntryType telexPhone = new PhoneNumberDictionaryEntryType();
                telexPhone.setKey(PhoneNumberKeyType.TELEX);
                telexPhone.setValue(contact.getTelephones().getTelexNumber());
                pn.addItem(telexPhone);
            }

            // The phone dictionary is always set once this block runs, even with zero entries. For
            // example, a contact that has electronic addresses but no faxes and no telephones gets
            // an empty phone dictionary.
            contactIt.setPhoneNumbers(new PhoneNumberDictionaryType());
            for (int i = 0; i < pn.size(); i++) {
                contactIt.getPhoneNumbers().getEntry().add((PhoneNumberDictionaryEntryType)pn.get_Item(i));
            }
        }
        // The returned item is freshly created on each call, so callers may modify it without
        // affecting the source contact.
        return contactIt;
    }
}
