package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.c.a.pd.internal.common.MemberName;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.LocaleProvider;
import com.belvovio.parser.internal.html.CharsetHelper;
import com.belvovio.parser.internal.html.FontsSettings;
import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.html.services.StyleSheetService;
import com.belvovio.parser.internal.html.services.UserStyleSheetService;
import com.belvovio.parser.internal.c.a.pd.internal.options.BackgroundColorChunk;

/// <summary>
/// Provides settings about the document and its context as provided
/// by the environment.
/// </summary>
public class DocumentLocale extends ServiceBase implements UserStyleSheetService, StyleSheetService
{
	private String userStyleSheet;

	private String language;
	private String charSet;
	private boolean languageChanged;
	private boolean charSetChanged;
	private int cssEngineMode;
	private FontsSettings fontsSettings;
	private BackgroundColorChunk vendor;

	public DocumentLocale()
	{
		setFontsSettings(new FontsSettings());
		setVendor(BackgroundColorChunk.DEFAULT);

		// The language must be assigned before updateCharSet runs, because the character set is
		// derived from it.
		this.language = LocaleProvider
			.getInstance()
			.getCurrentLocale()
			.getName();

		// charSetChanged is still false at this point, so the constructor always derives the
		// character set from the locale language.
		updateCharSet(language);
	}

	@MemberName(name = "CSSEngineMode")
	final public int getCssEngineMode()
	{
		return this.cssEngineMode;
	}

	/**
	 * Sets the fonts settings.
	 */
	@MemberName(name = "FontsSettings")
	private void setFontsSettings(FontsSettings value)
	{
		this.fontsSettings = value;
	}

	/**
	 * Sets the vendor.
	 */
	@MemberName(name = "Vendor")
	public final void setVendor(BackgroundColorChunk value)
	{
		this.vendor = value;
	}

	/**
	 * Gets the user style sheet.
	 */
	@Override
	@MemberName(name = "UserStyleSheet")
	public final String getUserStyleSheet()
	{
		// Returns null when no user style sheet has been assigned.
		return this.userStyleSheet;
	}

	/**
	 * Gets the language.
	 */
	@MemberName(name = "Language")
	public final String getLanguage()
	{
		return this.language;
	}

	/**
	 * Gets the character set.
	 */
	@MemberName(name = "CharSet")
	public final String getCharSet()
	{
		return this.charSet;
	}

	/**
	 * Updates the character set if not explicitly changed so far.
	 */
	private void updateCharSet(String language)
	{
		// A character set that was chosen explicitly is kept. Only a derived one is replaced here.
		if (!charSetChanged)
		{
			this.charSet = CharsetHelper.fromLanguage(language).getCharSetName();
		}
	}

	/**
	 * Checks if the language has explicitly been changed.
	 */
	@MemberName(name = "IsLanguageChanged")
	public final boolean isLanguageChanged()
	{
		return this.languageChanged;
	}

	/**
	 * Checks if the character set has explicitly been changed.
	 */
	@MemberName(name = "IsCharSetChanged")
	public final boolean isCharSetChanged()
	{
		return this.charSetChanged;
	}
}
