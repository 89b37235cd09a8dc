/*
 * Converts a Contact into a VCardPropertyList for vCard output, appending properties in a fixed
 * order: name, display name, nickname, notes, organization, title, photo, hobbies, language,
 * profession and file-as, then one pass over each contact collection. For emails, phones,
 * addresses, URLs, associated persons, events and instant messengers, each entry's category value
 * goes through the shared propertyIds table to an integer code, and a switch on that code picks
 * the group, property name, URL type or parameter. Preferred entries get extra text added to their
 * group. The only state read besides the contact is the static propertyIds table.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class ContactConverter {
    
    /**
     * Shared lookup that turns the category value of any contact entry into the integer codes used
     * as case labels below. The same codes come up in several loops: 86 and 87 appear for emails,
     * phones, addresses and URLs, and 98 for both phones and associated persons, so a change to
     * the table affects every collection at once.
     */
    private static final com.aspose.email.internal.collections.ValueMapper propertyIds;
    
    protected int index;
    private com.aspose.email.internal.calendar.CalendarProperty context2;
    
    /**
     * Builds a new list on each call and never changes the contact. Collections are read through
     * their getters on every loop pass, so the contact must not change while this runs. An empty
     * collection adds nothing, and empty or null scalar fields are skipped, except for the
     * structured name.
     */
    protected final VCardPropertyList createVCardProperties(Contact contact) {
        VCardPropertyList props = new VCardPropertyList();
        
        // The structured name is always emitted, even when every part is empty. Parts are joined
        // in this order: surname, given name, middle name, prefix, suffix. Reordering the array
        // shifts every component's position in the joined value.
        VCardProperty nameProp = new VCardProperty();
        String[] nameParts = new String[]{ contact.getSurname(), contact.getGivenName(),
                contact.getMiddleName(), contact.getPrefix(), contact.getSuffix()};
        nameProp.setName("");
        nameProp.setDecodedValue(VCardProperty.joinValues(nameParts));
        // The first five properties are stored with setByName, keyed by their own name, while
        // everything from the job title onward is appended with addItem; moving a property between
        // the two styles changes how it sits in the list.
        props.setByName(nameProp.getName(), nameProp);
        
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contact.getDisplayName())) {
            VCardProperty displayNameProp = new VCardProperty();
            displayNameProp.setName("");
            displayNameProp.setDecodedValue((contact.getDisplayName()));
            props.setByName(displayNameProp.getName(), displayNameProp);
        }
        
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contact.getNickname())) {
            VCardProperty nickNameProp = new VCardProperty();
            nickNameProp.setName(StringDecoder.decode(new byte[]{}));
            nickNameProp.setDecodedValue((contact.getNickname()));
            props.setByName(nickNameProp.getName(), nickNameProp);
        }
        
        // Notes get the platform line separator replaced before storage, so multi-line notes
        // become a single value in the form the replacement text defines.
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contact.getNotes())) {
            VCardProperty notesProp = new VCardProperty();
            notesProp.setName(StringDecoder.decode(new byte[]{}));
            notesProp.setDecodedValue((com.aspose.email.internal.util.StringUtils.replace(contact.getNotes(),
                    com.aspose.email.internal.lang.Charsets.separator(),
                    StringDecoder.decode(new byte[]{}))));
            props.setByName(notesProp.getName(), notesProp);
        }

        // Company and department are combined through a format pattern, and one piece of text is
        // then removed from the result. The emptiness check runs on this cleaned text, not on the
        // raw fields, so whether an organization property appears depends on what is left after
        // the removal.
        String company = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[]{contact.getCompanyName(), contact.getDepartmentName()});
        String company2 = com.aspose.email.internal.text.Formatter.replace(company, StringDecoder.decode(new byte[]{}),
                com.aspose.email.internal.util.StringUtils.EMPTY);
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(company2)) {
            VCardProperty organizationProp = new VCardProperty();
            organizationProp.setName(StringDecoder.decode(new byte[]{}));
            organizationProp.setDecodedValue((company2));
            props.setByName(organizationProp.getName(), organizationProp);
        }
        
        // From here on, properties are appended with addItem rather than stored by name.
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contact.getJobTitle())) {
            VCardProperty titleProp = new VCardProperty();
            titleProp.setName(StringDecoder.decode(new byte[]{}));
            titleProp.setDecodedValue((contact.getJobTitle()));
            props.addItem(titleProp);
        }
        
        // The photo type comes from the contact photo's image format through MapiContactPhoto. The
        // bytes are boxed, deep-cloned and cast back to byte[] before being stored. A null photo
        // skips the whole block.
        if (contact.getPhoto() != null) {
            VCardPhoto photoProp = new VCardPhoto();
            photoProp.setPhotoType(MapiContactPhoto.toVCardPhotoType(contact.getPhoto()
                    .getPhotoImageFormat()));
            photoProp.setValueLocation((0));
            photoProp.setData((byte[]) com.aspose.email.internal.runtime.TypeCast.cast(Array.boxing(contact.getPhoto()
                    .getData()).deepClone(), byte[].class));
            props.addItem(photoProp.createEntry(StringDecoder.decode(new byte[]{})));
        }
        
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contact.getHobbies())) {
            VCardProperty hobbiesProp = new VCardProperty();
            hobbiesProp.setName(StringDecoder.decode(new byte[]{}));
            hobbiesProp.setDecodedValue((contact.getHobbies()));
            props.addItem(hobbiesProp);
        }
        
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contact.getLanguage())) {
            VCardProperty languageProp = new VCardProperty();
            languageProp.setName(StringDecoder.decode(new byte[]{}));
            languageProp.setDecodedValue((contact.getLanguage()));
            props.addItem(languageProp);
        }

        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contact.getProfession())) {
            VCardProperty professionProp = new VCardProperty();
            professionProp.setName(StringDecoder.decode(new byte[]{}));
            professionProp.setDecodedValue((contact.getProfession()));
            props.addItem(professionProp);
        }
        
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contact.getFileAs())) {
            VCardProperty fileAsProp = new VCardProperty();
            fileAsProp.setName(StringDecoder.decode(new byte[]{}));
            fileAsProp.setDecodedValue((contact.getFileAs()));
            props.addItem(fileAsProp);
        }
        
        // One property per email address, in list order. The loop index i also feeds the preferred
        // marker, so the marker's number is the address's 1-based position in the whole list, not
        // its rank among preferred ones.
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress email = contact.getEmailAddresses().get_Item(i);
            VCardProperty emailProp = new VCardProperty();
            emailProp.setName(StringDecoder.decode(new byte[]{})); 
            emailProp.setDecodedValue((email.getAddress()));

            // Only five mapped codes assign a group; any other category leaves the group unset,
            // which sends the preferred branch below down its empty-group path.
            switch (propertyIds.map(email.getCategory().getValue())) {
                case 86:
                    emailProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    emailProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 88:
                    emailProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 89:
                    emailProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 90:
                    emailProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
            }
            
            // Without a group, a preferred email gets a fixed prefix plus its position. With a
            // group, it gets the group, a separator and its position. For example, a preferred
            // third email (i = 2) with no group ends with "3", from IntFormatter.format(i + 1).
            if (email.getPrefered()) {
                emailProp.setGroup(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(emailProp.getGroup())
                        ? com.aspose.email.internal.util.StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}),
                        com.aspose.email.internal.core.IntFormatter.format((i + 1))})
                        : com.aspose.email.internal.util.StringUtils.concat(new String[]{emailProp.getGroup(),
                        StringDecoder.decode(new byte[]{}), com.aspose.email.internal.core.IntFormatter.format((i + 1))}));
            }
            
            props.addItem(emailProp);
        }
        
        // Each phone number gives exactly one property. Its name, held in keyword, is decided by
        // the category switch and applied only after it.
        for (int i = 0; i < contact.getPhoneNumbers().size(); i++) {
            PhoneNumber phoneNumber = contact.getPhoneNumbers().get_Item(i);
            // Default name for categories the switch does not list; such phones keep this name and
            // get no group.
            String keyword = StringDecoder.decode(new byte[]{});
            VCardProperty telProp = new VCardProperty();
            telProp.setDecodedValue((phoneNumber.getNumber()));

            // Fifteen codes each set both a property name and a group. The two assignments in each
            // case must stay paired, since the name is applied later and the group may be extended
            // for preferred numbers.
            switch (propertyIds.map(phoneNumber.getCategory().getValue())) {
                case 86:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 91:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 92:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 93:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 94:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 95:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 96:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 97:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 98:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 99:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 100:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 101:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 102:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 103:
                    keyword = StringDecoder.decode(new byte[]{});
                    telProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
            }
            // Unlike emails, preferred phones get a fixed marker with no position number. It
            // replaces an empty group or is appended to an existing one.
            if (phoneNumber.getPrefered()) {
                telProp.setGroup(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(telProp.getGroup())
                        ? StringDecoder.decode(new byte[]{}) : com.aspose.email.internal.util.StringUtils.concat(
                        new String[]{telProp.getGroup(), StringDecoder.decode(new byte[]{})}));
            }
            // The name is set here, after the switch and the preferred handling, so that it
            // carries whichever keyword the switch chose.
            telProp.setName(keyword);
            props.addItem(telProp);
        }
        
        // Each postal address yields two properties: the structured address and a label copy made
        // after grouping is settled.
        for (int i = 0; i < contact.getPhysicalAddresses().size(); i++) {
            PostalAddress address = contact.getPhysicalAddresses().get_Item(i);
            // Seven components in fixed positions: post office box, an empty slot, street, city,
            // state or province, postal code, country. The empty slot keeps the later fields in
            // their expected positions, so it must not be removed.
            String str = VCardProperty.joinValues(new String[]{address.getPostOfficeBox(),
                    com.aspose.email.internal.util.StringUtils.EMPTY,
                    address.getStreet(), address.getCity(), address.getStateOrProvince(),
                    address.getPostalCode(),
                    address.getCountry()});
            VCardProperty addressProp = new VCardProperty();
            addressProp.setName(StringDecoder.decode(new byte[]{}));
            addressProp.setDecodedValue((str));
            // Unlike the other switches, this one has a default branch, so every address gets a
            // group before the preferred check.
            switch (propertyIds.map(address.getCategory().getValue())) {
                case 86:
                    addressProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    addressProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    addressProp.setGroup(StringDecoder.decode(new byte[]{}));
                    break;
            }
            if (address.getPrefered()) {
                addressProp.setGroup(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(addressProp.getGroup())
                        ? StringDecoder.decode(new byte[]{})
                        : com.aspose.email.internal.util.StringUtils.concat(new String[]{addressProp.getGroup(),
                        StringDecoder.decode(new byte[]{})}));
            }
            props.addItem(addressProp);

            // The label is copied only after the group and preferred marker are set, so it shares
            // them with the address; only its name is changed. Copying earlier would lose the
            // preferred marker on the label.
            VCardProperty labelProp = VCardProperty.copyOf(addressProp);
            labelProp.setName(StringDecoder.decode(new byte[]{}));
            props.addItem(labelProp);
            
        }
        
        // One URL entry per link. Only two mapped codes set a URL type (1 or 2); for other
        // categories no type is set before createEntry.
        for (int i = 0; i < contact.getUrls().size(); i++) {
            Url url = contact.getUrls().get_Item(i);
            VCardUrl webProp = new VCardUrl();
            webProp.setUrl((url.getHref()));
            switch (propertyIds.map(url.getCategory().getValue())) {
                case 86:
                    webProp.setUrlType((1));
                    break;
                case 87:
                    webProp.setUrlType((2));
                    break;
            }
            props.addItem(webProp.createEntry());
        }
        
        // Associated persons are emitted only when their category maps to one of four codes;
        // people in any other category are left out entirely, since alias stays null and fails the
        // emptiness check.
        for (int i = 0; i < contact.getAssociatedPersons().size(); i++) {
            String alias = null;
            AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);
            // Code 98 is shared with a phone category in the table, so the same category value
            // drives both a phone name and a person alias.
            switch (propertyIds.map(person.getCategory().getValue())) {
                case 98:
                    alias = StringDecoder.decode(new byte[]{});
                    break;
                case 104:
                    alias = StringDecoder.decode(new byte[]{});
                    break;
                case 105:
                    alias = StringDecoder.decode(new byte[]{});
                    break;
                case 106:
                    alias = StringDecoder.decode(new byte[]{});
                    break;
            }
            if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(alias)) {
                VCardProperty anniProp = new VCardProperty();
                anniProp.setName(alias);
                anniProp.setDecodedValue((person.getName()));
                props.addItem(anniProp);
            }
        }
        
        // Customer events follow the same rule: only two mapped codes produce a property, and
        // other events are dropped.
        for (int i = 0; i < contact.getEvents().size(); i++) {
            String alias = null;
            CustomerEvent customerEvent = contact.getEvents().get_Item(i);
            switch (propertyIds.map(customerEvent.getCategory().getValue())) {
                case 115:
                    alias = StringDecoder.decode(new byte[]{});
                    break;
                case 116:
                    alias = StringDecoder.decode(new byte[]{});
                    break;
            }
            if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(alias)) {
                VCardProperty anniProp = new VCardProperty();
                anniProp.setName(alias);
                // The event's date and time is rendered as text with a fixed format pattern, so
                // the property holds a formatted string, not a date object.
                anniProp.setDecodedValue((customerEvent.getDateTime()
                        .toString(StringDecoder.decode(new byte[]{}))));
                props.addItem(anniProp);
            }
        }
        
        // Every instant messenger address is emitted. The category only decides whether a type
        // parameter is added, so an unmapped category still produces a property, just without a
        // parameter.
        for (int i = 0; i < contact.getInstantMessengers().size(); i++) {
            InstantMessengerAddress instantMessengerAddress
                    = contact.getInstantMessengers().get_Item(i);
            VCardProperty imppProp = new VCardProperty();
            imppProp.setName(StringDecoder.decode(new byte[]{}));
            imppProp.setDecodedValue((instantMessengerAddress.getAddress()));
            // Eleven codes (117 to 123 and 124 to 127) each add one parameter; none of them
            // changes the group or name.
            switch (propertyIds.map(instantMessengerAddress.getCategory()
                    .getValue())) {
                case 117:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 118:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 119:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 120:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 121:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 122:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 123:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 124:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 125:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 126:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
                case 127:
                    imppProp.addParameter(StringDecoder.decode(new byte[]{}));
                    break;
            }
            props.addItem(imppProp);
        }
        // The caller receives the list in the order the properties were added; this method does no
        // sorting or de-duplication.
        return props;
    }

}
