/*
 * Reads and writes a vCard's classification and explanatory entries: several single-valued
 * strings, a revision date, a sound, and multi-valued categories and URLs. The package-private
 * constructor takes each recognised property out of the given collection and removes it once read,
 * so the caller is left only with properties this class did not consume. writeProperties goes the
 * other way and adds properties to a collection. Most are written only when their value is
 * non-empty, while the revision stamp and one fixed-value entry are written on every call.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/** 
 Provides methods and properties for managing classification and explanatory information.
*/
public final class VCardExplanatoryInfo
{
	/**
	 * Starts as an empty collection, so writeProperties finds nothing to write unless categories
	 * are added or read.
	 */
	private StringCollection categories = new StringCollection();
	private String note;
	/** 
	 Initializes a new instance of the 
	 <see cref="VCardExplanatoryInfo"/>
	  class.
	*/
	public VCardExplanatoryInfo()
	{
	}

	/** 
	 Initializes a new instance of the 
	 <see cref="VCardExplanatoryInfo"/>
	  class with specified properties collection.
	 
	 @param properties Collection that contains vCard properties.
	*/
	VCardExplanatoryInfo(VCardPropertyCollection properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}

		// Each recognised entry is read and then removed from the caller's collection, so the
		// input is changed by this constructor.
		if (properties.containsProperty(ResourceStringReader.decode(new byte[] {})))
		{
			// The decoded value is split on commas and the pieces are appended to the existing
			// categories.
			this.categories.addRange(VCardProperty.splitCommaValues(properties.getProperty(ResourceStringReader.decode(new byte[] {})).getDecodedValue()));
			properties.removeProperty(ResourceStringReader.decode(new byte[] {}));
		}

		if (properties.containsProperty(ResourceStringReader.decode(new byte[] {})))
		{
			// The note keeps its joined value, and its encoding type is saved in valueType so
			// writeProperties can write the note back with the same encoding.
			this.note = properties.getProperty(ResourceStringReader.decode(new byte[] {})).getJoinedValue();
			valueType = properties.getProperty(ResourceStringReader.decode(new byte[] {})).getEncodingType();
			properties.removeProperty(ResourceStringReader.decode(new byte[] {}));
		}

		if (properties.containsProperty(ResourceStringReader.decode(new byte[] {})))
		{
			this.prodId = properties.getProperty(ResourceStringReader.decode(new byte[] {})).getDecodedValue();
			properties.removeProperty(ResourceStringReader.decode(new byte[] {}));
		}

		if (properties.containsProperty(ResourceStringReader.decode(new byte[] {})))
		{
			// tryParseDate fills a one-element array. The result is copied into the existing
			// revision instance with CloneTo instead of replacing the reference.
			DateTime[] t = new DateTime[] { this.revision };
			properties.getProperty(ResourceStringReader.decode(new byte[] {})).tryParseDate(t);
			t[0].CloneTo(revision);
			properties.removeProperty(ResourceStringReader.decode(new byte[] {}));
		}

		if (properties.containsProperty(ResourceStringReader.decode(new byte[] {})))
		{
			this.sortString = properties.getProperty(ResourceStringReader.decode(new byte[] {})).getDecodedValue();
			properties.removeProperty(ResourceStringReader.decode(new byte[] {}));
		}

		if (properties.containsProperty(ResourceStringReader.decode(new byte[] {})))
		{
			this.sound = new VCardSound(properties.getProperty(ResourceStringReader.decode(new byte[] {})));
			properties.removeProperty(ResourceStringReader.decode(new byte[] {}));
		}

		if (properties.containsProperty(ResourceStringReader.decode(new byte[] {})))
		{
			this.uid = properties.getProperty(ResourceStringReader.decode(new byte[] {})).getDecodedValue();
			properties.removeProperty(ResourceStringReader.decode(new byte[] {}));
		}

