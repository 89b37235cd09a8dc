/*
 * Stores one language string, which setLanguage replaces outright.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.html.services.LanguageService;
import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Environment;

/**
 * Holds the language setting.
 */
public class LanguageSettings extends ServiceBase implements LanguageService
{
	private String language;

	public LanguageSettings()
	{
		// The starting value is whatever Environment.getDirectorySeparator returns; callers
		// replace it through setLanguage.
		setLanguage(Environment.getDirectorySeparator());
	}

	public void setLanguage(String value)
	{
		this.language = value;
	}
}
