package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 Represents information used to explain or describe a vCard.
*/
public final class VCardExplanatoryInfo
{
	private com.aspose.email.system.collections.specialized.StringCollection categories = new com.aspose.email.system.collections.specialized.StringCollection();
	private String note;
	private String prodId;
	private com.aspose.email.system.DateTime revisionTime = new com.aspose.email.system.DateTime();
	private String sortString;
	private VCardSound sound;
	private String uid;
	private VCardUrlCollection urls = new VCardUrlCollection();
	private String version;
	
	/**
	 Initializes a new instance of the VCardExplanatoryInfo class.
	*/
	public VCardExplanatoryInfo()
	{
	}
	
	VCardExplanatoryInfo(PropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
	
		PropertyEntry[] properties2;
		
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			categories.addRange(PropertyEntry.splitCommas(properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue()));
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			note = properties.getByName(EncodedStrings.decode(new byte[]{})).getValueText();
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			prodId = properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue();
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			DateTime[] tempVar = {
				revisionTime
			};
			properties.getByName(EncodedStrings.decode(new byte[]{})).tryParseDateTime(tempVar);
			tempVar[0].CloneTo(revisionTime);
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			sortString = properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue();
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			sound = new VCardSound(properties.getByName(EncodedStrings.decode(new byte[]{})));
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			uid = properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue();
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	
		properties2 = properties.getAllByName(EncodedStrings.decode(new byte[]{}));
		if (properties2 != null)
		{
			for (int i = 0; i < properties2.length; i++)
			{
				urls.addItem(new VCardUrl(properties2[i]));
			}
	
			properties.removeAllByName(EncodedStrings.decode(new byte[]{}));
		}
	
		if (properties.containsName(EncodedStrings.decode(new byte[]{})))
		{
			this.version = properties.getByName(EncodedStrings.decode(new byte[]{})).getDecodedValue();
			properties.removeName(EncodedStrings.decode(new byte[]{}));
		}
	}
	
	/**
	 Gets a list of word groups or text that the user may use to describe the vCard.
	*/
	public final com.aspose.email.system.collections.specialized.StringCollection getCategories()
	{
		return categories;
	}
	/**
	 Sets a list of word groups or text that the user may use to describe the vCard.
	*/
	public final void setCategories(com.aspose.email.system.collections.specialized.StringCollection value)
	{
		categories = value;
	}
	
	/**
	 Gets additional textual information related to the vCard.
	*/
	public final String getNote()
	{
		return note;
	}
	/**
	 Sets additional textual information related to the vCard.
	*/
	public final void setNote(String value)
	{
		note = value;
	}
	
	/**
	 Gets the product name and version for the software that created the vCard.
	*/
	public final String getProdId()
	{
		return prodId;
	}
	
	/**
	 Gets the date and time of the last update to the vCard.
	*/
	public final java.util.Date getRevision()
	{
		return com.aspose.email.system.DateTime.toJava(getRevisionTime());
	}
	DateTime getRevisionTime()
	{
		return revisionTime;
	}
	/**
	 Sets the date and time of the last update to the vCard.
	*/
	public final void setRevision(java.util.Date value)
	{
		setRevisionTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	void setRevisionTime(DateTime value)
	{
		value.CloneTo(revisionTime);
	}
	
	/**
	 Gets a list of additional names, separated by commas that can be used when sorting the vCard.
	*/
	public final String getSortString()
	{
		return sortString;
	}
	/**
	 Sets a list of additional names, separated by commas that can be used when sorting the vCard.
	*/
	public final void setSortString(String value)
	{
		sortString = value;
	}
	
	/**
	 Gets a component that defines audio content to be used in determining the component properties.
	*/
	public final VCardSound getSound()
	{
		return sound;
	}
	/**
	 Sets a component that defines audio content to be used in determining the component properties.
	*/
	public final void setSound(VCardSound value)
	{
		sound = value;
	}
	
	/**
	 Gets a value that specifies a globally unique identifier for the component corresponding to the VCalendar object.
	*/
	public final String getUid()
	{
		return uid;
	}
	/**
	 Sets a value that specifies a globally unique identifier for the component corresponding to the VCalendar object.
	*/
	public final void setUid(String value)
	{
		uid = value;
	}
	
	/**
	 Gets collection of URLs that can be used to reference an external image, icon, photo, audio recording, or other
	 large vCard information.
	*/
	public final VCardUrlCollection getUrls()
	{
		return urls;
	}
	/**
	 Sets collection of URLs that can be used to reference an external image, icon, photo, audio recording, or other
	 large vCard information.
	*/
	public final void setUrls(VCardUrlCollection value)
	{
		urls = value;
	}
	
	/**
	 Gets the vCard version.
	*/
	public final String getVersion()
	{
		return version;
	}
	
	/**
	 For internal use.
	
	 @param properties The property list.
	*/
	final void writeProperties(PropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
	
		if (!StringHelper.isNullOrEmpty(note))
		{
			PropertyEntry noteEntry = new PropertyEntry();
			noteEntry.setValue(EncodedStrings.decode(new byte[]{}));
			noteEntry.setDecodedValue(note);
			properties.setByName(EncodedStrings.decode(new byte[]{}), noteEntry);
		}
	
		// Revision time is always the current UTC time.
		PropertyEntry revisionEntry = new PropertyEntry();
		revisionEntry.setValue(EncodedStrings.decode(new byte[]{}));
		revisionEntry.setDecodedValue(com.aspose.email.system.DateTime.getUtcNow().toUniversalTime().toString(EncodedStrings.decode(new byte[]{})));
		properties.setByName(EncodedStrings.decode(new byte[]{}), revisionEntry);
	
		if (!StringHelper.isNullOrEmpty(uid))
		{
			PropertyEntry uidEntry = new PropertyEntry();
			uidEntry.setValue(EncodedStrings.decode(new byte[]{}));
			uidEntry.setDecodedValue(uid);
			properties.setByName(EncodedStrings.decode(new byte[]{}), uidEntry);
		}
	
		PropertyEntry constantEntry = new PropertyEntry();
		constantEntry.setValue(EncodedStrings.decode(new byte[]{}));
		constantEntry.setDecodedValue(EncodedStrings.decode(new byte[]{}));
		properties.setByName(EncodedStrings.decode(new byte[]{}), constantEntry);
	
		if (sound != null)
		{
			properties.setByName(EncodedStrings.decode(new byte[]{}), sound.toProperty());
		}
	
		if (urls != null)
		{
			Iterator iterator = urls.iterator();
			while (iterator.hasNext())
			{
				properties.addItem(((VCardUrl) iterator.next()).toDataObject());
			}
		}
	}
}
