package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;
import java.util.Iterator;

/** 
 Specifies additional information about an object represented by a vCard.
*/
final public class VCardExplanatoryInfo
{
	
	/** 
	 Gets or sets the application categories for the object.
	*/
	private StringCollection categories = new StringCollection();
	public final StringCollection getCategories()
	{
		return categories;
	}
	public final void setCategories(StringCollection value)
	{
		categories = value;
	}
	
	/** 
	 Gets or sets the supplemental information or commentary about the
	 object represented in the vCard.
	*/
	private String note;
	public final String getNote()
	{
		return note;
	}
	
	public final void setNote(String value)
	{
		note = value;
	}
	

    private String prodId;

	public final String getProdId() {
        return prodId;
    }

	/** 
	 Gets or sets the information about the last revision of
	 the object represented in the vCard.
	*/
	private DateTime revision = new DateTime();

    /**
    * Gets or sets the information about the last revision of
    * the object represented in the vCard.
    */
    public final Date getRevision()
    {
        return DateTime.toJava(getRevisionDateTime());
    }

    final DateTime getRevisionDateTime()
    {
        return revision;
    }

    /**
    * Sets the information about the last revision of
    * the object represented in the vCard.
    */
    public final void setRevision( Date value)
    {
        setRevisionDateTime(DateTime.fromJava(value));
    }

    final void setRevisionDateTime(DateTime value)
    {
        value.CloneTo(revision);
    }
	
	/** 
	 Gets or sets a value that is used for determining the collating
	 sequence.
	*/
	private String sortString;
	public final String getSortString()
	{
		return sortString;
	}

	public final void setSortString(String value)
	{
		sortString = value;
	}
	

	
	/** 
	 Gets or sets a digital sound content information associated to an object.
	*/
	private VCardSound sound;
	public final VCardSound getSound()
	{
		return sound;
	}
	public final void setSound(VCardSound value)
	{
		sound = value;
	}
	
	/** 
	 Gets or sets a value that is equivalent to the unique identifier of the
	 object.
	*/
	private String uid;
	public final String getUid()
	{
		return uid;
	}

	public final void setUid(String value)
	{
		uid = value;
	}
	
	/** 
	 Gets or sets the locations of a URI (Universal Resource Identifier)
	 pointing to a site that represents the object associated with the vCard.
	*/
	private VCardUrlCollection urls = new VCardUrlCollection();

	/** 
	 Gets or sets the locations of a URI (Universal Resource Identifier)
	 pointing to a site that represents the object associated with the vCard.
	*/
	public final VCardUrlCollection getUrls()
	{
		return urls;
	}

	public final void setUrls(VCardUrlCollection value)
	{
		urls = value;
	}
	
	/** 
	 Gets the vCard version.
	*/
	private String version;
    public final String getVersion() {
        return this.version;
    }

	
	/** 
	 Initializes a new instance of the <see cref="VCardExplanatoryInfo"/> class.
	*/
	public VCardExplanatoryInfo()
	{
	}
	
	
	/** 
	 Initializes a new instance of the <see cref="VCardExplanatoryInfo"/> class.
	 
	 @param propertyList The vCard property list that contains the explanatory data.
	*/
	VCardExplanatoryInfo(VCardPropertyList propertyList)
	{
		if (propertyList == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (propertyList.contains(StringDecoder.decode(new byte[]{})))
		{
			this.categories.addRange(VCardProperty.splitCommaList(propertyList.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue()));
			propertyList.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (propertyList.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setNote(propertyList.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			propertyList.removeByName(StringDecoder.decode(new byte[]{}));
		}

        if (propertyList.contains(StringDecoder.decode(new byte[]{})))
        {
            VCardProperty property = propertyList.getByName(StringDecoder.decode(new byte[]{}));
            this.prodId = property.getDecodedValue();
            propertyList.removeByName(StringDecoder.decode(new byte[]{}));
        }


		if (propertyList.contains(StringDecoder.decode(new byte[]{})))
		{
			DateTime[] dt = new DateTime[]{revision};
			propertyList.getByName(StringDecoder.decode(new byte[]{})).tryGetDateTime(dt);
			dt[0].CloneTo(revision);
			propertyList.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (propertyList.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setSortString(propertyList.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			propertyList.removeByName(StringDecoder.decode(new byte[]{}));
		}

		if (propertyList.contains(StringDecoder.decode(new byte[]{})))
		{
			sound = new VCardSound(propertyList.getByName(StringDecoder.decode(new byte[]{})));
			propertyList.removeByName(StringDecoder.decode(new byte[]{}));
		}
		
		if (propertyList.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setUid(propertyList.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			propertyList.removeByName(StringDecoder.decode(new byte[]{}));
		}

		VCardProperty[] urlProperties = propertyList.getAllByName(StringDecoder.decode(new byte[]{}));
		if (urlProperties != null)
		{
			for (int i = 0; i < urlProperties.length; i++)
			{
				this.getUrls().addItem(new VCardUrl(urlProperties[i]));
			}
	
			propertyList.removeAllByName(StringDecoder.decode(new byte[]{}));
		}

        if (propertyList.contains(StringDecoder.decode(new byte[]{})))
        {
            this.version = (String)(propertyList.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
            propertyList.removeByName(StringDecoder.decode(new byte[]{}));
        }
		
	}
	
	
	/** 
	 Writes the gathered contact data into a vCard property list.
	 
	 @param propertyList The vCard property list to write to.
	*/
	final void writeTo(VCardPropertyList propertyList)
	{
		if (propertyList == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (!StringHelper.isNullOrEmpty(note))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(note);

			propertyList.setByName(StringDecoder.decode(new byte[]{}), property);
		}

		VCardProperty revisionProperty = new VCardProperty();
		revisionProperty.setName(StringDecoder.decode(new byte[]{}));
		revisionProperty.setDecodedValue(DateTime.getUtcNow().toUniversalTime().toString(StringDecoder.decode(new byte[]{})));
		propertyList.setByName(StringDecoder.decode(new byte[]{}), revisionProperty);
		
		if (!StringHelper.isNullOrEmpty(uid))
		{
			VCardProperty uidProperty = new VCardProperty();

			uidProperty.setName(StringDecoder.decode(new byte[]{}));
			uidProperty.setDecodedValue(uid);

			propertyList.setByName(StringDecoder.decode(new byte[]{}), uidProperty);
		}

        VCardProperty version = new VCardProperty();
        version.setName(StringDecoder.decode(new byte[]{}));
        version.setDecodedValue(StringDecoder.decode(new byte[]{}));
        propertyList.setByName(StringDecoder.decode(new byte[]{}), version);



		if (sound != null)
		{
			propertyList.setByName(StringDecoder.decode(new byte[]{}), sound.createProperty());
		}


		if (urls != null)
		{
			Iterator iterator = urls.iterator();
			while (iterator.hasNext())
			{
				propertyList.addItem(((VCardUrl) iterator.next()).toVCardProperty());
			}
		}
	}
}
