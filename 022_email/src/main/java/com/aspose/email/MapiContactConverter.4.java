package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MapiContactConverter
{
	protected int mode;
	protected ConversionContext context = null;
	// maps vCard property and type keywords to switch indexes
	private static final StringSwitchMap keywordIndex;

	/**
	 * @param n_properties VCardPropertyList object to get items from.
	 * @return Returns contact item.
	 */
	protected final Contact readContact(VCardPropertyList n_properties)
	{
		Contact contact = new Contact();

		for (VCardProperty i_vcard_property : n_properties)
		{
			switch (keywordIndex.lookup(StringUtil.normalize(i_vcard_property.getName())))
			{
				case (128):
				{
					contact.setDisplayName(i_vcard_property.getValue());
					break;
				}
				case (129):
				{
					String[] n_fields = VCardProperty.splitFields(i_vcard_property.getValue());

					if (n_fields.length > 0)
					{
						contact.setSurname(n_fields[0]);
					}


					if (n_fields.length > 1)
					{
						contact.setGivenName(n_fields[1]);
					}


					if (n_fields.length > 2)
					{
						contact.setMiddleName(n_fields[2]);
					}


					if (n_fields.length > 3)
					{
						contact.setPrefix(n_fields[3]);
					}


					if (n_fields.length > 4)
					{
						contact.setSuffix(n_fields[4]);
					}


					break;
				}
				case (130):
				{
					contact.setNickname(i_vcard_property.getValue());
					break;
				}
				case (131):
				{
					contact.setFileAs(i_vcard_property.getValue());
					break;
				}
				case (132):
				{
					contact.setNotes(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(i_vcard_property.getValue(), EncodedStrings.decode(new byte[]{}), StringUtil.EMPTY),
						EncodedStrings.decode(new byte[]{}), EnvironmentInfo.newLine()),
						EncodedStrings.decode(new byte[]{}), "."), EncodedStrings.decode(new byte[]{}), ","),
						EncodedStrings.decode(new byte[]{}), ":"), EncodedStrings.decode(new byte[]{}), ";"));
					break;
				}
				case (133):
				case (134):
				{
					contact.setHobbies(i_vcard_property.getValue());
					break;
				}
				case (135):
				{
					String[] o_fields = VCardProperty.splitFields(i_vcard_property.getValue());

					if (o_fields.length > 0)
					{
						contact.setCompanyName(o_fields[0]);
					}


					if (o_fields.length > 1)
					{
						contact.setDepartmentName(o_fields[1]);
					}


					break;
				}
				case (136):
				{
					contact.setJobTitle(i_vcard_property.getValue());
					break;
				}
				case (137):
				case (138):
				{
					contact.setProfession(i_vcard_property.getValue());
					break;
				}

				case (139):
				{
					VCardPhoto new_vcard_photo = new VCardPhoto(i_vcard_property);
					contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new_vcard_photo));
					break;
				}
				case (140):
				{
					contact.setGender((StringUtil.areEqual(i_vcard_property.getValue(), EncodedStrings.decode(new byte[]{}), (short)5)
						? 2 : 1));
					break;
				}
				case (141):
				{
					Url url = new Url();
					url.setHref(i_vcard_property.getValue());
					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					for (String type : types)
					{
						switch (keywordIndex.lookup(StringUtil.normalize(type)))
						{
							case (168):
							{
								url.setCategory(UrlCategory.getHomePage());
								break;
							}
							case (167):
							{
								url.setCategory(UrlCategory.getWork());
								break;
							}
							default:
							{
								break;
							}
						}
					}
					contact.getUrls().add(url);

					break;
				}
				case (142):
				{
					contact.setLanguage(i_vcard_property.getValue());
					break;
				}
				case (143):
				{
					boolean isParsed;
					DateTime birthday = new DateTime();
					DateTime[] birthday_hint = { birthday };
					// try to parse using standard method
					isParsed = DateTime.tryParse(i_vcard_property.getValue(), birthday_hint);
					birthday_hint[0].CloneTo(birthday);
					if (!isParsed)
					{
						// try to parse using the pre-defined vCard format
						birthday_hint[0] = birthday;
						DateTime.tryParseExact(i_vcard_property.getValue(), EncodedStrings.decode(new byte[]{}), null, 0, birthday_hint);
						birthday_hint[0].CloneTo(birthday);
					}
					CustomerEvent birthday_event = new CustomerEvent();
					birthday_event.setTimestamp(birthday.Clone());
					birthday_event.setCategory(EventCategory.getBirthday());
					contact.getEvents().add(birthday_event);
					break;
				}
				case (144):
				case (145):
				case (146):
				case (147):
				{
					boolean isParsed;
					DateTime birthday = new DateTime();
					DateTime[] birthday_hint = { birthday };
					// try to parse using standard method
					isParsed = DateTime.tryParse(i_vcard_property.getValue(), birthday_hint);
					birthday_hint[0].CloneTo(birthday);
					if (!isParsed)
					{
						// try to parse using the pre-defined vCard format
						birthday_hint[0] = birthday;
						DateTime.tryParseExact(i_vcard_property.getValue(), EncodedStrings.decode(new byte[]{}), null, 0, birthday_hint);
						birthday_hint[0].CloneTo(birthday);
					}
					CustomerEvent birthday_event = new CustomerEvent();
					birthday_event.setTimestamp(birthday.Clone());
					birthday_event.setCategory(EventCategory.getAnniversary());
					contact.getEvents().add(birthday_event);
					break;
				}
				case (148):
				case (149):
				case (150):
				case (151):
				{
					AssociatedPerson ap = new AssociatedPerson();
					ap.setName(i_vcard_property.getValue());
					ap.setCategory(AssociatedPersonCategory.getAssistant());
					contact.getAssociatedPersons().add(ap);
					break;
				}
				case (152):
				case (153):
				case (154):
				case (155):
				{
					AssociatedPerson ap = new AssociatedPerson();
					ap.setName(i_vcard_property.getValue());
					ap.setCategory(AssociatedPersonCategory.getManager());
					contact.getAssociatedPersons().add(ap);
					break;
				}
				case (156):
				case (157):
				case (158):
				case (159):
				{
					AssociatedPerson ap = new AssociatedPerson();
					ap.setName(i_vcard_property.getValue());
					ap.setCategory(AssociatedPersonCategory.getSpouse());
					contact.getAssociatedPersons().add(ap);
					break;
				}
				case (160):
				{
					AssociatedPerson ap = new AssociatedPerson();
					ap.setName(i_vcard_property.getValue());
					ap.setCategory(AssociatedPersonCategory.getChild());
					contact.getAssociatedPersons().add(ap);
					break;
				}
				case (161):
				{					
					if (i_vcard_property.getValueType() == 0)
					{
						String nestedData = StringUtil.replace(i_vcard_property.getValue(), "\n", EncodedStrings.decode(new byte[]{}));
						nestedData = StringUtil.replace(nestedData, EncodedStrings.decode(new byte[]{}), ";");
						MemoryStream ms = new MemoryStream(TextEncoding.getDefault().getBytes(nestedData));

						// load the nested vCard with the same encoding it was written with
						VCardLoadOptions options = new VCardLoadOptions();
						options.setEncodingValue(TextEncoding.getDefault());

						VCardPropertyList nestedProperties = VCardFiles.loadVCard(ms, options);
						if (nestedProperties.containsProperty(""))
						{
							AssociatedPerson ap = new AssociatedPerson();
							ap.setName(nestedProperties.getProperty("").getValue());
							ap.setCategory(AssociatedPersonCategory.getAssistant());
							contact.getAssociatedPersons().add(ap);
						}


						if (nestedProperties.containsProperty(EncodedStrings.decode(new byte[]{})))
						{
							PhoneNumber newPhoneNumber = new PhoneNumber();
							newPhoneNumber.setNumber(nestedProperties.getProperty(EncodedStrings.decode(new byte[]{})).getValue());
							newPhoneNumber.setCategory(PhoneNumberCategory.getAssistant());
							contact.getPhoneNumbers().add(newPhoneNumber);
						}
					}
					break;
				}
				case (162):
				case (163):
				{
					InstantMessengerAddress ima = new InstantMessengerAddress();
					ima.setAddress(i_vcard_property.getValue());
					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					for (String type : types)
					{
						switch (keywordIndex.lookup(StringUtil.normalize(type)))
						{
							case (175):
							{
								ima.setCategory(InstantMessengerCategory.getJabber());
								break;
							}
							case (178):
							{
								ima.setCategory(InstantMessengerCategory.getSkype());
								break;
							}
							case (169):
							{
								ima.setCategory(InstantMessengerCategory.getImAddress1());
								break;
							}
							case (170):
							{
								ima.setCategory(InstantMessengerCategory.getImAddress2());
								break;
							}
							case (171):
							{
								ima.setCategory(InstantMessengerCategory.getImAddress3());
								break;
							}
							case (172):
							{
								ima.setCategory(InstantMessengerCategory.getAIM());
								break;
							}
							case (176):
							{
								ima.setCategory(InstantMessengerCategory.getMSN());
								break;
							}
							case (179):
							{
								ima.setCategory(InstantMessengerCategory.getYahoo());
								break;
							}
							case (173):
							{
								ima.setCategory(InstantMessengerCategory.getGoogleTalk());
								break;
							}
							case (177):
							{
								ima.setCategory(InstantMessengerCategory.getQQ());
								break;
							}
							case (174):
							{
								ima.setCategory(InstantMessengerCategory.getICQ());
								break;
							}
							default:
							{
								ima.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, type));
								break;
							}
						}
					}
					contact.getInstantMessengers().add(ima);
					break;
				}
				case (164):
				{
					PostalAddress pa = new PostalAddress();
					String[] a_fields = VCardProperty.splitFields(i_vcard_property.getValue());

					if (a_fields.length > 0)
					{
						pa.setPostOfficeBox(a_fields[0]);
					}


					if (a_fields.length > 2)
					{
						pa.setStreet(a_fields[2]);
					}


					if (a_fields.length > 3)
					{
						pa.setCity(a_fields[3]);
					}


					if (a_fields.length > 4)
					{
						pa.setStateOrProvince(a_fields[4]);
					}


					if (a_fields.length > 5)
					{
						pa.setPostalCode(a_fields[5]);
					}


					if (a_fields.length > 6)
					{
						pa.setCountry(a_fields[6]);
					}

					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					for (String type : types)
					{
						switch (keywordIndex.lookup(StringUtil.normalize(type)))
						{
							case (168):
							{
								pa.setCategory(PostalAddressCategory.getHome());
								break;
							}
							case (167):
							{
								pa.setCategory(PostalAddressCategory.getWork());
								break;
							}
							case (180):
							{
								pa.setPrefered(true);
								break;
							}
							default:
							{
								break;
							}
						}
					}
					contact.getPhysicalAddresses().add(pa);
					break;
				}
				case (165):
				{
					EmailAddress ea = new EmailAddress();
					ea.setAddress(i_vcard_property.getValue());
					ea.setPrefered(true);
					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					if (types.size() > 0)
					{
						for (String type : types)
						{
							switch (keywordIndex.lookup(StringUtil.normalize(type)))
							{
								case (168):
								{
									ea.setCategory(EmailAddressCategory.getHome());
									break;
								}
								case (167):
								{
									ea.setCategory(EmailAddressCategory.getWork());
									break;
								}
								case (181):
								{
									ea.setCategory(EmailAddressCategory.getEmail1());
									break;
								}
								case (182):
								{
									ea.setCategory(EmailAddressCategory.getEmail2());
									break;
								}
								case (183):
								{
									ea.setCategory(EmailAddressCategory.getEmail3());
									break;
								}
								default:
								{
									ea.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE,
										type));
									break;
								}
							}
						}
					}
					else
					{
						// By default
						ea.setCategory(EmailAddressCategory.getEmail());
					}

					contact.getEmailAddresses().add(ea);
					break;
				}

				case (166):
				{
					List<String> orderedTypes = new List<String>();
					boolean isFaxTypeFounded = false;
					boolean isFaxHomeTypeFounded = false;
					boolean isFaxWorkTypeFounded = false;
					PhoneNumber pn = new PhoneNumber();
					pn.setNumber(i_vcard_property.getValue());
					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					for (String type : types)
					{
						String innerT = type;

						if (innerT == null)
						{
							innerT = "";
						}

						switch (keywordIndex.lookup(StringUtil.normalize(innerT)))
						{
							case (168):
							{
								isFaxHomeTypeFounded = true;
								break;
							}
							case (167):
							{
								isFaxWorkTypeFounded = true;
								break;
							}
							case (184):
							{
								isFaxTypeFounded = true;
								break;
							}
							default:
							{
								break;
							}
						}
					}

					orderedTypes.addRange(types);

					for (String type : orderedTypes)
					{
						switch (keywordIndex.lookup(StringUtil.normalize(type)))
						{
							case (168):
							{
								if (!isFaxTypeFounded)
								{
									pn.setCategory(PhoneNumberCategory.getHome());
								}
								break;
							}
							case (167):
							{
								if (!isFaxTypeFounded)
								{
									pn.setCategory(PhoneNumberCategory.getWork());
								}
								break;
							}
							case (180):
							{
								pn.setCategory(PhoneNumberCategory.getPrimary());
								break;
							}
							case (184):
							{
								if (!isFaxHomeTypeFounded)
								{
									if (isFaxWorkTypeFounded)
									{
										pn.setCategory(PhoneNumberCategory.getWorkFax());
									}
									else
									{
										pn.setCategory(PhoneNumberCategory.getFax());
									}
								}
								else
								{
									pn.setCategory(PhoneNumberCategory.getHomeFax());
								}
								break;
							}
							case (185):
							{
								pn.setCategory(PhoneNumberCategory.getMobile());
								break;
							}
							case (188):
							{
								pn.setCategory(PhoneNumberCategory.getPager());
								break;
							}
							case (187):
							{
								pn.setCategory(PhoneNumberCategory.getIsdn());
								break;
							}
							case (186):
							{
								pn.setCategory(PhoneNumberCategory.getCar());
								break;
							}
							case (189):
							case (190):
							case (191):
							case (192):
							case (193):
							{
								pn.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE,
									type));
								break;
							}
							default:
							{
								break;
							}
						}
					}
					contact.getPhoneNumbers().add(pn);
					break;
				}
			}
		}

		return contact;
	}

	protected final Contact readContactFrom(JsonObject cardObject)
	{
		return new JsonContactReader(cardObject).toContact();
	}

}
