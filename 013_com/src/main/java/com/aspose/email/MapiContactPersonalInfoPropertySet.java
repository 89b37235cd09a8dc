/*
 * Holds a contact's personal details, each in a private cache field or, once a message item is
 * bound, in that message's MAPI properties. Objects are built from parsed vCard properties, from a
 * message item or from a raw property collection. writeProperties turns the values back into vCard
 * fields. While a message is bound, most getters and setters go through inherited string-property
 * helpers that take both the property tag and the cached field. bindMessage attaches a message and
 * copies every cached value into it in one pass through flushToMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * The base class supplies the messageItem field and the getStringProperty/setStringProperty
 * helpers, so behaviour here depends on whether messageItem is set.
 */
public final class MapiContactPersonalInfoPropertySet extends MapiContactPropertySet
{
	private String privateSpouseName;
	public final String getSpouseName()
	{
		return getStringProperty(977797150L, privateSpouseName);
	}
	public final void setSpouseName(String value)
	{
		// The one-element array acts as an out parameter: whatever setStringProperty leaves in
		// slot 0 is copied back into the cache field on the next line, keeping cache and message
		// in step. The other string setters use the same pattern.
		String[] temp_0 = {privateSpouseName};
		setStringProperty(977797150L, value, temp_0);
		privateSpouseName = temp_0[0];
	}

	private String privatePersonalHomePage;
	public final String getPersonalHomePage()
	{
		return getStringProperty(978321438L, privatePersonalHomePage);
	}
	public final void setPersonalHomePage(String value)
	{
		String[] temp_1 = {privatePersonalHomePage};
		setStringProperty(978321438L, value, temp_1);
		privatePersonalHomePage = temp_1[0];
	}

	private String privateLanguage;
	public final String getLanguage()
	{
		return getStringProperty(973864990L, privateLanguage);
	}
	public final void setLanguage(String value)
	{
		String[] temp_2 = {privateLanguage};
		setStringProperty(973864990L, value, temp_2);
		privateLanguage = temp_2[0];
	}

	/**
	 * Body type 0, 1 or 2 selects plain, HTML or RTF notes, following the switch in the message
	 * constructor. It starts at 0, so notes count as plain text unless told otherwise.
	 */
	private int bodyType = 0;
	private String privateNotes;
	/**
	 * Notes are read and written only through the cache field, never through the bound message,
	 * unlike most other properties.
	 */
	public final String getNotes()
	{
		return privateNotes;
	}
	public final void setNotes(String value)
	{
		privateNotes = value;
	}

	final int getBodyType()
	{
		return bodyType;
	}
	final void setBodyType(int value)
	{
		bodyType = value;
	}

	private String privateHobbies;
	public final String getHobbies()
	{
		return getStringProperty(977469470L, privateHobbies);
	}
	public final void setHobbies(String value)
	{
		String[] temp_3 = {privateHobbies};
		setStringProperty(977469470L, value, temp_3);
		privateHobbies = temp_3[0];
	}

	private String privateLocation;
	public final String getLocation()
	{
		return getStringProperty(973930526L, privateLocation);
	}
	public final void setLocation(String value)
	{
		String[] temp_4 = {privateLocation};
		setStringProperty(973930526L, value, temp_4);
		privateLocation = temp_4[0];
	}

	private String instantMessagingAddress;
	public final String getInstantMessagingAddress()
	{
		// Named property: 32866 is an id inside the contact named-property set, resolved to a real
		// tag by the mapped helpers rather than used as a fixed tag.
		return getMappedStringProperty(32866, instantMessagingAddress);
	}
	public final void setInstantMessagingAddress(String value)
	{
		String[] temp_5 = {instantMessagingAddress};
		setMappedStringProperty(32866, value,
				NamedPropertySets.contactSet.getId(), temp_5);
		instantMessagingAddress = temp_5[0];
	}

	private String privateOrganizationalIdNumber;
	public final String getOrganizationalIdNumber()
	{
		return getStringProperty(974127134L, privateOrganizationalIdNumber);
	}
	public final void setOrganizationalIdNumber(String value)
	{
		String[] temp_6 = {privateOrganizationalIdNumber};
		setStringProperty(974127134L, value, temp_6);
		privateOrganizationalIdNumber = temp_6[0];
	}

