package com.aspose.email;

import com.aspose.email.internal.ah.StoreTarget;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;

class MailItemConverter {
    protected int index;
    protected Iterable<PropertyRecord3> items;
    private com.aspose.email.internal.ah.FolderNode rootItem;
    private StoreTarget context2;
    private static final FieldMap propertyIds;

    protected final Contact readContact(com.aspose.email.internal.ah.ContactEncoder codec) {
        Contact result = new Contact();
        // Register the namespaces used by the lookups below.
        context2 = new StoreTarget(codec.getNameTable());
        context2.addNamespace("", NamespaceConstants.defaultNamespaceUri);
        context2.addNamespace(ResourceStringDecoder.decode(new byte[]{}), NamespaceConstants.prefixedNamespaceUri);
        rootItem = codec.getRootNode();
        String id = getPropertyValue(rootItem,
                EmailStringConstants.textLowerJ);
        Iterable childIt = rootItem.selectNodes(EmailStringConstants.textLowerK,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                String category = getPropertyValue(it, StringConstants5.stringC);
                EmailAddress entry
                        = new EmailAddress(getPropertyValue(it, StringConstants5.stringD),
                        getPropertyValue(it, StringConstants5.stringE));
                entry.setPrefered(com.aspose.email.internal.core.ByteStringConverter.toBoolean(StringHelper.isNullOrEmpty(category) ?
                        ResourceStringDecoder.decode(new byte[]{}) : category));
                entry.setCategory(EmailAddressCategory.getCustom());
                result.getEmailAddresses().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textLowerN,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                PostalAddress entry = toPostalAddress(it);
                entry.setPrefered(true);
                result.getPhysicalAddresses().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textLowerL,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                PhoneNumber entry = new PhoneNumber();
                entry.setNumber(it.getInnerText());
                String category = getPropertyValue(it, StringConstants5.stringB);

                if (category == null) category = StringHelper.EMPTY;

                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    case 194:
                        entry.setCategory(PhoneNumberCategory.getWork());
                        break;

                    case 195:
                        entry.setCategory(PhoneNumberCategory.getMobile());
                        break;

                    case 196:
                        entry.setCategory(PhoneNumberCategory.getHome());
                        break;

                    case 197:
                        entry.setCategory(PhoneNumberCategory.getPager());
                        break;

                    case 198:
                        entry.setCategory(PhoneNumberCategory.getCustom());
                        entry.setPrefered(true);
                        break;

                    case 199:
                        entry.setCategory(PhoneNumberCategory.getIsdn());
                        break;

                    case 200:
                        entry.setCategory(PhoneNumberCategory.getCar());
                        break;

                    case 201:
                        entry.setCategory(PhoneNumberCategory.getCallback());
                        break;

                    case 202:
                        entry.setCategory(PhoneNumberCategory.getCustom());
                        break;

                    case 203:
                        entry.setCategory(PhoneNumberCategory.getAssistant());
                        break;

                    case 204:
                        entry.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;

                    case 205:
                        entry.setCategory(PhoneNumberCategory.getCompany());
                        break;

                    case 206:
                        entry.setCategory(PhoneNumberCategory.getTelex());
                        break;

                    case 207:
                        entry.setCategory(PhoneNumberCategory.getWorkFax());
                        break;

                    case 208:
                        entry.setCategory(PhoneNumberCategory.getHomeFax());
                        break;

                    default:
                        entry.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
                        break;
                }

                entry.setPrefered(true);
                result.getPhoneNumbers().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textUpperT,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                Url entry = new Url();
                entry.setHref(getPropertyValue(it, StringConstants5.stringM));
                String category = getPropertyValue(it, StringConstants5.stringB);

                if (category == null) category = StringHelper.EMPTY;

                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    case 209:
                        entry.setCategory(UrlCategory.getProfile());
                        break;

                    case 210:
                        entry.setCategory(UrlCategory.getWork());
                        break;

                    case 211:
                        entry.setCategory(UrlCategory.getBlog());
                        break;

                    case 212:
                        entry.setCategory(UrlCategory.getHome());
                        break;

                    case 213:
                        entry.setCategory(UrlCategory.getHomePage());
                        break;

                    default:
                        entry.setCategory(new UrlCategory(category));
                        break;
                }

