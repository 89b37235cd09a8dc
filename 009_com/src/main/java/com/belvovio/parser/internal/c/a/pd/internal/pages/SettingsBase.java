/*
 * Holds an enabled flag that starts true, and offers a static helper that turns base64 text into a
 * string.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder;
import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.html.services.SettingsService;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;

public class SettingsBase extends ServiceBase implements SettingsService
{
	private boolean enabled;

	public SettingsBase()
	{
		// A new instance starts enabled; setEnabled(false) turns it off.
		setEnabled(true);
	}

	// Decodes the base64 data and turns the resulting bytes into a string.
	public static String encodeString(String data)
	{
		// Two steps: Convert yields the raw bytes, then the shared CodePageDecoder instance maps
		// those bytes to text.
		byte[] bytes = Convert.decodeBase64(data);
		return CodePageDecoder.getInstance().getString(bytes);
	}

	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
