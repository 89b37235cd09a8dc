package com.aspose.email;

import com.aspose.email.internal.ae.StringFormatter;
import com.aspose.email.internal.b.CaseOptions;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;

class ContactConverter {

    protected int mode;
    protected ContactConverterContext context = null;
    // maps a category name to the case index used by the switches below
    private static final FieldMap fieldMap;

    protected final com.aspose.email.VCardPropertyList buildVCardProperties(Contact contact) {
        com.aspose.email.VCardPropertyList propertyList = new com.aspose.email.VCardPropertyList();
        com.aspose.email.VCardField vCardField;
        String[] tmpArray = new String[]{contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix()};
        vCardField = new com.aspose.email.VCardField();
        vCardField.setName("");
        vCardField.setDecodedValue(com.aspose.email.VCardField.joinSemicolons(tmpArray));
        propertyList.put(vCardField.getName(), vCardField);
        if (StringHelper.isNullOrEmpty(contact.getDisplayName()) == false) {
            vCardField = new com.aspose.email.VCardField();
            vCardField.setName("");
            vCardField.setDecodedValue(contact.getDisplayName());
            propertyList.put(vCardField.getName(), vCardField);
        }
        if (StringHelper.isNullOrEmpty(contact.getNickname()) == false) {
            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(contact.getNickname());
            propertyList.put(vCardField.getName(), vCardField);
        }
        if (StringHelper.isNullOrEmpty(contact.getNotes()) == false) {
            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(StringHelper.replace(contact.getNotes(), CaseOptions.newLine(), ResourceStringDecoder.decode(new byte[]{})));
            propertyList.put(vCardField.getName(), vCardField);
        }
        String companyDepartmentName = StringFormatter.replace(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{contact.getCompanyName(), contact.getDepartmentName()}),
                ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        if (StringHelper.isNullOrEmpty(companyDepartmentName) == false) {
            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(companyDepartmentName);
            propertyList.put(vCardField.getName(), vCardField);
        }
        if (StringHelper.isNullOrEmpty(contact.getJobTitle()) == false) {
            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(contact.getJobTitle());
            propertyList.addItem(vCardField);
        }
        if (contact.getPhoto() != null) {
            VCardPhoto vcardPhoto = new VCardPhoto();

            vcardPhoto.setPhotoType(MapiContactPhoto.formatToVCardType(contact.getPhoto().getPhotoImageFormat()));
            vcardPhoto.setValueLocation(0);
            vcardPhoto.setData(TypeConverter.castTo(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
            propertyList.addItem(vcardPhoto.toProperty(ResourceStringDecoder.decode(new byte[]{})));
        }
        if (StringHelper.isNullOrEmpty(contact.getHobbies()) == false) {
            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(contact.getHobbies());
            propertyList.addItem(vCardField);
        }
        if (StringHelper.isNullOrEmpty(contact.getLanguage()) == false) {
            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(contact.getLanguage());
            propertyList.addItem(vCardField);
        }
        if (StringHelper.isNullOrEmpty(contact.getProfession()) == false) {
            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(contact.getProfession());
            propertyList.addItem(vCardField);
        }
        if (StringHelper.isNullOrEmpty(contact.getFileAs()) == false) {
            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(contact.getFileAs());
            propertyList.addItem(vCardField);
        }
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress email = contact.getEmailAddresses().get_Item(i);

            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(email.getAddress());

            switch (fieldMap.get(email.getCategory().getValue())) {
                case 88:
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 89:
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 86:
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 90:
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
            }
            if (email.getPrefered() == true) {
                vCardField.setParameters(StringHelper.isNullOrEmpty(vCardField.getParameters()) ? StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), NumberFormatter.format(i + 1)}) : StringHelper.concat(
                        new String[]{vCardField.getParameters(), ResourceStringDecoder.decode(new byte[]{}), NumberFormatter.format(i + 1)}));
            }
            propertyList.addItem(vCardField);
        }
        for (int i = 0; i < contact.getPhoneNumbers().size(); i++) {
            PhoneNumber phone = contact.getPhoneNumbers().get_Item(i);
            String key = ResourceStringDecoder.decode(new byte[]{});

            vCardField = new com.aspose.email.VCardField();
            vCardField.setDecodedValue(phone.getNumber());

            switch (fieldMap.get(phone.getCategory().getValue())) {
                case 91:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 92:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 93:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 94:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 99:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 102:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 95:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 100:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 101:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 97:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 86:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 103:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 96:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 98:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
            }
            if (phone.getPrefered() == true) {
                vCardField.setParameters(StringHelper.isNullOrEmpty(vCardField.getParameters()) ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.concat(new String[]{vCardField.getParameters(), ResourceStringDecoder.decode(new byte[]{})}));
            }
            vCardField.setName(key);
            propertyList.addItem(vCardField);
        }
        for (int i = 0; i < contact.getPhysicalAddresses().size(); i++) {
            PostalAddress address = contact.getPhysicalAddresses().get_Item(i);

            String addressData = VCardField.joinSemicolons(new String[]{address.getPostOfficeBox(), StringHelper.EMPTY,
                    address.getStreet(), address.getCity(), address.getStateOrProvince(), address.getPostalCode(), address.getCountry()});

            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(addressData);

            switch (fieldMap.get(address.getCategory().getValue())) {
                case 86:
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    vCardField.setParameters(ResourceStringDecoder.decode(new byte[]{}));
                    break;
            }

            if (address.getPrefered() == true) {
                vCardField.setParameters(StringHelper.isNullOrEmpty(vCardField.getParameters()) ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.concat(
                        new String[]{vCardField.getParameters(), ResourceStringDecoder.decode(new byte[]{})}));
            }
            propertyList.addItem(vCardField);
            // the same address once more, as a copy under another field name
            com.aspose.email.VCardField vCardLabelField = VCardField.copy(vCardField);
            vCardLabelField.setName(ResourceStringDecoder.decode(new byte[]{}));
            propertyList.addItem(vCardLabelField);
        }
        for (int i = 0; i < contact.getUrls().size(); i++) {
            Url url = contact.getUrls().get_Item(i);
            VCardUrl vCardUrl = new VCardUrl();
            vCardUrl.setUrl(url.getHref());

            switch (fieldMap.get(url.getCategory().getValue())) {
                case 86:
                    vCardUrl.setUrlType(1);
                    break;
                case 87:
                    vCardUrl.setUrlType(2);
                    break;
            }
            propertyList.addItem(vCardUrl.toProperty());
        }
        for (int i = 0; i < contact.getAssociatedPersons().size(); i++) {
            String associatedPersonName = null;
            AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);
            switch (fieldMap.get(person.getCategory().getValue())) {
                case 104:
                    associatedPersonName = ResourceStringDecoder.decode(new byte[]{});
                    break;
                case 105:
                    associatedPersonName = ResourceStringDecoder.decode(new byte[]{});
                    break;
                case 106:
                    associatedPersonName = ResourceStringDecoder.decode(new byte[]{});
                    break;
                case 98:
                    associatedPersonName = ResourceStringDecoder.decode(new byte[]{});
                    break;
            }
            if (StringHelper.isNullOrEmpty(associatedPersonName) == false) {
                vCardField = new com.aspose.email.VCardField();
                vCardField.setName(associatedPersonName);
                vCardField.setDecodedValue(person.getName());
                propertyList.addItem(vCardField);
            }
        }

        for (int i = 0; i < contact.getEvents().size(); i++) {
            String eventName = null;
            CustomerEvent event = contact.getEvents().get_Item(i);

            switch (fieldMap.get(event.getCategory().getValue())) {
                case 115:
                    eventName = ResourceStringDecoder.decode(new byte[]{});
                    break;
                case 116:
                    eventName = ResourceStringDecoder.decode(new byte[]{});
                    break;
            }
            if (StringHelper.isNullOrEmpty(eventName) == false) {
                vCardField = new com.aspose.email.VCardField();
                vCardField.setName(eventName);
                vCardField.setDecodedValue(event.getTime().toString(ResourceStringDecoder.decode(new byte[]{})));
                propertyList.addItem(vCardField);
            }
        }
        for (int i = 0; i < contact.getInstantMessengers().size(); i++) {
            InstantMessengerAddress im = contact.getInstantMessengers().get_Item(i);

            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(im.getAddress());

            switch (fieldMap.get(im.getCategory().getValue())) {
                case 117:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 118:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 119:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 120:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 121:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 122:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 123:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 124:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 125:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 126:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 127:
                    vCardField.addExtension(ResourceStringDecoder.decode(new byte[]{}));
                    break;
            }
            propertyList.addItem(vCardField);
        }
        return propertyList;
    }
}
