/*
 * Builds a Contact from one parsed JSON contact entry. toContact creates the Contact, sets its id
 * from two string values of the entry, and then runs every read method in a fixed order. Each read
 * method looks up one array under its own key in the source object and returns early if the array
 * is absent or empty. Name, organization, notes and photo use only the first array element, while
 * the list readers add one item per element and map that element's rel string to a category. The
 * source object is read but never changed; readPhoto depends on the contact id that toContact sets
 * before it runs.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.DateTime;

/**
 * Reads one JSON entry, held for its lifetime, and fills a new Contact on each toContact call.
 */
class ContactReader
{
    /**
     * The entry that every read method queries; it is assigned once and never modified here.
     */
    private final JsonObject source;

    /**
     * Stores the entry only; nothing is parsed until toContact or a read method runs.
     */
    public ContactReader(JsonObject source)
    {
        this.source = source;
    }
    
    /**
     * Copies up to six name parts from the first element of the name array. Each setter runs only
     * when its value is non-null and non-empty, so a missing part leaves the contact's existing
     * value in place.
     */
    void readNameFields(Contact contact)
    {
        JsonArray name = source.getArray(EncodedStrings.decode(new byte[]{}));
        // A null or zero-length array ends the method with the contact unchanged.
        if (name == null || name.size() == 0)
            return;
        
        // Only index 0 is read; any later name objects in the array are ignored.
        JsonObject nameObj = name.get(0);

        // Each key is looked up twice, once for the check and once for the setter; both reads
        // return the same value because source is never modified.
        if (!StringHelper.isNullOrEmpty(nameObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setPrefix(nameObj.getString(EncodedStrings.decode(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(nameObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setGivenName(nameObj.getString(EncodedStrings.decode(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(nameObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setSurname(nameObj.getString(EncodedStrings.decode(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(nameObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setMiddleName(nameObj.getString(EncodedStrings.decode(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(nameObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setDisplayName(nameObj.getString(EncodedStrings.decode(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(nameObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setSuffix(nameObj.getString(EncodedStrings.decode(new byte[]{})));
        }
    }

    /**
     * Same first-element, skip-if-empty scheme as readNameFields, applied to job title,
     * department, company and profession.
     */
    void readOrganization(Contact contact)
    {
        JsonArray organization = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (organization == null || organization.size() == 0)
            return;

        // As with names, extra organization objects beyond the first have no effect.
        JsonObject organizationObj = organization.get(0);

        if (!StringHelper.isNullOrEmpty(organizationObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setJobTitle(organizationObj.getString(EncodedStrings.decode(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(organizationObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setDepartmentName(organizationObj.getString(EncodedStrings.decode(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(organizationObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setCompanyName(organizationObj.getString(EncodedStrings.decode(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(organizationObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setProfession(organizationObj.getString(EncodedStrings.decode(new byte[]{})));
        }
    }

    /**
     * Sets the notes text and always sets a notes format when the content array has at least one
     * element, even if the text itself was empty.
     */
    void readNotes(Contact contact)
    {
        JsonArray content = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (content == null || content.size() == 0)
            return;

        // Only the first content object is used for both the text and the format.
        JsonObject contentObj = content.get(0);

        if (!StringHelper.isNullOrEmpty(contentObj.getString(EncodedStrings.decode(new byte[]{}))))
        {
            contact.setNotes(contentObj.getString(EncodedStrings.decode(new byte[]{})));
        }
        // Upper-casing the type before comparing makes the match independent of the case used in
        // the entry, so "html" and "HTML" give the same result.
        String contentType = contentObj.getString(EncodedStrings.decode(new byte[]{})).toUpperCase();
        // The constant is the receiver of equals, so any non-matching type value leads to the Text
        // branch below.
        if (EncodedStrings.decode(new byte[]{}).equals(contentType))
        {
            contact.setNotesFormat(TextFormat.Html);
        }
        else
        {
            contact.setNotesFormat(TextFormat.Text);
        }
    }

    /**
     * Adds one EmailAddress per array element to the contact's list, so calling this twice on the
     * same contact would add every address twice.
     */
    void readEmailAddresses(Contact contact)
    {
        JsonArray emails = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (emails == null || emails.size() == 0)
            return;

        // Each element is cast to JsonObject, so the array must hold only objects.
        for (Object addressObj : emails)
        {
            JsonObject emailObj = (JsonObject)addressObj;
            // The address is built from two string values of the element; neither is checked for
            // null or empty here.
            EmailAddress address = new EmailAddress(emailObj.getString(EncodedStrings.decode(new byte[]{})),
                    emailObj.getString(EncodedStrings.decode(new byte[]{})));
            // A missing rel gives null, and because the constant is the receiver of equals, a null
            // rel falls through to the custom category.
            String rel = emailObj.getString(EncodedStrings.decode(new byte[]{}));
            if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                address.setCategory(EmailAddressCategory.getWork());
            }
            else if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                address.setCategory(EmailAddressCategory.getHome());
            }
            else
            {
                // The rel text is not kept for email addresses; every unmatched value becomes the
                // same custom category.
                address.setCategory(EmailAddressCategory.getCustom());
            }
            
            // The preferred flag is nested in its own object; only a present object whose boolean
            // is true sets it, and otherwise the default is left alone.
            JsonObject primaryObj = emailObj.getObject(EncodedStrings.decode(new byte[]{}));
            if (primaryObj != null && primaryObj.getBoolean(EncodedStrings.decode(new byte[]{})))
            {
                address.setPrefered(true);
            }
            // Appends to the list returned by getEmailAddresses, which is assumed to be live so
            // the add reaches the contact.
            contact.getEmailAddresses().add(address);
        }
    }

    /**
     * Builds one PostalAddress per element, sets the category first, then copies each non-empty
     * part, and appends it to the contact.
     */
    void readPhysicalAddresses(Contact contact)
    {
        JsonArray addresses = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (addresses == null || addresses.size() == 0)
            return;

        for (Object addressObj : addresses)
        {
            JsonObject postalAddressObj = (JsonObject)addressObj;
            // A fresh address per element keeps fields from one element from leaking into the
            // next.
            PostalAddress address = new PostalAddress();

            // Work and home map to fixed categories; any other or missing rel becomes custom and
            // the rel text is discarded.
            String rel = postalAddressObj.getString(EncodedStrings.decode(new byte[]{}));
            if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                address.setCategory(PostalAddressCategory.getWork());
            }
            else if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                address.setCategory(PostalAddressCategory.getHome());
            }
            else
            {
                address.setCategory(PostalAddressCategory.getCustom());
            }

            // Each part is set only when non-empty, so an element with no parts still adds an
            // address that carries just its category and flag.
            if (!StringHelper.isNullOrEmpty(postalAddressObj.getString(EncodedStrings.decode(new byte[]{}))))
            {
                address.setStreet(postalAddressObj.getString(EncodedStrings.decode(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(postalAddressObj.getString(EncodedStrings.decode(new byte[]{}))))
            {
                address.setPostOfficeBox(postalAddressObj.getString(EncodedStrings.decode(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(postalAddressObj.getString(EncodedStrings.decode(new byte[]{}))))
            {
                address.setCity(postalAddressObj.getString(EncodedStrings.decode(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(postalAddressObj.getString(EncodedStrings.decode(new byte[]{}))))
            {
                address.setStateOrProvince(postalAddressObj.getString(EncodedStrings.decode(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(postalAddressObj.getString(EncodedStrings.decode(new byte[]{}))))
            {
                address.setPostalCode(postalAddressObj.getString(EncodedStrings.decode(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(postalAddressObj.getString(EncodedStrings.decode(new byte[]{}))))
            {
                address.setCountry(postalAddressObj.getString(EncodedStrings.decode(new byte[]{})));
            }
            if (!StringHelper.isNullOrEmpty(postalAddressObj.getString(EncodedStrings.decode(new byte[]{}))))
            {
                address.setAddress(postalAddressObj.getString(EncodedStrings.decode(new byte[]{})));
            }
            // Same nested preferred-flag rule as for email addresses.
            JsonObject primaryObj = postalAddressObj.getObject(EncodedStrings.decode(new byte[]{}));
            if (primaryObj != null && primaryObj.getBoolean(EncodedStrings.decode(new byte[]{})))
            {
                address.setPrefered(true);
            }
            contact.getPhysicalAddresses().add(address);
        }
    }

    /**
     * Adds one PhoneNumber per element; the number string is copied as is, even when it is null or
     * empty.
     */
    void readPhoneNumbers(Contact contact)
    {
        JsonArray phones = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (phones == null || phones.size() == 0)
            return;

        for (Object phoneObj : phones)
        {
            JsonObject phone = (JsonObject)phoneObj;
            PhoneNumber number = new PhoneNumber();
            // Unlike the postal parts, the number is not checked before it is set.
            number.setNumber(phone.getString(EncodedStrings.decode(new byte[]{})));

            // The rel is checked against seven constants in order and the first match wins; with
            // distinct constants the order does not change the result.
            String rel = phone.getString(EncodedStrings.decode(new byte[]{}));
            if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                number.setCategory(PhoneNumberCategory.getFax());
            }
            else if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                number.setCategory(PhoneNumberCategory.getWorkFax());
            }
            else if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                number.setCategory(PhoneNumberCategory.getHomeFax());
            }
            else if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                number.setCategory(PhoneNumberCategory.getHome());
            }
            else if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                number.setCategory(PhoneNumberCategory.getMobile());
            }
            else if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                number.setCategory(PhoneNumberCategory.getPager());
            }
            else if (EncodedStrings.decode(new byte[]{}).equals(rel))
            {
                number.setCategory(PhoneNumberCategory.getWork());
            }
            else
            {
                // Unmatched or missing rel values become the custom category, and the rel text is
                // not stored.
                number.setCategory(PhoneNumberCategory.getCustom());
            }

            JsonObject primaryObj = phone.getObject(EncodedStrings.decode(new byte[]{}));
            if (primaryObj != null && primaryObj.getBoolean(EncodedStrings.decode(new byte[]{})))
            {
                number.setPrefered(true);
            }
            contact.getPhoneNumbers().add(number);
        }
    }

    /**
     * Adds one Url per element with its href, a category and an optional preferred flag.
     */
    void readUrls(Contact contact) 
    {
        JsonArray urlsNodeList = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (urlsNodeList == null || urlsNodeList.size() == 0)
            return;
        
        for (Object urlObj : urlsNodeList) 
        {
            JsonObject website = (JsonObject)urlObj;
            Url url = new Url();

            // The href is set without a null or empty check.
            url.setHref(website.getString(EncodedStrings.decode(new byte[]{})));

            String rel = website.getString(EncodedStrings.decode(new byte[]{}));
            if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                url.setCategory(UrlCategory.getBlog());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                url.setCategory(UrlCategory.getFtp());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                url.setCategory(UrlCategory.getHome());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                url.setCategory(UrlCategory.getWork());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                url.setCategory(UrlCategory.getHomePage());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                url.setCategory(UrlCategory.getProfile());
            } 
            else 
            {
                // Unlike emails and phones, an unknown rel is kept by creating a new category from
                // the rel text, so for example a rel of "portfolio" gives a category built from
                // "portfolio".
                url.setCategory(new UrlCategory(rel));
            }

            JsonObject primaryObj = website.getObject(EncodedStrings.decode(new byte[]{}));
            if (primaryObj != null && primaryObj.getBoolean(EncodedStrings.decode(new byte[]{}))) 
            {
                url.setPrefered(true);
            }
            contact.getUrls().add(url);
        }

    }

    /**
     * Adds one CustomerEvent per element, with a date only when the element has a date object.
     */
    void readEvents(Contact contact) 
    {
        JsonArray eventsNodeList = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (eventsNodeList == null || eventsNodeList.size() == 0)
            return;
        
        for (Object eventObj : eventsNodeList) 
        {
            JsonObject data = (JsonObject)eventObj;
            CustomerEvent e = new CustomerEvent();
            
            // When the date object is absent, no date is set and the event keeps its default.
            if (data.getObject(EncodedStrings.decode(new byte[]{})) != null) 
            {
                JsonObject eventDate = data.getObject(EncodedStrings.decode(new byte[]{}));
                // getInt returns 0 for a missing part, so a date object with only year and month
                // passes 0 as the day.
                int year = eventDate.getInt(EncodedStrings.decode(new byte[]{}), 0);
                int month = eventDate.getInt(EncodedStrings.decode(new byte[]{}), 0);
                int day = eventDate.getInt(EncodedStrings.decode(new byte[]{}), 0);
                // The three ints are passed in year, month, day order to the DateTime constructor.
                e.setDateTime(new DateTime(year, month, day));
            }

            // Only one rel constant is matched; every other value, including null, builds a new
            // EventCategory from rel with an empty second argument.
            String rel = data.getString(EncodedStrings.decode(new byte[]{}));
            if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                e.setCategory(EventCategory.getAnniversary());
            }     
            else
                e.setCategory(new EventCategory(rel, StringHelper.EMPTY));
            
            contact.getEvents().add(e);
        }
    }

    /**
     * Adds one InstantMessengerAddress per element, with its address string and a category chosen
     * from eight known services.
     */
    void readInstantMessengers(Contact contact)
    {
        JsonArray data = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (data == null || data.size() == 0)
            return;
        
        for (Object imObj : data) 
        {
            JsonObject im = (JsonObject)imObj;
            InstantMessengerAddress addr = new InstantMessengerAddress();
            
            // The address is copied without a null or empty check.
            addr.setAddress(im.getString(EncodedStrings.decode(new byte[]{})));
            
            String rel = im.getString(EncodedStrings.decode(new byte[]{}));
            if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                addr.setCategory(InstantMessengerCategory.getAIM());
            }     
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                addr.setCategory(InstantMessengerCategory.getGoogleTalk());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                addr.setCategory(InstantMessengerCategory.getICQ());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                addr.setCategory(InstantMessengerCategory.getJabber());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                addr.setCategory(InstantMessengerCategory.getMSN());
            } 
            else if ("qq".equals(rel)) 
            {
                // This branch compares against the plain literal "qq", unlike its neighbours,
                // which compare against decoded constants.
                addr.setCategory(InstantMessengerCategory.getQQ());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                addr.setCategory(InstantMessengerCategory.getSkype());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                addr.setCategory(InstantMessengerCategory.getYahoo());
            } 
            else 
            {
                // An unknown service keeps its rel text through a new category, as readUrls does;
                // no preferred flag is read for messengers.
                addr.setCategory(new InstantMessengerCategory(rel));
            }

            contact.getInstantMessengers().add(addr);
        }
    }

    /**
     * Adds one AssociatedPerson per element, with a name and a category chosen from fourteen known
     * relations.
     */
    void readAssociatedPersons(Contact contact) 
    {
        JsonArray data = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (data == null || data.size() == 0)
            return;
        
        for (Object apObj : data) 
        {
            JsonObject ap = (JsonObject)apObj;
            AssociatedPerson person = new AssociatedPerson();
            
            // The name is set as is, even when it is null or empty.
            person.setName(ap.getString(EncodedStrings.decode(new byte[]{})));
            
            String rel = ap.getString(EncodedStrings.decode(new byte[]{}));
            if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getAssistant());
            }     
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getBrother());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getChild());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getDomesticPartner());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getFather());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getFriend());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getManager());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getMother());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getParent());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getPartner());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getReferredBy());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getRelative());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getSister());
            } 
            else if (EncodedStrings.decode(new byte[]{}).equals(rel)) 
            {
                person.setCategory(AssociatedPersonCategory.getSpouse());
            } 
            else 
            {
                // Unmatched relations keep their rel text in a new category rather than falling
                // back to a shared custom one.
                person.setCategory(new AssociatedPersonCategory(rel));
            }

            contact.getAssociatedPersons().add(person);
        }
    }

    /**
     * Attaches a ContactPhoto whose id is built from the contact id and a value from the first
     * photo element; no image data is read here.
     */
    void readPhoto(Contact contact)
    {
        JsonArray photoNodeList = source.getArray(EncodedStrings.decode(new byte[]{}));
        if (photoNodeList == null || photoNodeList.size() == 0)
            return;
        
        ContactPhoto photo = new ContactPhoto();
        // This copies the contact id already on the contact, so readPhoto must run after toContact
        // has set that id, or the photo gets whatever the contact held before.
        photo.getId().setGoogleId(contact.getId().getGoogleId());
        // Only the first photo element is used, and its string is stored under a fixed key in the
        // photo id.
        photo.getId().setValue(EncodedStrings.decode(new byte[]{}),
                photoNodeList.getObjectAt(0).getString(EncodedStrings.decode(new byte[]{})));
        // The format is set to the fixed value -1 rather than read from the entry.
        photo.setPhotoImageFormat(-1);
        contact.setPhoto(photo);
    }

    /**
     * Creates a new Contact on each call, so repeated calls never add list entries twice to the
     * same object.
     */
    public Contact toContact()
    {
        // Every reader below writes into this one instance, so they share it as their only mutable
        // state.
        Contact contact = new Contact();

        // the second segment of the entry's path-like id is paired with a second value
        PrefixedPair pair = new PrefixedPair(source.getString(EncodedStrings.decode(new byte[]{})).split("/")[1],
                source.getString(EncodedStrings.decode(new byte[]{})));
        
        // The id must be set before readPhoto runs; the id string must contain a '/' so index 1
        // exists, for example "a/b/c" gives "b".
        contact.getId().setGoogleId(PrefixedPair.formatPair(pair));
        
        // Scalar readers run first; their order among themselves does not matter because each
        // writes separate fields.
        readNameFields(contact);
        readOrganization(contact);
        readNotes(contact);
        readEmailAddresses(contact);
        readPhysicalAddresses(contact);
        readPhoneNumbers(contact);
        
        readUrls(contact);
        readEvents(contact);  
        readInstantMessengers(contact);
        readAssociatedPersons(contact);
        
        // Kept last so the photo copies the id set above.
        readPhoto(contact);
        return contact;
    }
}
