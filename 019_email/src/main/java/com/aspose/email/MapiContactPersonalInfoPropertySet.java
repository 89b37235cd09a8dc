/*
 * Holds the personal part of a contact, such as hobbies, spouse, home pages, identifiers, gender,
 * children and notes, and moves it between three forms: a MAPI property collection, a bound
 * message and vCard properties. One of three constructors fills the cached fields from its source.
 * Most string getters and setters hand a property tag or a named-property long id to base helpers,
 * with the cached field passed along. Once a message is attached, by the message constructor or by
 * bindMessage, gender and children are read from and written to that message directly.
 * writeToMessage pushes the cached fields into the message, and writeProperties emits the
 * non-empty values as vCard properties.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharsetUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents the Personal property set in a Contact object of an Outlook message (stored as MSG file).</p>
*/
public final class MapiContactPersonalInfoPropertySet extends MapiContactPropertySet
{
    /**
     Initializes a new instance of the MapiContactPersonalInfoPropertySet class.
    */
    public MapiContactPersonalInfoPropertySet()
    {
    }
    
    /**
     Initializes a new instance of the MapiContactPersonalInfoPropertySet class.
     
     @param properties This set of properties.
    */
    public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties)
    {
        // Each string field is copied only when its tag is present, so absent tags leave the field
        // null. This constructor attaches no message and does not read notes, so the gender and
        // children getters later return the cached fields set here.
        if (properties.containsKey(977469470L))
            hobbies = properties.get_Item(977469470L).toString();
        if (properties.containsKey(977797150L))
            spouseName = properties.get_Item(977797150L).toString();
        if (properties.containsKey(973864990L))
            language = properties.get_Item(973864990L).toString();
        if (properties.containsKey(978321438L))
            personalHomePage = properties.get_Item(978321438L).toString();
        if (properties.containsKey(973930526L))
            location = properties.get_Item(973930526L).toString();
        if (properties.containsKey(2153906206L))
        {
            this.instantMessagingAddress =
                properties.get_Item(2153906206L).toString();
        }
        if (properties.containsKey(974127134L))
            organizationalIdNumber = properties.get_Item(974127134L).toString();
        if (properties.containsKey(977928222L))
            customerId = properties.get_Item(977928222L).toString();
        if (properties.containsKey(973537310L))
            governmentIdNumber = properties.get_Item(973537310L).toString();
        if (properties.containsKey(2161639454L))
            freeBusyLocation = properties.get_Item(2161639454L).toString();
        if (properties.containsKey(973078558L))
            account = properties.get_Item(973078558L).toString();
        if (properties.containsKey(2150301726L))
            this.html = properties.get_Item(2150301726L).toString();
        if (properties.containsKey(978386974L))
            businessHomePage = properties.get_Item(978386974L).toString();
        if (properties.containsKey(978059294L))
            ftpSite = properties.get_Item(978059294L).toString();
        if (properties.containsKey(977862686L))
            computerNetworkName = properties.get_Item(977862686L).toString();
        if (properties.containsKey(978124802L))
        {
            // Gender is read as a raw short and kept as is. Unlike readGender, values other than 1
            // and 2 are not mapped to 0 here, so getGender can later return them while no message
            // is attached.
            gender = properties.get_Item(978124802L).getShort();
        }
        if (properties.containsKey(977731614L))
            referredByName = properties.get_Item(977731614L).toString();
        // Only tag 978849822L is checked for children here, while the message constructor also
        // falls back to 978849823L. A property that is present but has no entries leaves children
        // null rather than an empty array.
        MapiProperty property = properties.get_Item(978849822L);
        if (property != null 
            && property.getMVEntries().size() > 0)
        {
            children = new String[property.getMVEntries().size()];
            for (int k = 0; k < property.getMVEntries().size(); k++)
            {
                children[k] = property.getMVEntries().get_Item(k).toString();
            }
        }
    }

    /**
     Contructs a new instance of MapiContactPersonalInfoPropertySet from a message.
     
     @param msg The message.
    */
    MapiContactPersonalInfoPropertySet(MapiMessageItemBase msg)
    {
		// A null message is rejected before it is stored, because every read below goes through
		// it.
		ArgumentChecks.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        // Storing the message first means the gender and children getters read the message from
        // now on, instead of the cached fields.
        message = msg;

        hobbies = msg.tryGetPropertyString(977469470L) ;
        spouseName = msg.tryGetPropertyString(977797150L) ;
        language = msg.tryGetPropertyString(973864990L) ;
        personalHomePage = msg.tryGetPropertyString(978321438L) ;
        bodyType = msg.getBodyType();
        // The body form is chosen by body type: 0 takes the plain body, 1 the HTML body and 2 the
        // RTF body. Any other value leaves notes null.
        switch (getBodyType())
        {
            case 0 :
                notes = msg.getBody() ;
                break;
            case 1 :
                notes = msg.getBodyHtml() ;
                break;
            case 2 :
                notes = msg.getBodyRtf() ;
                break;
        }
        location = msg.tryGetPropertyString(973930526L) ;
        // Named properties are looked up by long id through findTagByLongId in this message. The
        // tag they resolve to is then read like a plain string tag.
        instantMessagingAddress = msg.tryGetPropertyString(msg.findTagByLongId(32866)) ;
        organizationalIdNumber = msg.tryGetPropertyString(974127134L) ;
        customerId = msg.tryGetPropertyString(977928222L) ;
        governmentIdNumber = msg.tryGetPropertyString(973537310L) ;
        freeBusyLocation = msg.tryGetPropertyString(msg.findTagByLongId(32984)) ;
        account = msg.tryGetPropertyString(973078558L) ;
        html = msg.tryGetPropertyString(msg.findTagByLongId(32811)) ;
        businessHomePage = msg.tryGetPropertyString(978386974L) ;
        ftpSite = msg.tryGetPropertyString(978059294L) ;
        computerNetworkName = msg.tryGetPropertyString(977862686L) ;
        // readGender normalizes the stored value to 0, 1 or 2, so this path never caches an
        // out-of-range gender.
        gender = readGender(msg);
        referredByName = msg.tryGetPropertyString(977731614L) ;
        // Children are taken from the first of the two tags that is present, the same pair that
        // getChildren coalesces.
        MapiProperty property = msg.getProperties().get_Item(978849822L) ;
        if (property == null)
            property = msg.getProperties().get_Item(978849823L) ;
        if (property != null 
            && property.getMVEntries().size() > 0)
        {
            children = new String[property.getMVEntries().size()] ;
            for (int k = 0 ; k < property.getMVEntries().size() ; k++)
            {
                children[k] = property.getMVEntries().get_Item(k).toString() ;
            }
        }
    }

    /// <summary>
    /// Constructs a new instance of MapiContactPersonalInfoPropertySet
    /// from a vCard.
    /// </summary>
    MapiContactPersonalInfoPropertySet( VCardPropertyCollection properties )
    {
		// Fields are set through their public setters in source order. Where several checks target
		// the same field, a later match overwrites an earlier one.
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
			setHobbies(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
			setHobbies(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			// The six replacements run innermost first. The first pattern is removed, the second
			// becomes a platform newline, and the remaining four become '.', ',', ':' and ';'. The
			// order matters, because each step searches the output of the one before it.
			setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
				properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(),
					StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}),
					CharsetUtils.newLine()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";"));
			// If note is html then set bodyType to 1
			if (HtmlDetector.isHtml(getNotes()))
			{
					setBodyType(1);
			}
		}
        if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
			setInstantMessagingAddress(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
			setInstantMessagingAddress(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (properties.containsName(StringDecoder.decode(new byte[]{}))) 
		{
			// A value starting with the checked prefix gives gender 2 and any other value gives 1.
			// A present gender property therefore never yields the unset value 0.
			if (StringHelper.startsWith(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), 
				StringDecoder.decode(new byte[]{}), (short) 5))
			{
				setGender(2);
			}
			else
			{
				setGender(1);
			}
		}
		// Children come from the first name if it is present, and the second name is read only
		// when the first is absent. The two do not overwrite each other as the checks above do.
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
			setChildren(StringHelper.split(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), 
				new char[]{} , (short) 1));
		else if (properties.containsName(StringDecoder.decode(new byte[]{})))
			setChildren(StringHelper.split(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), new char[]{}, (short) 1));
		// Every property under the home-page name is examined, and a null result skips the loop.
		// Entries without additional values are ignored entirely, even if they carry a URL.
		VCardProperty[] vcardProps = properties.getAllByName(StringDecoder.decode(new byte[]{}));
		if (vcardProps != null) 
		{
			for (VCardProperty oneVcardProp : vcardProps )
			{
				if (oneVcardProp.getAdditionalValues() != null)
				{
					boolean personalFound = false;
					boolean businessFound = false;
					String[] paramValues =
						VCardParameterParser.collectParameterValues(oneVcardProp);
					// Each parameter value is lowercased and looked up in homePageTypes: index 0
					// marks a business page, index 1 a personal page, and any other result is
					// ignored. A property carrying both types sets both pages to the same URL.
					for (String oneParamValue : paramValues) 
					{
						switch (homePageTypes
							.indexOf(StringHelper.toLower(oneParamValue)))
						{
							case 0:
								businessFound = true;
								break;
							case 1:
								personalFound = true;
								break;
						}
					}
					if (personalFound)
					{
						setPersonalHomePage(oneVcardProp.getDecodedValue());
					}
					if (businessFound)
					{
						setBusinessHomePage(oneVcardProp.getDecodedValue());
					}
					// Without a type parameter, the first page is the business one
					if (!personalFound && !businessFound)
					{
						// Worked example: untyped pages A then B, with no business page yet, give
						// business A and personal B. A third untyped page C would then replace B
						// as the personal page.
						if (StringHelper.isNullOrEmpty(getBusinessHomePage()))
						{
							setBusinessHomePage(oneVcardProp.getDecodedValue());
						}
						else
						{
							setPersonalHomePage(oneVcardProp.getDecodedValue());
						}
					}
				}
			}
		}
	}

    /**
     Gets or sets the name of the spouse of this contact.
    */
    public final String getSpouseName()
    {
        // Passes the tag together with the cached field to getStringById, which produces the
        // returned value.
        return getStringById(977797150L, spouseName);
    }

    public final void setSpouseName(String value)
    {
        // The one-element array works as an out parameter. setStringById receives the current
        // value in it, and the field then takes whatever ss[0] holds afterward. The other
        // tag-based and named-property string setters repeat this pattern.
        String[] ss = {spouseName};
        setStringById(977797150L, value, ss);
        spouseName = ss[0];
    }
    /**
     Gets or sets Personal Home Page URL contained in this contact.
    */
    public final String getPersonalHomePage()
    {
        return getStringById(978321438L, personalHomePage);
    }

    public final void setPersonalHomePage(String value)
    {
        String[] ss = {personalHomePage};
        setStringById(978321438L, value, ss);
        personalHomePage = ss[0];
    }
    
    /**
     Gets or sets Language of this contact.
    */
    public final String getLanguage()
    {
        return getStringById(973864990L, language);
    }

    public final void setLanguage(String value)
    {
        String[] ss = {language};
        setStringById(973864990L, value, ss);
        language = ss[0];
    }

    /**
     Gets or sets note from the contact's message notes.
    */
    public final String getNotes()
    {
        // Notes use no tag lookup. They live only in this field, filled at construction or by
        // setNotes, and writeToMessage does not store them.
        return notes;
    }

    public final void setNotes(String value)
    {
        notes = value;
    }

    /**
     Tells us what the Body contents is, 0 if Plain Text, 1 if HTML and 2 if rtf.
    */
    private int bodyType;

    /**
     * Read by the message constructor's switch, and set to 1 by the vCard constructor when the
     * notes are detected as HTML.
     */
    final int getBodyType()
    {
        return bodyType;
    }

    final void setBodyType(int value)
    {
        bodyType = value;
    }

    /**
     Gets or sets Hobbies
    */
    public final String getHobbies()
    {
        return getStringById(977469470L, hobbies);
    }

    public final void setHobbies(String value)
    {
        String[] ss = {hobbies};
        setStringById(977469470L, value, ss);
        hobbies = ss[0];
    }

    /**
     Gets or sets Location
    */
    public final String getLocation()
    {
        return getStringById(973930526L, location);
    }
    
    public final void setLocation(String value)
    {
        String[] ss = {location};
        setStringById(973930526L, value, ss);
        location = ss[0];
    }

    /**
     Gets or sets Instant messaging address.
    */
    public final String getInstantMessagingAddress()
    {
        // Named properties pass their long id, 32866, rather than a tag. This is the same id the
        // message constructor resolves and writeToMessage writes for this value.
        return getNamedString(32866, instantMessagingAddress);
    }

    public final void setInstantMessagingAddress(String value)
    {
        String[] ss = {instantMessagingAddress};
        // The id and blob arguments are the ones writeToMessage passes when it stores the instant
        // messaging address.
        setNamedString(
            32866, value, Constants.emptyBlob3.getValue(), ss
        );
        instantMessagingAddress = ss[0];
    }

    /**
     Gets or sets Organizational ID number.
    */
    public final String getOrganizationalIdNumber()
    {
        return getStringById(974127134L, organizationalIdNumber);
    }

    public final void setOrganizationalIdNumber(String value)
    {
        String[] ss = {organizationalIdNumber};
        setStringById(974127134L, value, ss);
        organizationalIdNumber = ss[0];
    }

    /**
     Gets or sets Customer id.
    */
    public final String getCustomerId()
    {
        return getStringById(977928222L, customerId);
    }

    public final void setCustomerId(String value)
    {
        String[] ss = {customerId};
        setStringById(977928222L, value, ss);
        customerId = ss[0];
    }

    /**
     Gets or sets Government ID number.
    */
    public final String getGovernmentIdNumber()
    {
        return getStringById(973537310L, governmentIdNumber);
    }
    
    public final void setGovernmentIdNumber(String value)
    {
        String[] ss = {governmentIdNumber};
        setStringById(973537310L, value, ss);
        governmentIdNumber = ss[0];
    }

    /**
     Gets or sets Location for free-busy information.
    */
    public final String getFreeBusyLocation()
    {
        // Uses long id 32984, which matches the id read by the message constructor and written by
        // writeToMessage.
        return getNamedString(32984, freeBusyLocation);
    }

    public final void setFreeBusyLocation(String value)
    {
        String[] ss = {freeBusyLocation};
        setNamedString(
            32984, value, Constants.emptyBlob3.getValue(), ss
        );
        freeBusyLocation = ss[0];
    }

    /**
     Gets or sets Accound ID.
    */
    public final String getAccount()
    {
        return getStringById(973078558L, account);
    }

    public final void setAccount(String value)
    {
        String[] ss = {account};
        setStringById(973078558L, value, ss);
        account = ss[0];
    }

    /**
     Gets or sets Html.
    */
    public final String getHtml()
    {
        // Uses long id 32811, which matches the id read by the message constructor and written by
        // writeToMessage.
        return getNamedString(32811, html);
    }

    public final void setHtml(String value)
    {
        String[] ss = {html};
        setNamedString(32811, value, Constants.emptyBlob3.getValue(), ss);
        html = ss[0];
    }

    /**
     Gets or sets Business Home Page URL contained in this contact.
    */
    public final String getBusinessHomePage()
    {
        return getStringById(978386974L, businessHomePage);
    }

    public final void setBusinessHomePage(String value)
    {
        String[] ss = {businessHomePage};
        setStringById(978386974L, value, ss);
        businessHomePage = ss[0];
    }

    /**
     Gets or sets FTP Site address.
    */
    public final String getFtpSite()
    {
        return getStringById(978059294L, ftpSite);
    }

    public final void setFtpSite(String value)
    {
        String[] ss = {ftpSite};
        setStringById(978059294L, value, ss);
        ftpSite = ss[0];
    }

    /**
     Gets or sets Computer Network Name.
    */
    public final String getComputerNetworkName()
    {
        return getStringById(977862686L, computerNetworkName);
    }

    public final void setComputerNetworkName(String value)
    {
        String[] ss = {computerNetworkName};
        setStringById(977862686L, value, ss);
        computerNetworkName = ss[0];
    }

    /**
     Get or Set Gender
    */
    public final int getGender()
    {
        // With a message attached, the stored integer is mapped: 1 and 2 pass through, while a
        // missing property or any other number gives 0. Without a message, the cached field is
        // returned unchanged.
        if ( message != null )
        {
            int[] value = {0} ;
            boolean tryResult = message.tryGetPropertyInt32(978124802L, value) ;
            if ( tryResult )
            {
                if (value[0] == 1)
                    return 1;
                if (value[0] == 2)
                    return 2;
            }
            return 0;
        }
        else
            return gender;
    }

    public final void setGender(int value)
    {
        // The field is always updated. With a message, 1 and 2 are written as long-valued
        // properties and any other value removes the property, so setting 0 clears a stored
        // gender.
        gender = value;
        if ( message != null )
        {
            if (gender == 2)
            {
                message.setProperty(
                    MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
            }
            else if (gender == 1)
            {
                message.setProperty(
                    MapiProperty.createMapiPropertyFromLong(978124802L, 1L));
            }
            else
            {
                message.getProperties().remove(978124802L);
            }
        }
    }

    /**
     Gets or sets Referred By Name.
    */
    public final String getReferredByName()
    {
        return getStringById(977731614L, referredByName);
    }

    public final void setReferredByName(String value)
    {
        String[] ss = {referredByName};
        setStringById(977731614L, value, ss);
        referredByName = ss[0];
    }

    /**
     Gets or sets Children this contact.
    */
    public final String[] getChildren()
    {
        // With a message, the array is rebuilt on every call from the first present children tag,
        // and it also replaces the cached field. If neither tag holds entries, null is returned
        // and the cached field is left as it was.
        if ( message != null )
        {
            MapiProperty mapiProperty =  TypeHelper.coalesce(
                message.getProperties().get_Item(978849822L), 
                message.getProperties().get_Item(978849823L) );
            if ( mapiProperty != null && mapiProperty.getMVEntries().size() > 0 )
            {
                children =  new String[mapiProperty.getMVEntries().size()] ;
                for ( int k = 0 ; k < mapiProperty.getMVEntries().size() ; k++ )
                    children[k] = mapiProperty.getMVEntries().get_Item(k).toString() ;
                return children ;
            }
            return null ;
        }
        else
            return children;
    }
    
    public final void setChildren(String[] value)
    {
        children = value;
        if ( message != null )
        {
            if ( children != null && children.length > 0 )
            {
                // The children tag is 978849822L plus one when the store accepts Unicode, which
                // gives the two tags that getChildren reads. A null or empty array changes only
                // the field and leaves any stored children untouched.
                int isStoreUnicodeOk = message.isStoreUnicodeOk() ? 1 : 0;
                
                IGenericList<String> al = new List<String>();
                for ( String item : children )
                    al.addItem(item) ;
                MapiProperty mapiProperty = new MapiProperty(978849822L + isStoreUnicodeOk, al);
                message.setProperty(mapiProperty) ;
            }
        }
    }

    /**
     Writes this class' contact properties into the supplied vCard properties
     collection.
    */
    final void writeProperties(VCardPropertyCollection vcardProperties)
    {
		// Values are read through the getters, so with a bound message, gender and children come
		// from the message. Each non-empty value becomes one new VCardProperty, appended in this
		// fixed order.
		if (StringHelper.isNullOrEmpty(getInstantMessagingAddress()) == false)
		{
				VCardProperty vProp = new VCardProperty();
				vProp.setValue(StringDecoder.decode(new byte[]{}));
				vProp.setEncodedValue(getInstantMessagingAddress());
				vcardProperties.addItem(vProp);
		}
		if (StringHelper.isNullOrEmpty(getPersonalHomePage()) == false)
		{
				VCardProperty vProp = new VCardProperty();
				vProp.setValue(StringDecoder.decode(new byte[]{}));
				vProp.setParams(StringDecoder.decode(new byte[]{}));
				vProp.setEncodedValue(getPersonalHomePage());
				vcardProperties.addItem(vProp);
		}
		if (StringHelper.isNullOrEmpty(getBusinessHomePage()) == false)
		{
				VCardProperty vProp = new VCardProperty();
				vProp.setValue(StringDecoder.decode(new byte[]{}));
				vProp.setParams(StringDecoder.decode(new byte[]{}));
				vProp.setEncodedValue(getBusinessHomePage());
				vcardProperties.addItem(vProp);
		}
		if (StringHelper.isNullOrEmpty(getSpouseName()) == false)
		{
				VCardProperty vProp = new VCardProperty();
				vProp.setValue(StringDecoder.decode(new byte[]{}));
				vProp.setEncodedValue(getSpouseName());
				vcardProperties.addItem(vProp);
		}
		if (StringHelper.isNullOrEmpty(getHobbies()) == false)
		{
				VCardProperty vProp = new VCardProperty();
				vProp.setValue(StringDecoder.decode(new byte[]{}));
				vProp.setEncodedValue(getHobbies());
				vcardProperties.addItem(vProp);
		}
		// Gender 0 means unset and is omitted. A value of 1 or 2 is turned into text through the
		// MapiContactGender enumeration.
		if (getGender() != 0)
		{
				VCardProperty vProp = new VCardProperty();
				vProp.setValue(StringDecoder.decode(new byte[]{}));
				vProp.setEncodedValue(EnumExtensions.toString(MapiContactGender.class, this.getGender()));
				vcardProperties.addItem(vProp);
		}
		if (StringHelper.isNullOrEmpty(getFreeBusyLocation()) == false)
		{
				VCardProperty vProp = new VCardProperty();
				vProp.setValue(StringDecoder.decode(new byte[]{}));
				vProp.setEncodedValue(getFreeBusyLocation());
				vcardProperties.addItem(vProp);
		}
		if (StringHelper.isNullOrEmpty(getNotes()) == false)
		{
				VCardProperty vProp = new VCardProperty();
				vProp.setValue(StringDecoder.decode(new byte[]{}));
				vProp.setType(0);
				vProp.setEncodedValue(getNotes());
				vcardProperties.addItem(vProp);
		}
		// getChildren is called up to three times here. With a bound message, each call rebuilds
		// the array from the message.
		if (getChildren() != null && getChildren().length > 0)
		{
				VCardProperty vProp = new VCardProperty();
				vProp.setValue(StringDecoder.decode(new byte[]{}));
				vProp.setType(0);
				TextBuilder sb = new TextBuilder();
				for (String child : getChildren())
				{
					// Each child is formatted with the same pattern and appended in order, so the
					// joined text has one trailing character to trim afterward.
					sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ child });
				}
				// drop the trailing separator
				sb.remove(sb.getLength() - 1, 1);
				vProp.setEncodedValue(sb.toString());
				vcardProperties.addItem(vProp);
		}
    }

    /// <summary> 
    /// Binds the class to a message, writing all the information 
    /// to the message, and making changes to that message instead
    /// of to the standard MapiProperties object.
    /// </summary> 
    /// <param name="message">The message.</param>  
    @Override
    void bindMessage(MapiMessageItemBase message)
    {
        // The message must be stored before writeToMessage runs, because that method checks
        // this.message for null and writes into it.
        this.message = message;
        writeToMessage();
    }

    /**
     Writes the information in this object into a message object.
    */
    private void writeToMessage()
    {
		ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[]{}));

        // The message encoding turns each named string value into the bytes handed to
        // setBinaryProperty.
        TextEncoding encoding = message.getEncoding();
        
        // Every tag-based string field is passed as cached, including null ones. Notes and body
        // type are not among the values written.
        MapiPropertyWriter.setStringProperty(977469470L, hobbies, message);
        MapiPropertyWriter.setStringProperty(977797150L, spouseName, message);
        MapiPropertyWriter.setStringProperty(973864990L, language, message);
        MapiPropertyWriter.setStringProperty(978321438L, personalHomePage, message);
        MapiPropertyWriter.setStringProperty(973930526L, location, message);
        MapiPropertyWriter.setStringProperty(977862686L, computerNetworkName, message);
        MapiPropertyWriter.setStringProperty(973078558L, account, message);
        MapiPropertyWriter.setStringProperty(978386974L, businessHomePage, message);
        MapiPropertyWriter.setStringProperty(978059294L, ftpSite, message);
        MapiPropertyWriter.setStringProperty(977731614L, referredByName, message);
        MapiPropertyWriter.setStringProperty(974127134L, organizationalIdNumber, message);
        MapiPropertyWriter.setStringProperty(977928222L, customerId, message);
        MapiPropertyWriter.setStringProperty(973537310L, governmentIdNumber, message);
        // The 0 or 1 flag serves two purposes: it chooses the string type code below, and it
        // offsets the children tag by one.
        int isStoreUnicodeOk = message.isStoreUnicodeOk() ? 1 : 0;
        // property type: 31 for unicode strings, 30 for ANSI strings
        int isStoreUnicodeOkInt = isStoreUnicodeOk == 1 ? 31 : 30 ;
        // Named values are written only when non-empty, keyed by long id with the same blob
        // argument the named setters use.
        if (StringHelper.isNullOrEmpty(instantMessagingAddress) == false)
        {
            message.setBinaryProperty(isStoreUnicodeOkInt,encoding.getBytes(instantMessagingAddress),32866L,Constants.emptyBlob3.getValue());
        }
        if (StringHelper.isNullOrEmpty(freeBusyLocation) == false)
        {
            message.setBinaryProperty(isStoreUnicodeOkInt,encoding.getBytes(freeBusyLocation),32984L,Constants.emptyBlob3.getValue());
        }
        if (StringHelper.isNullOrEmpty(html) == false)
        {
            message.setBinaryProperty(isStoreUnicodeOkInt,encoding.getBytes(html),32811L,Constants.emptyBlob3.getValue());
        }
        // Only genders 1 and 2 are written. Unlike setGender, 0 or any other value leaves an
        // existing gender property untouched.
        if (gender == 2)
        {
            message.setProperty(
                MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
        }
        else if (gender == 1)
        {
            message.setProperty(
                MapiProperty.createMapiPropertyFromLong(978124802L, 1L));
        }
        // Children are written under the same Unicode-dependent tag as setChildren, and only when
        // the array has at least one entry.
        if (children != null && children.length > 0)
        {
            IGenericList<String> al = new List<String>();
            for ( String item : children )
                al.addItem(item) ;
            MapiProperty mapiProperty = new MapiProperty(978849822L + isStoreUnicodeOk, al);
            message.setProperty(mapiProperty) ;
        }
	}

    /**
     * These cached values are filled by a constructor or a setter, and they are the source
     * writeToMessage pushes into a bound message.
     */
    private String hobbies;
    private String spouseName;
    private String language;
    private String personalHomePage;
    private String notes;
    private String location;
    private String instantMessagingAddress;
    private String organizationalIdNumber;
    private String customerId;
    private String governmentIdNumber;
    private String freeBusyLocation;
    private String account;
    private String html;
    private String businessHomePage;
    private String ftpSite;
    private String computerNetworkName;
    /**
     * 0 means unset. readGender and the vCard constructor only produce 0, 1 or 2, but the
     * property-collection constructor can store any short.
     */
    private int gender;
    private String referredByName;
    private String[] children;
    /**
     * The order of the two entries matters: the vCard constructor treats index 0 as the business
     * type and index 1 as the personal type.
     */
    private static final ContactSchema homePageTypes = new ContactSchema(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
    );

    /**
     * Maps the stored integer to 1 or 2, and maps everything else, including a missing property,
     * to 0. This is the same rule getGender applies to a bound message.
     */
    private int readGender(MapiMessageItemBase message)
    {
        int[] value = {0} ;
        // tryGetPropertyInt32 reports success through its return value and fills the one-element
        // array as an out parameter. The array is read only when that call succeeds.
        boolean tryResult = message.tryGetPropertyInt32(978124802L, value) ;

        if ( tryResult )
        {
            if (value[0] == 1)
                return 1;
            if (value[0] == 2)
                return 2;
        }
        return 0;
    }
}
