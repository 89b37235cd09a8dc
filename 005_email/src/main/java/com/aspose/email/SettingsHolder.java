package com.aspose.email;

import com.aspose.email.internal.options.Settings;

class SettingsHolder
{
	private Settings settings;

	public void setSettings(Settings settings)
	{
		this.settings = settings;
	}
	
	public Settings getSettings()
	{
		return this.settings;
	}
}
