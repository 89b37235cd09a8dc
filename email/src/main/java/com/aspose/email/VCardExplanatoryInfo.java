/*
 * Holds the descriptive part of a vCard contact: categories, note, product id, revision time, sort
 * string, sound, UID, URLs and version. The package-private constructor consumes these properties
 * from the ContentLines that VCardContact is parsing and removes each one it reads. As a result,
 * only lines it does not handle reach the contact's extended properties. appendTo writes a subset
 * of the fields back into a ContentLines being built for saving.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;
import java.util.Iterator;

/**
    Contains an explanatory info.
*/
public final class VCardExplanatoryInfo 
{
	/**
	    Initializes a new instance of the VCardExplanatoryInfo class.
	*/
	public VCardExplanatoryInfo() 
	{
            categories = new StringCollection();
            revision = new DateTime();
            urls = new VCardUrlCollection();
	}

	/**
	 * This must run before VCardContact copies the remaining lines into extendedProperties. A key
	 * left in the collection would also be stored there as an extended property.
	 */
	VCardExplanatoryInfo(ContentLines properties) 
	{
                categories = new StringCollection();
                revision = new DateTime();
                urls = new VCardUrlCollection();
		if (properties == null)
			throw new ArgumentNullException("properties");
		if (properties.contains("CATEGORIES")) 
		{
			// CATEGORIES is parsed as a list, and its items are added to the collection created
			// above.
			categories.addRange(VCardProperty.parseList(properties.get("CATEGORIES").getValue()));
			properties.removeItem("CATEGORIES");
		}
		if (properties.contains("NOTE")) 
		{
			note = (properties.get("NOTE")).getValue();
			properties.removeItem("NOTE");
		}
		if (properties.contains("PRODID")) 
		{
			prodId = (properties.get("PRODID")).getValue();
			properties.removeItem("PRODID");
		}
		if (properties.contains("REV")) 
		{
			// readDateTime fills slot 0 of the array; CloneTo then writes that result into the
			// revision object created above instead of replacing the field.
			DateTime[] value = new DateTime[] { revision };
			(properties.get("REV")).readDateTime(value);
			value[0].CloneTo(revision);
			properties.removeItem("REV");
		}
		if (properties.contains("SORT-STRING")) 
		{
			sortString = (properties.get("SORT-STRING")).getValue();
			properties.removeItem("SORT-STRING");
		}
		if (properties.contains("SOUND")) 
		{
			sound = new VCardSound(properties.get("SOUND"));
			properties.removeItem("SOUND");
		}
		if (properties.contains("UID")) 
		{
			uid = (properties.get("UID")).getValue();
			properties.removeItem("UID");
		}
		// Every URL property becomes one VCardUrl, and all of them are removed together after the
		// loop.
		VCardProperty[] url = properties.getAll("URL");
		if (url != null) 
		{
			for (int i = 0; i < url.length; i++)
				urls.addItem(new VCardUrl(url[i]));
			properties.remove("URL");
		}
		if (properties.contains("VERSION")) 
		{
			version = (properties.get("VERSION")).getValue();
			properties.removeItem("VERSION");
		}
	}

	/**
	    Gets or sets the list of the categories to characterize the contact
	*/
	private StringCollection categories;
	public StringCollection getCategories() 
	{
		return categories;
	}
	public void setCategories(StringCollection value) 
	{
		categories = value;
	}

	/**
	    Gets or sets the specialized information that should be instructive to the recipients of the contact
	*/
	private String note;
	public String getNote() 
	{
		return note;
	}
	public void setNote(String value) 
	{
		note = value;
	}

	/**
	    Gets the identifier for the product that created the vCard object.
	*/
	private String prodId;
	public String getProdId() 
	{
		return prodId;
	}

	/**
	    Gets or sets the revision.
	*/
	private DateTime revision;
	DateTime getRevisionDateTime() 
	{
		return revision;
	}

        public Date getRevision()
        {
            return DateTime.toJava(getRevisionDateTime());
        }

	/**
	 * Writes into the existing revision object instead of storing the caller's reference in the
	 * field.
	 */
	void setRevisionDateTime(DateTime value) 
	{
		value.CloneTo(revision);
	}

        public void setRevision(Date value)
        {
            setRevisionDateTime(DateTime.fromJava(value));
        }

	/**
	    Gets or sets the string to be used for national-language-specific sorting
	*/
	private String sortString;
	public String getSortString() 
	{
		return sortString;
	}
	public void setSortString(String value) 
	{
		sortString = value;
	}

	/**
	    Gets or sets the vcard sound
	*/
	private VCardSound sound;
	public VCardSound getSound() 
	{
		return sound;
	}
	public void setSound(VCardSound value) 
	{
		sound = value;
	}

	/**
	    Gets or sets the unique identifier of the contact.
	*/
	private String uid;
	public String getUid() 
	{
		return uid;
	}
	public void setUid(String value) 
	{
		uid = value;
	}

	/**
	    Gets or sets the contact's URLs
	*/
	private VCardUrlCollection urls;
	public VCardUrlCollection getUrls() 
	{
		return urls;
	}
	public void setUrls(VCardUrlCollection value) 
	{
		urls = value;
	}

	/**
	    Gets the vCard version.
	*/
	private String version;
	public String getVersion() 
	{
		return version;
	}

	void  appendTo(ContentLines properties) 
	{
		if (properties == null)
			throw new ArgumentNullException("properties");
		// NOTE and UID are written only when non-empty.
		if (StringArrayUtil.isNullOrEmpty(note) == false) 
		{
			VCardProperty npo = new VCardProperty();
			npo.setName("NOTE");
			npo.setValue(note);
			properties.put("NOTE", npo);
		}
		// REV is always written with the current UTC time in yyyyMMddTHHmmssZ form, not the
		// revision field, so every save stamps a new time.
		VCardProperty npo1 = new VCardProperty();
		npo1.setName("REV");
		npo1.setValue(DateTime.getUtcNow().toUniversalTime().toString("yyyyMMddTHHmmssZ"));
		properties.put("REV", npo1);
		if (StringArrayUtil.isNullOrEmpty(uid) == false) 
		{
			VCardProperty npo2 = new VCardProperty();
			npo2.setName("UID");
			npo2.setValue(uid);
			properties.put("UID", npo2);
		}
		// VERSION is always 2.1 here, whatever version was read on load. Categories, prodId and
		// sortString are not written by this method.
		VCardProperty npo3 = new VCardProperty();
		npo3.setName("VERSION");
		npo3.setValue("2.1");
		properties.put("VERSION", npo3);
		if (sound != null)
			properties.put("SOUND", sound.toProperty());
		// Each URL becomes its own line through addItem, while the single-valued properties above
		// go through put, keyed by name.
		if (urls != null)
		{
			Iterator iterator = urls.iterator();
			while (iterator.hasNext())
				properties.addItem(((VCardUrl) iterator.next()).toProperty());
		}
	}
}
