package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;
import java.util.Iterator;

/**
 **VCard Explanatory Information.
 *
 *
*/
public final class VCardExplanatoryInfo
{
	/**
	 * Category list.
	 */
	private StringCollection categories = new StringCollection();
	/**
	 * Additional information.
	 */
	private String note;
	/**
	 * Product Identifier.
	 */
	private String prodId;
	/**
	 * Last revision date/time.
	 */
	private DateTime revision = new DateTime();
	/**
	 * Sort string
	 */
	private String sortString;
	/**
	 * Sound object.
	 */
	private VCardSound sound;
	/**
	 * Unique identifier.
	 */
	private String uid;
	/**
	 * Free/Busy URL.
	 */
	private String fbUrl;
	/**
	 * URL properties.
	 */
	private VCardUrlCollection urls = new VCardUrlCollection();
	/**
	 * vCard version.
	 */
	private String version;
	/**
	 * Note type.
	 */
	private int noteType = -1;

	/**
	 **Initializes a new instance of the {@link VCardExplanatoryInfo} class.
	 *
	*/
	public VCardExplanatoryInfo()
	{
	}

	/**
	 **Initializes a new instance of the {@link VCardExplanatoryInfo} class with the vCard properties.
	 *
	 * @param properties vCard properties.
	*/
	VCardExplanatoryInfo(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[] { })))
		{
			this.categories.addRange(VCardProperty.splitCommas(properties.getProperty(StringDecoder.decode(new byte[] { })).getDecodedValue()));
			properties.removeProperty(StringDecoder.decode(new byte[] { }));
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[] { })))
		{
			this.note = properties.getProperty(StringDecoder.decode(new byte[] { })).joinValues();
			this.noteType = properties.getProperty(StringDecoder.decode(new byte[] { })).getEncoding();
			properties.removeProperty(StringDecoder.decode(new byte[] { }));
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[] { })))
		{
			this.prodId = properties.getProperty(StringDecoder.decode(new byte[] { })).getDecodedValue();
			properties.removeProperty(StringDecoder.decode(new byte[] { }));
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[] { })))
		{
			DateTime[] times = {this.revision};
			properties.getProperty(StringDecoder.decode(new byte[] { })).tryParseDate(times);
			times[0].CloneTo(this.revision);
			properties.removeProperty(StringDecoder.decode(new byte[] { }));
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[] { })))
		{
			this.sortString = properties.getProperty(StringDecoder.decode(new byte[] { })).getDecodedValue();
			properties.removeProperty(StringDecoder.decode(new byte[] { }));
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[] { })))
		{
			this.sound = new VCardSound(properties.getProperty(StringDecoder.decode(new byte[] { })));
			properties.removeProperty(StringDecoder.decode(new byte[] { }));
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[] { })))
		{
			this.uid = properties.getProperty(StringDecoder.decode(new byte[] { })).getDecodedValue();
			properties.removeProperty(StringDecoder.decode(new byte[] { }));
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[] { })))
		{
			this.fbUrl = properties.getProperty(StringDecoder.decode(new byte[] { })).getDecodedValue();
			properties.removeProperty(StringDecoder.decode(new byte[] { }));
		}

		VCardProperty[] urlProperties = properties.getProperties(StringDecoder.decode(new byte[] { }));
		if (urlProperties != null)
		{
			for (int index = 0; index < urlProperties.length; index++)
			{
				this.urls.addItem(new VCardUrl(urlProperties[index]));
			}

			properties.removeAllProperties(StringDecoder.decode(new byte[] { }));
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[] { })))
		{
			this.version = properties.getProperty(StringDecoder.decode(new byte[] { })).getDecodedValue();
			properties.removeProperty(StringDecoder.decode(new byte[] { }));
		}
	}

	/**
	 **Gets the category list.
	 *
	*/
	public final StringCollection getCategories()
	{
		return this.categories;
	}

	/**
	 **Sets the category list.
	 *
	*/
	public final void setCategories(StringCollection value)
	{
		this.categories = value;
	}

	/**
	 **Gets the short note or additional information about the vCard.
	 *
	*/
	public final String getNote()
	{
		return this.note;
	}

	/**
	 **Sets the short note or additional information about the vCard.
	 *
	*/
	public final void setNote(String value)
	{
		this.note = value;
	}

	/**
	 **Gets a unique name or identifier of the software product that generated the vCard.
	 *
	*/
	public final String getProdId()
	{
		return this.prodId;
	}

	/**
	 **Sets a unique name or identifier of the software product that generated the vCard.
	 *
	*/
	public final void setProdId(String value)
	{
		this.prodId = value;
	}

	/**
	 **Gets the last revision of the vCard information.
	 *
	*/
	public final Date getRevision()
	{
		return DateTime.toJava(getRevisionDateTime());
	}

	DateTime getRevisionDateTime()
	{
		return this.revision;
	}

	/**
	 **Sets the last revision of the vCard information.
	 *
	*/
	public final void setRevision(Date value)
	{
		setRevisionDateTime(DateTime.fromJava(value));
	}

	void setRevisionDateTime(DateTime value)
	{
		value.CloneTo(this.revision);
	}

	/**
	 **Gets the sort string for the vCard.
	 *
	*/
	public final String getSortString()
	{
		return this.sortString;
	}

	/**
	 **Sets the sort string for the vCard.
	 *
	*/
	public final void setSortString(String value)
	{
		this.sortString = value;
	}

	/**
	 **Gets the vCard sound object.
	 *
	*/
	public final VCardSound getSound()
	{
		return this.sound;
	}

	/**
	 **Sets the vCard sound object.
	 *
	*/
	public final void setSound(VCardSound value)
	{
		this.sound = value;
	}

	/**
	 **Gets the globally unique identifier corresponding to an individual object or source.
	 *
	*/
	public final String getUid()
	{
		return this.uid;
	}

	/**
	 **Sets the globally unique identifier corresponding to an individual object or source.
	 *
	*/
	public final void setUid(String value)
	{
		this.uid = value;
	}

	/**
	 **Gets a URL pointing to a free/busy time calendar for an individual.
	 *
	*/
	public final String getFbUrl()
	{
		return this.fbUrl;
	}

	/**
	 **Sets a URL pointing to a free/busy time calendar for an individual.
	 *
	*/
	public final void setFbUrl(String value)
	{
		this.fbUrl = value;
	}

	/**
	 **Gets a {@link VCardUrlCollection} object for the vCard.
	 *
	*/
	public final VCardUrlCollection getUrls()
	{
		return this.urls;
	}

	/**
	 **Sets a {@link VCardUrlCollection} object for the vCard.
	 *
	*/
	public final void setUrls(VCardUrlCollection value)
	{
		this.urls = value;
	}

	/**
	 **Gets the vCard version.
	 *
	*/
	public final String getVersion()
	{
		return this.version;
	}

	/**
	 **Adds the vCard explanatory item to the specified {@link VCardPropertyList}.
	 *
	 * @param propertyList The specified {@link VCardPropertyList}.
	*/
	final void writeTo(VCardPropertyList propertyList)
	{
		if (propertyList == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		if (! StringUtil.isNullOrEmpty(this.note))
		{
			VCardProperty notePropery = new VCardProperty();
			notePropery.setGroup(StringDecoder.decode(new byte[] { }));
			notePropery.setEncoding(this.noteType);
			notePropery.setEncodedValue(this.note);

			propertyList.setProperty(StringDecoder.decode(new byte[] { }), notePropery);
		}

		VCardProperty revisionProperty = new VCardProperty();
		revisionProperty.setGroup(StringDecoder.decode(new byte[] { }));
		revisionProperty.setEncodedValue(DateTime.getUtcNow().toUniversalTime().toString(StringDecoder.decode(new byte[] { })));
		propertyList.setProperty(StringDecoder.decode(new byte[] { }), revisionProperty);

		if (! StringUtil.isNullOrEmpty(this.uid))
		{
			VCardProperty vp = new VCardProperty();
			vp.setGroup(StringDecoder.decode(new byte[] { }));
			vp.setEncodedValue(this.uid);
			propertyList.setProperty(StringDecoder.decode(new byte[] { }), vp);
		}

		if (! StringUtil.isNullOrEmpty(this.prodId))
		{
			VCardProperty prodIdProperty = new VCardProperty();
			prodIdProperty.setGroup(StringDecoder.decode(new byte[] { }));
			prodIdProperty.setEncodedValue(this.prodId);
			propertyList.setProperty(StringDecoder.decode(new byte[] { }), prodIdProperty);
		}

		VCardProperty versionProperty = new VCardProperty();
		versionProperty.setGroup(StringDecoder.decode(new byte[] { }));
		versionProperty.setEncodedValue(StringDecoder.decode(new byte[] { }));
		propertyList.setProperty(StringDecoder.decode(new byte[] { }), versionProperty);

		if (this.sound != null)
		{
			propertyList.setProperty(StringDecoder.decode(new byte[] { }), this.sound.toProperty());
		}

		if (this.urls != null)
		{
			Iterator iterator = this.urls.iterator();
			while (iterator.hasNext())
			{
				propertyList.addItem(((VCardUrl) iterator.next()).toProperty());
			}
		}

		if (this.categories != null && this.categories.size() > 0)
		{
			TextBuilder sb = new TextBuilder(1024);

			for (String category : this.categories)
			{
				sb.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { category });
			}

			// drop the trailing separator
			sb.setLength(sb.getLength() - 1);

			VCardProperty categoryProperty = new VCardProperty();
			categoryProperty.setGroup(StringDecoder.decode(new byte[] { }));
			categoryProperty.setEncodedValue(sb.toString());
			propertyList.setProperty(StringDecoder.decode(new byte[] { }), categoryProperty);
		}

		if (! StringUtil.isNullOrEmpty(this.fbUrl))
		{
			VCardProperty fbUrlProperty = new VCardProperty();
			fbUrlProperty.setGroup(StringDecoder.decode(new byte[] { }));
			fbUrlProperty.setEncodedValue(this.fbUrl);

			propertyList.setProperty(StringDecoder.decode(new byte[] { }), fbUrlProperty);
		}
	}
}