		if (properties.containsProperty(ResourceStringReader.decode(new byte[] {})))
		{
			this.fbUrl = properties.getProperty(ResourceStringReader.decode(new byte[] {})).getDecodedValue();
			properties.removeProperty(ResourceStringReader.decode(new byte[] {}));
		}

		// Every matching property is wrapped in a VCardUrl and appended, then all of them are
		// removed at once. A null result means there are none and leaves the collection untouched.
		VCardProperty[] urlProperties = properties.getProperties(ResourceStringReader.decode(new byte[] {}));
		if (urlProperties != null)
		{
			for (int index = 0; index < urlProperties.length; index++)
			{
				this.urls.addItem(new VCardUrl(urlProperties[index]));
			}

			properties.removeAllProperties(ResourceStringReader.decode(new byte[] {}));
		}

		if (properties.containsProperty(ResourceStringReader.decode(new byte[] {})))
		{
			// version has only a getter, so this is the only place it gets a value.
			this.version = properties.getProperty(ResourceStringReader.decode(new byte[] {})).getDecodedValue();
			properties.removeProperty(ResourceStringReader.decode(new byte[] {}));
		}
	}

	/** 
	 Categories/tags for a vCard.
	*/
	public final StringCollection getCategories()
	{
		return categories;
	}
	public final void setCategories(StringCollection value)
	{
		categories = value;
	}

	/** 
	 Note associated with the object.
	*/
	public final String getNote()
	{
		return note;
	}
	public final void setNote(String value)
	{
		note = value;
	}

	private String prodId;
	/** 
	 Product id.
	*/
	public final String getProdId()
	{
		return prodId;
	}
	public final void setProdId(String value)
	{
		prodId = value;
	}

	/**
	 * The field keeps this one instance. The constructor and setRevisionDateTime write into it
	 * with CloneTo rather than reassigning it.
	 */
	private DateTime revision = new DateTime();
	/** 
	 Revision date stamp.
	*/
	public final java.util.Date getRevision()
	{
		// Converts the held DateTime to a java.util.Date on each call.
		return DateTime.toJava(getRevisionDateTime());
	}
	DateTime getRevisionDateTime()
	{
		return revision;
	}
	public final void setRevision(java.util.Date value)
	{
		setRevisionDateTime(DateTime.fromJava(value));
	}
	void setRevisionDateTime(DateTime value)
	{
		value.CloneTo(revision);
	}

	private String sortString;
	/** 
	 String to be used for sorting operations.
	*/
	public final String getSortString()
	{
		return sortString;
	}
	public final void setSortString(String value)
	{
		sortString = value;
	}

	private VCardSound sound;
	/** 
	 Sound associated with a vCard.
	*/
	public final VCardSound getSound()
	{
		return sound;
	}
	public final void setSound(VCardSound value)
	{
		sound = value;
	}

	private String uid;
	/** 
	 Urn that uniquely defines this vCard object across all time and space.
	*/
	public final String getUid()
	{
		return uid;
	}
	public final void setUid(String value)
	{
		uid = value;
	}

	private String fbUrl;
	/** 
	 URL of the associated calendar.
	*/
	public final String getFbUrl()
	{
		return fbUrl;
	}
	public final void setFbUrl(String value)
	{
		fbUrl = value;
	}

	private VCardUrlCollection urls = new VCardUrlCollection();
	/** 
	 Urls associated with the object.
	*/
	public final VCardUrlCollection getUrls()
	{
		return urls;
	}
	public final void setUrls(VCardUrlCollection value)
	{
		urls = value;
	}

	private String version;
	/** 
	 Version of vCard format.
	*/
	public final String getVersion()
	{
		return version;
	}

	/**
	 * Stays -1 until a note is read in the constructor. writeProperties passes it unchanged to
	 * setEncodingType.
	 */
	private int valueType = -1;

	final void writeProperties(VCardPropertyCollection vCardPropertyCollection, ContactSaveOptions contactSaveOptions)
	{
		if (vCardPropertyCollection == null)
		{
			throw new ArgumentNullException(ResourceStringReader.decode(new byte[] {}));
		}

		// The product id from contactSaveOptions wins when it is non-empty, then the stored
		// prodId, and otherwise none is written. contactSaveOptions is dereferenced here, so it
		// must be non-null.
		String productId = !StringHelper.isNullOrEmpty(contactSaveOptions.getProductId()) ? contactSaveOptions.getProductId() : (!StringHelper.isNullOrEmpty(getProdId()) ? getProdId() : null);
		if (!StringHelper.isNullOrEmpty(productId))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ResourceStringReader.decode(new byte[] {}));
			p.setDecodedValue(productId);
			vCardPropertyCollection.setProperty(ResourceStringReader.decode(new byte[] {}), p);
		}

		// Note, uid and fbUrl are each skipped when null or empty.
		if (!StringHelper.isNullOrEmpty(note))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ResourceStringReader.decode(new byte[] {}));
			p.setEncodingType(valueType);
			p.setDecodedValue(note);
			vCardPropertyCollection.setProperty(ResourceStringReader.decode(new byte[] {}), p);
		}

		{
			// The revision is stamped with the current UTC time on every call, formatted with a
			// decoded pattern. The revision field is not read here.
			VCardProperty p = new VCardProperty();
			p.setName(ResourceStringReader.decode(new byte[] {}));
			p.setDecodedValue(DateTime.getUtcNow().toUniversalTime().toString(ResourceStringReader.decode(new byte[] {})));
			vCardPropertyCollection.setProperty(ResourceStringReader.decode(new byte[] {}), p);
		}

		if (!StringHelper.isNullOrEmpty(uid))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ResourceStringReader.decode(new byte[] {}));
			p.setDecodedValue(uid);
			vCardPropertyCollection.setProperty(ResourceStringReader.decode(new byte[] {}), p);
		}

		{
			// This entry is written on every call with a fixed decoded value that is not taken
			// from any field.
			VCardProperty p = new VCardProperty();
			p.setName(ResourceStringReader.decode(new byte[] {}));
			p.setDecodedValue(ResourceStringReader.decode(new byte[] {}));
			vCardPropertyCollection.setProperty(ResourceStringReader.decode(new byte[] {}), p);
		}

		if (sound != null)
		{
			// The sound builds its own property, and it is written only when one is set.
			vCardPropertyCollection.setProperty(ResourceStringReader.decode(new byte[] {}), sound.toProperty());
		}

		if (urls != null)
		{
			// Each URL is converted by VCardUrl.toProperty and appended with addItem rather than
			// set by name, giving one property per URL.
			Iterator iterator = urls.iterator();
			while (iterator.hasNext())
			{
				vCardPropertyCollection.addItem(((VCardUrl) iterator.next()).toProperty());
			}
		}

		// Requiring at least one category ensures the builder holds formatted text before the
		// trailing character is trimmed below.
		if (categories != null && categories.size() > 0)
		{
			TextBuilder stringBuilder = new TextBuilder(1024);
			Iterator iterator = categories.iterator();
			while (iterator.hasNext())
			{
				String category = (String) iterator.next();
				// Categories are combined into one value in the collection's iteration order.
				stringBuilder.appendFormat(ResourceStringReader.decode(new byte[] {}), new Object[] { category });
			}

			// drop the last character appended after the final category
			stringBuilder.setLength(stringBuilder.getLength() - 1);
			VCardProperty p = new VCardProperty();
			p.setName(ResourceStringReader.decode(new byte[] {}));
			p.setDecodedValue(stringBuilder.toString());
			vCardPropertyCollection.setProperty(ResourceStringReader.decode(new byte[] {}), p);
		}

		// fbUrl is copied as-is into its own property only when it has text.
		if (!StringHelper.isNullOrEmpty(this.fbUrl))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ResourceStringReader.decode(new byte[] {}));
			p.setDecodedValue(this.fbUrl);
			vCardPropertyCollection.setProperty(ResourceStringReader.decode(new byte[] {}), p);
		}
	}
}
