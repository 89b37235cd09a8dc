/*
 * Turns one Contact into a nested key-value document and returns the document's string form as
 * bytes. serialize creates a single ConfigOptions container and passes it, in a fixed sequence, to
 * the write methods. Each write method reads one group of contact fields and, when that group has
 * data, puts one entry holding a JsonArray of ConfigOptions records. Keys and fixed label values
 * come from ResourceStringDecoder, and URL and event categories are mapped to labels through the
 * shared static propertyMap table. The only instance state is the contact, and this code only
 * calls getters on it, so each serialize call builds a fresh container.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.json.JsonArray;

/**
 * Writer bound to one contact. Each package-private write method fills the container it is given
 * instead of returning a value, and serialize is the only method here that combines them.
 */
class VCardContactWriter {
    /**
     * Source of every written value except the fixed labels. It is set once in the constructor,
     * and nothing here checks it for null, so a null contact makes the first getter call in
     * serialize throw NullPointerException.
     */
    private final Contact contact;


    public VCardContactWriter(Contact contact)
    {
        // Only the reference is kept, so changes made to the contact before serialize is called
        // show up in the output.
        this.contact = contact;
    }

    /**
     * Emits at most one name record: a one-element array under a single key, holding one entry for
     * each name part that is neither null nor empty.
     */
    void writeNameProperties(ConfigOptions container)
    {
        // The guard repeats all six per-field tests so that a contact with no name parts adds no
        // key at all, rather than an array holding an empty record. For example, a contact with
        // only a surname set yields a record with exactly one entry.
        if( !StringHelper.isNullOrEmpty( contact.getPrefix() )
                || !StringHelper.isNullOrEmpty(contact.getGivenName()) || !StringHelper.isNullOrEmpty(contact.getSurname())
                || !StringHelper.isNullOrEmpty(contact.getMiddleName()) || !StringHelper.isNullOrEmpty(contact.getDisplayName())
                || !StringHelper.isNullOrEmpty(contact.getSuffix()) )
        {
            ConfigOptions properties = new ConfigOptions();
            if (!StringHelper.isNullOrEmpty( contact.getPrefix() )){
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getPrefix());
            }
            if (!StringHelper.isNullOrEmpty(contact.getGivenName())){
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getGivenName());
            }
            if (!StringHelper.isNullOrEmpty(contact.getSurname())){
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getSurname());
            }
            if (!StringHelper.isNullOrEmpty(contact.getMiddleName())){
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getMiddleName());
            }
            if (!StringHelper.isNullOrEmpty(contact.getDisplayName())){
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getDisplayName());
            }
            if (!StringHelper.isNullOrEmpty(contact.getSuffix())){
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getSuffix());
            }
            // The single record is still wrapped in an array, which gives this group the same list
            // shape that every other write method in this class uses.
            JsonArray names = new JsonArray();
            names.add(properties);
            container.put(ResourceStringDecoder.decode(new byte[]{}), names);
        }
    }

    /**
     * Same pattern as the name group, for job title, department, company and profession. Nothing
     * is written when all four are null or empty; otherwise one record holds only the fields that
     * are present.
     */
    void writeOrganizationProperties(ConfigOptions container)
    {
        if (!StringHelper.isNullOrEmpty( contact.getJobTitle() )
                || !StringHelper.isNullOrEmpty(contact.getDepartmentName()) || !StringHelper.isNullOrEmpty(contact.getCompanyName())
                || !StringHelper.isNullOrEmpty(contact.getProfession()) )
        {
            ConfigOptions properties = new ConfigOptions();
            if( !StringHelper.isNullOrEmpty( contact.getJobTitle() ) ) {
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getJobTitle());
            }
            if( !StringHelper.isNullOrEmpty( contact.getDepartmentName() ) ) {
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getDepartmentName());
            }
            if (!StringHelper.isNullOrEmpty( contact.getCompanyName() ) ){
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getCompanyName());
            }
            if( !StringHelper.isNullOrEmpty( contact.getProfession() ) ) {
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getProfession());
            }
            JsonArray organizations = new JsonArray();
            organizations.add(properties);
            container.put(ResourceStringDecoder.decode(new byte[]{}), organizations);
        }
    }

    /**
     * Writes the notes text together with a format label chosen from getNotesFormat. Nothing is
     * written when the notes are null or empty, whatever the format value is.
     */
    void writeNotes(ConfigOptions container)
    {
        if (!StringHelper.isNullOrEmpty( contact.getNotes())  )
        {
            ConfigOptions properties = new ConfigOptions();
            properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) contact.getNotes());

            // Formats 0 and 1 each get their own label. Format 2 and any other value, such as a
            // negative or out-of-range number, share the default branch's label, so an unknown
            // format still produces a record.
            switch (contact.getNotesFormat())
            {
                case 0:
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 1:
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                    break;
                case 2:
                default:
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                    break;
            }

            // The notes record is wrapped in a one-element array, like the name and organization
            // groups.
            JsonArray notes = new JsonArray();
            notes.add(properties);
            container.put(ResourceStringDecoder.decode(new byte[]{}), notes);
        }
    }

    /**
     * Writes one record per email address, in the list's iteration order. Each record holds a
     * category label, the display name and the address, and an empty list adds no key.
     */
    void writeEmailAddresses(ConfigOptions container)
    {
        if (contact.getEmailAddresses().size() > 0)
        {
            // One array collects every address record, and it is put under a single key after the
            // loop ends.
            JsonArray array = new JsonArray();
            for (EmailAddress email : contact.getEmailAddresses())
            {
                ConfigOptions properties = new ConfigOptions();

                // Only the work and home categories get their own labels. Any other category value
                // falls through to the shared label in the last else branch.
                if( EmailAddressCategory.op_Equality( email.getCategory(), EmailAddressCategory.getWork() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getHome()))
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }

                // The display name and the address are put without the null-or-empty test that the
                // name and organization groups use, so every address in the list produces a
                // record.
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) email.getDisplayName());
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) email.getAddress());

                // A preferred address gets a nested record holding one boolean true. A
                // non-preferred address gets no preference entry at all, rather than false.
                if (email.getPrefered())
                {
                    ConfigOptions prefProperties = new ConfigOptions();
                    prefProperties.putPrimitive(ResourceStringDecoder.decode(new byte[]{}), true);
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), prefProperties);
                }

                array.add(properties);
            }

            container.put(ResourceStringDecoder.decode(new byte[]{}), array);
        }
    }

    /**
     * Writes one record per postal address, but keeps only the addresses that have at least one
     * non-empty text field.
     */
    void writePostalAddresses(ConfigOptions container)
    {
        if (contact.getPhysicalAddresses().size() > 0)
        {
            JsonArray array = new JsonArray();
            for (PostalAddress address : contact.getPhysicalAddresses())
            {
                ConfigOptions properties = new ConfigOptions();

                // The category label is chosen the same way as for email addresses: work, home, or
                // a shared label for any other value.
                if( PostalAddressCategory.op_Equality( address.getCategory(), PostalAddressCategory.getWork() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PostalAddressCategory.op_Equality( address.getCategory(), PostalAddressCategory.getHome() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }

                // Records whether any of the seven text fields was written. The category label
                // alone does not count, so an address whose fields are all empty is dropped even
                // though a label was already put into its record.
                boolean hasProperties = false;

                if (!StringHelper.isNullOrEmpty( address.getAddress() ))
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) address.getAddress());
                    hasProperties = true;
                }

                if (!StringHelper.isNullOrEmpty( address.getStreet() ))
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) address.getStreet());
                    hasProperties = true;
                }

                if (!StringHelper.isNullOrEmpty( address.getPostOfficeBox() ))
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) address.getPostOfficeBox());
                    hasProperties = true;
                }

                if (!StringHelper.isNullOrEmpty( address.getCity() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) address.getCity());
                    hasProperties = true;
                }

                if (!StringHelper.isNullOrEmpty( address.getStateOrProvince() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) address.getStateOrProvince());
                    hasProperties = true;
                }

                if (!StringHelper.isNullOrEmpty(address.getPostalCode()))
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) address.getPostalCode());
                    hasProperties = true;
                }

                if (!StringHelper.isNullOrEmpty(address.getCountry()))
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) address.getCountry());
                    hasProperties = true;
                }

                // Example: an address with only a city set yields a record with its label, the
                // city and, when preferred, the preference record. An address with all seven
                // fields empty is skipped, and its preferred flag is never read.
                if (hasProperties)
                {
                    if (address.getPrefered())
                    {
                        ConfigOptions prefProperties = new ConfigOptions();
                        prefProperties.putPrimitive(ResourceStringDecoder.decode(new byte[]{}), true);
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), prefProperties);
                    }

                    array.add(properties);
                }

            }

            // The array is put whenever the contact has at least one address. If every address is
            // skipped, the key still appears, holding an empty array.
            container.put(ResourceStringDecoder.decode(new byte[]{}), array);
        }
    }

    /**
     * Writes one record per phone, with a label chosen from the category and the number, and
     * leaves out entries that have no number.
     */
    void writePhoneNumbers(ConfigOptions container)
    {
        if (contact.getPhoneNumbers().size() > 0)
        {
            JsonArray array = new JsonArray();

            for (PhoneNumber phone : contact.getPhoneNumbers())
            {
                ConfigOptions properties = new ConfigOptions();

                // Categories are tested one at a time in a fixed chain of equality checks. The
                // first match decides the label, and any category not in the chain gets the label
                // of the final else branch.
                if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getFax() ))
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getWorkFax() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getHomeFax() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getAssistant() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getCallback() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getCar() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getCompany() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getCustom() ) )
                {
                    // For the custom category, the preferred flag chooses between two labels here.
                    // The same flag is tested again below to add the preference record.
                    if (phone.getPrefered())
                    {
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                    }
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getHome() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getIsdn() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getMobile() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getPager() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getRadio() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getTelex() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getTtyTdd() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( PhoneNumberCategory.op_Equality( phone.getCategory(), PhoneNumberCategory.getWork() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }

                // A phone whose number is null or empty is not appended, even though its label was
                // already put, so that record is dropped whole.
                if( !StringHelper.isNullOrEmpty( phone.getNumber() ))
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) phone.getNumber());

                    if (phone.getPrefered())
                    {
                        ConfigOptions prefProperties = new ConfigOptions();
                        prefProperties.putPrimitive(ResourceStringDecoder.decode(new byte[]{}), true);
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), prefProperties);
                    }

                    array.add(properties);
                }
            }

            // As with postal addresses, the key is written whenever the list is non-empty, so it
            // can hold an empty array when no phone has a number.
            container.put(ResourceStringDecoder.decode(new byte[]{}), array);
        }
    }

    /**
     * Writes one record per URL. Each record holds a type label derived from the position of the
     * category value in propertyMap, and the href, which is put without an empty check.
     */
    void writeUrls(ConfigOptions container)
    {
        if (contact.getUrls().size() > 0)
        {
            JsonArray array = new JsonArray();
            for (Url url : contact.getUrls())
            {
                ConfigOptions properties = new ConfigOptions();
                // indexOf locates the category value among the values given to propertyMap.
                // Positions 0 and 2 through 6 map to their own labels, while 1, 7 and any other
                // result share one label. For example, a value at position 4 gets the case 4
                // label, and one at position 8 falls to default.
                switch (propertyMap.indexOf(url.getCategory().getValue())) {
                    case 0:
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                        break;

                    case 2:
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                        break;

                    case 3:
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                        break;

                    case 4:
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                        break;

                    case 5:
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                        break;

                    case 6:
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                        break;

                    // default is listed before cases 1 and 7, but all three share one body, so
                    // their order inside the switch does not change the result.
                    default:
                    case 1:
                    case 7:
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                        break;
                }

                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) url.getHref());
                array.add(properties);
            }
            container.put(ResourceStringDecoder.decode(new byte[]{}), array);
        }
    }


    /**
     * Writes one record per event, holding a type label and a nested date record made of year,
     * month and day.
     */
    void writeEvents(ConfigOptions container)
    {
        if (contact.getEvents().size() > 0)
        {
            JsonArray array = new JsonArray();
            for (CustomerEvent date : contact.getEvents())
            {
                ConfigOptions properties = new ConfigOptions();
                // Events use the same propertyMap as URLs. Here only position 7 gets a distinct
                // label, and every other result of indexOf takes the default label.
                switch (propertyMap.indexOf(date.getCategory().getValue())) {
                    case 7:
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                        break;

                    default:
                        properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                        break;
                }


                // The date parts are stored as three separate primitive entries, not as one
                // formatted string. getDateComponents is called once for each part.
                ConfigOptions dateProperties = new ConfigOptions();

                dateProperties.putPrimitive(ResourceStringDecoder.decode(new byte[]{}), date.getDateComponents().getYear());
                dateProperties.putPrimitive(ResourceStringDecoder.decode(new byte[]{}), date.getDateComponents().getMonth());
                dateProperties.putPrimitive(ResourceStringDecoder.decode(new byte[]{}), date.getDateComponents().getDay());

                // The nested date record goes under its own key inside the event record, next to
                // the type label.
                properties.put(ResourceStringDecoder.decode(new byte[]{}), dateProperties);
                array.add(properties);
            }
            container.put(ResourceStringDecoder.decode(new byte[]{}), array);
        }
    }

    /**
     * Writes one record per messenger address. Each record starts with the same fixed first entry
     * and the address, then a service label picked from the category.
     */
    void writeInstantMessengers(ConfigOptions container)
    {
        if (contact.getInstantMessengers().size() > 0)
        {
            JsonArray array = new JsonArray();
            for (InstantMessengerAddress messenger : contact.getInstantMessengers())
            {
                ConfigOptions properties = new ConfigOptions();
                // This entry has the same constant value for every messenger, whatever its
                // category.
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) messenger.getAddress());

                if( InstantMessengerCategory.op_Equality( messenger.getCategory(), InstantMessengerCategory.getAIM() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( InstantMessengerCategory.op_Equality( messenger.getCategory(), InstantMessengerCategory.getGoogleTalk() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( InstantMessengerCategory.op_Equality( messenger.getCategory(), InstantMessengerCategory.getICQ() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( InstantMessengerCategory.op_Equality( messenger.getCategory(), InstantMessengerCategory.getJabber() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( InstantMessengerCategory.op_Equality( messenger.getCategory(), InstantMessengerCategory.getMSN() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( InstantMessengerCategory.op_Equality( messenger.getCategory(), InstantMessengerCategory.getQQ() ) )
                {
                    // The QQ branch puts the literal "qq" as its value, where the other branches
                    // use a decoded value.
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) "qq");
                }
                else if( InstantMessengerCategory.op_Equality( messenger.getCategory(), InstantMessengerCategory.getSkype() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( InstantMessengerCategory.op_Equality( messenger.getCategory(), InstantMessengerCategory.getYahoo() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }

                // If the category matches none of the eight checks, no service entry is added, yet
                // the record is still appended with its first two entries.
                array.add(properties);
            }
            container.put(ResourceStringDecoder.decode(new byte[]{}), array);
        }
    }

    /**
     * Writes one record per associated person, holding a relation label and the person's name.
     */
    void writeAssociatedPersons(ConfigOptions container)
    {
        if (contact.getAssociatedPersons().size() > 0)
        {
            JsonArray array = new JsonArray();
            for (AssociatedPerson person : contact.getAssociatedPersons())
            {
                ConfigOptions properties = new ConfigOptions();

                // Fourteen categories are checked in order. A category outside them adds no
                // relation entry, so that record holds only the name.
                if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getAssistant() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getBrother() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getChild() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getDomesticPartner() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getFather() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getFriend() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getManager() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getMother() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getParent() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getPartner() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getReferredBy() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getRelative() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getSister() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }
                else if( AssociatedPersonCategory.op_Equality( person.getCategory(), AssociatedPersonCategory.getSpouse() ) )
                {
                    properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                }

                // The name is put without an empty check, so every person in the list produces a
                // record.
                properties.put(ResourceStringDecoder.decode(new byte[]{}), (Object) person.getName());
                array.add(properties);
            }
            container.put(ResourceStringDecoder.decode(new byte[]{}), array);
        }
    }

    // Builds the whole contact document and returns it encoded as bytes
    public byte[] serialize()
    {
        // One container collects every group. An entry goes in for the Google id only when the
        // contact has one, and for each group only when that group's list or fields are non-empty,
        // so a contact with nothing set yields a container with no entries.
        ConfigOptions container = new ConfigOptions();
        // The Google id is written only when the contact id carries a non-empty one. It is first
        // parsed with GoogleId.parse, and the parsed object's value is what gets stored.
        if (!StringHelper.isNullOrEmpty( contact.getId().getGoogleId() ))
        {
            GoogleId googleId = GoogleId.parse(contact.getId().getGoogleId());
            container.put(ResourceStringDecoder.decode(new byte[]{}), (Object) googleId.getValue());
        }
        // This call order fixes the sequence in which groups are put into the container. Each
        // method reads only the contact and writes only its own key, so none depends on another's
        // result.
        writeNameProperties(container);
        writeOrganizationProperties(container);
        writeNotes(container);
        writeEmailAddresses(container);
        writePostalAddresses(container);
        writePhoneNumbers(container);
        writeUrls(container);
        writeEvents(container);
        writeInstantMessengers(container);
        writeAssociatedPersons(container);
        // The container's string form is encoded with TextEncoding's default encoding, so the
        // bytes produced for any non-ASCII names or notes depend on which encoding that is.
        return TextEncoding.getDefaultEncoding().getBytes(container.toString());
    }


    /**
     * Lookup table shared by writeUrls and writeEvents. A category value's position in this table
     * selects the label written, so reordering the entries changes which label each category gets.
     */
    private static final MediaTypeTable propertyMap;

    static {
        // Built once when the class loads. Its positions follow the order in which the nine values
        // are passed, and the case numbers in writeUrls and writeEvents rely on that order.
        propertyMap = new MediaTypeTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
    }
}
