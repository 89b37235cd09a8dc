/*
 * Turns one Contact into an XML-style text entry and returns it as UTF-8 bytes. The constructor
 * keeps the contact, and serialize is the only method here that produces the whole entry. It
 * writes two header lines and then calls each write method in a fixed order on one shared
 * MessageBuilder, so the sections appear in that order. It ends with a closing line. Each write
 * method reads contact getters, escapes text with HtmlUrlCodec.escapeHtml, and picks a rel value
 * from the item's category, leaving out fields or items that are empty or have an unmatched
 * category.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;

/**
 * Holds no state other than the contact, so one instance can be serialized repeatedly and each
 * call rebuilds the text from the contact's current values.
 */
class GoogleContactXmlWriter {
    // maps category values to the indexes used by the switches below
    private static final ValueMapper categoryIndex = new ValueMapper(
                                                 zbfa.a(new byte[]{}),
                                                 zbfa.a(new byte[]{}),
                                                 zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
                                                 zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
                                                 zbfa.a(new byte[]{}),
                                                 zbfa.a(new byte[]{}),
                                                 zbfa.a(new byte[]{})
                                                 );

    /**
     * The source of every value written. It is read on each call, never changed, and is assumed
     * non-null because every method calls getters on it directly.
     */
    private final Contact contact;

    /**
     * Stores the reference without copying or checking it, so a null contact only fails later, at
     * the first getter call in a write method or in serialize.
     */
    public GoogleContactXmlWriter(Contact contact) {
        this.contact = contact;
    }

