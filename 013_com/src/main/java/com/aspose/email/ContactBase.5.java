package com.aspose.email;

import com.aspose.email.internal.ac.PropertyQuery;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.LongIdFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ContactBase
{
    private PropertyQuery context3;
    protected int position;
    
    private static final CodeMap codeMap;
    
    // Builds a Contact from text properties, mapping each known key to the matching
    // contact field, address, phone number or property.
    protected final Contact readContact(
            Iterable<TextProperty> iterable
            )
    {
        Contact ret = new Contact();
        PostalAddress addressHome = null;
        PostalAddress addressWork = null;
        PostalAddress addressOther = null;
        int mappingAddressCategory = 0;
        
        for (TextProperty prop : iterable)
        {
            String value = HttpUtility.htmlDecode(prop.getValue());
            String key = StringHelper.normalize(prop.getKey());
            
            switch (codeMap.getCode(key))
            {
                case 243:
                    
                    switch (codeMap.getCode(StringHelper.normalize(prop.getLabel())))
                    {
                        case 230:
                            ret.getAssociatedPersons().setManager(value);
                            break;
                            
                        case 235:
                            ret.getAssociatedPersons().setReferredBy(value);
                            break;
                            
                        case 247:
                            
                            MailAddressCollection mac = new MailAddressCollection();
                            mac.parse(value);
                            
                            if (mac.size() == 0)
                            {
                                break;
                            }
                            
                            MailAddress na = mac.get_Item(0);
                            EmailAddress ea = new EmailAddress(na.getAddress(), na.getDisplayName());
                            
                            switch (prop.getLabel().charAt(5))
                            {
                                default:
                                    break;
                                    
                                case '1':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), ea);
                                    break;
                                    
                                case '2':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), ea);
                                    break;
                                    
                                case '3':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), ea);
                                    break;
                                    
                            }
                            
                            break;
                            
                        case 248:
                            
                            MailAddressCollection mac1 = new MailAddressCollection();
                            mac1.parse(value);
                            
                            if (mac1.size() == 0)
                            {
                                break;
                            }
                            
                            MailAddress na1 = mac1.get_Item(0);
                            EmailAddress ea1 = new EmailAddress(na1.getAddress(), na1.getDisplayName());
                            
                            switch (prop.getLabel().charAt(5))
                            {
                                default:
                                    break;
                                    
                                case '1':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), ea1);
                                    break;
                                    
                                case '2':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), ea1);
                                    break;
                                    
                                case '3':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), ea1);
                                    break;
                                    
                            }
                            
                            break;
                            
                        case 249:
                            
                            MailAddressCollection mac2 = new MailAddressCollection();
                            mac2.parse(value);
                            
                            if (mac2.size() == 0)
                            {
                                break;
                            }
                            
                            MailAddress na2 = mac2.get_Item(0);
                            EmailAddress ea2 = new EmailAddress(na2.getAddress(), na2.getDisplayName());
                            
                            switch (prop.getLabel().charAt(5))
                            {
                                default:
                                    break;
                                    
                                case '1':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), ea2);
                                    break;
                                    
                                case '2':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), ea2);
                                    break;
                                    
                                case '3':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), ea2);
                                    break;
                                    
                            }
                            
                            break;
                            
                        case 250:
                            ret.setFileAs(value);
                            break;
                            
                        case 251:
                            
                            int[] fileAsMappingN = new int[] { 0 };
                            
                            boolean success = IntFormatter.tryParse(value, fileAsMappingN);
                            int fileAsMapping = fileAsMappingN[0];
                            
                            if (success == false)
                            {
                                break;
                            }
                            
                            // translate the numeric format index into the stored file-as mapping
                            long al = 4294967295L;
                            
                            switch (fileAsMapping)
                            {
                                case 1:
                                    
                                    al = 32791;
                                    break;
                                    
                                case 2:
                                    
                                    al = 32823;
                                    break;
                                    
                                case 3:
                                    
                                    al = 14870;
                                    break;
                                    
                                case 4:
                                    
                                    al = 32793;
                                    break;
                                    
                                case 5:
                                    
                                    al = 32792;
                                    break;
                                    
                            }
                            
                            ret.setFileAsMapping(al);
                            break;
                            
                        case 252:
                            ret.setAccount(value);
                            break;
                            
                        case 253:
                            ret.getUrls().setBusinessHomePage(value);
                            break;
                            
                        case 254:
                            ret.setDisplayName(value);
                            break;
                            
                        case 255:
                            ret.setCustomerId(value);
                            break;
                            
                        case 256:
                            ret.setDepartmentName(value);
                            break;
                            
                        case 257:
                            ret.getUrls().setFtp(value);
                            break;
                            
                        case 258:
                            
                            if (StringDecoder.decode(new byte[] {}).equals(value))
                            {
                                ret.setGender(0);
                            }
                            else
                            {
                                ret.setGender(Base64Codec.parseInt(value));
                            }
                            
                            break;
                            
                        case 259:
                            ret.setGivenName(value);
                            break;
                            
                        case 260:
                            ret.setGovernmentIdNumber(value);
                            break;
                            
                        case 261:
                            ret.setHobbies(value);
                            break;
                            
                        case 262:
                            ret.setInitials(value);
                            break;
                            
                        case 263:
                            ret.setLanguage(value);
                            break;
                            
                        case 264:
                            ret.setLocation(value);
                            break;
                            
                        case 265:
                            ret.getUrls().setProfile(value);
                            break;
                            
                        case 266:
                            ret.setMiddleName(value);
                            break;
                            
                        case 267:
                            ret.setSuffix(value);
                            break;
                            
                        case 268:
                            ret.setNickname(value);
                            break;
                            
                        case 269:
                            ret.setCompanyName(value);
                            break;
                            
                        case 270:
                            ret.getUrls().setHomePage(value);
                            break;
                            
                        case 271:
                            ret.setPrefix(value);
                            break;
                            
                        case 272:
                            ret.setProfession(value);
                            break;
                            
                        case 273:
                            ret.setOfficeLocation(value);
                            break;
                            
                        case 274:
                            ret.getAssociatedPersons().setAssistant(value);
                            break;
                            
                        case 275:
                            ret.setSurname(value);
                            break;
                            
                        case 276:
                            ret.getAssociatedPersons().setSpouse(value);
                            break;
                            
                        case 277:
                            ret.setJobTitle(value);
                            break;
                            
                        case 278:
                            
                            DateTime[] anniversary = new DateTime[]
                                    {
                                new DateTime()
                            };
                            
                            if (DateTime.tryParse(value, anniversary))
                            {
                                anniversary[0].toUniversalTime().CloneTo(anniversary[0]);
                                ret.getEvents().setPrimaryDate(anniversary[0]);
                            }
                            else
                            {
                                ret.getEvents().setPrimaryDate((DateTime) null);
                            }
                            
                            break;
                            
                        case 279:
                            
                            DateTime[] birthday = new DateTime[]
                                    {
                                new DateTime()
                            };
                            
                            if (DateTime.tryParse(value, birthday))
                            {
                                birthday[0].toUniversalTime().CloneTo(birthday[0]);
                                ret.getEvents().setSecondaryDate(birthday[0]);
                            }
                            else
                            {
                                ret.getEvents().setSecondaryDate(null);
                            }
                            
                            break;
                            
                        case 280:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setAddress(value);
                            break;
                            
                        case 281:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setCountryCode(value);
                            break;
                            
                        case 282:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setCountry(value);
                            break;
                            
                        case 283:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setCity(value);
                            break;
                            
                        case 284:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setPostalCode(value);
                            break;
                            
                        case 285:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setPostOfficeBox(value);
                            break;
                            
                        case 286:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setStateOrProvince(value);
                            break;
                            
                        case 287:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setStreet(value);
                            break;
                            
                        case 288:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setCity(value);
                            break;
                            
                        case 289:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setCountry(value);
                            break;
                            
                        case 290:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setAddress(value);
                            break;
                            
                        case 291:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setPostalCode(value);
                            break;
                            
                        case 292:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setPostOfficeBox(value);
                            break;
                            
                        case 293:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setStateOrProvince(value);
                            break;
                            
                        case 294:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setStreet(value);
                            break;
                            
                        case 295:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setCountryCode(value);
                            break;
                            
                        case 296:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setCity(value);
                            break;
                            
                        case 297:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setCountry(value);
                            break;
                            
                        case 298:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setAddress(value);
                            break;
                            
                        case 299:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setPostalCode(value);
                            break;
                            
                        case 300:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setPostOfficeBox(value);
                            break;
                            
                        case 301:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setStateOrProvince(value);
                            break;
                            
                        case 302:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setStreet(value);
                            break;
                            
                        case 303:
                            ret.getPhoneNumbers().setCustom(value);
                            break;
                            
                        case 304:
                            ret.getKnownProperties().addItem(KnownPropertyList.LOCALITY, value);
                            break;
                            
                        case 305:
                            ret.getKnownProperties().addItem(KnownPropertyList.COUNTRY, value);
                            break;
                            
                        case 306:
                            ret.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
                            break;
                            
                        case 307:
                            ret.getKnownProperties().addItem(KnownPropertyList.POSTAL_CODE, value);
                            break;
                            
                        case 308:
                            ret.getKnownProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
                            break;
                            
                        case 309:
                            ret.getKnownProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
                            break;
                            
                        case 310:
                            ret.getKnownProperties().addItem(KnownPropertyList.STREET_ADDRESS, value);
                            break;
                            
                        case 311:
                            mappingAddressCategory = Base64Codec.parseInt(value);
                            ret.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeCaster.box(mappingAddressCategory));
                            break;
                            
                        case 312:
                            ret.getKnownProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
                            break;
                            
                        case 313:
                            ret.getKnownProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
                            break;
                            
                        case 314:
                            ret.getKnownProperties().addItem(KnownPropertyList.BILLING, value);
                            break;
                            
                        case 315:
                            ret.getKnownProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
                            break;
                            
                        case 316:
                            ret.setOrganizationalIdNumber(value);
                            ret.getKnownProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
                            break;
                            
                        case 317:
                            
                            long[] latitude = new long[] { 0 };
                            boolean parsed = LongIdFormatter.tryParse(value, latitude);
                            
                            if (!parsed)
                            {
                                break;
                            }
                            
                            ret.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCaster.box(latitude[0]));
                            break;
                            
                        case 318:
                            
                            long[] latitudeL = new long[] { 0 };
                            boolean s = LongIdFormatter.tryParse(value, latitudeL);
                            
                            if (!s)
                            {
                                break;
                            }
                            
                            ret.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCaster.box(latitudeL[0]));
                            break;
                            
                        case 326:
                            ret.getKnownProperties().addItem(KnownPropertyList.USER_CERTIFICATE, value);
                            break;
                            
                        case 330:
                            ret.getPhoneNumbers().setCallback(value);
                            break;
                            
                        case 331:
                            ret.getPhoneNumbers().setWorkFax(value);
                            break;
                            
                        case 332:
                            ret.getPhoneNumbers().setHomeFax(value);
                            break;
                            
                        case 333:
                            ret.getPhoneNumbers().setHome(value);
                            break;
                            
                        case 334:
                            
                            PhoneNumber pn = new PhoneNumber();
                            pn.setNumber(value);
                            pn.setCategory(PhoneNumberCategory.getHome());
                            pn.setPrefered(false);
                            ret.getPhoneNumbers().add(pn);
                            break;
                            
                        case 335:
                            ret.getPhoneNumbers().setIsdn(value);
                            break;
                            
                        case 336:
                            ret.getPhoneNumbers().setMobile(value);
                            break;
                            
                        case 337:
                            
                            PhoneNumber primary = new PhoneNumber();
                            primary.setNumber(value);
                            primary.setCategory(PhoneNumberCategory.getOffice());
                            ret.getPhoneNumbers().add(primary);
                            break;
                            
                        case 338:
                            
                            PhoneNumber pn1 = new PhoneNumber();
                            pn1.setNumber(value);
                            pn1.setCategory(PhoneNumberCategory.getOffice());
                            pn1.setPrefered(true);
                            ret.getPhoneNumbers().add(pn1);
                            break;
                            
                        case 339:
                            ret.getPhoneNumbers().setCompany(value);
                            break;
                            
                        case 340:
                            ret.getPhoneNumbers().setFax(value);
                            break;
                            
                        case 341:
                            ret.getPhoneNumbers().setCar(value);
                            break;
                            
                        case 342:
                            
                            PhoneNumber pn2 = new PhoneNumber();
                            pn2.setCategory(PhoneNumberCategory.getPager());
                            pn2.setNumber(value);
                            ret.getPhoneNumbers().add(pn2);
                            break;
                            
                        case 343:
                            ret.getPhoneNumbers().setPager(value);
                            break;
                            
                        case 344:
                            ret.getPhoneNumbers().setAssistant(value);
                            break;
                            
                        case 345:
                            ret.getPhoneNumbers().setWork(value);
                            break;
                            
                        case 346:
                            
                            PhoneNumber pn3 = new PhoneNumber();
                            pn3.setCategory(PhoneNumberCategory.getWork());
                            pn3.setNumber(value);
                            ret.getPhoneNumbers().add(pn3);
                            break;
                            
                        case 347:
                            ret.getPhoneNumbers().setTelex(value);
                            break;
                            
                        case 348:
                            ret.getPhoneNumbers().setTtyTdd(value);
                            break;
                            
                    }
                    
                    break;
                    
                case 242:
                    
                    switch (codeMap.getCode(StringHelper.normalize(prop.getLabel())))
                    {
                        case 246:
                            ret.setNotes(value);
                            break;
                            
                    }
                    
                    break;
                    
                case 241:
                    
                    switch (codeMap.getCode(StringHelper.normalize(prop.getLabel())))
                    {
                        case 244:
                            ret.getId().setValue(value);
                            break;
                            
                        case 245:
                            
                            if (StringDecoder.decode(new byte[] {}).equals(StringHelper.normalize(prop.getValue()))
                                    == false
                                    && StringDecoder.decode(new byte[] {}).equals(StringHelper.normalize(prop.getValue()))
                                    == false)
                            {
                                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                            }
                            
                            break;
                            
                    }
                    
                    break;
                    
            }
        }
        
        PostalAddress mailingAddress = null;
        
        switch (mappingAddressCategory)
        {
            default:
                break;
                
            case 1: // HomePostalAddress
                
                mailingAddress = ret.getPhysicalAddresses().getHomeAddress();
                break;
                
            case 2: // BusinessPostalAddress
                
                mailingAddress = ret.getPhysicalAddresses().getWorkAddress();
                break;
                
            case 3: // OtherPostalAddress
                
                mailingAddress = ret.getPhysicalAddresses().getOtherAddress();
                break;
                
        }
        
        if (mailingAddress != null)
        {
            mailingAddress.setMailingAddress(true);
        }
        
        return ret;
    }
    
}
