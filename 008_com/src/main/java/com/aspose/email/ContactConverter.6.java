/*
 * Maps contact data between a Contact-side model (phone numbers, e-mail addresses, postal
 * addresses, URLs, events, associated persons) and a MapiContact built from grouped property sets.
 * Small factory helpers build Contact-side items from plain values or from MAPI address objects,
 * and readPostalAddress builds a PostalAddress from a parsed field node, using its TYPE and PREF
 * parameters and its child values. toMapiContact goes the other way, filling one property set per
 * group and attaching each to the result. Every category-driven choice goes through the shared
 * categoryCodes map, which turns a category string into an integer case label, so one label can
 * pick slots in several unrelated switches.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.internal.ai.FieldEncoding;
import com.aspose.email.internal.ai.FieldEntry;
import com.aspose.email.internal.ai.FieldValueHandler;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class ContactConverter {
  protected int addressType;
  protected Iterable<PropertyEntry> items;
  protected Contact contact;
  /**
   * Context passed by readPostalAddress to getTextInContext when it looks up child values; while
   * it is null, lookups fall back to plain getChild.
   */
  private FieldEncoding encoder;
  /**
   * Turns category strings into the integer case labels that every switch in this class tests, so
   * the same label (for example 86) picks matching slots for phones, addresses and URLs alike.
   */
  private static final com.aspose.email.internal.runtime.StringSwitchMap categoryCodes;
  
  /**
   * Wraps the attachment's binary data in an in-memory stream and names the result with the long
   * file name.
   */
  private Attachment toAttachment(MapiAttachment attachment) {
    MemoryStream stream = new MemoryStream(attachment.getBinaryData());
    return new Attachment(stream, attachment.getLongFileName());
  }
  
  /**
   * Messenger addresses built here are always marked preferred.
   */
  private InstantMessengerAddress createInstantMessenger(String messengerUri, InstantMessengerCategory category) {
    InstantMessengerAddress result = new InstantMessengerAddress();
    result.setCategory(category);
    result.setAddress(messengerUri);
    result.setPrefered(true);
    return result;
  }
  
  /**
   * Stores a Clone() of the given date rather than the argument itself.
   */
  private CustomerEvent createEvent(DateTime dateTime, EventCategory category) {
    CustomerEvent result = new CustomerEvent();
    result.setDateTime(dateTime.Clone());
    result.setCategory(category);
    return result;
  }
  
  private Url createUrl(String href, UrlCategory category, boolean isPrefered) {
    Url result = new Url();
    result.setHref(href);
    result.setCategory(category);
    result.setPrefered(isPrefered);
    return result;
  }
  
  /**
   * Shorthand that always marks the number preferred; use the WithPreference variant to create a
   * secondary number.
   */
  private PhoneNumber createPhoneNumber(String value, PhoneNumberCategory category) {
    return createPhoneNumberWithPreference(value, category, true);
  }
  
  private PhoneNumber createPhoneNumberWithPreference(String value, PhoneNumberCategory category, boolean preferred) {
    PhoneNumber result = new PhoneNumber();
    result.setCategory(category);
    result.setNumber(value);
    result.setPrefered(preferred);
    return result;
  }
  
  /**
   * Copies every field of the MAPI physical address, including the mailing-address flag, and
   * always marks the result preferred.
   */
  private PostalAddress createPostalAddress(MapiContactPhysicalAddress address, PostalAddressCategory category) {
    PostalAddress result = new PostalAddress();
    result.setAddress(address.getAddress());
    result.setCity(address.getCity());
    result.setCountry(address.getCountry());
    result.setCountryCode(address.getCountryCode());
    result.setPostOfficeBox(address.getPostOfficeBox());
    result.setPostalCode(address.getPostalCode());
    result.setStateOrProvince(address.getStateOrProvince());
    result.setStreet(address.getStreet());
    result.setMailingAddress(address.isMailingAddress());
    result.setCategory(category);
    result.setPrefered(true);
    return result;
  }
  
  private void addEmailAddress(EmailAddressList addresses, EmailAddressCategory category, MapiContactElectronicAddress address) {
    addEmailAddressWithPreference(addresses, category, address, true);
  }
  
  private void addEmailAddressWithPreference(EmailAddressList addresses, EmailAddressCategory category, MapiContactElectronicAddress address, boolean preferred) {
    // An address is dropped silently unless it exists and has both a non-empty display name and a
    // non-empty e-mail address; an entry with only one of the two is never added.
    if (address == null || StringHelper.isNullOrEmpty(address.getDisplayName()) || StringHelper.isNullOrEmpty(address.getEmailAddress())) {
      return;
    }
    EmailAddress emailAddress = new EmailAddress(address.getEmailAddress(), address.getDisplayName());
    emailAddress.setRoutingType(address.getAddressType());
    emailAddress.setCategory(category);
    emailAddress.setPrefered(preferred);
    addresses.add(emailAddress);
  }
  
  private String getText(FieldValueHandler item, String key) {
    return getTextInContext(item, key, null);
  }
  
  /**
   * With a non-null context the child is looked up through getChildInContext, otherwise through
   * getChild.
   */
  private String getTextInContext(FieldValueHandler item, String key, FieldEncoding context) {
    FieldValueHandler result;
    if (context != null) {
      result = item.getChildInContext(key, context);
    } else {
      result = item.getChild(key);
    }
    // A missing child gives an empty string rather than null, so callers can store the result
    // without a null check.
    return (result == null) ? "" : TextValueHelper.toText(result.getRawValue());
  }
  
  /**
   * Reads a named parameter of a field node; a null node throws, while a node with no parameter
   * map or without the key yields an empty string.
   */
  static String getStringProperty(FieldValueHandler item, String key) {
    if (item == null) {
      throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
    }
    if (item.getParameters() == null) {
      return StringHelper.EMPTY;
    }
    FieldEntry entry = item.getParameters().get(key);
    return (entry != null) ? entry.getValue() : StringHelper.EMPTY;
  }
  
  private PostalAddress readPostalAddress(FieldValueHandler item) {
    PostalAddress result = new PostalAddress();
    // getStringProperty never returns null for a non-null node, so this guard only matters if that
    // contract changes.
    String type = getStringProperty(item, ResourceStrings.TYPE);
    if (type == null) {
      type = StringHelper.EMPTY;
    }
    // An absent or empty PREF parameter is replaced before parsing, so parseBoolean is never
    // handed an empty value from here.
    String isPreferred = getStringProperty(item, ResourceStrings.PREF);
    if (StringHelper.isNullOrEmpty(isPreferred)) {
      isPreferred = StringDecoder.decode(new byte[] {});
    }
    result.setPrefered(ByteArrayHelper.parseBoolean(isPreferred));
    // The TYPE parameter is normalized before lookup; only two labels give Work or Home, and every
    // other type, including an empty one, falls to Custom.
    switch (categoryCodes.of(StringHelper.normalize(type))) {
      case 194: 
        result.setCategory(PostalAddressCategory.getWork());
        break;
      case 196: 
        result.setCategory(PostalAddressCategory.getHome());
        break;
      default: 
        result.setCategory(PostalAddressCategory.getCustom());
    }
    
    // Each part is read as a child of the node through the shared encoder; absent parts become
    // empty strings.
    result.setStreet(getTextInContext(item, VCardProperties.STREET, this.encoder));
    result.setPostOfficeBox(getTextInContext(item, VCardProperties.POST_OFFICE_BOX, this.encoder));
    result.setCity(getTextInContext(item, VCardProperties.CITY, this.encoder));
    result.setStateOrProvince(getTextInContext(item, VCardProperties.STATE_OR_PROVINCE, this.encoder));
    result.setPostalCode(getTextInContext(item, VCardProperties.POSTAL_CODE, this.encoder));
    result.setCountry(getTextInContext(item, VCardProperties.COUNTRY, this.encoder));
    result.setAddress(getTextInContext(item, VCardProperties.ADDRESS, this.encoder));
    
    return result;
  }
  
  /**
   * Builds each property set from the contact and attaches it to the result, one group at a time;
   * within a list, a later entry with the same category overwrites an earlier one in the same
   * slot.
   */
  private MapiContact toMapiContact(Contact contact) {
    MapiContact result = new MapiContact();
    
    MapiContactNamePropertySet nmps = new MapiContactNamePropertySet();
    nmps.setDisplayName(contact.getDisplayName());
    nmps.setDisplayNamePrefix(contact.getPrefix());
    nmps.setGeneration(contact.getSuffix());
    nmps.setFileUnder(contact.getFileAs());
    // Masks the int to an unsigned long value, so a negative mapping such as -1 is stored as
    // 4294967295 rather than -1.
    nmps.setFileUnderID(contact.getFileAsMapping() & 0xFFFFFFFFL);
    nmps.setGivenName(contact.getGivenName());
    nmps.setMiddleName(contact.getMiddleName());
    nmps.setSurname(contact.getSurname());
    nmps.setNickname(contact.getNickname());
    nmps.setInitials(contact.getInitials());
    result.setNameInfo(nmps);
    
    MapiContactTelephonePropertySet mtps = new MapiContactTelephonePropertySet();
    for (PhoneNumber phone : contact.getPhoneNumbers()) {
      // For the home and business labels the preferred flag picks the first slot and a
      // non-preferred number the second, so one contact can carry two home and two business
      // numbers; numbers whose label has no case are not written by this loop.
      switch (categoryCodes.of(phone.getCategory().getValue())) {
        case 86: 
          if (phone.getPrefered()) {
            mtps.setHomeTelephoneNumber(phone.getNumber());
          } else {
            mtps.setHome2TelephoneNumber(phone.getNumber());
          } 
          break;
        case 87: 
          if (phone.getPrefered()) {
            mtps.setBusinessTelephoneNumber(phone.getNumber());
          } else {
            mtps.setBusiness2TelephoneNumber(phone.getNumber());
          } 
          break;
        case 350: 
          mtps.setPrimaryTelephoneNumber(phone.getNumber());
          break;
        case 94: 
          mtps.setIsdnNumber(phone.getNumber());
          break;
        case 101: 
          mtps.setRadioTelephoneNumber(phone.getNumber());
          break;
        case 95: 
          mtps.setMobileTelephoneNumber(phone.getNumber());
          break;
        case 100: 
          mtps.setCompanyMainTelephoneNumber(phone.getNumber());
          break;
        case 96: 
          mtps.setPagerTelephoneNumber(phone.getNumber());
          break;
        case 102: 
          mtps.setTelexNumber(phone.getNumber());
          break;
        case 97: 
          mtps.setCarTelephoneNumber(phone.getNumber());
          break;
        case 98: 
          mtps.setAssistantTelephoneNumber(phone.getNumber());
          break;
        case 103: 
          mtps.setTtyTddPhoneNumber(phone.getNumber());
          break;
        case 99: 
          mtps.setCallbackTelephoneNumber(phone.getNumber());
          break;
        case 349: 
          mtps.setOtherTelephoneNumber(phone.getNumber());
          break;
      }
      
    }
    result.setTelephones(mtps);
    
    MapiContactProfessionalPropertySet mprps = new MapiContactProfessionalPropertySet();
    mprps.setAssistant(contact.getAssociatedPersons().getAssistant());
    mprps.setManagerName(contact.getAssociatedPersons().getManager());
    mprps.setCompanyName(contact.getCompanyName());
    mprps.setProfession(contact.getProfession());
    mprps.setTitle(contact.getJobTitle());
    mprps.setDepartmentName(contact.getDepartmentName());
    mprps.setOfficeLocation(contact.getOfficeLocation());
    result.setProfessionalInfo(mprps);
    
    MapiContactElectronicAddressPropertySet caps = new MapiContactElectronicAddressPropertySet();
    for (EmailAddress email : contact.getEmailAddresses()) {
      MapiContactElectronicAddress address = new MapiContactElectronicAddress();
      address.setEmailAddress(email.getAddress());
      address.setDisplayName(email.getDisplayName());
      address.setAddressType(email.getRoutingType());
      
      // Only three labels map to the Email1, Email2 and Email3 slots; addresses in any other
      // category are built but never stored.
      switch (categoryCodes.of(email.getCategory().getValue())) {
        case 88: 
          caps.setEmail1(address);
          break;
        case 89: 
          caps.setEmail2(address);
          break;
        case 90: 
          caps.setEmail3(address);
      }
      
    }
    // Phone numbers are scanned a second time for fax categories, which live in the
    // electronic-address set as addresses carrying only a fax number.
    for (PhoneNumber phone : contact.getPhoneNumbers()) {
      MapiContactElectronicAddress address = new MapiContactElectronicAddress();
      address.setFaxNumber(phone.getNumber());
      switch (categoryCodes.of(phone.getCategory().getValue())) {
        case 92: 
          caps.setHomeFax(address);
          break;
        case 93: 
          caps.setBusinessFax(address);
          break;
        case 91: 
          caps.setPrimaryFax(address);
      }
      
    }
    result.setElectronicAddresses(caps);
    
    MapiContactPhysicalAddressPropertySet cpas = new MapiContactPhysicalAddressPropertySet();
    for (PostalAddress pa : contact.getPhysicalAddresses()) {
      MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
      address.setAddress(pa.getAddress());
      address.setCity(pa.getCity());
      address.setCountry(pa.getCountry());
      address.setCountryCode(pa.getCountryCode());
      address.setPostOfficeBox(pa.getPostOfficeBox());
      address.setPostalCode(pa.getPostalCode());
      address.setStateOrProvince(pa.getStateOrProvince());
      address.setStreet(pa.getStreet());
      address.setMailingAddress(pa.isMailingAddress());
      
      // Only work, other and home labels have slots; postal addresses in any other category,
      // including Custom ones produced by readPostalAddress, are not written.
      switch (categoryCodes.of(pa.getCategory().getValue())) {
        case 87: 
          cpas.setWorkAddress(address);
          break;
        case 349: 
          cpas.setOtherAddress(address);
          break;
        case 86: 
          cpas.setHomeAddress(address);
      }
      
    }
    result.setPhysicalAddresses(cpas);
    
    MapiContactEventPropertySet cps = new MapiContactEventPropertySet();
    // Events are copied only when present, so a null anniversary or birthday leaves the matching
    // time unset.
    DateTime aniversary = contact.getEvents().getAnniversary();
    if (aniversary != null) {
      cps.setWeddingAnniversaryTime(aniversary.Clone());
    }
    DateTime birthday = contact.getEvents().getBirthday();
    if (birthday != null) {
      cps.setBirthdayTime(birthday.Clone());
    }
    result.setEvents(cps);
    
    MapiContactPersonalInfoPropertySet pips = new MapiContactPersonalInfoPropertySet();
    // Children are collected in a list and set once as an array after the loop; with no matching
    // persons an empty array is still set.
    List<String> children = new List<String>();
    for (AssociatedPerson person : contact.getAssociatedPersons()) {
      switch (categoryCodes.of(person.getCategory().getValue())) {
        case 106: 
          children.addItem(person.getName());
          break;
        case 112: 
          pips.setReferredByName(person.getName());
          break;
        case 104: 
          pips.setSpouseName(person.getName());
      }
      
    }
    pips.setChildren((String[])children.toArray(new String[0]));
    
    for (Url url : contact.getUrls()) {
      switch (categoryCodes.of(url.getCategory().getValue())) {
        case 86: 
          pips.setPersonalHomePage(url.getHref());
          break;
        // A business URL fills both the Html property and the business home page with the same
        // link.
        case 87: 
          pips.setHtml(url.getHref());
          pips.setBusinessHomePage(url.getHref());
          break;
        case 351: 
          pips.setFtpSite(url.getHref());
      }
      
    }
    for (InstantMessengerAddress uri : contact.getInstantMessengers()) {
      // Only one messenger label is handled; each match overwrites the address, so the last
      // matching entry wins.
      switch (categoryCodes.of(uri.getCategory().getValue())) {
        case 117: 
          pips.setInstantMessagingAddress(uri.getAddress());
      }
      
    }
    pips.setNotes(contact.getNotes());
    // Only formats 0 and 1 set a body type; any other value leaves the body type as the new
    // property set had it.
    switch (contact.getNotesFormat()) {
      case 0: 
        pips.setBodyType(0);
        break;
      case 1: 
        pips.setBodyType(1);
    }
    
    pips.setAccount(contact.getAccount());
    pips.setCustomerId(contact.getCustomerId());
    pips.setGovernmentIdNumber(contact.getGovernmentIdNumber());
    pips.setHobbies(contact.getHobbies());
    pips.setLanguage(contact.getLanguage());
    pips.setGender(contact.getGender());
    pips.setLocation(contact.getLocation());
    pips.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
    pips.setComputerNetworkName(contact.getComputerNetworkName());
    pips.setFreeBusyLocation(contact.getFreeBusyLocation());
    
    result.setPersonalInfo(pips);
    // A photo with null or empty data still produces a MapiContactPhoto, holding a zero-length
    // array; otherwise the bytes are copied into a fresh array of the same length.
    if (contact.getPhoto() != null) {
      byte[] photoBytes = new byte[0];
      if ((contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0)) {
        photoBytes = new byte[contact.getPhoto().getData().length];
        Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoBytes), 0);
      }
      result.setPhoto(new MapiContactPhoto(photoBytes, contact.getPhoto().getPhotoImageFormat()));
    }
    
    for (Iterator iterator = contact.getAttachments().iterator(); iterator.hasNext();) { Attachment attachment = (Attachment)iterator.next();
      // Each attachment is converted with the total attachment count as a second argument; a null
      // result is skipped instead of being added.
      MapiAttachment vCdAttachment = convertAttachment(attachment, contact.getAttachments().size());
      if (vCdAttachment != null) {
        result.getAttachments().addMapiAttachment(vCdAttachment);
      }
    }
    
    // The three identifiers are written only when the contact has an Id, mapped to NameText,
    // UniqueId and SourceUrl in that order.
    if (contact.getId() != null) {
      result.setNameText(contact.getId().getEWSId());
      result.setUniqueId(contact.getId().getWebDavId());
      result.setSourceUrl(contact.getId().getGoogleId());
    }
    
    return result;
  }
}
