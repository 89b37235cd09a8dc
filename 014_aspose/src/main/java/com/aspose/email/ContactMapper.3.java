package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.Formatter;
import com.aspose.email.internal.text.Newlines;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;

// Converts Contact data to vCard properties
class ContactMapper
{
    protected int mode;
    protected ContactContext context = null;
    private static final DayNameTable categoryCases;

    protected final VCardPropertyCollection toVCardProperties(Contact contact)
    {
        VCardPropertyCollection list = new VCardPropertyCollection();
        VCardProperty property = new VCardProperty();
        String[] values = new String[]{contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix()};

        property.setName("");
        property.setDecodedValue(VCardProperty.joinValues(values));
        list.setProperty(property.getName(), property);
        if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
        {
            VCardProperty textProperty = new VCardProperty();

            textProperty.setName("");
            textProperty.setDecodedValue(contact.getDisplayName());
            list.setProperty(textProperty.getName(), textProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getNickname()))
        {
            VCardProperty textProperty = new VCardProperty();

            textProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            textProperty.setDecodedValue(contact.getNickname());
            list.setProperty(textProperty.getName(), textProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getNotes()))
        {
            VCardProperty textProperty = new VCardProperty();

            textProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            textProperty.setDecodedValue(StringHelper.replace(contact.getNotes(),Newlines.getNewLine(),ResourceStringReader.decodeString(new byte[]{})));
            list.setProperty(textProperty.getName(), textProperty);
        }
        String organization = PatternMatcher.replace(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),new Object[]{contact.getCompanyName(),contact.getDepartmentName()}),ResourceStringReader.decodeString(new byte[]{}),StringHelper.EMPTY);
        if (!StringHelper.isNullOrEmpty(organization))
        {
            VCardProperty organizationProperty = new VCardProperty();

            organizationProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            organizationProperty.setDecodedValue(organization);
            list.setProperty(organizationProperty.getName(), organizationProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getJobTitle()))
        {
            VCardProperty titleProperty = new VCardProperty();

            titleProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            titleProperty.setDecodedValue(contact.getJobTitle());
            list.addItem(titleProperty);
        }
        if (contact.getPhoto() != null)
        {
            VCardPhoto photo = new VCardPhoto();

            photo.setPhotoType(MapiContactPhoto.formatToPhotoType(contact.getPhoto().getPhotoImageFormat()));
            photo.setValueLocation(0);
            photo.setData(TypeHelper.cast(Array.boxing(contact.getPhoto().getData()).deepClone(),byte[].class));
            list.addItem(photo.toHeader(ResourceStringReader.decodeString(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(contact.getHobbies()))
        {
            VCardProperty hobbiesProperty = new VCardProperty();

            hobbiesProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            hobbiesProperty.setDecodedValue(contact.getHobbies());
            list.addItem(hobbiesProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getLanguage()))
        {
            VCardProperty languageProperty = new VCardProperty();

            languageProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            languageProperty.setDecodedValue(contact.getLanguage());
            list.addItem(languageProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getProfession()))
        {
            VCardProperty professionProperty = new VCardProperty();

            professionProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            professionProperty.setDecodedValue(contact.getProfession());
            list.addItem(professionProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getFileAs()))
        {
            VCardProperty fileAsProperty = new VCardProperty();

            fileAsProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            fileAsProperty.setDecodedValue(contact.getFileAs());
            list.addItem(fileAsProperty);
        }
        int index;
        for (index = 0; index < contact.getEmailAddresses().size(); ++index)
        {
            EmailAddress emailAddress = contact.getEmailAddresses().get_Item(index);
            VCardProperty emailProperty = new VCardProperty();

            emailProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            emailProperty.setDecodedValue(emailAddress.getAddress());
            switch (categoryCases.get(emailAddress.getCategory().getValue()))
            {
                case 86:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 87:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 88:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 89:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 90:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            if (emailAddress.getPrefered())
            {
                emailProperty.setCharset(StringHelper.isNullOrEmpty(emailProperty.getCharset()) ? StringHelper.concat(new String[]{ResourceStringReader.decodeString(new byte[]{}),Formatter.format(index + 1)}) : StringHelper.concat(new String[]{emailProperty.getCharset(), ResourceStringReader.decodeString(new byte[]{}),Formatter.format(index + 1)}));
            }
            list.addItem(emailProperty);
        }
        for (index = 0; index < contact.getPhoneNumbers().size(); ++index)
        {
            PhoneNumber phoneNumber = contact.getPhoneNumbers().get_Item(index);
            String name = ResourceStringReader.decodeString(new byte[]{});
            VCardProperty phoneProperty = new VCardProperty();

            phoneProperty.setDecodedValue(phoneNumber.getNumber());
            switch (categoryCases.get(phoneNumber.getCategory().getValue()))
            {
                case 86:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 87:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 91:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 92:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 93:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 94:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 95:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 96:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 97:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 98:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 99:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 100:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 101:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 102:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 103:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            if (phoneNumber.getPrefered())
            {
                phoneProperty.setCharset(StringHelper.isNullOrEmpty(phoneProperty.getCharset()) ? ResourceStringReader.decodeString(new byte[]{}) : StringHelper.concat(new String[]{phoneProperty.getCharset(), ResourceStringReader.decodeString(new byte[]{})}));
            }
            phoneProperty.setName(name);
            list.addItem(phoneProperty);
        }
        for (index = 0; index < contact.getPhysicalAddresses().size(); ++index)
        {
            PostalAddress postalAddress = contact.getPhysicalAddresses().get_Item(index);
            String addressValue = VCardProperty.joinValues(new String[]{postalAddress.getPostOfficeBox(), StringHelper.EMPTY, postalAddress.getStreet(), postalAddress.getCity(), postalAddress.getStateOrProvince(), postalAddress.getPostalCode(), postalAddress.getCountry()});
            VCardProperty addressProperty = new VCardProperty();

            addressProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            addressProperty.setDecodedValue(addressValue);
            switch (categoryCases.get(postalAddress.getCategory().getValue()))
            {
                case 86:
                    addressProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 87:
                    addressProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                default:
                    addressProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            if (postalAddress.getPrefered())
            {
                addressProperty.setCharset(StringHelper.isNullOrEmpty(addressProperty.getCharset()) ? ResourceStringReader.decodeString(new byte[]{}) : StringHelper.concat(new String[]{addressProperty.getCharset(),ResourceStringReader.decodeString(new byte[]{})}));
            }
            list.addItem(addressProperty);
            VCardProperty addressCopy = VCardProperty.copy(addressProperty);

            addressCopy.setName(ResourceStringReader.decodeString(new byte[]{}));
            list.addItem(addressCopy);
        }
        for (index = 0; index < contact.getUrls().size(); ++index)
        {
            Url url = contact.getUrls().get_Item(index);
            VCardUrl vcardUrl = new VCardUrl();

            vcardUrl.setUrl(url.getHref());
            switch (categoryCases.get(url.getCategory().getValue()))
            {
                case 86:
                    vcardUrl.setUrlType(1);
                    break;
                case 87:
                    vcardUrl.setUrlType(2);
                    break;
            }
            list.addItem(vcardUrl.toProperty());
        }
        for (index = 0; index < contact.getAssociatedPersons().size(); ++index)
        {
            String relationName = null;
            AssociatedPerson person = contact.getAssociatedPersons().get_Item(index);

            switch (categoryCases.get(person.getCategory().getValue()))
            {
                case 98:
                    relationName = ResourceStringReader.decodeString(new byte[]{});
                    break;
                case 104:
                    relationName = ResourceStringReader.decodeString(new byte[]{});
                    break;
                case 105:
                    relationName = ResourceStringReader.decodeString(new byte[]{});
                    break;
                case 106:
                    relationName = ResourceStringReader.decodeString(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(relationName))
            {
                VCardProperty personProperty = new VCardProperty();

                personProperty.setName(relationName);
                personProperty.setDecodedValue(person.getName());
                list.addItem(personProperty);
            }
        }
        for (index = 0; index < contact.getEvents().size(); ++index)
        {
            String eventName = null;
            CustomerEvent event = contact.getEvents().get_Item(index);

            switch (categoryCases.get(event.getCategory().getValue()))
            {
                case 115:
                    eventName = ResourceStringReader.decodeString(new byte[]{});
                    break;
                case 116:
                    eventName = ResourceStringReader.decodeString(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(eventName))
            {
                VCardProperty eventProperty = new VCardProperty();

                eventProperty.setName(eventName);
                eventProperty.setDecodedValue(event.getDateTime().toString(ResourceStringReader.decodeString(new byte[]{})));
                list.addItem(eventProperty);
            }
        }
        for (index = 0; index < contact.getInstantMessengers().size(); ++index)
        {
            InstantMessengerAddress messenger = contact.getInstantMessengers().get_Item(index);
            VCardProperty messengerProperty = new VCardProperty();

            messengerProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            messengerProperty.setDecodedValue(messenger.getAddress());
            switch (categoryCases.get(messenger.getCategory().getValue()))
            {
                case 117:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 118:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 119:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 120:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 121:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 122:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 123:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 124:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 125:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 126:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 127:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            list.addItem(messengerProperty);
        }
        return list;
    }

}
