package com.aspose.email;

import java.util.ArrayList;
import java.util.Date;

/**
    <p>Explanatory information of a vCard. </p>
*/
public final class VCardExplanatoryInfo 
{
	private String note;
	private String prodId;
	/**
		A list of strings symbolizing categories for the represented entity.
		>*Example: WORK.
	*/
	private ArrayList categories = new ArrayList();
	/**
		Current revision of the vCard in UTC timezone. 
		>*Example: 20121123T143000Z for Nov 23, 2012 02:30pm.
	*/
	private com.aspose.email.system.DateTime revision = new com.aspose.email.system.DateTime();
	private String sortString;
	private VCardSound sound;
	private String uid;
	private VCardUrlCollection urls = new VCardUrlCollection();
	private String version;

	/**
		Creates and initializes a new VCardExplanatoryInfo instance.
	*/
	public VCardExplanatoryInfo()
	{
	}

	/**
	 * Consumes the list: each recognised header is removed once read. After construction the list
	 * holds only headers this class did not take, and a second reader will not see these names
	 * again.
	 */
	VCardExplanatoryInfo(VCardHeaderList properties) 
	{
		if (properties == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("properties");
		}

		// The CATEGORIES value is split into separate entries and appended to the list, which
		// starts empty here.
		if (properties.containsHeader("CATEGORIES"))
		{
			com.aspose.email.private_.collections.ListUtil.addAll(this.categories, VCardProperty.splitList(properties.getHeaderByName("CATEGORIES").getValue()));
			properties.removeHeader("CATEGORIES");
		}

		if (properties.containsHeader("NOTE"))
		{
			this.note = properties.getHeaderByName("NOTE").getValue();
			properties.removeHeader("NOTE");
		}

		if (properties.containsHeader("PRODID"))
		{
			this.prodId = properties.getHeaderByName("PRODID").getValue();
			properties.removeHeader("PRODID");
		}

		if (properties.containsHeader("REV"))
		{
			// readDate fills slot 0 of a one-element array, because Java has no by-reference
			// arguments. The result is then copied into the existing revision instance.
			com.aspose.email.system.DateTime[] revisionRef = new com.aspose.email.system.DateTime[] {this.revision};
			properties.getHeaderByName("REV").readDate(revisionRef);
			revisionRef[0].copyTo(this.revision);
			properties.removeHeader("REV");
		}

		if (properties.containsHeader("SORT-STRING"))
		{
			this.sortString = properties.getHeaderByName("SORT-STRING").getValue();
			properties.removeHeader("SORT-STRING");
		}

		if (properties.containsHeader("SOUND"))
		{
			this.sound = new VCardSound(properties.getHeaderByName("SOUND"));
			properties.removeHeader("SOUND");
		}

		if (properties.containsHeader("UID"))
		{
			this.uid = properties.getHeaderByName("UID").getValue();
			properties.removeHeader("UID");
		}

		VCardProperty[] bundle;
		// getHeaders returns null when there is no URL header. Otherwise every URL header becomes
		// its own VCardUrl, and all of them are removed together.
		if ((bundle = properties.getHeaders("URL")) != null)
		{
			for (int i = 0; i < bundle.length; i++)
			{
				this.urls.add(new VCardUrl(bundle[i]));
			}
			properties.removeAllHeaders("URL");
		}

		// The parsed VERSION is kept only for getVersion. writeProperties always writes 2.1.
		if (properties.containsHeader("VERSION"))
		{
			this.version = properties.getHeaderByName("VERSION").getValue();
			properties.removeHeader("VERSION");
		}
	}

	/**
		<p>A list of strings symbolizing categories for the represented entity.</p>
	*/
	public final ArrayList getCategories()
	{
		// Returns the live list, so changes made by the caller change this object. setCategories
		// may store null.
		return this.categories;
	}
	/**
		<p>A list of strings symbolizing categories for the represented entity.</p>
	*/
	public final void setCategories(ArrayList value)
	{
		this.categories = value;
	}

	/**
		A note about the object.
	*/
	public final String getNote()
	{
		return note;
	}
	/**
		A note about the object.
	*/
	public final void setNote(String value)
	{
		note = value;
	}

	/**
		Identifier for the product that created the vCard object. 
	*/
	public final String getProdId()
	{
		return this.prodId;
	}

	/**
		<p>Current revision of the vCard in UTC timezone. </p>
	*/
	public final Date getRevision()
	{
		return this.revision.toDate();
	}
	/**
		<p>Current revision of the vCard in UTC timezone. </p>
	*/
	public final void setRevision(Date value)
	{
		// Copies into the existing revision instance instead of replacing the field.
		com.aspose.email.system.DateTime.fromDate(value).copyTo(this.revision);
	}

	/**
		Specifies the string to be used for national-language-specific sorting. 
	*/
	public final String getSortString()
	{
		return this.sortString;
	}
	/**
		Specifies the string to be used for national-language-specific sorting. 
	*/
	public final void setSortString(String value)
	{
		this.sortString = value;
	}

	/**
		A pronounciation to use with a text to speech synthesizer.
	*/
	public final VCardSound getSound()
	{
		return this.sound;
	}
	/**
		A pronounciation to use with a text to speech synthesizer.
	*/
	public final void setSound(VCardSound value)
	{
		this.sound = value;
	}

	/**
		Unique identifier of the vCard. 
	*/
	public final String getUid()
	{
		return this.uid;
	}
	/**
		Unique identifier of the vCard. 
	*/
	public final void setUid(String value)
	{
		this.uid = value;
	}

	/**
		A list of URL's of electronic addresses. 
	*/
	public final VCardUrlCollection getUrls()
	{
		return this.urls;
	}
	/**
		A list of URL's of electronic addresses. 
	*/
	public final void setUrls(VCardUrlCollection value)
	{
		this.urls = value;
	}

	/**
		<p>Version of vCard to which the represented entity conforms. </p>
	*/
	public final String getVersion()
	{
		return this.version;
	}

	/**
	 * NOTE and UID are written only when non-empty. REV and VERSION are always written, and SOUND
	 * only when set.
	 */
	final void writeProperties(VCardHeaderList properties)
	{
		if (properties == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("properties");
		}

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.note))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName("NOTE");
			prop.setText(this.note);
			properties.putHeader("NOTE", prop);
		}
		// REV is always stamped with the current UTC time
		VCardProperty revProp = new VCardProperty();
		revProp.setName("REV");
		// Produces text such as 20121123T143000Z. The revision field is not used here.
		revProp.setText(com.aspose.email.system.DateTime.getNow().toUniversalTime().toString("yyyyMMdd'T'HHmmss'Z'"));
		properties.putHeader("REV", revProp);
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.uid))
		{
			VCardProperty uidProp = new VCardProperty();
			uidProp.setName("UID");
			uidProp.setText(this.uid);
			properties.putHeader("UID", uidProp);
		}
		VCardProperty versionProp = new VCardProperty();
		versionProp.setName("VERSION");
		versionProp.setText("2.1");
		properties.putHeader("VERSION", versionProp);
		if (this.sound != null)
		{
			properties.putHeader("SOUND", this.sound.toProperty());
		}
		// setUrls can store null, hence the check.
		if (this.urls != null)
		{
			for (VCardUrl bundle : this.urls)
			{
				// URLs use addHeader rather than putHeader by name, so each URL is written as its
				// own entry.
				properties.addHeader(bundle.toProperty());
			}
		}
	}

}
