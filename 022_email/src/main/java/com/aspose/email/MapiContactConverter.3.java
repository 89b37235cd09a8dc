package com.aspose.email;

import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.Array;

class MapiContactConverter
{
    protected int index;

    protected ConverterContext context2 = null;

    // Maps a category value to the code used in the switches below
    private static final ColorIndex categoryCodes;


    // Builds the vCard properties for the given contact
    protected final VCardPropertyList toProperties(Contact contact)
    {
        VCardPropertyList list = new VCardPropertyList();

        VCardProperty property = new VCardProperty();
        String[] name = new String[]{contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix()};

        property.setGroup("");

        property.setEncodedValue(VCardProperty.joinSemicolons(name));

        list.setProperty(property.getGroup(), property);

        if (!StringUtil.isNullOrEmpty(contact.getDisplayName()))
        {
            property = new VCardProperty();
            property.setGroup("");

            property.setEncodedValue(contact.getDisplayName());
            list.setProperty(property.getGroup(), property);
        }
        if (!StringUtil.isNullOrEmpty(contact.getNickname()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));

            property.setEncodedValue(contact.getNickname());
            list.setProperty(property.getGroup(), property);
        }

        if (!StringUtil.isNullOrEmpty(contact.getNotes()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));

            property.setEncodedValue(StringUtil.replace(contact.getNotes(), EnvironmentInfo
                    .getNewLine(), ByteStringDecoder.decode(new byte[]{})));
            list.setProperty(property.getGroup(), property);
        }

        String organization = Pattern2.replace(StringUtil.format(ByteStringDecoder.decode(new byte[]{}),
                new Object[]{contact.getCompanyName(), contact.getDepartmentName()}), ByteStringDecoder.decode(new byte[]{}),
                StringUtil.EMPTY);

        if (!StringUtil.isNullOrEmpty(organization))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));

            property.setEncodedValue(organization);
            list.setProperty(property.getGroup(), property);
        }

        if (!StringUtil.isNullOrEmpty(contact.getJobTitle()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getJobTitle());
            list.addItem(property);
        }

        if (contact.getPhoto() != null)
        {
            VCardPhoto photo = new VCardPhoto();
            photo.setPhotoType(MapiContactPhoto.toPhotoType(contact.getPhoto().getPhotoImageFormat()));
            photo.setValueLocation(0);
            photo.setData(TypeCaster.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
            list.addItem(photo.toProperty(ByteStringDecoder.decode(new byte[]{})));
        }

        if (!StringUtil.isNullOrEmpty(contact.getHobbies()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getHobbies());
            list.addItem(property);
        }

        if (!StringUtil.isNullOrEmpty(contact.getLanguage()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getLanguage());
            list.addItem(property);
        }

        if (!StringUtil.isNullOrEmpty(contact.getProfession()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getProfession());
            list.addItem(property);
        }
        if (!StringUtil.isNullOrEmpty(contact.getFileAs()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getFileAs());
            list.addItem(property);
        }

        for (int i = 0; i < contact.getEmailAddresses().size(); i++)
        {
            com.aspose.email.EmailAddress email = contact.getEmailAddresses().get_Item(i);
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(email.getAddress());
            switch (categoryCodes.lookup(email.getCategory().getValue()))
            {
                case 86:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 88:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 89:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 90:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    break;
            }
            if (email.getPrefered())
                property.setTypes(StringUtil.isNullOrEmpty(property.getTypes()) ? StringUtil.concat(new String[]{ByteStringDecoder.decode(new byte[]{}), Int32Parser.toString(i + 1)}) :
                        StringUtil.concat(new String[]{property.getTypes(), ByteStringDecoder.decode(new byte[]{}), Int32Parser.toString(i + 1)}));

            list.addItem(property);
        }

        for (int i = 0; i < contact.getPhoneNumbers().size(); i++)
        {
            PhoneNumber number = contact.getPhoneNumbers().get_Item(i);
            String value = ByteStringDecoder.decode(new byte[]{});
            property = new VCardProperty();
            property.setEncodedValue(number.getNumber());
            switch (categoryCodes.lookup(number.getCategory().getValue()))
            {
                case 86:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 91:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 92:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 93:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 94:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 95:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 96:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 97:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 98:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 99:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 100:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 101:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 102:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 103:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    break;
            }
            if (number.getPrefered())
                property.setTypes(StringUtil.isNullOrEmpty(property.getTypes()) ? ByteStringDecoder.decode(new byte[]{}) : StringUtil.concat(new String[]{property.getTypes(), ByteStringDecoder.decode(new byte[]{})}));

            property.setGroup(value);

            list.addItem(property);
        }

        for (int i = 0; i < contact.getPhysicalAddresses().size(); i++)
        {
            PostalAddress address = contact.getPhysicalAddresses().get_Item(i);
            String[] members = new String[]{address.getPostOfficeBox(), StringUtil.EMPTY, address.getStreet(), address.getCity(), address.getStateOrProvince(), address.getPostalCode(), address.getCountry()};
            String value = VCardProperty.joinSemicolons(members);
            property = new VCardProperty();

            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(value);

            switch (categoryCodes.lookup(address.getCategory().getValue()))
            {
                case 86:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
            }
            if (address.getPrefered())
            {
                property.setTypes(StringUtil.isNullOrEmpty(property.getTypes()) ? ByteStringDecoder.decode(new byte[]{}) :
                        StringUtil.concat(new String[]{property.getTypes(), ByteStringDecoder.decode(new byte[]{})}));
            }
            list.addItem(property);

            VCardProperty labelProperty = VCardProperty.copyOf(property);
            labelProperty.setGroup(ByteStringDecoder.decode(new byte[]{}));
            list.addItem(labelProperty);
        }

        for (int i = 0; i < contact.getUrls().size(); i++)
        {
            Url link = contact.getUrls().get_Item(i);
            VCardUrl vUrl = new VCardUrl();
            vUrl.setUrl(link.getHref());
            switch (categoryCodes.lookup(link.getCategory().getValue()))
            {
                case 86:
                    vUrl.setUrlType(1);
                    break;

                case 87:
                    vUrl.setUrlType(2);
                    break;
                default:
                    break;
            }
            list.addItem(vUrl.toProperty());
        }

        for (int i = 0; i < contact.getAssociatedPersons().size(); i++)
        {
            String tag = null;
            AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);
            switch (categoryCodes.lookup(person.getCategory().getValue()))
            {
                case 98:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;
                case 104:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;

                case 105:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;

                case 106:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;
                default:
                    break;
            }
            if (!StringUtil.isNullOrEmpty(tag))
            {
                property = new VCardProperty();
                property.setGroup(tag);
                property.setEncodedValue(person.getName());

                list.addItem(property);
            }
        }

        for (int i = 0; i < contact.getEvents().size(); i++)
        {
            String tag = null;
            CustomerEvent event = contact.getEvents().get_Item(i);
            switch (categoryCodes.lookup(event.getCategory().getValue()))
            {
                case 115:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;

                case 116:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;
                default:
                    break;
            }
            if (!StringUtil.isNullOrEmpty(tag))
            {
                property = new VCardProperty();
                property.setGroup(tag);
                property.setEncodedValue(event.getTimestamp().toString(ByteStringDecoder.decode(new byte[]{})));
                list.addItem(property);
            }
        }

        for (int i = 0; i < contact.getInstantMessengers().size(); i++)
        {
            InstantMessengerAddress address = contact.getInstantMessengers().get_Item(i);
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(address.getAddress());
            switch (categoryCodes.lookup(address.getCategory().getValue()))
            {
                case 117:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 118:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 119:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 120:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 121:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 122:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 123:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 124:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 125:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 126:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 127:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    break;
            }
            list.addItem(property);
        }

        return list;
    }
}
