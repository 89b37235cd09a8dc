package com.aspose.email;

import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.NodeAttribute;
import com.aspose.email.internal.xml.StoreTarget;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

// Converts contact data between Contact objects, node-based contact data and MAPI contacts.
class MailItemConverter
{
    protected int index;
    protected Iterable<PropertyRecord3> items;
    protected Contact contact;
    private StoreTarget context2;
    private static final FieldMap propertyIds;
    private void addElectronicAddress(
            EmailAddressList contact,
            EmailAddressCategory contactAddressCategory,
            MapiContactElectronicAddress nodeContactElectronicAddress) {
        addElectronicAddressWithPreference(contact, contactAddressCategory, nodeContactElectronicAddress, true);
    }

    private void addElectronicAddressWithPreference(EmailAddressList contact,
                                                    EmailAddressCategory contactAddressCategory,
                                                    MapiContactElectronicAddress nodeContactElectronicAddress,
                                                    boolean prefered) {
        if (nodeContactElectronicAddress == null || StringHelper.isNullOrEmpty(nodeContactElectronicAddress.getDisplayName()) ||
                StringHelper.isNullOrEmpty(nodeContactElectronicAddress.getEmailAddress())) {
            return;
        }
        final com.aspose.email.EmailAddress emailAddress = new com.aspose.email.EmailAddress(
                nodeContactElectronicAddress.getEmailAddress(),
                nodeContactElectronicAddress.getDisplayName());
        emailAddress.setRoutingType(nodeContactElectronicAddress.getAddressType());
        emailAddress.setCategory(contactAddressCategory);
        emailAddress.setPrefered(prefered);
        contact.add(emailAddress);
    }

    private String getDecodedText( FolderNode context, String contactNode)
    {
        return getDecodedTextInContext(context, contactNode, null);
    }