	private String privateCustomerId;
	public final String getCustomerId()
	{
		return getStringProperty(977928222L, privateCustomerId);
	}
	public final void setCustomerId(String value)
	{
		String[] temp_7 = {privateCustomerId};
		setStringProperty(977928222L, value, temp_7);
		privateCustomerId = temp_7[0];
	}

	private String privateGovernmentIdNumber;
	public final String getGovernmentIdNumber()
	{
		return getStringProperty(973537310L, privateGovernmentIdNumber);
	}
	public final void setGovernmentIdNumber(String value)
	{
		String[] temp_8 = {privateGovernmentIdNumber};
		setStringProperty(973537310L, value, temp_8);
		privateGovernmentIdNumber = temp_8[0];
	}

	private String freeBusyLocation;
	public final String getFreeBusyLocation()
	{
		return getMappedStringProperty(32984, freeBusyLocation);
	}
	public final void setFreeBusyLocation(String value)
	{
		String[] temp_9 = {freeBusyLocation};
		setMappedStringProperty(32984,
				value, NamedPropertySets.contactSet.getId(), temp_9);
		freeBusyLocation = temp_9[0];
	}

	private String privateAccount;
	public final String getAccount()
	{
		return getStringProperty(973078558L, privateAccount);
	}
	public final void setAccount(String value)
	{
		String[] temp_10 = {privateAccount};
		setStringProperty(973078558L, value, temp_10);
		privateAccount = temp_10[0];
	}

	private String html;
	public final String getHtml()
	{
		return getMappedStringProperty(32811, html);
	}
	public final void setHtml(String value)
	{
		String[] temp_11 = {html};
		setMappedStringProperty(32811, value, NamedPropertySets.contactSet.getId(),
				temp_11);
		html = temp_11[0];
	}

	private String privateBusinessHomePage;
	public final String getBusinessHomePage()
	{
		return getStringProperty(978386974L, privateBusinessHomePage);
	}
	public final void setBusinessHomePage(String value)
	{
		String[] temp_12 = {privateBusinessHomePage};
		setStringProperty(978386974L, value, temp_12);
		privateBusinessHomePage = temp_12[0];
	}

	private String privateFtpSite;
	public final String getFtpSite()
	{
		return getStringProperty(978059294L, privateFtpSite);
	}
	public final void setFtpSite(String value)
	{
		String[] temp_13 = {privateFtpSite};
		setStringProperty(978059294L, value, temp_13);
		privateFtpSite = temp_13[0];
	}

	private String privateComputerNetworkName;
	public final String getComputerNetworkName()
	{
		return getStringProperty(977862686L, privateComputerNetworkName);
	}
	public final void setComputerNetworkName(String value)
	{
		String[] temp_14 = {privateComputerNetworkName};
		setStringProperty(977862686L, value, temp_14);
		privateComputerNetworkName = temp_14[0];
	}

	private int privateGender;
	public final int getGender()
	{
		// While bound, gender is always read live from the message and the cache field is ignored.
		if (messageItem != null)
		{
			int[] temp_15 = {0};
			boolean temp_16 = messageItem.tryGetPropertyInt32(978124802L,
					temp_15);
			int value = temp_15[0];
			// Only 1 and 2 pass through; a missing property or any other stored number gives 0.
			// For example, a stored value of 3 reads back as 0.
			return temp_16 ? (((value == 1) || (value == 2)) ? value : 0) : 0;
		}
		else
		{
			return privateGender;
		}
	}
	/**
	 * The value is cached as given, but a bound message receives only 1 or 2. Any other value, 0
	 * included, removes the property, so setGender(0) clears gender on the message.
	 */
	public final void setGender(int value)
	{
		privateGender = value;
		if (messageItem != null)
		{
			if (privateGender == 2)
			{
				messageItem.setProperty(MapiProperty.createMapiPropertyFromLong(
						978124802L, 2L));
			}
			else if (privateGender == 1)
			{
				messageItem.setProperty(MapiProperty.createMapiPropertyFromLong(
						978124802L, 1L));
			}
			else
			{
				messageItem.getProperties().remove(978124802L);
			}
		}
	}

