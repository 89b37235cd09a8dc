/*
 * Converts contacts in two directions: buildVCardProperties flattens a Contact into a list of
 * vCard fields, and toContact rebuilds a Contact from a sequence of named, typed ContactField
 * entries. Both methods dispatch through two static lookup tables. fieldMap turns a category value
 * into the case number used by the switches over e-mail, phone, address, URL, person, event and
 * messenger entries. propertyIds turns a normalized data type or property name into a case number.
 * toContact keeps its address objects and the postal address id in locals for one call and marks
 * the mailing address only after all input has been read; neither method reads or writes instance
 * fields.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringFormatter;
import com.aspose.email.internal.b.CaseOptions;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.internal.core.ConversionContext;
import com.aspose.email.internal.lang.Int64;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Package-private, so only code in this package can use the converter; subclasses can call the
 * protected final conversion methods but cannot override them.
 */
class ContactConverter {

    protected int mode;
    protected ContactConverterContext context = null;
    // maps a category name to the case index used by the switches below
    private static final FieldMap fieldMap;

    /**
     * Builds the property list in a fixed order. First come the name parts and the optional
     * single-value fields, then the photo. After that it adds one field per entry of each contact
     * collection, in the order e-mail, phone, postal address, URL, associated person, event and
     * instant messenger. Optional string fields are added only when non-null and non-empty. Each
     * collection loop walks its collection by index, so an empty collection adds nothing.
     */
    protected final com.aspose.email.VCardPropertyList buildVCardProperties(Contact contact) {
        com.aspose.email.VCardPropertyList propertyList = new com.aspose.email.VCardPropertyList();
        com.aspose.email.VCardField vCardField;
        // The structured name field is added unconditionally, even when every part is empty, and
        // its five parts are always passed in the order surname, given name, middle name, prefix,
        // suffix before joinSemicolons merges them into one value.
        String[] tmpArray = new String[]{contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix()};
        vCardField = new com.aspose.email.VCardField();
        vCardField.setName("");
        vCardField.setDecodedValue(com.aspose.email.VCardField.joinSemicolons(tmpArray));
        // The name, display name, nickname, notes and organization fields are stored with put,
        // keyed by their own field name. From the job title on, fields go through addItem instead.
        propertyList.put(vCardField.getName(), vCardField);
        // isNullOrEmpty guards each optional string the same way, so a null and an empty display
        // name both leave the field out.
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
            // Line breaks in the notes are replaced by a fixed string before storing, so a
            // multi-line note becomes a single field value; CaseOptions.newLine() supplies the
            // sequence that is searched for.
            vCardField.setDecodedValue(StringHelper.replace(contact.getNotes(), CaseOptions.newLine(), ResourceStringDecoder.decode(new byte[]{})));
            propertyList.put(vCardField.getName(), vCardField);
        }
        // Company and department are merged through one format pattern, and a fixed substring is
        // then removed from the result. The organization field is written only if the remaining
        // string is non-empty.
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
        // A photo field is written only when the contact has a photo; its image format is mapped
        // to a vCard type by MapiContactPhoto.formatToVCardType.
        if (contact.getPhoto() != null) {
            VCardPhoto vcardPhoto = new VCardPhoto();

            vcardPhoto.setPhotoType(MapiContactPhoto.formatToVCardType(contact.getPhoto().getPhotoImageFormat()));
            vcardPhoto.setValueLocation(0);
            // The photo bytes pass through deepClone on the boxed array and are cast back to
            // byte[] with TypeConverter.castTo before VCardPhoto receives them.
            vcardPhoto.setData(TypeConverter.castTo(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
            // toProperty turns the photo into one field under the name passed in, and it is
            // appended like the other addItem fields.
            propertyList.addItem(vcardPhoto.toProperty(ResourceStringDecoder.decode(new byte[]{})));
        }
        // Hobbies, language, profession and file-as follow the same non-empty check, and each adds
        // at most one field.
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
        // Each e-mail address becomes one field, in list order. The loop index i also feeds the
        // position number that marks the preferred address.
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress email = contact.getEmailAddresses().get_Item(i);

            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            // Only the address string becomes the value; the display name held by the EmailAddress
            // is not written into this field.
            vCardField.setDecodedValue(email.getAddress());

            // fieldMap.get maps the category value to a case number, and each of five cases sets
            // its own type parameters. A category with no matching case leaves the field with no
            // parameters, which decides which branch the preferred check below takes.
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
            // For a preferred address, a marker followed by the 1-based position becomes the only
            // parameters, or is appended after the type parameters already set. For example, a
            // preferred third address (i = 2) gets the number "3" from NumberFormatter.format(i +
            // 1).
            if (email.getPrefered() == true) {
                vCardField.setParameters(StringHelper.isNullOrEmpty(vCardField.getParameters()) ? StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), NumberFormatter.format(i + 1)}) : StringHelper.concat(
                        new String[]{vCardField.getParameters(), ResourceStringDecoder.decode(new byte[]{}), NumberFormatter.format(i + 1)}));
            }
            propertyList.addItem(vCardField);
        }
        // Each phone number becomes one field. Unlike e-mail, both the field name and the
        // parameters depend on the category.
        for (int i = 0; i < contact.getPhoneNumbers().size(); i++) {
            PhoneNumber phone = contact.getPhoneNumbers().get_Item(i);
            // key starts with a default field name and keeps it whenever the category matches none
            // of the cases below.
            String key = ResourceStringDecoder.decode(new byte[]{});

            vCardField = new com.aspose.email.VCardField();
            vCardField.setDecodedValue(phone.getNumber());

            // Each of the fifteen cases overwrites key and sets the type parameters together. An
            // unmatched category keeps the default key and leaves the parameters unset.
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
            // A preferred phone gets a fixed marker, either as its only parameters or appended to
            // the existing ones; unlike e-mail, no position number is added.
            if (phone.getPrefered() == true) {
                vCardField.setParameters(StringHelper.isNullOrEmpty(vCardField.getParameters()) ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.concat(new String[]{vCardField.getParameters(), ResourceStringDecoder.decode(new byte[]{})}));
            }
            // The name is set only after the switch has settled key, so this line has to stay
            // below the category handling.
            vCardField.setName(key);
            propertyList.addItem(vCardField);
        }
        // Each postal address produces two fields, the address itself and a copy of it under a
        // second name.
        for (int i = 0; i < contact.getPhysicalAddresses().size(); i++) {
            PostalAddress address = contact.getPhysicalAddresses().get_Item(i);

            // The parts go in the order post office box, an empty second slot, street, city, state
            // or province, postal code, country; the empty slot is always passed, whatever the
            // address holds.
            String addressData = VCardField.joinSemicolons(new String[]{address.getPostOfficeBox(), StringHelper.EMPTY,
                    address.getStreet(), address.getCity(), address.getStateOrProvince(), address.getPostalCode(), address.getCountry()});

            vCardField = new com.aspose.email.VCardField();
            vCardField.setName(ResourceStringDecoder.decode(new byte[]{}));
            vCardField.setDecodedValue(addressData);

            // Cases 86 and 87 set their own parameters. Every other category, including one
            // fieldMap does not map to a listed case, takes the default branch, so each address
            // field gets parameters from this switch.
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

            // With the default branch above, the parameters are already set when this check runs,
            // so for a preferred address the marker is appended to them.
            if (address.getPrefered() == true) {
                vCardField.setParameters(StringHelper.isNullOrEmpty(vCardField.getParameters()) ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.concat(
                        new String[]{vCardField.getParameters(), ResourceStringDecoder.decode(new byte[]{})}));
            }
            propertyList.addItem(vCardField);
            // the same address once more, as a copy under another field name
            com.aspose.email.VCardField vCardLabelField = VCardField.copy(vCardField);
            // The copy is taken after the preferred marker has been applied, so whatever copy()
            // carries over from the field already includes that marker.
            vCardLabelField.setName(ResourceStringDecoder.decode(new byte[]{}));
            propertyList.addItem(vCardLabelField);
        }
        // Each URL becomes a VCardUrl. Case 86 sets URL type 1 and case 87 sets type 2, and other
        // categories leave the type as VCardUrl starts it.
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
            // toProperty builds the finished field from the URL and its type, and the field is
            // appended in the same list order as the URLs.
            propertyList.addItem(vCardUrl.toProperty());
        }
        // An associated person is written only when the category matches one of the four cases.
        // Otherwise associatedPersonName stays null and the isNullOrEmpty check below drops the
        // entry. The category chooses the field name, and the person's name is the value.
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

        // Only two event categories produce a field; any other category leaves eventName null and
        // the event is skipped.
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
                // The event time is rendered as text with DateTime.toString and a fixed pattern
                // string, so the field value is the formatted date and not the raw DateTime.
                vCardField.setDecodedValue(event.getTime().toString(ResourceStringDecoder.decode(new byte[]{})));
                propertyList.addItem(vCardField);
            }
        }
        // Every messenger address becomes a field with the same name. Here the category adds an
        // extension through addExtension instead of parameters. Cases 117 to 127 each add one, and
        // an unmatched category adds none.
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
        // The list holds the name field first and then the other fields in the order they were
        // added above.
        return propertyList;
    }

   protected int index;

   private ConversionContext context2;

   /**
    * Maps normalized data-type and property-name strings to case numbers. toContact looks up each
    * property twice: the data type picks one of cases 241 to 243, and the name picks the target
    * inside that group.
    */
   private static final StringSwitchMap propertyIds;

   /**
    * Reads each ContactField once, in iteration order. If the normalized data type or name has no
    * case, the property is ignored without error. Where a setter is used, the last property with a
    * given name is the last value passed to it. The cases that call add or addItem accumulate one
    * entry per property instead.
    */
   protected final Contact toContact(Iterable<ContactField> properties)
   {
       Contact contact = new Contact();
       // Remembers the last postal address id read; it stays 0 when no id property appears and is
       // used only after the loop, to choose the mailing address.
       int addressId = 0;

       // Each address is created lazily by the first part that names it and then reused for its
       // other parts. A contact therefore gets a work, home or other address only when at least
       // one part of that address is present.
       PostalAddress workAddress = null;
       PostalAddress homeAddress = null;
       PostalAddress otherAddress = null;

       for (ContactField prop : properties)
       {
           // Every case stores this HTML-unescaped value, except the check in case 245, which
           // normalizes the raw value instead.
           String value = HttpUtility.unescapeHtml(prop.getValue());


           // A fresh DateTime per property serves as the starting slot for tryParse in the two
           // date cases.
           DateTime time = new DateTime();

           // The data type and, below, the name are normalized with StringExtensions.normalize
           // before lookup, so matching works on the normalized form and not the raw spelling.
           switch (propertyIds.indexOf(StringExtensions.normalize(prop.getDataType())))
           {
               case 241:
                   // In the first group, case 244 sets the value of the contact's id object, and
                   // case 245 only validates the value.
                   switch (propertyIds.indexOf(StringExtensions.normalize(prop.getName())))
                   {
                       case 244:
                           contact.getId().setValue(value);
                           break;
                       case 245:
                           // The raw value, normalized but not unescaped, must equal one of two
                           // fixed strings. Anything else throws InvalidOperationException, which
                           // ends the whole conversion and returns no contact.
                           if (!StringDecoder.decode(new byte[]{}).equals(StringExtensions.normalize(prop.getValue())) &&
                               !StringDecoder.decode(new byte[]{}).equals(StringExtensions.normalize(prop.getValue())))
                           {
                               throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                           }
                           break;
                   }
                   break;
               case 242:
                   switch (propertyIds.indexOf(StringExtensions.normalize(prop.getName())))
                   {
                       case 246:
                           // Notes are stored as given, after unescaping; this direction does no
                           // line-break rewriting.
                           contact.setNotes(value);
                           break;
                   }
                   break;
               case 243:
                   switch (propertyIds.indexOf(StringExtensions.normalize(prop.getName())))
                   {
                       case 230:
                           contact.getAssociatedPersons().setManager(value);
                           break;
                       case 235:
                           contact.getAssociatedPersons().setReferredBy(value);
                           break;
                       // Three names share this branch. The value is parsed strictly as a mail
                       // address list, and only the first parsed address is kept, with its address
                       // and display name.
                       case 247:
                       case 248:
                       case 249:
                           {

                               MailAddressCollection emails = new MailAddressCollection();
                               emails.addParsedStrict(value);

                               // When parsing yields no address, the break leaves every e-mail
                               // slot untouched.
                               if (emails.size() == 0)
                                   break;

                               MailAddress parsed = emails.get_Item(0);
                               // A new EmailAddress is built from the parsed parts instead of
                               // keeping the MailAddress itself.
                               EmailAddress result = new EmailAddress(parsed.getAddress(), parsed.getDisplayName());

                               // the sixth character of the name holds the e-mail slot number
                               switch (prop.getName().charAt(5))
                               {

                                   // A sixth character other than '1', '2' or '3' drops the parsed
                                   // address. For example, a name whose sixth character is '2'
                                   // fills the second e-mail slot through set_Item. A name
                                   // reaching this branch must have at least six characters, or
                                   // charAt throws StringIndexOutOfBoundsException.
                                   case '1':
                                       contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), result);
                                       break;
                                   case '2':
                                       contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), result);
                                       break;
                                   case '3':
                                       contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), result);
                                       break;
                               }
                           }
                           break;
                       case 250:
                           contact.setFileAs(value);
                           break;
                       case 251:
                           {
                               // Int32.tryParse writes into the one-element array; a value that is
                               // not an integer breaks out and leaves the file-as mapping
                               // unchanged.
                               int[] temp = new int[] { 0 };
                               boolean fail = com.aspose.email.internal.lang.Int32.tryParse(value, temp) == false;
                               int value2 = temp[0];

                               if (fail)
                                   break;

                               // maps the stored file-as index to its mapping value
                               long result;

                               // Indexes 1 to 5 each select a fixed constant; for example, the
                               // value "3" gives 14870. Any other integer, including 0 and
                               // negatives, gives 4294967295, which is 2^32 - 1 and needs a long
                               // to stay positive.
                               switch (value2)
                               {
                                   case 1:
                                       result = 32791L;
                                       break;
                                   case 2:
                                       result = 32823L;
                                       break;
                                   case 3:
                                       result = 14870L;
                                       break;
                                   case 4:
                                       result = 32793L;
                                       break;
                                   case 5:
                                       result = 32792L;
                                       break;
                                   default:
                                       result = 4294967295L;
                                       break;
                               }

                               contact.setFileAsMapping(result);
                           }
                           break;
                       case 252:
                           contact.setAccount(value);
                           break;
                       case 253:
                           contact.getUrls().setBusinessHomePage(value);
                           break;
                       case 254:
                           contact.setDisplayName(value);
                           break;
                       case 255:
                           contact.setCustomerId(value);
                           break;
                       case 256:
                           contact.setDepartmentName(value);
                           break;
                       case 257:
                           contact.getUrls().setFtp(value);
                           break;
                       case 258:
                           // A value equal to one fixed string gives gender 0; any other value is
                           // converted with Convert.toInt32.
                           contact.setGender(StringDecoder.decode(new byte[]{}).equals(value) ? 0 : com.aspose.email.internal.lang.Convert.toInt32(value));
                           break;
                       case 259:
                           contact.setGivenName(value);
                           break;
                       case 260:
                           contact.setGovernmentIdNumber(value);
                           break;
                       case 261:
                           contact.setHobbies(value);
                           break;
                       case 262:
                           contact.setInitials(value);
                           break;
                       case 263:
                           contact.setLanguage(value);
                           break;
                       case 264:
                           contact.setLocation(value);
                           break;
                       case 265:
                           contact.getUrls().setProfile(value);
                           break;
                       case 266:
                           contact.setMiddleName(value);
                           break;
                       case 267:
                           contact.setSuffix(value);
                           break;
                       case 268:
                           contact.setNickname(value);
                           break;
                       case 269:
                           contact.setCompanyName(value);
                           break;
                       case 270:
                           contact.getUrls().setHomePage(value);
                           break;
                       case 271:
                           contact.setPrefix(value);
                           break;
                       case 272:
                           contact.setProfession(value);
                           break;
                       case 273:
                           contact.setOfficeLocation(value);
                           break;
                       case 274:
                           contact.getAssociatedPersons().setAssistant(value);
                           break;
                       case 275:
                           contact.setSurname(value);
                           break;
                       case 276:
                           contact.getAssociatedPersons().setSpouse(value);
                           break;
                       case 277:
                           contact.setJobTitle(value);
                           break;
                       case 278:
                           {
                               // tryParse fills temp[0]. On failure the birthday is cleared with
                               // null; on success the time is converted to universal time before
                               // it is stored.
                               DateTime[] temp = new DateTime[] { time };
                               boolean fail2 = !DateTime.tryParse(value, temp);
                               time = temp[0];

                               if (fail2)
                               {
                                   contact.getEvents().setBirthdayDate((DateTime) null);
                               }
                               else
                               {
                                   // CloneTo writes the result of toUniversalTime back into time,
                                   // and that same object is then passed to setBirthdayDate.
                                   time.toUniversalTime().CloneTo(time);
                                   contact.getEvents().setBirthdayDate(time);
                               }
                           }
                           break;
                       case 279:
                           {
                               // Same parse-or-clear pattern as the birthday, applied to the
                               // anniversary date.
                               DateTime[] temp = new DateTime[] { time };
                               boolean fail2 = !DateTime.tryParse(value, temp);
                               time = temp[0];

                               if (fail2)
                               {
                                   contact.getEvents().setAnniversaryDate(null);
                               }
                               else
                               {
                                   time.toUniversalTime().CloneTo(time);
                                   contact.getEvents().setAnniversaryDate(time);
                               }
                           }
                           break;
                       case 280:
                           // Cases 280 to 287 fill the work address. Each repeats the lazy
                           // creation, so the first part of any kind attaches the address to the
                           // contact before filling it, whatever order the parts arrive in.
                           if (workAddress == null)
                           {
                               workAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setWorkAddress(workAddress);
                           }
                           workAddress.setAddress(value);
                           break;
                       case 281:
                           if (workAddress == null)
                           {
                               workAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setWorkAddress(workAddress);
                           }
                           workAddress.setCountryCode(value);
                           break;
                       case 282:
                           if (workAddress == null)
                           {
                               workAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setWorkAddress(workAddress);
                           }
                           workAddress.setCountry(value);
                           break;
                       case 283:
                           if (workAddress == null)
                           {
                               workAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setWorkAddress(workAddress);
                           }
                           workAddress.setCity(value);
                           break;
                       case 284:
                           if (workAddress == null)
                           {
                               workAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setWorkAddress(workAddress);
                           }
                           workAddress.setPostalCode(value);
                           break;
                       case 285:
                           if (workAddress == null)
                           {
                               workAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setWorkAddress(workAddress);
                           }
                           workAddress.setPostOfficeBox(value);
                           break;
                       case 286:
                           if (workAddress == null)
                           {
                               workAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setWorkAddress(workAddress);
                           }
                           workAddress.setStateOrProvince(value);
                           break;
                       case 287:
                           if (workAddress == null)
                           {
                               workAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setWorkAddress(workAddress);
                           }
                           workAddress.setStreet(value);
                           break;
                       case 288:
                           // Cases 288 to 294 fill the home address with the same lazy creation;
                           // this group has seven parts and no country-code case.
                           if (homeAddress == null)
                           {
                               homeAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                           }
                           homeAddress.setCity(value);
                           break;
                       case 289:
                           if (homeAddress == null)
                           {
                               homeAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                           }
                           homeAddress.setCountry(value);
                           break;
                       case 290:
                           if (homeAddress == null)
                           {
                               homeAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                           }
                           homeAddress.setAddress(value);
                           break;
                       case 291:
                           if (homeAddress == null)
                           {
                               homeAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                           }
                           homeAddress.setPostalCode(value);
                           break;
                       case 292:
                           if (homeAddress == null)
                           {
                               homeAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                           }
                           homeAddress.setPostOfficeBox(value);
                           break;
                       case 293:
                           if (homeAddress == null)
                           {
                               homeAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                           }
                           homeAddress.setStateOrProvince(value);
                           break;
                       case 294:
                           if (homeAddress == null)
                           {
                               homeAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setHomeAddress(homeAddress);
                           }
                           homeAddress.setStreet(value);
                           break;
                       case 295:
                           // Cases 295 to 302 fill the other address with the same lazy creation,
                           // including a country code.
                           if (otherAddress == null)
                           {
                               otherAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                           }
                           otherAddress.setCountryCode(value);
                           break;
                       case 296:
                           if (otherAddress == null)
                           {
                               otherAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                           }
                           otherAddress.setCity(value);
                           break;
                       case 297:
                           if (otherAddress == null)
                           {
                               otherAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                           }
                           otherAddress.setCountry(value);
                           break;
                       case 298:
                           if (otherAddress == null)
                           {
                               otherAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                           }
                           otherAddress.setAddress(value);
                           break;
                       case 299:
                           if (otherAddress == null)
                           {
                               otherAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                           }
                           otherAddress.setPostalCode(value);
                           break;
                       case 300:
                           if (otherAddress == null)
                           {
                               otherAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                           }
                           otherAddress.setPostOfficeBox(value);
                           break;
                       case 301:
                           if (otherAddress == null)
                           {
                               otherAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                           }
                           otherAddress.setStateOrProvince(value);
                           break;
                       case 302:
                           if (otherAddress == null)
                           {
                               otherAddress = new PostalAddress();
                               contact.getPhysicalAddresses().setOtherAddress(otherAddress);
                           }
                           otherAddress.setStreet(value);
                           break;
                       case 303:
                           contact.getPhoneNumbers().setCustom(value);
                           break;
                       // Cases 304 to 310 store address parts only as known properties. They never
                       // touch the work, home or other PostalAddress objects.
                       case 304:
                           contact.getKnownProperties().addItem(KnownPropertyList.LOCALITY, value);
                           break;
                       case 305:
                           contact.getKnownProperties().addItem(KnownPropertyList.COUNTRY, value);
                           break;
                       case 306:
                           contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
                           break;
                       case 307:
                           contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_CODE, value);
                           break;
                       case 308:
                           contact.getKnownProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
                           break;
                       case 309:
                           contact.getKnownProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
                           break;
                       case 310:
                           contact.getKnownProperties().addItem(KnownPropertyList.STREET_ADDRESS, value);
                           break;
                       case 311:
                           // The id is parsed with Convert.toInt32 and kept twice: boxed in the
                           // known properties, and in addressId for the mailing-address step after
                           // the loop. A later id property replaces the remembered one.
                           addressId = com.aspose.email.internal.lang.Convert.toInt32(value);
                           contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, com.aspose.email.internal.util.TypeConverter.boxInt(addressId));
                           break;
                       case 312:
                           contact.getKnownProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
                           break;
                       case 313:
                           contact.getKnownProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
                           break;
                       case 314:
                           contact.getKnownProperties().addItem(KnownPropertyList.BILLING, value);
                           break;
                       case 315:
                           contact.getKnownProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
                           break;
                       case 316:
                           contact.setOrganizationalIdNumber(value);
                           // The organizational id number is set on the contact and also recorded
                           // as a known property, so both places hold the same string.
                           contact.getKnownProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
                           break;
                       case 317:
                           {
                               long[] temp = new long[] { 0L };

                               // Int64.tryParse writes temp[0] for the boxed value. A value it
                               // rejects adds nothing and throws nothing.
                               if (Int64.tryParse(value, temp))
                                   contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, com.aspose.email.internal.util.TypeConverter.boxLong(temp[0]));
                           }
                           break;
                       case 318:
                           {
                               long[] temp = new long[] { 0L };

                               if (Int64.tryParse(value, temp))
                                   contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, com.aspose.email.internal.util.TypeConverter.boxLong(temp[0]));
                           }
                           break;
                       case 326:
                           contact.getKnownProperties().addItem(KnownPropertyList.USER_CERTIFICATE, value);
                           break;
                       case 330:
                           // Named setters such as this one fill one fixed phone slot. Cases 334,
                           // 337, 338, 342 and 346 instead build a PhoneNumber and add it, so
                           // repeated values of those names survive as separate entries.
                           contact.getPhoneNumbers().setCallback(value);
                           break;
                       case 331:
                           contact.getPhoneNumbers().setWorkFax(value);
                           break;
                       case 332:
                           contact.getPhoneNumbers().setHomeFax(value);
                           break;
                       case 333:
                           contact.getPhoneNumbers().setHome(value);
                           break;
                       case 334:
                           // Case 334 adds a home phone marked not preferred. Case 338 adds an
                           // office phone marked preferred, while cases 337, 342 and 346 leave the
                           // preferred flag at PhoneNumber's default.
                           PhoneNumber phone4 = new PhoneNumber();
                           phone4.setNumber(value);
                           phone4.setCategory(PhoneNumberCategory.getHome());
                           phone4.setPrefered(false);
                           contact.getPhoneNumbers().add(phone4);
                           break;
                       case 335:
                           contact.getPhoneNumbers().setIsdn(value);
                           break;
                       case 336:
                           contact.getPhoneNumbers().setMobile(value);
                           break;
                       case 337:
                           PhoneNumber phone3 = new PhoneNumber();
                           phone3.setNumber(value);
                           phone3.setCategory(PhoneNumberCategory.getOffice());
                           contact.getPhoneNumbers().add(phone3);
                           break;
                       case 338:
                           PhoneNumber phone2 = new PhoneNumber();
                           phone2.setNumber(value);
                           phone2.setCategory(PhoneNumberCategory.getOffice());
                           phone2.setPrefered(true);
                           contact.getPhoneNumbers().add(phone2);
                           break;
                       case 339:
                           contact.getPhoneNumbers().setCompany(value);
                           break;
                       case 340:
                           contact.getPhoneNumbers().setFax(value);
                           break;
                       case 341:
                           contact.getPhoneNumbers().setCar(value);
                           break;
                       case 342:
                           PhoneNumber phone5 = new PhoneNumber();
                           phone5.setCategory(PhoneNumberCategory.getPager());
                           phone5.setNumber(value);
                           contact.getPhoneNumbers().add(phone5);
                           break;
                       case 343:
                           contact.getPhoneNumbers().setPager(value);
                           break;
                       case 344:
                           contact.getPhoneNumbers().setAssistant(value);
                           break;
                       case 345:
                           contact.getPhoneNumbers().setWork(value);
                           break;
                       case 346:
                           PhoneNumber phone7 = new PhoneNumber();
                           phone7.setCategory(PhoneNumberCategory.getWork());
                           phone7.setNumber(value);
                           contact.getPhoneNumbers().add(phone7);
                           break;
                       case 347:
                           contact.getPhoneNumbers().setTelex(value);
                           break;
                       case 348:
                           contact.getPhoneNumbers().setTtyTdd(value);
                           break;
                   }
                   break;
           }
       }

       // Runs once after every property has been read, so the id can appear before or after the
       // address parts it refers to.
       PostalAddress mailingAddress = null;

       // the postal address id tells which address is the mailing address
       switch (addressId)
       {
           // Id 1 selects the home address, 2 the work address and 3 the other address. Any other
           // number, including 0, which is also the value when no id property was read, leaves
           // mailingAddress null.
           case 1:
               mailingAddress = contact.getPhysicalAddresses().getHomeAddress();
               break;
           case 2:
               mailingAddress = contact.getPhysicalAddresses().getWorkAddress();
               break;
           case 3:
               mailingAddress = contact.getPhysicalAddresses().getOtherAddress();
               break;
       }

       // The null check covers both an unmatched id and a getter that returns no address, so
       // marking happens only on an existing address.
       if (mailingAddress != null)
           mailingAddress.setMailingAddress(true);

       // The returned contact holds only what matched cases wrote; every field without a matching
       // property keeps the value a new Contact starts with.
       return contact;
   }
}