    /**
     * Writes the name block as an opening element, one child per non-empty name part, and then a
     * closing element, in the order prefix, given, surname, middle, display, suffix.
     */
    void writeNameFields(MessageBuilder builder) {

        // Returns before writing anything when all six parts are null or empty, so the output
        // never holds an empty name block. If any single part is set, for example only the
        // surname, the block is written with just that one child.
        if ((StringUtils.isNullOrEmpty(contact.getPrefix())
                && StringUtils.isNullOrEmpty(contact.getGivenName()) && StringUtils.isNullOrEmpty(contact.getSurname()) &&
                StringUtils.isNullOrEmpty(contact.getMiddleName()) && StringUtils.isNullOrEmpty(contact.getDisplayName()) &&
                StringUtils.isNullOrEmpty(contact.getSuffix()))) {
            return;
        }

        // The opening and closing calls both pass EmailStrings.NAME, so the two patterns must use
        // the same tag name or the block will not match.
        builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.NAME });

        // Each part is escaped before formatting, so characters such as < or & in a name cannot
        // break the surrounding markup.
        if (!StringUtils.isNullOrEmpty(contact.getPrefix())) {
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.NAME_PREFIX, HtmlUrlCodec.escapeHtml(contact.getPrefix()) });
        }

        if (!StringUtils.isNullOrEmpty(contact.getGivenName())) {
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.GIVEN_NAME, HtmlUrlCodec.escapeHtml(contact.getGivenName()) });
        }

        if (!StringUtils.isNullOrEmpty(contact.getSurname())) {
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.FAMILY_NAME, HtmlUrlCodec.escapeHtml(contact.getSurname()) });
        }

        if (!StringUtils.isNullOrEmpty(contact.getMiddleName())) {
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.ADDITIONAL_NAME, HtmlUrlCodec.escapeHtml(contact.getMiddleName()) });
        }

        if (!StringUtils.isNullOrEmpty(contact.getDisplayName())) {
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.FULL_NAME, HtmlUrlCodec.escapeHtml(contact.getDisplayName()) });
        }

        if (!StringUtils.isNullOrEmpty(contact.getSuffix())) {
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.NAME_SUFFIX, HtmlUrlCodec.escapeHtml(contact.getSuffix()) });
        }

        // Closes the block opened above. It is reached only when the early return was skipped, so
        // an opening is always paired with this closing.
        builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.NAME });
    }

    /**
     * Writes an organization block using the same pattern as the name block: it is written only
     * when at least one of the job title, department, company or profession fields is non-empty.
     */
    void writeOrganizationFields(MessageBuilder builder) {
        // The negated conjunction is true when any of the four fields has a value. When all four
        // are empty, nothing at all is appended.
        if (!(StringUtils.isNullOrEmpty(contact.getJobTitle()) && StringUtils.isNullOrEmpty(contact.getDepartmentName()) &&
              StringUtils.isNullOrEmpty(contact.getCompanyName()) && StringUtils.isNullOrEmpty(contact.getProfession()))) {
            // The opening element always carries RelatedTypes.GD.OTHER as its rel, whatever the
            // contact's other data.
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.ORGANIZATION, RelatedTypes.GD.OTHER });

            if (!StringUtils.isNullOrEmpty(contact.getJobTitle())) {
                builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.ORG_TITLE, HtmlUrlCodec.escapeHtml(contact.getJobTitle()) });
            }

            if (!StringUtils.isNullOrEmpty(contact.getDepartmentName())) {
                builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.ORG_DEPARTMENT, HtmlUrlCodec.escapeHtml(contact.getDepartmentName()) });
            }

            if (!StringUtils.isNullOrEmpty(contact.getCompanyName())) {
                builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.ORG_NAME, HtmlUrlCodec.escapeHtml(contact.getCompanyName()) });
            }

            if (!StringUtils.isNullOrEmpty(contact.getProfession())) {
                builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.PROFESSION, HtmlUrlCodec.escapeHtml(contact.getProfession()) });
            }

            // Closes the organization block; it is inside the same condition as the opening, so
            // the two always appear together.
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.ORGANIZATION });
        }
    }

    /**
     * Writes the notes element and then, when present, an element built from the Google ID.
     */
    void writeNotesAndId(MessageBuilder builder) {
        // Checks only the builder argument; the contact and its ID object are not checked here.
        ArgumentChecks.requireNonNull(builder, "");

        // Notes are written without an emptiness check, unlike the name and organization parts, so
        // this element is added on every call.
        String notes = contact.getNotes();
        builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.NOTES, HtmlUrlCodec.escapeHtml(notes) });

        String id;

        // The ID is fetched and tested in one expression, and the element is skipped when the
        // Google ID is null or empty.
        if (!StringUtils.isNullOrEmpty((id = contact.getId().getGoogleId()))) {
            // Escapes the ID first and then replaces one substring with another, so the
            // replacement acts on the escaped text rather than on the raw ID.
            String rel = StringUtils.replace(HtmlUrlCodec.escapeHtml(id), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
            // The first format argument is an empty string, so whatever the pattern puts in that
            // slot comes out empty.
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { "", rel });
        }

    }

    /**
     * Writes one email element per address in the contact's list, in list order. An empty list
     * writes nothing.
     */
    void writeEmails(MessageBuilder builder) {

        for (EmailAddress email : (Iterable<EmailAddress>) contact.getEmailAddresses()) {
            // Only the work and home categories are matched, and any other category, including a
            // missing one, keeps the OTHER rel.
            String rel = RelatedTypes.GD.OTHER;

            if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getWork())) {
                rel = RelatedTypes.GD.WORK;
            } else if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getHome())) {
                rel = RelatedTypes.GD.HOME;
            }

            // Always empty, so its slot in the email pattern is filled with an empty string.
            String emailName = "";
            // The display-name fragment is formatted on its own and inserted whole, and it is an
            // empty string when the address has no display name. For example, a blank display name
            // gives just the address and rel.
            String displayName = StringUtils.isNullOrEmpty(email.getDisplayName()) ? "" : StringUtils.format(zbfa.a(new byte[]{}),
                                  new Object[] { HeaderNameConstants.DISPLAY_NAME, HtmlUrlCodec.escapeHtml(email.getDisplayName()) });
            // The address is escaped with no emptiness check, so an email entry with an empty
            // address still produces an element.
            String emailAddress = HtmlUrlCodec.escapeHtml(email.getAddress());

            // Arguments are passed positionally: rel, then the empty name, then the escaped
            // address, then the display-name fragment, matching the pattern's placeholders in that
            // order.
            builder.appendFormat(zbfa.a(new byte[]{}), rel, emailName, emailAddress, displayName);
        }
    }

    /**
     * Writes one postal-address block per physical address, leaving out any address whose fields
     * are all empty.
     */
    void writeAddresses(MessageBuilder builder) {
        for (PostalAddress address : (Iterable<PostalAddress>) contact.getPhysicalAddresses()) {
            // Each address is built in its own builder so the whole block can be dropped if it
            // ends up with no fields. Writing straight to the shared builder would leave an empty
            // opening and closing pair behind.
            MessageBuilder addrBuilder = new MessageBuilder();
            // Only the work and home categories are matched; anything else stays OTHER, as for
            // emails.
            String rel = RelatedTypes.GD.OTHER;

            if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork())) {
                rel = RelatedTypes.GD.WORK;
            } else if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome())) {
                rel = RelatedTypes.GD.HOME;
            }

            // The third argument is an empty string, so that slot in the opening pattern is always
            // blank.
            addrBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.POSTAL_ADDRESS, rel, "" });
            // Set by any non-empty field below, and it decides whether the block is kept. For
            // example, an address with only a city sets it once and is kept with just a city
            // child.
            boolean containAddress = false;

            if (!StringUtils.isNullOrEmpty(address.getAddress())) {
                addrBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.FORMATTED_ADDRESS, HtmlUrlCodec.escapeHtml(address.getAddress()) });
                containAddress = true;
            }

            if (!StringUtils.isNullOrEmpty(address.getStreet())) {
                addrBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.STREET, HtmlUrlCodec.escapeHtml(address.getStreet()) });
                containAddress = true;
            }

            if (!StringUtils.isNullOrEmpty(address.getPostOfficeBox())) {
                addrBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.PO_BOX, HtmlUrlCodec.escapeHtml(address.getPostOfficeBox()) });
                containAddress = true;
            }

            if (!StringUtils.isNullOrEmpty(address.getCity())) {
                addrBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.CITY, HtmlUrlCodec.escapeHtml(address.getCity()) });
                containAddress = true;
            }

            if (!StringUtils.isNullOrEmpty(address.getStateOrProvince())) {
                addrBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.STATE_OR_PROVINCE, HtmlUrlCodec.escapeHtml(address.getStateOrProvince()) });
                containAddress = true;
            }

            if (!StringUtils.isNullOrEmpty(address.getPostalCode())) {
                addrBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.POSTAL_CODE, HtmlUrlCodec.escapeHtml(address.getPostalCode()) });
                containAddress = true;
            }

            if (!StringUtils.isNullOrEmpty(address.getCountry())) {
                addrBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.COUNTRY, HtmlUrlCodec.escapeHtml(address.getCountry()) });
                containAddress = true;
            }

            // Closes the local block every time; the local text is either appended whole or thrown
            // away as a whole.
            addrBuilder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.POSTAL_ADDRESS });

            // Copies the finished block into the shared builder only when at least one field was
            // written.
            if (containAddress) {
                builder.append(addrBuilder.toString());
            }
        }
    }

    /**
     * Writes one phone element per number, mapping the category to a rel through an ordered chain
     * of equality checks in which the first match wins.
     */
    void writePhones(MessageBuilder builder) {
        for (PhoneNumber telephone : (Iterable<PhoneNumber>) contact.getPhoneNumbers()) {
            // The default applies to categories not listed below, and the radio case also sets
            // this same value explicitly.
            String rel = RelatedTypes.GD.OTHER;

            if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getFax())) {
                rel = RelatedTypes.GD.OTHER_FAX;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getWorkFax())) {
                rel = RelatedTypes.GD.WORK_FAX;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getHomeFax())) {
                rel = RelatedTypes.GD.HOME_FAX;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getAssistant())) {
                rel = RelatedTypes.GD.ASSISTANT;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getCallback())) {
                rel = RelatedTypes.GD.CALLBACK;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getCar())) {
                rel = RelatedTypes.GD.CAR;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getCompany())) {
                rel = RelatedTypes.GD.COMPANY_MAIN;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getCustom())) {
                // For the custom category the rel depends on the preferred flag: a preferred
                // custom number becomes MAIN and any other custom number becomes OTHER.
                rel = telephone.getPrefered() ? RelatedTypes.GD.MAIN : RelatedTypes.GD.OTHER;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getHome())) {
                rel = RelatedTypes.GD.HOME;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getIsdn())) {
                rel = RelatedTypes.GD.ISDN;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getMobile())) {
                rel = RelatedTypes.GD.MOBILE;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getPager())) {
                rel = RelatedTypes.GD.PAGER;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getRadio())) {
                // Radio has no separate rel here and is written as OTHER.
                rel = RelatedTypes.GD.OTHER;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getTelex())) {
                rel = RelatedTypes.GD.TELEX;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getTtyTdd())) {
                rel = RelatedTypes.GD.TTY_TDD;
            } else if (PhoneNumberCategory.op_Equality(telephone.getCategory(), PhoneNumberCategory.getWork())) {
                rel = RelatedTypes.GD.WORK;
            }

            String emailName = "";

            // Numbers that are null or empty are skipped, so a phone entry with no number writes
            // nothing, whatever its category.
            if (!StringUtils.isNullOrEmpty(rel) && !StringUtils.isNullOrEmpty(telephone.getNumber())) {
                builder.appendFormat(zbfa.a(new byte[]{}), EmailStrings.PHONE_NUMBER, rel, emailName, HtmlUrlCodec.escapeHtml(telephone.getNumber()));
            }
        }
    }

    /**
     * Writes one website element per URL, mapping its category through the shared index table.
     */
    void writeUrls(MessageBuilder builder) {
        for (Url url : (Iterable<Url>) contact.getUrls()) {
            // Kept when indexOf returns a value without a case, so unmatched categories are
            // written as OTHER.
            String rel = RelatedTypes.GContact.OTHER;

            // The same table is also used by writeEvents, so its entry order defines the case
            // numbers for both switches. Reordering the table changes both mappings.
            switch (categoryIndex.indexOf(url.getCategory().getValue())) {
            case 0:
                rel = RelatedTypes.GContact.BLOG;
                break;

            // Index 1 gives the same result as the default, so it is listed only to make that
            // mapping explicit.
            case 1:
                rel = RelatedTypes.GContact.OTHER;
                break;

            case 2:
                rel = RelatedTypes.GContact.FTP;
                break;

            case 3:
                rel = RelatedTypes.GContact.HOME;
                break;

            case 4:
                rel = RelatedTypes.GContact.WORK;
                break;

            case 5:
                rel = RelatedTypes.GContact.HOME_PAGE;
                break;

            case 6:
                rel = RelatedTypes.GContact.PROFILE;
                break;

            default:
                break;
            }

            // Every URL is written, including unmatched ones; only the href is escaped, while the
            // rel comes from constants.
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.WEBSITE, rel, HtmlUrlCodec.escapeHtml(url.getHref()) });
        }
    }

    /**
     * Writes an element only for events whose category maps to index 1, 7 or 8; all other events
     * are left out.
     */
    void writeEvents(MessageBuilder builder) {
        for (CustomerEvent event : (Iterable<CustomerEvent>) contact.getEvents()) {
            // Uses the same index table as writeUrls, so index 1 here is the same table entry as
            // the one that gives an OTHER website rel.
            switch (categoryIndex.indexOf(event.getCategory().getValue())) {
            case 1:
                builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.EVENT, event.getDateTime().Clone() });
                break;

            // Indexes 1 and 7 produce the same kind of element; both pass EmailStrings.EVENT with
            // a clone of the date.
            case 7:
                builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.EVENT, event.getDateTime().Clone() });
                break;

            // Index 8 writes the birthday element instead of a general event. The date is cloned
            // so that formatting works on a copy rather than the event's own object.
            case 8:
                builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.BIRTHDAY, event.getDateTime().Clone() });
                break;

            // Events with any other index are skipped without output.
            default:
                break;
            }
        }
    }

    /**
     * Writes one instant-messenger element per address. The rel is an attribute fragment that is
     * only built for known categories.
     */
    void writeInstantMessengers(MessageBuilder builder) {
        for (InstantMessengerAddress im : (Iterable<InstantMessengerAddress>) contact.getInstantMessengers()) {
            // Stays empty for unmatched categories, so their element gets no rel fragment at all
            // rather than a default value.
            String rel = "";

            if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getAIM())) {
                // Each fragment is a fixed prefix, a protocol key and a closing quote with a
                // trailing space, so it can be placed before the following text in the pattern.
                rel = StringUtils.concat(new String[] { zbfa.a(new byte[]{}), LogFieldKeys.AIM, "' " });
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getGoogleTalk())) {
                rel = StringUtils.concat(new String[] { zbfa.a(new byte[]{}), LogFieldKeys.GOOGLE_TALK, "' " });
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getICQ())) {
                rel = StringUtils.concat(new String[] { zbfa.a(new byte[]{}), LogFieldKeys.ICQ, "' " });
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getJabber())) {
                rel = StringUtils.concat(new String[] { zbfa.a(new byte[]{}), LogFieldKeys.JABBER, "' " });
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getMSN())) {
                rel = StringUtils.concat(new String[] { zbfa.a(new byte[]{}), LogFieldKeys.MSN, "' " });
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getQQ())) {
                rel = StringUtils.concat(new String[] { zbfa.a(new byte[]{}), LogFieldKeys.QQ, "' " });
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getSkype())) {
                rel = StringUtils.concat(new String[] { zbfa.a(new byte[]{}), LogFieldKeys.SKYPE, "' " });
            } else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getYahoo())) {
                rel = StringUtils.concat(new String[] { zbfa.a(new byte[]{}), LogFieldKeys.YAHOO, "' " });
            }

            // Only the address is escaped, because the rel fragment is built from constants. The
            // address is written even when it is empty.
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.IM, rel, HtmlUrlCodec.escapeHtml(im.getAddress()) });
        }
    }

    /**
     * Writes one relation element per associated person, turning its category into a rel fragment.
     */
    void writeRelations(MessageBuilder builder) {
        for (AssociatedPerson r : (Iterable<AssociatedPerson>) contact.getAssociatedPersons()) {
            // Null marks an unmatched category and stays null into the format call, because only a
            // matched value is wrapped into a fragment below.
            String rel = null;

            if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getAssistant())) {
                rel = RelatedTypes.GContact.ASSISTANT;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getBrother())) {
                rel = RelatedTypes.GContact.BROTHER;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getChild())) {
                rel = RelatedTypes.GContact.CHILD;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getDomesticPartner())) {
                rel = RelatedTypes.GContact.DOMESTIC_PARTNER;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getFather())) {
                rel = RelatedTypes.GContact.FATHER;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getFriend())) {
                rel = RelatedTypes.GContact.FRIEND;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getManager())) {
                rel = RelatedTypes.GContact.MANAGER;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getMother())) {
                rel = RelatedTypes.GContact.MOTHER;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getParent())) {
                rel = RelatedTypes.GContact.PARENT;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getPartner())) {
                rel = RelatedTypes.GContact.PARTNER;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getReferredBy())) {
                rel = RelatedTypes.GContact.REFERRED_BY;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getRelative())) {
                rel = RelatedTypes.GContact.RELATIVE;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getSister())) {
                rel = RelatedTypes.GContact.SISTER;
            } else if (AssociatedPersonCategory.op_Equality(r.getCategory(), AssociatedPersonCategory.getSpouse())) {
                rel = RelatedTypes.GContact.SPOUSE;
            }

            // Wraps a matched rel in the same prefix-and-quote form used for instant messengers.
            if (rel != null) {
                rel = StringUtils.concat(new String[] { zbfa.a(new byte[]{}), rel, "' " });
            }

            // Every person is written, matched or not; only the name is escaped.
            builder.appendFormat(zbfa.a(new byte[]{}), new Object[] { EmailStrings.RELATION, rel, HtmlUrlCodec.escapeHtml(r.getName()) });
        }
    }

    /**
     * Builds the full entry: two header lines, the ten sections in a fixed order, and a closing
     * line. The result is returned as UTF-8 bytes. The output is rebuilt on each call, using the
     * contact's values at that moment.
     */
    public byte[] serialize() {

        String idSuffix = null;
        // Parses the stored Google ID so that only its suffix part is placed in the header. A null
        // result or a null suffix leaves the header without that part.
        ContactIdentifier cId = ContactIdentifier.fromGoogleId(contact.getId().getGoogleId());

        // The suffix is escaped before it goes into the header, like every other contact-derived
        // value.
        if (cId != null && cId.getIdSuffix() != null) {
            idSuffix = HtmlUrlCodec.escapeHtml(cId.getIdSuffix());
        }

        MessageBuilder sb = new MessageBuilder();

        // The first header line is built from fixed pieces plus an optional formatted suffix and
        // ends with >, so it opens the element that the closing line ends.
        sb.appendLine(StringUtils.concat(new String[] { zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
                                          idSuffix == null ? "" : StringUtils.format(zbfa.a(new byte[]{}), new Object[] { idSuffix }),
                                          zbfa.a(new byte[]{}), ">"
                                        }));

        // The second header line ends with />, so it is a self-closing element that holds no
        // section content.
        sb.appendLine(StringUtils.concat(new String[] { zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), "/>" }));

        // The sections must be called after both header lines and before the closing line, and
        // each one appends complete elements to the same builder. Changing this order changes the
        // order of elements in the output.
        writeNameFields(sb);
        writeOrganizationFields(sb);
        writeNotesAndId(sb);
        writeEmails(sb);
        writeAddresses(sb);
        writePhones(sb);
        writeUrls(sb);
        writeEvents(sb);
        writeInstantMessengers(sb);
        writeRelations(sb);

        // Written last, after all sections, to close the element opened by the first header line.
        sb.appendLine(zbfa.a(new byte[]{}));

        // The text is encoded to UTF-8 only once it is complete, so every escaped value and fixed
        // piece is encoded together into the returned byte array.
        return EncodingHelper.getDefault().toUtf8(sb.toString());
    }
}
