package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.common.Int64Parser;
import com.aspose.email.internal.common.IntConverter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.xml.XmlContext;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

/// Converts contact property triples into Contact objects.
class MapiContactConverter
{
	private XmlContext context3;

	// maps normalized property names to their codes
	private static final ColorIndex categoryCodes;

	protected int index;

	/** 
	 Builds a Contact from the given property triples.
	 
	 @return Contact filled from the recognized properties.
	*/
	protected final Contact toContact(Iterable<StringTriple2> properties)
	{
		Contact contactProperties = new Contact();

		PostalAddress homeAddress = null;

		PostalAddress workAddress = null;

		PostalAddress otherAddress = null;

		int mailingAddress = 0; // 1 = home, 2 = work, 3 = other

		for (StringTriple2 cp : properties)
		{
			String propertyValue = HttpUtility.htmlDecode(cp.getDescription());

			switch (categoryCodes.lookup(StringUtil.normalize(cp.getAddress())))
			{
				// process the custom IDs
				case 241:
				{
					switch (categoryCodes.lookup(StringUtil.normalize(cp.getLabel())))
					{
						case 244:
						{
							contactProperties.getId().setValue(propertyValue);
							break;
						}

						case 245:
						{
							if (!StringDecoder.decode(new byte[] {}).equals(StringUtil.normalize(cp.getDescription())) && !StringDecoder.decode(new byte[] {}).equals(StringUtil.normalize(cp.getDescription())))
							{
								throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
							}
							break;
						}
						default:
							break;
					}
					break;
				}

				case 242:
				{
					switch (categoryCodes.lookup(StringUtil.normalize(cp.getLabel())))
					{
						case 246:
						{
							contactProperties.setNotes(propertyValue);
							break;
						}
						default:
							break;
					}
					break;
				}

				case 243:
				{
					DateTime dt = new DateTime();

					// process contact property
					switch (categoryCodes.lookup(StringUtil.normalize(cp.getLabel())))
					{
						case 247:
						case 248:
						case 249:
						{
							MailAddressCollection addresses = new MailAddressCollection();
							addresses.addAddresses(propertyValue);
							if (addresses.size() == 0)
							{
								break;
							}
							MailAddress ma = addresses.get_Item(0);

							EmailAddress address = new EmailAddress(ma.getAddress(), ma.getDisplayName());
							switch (cp.getLabel().charAt(5))
							{
								case '1':
								{
									contactProperties.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), address);
									break;
								}
								case '2':
								{
									contactProperties.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), address);
									break;
								}
								case '3':
								{
									contactProperties.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), address);
									break;
								}
							}
							break;
						}

						case 252:
						{
							contactProperties.setAccount(propertyValue);
							break;
						}

						case 275:
						{
							contactProperties.setSurname(propertyValue);
							break;
						}

						case 256:
						{
							contactProperties.setDepartmentName(propertyValue);
							break;
						}

						case 259:
						{
							contactProperties.setGivenName(propertyValue);
							break;
						}

						case 255:
						{
							contactProperties.setCustomerId(propertyValue);
							break;
						}

						case 261:
						{
							contactProperties.setHobbies(propertyValue);
							break;
						}

						case 262:
						{
							contactProperties.setInitials(propertyValue);
							break;
						}

						case 250:
						{
							contactProperties.setFileAs(propertyValue);
							break;
						}

						case 254:
						{
							contactProperties.setDisplayName(propertyValue);
							break;
						}

						case 264:
						{
							contactProperties.setLocation(propertyValue);
							break;
						}

						case 269:
						{
							contactProperties.setCompanyName(propertyValue);
							break;
						}

						case 266:
						{
							contactProperties.setMiddleName(propertyValue);
							break;
						}

						case 267:
						{
							contactProperties.setSuffix(propertyValue);
							break;
						}

						case 268:
						{
							contactProperties.setNickname(propertyValue);
							break;
						}

						case 260:
						{
							contactProperties.setGovernmentIdNumber(propertyValue);
							break;
						}

						case 263:
						{
							contactProperties.setLanguage(propertyValue);
							break;
						}

						case 265:
						{
							contactProperties.getUrls().setProfile(propertyValue);
							break;
						}

						case 270:
						{
							contactProperties.getUrls().setHomePage(propertyValue);
							break;
						}

						case 257:
						{
							contactProperties.getUrls().setFtp(propertyValue);
							break;
						}

						case 253:
						{
							contactProperties.getUrls().setBusinessHomePage(propertyValue);
							break;
						}

						case 271:
						{
							contactProperties.setPrefix(propertyValue);
							break;
						}

						case 272:
						{
							contactProperties.setProfession(propertyValue);
							break;
						}

						case 273:
						{
							contactProperties.setOfficeLocation(propertyValue);
							break;
						}

						case 258:
						{
							contactProperties.setGender(StringDecoder.decode(new byte[] {}).equals(propertyValue) ? 0 : IntConverter.toInt(propertyValue));
							break;
						}

						case 277:
						{
							contactProperties.setJobTitle(propertyValue);
							break;
						}

						case 230:
						{
							contactProperties.getAssociatedPersons().setManager(propertyValue);
							break;
						}

						case 235:
						{
							contactProperties.getAssociatedPersons().setReferredBy(propertyValue);
							break;
						}

						case 276:
						{
							contactProperties.getAssociatedPersons().setSpouse(propertyValue);
							break;
						}

						case 274:
						{
							contactProperties.getAssociatedPersons().setAssistant(propertyValue);
							break;
						}

						case 278:
						{
							DateTime[] parsed = {dt};
							if (DateTime.tryParse(propertyValue, parsed))
							{
								parsed[0].toUniversalTime().CloneTo(dt);
								contactProperties.getEvents().setBirthdayDateTime(dt);
							}
							else
							{
								contactProperties.getEvents().setBirthdayDateTime((DateTime) null);
							}
							break;
						}

						case 279:
						{
							DateTime[] parsed = {dt};
							if (DateTime.tryParse(propertyValue, parsed))
							{
								parsed[0].toUniversalTime().CloneTo(dt);
								contactProperties.getEvents().setAnniversaryDateTime(dt);
							}
							else
							{
								contactProperties.getEvents().setAnniversaryDateTime(null);
							}
							break;
						}

						case 333:
						{
							contactProperties.getPhoneNumbers().setHome(propertyValue);
							break;
						}

						case 334:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setNumber(propertyValue);
							pn.setCategory(PhoneNumberCategory.getHome());
							pn.setPrefered(false);
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 332:
						{
							contactProperties.getPhoneNumbers().setHomeFax(propertyValue);
							break;
						}

						case 338:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setNumber(propertyValue);
							pn.setCategory(PhoneNumberCategory.getOffice());
							pn.setPrefered(true);
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 340:
						{
							contactProperties.getPhoneNumbers().setFax(propertyValue);
							break;
						}

						case 339:
						{
							contactProperties.getPhoneNumbers().setCompany(propertyValue);
							break;
						}

						case 336:
						{
							contactProperties.getPhoneNumbers().setMobile(propertyValue);
							break;
						}

						case 330:
						{
							contactProperties.getPhoneNumbers().setCallback(propertyValue);
							break;
						}

						case 341:
						{
							contactProperties.getPhoneNumbers().setCar(propertyValue);
							break;
						}

						case 343:
						{
							contactProperties.getPhoneNumbers().setPager(propertyValue);
							break;
						}

						case 342:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setCategory(PhoneNumberCategory.getPager());
							pn.setNumber(propertyValue);
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 344:
						{
							contactProperties.getPhoneNumbers().setAssistant(propertyValue);
							break;
						}

						case 337:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setNumber(propertyValue);
							pn.setCategory(PhoneNumberCategory.getOffice());
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 345:
						{
							contactProperties.getPhoneNumbers().setWork(propertyValue);
							break;
						}

						case 331:
						{
							contactProperties.getPhoneNumbers().setWorkFax(propertyValue);
							break;
						}

						case 346:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setCategory(PhoneNumberCategory.getWork());
							pn.setNumber(propertyValue);
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 335:
						{
							contactProperties.getPhoneNumbers().setIsdn(propertyValue);
							break;
						}

						case 347:
						{
							contactProperties.getPhoneNumbers().setTelex(propertyValue);
							break;
						}

						case 348:
						{
							contactProperties.getPhoneNumbers().setTtyTdd(propertyValue);
							break;
						}

						case 251:
						{
							int[] parsedMapping = {0};
							if (!Int32Parser.tryParse(propertyValue, parsedMapping))
							{
								break;
							}
							long mappingId;
							switch (parsedMapping[0])
							{
								case 1:
								{
									mappingId = 32791;
									break;
								}
								case 2:
								{
									mappingId = 32823;
									break;
								}
								case 3:
								{
									mappingId = 14870;
									break;
								}
								case 4:
								{
									mappingId = 32793;
									break;
								}
								case 5:
								{
									mappingId = 32792;
									break;
								}
								default:
								{
									mappingId = 0xFFFFFFFFL;
									break;
								}
							}

							contactProperties.setFileAsMapping(mappingId);
							break;
						}

						case 285:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostOfficeBox(propertyValue);
							break;
						}
						case 284:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostalCode(propertyValue);
							break;
						}
						case 283:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCity(propertyValue);
							break;
						}
						case 281:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountryCode(propertyValue);
							break;
						}
						case 282:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountry(propertyValue);
							break;
						}
						case 287:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStreet(propertyValue);
							break;
						}

						case 286:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStateOrProvince(propertyValue);
							break;
						}
						case 280:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setAddress(propertyValue);
							break;
						}

						case 288:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCity(propertyValue);
							break;
						}
						case 289:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCountry(propertyValue);
							break;
						}
						case 290:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setAddress(propertyValue);
							break;
						}
						case 291:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostalCode(propertyValue);
							break;
						}
						case 292:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostOfficeBox(propertyValue);
							break;
						}
						case 293:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStateOrProvince(propertyValue);
							break;
						}
						case 294:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStreet(propertyValue);
							break;
						}

						case 298:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setAddress(propertyValue);
							break;
						}
						case 296:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCity(propertyValue);
							break;
						}
						case 295:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCountryCode(propertyValue);
							break;
						}
						case 297:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCountry(propertyValue);
							break;
						}
						case 302:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setStreet(propertyValue);
							break;
						}
						case 301:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setStateOrProvince(propertyValue);
							break;
						}
						case 300:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setPostOfficeBox(propertyValue);
							break;
						}
						case 299:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setPostalCode(propertyValue);
							break;
						}

						case 303:
						{
							contactProperties.getPhoneNumbers().setCustom(propertyValue);
							break;
						}

						// properties kept as extended properties
						case 304:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.LOCALITY, propertyValue);
							break;
						}
						case 305:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.COUNTRY, propertyValue);
							break;
						}
						case 306:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, propertyValue);
							break;
						}
						case 307:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.POSTAL_CODE, propertyValue);
							break;
						}
						case 308:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, propertyValue);
							break;
						}
						case 309:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, propertyValue);
							break;
						}
						case 310:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.STREET_ADDRESS, propertyValue);
							break;
						}
						case 311:
						{
							mailingAddress = IntConverter.toInt(propertyValue);
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeCaster.fromInt(mailingAddress));
							break;
						}

						case 312:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, propertyValue);
							break;
						}
						case 313:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, propertyValue);
							break;
						}
						case 314:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.BILLING, propertyValue);
							break;
						}
						case 315:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, propertyValue);
							break;
						}
						case 316:
						{
							contactProperties.setOrganizationalIdNumber(propertyValue);
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, propertyValue);
							break;
						}
						case 317:
						{
							long[] latitude = {0L};
							if (Int64Parser.tryParse(propertyValue, latitude))
							{
								contactProperties.getExtendedProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCaster.fromLong(latitude[0]));
							}
							break;
						}

						case 318:
						{
							long[] latitude = {0L};
							if (Int64Parser.tryParse(propertyValue, latitude))
							{
								contactProperties.getExtendedProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCaster.fromLong(latitude[0]));
							}
							break;
						}

						case 326:
						{
							contactProperties.getExtendedProperties().addItem(KnownPropertyList.USER_CERTIFICATE, propertyValue);
							break;
						}

						default:
							break;

					}

					break;
				}

				default:
					break;

			}
		}


		PostalAddress mailingAddressObj = null;


		switch (mailingAddress)
		{
			case 1:
			{
				mailingAddressObj = contactProperties.getPhysicalAddresses().getHomeAddress();

				break;
			}
			case 2:
			{
				mailingAddressObj = contactProperties.getPhysicalAddresses().getWorkAddress();

				break;
			}
			case 3:
			{
				mailingAddressObj = contactProperties.getPhysicalAddresses().getOtherAddress();

				break;
			}
		}


		if (mailingAddressObj != null)
		{
			mailingAddressObj.setMailingAddress(true);
		}

		return contactProperties;
	}

}
