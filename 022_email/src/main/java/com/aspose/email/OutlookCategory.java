package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.EnumExtensions;

/**
 * Represents the color category of the Outlook.
 *
 */
public class OutlookCategory {
	/**
	 * Initializes a new instance of the OutlookCategory class.
	 */
	public OutlookCategory() {
	}

	/**
	 * Initialize and set the DisplayName and Preset properties of the OutlookCategory.
	 * @param displayName  The DisplayName property.
	 * @param preset  The Preset property.
	 */
	public OutlookCategory(String displayName, int preset) {
		setDisplayName(displayName);
		setPreset(preset);
	}

	/**
	 * Initialize and set the Id, DisplayName and Preset properties of the OutlookCategory.
	 * @param itemId  The Id property.
	 * @param displayName  The DisplayName property.
	 * @param preset  The Preset property.
	 */
	public OutlookCategory(String itemId, String displayName, int preset) {
		setId(itemId);
		setDisplayName(displayName);
		setPreset(preset);
	}

	/**
	 * Gets or sets the id of the OutlookCategory.
	 */
	public final String getId() {
		return id;
	}

	/**
	 * Gets or sets the id of the OutlookCategory.
	 */
	public final void setId(String value) {
		id = value;
	}

	private String id;
	/**
	 * Gets or sets the display name of the OutlookCategory.
	 */
	public final String getDisplayName() {
		return displayName;
	}

	/**
	 * Gets or sets the display name of the OutlookCategory.
	 */
	public final void setDisplayName(String value) {
		displayName = value;
	}

	private String displayName;
	/**
	 * Gets or sets color of the OutlookCategory.
	 */
	public final String getColor() {
		return color;
	}

	/**
	 * Gets or sets color of the OutlookCategory.
	 */
	public final void setColor(String value) {
		color = value.toUpperCase();
	}

	private String color;
	/**
	 * Gets or sets preset of the OutlookCategory.
	 */
	public final int getPreset() {
		String text = getColor();
		if (text == null) {
			text = ""; // $NON-NLS-1$
		}
		switch (colorIndex.indexOf(com.aspose.email.internal.convert.StringUtil.normalize(text))) {
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			case 6:
				return 6;
			case 7:
				return 7;
			case 8:
				return 8;
			case 9:
				return 9;
			case 10:
				return 10;
			case 11:
				return 11;
			case 12:
				return 12;
			case 13:
				return 13;
			case 14:
				return 14;
			case 15:
				return 15;
			case 16:
				return 16;
			case 17:
				return 17;
			case 18:
				return 18;
			case 19:
				return 19;
			case 20:
				return 20;
			case 21:
				return 21;
			case 22:
				return 22;
			case 23:
				return 23;
			case 24:
				return 24;
			default:
				return -1;
		}
	}

	/**
	 * Gets or sets preset of the OutlookCategory.
	 */
	public final void setPreset(int value) {
		setColor(StringUtil.normalize(EnumExtensions.toString(CategoryPreset.class, value)));
	}

	/**
	 * Returns a string that represents the current OutlookCategory.
	 */
	@Override
	public String toString() {
		return getDisplayName();
	}

	final static String emptyValue = StringDecoder.decode(new byte[] {});
	/**
	 * The color index
	 */
	private static final ColorIndex colorIndex = new ColorIndex(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
