package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.ArrayLists;

import java.util.ArrayList;
import java.util.Date;

/**
 * Represents information properties associated with the VCard contact.*/
public final class VCardExplanatoryInfo
{
	private ArrayList<String> categories = new ArrayList<String>();
	private String note;
	private String prodId;
	private DateTime revision = new DateTime();
	private String sortString;
	private VCardSound sound;
	private String uid;
	private VCardUrlCollection urls = new VCardUrlCollection();
	private String version;

	/**
	 * Initializes a new instance of the VCardExplanatoryInfo class.*/
	public VCardExplanatoryInfo()
	{
	}

	/**
	 * Each recognized property is read and then removed from the shared collection, so
	 * VCardContact does not also keep it as an extended property. Absent properties leave the
	 * field defaults: null strings, empty categories and URLs, and a default revision.
	 */
	VCardExplanatoryInfo(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		if (properties.containsProperty("CATEGORIES"))
		{
			// The CATEGORIES list value is split and appended to the existing list.
			ArrayLists.addStrings(this.categories, VCardProperty.splitListValue(properties.getProperty("CATEGORIES").getValue()));
			properties.removeProperty("CATEGORIES");
		}

		if (properties.containsProperty("NOTE"))
		{
			this.note = properties.getProperty("NOTE").getValue();
			properties.removeProperty("NOTE");
		}

		if (properties.containsProperty("PRODID"))
		{
			this.prodId = properties.getProperty("PRODID").getValue();
			properties.removeProperty("PRODID");
		}

		if (properties.containsProperty("REV"))
		{
			// getDateValue returns its result through the one-element array; cloneTo then copies
			// it into the existing revision object.
			DateTime[] dateRefArr1 = new DateTime[] { this.revision };
			properties.getProperty("REV").getDateValue(dateRefArr1);
			dateRefArr1[0].cloneTo(this.revision);
			properties.removeProperty("REV");
		}

		if (properties.containsProperty("SORT-STRING"))
		{
			this.sortString = properties.getProperty("SORT-STRING").getValue();
			properties.removeProperty("SORT-STRING");
		}

		if (properties.containsProperty("SOUND"))
		{
			this.sound = new VCardSound(properties.getProperty("SOUND"));
			properties.removeProperty("SOUND");
		}

		if (properties.containsProperty("UID"))
		{
			this.uid = properties.getProperty("UID").getValue();
			properties.removeProperty("UID");
		}

		VCardProperty[] urlProperties = properties.getProperties("URL");
		if (urlProperties != null)
		{
			for (int i = 0; i < urlProperties.length; i++)
			{
				this.urls.add(new VCardUrl(urlProperties[i]));
			}
			// Removal happens only inside this branch, so it is skipped when getProperties returns
			// null.
			properties.removeProperties("URL");
		}

		if (properties.containsProperty("VERSION"))
		{
			this.version = properties.getProperty("VERSION").getValue();
			properties.removeProperty("VERSION");
		}
	}

	/**
	 * Gets the list of categories this contact belongs to.
	 
	 @return ArrayList&lt;String&gt;.*/
	public ArrayList<String> getCategories()
	{
		return categories;
	}

	/**
	 * Sets the list of categories this contact belongs to.*/
	public void setCategories(ArrayList<String> value)
	{
		categories = value;
	}

	/**
	 * Gets the vCard's comment.
	 
	 @return String.*/
	public String getNote()
	{
		return note;
	}

	/**
	 * Sets the vCard's comment.*/
	public void setNote(String value)
	{
		note = value;
	}

	/**
	 * Gets the vCard's product identifier.
	 
	 @return String.*/
	public String getProdId()
	{
		return prodId;
	}

	DateTime revisionData()
	{
		return revision;
	}

	/**
	 * Writes value into the existing revision object through cloneTo; a null value throws on the
	 * call.
	 */
	void setRevisionData(DateTime value)
	{
		value.cloneTo(revision);
	}

	/**
	 * Gets the revision date.
	 
	 @return Date.*/
	public Date getRevision()
	{
		return revisionData().toDate();
	}

	/**
	 * Sets the revision date.*/
	public void setRevision(Date value)
	{
		setRevisionData(DateTime.fromDate(value));
	}

	/**
	 * Gets the vCard's sort string.
	 
	 @return String.*/
	public String getSortString()
	{
		return sortString;
	}

	/**
	 * Sets the vCard's sort string.*/
	public void setSortString(String value)
	{
		sortString = value;
	}

	/**
	 * Gets the vCard's sound attached.
	 
	 @return VCardSound.*/
	public VCardSound getSound()
	{
		return sound;
	}

	/**
	 * Sets the vCard's sound attached.*/
	public void setSound(VCardSound value)
	{
		sound = value;
	}

	/**
	 * Gets the identifier of the VCard.
	 
	 @return String.*/
	public String getUid()
	{
		return uid;
	}

	/**
	 * Sets the identifier of the VCard.*/
	public void setUid(String value)
	{
		uid = value;
	}

	/**
	 * Gets the VCard's uniform resource locators.
	 
	 @return VCardUrlCollection.*/
	public VCardUrlCollection getUrls()
	{
		return urls;
	}

	/**
	 * Sets the VCard's uniform resource locators.*/
	public void setUrls(VCardUrlCollection value)
	{
		urls = value;
	}

	/**
	 * Gets the vCard's version.
	 
	 @return String.*/
	public String getVersion()
	{
		return version;
	}

	/**
	 * Writes NOTE, REV, UID, VERSION, SOUND and URL only. REV and VERSION are written on every
	 * call, whatever the stored revision and version hold.
	 */
	void addProperties(VCardProperties properties)
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		// A null or empty note is omitted, and uid follows the same rule.
		if (!StringHelper.isNullOrEmpty(this.note))
		{
			VCardProperty property = new VCardProperty();
			property.setName("NOTE");
			property.setValue(this.note);
			properties.putProperty("NOTE", property);
		}

		// the revision is stamped with the current UTC time
		VCardProperty property2 = new VCardProperty();
		property2.setName("REV");
		// The pattern yields eight date digits, a T, six time digits and a Z, all in UTC.
		property2.setValue(DateTime.getNow().toUniversalTime().toString("yyyyMMdd'T'HHmmss'Z'"));
		properties.putProperty("REV", property2);

		if (!StringHelper.isNullOrEmpty(this.uid))
		{
			VCardProperty property3 = new VCardProperty();
			property3.setName("UID");
			property3.setValue(this.uid);
			properties.putProperty("UID", property3);
		}

		VCardProperty property3 = new VCardProperty();
		property3.setName("VERSION");
		// Fixed at "2.1", independent of the version field read at load.
		property3.setValue("2.1");
		properties.putProperty("VERSION", property3);

		if (this.sound != null)
		{
			properties.putProperty("SOUND", this.sound.toProperty());
		}
		if (this.urls != null)
		{
			for (VCardUrl url : this.urls)
			{
				properties.addProperty(url.toProperty());
			}
		}
	}
}