	private String privateReferredByName;
	public final String getReferredByName()
	{
		return getStringProperty(977731614L, privateReferredByName);
	}
	public final void setReferredByName(String value)
	{
		String[] temp_17 = {privateReferredByName};
		setStringProperty(977731614L, value, temp_17);
		privateReferredByName = temp_17[0];
	}

	private String[] privateChildren;
	public final String[] getChildren()
	{
		if (messageItem != null)
		{
			// Takes the first of the two tags present, the lower one before the one a step above
			// it, so either variant of the multi-valued property is found.
			MapiProperty prop = com.aspose.email.internal.ky.TypeConverter.firstNonNull(
					messageItem.getProperties().get_Item(978849822L),
					messageItem.getProperties().get_Item(978849823L));
			if ((prop != null) && (prop.getMVEntries().size() > 0))
			{
				// Each call while bound rebuilds the cache array from the message, converting
				// every entry with toString.
				privateChildren = new String[prop.getMVEntries().size()];
				for (int i = 0; i < prop.getMVEntries().size(); i++)
				{
					privateChildren[i] = prop.getMVEntries().get_Item(i).toString();
				}
				return privateChildren;
			}
			else
			{
				// A missing property or one with no entries gives null, not an empty array, and
				// leaves the cache untouched.
				return null;
			}
		}
		else
		{
			return privateChildren;
		}
	}
	public final void setChildren(String[] value)
	{
		privateChildren = value;
		// A null or empty array only updates the cache; an existing property on the message is
		// left in place.
		if ((messageItem != null) && (privateChildren != null) && (privateChildren.length > 0))
		{
			// the unicode variant of the tag is one above the 8-bit one
			int prefix = messageItem.isStoreUnicodeOk() ? 1 : 0;
			IGenericList<Object> _list = new List<>();
			for (String child : privateChildren)
			{
				_list.addItem(child);
			}
			// Always writes a new multi-valued property whose tag depends on the store's Unicode
			// support, replacing any earlier list under that tag.
			MapiProperty property = new MapiProperty(
					978849822L + prefix,
					_list);
			messageItem.setProperty(property);
		}
	}

	public MapiContactPersonalInfoPropertySet()
	{

	}

	/**
	 * Two lookup keys whose positions matter: in the vCard constructor, index 0 marks a business
	 * home page and index 1 a personal one.
	 */
	private static final FieldMap propertyKeys = new FieldMap(
			ByteStringHelper.decode(new byte[] {}),
			ByteStringHelper.decode(new byte[] {}));