                entry.setPrefered(true);
                result.getUrls().add(entry);
            }
        }

        com.aspose.email.internal.ah.FolderNode bn = rootItem.selectSingleNode(EmailStringConstants.textUpperP, context2);

        if (bn != null) {
            CustomerEvent entry = new CustomerEvent();
            entry.setCategory(EventCategory.getBirthday());
            entry.setEventDate(DateTime.parse(getPropertyValue(bn, StringConstants5.stringL))
                    .Clone());
            result.getEvents().add(entry);
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textUpperQ,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                CustomerEvent entry = new CustomerEvent();
                com.aspose.email.internal.ah.FolderNode date = it.selectSingleNode(EmailStringConstants.textUpperB, context2);

                if (date == null) {
                    continue;
                }

                entry.setEventDate(DateTime.parse(getPropertyValue(date, StringConstants5.stringO))
                        .Clone());
                String category = getPropertyValue(it, StringConstants5.stringB);

                if (category == null) category = StringHelper.EMPTY;

                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    default:
                        entry.setCategory(new EventCategory(category, StringHelper.EMPTY));
                        break;

                    case 214:
                        entry.setCategory(EventCategory.getAnniversary());
                        break;
                }

                result.getEvents().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textLowerM,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                InstantMessengerAddress entry = new InstantMessengerAddress();
                entry.setAddress(getPropertyValue(it, StringConstants5.stringD));
                String category = getPropertyValue(it, StringConstants5.stringF);

                if (category == null) category = StringHelper.EMPTY;

                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    default:
                        entry.setCategory(new InstantMessengerCategory(category));
                        break;

                    case 215:
                        entry.setCategory(InstantMessengerCategory.getAIM());
                        break;

                    case 216:
                        entry.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;

                    case 217:
                        entry.setCategory(InstantMessengerCategory.getICQ());
                        break;

                    case 218:
                        entry.setCategory(InstantMessengerCategory.getJabber());
                        break;

                    case 219:
                        entry.setCategory(InstantMessengerCategory.getMSN());
                        break;

                    case 220:
                        entry.setCategory(InstantMessengerCategory.getQQ());
                        break;

                    case 221:
                        entry.setCategory(InstantMessengerCategory.getSkype());
                        break;

                    case 222:
                        entry.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                }

                entry.setPrefered(true);
                result.getInstantMessengers().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textUpperS,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                AssociatedPerson entry = new AssociatedPerson();
                entry.setName(it.getInnerText());
                String category = getPropertyValue(it, StringConstants5.stringB);

                if (category == null) category = StringHelper.EMPTY;

                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    case 223:
                        entry.setCategory(AssociatedPersonCategory.getAssistant());
                        break;

                    case 224:
                        entry.setCategory(AssociatedPersonCategory.getBrother());
                        break;

                    case 225:
                        entry.setCategory(AssociatedPersonCategory.getChild());
                        break;

                    case 226:
                    case 227:
                        entry.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;

                    case 228:
                        entry.setCategory(AssociatedPersonCategory.getFather());
                        break;

                    case 229:
                        entry.setCategory(AssociatedPersonCategory.getFriend());
                        break;

                    case 230:
                        entry.setCategory(AssociatedPersonCategory.getManager());
                        break;

                    case 231:
                        entry.setCategory(AssociatedPersonCategory.getMother());
                        break;

                    case 232:
                        entry.setCategory(AssociatedPersonCategory.getParent());
                        break;

                    case 233:
                        entry.setCategory(AssociatedPersonCategory.getPartner());
                        break;

                    case 234:
                    case 235:
                        entry.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;

                    case 236:
                        entry.setCategory(AssociatedPersonCategory.getRelative());
                        break;

                    case 237:
                        entry.setCategory(AssociatedPersonCategory.getSister());
                        break;

                    case 238:
                        entry.setCategory(AssociatedPersonCategory.getSpouse());
                        break;

                    default:
                        entry.setCategory(new AssociatedPersonCategory(category));
                        break;
                }

                entry.setPrefered(true);
                result.getAssociatedPersons().add(entry);
            }
        }

        String cr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EmailStringConstants.textLowerI, StringConstants5.stringN});
        com.aspose.email.internal.ah.FolderNode contactRefFolder = rootItem.findNode(cr);

        if ((contactRefFolder != null) &&
                (contactRefFolder.getAttributes() != null) &&
                (contactRefFolder.getAttributes().getNamedItem(ResourceStringDecoder.decode(new byte[]{})) != null) &&
                (contactRefFolder.getAttributes().getNamedItem(StringConstants5.stringM) != null)) {
            result.setPhoto(new ContactPhoto());
            result.getPhoto().getId().setValue(getPropertyValue(contactRefFolder, StringConstants5.stringM));
        }

        String rootId = getDecodedText(rootItem, "");
        result.getId().setValue(LengthPrefixedValue.encode(new LengthPrefixedValue(rootId, id)));
        com.aspose.email.internal.ah.FolderNode nm = rootItem.selectSingleNode(EmailStringConstants.textUpperH, context2);

        if (nm != null) {
            result.setPrefix(getDecodedTextInContext(nm, EmailStringConstants.textUpperL, context2));
            result.setGivenName(getDecodedTextInContext(nm, EmailStringConstants.textUpperI, context2));
            result.setSurname(getDecodedTextInContext(nm, EmailStringConstants.textUpperK, context2));
            result.setMiddleName(getDecodedTextInContext(nm, EmailStringConstants.textUpperJ, context2));
            result.setDisplayName(getDecodedTextInContext(nm, EmailStringConstants.textUpperN, context2));
            result.setSuffix(getDecodedTextInContext(nm, EmailStringConstants.textUpperM, context2));
        }

        com.aspose.email.internal.ah.FolderNode prof = rootItem.selectSingleNode(EmailStringConstants.textUpperA, context2);

        if (prof != null) {
            result.setJobTitle(getDecodedTextInContext(prof, EmailStringConstants.textUpperG, context2));
            result.setDepartmentName(getDecodedTextInContext(prof, EmailStringConstants.textUpperC, context2));
            result.setCompanyName(getDecodedTextInContext(prof, EmailStringConstants.textUpperE, context2));
            result.setProfession(getDecodedTextInContext(prof, EmailStringConstants.textUpperD, context2));
        }

        result.setNotes(getDecodedText(rootItem, EmailStringConstants.textLowerH));
        String notesFormat = getPropertyValue(rootItem, ResourceStringDecoder.decode(new byte[]{}));

        if (notesFormat != null) {
            switch (propertyIds
                    .lookup(StringHelper.toLower(notesFormat
                    ))) {
                case 239:
                    result.setNotesFormat(1);
                    break;

                case 240:
                    result.setNotesFormat(0);
                    break;
            }
        }

        return result;
    }

    protected final Contact readSimpleContact(LookupContext cr) {
        Contact result = new Contact();
        result.setGivenName(cr.getGivenName());
        result.setSurname(cr.getSurname());
        result.setDisplayName(cr.getDisplayName());
        result.setNickname(cr.getNickname());
        result.getPhoneNumbers().setWork(cr.getWorkPhone());
        result.setCompanyName(cr.getCompanyName());
        result.setDepartmentName(cr.getDepartmentName());
        result.setOfficeLocation(cr.getOfficeLocation());
        result.setJobTitle(cr.getJobTitle());
        EmailAddress addr = new EmailAddress();
        addr.setCategory(EmailAddressCategory.getEmail1());
        addr.setPrefered(true);
        addr.setAddress(cr.getEmailAddress());
        result.getEmailAddresses().add(addr);
        return result;
    }
}
