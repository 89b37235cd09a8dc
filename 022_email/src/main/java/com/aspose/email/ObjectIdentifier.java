package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;

/**

 <p> Represents the identification of a file object or messaging object.</p>

*/
public class ObjectIdentifier {
	/**
	 Dictionary of IDs
	 */
	private final Dictionary<String, String> ids = new Dictionary<String, String>();

	private final Object lock = new Object();

	/**
	 ObjectIdentifier object constructor
	 */
	public ObjectIdentifier() {

	}

	/**
	 ObjectIdentifier object constructor
	 @param type The type of the associated id
	 @param id The associated id
	 */
	ObjectIdentifier(String type, String id) {
		this.ids.addItem(type, id);
	}

	/**
	 Gets ID value by specified type
	 @param type The type of the associated id
	 @return The associated id value
	 */
	final String getIdValue(String type) {
		synchronized (lock) {
			return this.ids.containsKey(type) ? this.ids.get_Item(type) : null;
		}
	}

	/**
	 Sets ID value by specified type
	 @param type The type of the associated id
	 @param value The associated id value
	 */
	final void setIdValue(String type, String value) {
		synchronized (lock) {
			if (this.ids.containsKey(type)) {
				if (StringUtil.isEqual(StringUtil.trim(value == null ? StringUtil.EMPTY : value), StringUtil.EMPTY)) {
					this.ids.removeItemByKey(type);
				} else {
					this.ids.set_Item(type, value);
				}
			} else {
				if (!StringUtil.isEqual(StringUtil.trim(value == null ? StringUtil.EMPTY : value), StringUtil.EMPTY)) {
					this.ids.addItem(type, value);
				}
			}
		}
	}

	/**
	 Gets the EWS Id.
	 @return Gets the EWS Id.
	 */
	public final String getEWSId() {

		return getIdValue(IdType.EWS);
	}

	/**
	 Sets the EWS Id
	 @param value Sets the EWS Id
	 */
	final void setEwsId(String value) {
		setIdValue(IdType.EWS, value);
	}

	/**
	 Gets the WebDav Id.
	 @return Gets the WebDav Id.
	 */
	public final String getWebDavId() {

		return getIdValue(IdType.WEBDAV);

	}

	/**
	 Sets the WebDav Id
	 @param value Sets the WebDav Id
	 */
	final void setWebDavId(String value) {
		setIdValue(IdType.WEBDAV, value);
	}

	/**
	 Gets the Google Id.
	 @return Gets the Google Id.
	 */
	public final String getGoogleId() {

		return getIdValue(IdType.GOOGLE);

	}

	/**
	 Sets the Google Id
	 @param value Sets the Google Id
	 */
	final void setGoogleId(String value) {
		setIdValue(IdType.GOOGLE, value);
	}
}
