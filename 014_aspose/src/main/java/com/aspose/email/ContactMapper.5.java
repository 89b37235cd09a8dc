package com.aspose.email;

import java.util.Iterator;

import com.aspose.email.internal.xml.ContactStore;
import com.aspose.email.internal.xml.QueryFilter;
import com.aspose.email.internal.xml.XPathCompiler;
import com.aspose.email.internal.lang.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.DateTime;

/**
 * @hide
 * class for reading address book contacts
 */
class ContactMapper
{
    protected int count;
    /** The entries. */

    protected Iterable<StringTriple2> entries;

    /** Root element of the document being read. */
    private QueryFilter session;

    /** Namespace context used for the queries. */
    private ContactStore mapper;

    /** Maps lower-cased labels to the codes switched on below. */
    private static final DayNameTable categoryCodes;

    /**
     * Reads a contact from the given document.
     *
     * @param feed The feed.
     * @return The contact read.
     */
    protected final Contact readContactFromCompiler(XPathCompiler feed)
    {
        Contact contact = new Contact();
        mapper = new ContactStore(feed.getNameTable());
        mapper.addNamespace("", ConstantStrings2.KEY_A);
        mapper.addNamespace(StringDecoder.decode(new byte[]{}), ConstantStrings2.KEY_B);

        // session
        session = feed.getRootElement();

        String id = getPropertyValue(session, TextConstants.text09);

        // email addresses
        Iterable entries = session.selectNodes(TextConstants.text10, mapper);
        if (entries != null)
        {
            Iterator entry_Iterator = entries.iterator();
            while (entry_Iterator.hasNext())
            {
                QueryFilter e = (QueryFilter)entry_Iterator.next();
                String rel = getPropertyValue(e, StringConstants5.value3);
                EmailAddress pei = new EmailAddress(getPropertyValue(e, StringConstants5.value4), getPropertyValue(e, StringConstants5.value5));
                pei.setPrefered(HexParser.parseBoolean(StringHelper.isNullOrEmpty(rel) ? StringDecoder.decode(new byte[]{}) : rel));
                pei.setCategory(EmailAddressCategory.getCustom()) ;
                contact.getEmailAddresses().add(pei);
            }
        }

        // physical addresses
        entries = session.selectNodes(TextConstants.text13, mapper);
        if (entries != null)
        {
            Iterator iterator2 = entries.iterator();
            while (iterator2.hasNext())
            {
                QueryFilter e = (QueryFilter)iterator2.next();
                PostalAddress ppa = toPostalAddress(e);
                ppa.setPrefered(true);
                contact.getPhysicalAddresses().add(ppa);
            }
        }

        // phone numbers
        entries = session.selectNodes(TextConstants.text11, mapper);
        if (entries != null) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext())
            {
                QueryFilter e = (QueryFilter)iterator.next();
                PhoneNumber ppn = new PhoneNumber();
                ppn.setNumber(e.getInnerText());
                String rel = getPropertyValue(e, StringConstants5.value2);
                if (rel == null)
                    rel = StringHelper.EMPTY;

                String label = rel;
                switch (categoryCodes.lookup(StringHelper.toLower(label)))
                {
                case 194:
                    ppn.setCategory(PhoneNumberCategory.getWork());
                break;
                case 195:
                    ppn.setCategory(PhoneNumberCategory.getMobile());
                break;
                case 196:
                    ppn.setCategory(PhoneNumberCategory.getHome());
                break;
                case 197:
                    ppn.setCategory(PhoneNumberCategory.getPager());
                break;
                case 198:
                    ppn.setCategory(PhoneNumberCategory.getCustom());
                    ppn.setPrefered(true);
                break;
                case 199:
                    ppn.setCategory(PhoneNumberCategory.getIsdn());
                break;
                case 200:
                    ppn.setCategory(PhoneNumberCategory.getCar());
                break;
                case 201:
                    ppn.setCategory(PhoneNumberCategory.getCallback());
                break;
                case 202:
                    ppn.setCategory(PhoneNumberCategory.getCustom());
                break;
                case 203:
                    ppn.setCategory(PhoneNumberCategory.getAssistant());
                break;
                case 204:
                    ppn.setCategory(PhoneNumberCategory.getTtyTdd());
                break;
                case 205:
                    ppn.setCategory(PhoneNumberCategory.getCompany());
                break;
                case 206:
                    ppn.setCategory(PhoneNumberCategory.getTelex());
                break;
                case 207:
                    ppn.setCategory(PhoneNumberCategory.getWorkFax());
                break;
                case 208:
                    ppn.setCategory(PhoneNumberCategory.getHomeFax());
                   break;
                default:
                    ppn.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, rel));
                break;
                }
                ppn.setPrefered(true);
                contact.getPhoneNumbers().add(ppn);
            }
        }

        // urls
        entries = session.selectNodes(TextConstants.text45, mapper);
        if (entries != null) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext())
            {
                QueryFilter e = (QueryFilter)iterator.next();
                Url pu = new Url();
                pu.setHref(getPropertyValue(e, StringConstants5.value13));
                String rel = getPropertyValue(e, StringConstants5.value2);
                if (rel == null)
                    rel = StringHelper.EMPTY;

                String label = rel;
                switch (categoryCodes.lookup(StringHelper.toLower(label)))
                {
                case 209:
                    pu.setCategory(UrlCategory.getProfile());
                break;
                case 210:
                    pu.setCategory(UrlCategory.getWork());
                break;
                case 211:
                    pu.setCategory(UrlCategory.getBlog());
                    break;
                case 212:
                    pu.setCategory(UrlCategory.getHome());
                break;
                case 213:
                    pu.setCategory(UrlCategory.getHomePage());
                break;
                default:
                    pu.setCategory(new UrlCategory(label));
                break;
                }

                pu.setPrefered(true);
                contact.getUrls().add(pu);
            }
        }

        // events
        QueryFilter gdBirthday = session.selectSingleNode(TextConstants.text41, mapper);
        if (gdBirthday != null)
        {
            CustomerEvent pe = new CustomerEvent();
            pe.setCategory(EventCategory.getBirthday());
            pe.setDateTime(DateTime.parse(getPropertyValue(gdBirthday, StringConstants5.value12)).Clone());
            contact.getEvents().add(pe);
        }

        entries = session.selectNodes(TextConstants.text42, mapper);
        
        if (entries != null) {
        	Iterator iterator = entries.iterator();
        	while (iterator.hasNext())
        	{
        		QueryFilter e = (QueryFilter)iterator.next();
        		CustomerEvent pe = new CustomerEvent();
        		QueryFilter when = e.selectSingleNode(TextConstants.text27, mapper);

        		if (when 	== null)
        			continue;

        		pe.setDateTime(DateTime.parse(getPropertyValue(when, StringConstants5.value15)).Clone());
        		String rel = getPropertyValue(e, StringConstants5.value2);
        		if (rel == null)
        			rel = StringHelper.EMPTY;

        		String label = rel;

        		switch (categoryCodes.lookup(StringHelper.toLower(label)))
        		{
        		case 214:
        			pe.setCategory(EventCategory.getAnniversary());
        			break;
        		default:
        			pe.setCategory(new EventCategory(label,StringHelper.EMPTY));
        			break;
        		}

        		contact.getEvents().add(pe);
        	}
        }

        // instant messengers
        entries = session.selectNodes(TextConstants.text12, mapper);
        if (entries != null)
        {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext())
            {
                QueryFilter e = (QueryFilter)iterator.next();
                InstantMessengerAddress pim = new InstantMessengerAddress();
                pim.setAddress(getPropertyValue(e, StringConstants5.value4));
                String rel = getPropertyValue(e, StringConstants5.value6);
                if (rel == null)
                    rel = StringHelper.EMPTY;

                String label = rel;
                switch (categoryCodes.lookup(StringHelper.toLower(label)))
                {
                case 215:
                    pim.setCategory(InstantMessengerCategory.getAIM());
                break;
                case 216:
                    pim.setCategory(InstantMessengerCategory.getGoogleTalk());
                break;
                case 217:
                    pim.setCategory(InstantMessengerCategory.getICQ());
                break;
                case 218:
                    pim.setCategory(InstantMessengerCategory.getJabber());
                break;
                case 219:
                    pim.setCategory(InstantMessengerCategory.getMSN());
                break;
                case 220:
                    pim.setCategory(InstantMessengerCategory.getQQ());
                break;
                case 221:
                    pim.setCategory(InstantMessengerCategory.getSkype());
                break;
                case 222:
                    pim.setCategory(InstantMessengerCategory.getYahoo());
                break;
                default:
                    pim.setCategory(new InstantMessengerCategory(label));
                break;
                }

                pim.setPrefered(true);
                contact.getInstantMessengers().add(pim);
            }
        }

        // associated persons
        entries = session.selectNodes(TextConstants.text44, mapper);
        if (entries != null) {
        	Iterator iterator = entries.iterator();
        	while (iterator.hasNext())
        	{
        		QueryFilter e = (QueryFilter)iterator.next();
        		AssociatedPerson pap = new AssociatedPerson();
        		pap.setName(e.getInnerText());
        		String rel = getPropertyValue(e, StringConstants5.value2);
        		if (rel == null)
        			rel = StringHelper.EMPTY;

        		String label = rel;
        		switch (categoryCodes.lookup(StringHelper.toLower(label)))
        		{
        		case 223:
        			pap.setCategory(AssociatedPersonCategory.getAssistant());
        		break;
        		case 224:
        			pap.setCategory(AssociatedPersonCategory.getBrother());
        		break;
        		case 225:
        			pap.setCategory(AssociatedPersonCategory.getChild());
        		break;
        		case 226:
        		case 227:
        			pap.setCategory(AssociatedPersonCategory.getDomesticPartner());
        		break;
        		case 228:
        			pap.setCategory(AssociatedPersonCategory.getFather());
        			break;
        		case 229:
        			pap.setCategory(AssociatedPersonCategory.getFriend());
        			break;
        		case 230:
        			pap.setCategory(AssociatedPersonCategory.getManager());
        			break;
        		case 231:
        			pap.setCategory(AssociatedPersonCategory.getMother());
        			break;
        		case 232:
        			pap.setCategory(AssociatedPersonCategory.getParent());
        			break;
        		case 233:
        			pap.setCategory(AssociatedPersonCategory.getPartner());
        			break;
        		case 234:
        		case 235:
        			pap.setCategory(AssociatedPersonCategory.getReferredBy());
        			break;
        		case 236:
        			pap.setCategory(AssociatedPersonCategory.getRelative());
        			break;
        		case 237:
        			pap.setCategory(AssociatedPersonCategory.getSister());
        			break;
        		case 238:
        			pap.setCategory(AssociatedPersonCategory.getSpouse());
        			break;
        		default:
        			pap.setCategory(new AssociatedPersonCategory(label));
        			break;
        		}

        		pap.setPrefered(true);
        		contact.getAssociatedPersons().add(pap);
        	}
        }

        String photoAddress = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TextConstants.text08, StringConstants5.value14});
        QueryFilter gContactLink = session.selectNode(photoAddress);
        if (gContactLink != null && gContactLink.getAttributes() != null && gContactLink.getAttributes().getNamedItem(StringDecoder.decode(new byte[]{})) != null && gContactLink.getAttributes().getNamedItem(StringConstants5.value13) != null)
        {
            contact.setPhoto(new ContactPhoto());
            contact.getPhoto().getId().setValue(getPropertyValue(gContactLink, StringConstants5.value13));
        }

        String etag = readText(session,"");
        // id
        contact.getId().setValue(GoogleContactId.describeValue(new GoogleContactId(etag, id)));

        QueryFilter names = session.selectSingleNode(TextConstants.text33, mapper);
        if (names != null)
        {
            // name
            contact.setPrefix(readTextFrom(names, TextConstants.text37, mapper));
            contact.setGivenName(readTextFrom(names, TextConstants.text34, mapper));
            contact.setSurname(readTextFrom(names, TextConstants.text36, mapper));
            contact.setMiddleName(readTextFrom(names, TextConstants.text35, mapper));
            contact.setDisplayName(readTextFrom(names, TextConstants.text39, mapper));
            contact.setSuffix(readTextFrom(names, TextConstants.text38, mapper));
        }

        // job
        QueryFilter organization = session.selectSingleNode(TextConstants.text26, mapper);
        if (organization != null)
        {
            contact.setJobTitle(readTextFrom(organization, TextConstants.text32, mapper));
            contact.setDepartmentName(readTextFrom(organization, TextConstants.text28, mapper));
            contact.setCompanyName(readTextFrom(organization, TextConstants.text30, mapper));
            contact.setProfession(readTextFrom(organization, TextConstants.text29, mapper));
        }

        // notes
        contact.setNotes(readText(session, TextConstants.text07));
        String notesFormat = getPropertyValue(session, StringDecoder.decode(new byte[]{}));
        if (notesFormat != null)
            switch (categoryCodes.lookup(StringHelper.toLower(notesFormat)))
        {
        case 239:
            contact.setNotesFormat(1);
            break;
        case 240:
            contact.setNotesFormat(0);
            break;
        }

        return contact;
    }

    /**
     * Builds a contact from the given entry.
     *
     * @return The contact built.
     */
    protected final Contact fromFolderUris(FolderUris furis)
    {
        Contact contact = new Contact();

        contact.setGivenName(furis.getTasksUri());
        contact.setSurname(furis.getSentItemsUri());
        contact.setDisplayName(furis.getCalendarUri());
        contact.setNickname(furis.getNotesUri());
        contact.getPhoneNumbers().setWork(furis.getRootUri());
        contact.setCompanyName(furis.getSubmissionUri());
        contact.setDepartmentName(furis.getJournalUri());
        contact.setOfficeLocation(furis.getDraftsUri());
        contact.setJobTitle(furis.getOutboxUri());

        EmailAddress ea = new EmailAddress();
        ea.setCategory(EmailAddressCategory.getEmail1());
        ea.setPrefered(true);
        ea.setAddress(furis.getDeletedItemsUri());
        contact.getEmailAddresses().add(ea);

        return contact;
    }
}
