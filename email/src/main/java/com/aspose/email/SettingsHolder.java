/*
 * Stores one CookieContainer; the getter returns whatever the setter last stored, or null before
 * any set.
 */
package com.aspose.email;

import com.aspose.email.internal.net.CookieContainer;

class SettingsHolder
{
	private CookieContainer settings;

	public void setSettings(CookieContainer settings)
	{
		this.settings = settings;
	}
	
	public CookieContainer getSettings()
	{
		return this.settings;
	}
}
