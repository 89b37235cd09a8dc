/*
 * Keeps three font choices, for ASCII, other and complex-script text, as integer ids into a font
 * table and turns them back into fonts on each read. Every setter call and every copyFrom raises a
 * version counter and sends one change notice through a single internal listener, which passes it
 * on to each registered listener. A static table, matched without regard to case, maps full locale
 * tags to script codes and falls back to "Latn". copyFrom takes the ids and extension data of
 * another instance.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.runtime.ListenerCollection;
import com.belvovio.parser.internal.c.a.s.ms.System.Nullable;
import com.belvovio.parser.internal.c.a.s.ms.System.StringComparer;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/// <summary>
/// Font settings for ASCII, other and complex script characters.
/// </summary>
public class FontSettings implements FontSettingsInterface
{

	/// <summary>
	/// Listener to track changes.
	/// </summary>
	private ChangeListener2 changeListener;
	/**
	 * The anonymous subclass's instance initializer runs while this field is built, so
	 * changeListener is set as soon as construction reaches this point. The one listener it
	 * installs fans each notice out to the collection's own listeners.
	 */
	final ListenerCollection<ChangeListener2> listenerHolder = new ListenerCollection<ChangeListener2>()
	{
		{
			// This assigns the outer instance's field, not a field of the collection, so
			// raiseChanged can reach the fan-out listener without going through listenerHolder.
			changeListener = new ChangeListener2()
			{
				@Override
				public void onChanged()
				{
					for (ChangeListener2 listener : listeners)
					{
						// Null entries in the collection are skipped rather than called, so one
						// empty slot does not stop the rest from being told.
						if (listener != null)
						{
                            listener.onChanged();
						}
					}
				}
			};
		}
	};

	/// <summary>
	/// Font table that holds the referenced fonts.
	/// </summary>
	private final FontCache3 fontTable;

	/// <summary>
	/// Font reference for ASCII.
	/// </summary>
	private Nullable<Integer> asciiFontId = new Nullable<Integer>();
	/// <summary>
	/// Font reference for others.
	/// </summary>
	private Nullable<Integer> otherFontId = new Nullable<Integer>();
	/// <summary>
	/// Font reference for complex fonts.
	/// </summary>
	private Nullable<Integer> complexFontId = new Nullable<Integer>();

	/// <summary>
	/// Font extensions.
	/// </summary>
	private ExtensionSet extensions = new ExtensionSet();

	/// <summary>
	/// Gets the extensions collection.
	/// </summary>
	/// <value>The extensions collection.</value>
	final ExtensionSet getExtensions()
	{
		return extensions;
	}

	/// <summary>
	/// Version incremented on every change.
	/// </summary>
	private long version;

	/// <summary>
	/// Gets the version of settings. Every change or assignment leads to version increment.
	/// </summary>
	/// <value>The version.</value>
	final long getVersion()
	{
		// Callers can compare this value with one they saved earlier to detect any change; it only
		// grows, by one per setter call or copyFrom.
		return version;
	}

	/// <summary>
	/// Initializes a new instance that uses the given font table; all fonts default to Arial.
	/// </summary>
	FontSettings(FontCache3 fontTable)
	{
		this.fontTable = fontTable;

		// The first argument to addFont is the same slot number the matching setter passes (0 for
		// ASCII, 1 for other, 2 for complex), so defaults and later values share a slot. These
		// three calls replace the empty holders from the field initializers, so a new instance has
		// a font for every slot.
		this.asciiFontId = new Nullable<Integer>(this.fontTable.addFont(0, new FontDescriptor("Arial")));
		this.otherFontId = new Nullable<Integer>(this.fontTable.addFont(1, new FontDescriptor("Arial")));
		this.complexFontId = new Nullable<Integer>(this.fontTable.addFont(2, new FontDescriptor("Arial")));
	}



	/// <summary>
	/// Gets font for ASCII characters.
	/// </summary>
	/// <returns>The font.</returns>
	@Override
	public final CellSpan getAsciiFont()
	{
		// The holder is empty only if copyFrom copied an empty id from the source; in that case no
		// table lookup is made and null is returned.
		if (!asciiFontId.hasValue())
		{
			return null;
		}
		// The mask keeps only the low 16 bits of the id before the lookup; for example, an id of
		// 65541 (0x10005) looks up entry 5.
		return fontTable.getEntry(asciiFontId.getValue() & 0xFFFF).getFont();
	}

	/// <summary>
	/// Sets font for ASCII characters.
	/// </summary>
	/// <param name="value">The new font value.</param>
	@Override
	public final void setAsciiFont(CellSpan value)
	{
		// A null value leaves the current id in place, but the call still counts as a change
		// below.
		if (value != null)
		{
			asciiFontId = new Nullable<Integer>(fontTable.addFont(0, value));
		}
		// This runs even when value is null, so the version rises and listeners are told although
		// no font changed.
		notifyChanged();
	}

	/// <summary>
	/// Gets font for other characters.
	/// </summary>
	/// <returns>The font.</returns>
	@Override
	public final CellSpan getOtherFont()
	{
		if (!otherFontId.hasValue())
		{
			return null;
		}
		// Reads otherFontId the same way getAsciiFont reads its id, with the same 16-bit mask.
		return fontTable.getEntry(otherFontId.getValue() & 0xFFFF).getFont();
	}

	/// <summary>
	/// Sets font for other characters.
	/// </summary>
	/// <param name="value">The new font value.</param>
	@Override
	public final void setOtherFont(CellSpan value)
	{
		// Uses slot 1 in the table, the slot the constructor used for the default other font.
		if (value != null)
		{
			otherFontId = new Nullable<Integer>(fontTable.addFont(1, value));
		}
		notifyChanged();
	}

	/// <summary>
	/// Gets font for complex scripts.
	/// </summary>
	/// <returns>The font.</returns>
	@Override
	public final CellSpan getComplexFont()
	{
		// As with the other two getters, null here means the id holder is empty, not that the
		// table has no entry.
		if (!complexFontId.hasValue())
		{
			return null;
		}
		return fontTable.getEntry(complexFontId.getValue() & 0xFFFF).getFont();
	}

	/// <summary>
	/// Sets font for complex scripts.
	/// </summary>
	/// <param name="value">The new font value.</param>
	@Override
	public final void setComplexFont(CellSpan value)
	{
		// Uses slot 2 in the table; a null value keeps the old id but still triggers notifyChanged
		// below.
		if (value != null)
		{
			complexFontId = new Nullable<Integer>(fontTable.addFont(2, value));
		}
		notifyChanged();
	}

	/// <summary>
	/// Gets the script code of the locale, or "Latn" if the locale is empty or unknown.
	/// </summary>
	static String getScriptByLocale(String locale)
	{
		// The default covers both a null or empty locale and a tag missing from the table.
		String script = "Latn";
		LocaleScript[] localeScript = { null };
		// The emptiness test short-circuits, so tryGetValue is never called with a null or empty
		// key. Matching ignores case but needs the full tag: "RU-ru" gives "Cyrl", while a bare
		// "ru" is not a key and gives "Latn".
		boolean hit = !StringHelper.isNullOrEmpty(locale) && LOCALE_SCRIPTS.tryGetValue(locale, localeScript);
		if (hit)
		{
			// Only the script field of the matched entry is used here; locale and kind are not
			// read by this method.
			script = localeScript[0].script;
		}
		return script;
	}

	/**
	 * Locale name with its script code and kind.
	 */
	static class LocaleScript
	{
		final String locale;
		final String script;
		final int kind;

		/**
		 * Stores the three values exactly as given; the locale string becomes the dictionary key
		 * in buildLocaleTable.
		 */
		LocaleScript(String locale, String script, int kind)
		{
			this.locale = locale;
			this.script = script;
			this.kind = kind;
		}
	}

	/**
	 * Builds the locale table keyed by locale name.
	 */
	private static com.belvovio.parser.internal.chart.render.Collections.Generic.IDictionary<String, LocaleScript> buildLocaleTable(LocaleScript... localeScripts)
	{
		// The invariant ignore-case comparer is what lets getScriptByLocale match tags in any
		// letter case; two entries whose tags differ only in case would map to the same key.
		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, LocaleScript> dictionary =
				new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, LocaleScript>(StringComparer
				.getInvariantIgnoreCase());
		// Entries are added in argument order, keyed by their locale field.
		for (int i = 0; i < localeScripts.length; i++)
		{
			dictionary.addItem(localeScripts[i].locale, localeScripts[i]);
		}
		return dictionary;
	}

	/**
	 * Locale to script table.
	 */
	static final com.belvovio.parser.internal.chart.render.Collections.Generic.IDictionary<String, LocaleScript> LOCALE_SCRIPTS =
			buildLocaleTable(new LocaleScript("ar-SA", "Arab", 2), new LocaleScript("bg-BG", "Cyrl", 0),
					new LocaleScript("ca-ES", "Latn", 0), new LocaleScript("zh-TW", "Hant", 1),
					new LocaleScript("cs-CZ", "Latn", 0), new LocaleScript("da-DK", "Latn", 0),
					new LocaleScript("de-DE", "Latn", 0), new LocaleScript("el-GR", "Grek", 0),
					new LocaleScript("en-US", "Latn", 0), new LocaleScript("fi-FI", "Latn", 0),
					new LocaleScript("fr-FR", "Latn", 0), new LocaleScript("he-IL", "Hebr", 2),
					new LocaleScript("hu-HU", "Latn", 0), new LocaleScript("is-IS", "Latn", 0),
					new LocaleScript("it-IT", "Latn", 0), new LocaleScript("ja-JP", "Jpan", 1),
					new LocaleScript("ko-KP", "Hang", 1), new LocaleScript("ko-KR", "Hang", 1),
					new LocaleScript("nl-NL", "Latn", 0), new LocaleScript("nb-NO", "Latn", 0),
					new LocaleScript("pl-PL", "Latn", 0), new LocaleScript("pt-BR", "Latn", 0),
					new LocaleScript("ro-RO", "Latn", 0), new LocaleScript("ru-RU", "Cyrl", 0),
					new LocaleScript("hr-HR", "Latn", 0), new LocaleScript("sk-SK", "Latn", 0),
					new LocaleScript("sq-AL", "Latn", 0), new LocaleScript("sv-SE", "Latn", 0),
					new LocaleScript("th-TH", "Thai", 2), new LocaleScript("tr-TR", "Latn", 0),
					new LocaleScript("ur-PK", "Arab", 2), new LocaleScript("id-ID", "Latn", 0),
					new LocaleScript("uk-UA", "Cyrl", 0), new LocaleScript("be-BY", "Cyrl", 0),
					new LocaleScript("sl-SI", "Latn", 0), new LocaleScript("et-EE", "Latn", 0),
					new LocaleScript("lv-LV", "Latn", 0), new LocaleScript("lt-LT", "Latn", 0),
					new LocaleScript("fa-IR", "Arab", 2), new LocaleScript("hy-AM", "Armn", 0),
					new LocaleScript("az-Latn-AZ", "Latn", 0), new LocaleScript("eu-ES", "Latn", 0),
					new LocaleScript("mk-MK", "Cyrl", 0), new LocaleScript("af-ZA", "Latn", 0),
					new LocaleScript("ka-GE", "Geor", 0), new LocaleScript("fo-FO", "Latn", 0),
					new LocaleScript("hi-IN", "Deva", 2), new LocaleScript("ms-MY", "Latn", 0),
					new LocaleScript("kk-KZ", "Cyrl", 0), new LocaleScript("ky-KG", "Cyrl", 0),
					new LocaleScript("sw-KE", "Latn", 0), new LocaleScript("uz-Latn-UZ", "Latn", 0),
					new LocaleScript("tt-RU", "Cyrl", 0), new LocaleScript("pa-IN", "Guru", 2),
					new LocaleScript("gu-IN", "Gujr", 2), new LocaleScript("ta-IN", "Taml", 2),
					new LocaleScript("te-IN", "Telu", 2), new LocaleScript("kn-IN", "Knda", 2),
					new LocaleScript("mr-IN", "Deva", 2), new LocaleScript("sa-IN", "Deva", 2),
					new LocaleScript("mn-MN", "Cyrl", 0), new LocaleScript("gl-ES", "Latn", 0),
					new LocaleScript("kok-IN", "Deva", 2), new LocaleScript("syr-SY", "Syrc", 2),
					new LocaleScript("dv-MV", "Thaa", 2), new LocaleScript("ar-IQ", "Arab", 2),
					new LocaleScript("zh-CN", "Hans", 1), new LocaleScript("de-CH", "Latn", 0),
					new LocaleScript("en-GB", "Latn", 0), new LocaleScript("es-MX", "Latn", 0),
					new LocaleScript("fr-BE", "Latn", 0), new LocaleScript("it-CH", "Latn", 0),
					new LocaleScript("nl-BE", "Latn", 0), new LocaleScript("nn-NO", "Latn", 0),
					new LocaleScript("pt-PT", "Latn", 0), new LocaleScript("sr-Latn-CS", "Latn", 0),
					new LocaleScript("sv-FI", "Latn", 0), new LocaleScript("az-Cyrl-AZ", "Cyrl", 0),
					new LocaleScript("ms-BN", "Latn", 0), new LocaleScript("uz-Cyrl-UZ", "Cyrl", 0),
					new LocaleScript("ar-EG", "Arab", 2), new LocaleScript("zh-HK", "Hant", 1),
					new LocaleScript("de-AT", "Latn", 0), new LocaleScript("en-AU", "Latn", 0),
					new LocaleScript("es-ES", "Latn", 0), new LocaleScript("fr-CA", "Latn", 0),
					new LocaleScript("sr-Cyrl-CS", "Cyrl", 0), new LocaleScript("ar-LY", "Arab", 2),
					new LocaleScript("zh-SG", "Hans", 1), new LocaleScript("de-LU", "Latn", 0),
					new LocaleScript("en-CA", "Latn", 0), new LocaleScript("es-GT", "Latn", 0),
					new LocaleScript("fr-CH", "Latn", 0), new LocaleScript("ar-DZ", "Arab", 2),
					new LocaleScript("zh-MO", "Hant", 1), new LocaleScript("de-LI", "Latn", 0),
					new LocaleScript("en-NZ", "Latn", 0), new LocaleScript("es-CR", "Latn", 0),
					new LocaleScript("fr-LU", "Latn", 0), new LocaleScript("ar-MA", "Arab", 2),
					new LocaleScript("en-IE", "Latn", 0), new LocaleScript("es-PA", "Latn", 0),
					new LocaleScript("fr-MC", "Latn", 0), new LocaleScript("ar-TN", "Arab", 2),
					new LocaleScript("en-ZA", "Latn", 0), new LocaleScript("es-DO", "Latn", 0),
					new LocaleScript("ar-OM", "Arab", 2), new LocaleScript("en-JM", "Latn", 0),
					new LocaleScript("es-VE", "Latn", 0), new LocaleScript("ar-YE", "Arab", 2),
					new LocaleScript("en-029", "Latn", 0), new LocaleScript("es-CO", "Latn", 0),
					new LocaleScript("ar-SY", "Arab", 2), new LocaleScript("en-BZ", "Latn", 0),
					new LocaleScript("es-PE", "Latn", 0), new LocaleScript("ar-JO", "Arab", 2),
					new LocaleScript("en-TT", "Latn", 0), new LocaleScript("es-AR", "Latn", 0),
					new LocaleScript("ar-LB", "Arab", 2), new LocaleScript("en-ZW", "Latn", 0),
					new LocaleScript("es-EC", "Latn", 0), new LocaleScript("ar-KW", "Arab", 2),
					new LocaleScript("en-PH", "Latn", 0), new LocaleScript("es-CL", "Latn", 0),
					new LocaleScript("ar-AE", "Arab", 2), new LocaleScript("es-UY", "Latn", 0),
					new LocaleScript("ar-BH", "Arab", 2), new LocaleScript("es-PY", "Latn", 0),
					new LocaleScript("ar-QA", "Arab", 2), new LocaleScript("es-BO", "Latn", 0),
					new LocaleScript("es-SV", "Latn", 0), new LocaleScript("es-HN", "Latn", 0),
					new LocaleScript("es-NI", "Latn", 0), new LocaleScript("es-PR", "Latn", 0),
					new LocaleScript("am-ET", "Ethi", 0), new LocaleScript("tzm-Latn-DZ", "Latn", 0),
					new LocaleScript("iu-Latn-CA", "Latn", 0), new LocaleScript("sma-NO", "Latn", 0),
					new LocaleScript("mn-Mong-CN", "Mong", 2), new LocaleScript("gd-GB", "Latn", 0),
					new LocaleScript("en-MY", "Latn", 0), new LocaleScript("prs-AF", "Arab", 2),
					new LocaleScript("bn-BD", "Beng", 2), new LocaleScript("wo-SN", "Latn", 0),
					new LocaleScript("rw-RW", "Latn", 0), new LocaleScript("qut-GT", "Latn", 0),
					new LocaleScript("sah-RU", "Cyrl", 0), new LocaleScript("gsw-FR", "Latn", 0),
					new LocaleScript("co-FR", "Latn", 0), new LocaleScript("oc-FR", "Latn", 0),
					new LocaleScript("mi-NZ", "Latn", 0), new LocaleScript("ga-IE", "Latn", 0),
					new LocaleScript("se-SE", "Latn", 0), new LocaleScript("br-FR", "Latn", 0),
					new LocaleScript("smn-FI", "Latn", 0), new LocaleScript("moh-CA", "Latn", 0),
					new LocaleScript("arn-CL", "Latn", 0), new LocaleScript("ii-CN", "Yiii", 1),
					new LocaleScript("dsb-DE", "Latn", 0), new LocaleScript("ig-NG", "Latn", 0),
					new LocaleScript("kl-GL", "Latn", 0), new LocaleScript("lb-LU", "Latn", 0),
					new LocaleScript("ba-RU", "Cyrl", 0), new LocaleScript("nso-ZA", "Latn", 0),
					new LocaleScript("quz-BO", "Latn", 0), new LocaleScript("yo-NG", "Latn", 0),
					new LocaleScript("ha-Latn-NG", "Latn", 0), new LocaleScript("fil-PH", "Latn", 0),
					new LocaleScript("ps-AF", "Arab", 2), new LocaleScript("fy-NL", "Latn", 0),
					new LocaleScript("ne-NP", "Deva", 2), new LocaleScript("se-NO", "Latn", 0),
					new LocaleScript("iu-Cans-CA", "Cans", 0), new LocaleScript("sr-Latn-RS", "Latn", 0),
					new LocaleScript("si-LK", "Sinh", 2), new LocaleScript("sr-Cyrl-RS", "Cyrl", 0),
					new LocaleScript("lo-LA", "Laoo", 2), new LocaleScript("km-KH", "Khmr", 2),
					new LocaleScript("cy-GB", "Latn", 0), new LocaleScript("bo-CN", "Tibt", 2),
					new LocaleScript("sms-FI", "Latn", 0), new LocaleScript("as-IN", "Beng", 2),
					new LocaleScript("ml-IN", "Mlym", 2), new LocaleScript("en-IN", "Latn", 0),
					new LocaleScript("or-IN", "Orya", 2), new LocaleScript("bn-IN", "Beng", 2),
					new LocaleScript("tk-TM", "Latn", 0), new LocaleScript("bs-Latn-BA", "Latn", 0),
					new LocaleScript("mt-MT", "Latn", 0), new LocaleScript("sr-Cyrl-ME", "Cyrl", 0),
					new LocaleScript("se-FI", "Latn", 0), new LocaleScript("zu-ZA", "Latn", 0),
					new LocaleScript("xh-ZA", "Latn", 0), new LocaleScript("tn-ZA", "Latn", 0),
					new LocaleScript("hsb-DE", "Latn", 0), new LocaleScript("bs-Cyrl-BA", "Cyrl", 0),
					new LocaleScript("tg-Cyrl-TJ", "Cyrl", 0), new LocaleScript("sr-Latn-BA", "Latn", 0),
					new LocaleScript("smj-NO", "Latn", 0), new LocaleScript("rm-CH", "Latn", 0),
					new LocaleScript("smj-SE", "Latn", 0), new LocaleScript("quz-EC", "Latn", 0),
					new LocaleScript("quz-PE", "Latn", 0), new LocaleScript("hr-BA", "Latn", 0),
					new LocaleScript("sr-Latn-ME", "Latn", 0), new LocaleScript("sma-SE", "Latn", 0),
					new LocaleScript("en-SG", "Latn", 0), new LocaleScript("sr-Cyrl-BA", "Cyrl", 0),
					new LocaleScript("es-US", "Latn", 0));

	private void notifyChanged()
	{
		// The version is raised before listeners run, so a listener that reads getVersion already
		// sees the new value.
		version++;
		raiseChanged();
	}

	private void raiseChanged()
	{
		// The field is read into a local once, so the null check and the call use the same
		// reference.
		ChangeListener2 listener = this.changeListener;
		// When no listener is registered, the internal fan-out listener is not called at all; the
		// version change still stands.
		if (listener != null && !listenerHolder.isEmpty())
		{
            listener.onChanged();
		}
	}


	final void copyFrom(FontSettings settings)
	{
		// These lines write the ids of settings into the id holders of this instance. The
		// extensions below also flow from settings into this instance.
		this.asciiFontId.assign(settings.asciiFontId);
		this.otherFontId.assign(settings.otherFontId);
		this.complexFontId.assign(settings.complexFontId);

		// When the source has no extension data, this instance keeps its own data instead of
		// clearing it.
		if (settings.extensions.getData() != null)
		{
			// The source data is copied before it is stored, so this instance gets its own copy
			// instead of sharing the source's object.
			extensions.setData(settings.extensions.getData().copy());
		}
		// The copied ids are resolved against this instance's own fontTable by the getters, so
		// they name the same fonts only when both instances use the same table.
		notifyChanged();
	}
}