    private String getDecodedTextInContext( FolderNode context,
                                            String contactNode, StoreTarget contextID)
    {
        FolderNode node = contextID != null ? context.selectNode(contactNode, contextID) : context.selectSingleNode(contactNode);
        return node == null ? "" : HttpUtility.unescapeHtml(node.getText());
    }
    static String getPropertyValue( FolderNode node,
                                    String name)
    {
        if (node == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (node.getAttributes() == null)
            return StringHelper.EMPTY;

        final NodeAttribute value = node.getAttributes().getNamedItem(name);
        return value != null
                ? value.getValue()
                : StringHelper.EMPTY;
    }

    private PostalAddress toPostalAddress( FolderNode context) {
        final PostalAddress postalAddress = new PostalAddress();

        String typeName = getPropertyValue(context, AttributeNames.type);
        if (typeName == null)
            typeName = StringHelper.EMPTY;

        String prefValue = getPropertyValue(context, AttributeNames.preferred);
        if (StringHelper.isNullOrEmpty(prefValue))
            prefValue = ResourceStringDecoder.decode(new byte[]{});
        boolean isPreferred = ByteStringConverter.toBoolean(prefValue);
        postalAddress.setPrefered(isPreferred);
        int id = propertyIds.lookup(StringHelper.normalize(typeName));
        switch (id) {
            case 194:
                postalAddress.setCategory(PostalAddressCategory.getWork());
                break;
            case 196:
                postalAddress.setCategory(PostalAddressCategory.getHome());
                break;
            default:
                postalAddress.setCategory(PostalAddressCategory.getCustom());
                break;
        }

        postalAddress.setStreet(getDecodedTextInContext(context, EmailStringConstants.street, context2));
        postalAddress.setPostOfficeBox(getDecodedTextInContext(context, EmailStringConstants.postOfficeBox, context2));
        postalAddress.setCity(getDecodedTextInContext(context, EmailStringConstants.city, context2));
        postalAddress.setStateOrProvince(getDecodedTextInContext(context, EmailStringConstants.stateOrProvince, context2));
        postalAddress.setPostalCode(getDecodedTextInContext(context, EmailStringConstants.postalCode, context2));
        postalAddress.setCountry(getDecodedTextInContext(context, EmailStringConstants.country, context2));
        postalAddress.setAddress(getDecodedTextInContext(context, EmailStringConstants.address, context2));
        return postalAddress;
    }

    private MapiContact toMapiContact( Contact contact)
    {
        final MapiContact mapiContact = new MapiContact();

        MapiContactNamePropertySet nameSet = new MapiContactNamePropertySet();
        nameSet.setDisplayName(contact.getDisplayName());
        nameSet.setDisplayNamePrefix(contact.getPrefix());
        nameSet.setGeneration(contact.getSuffix());
        nameSet.setFileUnder(contact.getFileAs());
        nameSet.setFileUnderID(contact.getFileAsMapping() & 0xffffffffL);
        nameSet.setGivenName(contact.getGivenName());
        nameSet.setMiddleName(contact.getMiddleName());
        nameSet.setSurname(contact.getSurname());
        nameSet.setNickname(contact.getNickname());
        nameSet.setInitials(contact.getInitials());
        mapiContact.setNameInfo(nameSet);

        MapiContactTelephonePropertySet telephonePropertySet = new MapiContactTelephonePropertySet();
        for (final PhoneNumber number : contact.getPhoneNumbers()) {
            switch (MailItemConverter.propertyIds.lookup(number.getCategory().getValue())) {
                case 86:
                    if (number.getPrefered())
                        telephonePropertySet.setHomeTelephoneNumber(number.getNumber());
                    else
                        telephonePropertySet.setHome2TelephoneNumber(number.getNumber());
                    break;
                case 87:
                    if (number.getPrefered())
                        telephonePropertySet.setBusinessTelephoneNumber(number.getNumber());
                    else
                        telephonePropertySet.setBusiness2TelephoneNumber(number.getNumber());
                    break;
                case 94:
                    telephonePropertySet.setIsdnNumber(number.getNumber());
                    break;
                case 95:
                    telephonePropertySet.setMobileTelephoneNumber(number.getNumber());
                    break;
                case 96:
                    telephonePropertySet.setPagerTelephoneNumber(number.getNumber());
                    break;
                case 97:
                    telephonePropertySet.setCarTelephoneNumber(number.getNumber());
                    break;
                case 98:
                    telephonePropertySet.setAssistantTelephoneNumber(number.getNumber());
                    break;
                case 99:
                    telephonePropertySet.setCallbackTelephoneNumber(number.getNumber());
                    break;
                case 100:
                    telephonePropertySet.setCompanyMainTelephoneNumber(number.getNumber());
                    break;
                case 101:
                    telephonePropertySet.setRadioTelephoneNumber(number.getNumber());
                    break;
                case 102:
                    telephonePropertySet.setTelexNumber(number.getNumber());
                    break;
                case 103:
                    telephonePropertySet.setTtyTddPhoneNumber(number.getNumber());
                    break;
                case 349:
                    telephonePropertySet.setOtherTelephoneNumber(number.getNumber());
                    break;
                case 350:
                    telephonePropertySet.setPrimaryTelephoneNumber(number.getNumber());
                    break;
            }
        }
        mapiContact.setTelephones(telephonePropertySet);

        MapiContactProfessionalPropertySet mapiContactProfessionalPropertySet = new MapiContactProfessionalPropertySet();
        mapiContactProfessionalPropertySet.setAssistant(contact.getAssociatedPersons().getAssistant());
        mapiContactProfessionalPropertySet.setManagerName(contact.getAssociatedPersons().getManager());
        mapiContactProfessionalPropertySet.setCompanyName(contact.getCompanyName());
        mapiContactProfessionalPropertySet.setProfession(contact.getProfession());
        mapiContactProfessionalPropertySet.setTitle(contact.getJobTitle());
        mapiContactProfessionalPropertySet.setDepartmentName(contact.getDepartmentName());
        mapiContactProfessionalPropertySet.setOfficeLocation(contact.getOfficeLocation());
        mapiContact.setProfessionalInfo(mapiContactProfessionalPropertySet);

        MapiContactElectronicAddressPropertySet mapiContactElectronicAddressPropertySet = new MapiContactElectronicAddressPropertySet();
        for (final EmailAddress emailAddress : contact.getEmailAddresses())
        {
            final MapiContactElectronicAddress mapiContactElectronicAddress = new MapiContactElectronicAddress();
            mapiContactElectronicAddress.setEmailAddress(emailAddress.getAddress());
            mapiContactElectronicAddress.setDisplayName(emailAddress.getDisplayName());
            mapiContactElectronicAddress.setAddressType(emailAddress.getRoutingType());
            switch (MailItemConverter.propertyIds.lookup(emailAddress.getCategory().getValue()))
            {
                case 88:
                    mapiContactElectronicAddressPropertySet.setEmail1(mapiContactElectronicAddress);
                    break;
                case 89:
                    mapiContactElectronicAddressPropertySet.setEmail2(mapiContactElectronicAddress);
                    break;
                case 90:
                    mapiContactElectronicAddressPropertySet.setEmail3(mapiContactElectronicAddress);
                    break;
            }
        }

        for (final PhoneNumber number : contact.getPhoneNumbers()) {
            final MapiContactElectronicAddress mapiContactElectronicAddress = new MapiContactElectronicAddress();
            mapiContactElectronicAddress.setFaxNumber(number.getNumber());
            switch (MailItemConverter.propertyIds.lookup(number.getCategory().getValue())) {
                case 91:
                    mapiContactElectronicAddressPropertySet.setPrimaryFax(mapiContactElectronicAddress);
                    break;
                case 92:
                    mapiContactElectronicAddressPropertySet.setHomeFax(mapiContactElectronicAddress);
                    break;
                case 93:
                    mapiContactElectronicAddressPropertySet.setBusinessFax(mapiContactElectronicAddress);
                    break;
            }
        }
        mapiContact.setElectronicAddresses(mapiContactElectronicAddressPropertySet);

        MapiContactPhysicalAddressPropertySet mapiContactPhysicalAddressPropertySet = new MapiContactPhysicalAddressPropertySet();
        for (PostalAddress postalAddress : contact.getPhysicalAddresses()) {
            MapiContactPhysicalAddress mapiContactPhysicalAddress = new MapiContactPhysicalAddress();
            mapiContactPhysicalAddress.setAddress(postalAddress.getAddress());
            mapiContactPhysicalAddress.setCity(postalAddress.getCity());
            mapiContactPhysicalAddress.setCountry(postalAddress.getCountry());
            mapiContactPhysicalAddress.setCountryCode(postalAddress.getCountryCode());
            mapiContactPhysicalAddress.setPostOfficeBox(postalAddress.getPostOfficeBox());
            mapiContactPhysicalAddress.setPostalCode(postalAddress.getPostalCode());
            mapiContactPhysicalAddress.setStateOrProvince(postalAddress.getStateOrProvince());
            mapiContactPhysicalAddress.setStreet(postalAddress.getStreet());
            mapiContactPhysicalAddress.setMailingAddress(postalAddress.isMailingAddress());
            switch (MailItemConverter.propertyIds.lookup(postalAddress.getCategory().getValue())) {
                case 86:
                    mapiContactPhysicalAddressPropertySet.setHomeAddress(mapiContactPhysicalAddress);
                    break;
                case 87:
                    mapiContactPhysicalAddressPropertySet.setWorkAddress(mapiContactPhysicalAddress);
                    break;
                case 349:
                    mapiContactPhysicalAddressPropertySet.setOtherAddress(mapiContactPhysicalAddress);
                    break;
            }
        }
        mapiContact.setPhysicalAddresses(mapiContactPhysicalAddressPropertySet);

        final MapiContactEventPropertySet mapiContactEventPropertySet = new MapiContactEventPropertySet();
        final DateTime tempVar = contact.getEvents().getWeddingAnniversary();
        if (tempVar != null) {
            mapiContactEventPropertySet.setWeddingAnniversaryTime(tempVar.Clone());
        }
        final DateTime tempVar2 = contact.getEvents().getBirthday();
        if (tempVar2 != null) {
            mapiContactEventPropertySet.setBirthdayTime(tempVar2.Clone());
        }
        mapiContact.setEvents(mapiContactEventPropertySet);

        final MapiContactPersonalInfoPropertySet mapiContactPersonalInfoPropertySet = new MapiContactPersonalInfoPropertySet();

        List<String> children = new List<>();
        for (com.aspose.email.AssociatedPerson person : contact.getAssociatedPersons()) {
            switch (propertyIds.lookup(person.getCategory().getValue())) {
                case 104:
                    mapiContactPersonalInfoPropertySet.setSpouseName(person.getName());
                    break;
                case 106:
                    children.addItem(person.getName());
                    break;
                case 112:
                    mapiContactPersonalInfoPropertySet.setReferredByName(person.getName());
                    break;
            }
        }
        mapiContactPersonalInfoPropertySet.setChildren((String[]) children.toArray(new String[0]));

        for (com.aspose.email.Url url : contact.getUrls()) {
            switch (propertyIds.lookup(url.getCategory().getValue())) {
                case 86:
                    mapiContactPersonalInfoPropertySet.setPersonalHomePage(url.getHref());
                    break;
                case 87:
                    mapiContactPersonalInfoPropertySet.setHtml(url.getHref());
                    mapiContactPersonalInfoPropertySet.setBusinessHomePage(url.getHref());
                    break;
                case 351:
                    mapiContactPersonalInfoPropertySet.setFtpSite(url.getHref());
                    break;
            }
        }
        for (InstantMessengerAddress instantMessenger : contact.getInstantMessengers()) {
            switch (propertyIds.lookup(instantMessenger.getCategory().getValue())) {
                case 117:
                    mapiContactPersonalInfoPropertySet.setInstantMessagingAddress(instantMessenger.getAddress());
                    break;
            }
        }

        switch (contact.getNotesFormat()) {
            case 0:
                mapiContactPersonalInfoPropertySet.setBodyType(0);
                break;
            case 1:
                mapiContactPersonalInfoPropertySet.setBodyType(1);
                break;
            default:
                break;
        }
        mapiContactPersonalInfoPropertySet.setNotes(contact.getNotes());

        mapiContactPersonalInfoPropertySet.setAccount(contact.getAccount());
        mapiContactPersonalInfoPropertySet.setCustomerId(contact.getCustomerId());
        mapiContactPersonalInfoPropertySet.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        mapiContactPersonalInfoPropertySet.setHobbies(contact.getHobbies());
        mapiContactPersonalInfoPropertySet.setLanguage(contact.getLanguage());
        mapiContactPersonalInfoPropertySet.setGender(contact.getGender());
        mapiContactPersonalInfoPropertySet.setLocation(contact.getLocation());
        mapiContactPersonalInfoPropertySet.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        mapiContactPersonalInfoPropertySet.setComputerNetworkName(contact.getComputerNetworkName());
        mapiContactPersonalInfoPropertySet.setFreeBusyLocation(contact.getFreeBusyLocation());

        mapiContact.setPersonalInfo(mapiContactPersonalInfoPropertySet);

        if (contact.getPhoto() != null)
        {
            byte[] bytePhotoData = new byte[] { };
            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                bytePhotoData = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(bytePhotoData), 0);
            }
            mapiContact.setPhoto(new MapiContactPhoto(bytePhotoData, contact.getPhoto().getPhotoImageFormat()));
        }
        for (com.aspose.email.Attachment attachment : contact.getAttachments()) {
            MapiAttachment mapiAttachment = createAttachment(attachment, contact.getAttachments().size());
            if (mapiAttachment != null)
                mapiContact.getAttachments().addMapiAttachment(mapiAttachment);
        }
        if (contact.getId() != null) {
            mapiContact.setItemId(contact.getId().getEWSId());
            mapiContact.setItemId2(contact.getId().getWebDavId());
            mapiContact.parseBodyType(contact.getId().getGoogleId());
        }
        return mapiContact;
    }

    private MapiContact wrapMapiContact( VCardPropertyList propertyList) {
        return new MapiContact(propertyList);
    }

    private MapiContact toMapiContactFromProperties(Iterable<PropertyRecord3> propertyRecords) {
        MapiPropertyCollection propertyCollection = buildProperties(propertyRecords);
        MapiContact resultMapiContact = new MapiContact();
        resultMapiContact.setNameInfo(new MapiContactNamePropertySet(propertyCollection));
        resultMapiContact.setTelephones(new MapiContactTelephonePropertySet(propertyCollection));
        resultMapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(propertyCollection));
        resultMapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(propertyCollection));
        resultMapiContact.setEvents(new MapiContactEventPropertySet(propertyCollection));
        resultMapiContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(propertyCollection));
        resultMapiContact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        if (propertyCollection.get_Item(3604510L) != null)
            resultMapiContact.setSubject(propertyCollection.get_Item(3604510L).getString());

        if (propertyCollection.get_Item(268435486L) != null)
            resultMapiContact.setBody(propertyCollection.get_Item(268435486L).getString());

        if (propertyCollection.containsKey(1728512030L))
        {
            resultMapiContact.setItemId2(propertyCollection.get_Item(1728512030L).getString());
        }

        return resultMapiContact;
    }

    private MapiContact fromContactRecord( LookupContext context)
    {
        MapiContact mapiContact = new MapiContact();
        mapiContact.setNameInfo(new MapiContactNamePropertySet(context.getGivenName(), StringHelper.EMPTY, context.getSurname()));
        mapiContact.getNameInfo().setDisplayName(context.getDisplayName());
        mapiContact.getNameInfo().setNickname(context.getNickname());
        if (!StringHelper.isNullOrEmpty(context.getBusinessPhone())) {
            mapiContact.setTelephones(new MapiContactTelephonePropertySet());
            mapiContact.getTelephones().setBusinessTelephoneNumber(context.getBusinessPhone());
        }
        if (!StringHelper.isNullOrEmpty(context.getJobTitle()) || !StringHelper.isNullOrEmpty(context.getCompanyName()) ||
                !StringHelper.isNullOrEmpty(context.getDepartment()) || !StringHelper.isNullOrEmpty(context.getOfficeLocation()))
        {
            mapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(context.getJobTitle(), context.getCompanyName(), context.getDepartment(), context.getOfficeLocation(),null,null,null));
        }
        if (!StringHelper.isNullOrEmpty(context.getEmailAddress())) {
            mapiContact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(context.getEmailAddress()));
        }

        mapiContact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        return mapiContact;
    }
}
