package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.xml.PropertyQuery;
import com.aspose.email.system.DateTime;

class ContactBase
{
    private com.aspose.email.internal.xml.FilterNode contactNode;
    private com.aspose.email.internal.xml.PropertyQuery namespaces;
    // maps normalized type names to the case codes used in the switches below
    private static final CodeMap categoryCodes;

    protected int position;
    protected Iterable<TextProperty> items;

    protected final Contact readContact (final MapiItem source)
    {
        final Contact contact = new Contact ();
        namespaces = new PropertyQuery (source.getNameTable ());
        namespaces.addNamespace ("", RequestKeys.defaultUri);
        namespaces.addNamespace (StringDecoder.decode (new byte[] {}), RequestKeys.prefixedUri);
        contactNode = source.getDocumentElement ();
        final String secondaryId = getPropertyString (contactNode, HeaderKeys.secondaryIdPath);
        //get EmailAddresses
        final Iterable<FilterNode> emails = contactNode.selectNodes (HeaderKeys.emailPath, namespaces);
        if (emails != null)
            for (final FilterNode email : emails)
            {
                final String typeValue = getPropertyString (email, ConstantStrings.preferredAttribute);
                final EmailAddress emailAddr = new EmailAddress (getPropertyString (email, ConstantStrings.addressAttribute), getPropertyString (email, ConstantStrings.displayNameAttribute));
                emailAddr.setPrefered (Base64Codec.decode (StringHelper.isNullOrEmpty (typeValue) ? StringDecoder.decode (new byte[] {}) : typeValue));
                emailAddr.setCategory (EmailAddressCategory.getCustom ());
                contact.getEmailAddresses ().add (emailAddr);
            }
        //get PhysicalAddresses
        final Iterable<FilterNode> addresses = contactNode.selectNodes (HeaderKeys.postalAddressPath, namespaces);
        if (addresses != null)
        {
            for (final FilterNode address : addresses)
            {
                final PostalAddress postalAddr = toPostalAddress (address);
                postalAddr.setPrefered (true);
                contact.getPhysicalAddresses ().add (postalAddr);
            }
        }
        //get Phone  
        final Iterable<FilterNode> phones = contactNode.selectNodes (HeaderKeys.phoneNumberPath, namespaces);
        if (phones != null)
        {
            for (FilterNode phone : phones)
            {
                PhoneNumber phoneNumber = new PhoneNumber ();
                phoneNumber.setNumber (phone.getInnerText ());
                String typeValue = getPropertyString (phone, ConstantStrings.typeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;
                final String typeName = typeValue;
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 194:
                        phoneNumber.setCategory (PhoneNumberCategory.getWork ());
                        break;
                    case 195:
                        phoneNumber.setCategory (PhoneNumberCategory.getMobile ());
                        break;
                    case 196:
                        phoneNumber.setCategory (PhoneNumberCategory.getHome ());
                        break;
                    case 197:
                        phoneNumber.setCategory (PhoneNumberCategory.getPager ());
                        break;
                    case 198:
                        phoneNumber.setCategory (PhoneNumberCategory.getCustom ());
                        phoneNumber.setPrefered (true);
                        break;
                    case 199:
                        phoneNumber.setCategory (PhoneNumberCategory.getIsdn ());
                        break;
                    case 200:
                        phoneNumber.setCategory (PhoneNumberCategory.getCar ());
                        break;
                    case 201:
                        phoneNumber.setCategory (PhoneNumberCategory.getCallback ());
                        break;
                    case 202:
                        phoneNumber.setCategory (PhoneNumberCategory.getCustom ());
                        break;
                    case 203:
                        phoneNumber.setCategory (PhoneNumberCategory.getAssistant ());
                        break;
                    case 204:
                        phoneNumber.setCategory (PhoneNumberCategory.getTtyTdd ());
                        break;
                    case 205:
                        phoneNumber.setCategory (PhoneNumberCategory.getCompany ());
                        break;
                    case 206:
                        phoneNumber.setCategory (PhoneNumberCategory.getTelex ());
                        break;
                    case 207:
                        phoneNumber.setCategory (PhoneNumberCategory.getWorkFax ());
                        break;
                    case 208:
                        phoneNumber.setCategory (PhoneNumberCategory.getHomeFax ());
                        break;
                    default:
                        phoneNumber.setCategory (new PhoneNumberCategory (PhoneNumberCategory.CUSTOM_VALUE, typeName));
                        break;
				}
                phoneNumber.setPrefered (true);
                contact.getPhoneNumbers ().add (phoneNumber);
            }
        }
        // get URL
        final Iterable<FilterNode> urls = contactNode.selectNodes (HeaderKeys.websitePath, namespaces);
        if (urls != null)
        {
            for (final FilterNode url : urls)
            {
                final Url urlEntity = new Url ();
                urlEntity.setHref (getPropertyString (url, ConstantStrings.hrefAttribute));
                String typeValue = getPropertyString (url, ConstantStrings.typeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;
                final String typeName = typeValue;
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 209:
                        urlEntity.setCategory (UrlCategory.getProfile ());
						break;
                    case 210:
                        urlEntity.setCategory (UrlCategory.getWork ());
						break;
                    case 211:
                        urlEntity.setCategory (UrlCategory.getBlog ());
						break;
                    case 212:
                        urlEntity.setCategory (UrlCategory.getHome ());
						break;
                    case 213:
                        urlEntity.setCategory (UrlCategory.getHomePage ());
						break;
                    default:
                        urlEntity.setCategory (new UrlCategory (typeName));
						break;
				}
                urlEntity.setPrefered (true);
                contact.getUrls ().add (urlEntity);
            }
        }
        // get Birthday
        final FilterNode birthItem = contactNode.selectSingleNode (HeaderKeys.birthdayPath, namespaces);
        if (birthItem != null)
        {
            final CustomerEvent birthday = new CustomerEvent ();
            birthday.setCategory (EventCategory.getBirthday ());
            birthday.setDateTime (DateTime.parse (getPropertyString (birthItem, ConstantStrings.birthdayAttribute)).Clone ());
            contact.getEvents ().add (birthday);
        }
        final Iterable<FilterNode> dates = contactNode.selectNodes (HeaderKeys.eventPath, namespaces);
        if (dates != null)
        {
            for (final FilterNode date : dates)
            {
                final CustomerEvent dateEntity = new CustomerEvent ();
                final com.aspose.email.internal.xml.FilterNode dateNode = date.selectSingleNode (HeaderKeys.eventWhenPath, namespaces);
                if (dateNode == null)
                    continue;
                dateEntity.setDateTime (DateTime.parse (getPropertyString (dateNode, ConstantStrings.dateAttribute)).Clone ());
                String typeValue = getPropertyString (date, ConstantStrings.typeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;
                final String typeName = typeValue;
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 214:
                        dateEntity.setCategory (EventCategory.getAnniversary ());
						break;
                    default:
                        dateEntity.setCategory (new EventCategory (typeName, StringHelper.EMPTY));
						break;
				}
                contact.getEvents ().add (dateEntity);
            }
        }
        final Iterable<FilterNode> messengers = contactNode.selectNodes (HeaderKeys.instantMessengerPath, namespaces);
        if (messengers != null)
        {
            for (final FilterNode messanger : messengers)
            {
                final InstantMessengerAddress messengerEntity = new InstantMessengerAddress();
                messengerEntity.setAddress (getPropertyString (messanger, ConstantStrings.addressAttribute));
                String typeValue = getPropertyString (messanger, ConstantStrings.messengerTypeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;

                final String typeName = typeValue;
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 215:
                        messengerEntity.setCategory (InstantMessengerCategory.getAIM ());
						break;
                    case 216:
                        messengerEntity.setCategory (InstantMessengerCategory.getGoogleTalk ());
						break;
                    case 217:
                        messengerEntity.setCategory (InstantMessengerCategory.getICQ ());
						break;
                    case 218:
                        messengerEntity.setCategory (InstantMessengerCategory.getJabber ());
						break;
                    case 219:
                        messengerEntity.setCategory (InstantMessengerCategory.getMSN ());
						break;
                    case 220:
                        messengerEntity.setCategory (InstantMessengerCategory.getQQ ());
						break;
                    case 221:
                        messengerEntity.setCategory (InstantMessengerCategory.getSkype ());
						break;
                    case 222:
						messengerEntity.setCategory (InstantMessengerCategory.getYahoo ());
						break;
                    default:
                        messengerEntity.setCategory (new InstantMessengerCategory (typeName));
						break;
				}
                messengerEntity.setPrefered (true);
                contact.getInstantMessengers ().add (messengerEntity);
            }
        }

        final Iterable<FilterNode> persons = contactNode.selectNodes (HeaderKeys.relationPath, namespaces);
        if (persons != null)
        {
            for (final FilterNode person : persons)
            {
                final AssociatedPerson personEntity = new AssociatedPerson ();
                personEntity.setName (person.getInnerText ());
                String typeValue = getPropertyString (person, ConstantStrings.typeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;
                final String typeName = typeValue;
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 223:
                        personEntity.setCategory (AssociatedPersonCategory.getAssistant ());
						break;
                    case 224:
                        personEntity.setCategory (AssociatedPersonCategory.getBrother ());
						break;
                    case 225:
                        personEntity.setCategory (AssociatedPersonCategory.getChild ());
						break;
                    case 226:
                    case 227:
                        personEntity.setCategory (AssociatedPersonCategory.getDomesticPartner ());
						break;
                    case 228:
                        personEntity.setCategory (AssociatedPersonCategory.getFather ());
						break;
                    case 229:
                        personEntity.setCategory (AssociatedPersonCategory.getFriend ());
						break;
                    case 230:
                        personEntity.setCategory (AssociatedPersonCategory.getManager ());
						break;
                    case 231:
	                    personEntity.setCategory (AssociatedPersonCategory.getMother ());
						break;
                    case 232:
                        personEntity.setCategory (AssociatedPersonCategory.getParent ());
						break;
                    case 233:
                        personEntity.setCategory (AssociatedPersonCategory.getPartner ());
						break;
                    case 234:
                    case 235:
                        personEntity.setCategory (AssociatedPersonCategory.getReferredBy ());
						break;
                    case 236:
                        personEntity.setCategory (AssociatedPersonCategory.getRelative ());
						break;
                    case 237:
                        personEntity.setCategory (AssociatedPersonCategory.getSister ());
						break;
                    case 238:
                        personEntity.setCategory (AssociatedPersonCategory.getSpouse ());
						break;
                    default:
                        personEntity.setCategory (new AssociatedPersonCategory (typeName));
                        break;
				}
                personEntity.setPrefered (true);
                contact.getAssociatedPersons ().add (personEntity);
            }
        }
        // get Photo
        final String photoKey = StringHelper.format (StringDecoder.decode (new byte[] {}),
            new Object[] {HeaderKeys.linkPath,
            ConstantStrings.photoKeyPart});
        final FilterNode photoItem = contactNode.findNode (photoKey);
        if (photoItem != null && photoItem.getAttributes () != null && photoItem.getAttributes ().getNamedItem (StringDecoder.decode (new byte[] {})) != null)
            if (photoItem.getAttributes ().getNamedItem (ConstantStrings.hrefAttribute) != null)
			{
				contact.setPhoto(new ContactPhoto());
                contact.getPhoto().getId().setValue (getPropertyString (photoItem, ConstantStrings.hrefAttribute));
            }
        final String primaryId = getPropertyValue (contactNode, "");
        contact.getId().setValue (PrefixedPair.encode (new PrefixedPair(primaryId, secondaryId)));
        final FilterNode nameItem = contactNode.selectSingleNode (HeaderKeys.namePath, namespaces);
        if (nameItem != null)
        {
            contact.setPrefix (getPropertyValueWithParams (nameItem, HeaderKeys.namePrefixPath, namespaces));
            contact.setGivenName (getPropertyValueWithParams (nameItem, HeaderKeys.givenNamePath, namespaces));
            contact.setSurname (getPropertyValueWithParams (nameItem, HeaderKeys.familyNamePath, namespaces));
            contact.setMiddleName (getPropertyValueWithParams (nameItem, HeaderKeys.additionalNamePath, namespaces));
            contact.setDisplayName (getPropertyValueWithParams (nameItem, HeaderKeys.fullNamePath, namespaces));
            contact.setSuffix (getPropertyValueWithParams (nameItem, HeaderKeys.nameSuffixPath, namespaces));
        }
        final FilterNode workInfo = contactNode.selectSingleNode (HeaderKeys.organizationPath, namespaces);
        if (workInfo != null)
        {
            contact.setJobTitle (getPropertyValueWithParams (workInfo, HeaderKeys.orgTitlePath, namespaces));
            contact.setDepartmentName (getPropertyValueWithParams (workInfo, HeaderKeys.orgDepartmentPath, namespaces));
            contact.setCompanyName (getPropertyValueWithParams (workInfo, HeaderKeys.orgNamePath, namespaces));
            contact.setProfession (getPropertyValueWithParams (workInfo, HeaderKeys.orgJobDescriptionPath, namespaces));
        }
        contact.setNotes (getPropertyValue (contactNode, HeaderKeys.contentPath));
        final String notesType = getPropertyString (contactNode, StringDecoder.decode (new byte[] {}));
        if (notesType != null)
			switch (categoryCodes.getCode (StringHelper.normalize (notesType)))
        {
            case 239:
                contact.setNotesFormat (1);
				break;
            case 240:
                contact.setNotesFormat (0);
				break;
        }
        return contact;
    }

    protected final Contact readSimpleContact (final Properties record)
    {
        final Contact contact = new Contact ();

        contact.setGivenName (record.getGivenName ());
        contact.setSurname (record.getSurname ());
        contact.setDisplayName (record.getDisplayName ());
        contact.setNickname (record.getNickname ());
        contact.getPhoneNumbers ().setWork (record.getWorkPhone ());
        contact.setCompanyName (record.getCompanyName ());
        contact.setDepartmentName (record.getDepartmentName ());
        contact.setOfficeLocation (record.getOfficeLocation ());
        contact.setJobTitle (record.getJobTitle ());

        final EmailAddress email = new EmailAddress ();
        email.setCategory (EmailAddressCategory.getEmail1 ());
        email.setPrefered (true);
        email.setAddress (record.getEmailAddress ());
        contact.getEmailAddresses ().add (email);

        return contact;
    }

}