	/**
	 * Copies known vCard properties into this set through the public setters, in a fixed order.
	 * When two checks feed the same setter and both names are present, the later check overwrites
	 * the earlier value.
	 */
	MapiContactPersonalInfoPropertySet(VCardPropertyList properties)
	{
		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setHobbies(properties.getItemByName(ByteStringHelper.decode(new byte[] {}))
					.getDecodedValue());
		}

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setHobbies(properties.getItemByName(ByteStringHelper.decode(new byte[] {}))
					.getDecodedValue());
		}

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setSpouseName(properties.getItemByName(ByteStringHelper.decode(new byte[] {}))
					.getDecodedValue());
		}

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setSpouseName(properties.getItemByName(ByteStringHelper.decode(new byte[] {}))
					.getDecodedValue());
		}

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setSpouseName(properties.getItemByName(ByteStringHelper.decode(new byte[] {}))
					.getDecodedValue());
		}

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setSpouseName(properties.getItemByName(ByteStringHelper.decode(new byte[] {}))
					.getDecodedValue());
		}

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			// The decoded note text goes through six replacements in turn, innermost first. The
			// first strips its match entirely, and the rest put in the line separator, '.', ',',
			// ':' and ';'.
			setNotes(
					StringHelper
							.replace(StringHelper
									.replace(StringHelper
											.replace(StringHelper
													.replace(StringHelper
															.replace(StringHelper
																	.replace(properties
																			.getItemByName(
																					ByteStringHelper
																							.decode(new byte[] {}))
																			.getDecodedValue(),
																			ByteStringHelper
																					.decode(new byte[] {}),
																			StringHelper.EMPTY),
																			ByteStringHelper
																					.decode(new byte[] {}),
																			com.aspose.email.internal.b.CaseOptions
																					.getSeparator()),
																					ByteStringHelper
																							.decode(new byte[] {}),
																							"."),
																							ByteStringHelper
																									.decode(new byte[] {}),
																									","),
																									ByteStringHelper
																											.decode(new byte[] {}),
																											":"),
																											ByteStringHelper
																													.decode(new byte[] {}),
																													";"));
			// If the cleaned notes match the validator's default pattern, body type 1 is set, so
			// writeProperties later treats the notes as HTML and converts them to plain text.
			if (AddressValidator
					.matchesDefaultPattern(getNotes()))
			{
				setBodyType(1);
			}
		}

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setInstantMessagingAddress(
					properties.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue());
		}

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setInstantMessagingAddress(
					properties.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue());
		}

		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			// Gender comes from a prefix test on the decoded value: a match gives 2 and anything
			// else gives 1. So a gender field that is present never yields 0 here.
			if (StringHelper.startsWith(
					properties.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue(),
					ByteStringHelper.decode(new byte[] {}), (short) 5))
			{
				setGender(2);
			}
			else
			{
				setGender(1);
			}
		}

		// The first name takes priority over the second: the else-if means the second is read only
		// when the first is absent. The value is split into the children array.
		if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setChildren(StringHelper.split(
					properties.getItemByName(ByteStringHelper.decode(new byte[] {}))
							.getDecodedValue(), new char[] {}, (short) 1));
		}
		else if (properties.containsName(ByteStringHelper.decode(new byte[] {})))
		{
			setChildren(StringHelper.split(
					properties.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue(),
					new char[] {}, (short) 1));
		}

		// get personal and business home pages
		VCardField[] tmp = properties
				.findAllByName(ByteStringHelper
						.decode(new byte[] {}));
		if (tmp != null)
		{
			for (VCardField item : tmp)
			{
				// Fields without extensions are skipped, even when they carry a value.
				if (item.getExtensions() != null)
				{
					boolean pHttp = false;
					boolean bHttp = false;

					for (String s : VCardUtils.collectCategories(item))
					{
						// Each category is trimmed and looked up in propertyKeys. A field can
						// match both keys and then sets both home pages to the same value.
						switch (propertyKeys.indexOf(StringHelper.trim(s)))
						{
						case 0:
							bHttp = true;
							break;
						case 1:
							pHttp = true;
							break;
						default:
							break;
						}
					}

					if (pHttp)
					{
						setPersonalHomePage(item.getDecodedValue());
					}

					if (bHttp)
					{
						setBusinessHomePage(item.getDecodedValue());
					}

					// no home page type given
					if (!(bHttp || pHttp))
					{
						if (StringHelper
								.isNullOrEmpty(getBusinessHomePage()))
						{
							setBusinessHomePage(item.getDecodedValue());
						}
						else
						{
							setPersonalHomePage(item.getDecodedValue());
						}
					}
				}
			}
		}
	}

	/**
	 * Binds the message first and then caches every property from it, so the getters and the
	 * fields agree right after construction.
	 */
	MapiContactPersonalInfoPropertySet(MapiMessageItemBase msg)
	{
		ArgumentGuard.requireNonNull(msg, ByteStringHelper.decode(new byte[] {}));
		this.messageItem = msg;
		privateHobbies = msg.tryGetPropertyString(977469470L);
		privateSpouseName = msg.tryGetPropertyString(977797150L);
		privateLanguage = msg.tryGetPropertyString(973864990L);
		privatePersonalHomePage = msg.tryGetPropertyString(978321438L);
		// Takes the body type from the message, and the switch reads the matching body flavour
		// into notes. An unknown type leaves notes null.
		bodyType = msg.getBodyType();
		switch (bodyType)
		{
		case 0:
			privateNotes = msg.getBody();
			break;
		case 1:
			privateNotes = msg.getBodyHtml();
			break;
		case 2:
			privateNotes = msg.getBodyRtf();
			break;
		default:
			break;
		}
		privateLocation = msg.tryGetPropertyString(973930526L);
		// Named properties are read by first resolving their id to the message's actual tag with
		// getNamedPropertyTag.
		instantMessagingAddress = msg
				.tryGetPropertyString(msg.getNamedPropertyTag(32866));
		privateOrganizationalIdNumber = msg
				.tryGetPropertyString(974127134L);
		privateCustomerId = msg.tryGetPropertyString(977928222L);
		privateGovernmentIdNumber = msg
				.tryGetPropertyString(973537310L);
		freeBusyLocation = msg
				.tryGetPropertyString(msg.getNamedPropertyTag(32984));
		privateAccount = msg.tryGetPropertyString(973078558L);
		html = msg.tryGetPropertyString(msg.getNamedPropertyTag(32811));
		privateBusinessHomePage = msg.tryGetPropertyString(978386974L);
		privateFtpSite = msg.tryGetPropertyString(978059294L);
		privateComputerNetworkName = msg.tryGetPropertyString(977862686L);
		// readGender applies the same 1/2/else-0 rule as getGender.
		privateGender = readGender(msg);
		privateReferredByName = msg.tryGetPropertyString(977731614L);
		// As in getChildren, the lower tag is preferred and the one above it is the fallback.
		MapiProperty prop = msg.getProperties().get_Item(978849822L);
		if (prop == null)
		{
			prop = msg.getProperties().get_Item(978849823L);
		}
		if ((prop != null) && (prop.getMVEntries().size() > 0))
		{
			privateChildren = new String[prop.getMVEntries().size()];
			for (int i = 0; i < prop.getMVEntries().size(); i++)
			{
				privateChildren[i] = prop.getMVEntries().get_Item(i).toString();
			}
		}

	}

	/**
	 * Fills only the cache from a raw collection and never sets messageItem here; absent keys
	 * leave their fields null or 0.
	 */
	public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(977469470L))
		{
			privateHobbies = properties.get_Item(977469470L).toString();
		}
		if (properties.containsKey(977797150L))
		{
			privateSpouseName = properties.get_Item(977797150L).toString();
		}
		if (properties.containsKey(973864990L))
		{
			privateLanguage = properties.get_Item(973864990L).toString();
		}
		if (properties.containsKey(978321438L))
		{
			privatePersonalHomePage = properties.get_Item(978321438L)
					.toString();
		}
		if (properties.containsKey(973930526L))
		{
			privateLocation = properties.get_Item(973930526L).toString();
		}
		// Without a message to resolve names, named properties are looked up under fixed full tags
		// instead of by id.
		if (properties
				.containsKey(2153906206L))
		{
			instantMessagingAddress = properties
					.get_Item(2153906206L).toString();
		}
		if (properties
				.containsKey(974127134L))
		{
			privateOrganizationalIdNumber = properties
					.get_Item(974127134L).toString();
		}
		if (properties.containsKey(977928222L))
		{
			privateCustomerId = properties.get_Item(977928222L).toString();
		}
		if (properties
				.containsKey(973537310L))
		{
			privateGovernmentIdNumber = properties
					.get_Item(973537310L).toString();
		}
		if (properties
				.containsKey(2161639454L))
		{
			freeBusyLocation = properties
					.get_Item(2161639454L).toString();
		}
		if (properties.containsKey(973078558L))
		{
			privateAccount = properties.get_Item(973078558L).toString();
		}
		if (properties.containsKey(2150301726L))
		{
			html = properties.get_Item(2150301726L).toString();
		}
		if (properties
				.containsKey(978386974L))
		{
			privateBusinessHomePage = properties
					.get_Item(978386974L).toString();
		}
		if (properties.containsKey(978059294L))
		{
			privateFtpSite = properties.get_Item(978059294L).toString();
		}
		if (properties
				.containsKey(977862686L))
		{
			privateComputerNetworkName = properties
					.get_Item(977862686L).toString();
		}
		if (properties.containsKey(978124802L))
		{
			// Gender is taken as a short with no 1/2 check here, so another stored number stays in
			// the cache until getGender or flushToMessage filters it.
			privateGender = properties.get_Item(978124802L).getShort();
		}
		if (properties
				.containsKey(977731614L))
		{
			privateReferredByName = properties
					.get_Item(977731614L).toString();
		}
		// Only the lower children tag is consulted in this constructor; the one above it is not.
		MapiProperty prop = properties.get_Item(978849822L);
		if ((prop != null) && (prop.getMVEntries().size() > 0))
		{
			privateChildren = new String[prop.getMVEntries().size()];
			for (int i = 0; i < prop.getMVEntries().size(); i++)
			{
				privateChildren[i] = prop.getMVEntries().get_Item(i).toString();
			}
		}
	}

	/**
	 * Adds one vCard field per non-empty value, in a fixed order. The getters are used, so a bound
	 * message's live values are the ones written.
	 */
	final void writeProperties(VCardPropertyList list)
	{
		// instant messaging address
		if (!StringHelper.isNullOrEmpty(getInstantMessagingAddress()))
		{
			VCardField tmp = new VCardField();
			tmp.setName(ByteStringHelper.decode(new byte[] {}));
			tmp.setDecodedValue(getInstantMessagingAddress());
			list.addItem(tmp);
		}

		// home page
		if (!StringHelper.isNullOrEmpty(getPersonalHomePage()))
		{
			VCardField tmp = new VCardField();
			tmp.setName(ByteStringHelper.decode(new byte[] {}));
			tmp.setParameters(ByteStringHelper.decode(new byte[] {}));
			tmp.setDecodedValue(getPersonalHomePage());
			list.addItem(tmp);
		}

		// business home page
		if (!StringHelper.isNullOrEmpty(getBusinessHomePage()))
		{
			VCardField tmp = new VCardField();
			tmp.setName(ByteStringHelper.decode(new byte[] {}));
			tmp.setParameters(ByteStringHelper.decode(new byte[] {}));
			tmp.setDecodedValue(getBusinessHomePage());
			list.addItem(tmp);
		}

		// spouse name
		if (!StringHelper.isNullOrEmpty(getSpouseName()))
		{
			VCardField tmp = new VCardField();
			tmp.setName(ByteStringHelper.decode(new byte[] {}));
			tmp.setDecodedValue(getSpouseName());
			list.addItem(tmp);
		}

		// hobbies
		if (!StringHelper.isNullOrEmpty(getHobbies()))
		{
			VCardField tmp = new VCardField();
			tmp.setName(ByteStringHelper.decode(new byte[] {}));
			tmp.setDecodedValue(getHobbies());
			list.addItem(tmp);
		}

		// gender
		if (getGender() != 0)
		{
			VCardField tmp = new VCardField();
			tmp.setName(ByteStringHelper.decode(new byte[] {}));
			tmp.setDecodedValue(EnumExtensions.toString(MapiContactGender.class,
					getGender()));
			list.addItem(tmp);
		}

		// free/busy location
		if (!StringHelper.isNullOrEmpty(getFreeBusyLocation()))
		{
			VCardField tmp = new VCardField();
			tmp.setName(ByteStringHelper.decode(new byte[] {}));
			tmp.setDecodedValue(getFreeBusyLocation());
			list.addItem(tmp);
		}

		// notes
		if (!StringHelper.isNullOrEmpty(getNotes()))
		{
			String body = StringHelper.EMPTY;
			// Plain notes pass unchanged, HTML is turned into plain text and RTF is run through
			// encodeUtf8. Any other body type leaves body empty, yet the field is still added.
			switch (getBodyType())
			{
			case 0:
				body = getNotes();
				break;
			case 1:
				body = new HtmlToPlainText().convertHtml(getNotes(), true);
				break;
			case 2:
				body = TextCodec.encodeUtf8(getNotes());
				break;
			default:
				break;
			}

			VCardField tmp = new VCardField();
			tmp.setName(ByteStringHelper.decode(new byte[] {}));
			tmp.setEncodingType(0);
			tmp.setDecodedValue(body);
			list.addItem(tmp);
		}

		// children
		if ((this.getChildren() != null) && (this.getChildren().length > 0))
		{
			VCardField tmp = new VCardField();
			tmp.setName(ByteStringHelper.decode(new byte[] {}));
			tmp.setEncodingType(0);
			TextBuffer buffer = new TextBuffer();
			for (String child : this.getChildren())
			{
				buffer.appendFormat(ByteStringHelper.decode(new byte[] {}),
						new Object[] { child });
			}

			// Runs once after the loop, so only the last character of the whole joined text is
			// removed, not one per child.
			buffer.remove(buffer.length() - 1, 1);
			tmp.setDecodedValue(buffer.toString());
			list.addItem(tmp);
		}

	}

	/**
	 * Order matters: messageItem must be set before flushToMessage, which rejects a null message.
	 * After this, the cache is copied into the new message.
	 */
	@Override
	void bindMessage(MapiMessageItemBase message)
	{
		messageItem = message;
		flushToMessage();
	}

	/**
	 * Same filtering as getGender, but reads from the given message rather than messageItem, so
	 * the message constructor can use it.
	 */
	private int readGender(MapiMessageItemBase msg)
	{
		int[] temp_18 = {0};
		boolean temp_19 = msg.tryGetPropertyInt32(978124802L, temp_18);
		int value = temp_18[0];
		return temp_19 ? (((value == 1) || (value == 2)) ? value : 0) : 0;
	}

	private void flushToMessage()
	{
		ArgumentGuard.requireNonNull(messageItem, ByteStringHelper.decode(new byte[] {}));
		Encodings encoding = messageItem.getEncoding();
		// Every plain string property is written through MailMessageUtils from its cache field,
		// whatever its value.
		MailMessageUtils.setStringProperty(977469470L, privateHobbies,
				messageItem);
		MailMessageUtils.setStringProperty(977797150L,
				privateSpouseName, messageItem);
		MailMessageUtils.setStringProperty(973864990L, privateLanguage,
				messageItem);
		MailMessageUtils.setStringProperty(978321438L,
				privatePersonalHomePage, messageItem);
		MailMessageUtils.setStringProperty(973930526L, privateLocation,
				messageItem);
		MailMessageUtils.setStringProperty(977862686L,
				privateComputerNetworkName, messageItem);
		MailMessageUtils.setStringProperty(973078558L, privateAccount,
				messageItem);
		MailMessageUtils.setStringProperty(978386974L,
				privateBusinessHomePage, messageItem);
		MailMessageUtils.setStringProperty(978059294L, privateFtpSite,
				messageItem);
		MailMessageUtils.setStringProperty(977731614L,
				privateReferredByName, messageItem);
		MailMessageUtils.setStringProperty(
				974127134L, privateOrganizationalIdNumber,
				messageItem);
		MailMessageUtils.setStringProperty(977928222L, privateCustomerId,
				messageItem);
		MailMessageUtils.setStringProperty(973537310L,
				privateGovernmentIdNumber, messageItem);
		// The Unicode flag selects the type tag for the byte-encoded named properties below and,
		// as in setChildren, the children tag offset.
		boolean isUnicode = messageItem.isStoreUnicodeOk();
		int tag = isUnicode ? 31 : 30;
		// Named strings are written only when non-empty, as bytes in the message's own encoding
		// under their id in the contact set.
		if (!StringHelper.isNullOrEmpty(instantMessagingAddress))
		{
			messageItem.setBinaryPropertyById(tag,
					encoding.getBytes(instantMessagingAddress),
					32866L, NamedPropertySets.contactSet.getId());
		}
		if (!StringHelper.isNullOrEmpty(freeBusyLocation))
		{
			messageItem.setBinaryPropertyById(tag, encoding.getBytes(freeBusyLocation),
					32984L, NamedPropertySets.contactSet.getId());
		}
		if (!StringHelper.isNullOrEmpty(html))
		{
			messageItem.setBinaryPropertyById(tag, encoding.getBytes(html),
					32811L, NamedPropertySets.contactSet.getId());
		}
		// Only 1 or 2 is written; other values leave any existing gender property on the message
		// as it was, unlike setGender, which removes it.
		if (privateGender == 2)
		{
			messageItem.setProperty(MapiProperty.createMapiPropertyFromLong(
					978124802L, 2L));
		}
		else if (privateGender == 1)
		{
			messageItem.setProperty(MapiProperty.createMapiPropertyFromLong(
					978124802L, 1L));
		}

		// The children list goes under the lower tag, or the one above it for Unicode stores,
		// matching setChildren.
		if ((privateChildren != null) && (privateChildren.length > 0))
		{
			IGenericList<Object> _list = new List<>();
			for (String cat : privateChildren)
			{
				_list.addItem(cat);
			}

			MapiProperty property = new MapiProperty(
					978849822L + (isUnicode ? 1 : 0),
							_list);
			messageItem.setProperty(property);
		}
	}
}
