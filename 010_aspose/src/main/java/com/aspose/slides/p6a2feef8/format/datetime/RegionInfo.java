/*
 * Resolves a region either from a culture ID or from a region or culture name, and serves that
 * region's names, codes, currency data, GeoId and metric flag from a static table. A static
 * initializer fills two maps once. regionData holds a twelve-slot Object array per lowercase key,
 * and cultureIds turns integer culture IDs into keys of regionData. Both constructors store a key
 * only after confirming that regionData contains it, and each getter then reads one fixed slot of
 * that key's array. getCurrent lazily builds and caches an instance for the current culture, while
 * equality, hashing and toString all rest on the twelfth slot.
 */
package com.aspose.slides.p6a2feef8.format.datetime;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.HashMap;

/**
 * Each instance holds only a key into the shared static table, and all region data lives in the
 * arrays. regionCode is private and assigned only in the constructors, so an instance never
 * changes after construction.
 */
public class RegionInfo {
	/**
	 * Cache for getCurrent. It stays null while the current culture is the invariant one or a
	 * neutral one, so getCurrent retries on every call until a region can be built. Once set, it
	 * is returned unchanged even if the current culture later changes.
	 */
	static RegionInfo currentInstance;
	
	/**
	 * Lowercase key into regionData. It is set once, by a constructor, and only after
	 * regionData.containsKey succeeded for that exact string, which is why each getter can index
	 * the array without a null check. Keys containing a hyphen, such as "en-us", are reachable
	 * only through the String constructor; the int constructor yields bare keys such as "us" or
	 * "029".
	 */
	private String regionCode;
	
	// Entry layout: two-letter ISO name, three-letter ISO name, three-letter Windows name, English name,
	// native name, GeoId, metric flag, ISO currency code, currency symbol, currency English name,
	// currency native name, two-letter name.
	private static HashMap<String, Object[]> regionData = new HashMap<String, Object[]>();
	// Culture IDs mapped to keys of regionData.
	private static HashMap<Integer, String> cultureIds = new HashMap<Integer, String>();
	
	static {
		// Region-only entries start here. Each key is a lowercase two-letter code, and in this
		// block slots 0 and 11 both hold that code in upper case, so getTwoLetterIsoName and
		// getTwoLetterName agree for these keys. The arrays are Object[], so the int in slot 5 is
		// autoboxed to Integer and the boolean in slot 6 to Boolean; getGeoId and isMetric unbox
		// them.
		regionData.put("ae", new Object[] {"AE", "ARE", "ARE", "U.A.E.", "\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0645\u062a\u062d\u062f\u0629", 224, true, "AED", "\u062f.\u0625.\u200f", "UAE Dirham", "\u062f\u0631\u0647\u0645\u00a0\u0627\u0645\u0627\u0631\u0627\u062a\u064a", "AE"});
		regionData.put("af", new Object[] {"AF", "AFG", "AFG", "Afghanistan", "\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646", 3, true, "AFN", "\u060b", "Afghani", "\u0627\u0641\u063a\u0627\u0646\u0649", "AF"});
		regionData.put("al", new Object[] {"AL", "ALB", "ALB", "Albania", "Shqip\u00ebria", 6, true, "ALL", "Lek", "Albanian Lek", "Lek", "AL"});
		regionData.put("am", new Object[] {"AM", "ARM", "ARM", "Armenia", "\u0540\u0561\u0575\u0561\u057d\u057f\u0561\u0576", 7, true, "AMD", "\u0564\u0580.", "Armenian Dram", "\u0564\u0580\u0561\u0574", "AM"});
		regionData.put("ar", new Object[] {"AR", "ARG", "ARG", "Argentina", "Argentina", 11, true, "ARS", "$", "Argentine Peso", "Peso", "AR"});
		// Currency slots are stored per entry rather than shared. "at", "be", "de", "es", "fi",
		// "fr" and other entries each repeat "EUR" and "Euro" in slots 7 and 9, so changing one
		// country's currency means editing every entry for it, including its culture-keyed entries
		// further down.
		regionData.put("at", new Object[] {"AT", "AUT", "AUT", "Austria", "\u00d6sterreich", 14, true, "EUR", "\u20ac", "Euro", "Euro", "AT"});
		regionData.put("au", new Object[] {"AU", "AUS", "AUS", "Australia", "Australia", 12, true, "AUD", "$", "Australian Dollar", "Australian Dollar", "AU"});
		regionData.put("az", new Object[] {"AZ", "AZE", "AZE", "Azerbaijan", "\u0410\u0437\u04d9\u0440\u0431\u0430\u0458\u04b9\u0430\u043d", 5, true, "AZN", "\u043c\u0430\u043d.", "Azerbaijanian Manat", "\u0440\u0443\u0431\u043b\u044c", "AZ"});
		regionData.put("ba", new Object[] {"BA", "BIH", "BIH", "Bosnia and Herzegovina", "Bosna i Hercegovina", 25, true, "BAM", "KM", "Convertible Marks", "konvertibilna marka", "BA"});
		regionData.put("bd", new Object[] {"BD", "BGD", "BGD", "Bangladesh", "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6", 23, true, "BDT", "\u09f3", "Bangladeshi Taka", "\u099f\u09be\u0995\u09be", "BD"});
		regionData.put("be", new Object[] {"BE", "BEL", "BEL", "Belgium", "Belgi\u00eb", 21, true, "EUR", "\u20ac", "Euro", "euro", "BE"});
		// The same country appears again under culture keys later in the table ("bg-bg" here).
		// Getters return whatever the chosen key's array holds, so both copies must be edited
		// together to keep new RegionInfo("bg") and new RegionInfo("bg-BG") returning the same
		// data.
		regionData.put("bg", new Object[] {"BG", "BGR", "BGR", "Bulgaria", "\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f", 35, true, "BGN", "\u043b\u0432.", "Bulgarian Lev", "\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f \u043b\u0435\u0432", "BG"});
		regionData.put("bh", new Object[] {"BH", "BHR", "BHR", "Bahrain", "\u0627\u0644\u0628\u062d\u0631\u064a\u0646", 17, true, "BHD", "\u062f.\u0628.\u200f", "Bahraini Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0628\u062d\u0631\u064a\u0646\u064a", "BH"});
		regionData.put("bn", new Object[] {"BN", "BRN", "BRN", "Brunei Darussalam", "Brunei Darussalam", 37, true, "BND", "$", "Brunei Dollar", "Ringgit", "BN"});
		regionData.put("bo", new Object[] {"BO", "BOL", "BOL", "Bolivia", "Bolivia", 26, true, "BOB", "$b", "Boliviano", "Boliviano", "BO"});
		regionData.put("br", new Object[] {"BR", "BRA", "BRA", "Brazil", "Brasil", 32, true, "BRL", "R$", "Real", "Real", "BR"});
		regionData.put("by", new Object[] {"BY", "BLR", "BLR", "Belarus", "\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u044c", 29, true, "BYR", "\u0440.", "Belarusian Ruble", "\u0440\u0443\u0431\u043b\u044c", "BY"});
		regionData.put("bz", new Object[] {"BZ", "BLZ", "BLZ", "Belize", "Belize", 24, true, "BZD", "BZ$", "Belize Dollar", "Belize Dollar", "BZ"});
		regionData.put("ca", new Object[] {"CA", "CAN", "CAN", "Canada", "Canada", 39, true, "CAD", "$", "Canadian Dollar", "Canadian Dollar", "CA"});
		// The "ch" entry carries one native name, "Svizzera", and one native currency name,
		// "Franco svizzero". Culture entries for the same country carry others: "de-ch" gives
		// "Schweiz" and "fr-ch" gives "Suisse". getNativeName and getCurrencyNativeName therefore
		// depend on which key was chosen, not only on the country.
		regionData.put("ch", new Object[] {"CH", "CHE", "CHE", "Switzerland", "Svizzera", 223, true, "CHF", "fr.", "Swiss Franc", "Franco svizzero", "CH"});
		regionData.put("cl", new Object[] {"CL", "CHL", "CHL", "Chile", "Chile", 46, true, "CLP", "$", "Chilean Peso", "Peso", "CL"});
		regionData.put("cn", new Object[] {"CN", "CHN", "CHN", "People's Republic of China", "\u4e2d\u534e\u4eba\u6c11\u5171\u548c\u56fd", 45, true, "CNY", "\u00a5", "PRC Yuan Renminbi", "\u4eba\u6c11\u5e01", "CN"});
		regionData.put("co", new Object[] {"CO", "COL", "COL", "Colombia", "Colombia", 51, true, "COP", "$", "Colombian Peso", "Peso", "CO"});
		regionData.put("cr", new Object[] {"CR", "CRI", "CRI", "Costa Rica", "Costa Rica", 54, true, "CRC", "\u20a1", "Costa Rican Colon", "Col\u00f3n", "CR"});
		regionData.put("cz", new Object[] {"CZ", "CZE", "CZE", "Czech Republic", "\u010cesk\u00e1\u00a0republika", 75, true, "CZK", "K\u010d", "Czech Koruna", "Koruna \u010cesk\u00e1", "CZ"});
		regionData.put("de", new Object[] {"DE", "DEU", "DEU", "Germany", "Deutschland", 94, true, "EUR", "\u20ac", "Euro", "Euro", "DE"});
		regionData.put("dk", new Object[] {"DK", "DNK", "DNK", "Denmark", "Danmark", 61, true, "DKK", "kr.", "Danish Krone", "Dansk krone", "DK"});
		regionData.put("do", new Object[] {"DO", "DOM", "DOM", "Dominican Republic", "Rep\u00fablica Dominicana", 65, true, "DOP", "RD$", "Dominican Peso", "Peso", "DO"});
		regionData.put("dz", new Object[] {"DZ", "DZA", "DZA", "Algeria", "\u0627\u0644\u062c\u0632\u0627\u0626\u0631", 4, true, "DZD", "\u062f.\u062c.\u200f", "Algerian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u062c\u0632\u0627\u0626\u0631\u064a", "DZ"});
		// The currency code need not belong to the country itself: "ec", "sv", "pr" and "029" all
		// hold "USD" with symbol "$". For new RegionInfo("ec"), getCurrencyCode returns "USD" and
		// getTwoLetterIsoName returns "EC".
		regionData.put("ec", new Object[] {"EC", "ECU", "ECU", "Ecuador", "Ecuador", 66, true, "USD", "$", "US Dollar", "US Dolar", "EC"});
		regionData.put("ee", new Object[] {"EE", "EST", "EST", "Estonia", "Eesti", 70, true, "EEK", "kr", "Estonian Kroon", "Kroon", "EE"});
		regionData.put("eg", new Object[] {"EG", "EGY", "EGY", "Egypt", "\u0645\u0635\u0631", 67, true, "EGP", "\u062c.\u0645.\u200f", "Egyptian Pound", "\u062c\u0646\u064a\u0647\u00a0\u0645\u0635\u0631\u064a", "EG"});
		regionData.put("es", new Object[] {"ES", "ESP", "ESP", "Spain", "Espa\u00f1a", 217, true, "EUR", "\u20ac", "Euro", "euro", "ES"});
		regionData.put("et", new Object[] {"ET", "ETH", "ETH", "Ethiopia", "\u12a2\u1275\u12ee\u1335\u12eb", 73, true, "ETB", "ETB", "Ethiopian Birr", "\u1265\u122d", "ET"});
		regionData.put("fi", new Object[] {"FI", "FIN", "FIN", "Finland", "Suomi", 77, true, "EUR", "\u20ac", "Euro", "euro", "FI"});
		regionData.put("fo", new Object[] {"FO", "FRO", "FRO", "Faroe Islands", "F\u00f8royar", 81, true, "DKK", "kr.", "Danish Krone", "Dansk krone", "FO"});
		regionData.put("fr", new Object[] {"FR", "FRA", "FRA", "France", "France", 84, true, "EUR", "\u20ac", "Euro", "euro", "FR"});
		// "gb" is the target of culture IDs 2057, 1169 and 1106 in cultureIds. All three therefore
		// build instances with regionCode "gb" and slot 11 "GB", and those instances compare
		// equal.
		regionData.put("gb", new Object[] {"GB", "GBR", "GBR", "United Kingdom", "United Kingdom", 242, true, "GBP", "\u00a3", "UK Pound Sterling", "Pound Sterling", "GB"});
		regionData.put("ge", new Object[] {"GE", "GEO", "GEO", "Georgia", "\u10e1\u10d0\u10e5\u10d0\u10e0\u10d7\u10d5\u10d4\u10da\u10dd", 88, true, "GEL", "Lari", "Lari", "\u10da\u10d0\u10e0\u10d8", "GE"});
		regionData.put("gl", new Object[] {"GL", "GRL", "GRL", "Greenland", "Kalaallit Nunaat", 93, true, "DKK", "kr.", "Danish Krone", "korunni", "GL"});
		regionData.put("gr", new Object[] {"GR", "GRC", "GRC", "Greece", "\u0395\u03bb\u03bb\u03ac\u03b4\u03b1", 98, true, "EUR", "\u20ac", "Euro", "\u03b5\u03c5\u03c1\u03ce", "GR"});
		regionData.put("gt", new Object[] {"GT", "GTM", "GTM", "Guatemala", "Guatemala", 99, true, "GTQ", "Q", "Guatemalan Quetzal", "Quetzal", "GT"});
		regionData.put("hk", new Object[] {"HK", "HKG", "HKG", "Hong Kong S.A.R.", "\u9999\u6e2f\u7279\u5225\u884c\u653f\u5340", 104, true, "HKD", "HK$", "Hong Kong Dollar", "\u6e2f\u5e63", "HK"});
		regionData.put("hn", new Object[] {"HN", "HND", "HND", "Honduras", "Honduras", 106, true, "HNL", "L.", "Honduran Lempira", "Lempira", "HN"});
		regionData.put("hr", new Object[] {"HR", "HRV", "HRV", "Croatia", "Hrvatska", 108, true, "HRK", "kn", "Croatian Kuna", "hrvatska kuna", "HR"});
		regionData.put("hu", new Object[] {"HU", "HUN", "HUN", "Hungary", "Magyarorsz\u00e1g", 109, true, "HUF", "Ft", "Hungarian Forint", "forint", "HU"});
		regionData.put("id", new Object[] {"ID", "IDN", "IDN", "Indonesia", "Indonesia", 111, true, "IDR", "Rp", "Indonesian Rupiah", "Rupiah", "ID"});
		regionData.put("ie", new Object[] {"IE", "IRL", "IRL", "Ireland", "Ireland", 68, true, "EUR", "\u20ac", "Euro", "Euro", "IE"});
		regionData.put("il", new Object[] {"IL", "ISR", "ISR", "Israel", "\u05d9\u05e9\u05e8\u05d0\u05dc", 117, true, "ILS", "\u20aa", "Israeli New Shekel", "\u05e9\u05e7\u05dc \u05d7\u05d3\u05e9", "IL"});
		regionData.put("in", new Object[] {"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924", 113, true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u092a\u092f\u093e", "IN"});
		regionData.put("iq", new Object[] {"IQ", "IRQ", "IRQ", "Iraq", "\u0627\u0644\u0639\u0631\u0627\u0642", 121, true, "IQD", "\u062f.\u0639.\u200f", "Iraqi Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0639\u0631\u0627\u0642\u064a", "IQ"});
		regionData.put("ir", new Object[] {"IR", "IRN", "IRN", "Iran", "\u0627\u06cc\u0631\u0627\u0646", 116, true, "IRR", "\u0631\u064a\u0627\u0644", "Iranian Rial", "\u0631\u0649\u0627\u0644", "IR"});
		regionData.put("is", new Object[] {"IS", "ISL", "ISL", "Iceland", "\u00cdsland", 110, true, "ISK", "kr.", "Icelandic Krona", "Kr\u00f3na", "IS"});
		regionData.put("it", new Object[] {"IT", "ITA", "ITA", "Italy", "Italia", 118, true, "EUR", "\u20ac", "Euro", "euro", "IT"});
		// Slot 6 is false here, so isMetric returns false for "jm". Among the region-only entries
		// the same holds for "ke", "ph", "sg", "us" and "zw"; the rest of this block hold true.
		regionData.put("jm", new Object[] {"JM", "JAM", "JAM", "Jamaica", "Jamaica", 124, false, "JMD", "J$", "Jamaican Dollar", "Jamaican Dollar", "JM"});
		regionData.put("jo", new Object[] {"JO", "JOR", "JOR", "Jordan", "\u0627\u0644\u0623\u0631\u062f\u0646", 126, true, "JOD", "\u062f.\u0627.\u200f", "Jordanian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0627\u0631\u062f\u0646\u064a", "JO"});
		regionData.put("jp", new Object[] {"JP", "JPN", "JPN", "Japan", "\u65e5\u672c", 122, true, "JPY", "\u00a5", "Japanese Yen", "\u5186", "JP"});
		regionData.put("ke", new Object[] {"KE", "KEN", "KEN", "Kenya", "Kenya", 129, false, "KES", "S", "Kenyan Shilling", "Shilingi", "KE"});
		regionData.put("kg", new Object[] {"KG", "KGZ", "KGZ", "Kyrgyzstan", "\u041a\u044b\u0440\u0433\u044b\u0437\u0441\u0442\u0430\u043d", 130, true, "KGS", "\u0441\u043e\u043c", "som", "\u0441\u043e\u043c", "KG"});
		regionData.put("kh", new Object[] {"KH", "KHM", "KHM", "Cambodia", "\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6", 40, true, "KHR", "\u17db", "Riel", "x179A\u17c0\u179b", "KH"});
		regionData.put("kr", new Object[] {"KR", "KOR", "KOR", "Korea", "\ub300\ud55c\ubbfc\uad6d", 134, true, "KRW", "\u20a9", "Korean Won", "\uc6d0", "KR"});
		regionData.put("kw", new Object[] {"KW", "KWT", "KWT", "Kuwait", "\u0627\u0644\u0643\u0648\u064a\u062a", 136, true, "KWD", "\u062f.\u0643.\u200f", "Kuwaiti Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0643\u0648\u064a\u062a\u064a", "KW"});
		regionData.put("kz", new Object[] {"KZ", "KAZ", "KAZ", "Kazakhstan", "\u049a\u0430\u0437\u0430\u049b\u0441\u0442\u0430\u043d", 137, true, "KZT", "\u0422", "Tenge", "\u0422", "KZ"});
		regionData.put("la", new Object[] {"LA", "LAO", "LAO", "Lao P.D.R.", "\u0eaa.\u0e9b.\u0e9b. \u0ea5\u0eb2\u0ea7", 138, true, "LAK", "\u20ad", "Kip", "\u0e81\u0eb5\u0e9a", "LA"});
		regionData.put("lb", new Object[] {"LB", "LBN", "LBN", "Lebanon", "\u0644\u0628\u0646\u0627\u0646", 139, true, "LBP", "\u0644.\u0644.\u200f", "Lebanese Pound", "\u0644\u064a\u0631\u0629 \u0644\u0628\u0646\u0627\u0646\u064a", "LB"});
		regionData.put("li", new Object[] {"LI", "LIE", "LIE", "Liechtenstein", "Liechtenstein", 145, true, "CHF", "CHF", "Swiss Franc", "Schweizer Franken", "LI"});
		regionData.put("lk", new Object[] {"LK", "LKA", "LKA", "Sri Lanka", "\u0dc1\u0dca\u200d\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf", 42, true, "LKR", "\u0dbb\u0dd4.", "Sri Lanka Rupee", "\u0dbb\u0dd4\u0db4\u0dd2\u0dba\u0dbd\u0dca", "LK"});
		regionData.put("lt", new Object[] {"LT", "LTU", "LTU", "Lithuania", "Lietuva", 141, true, "LTL", "Lt", "Lithuanian Litas", "Litas", "LT"});
		regionData.put("lu", new Object[] {"LU", "LUX", "LUX", "Luxembourg", "Luxembourg", 147, true, "EUR", "\u20ac", "Euro", "euro", "LU"});
		regionData.put("lv", new Object[] {"LV", "LVA", "LVA", "Latvia", "Latvija", 140, true, "LVL", "Ls", "Latvian Lats", "Lats", "LV"});
		regionData.put("ly", new Object[] {"LY", "LBY", "LBY", "Libya", "\u0644\u064a\u0628\u064a\u0627", 148, true, "LYD", "\u062f.\u0644.\u200f", "Libyan Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0644\u064a\u0628\u064a", "LY"});
		regionData.put("ma", new Object[] {"MA", "MAR", "MAR", "Morocco", "\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0645\u063a\u0631\u0628\u064a\u0629", 159, true, "MAD", "\u062f.\u0645.\u200f", "Moroccan Dirham", "\u062f\u0631\u0647\u0645\u00a0\u0645\u063a\u0631\u0628\u064a", "MA"});
		regionData.put("mc", new Object[] {"MC", "MCO", "MCO", "Principality of Monaco", "Principaut\u00e9 de Monaco", 158, true, "EUR", "\u20ac", "Euro", "euro", "MC"});
		regionData.put("me", new Object[] {"ME", "MNE", "MNE", "Montenegro", "Crna Gora", 270, true, "EUR", "\u20ac", "Euro", "Euro", "ME"});
		regionData.put("mk", new Object[] {"MK", "MKD", "MKD", "Macedonia (FYROM)", "\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0438\u0458\u0430", 19618, true, "MKD", "\u0434\u0435\u043d.", "Macedonian Denar", "\u0434\u0435\u043d\u0430\u0440", "MK"});
		regionData.put("mn", new Object[] {"MN", "MNG", "MNG", "Mongolia", "\u041c\u043e\u043d\u0433\u043e\u043b\u00a0\u0443\u043b\u0441", 154, true, "MNT", "\u20ae", "Tugrik", "\u0422\u04e9\u0433\u0440\u04e9\u0433", "MN"});
		// For "mo", slot 1 is "MAC" and slot 2 is "MCO", so getThreeLetterIsoName and
		// getThreeLetterWindowsName return different strings. "MCO" is also slot 1 of the "mc"
		// entry, so only slot 1 tells these two regions apart.
		regionData.put("mo", new Object[] {"MO", "MAC", "MCO", "Macao S.A.R.", "\u6fb3\u9580\u7279\u5225\u884c\u653f\u5340", 151, true, "MOP", "MOP", "Macao Pataca", "\u6fb3\u9580\u5e63", "MO"});
		regionData.put("mt", new Object[] {"MT", "MLT", "MLT", "Malta", "Malta", 163, true, "EUR", "\u20ac", "Euro", "euro", "MT"});
		regionData.put("mv", new Object[] {"MV", "MDV", "MDV", "Maldives", "\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u0783\u07a7\u0787\u07b0\u0796\u07ac", 165, true, "MVR", "\u0783.", "Rufiyaa", "\u0783\u07aa\u078a\u07a8\u0794\u07a7", "MV"});
		regionData.put("mx", new Object[] {"MX", "MEX", "MEX", "Mexico", "M\u00e9xico", 166, true, "MXN", "$", "Mexican Peso", "Peso", "MX"});
		regionData.put("my", new Object[] {"MY", "MYS", "MYS", "Malaysia", "Malaysia", 167, true, "MYR", "RM", "Malaysian Ringgit", "Ringgit Malaysia", "MY"});
		regionData.put("ng", new Object[] {"NG", "NGA", "NGA", "Nigeria", "Nigeria", 175, true, "NIO", "N", "Nigerian Naira", "Naira", "NG"});
		regionData.put("ni", new Object[] {"NI", "NIC", "NIC", "Nicaragua", "Nicaragua", 182, true, "NIO", "C$", "Nicaraguan Cordoba Oro", "C\u00f3rdoba", "NI"});
		regionData.put("nl", new Object[] {"NL", "NLD", "NLD", "Netherlands", "Nederland", 176, true, "EUR", "\u20ac", "Euro", "euro", "NL"});
		regionData.put("no", new Object[] {"NO", "NOR", "NOR", "Norway", "Noreg", 177, true, "NOK", "kr", "Norwegian Krone", "Norsk krone", "NO"});
		// Slots 1 and 2 also differ for "np" ("NPL" against "NEP") and, below, for "ro" ("ROU"
		// against "ROM"). In most other entries the two slots hold the same three letters.
		regionData.put("np", new Object[] {"NP", "NPL", "NEP", "Nepal", "\u0928\u0947\u092a\u093e\u0932", 178, true, "NPR", "\u0930\u0941", "Nepalese Rupees", "\u0930\u0941\u092a\u0948\u092f\u093e\u0901", "NP"});
		regionData.put("nz", new Object[] {"NZ", "NZL", "NZL", "New Zealand", "New Zealand", 183, true, "NZD", "$", "New Zealand Dollar", "New Zealand Dollar", "NZ"});
		regionData.put("om", new Object[] {"OM", "OMN", "OMN", "Oman", "\u0639\u0645\u0627\u0646", 164, true, "OMR", "\u0631.\u0639.\u200f", "Omani Rial", "\u0631\u064a\u0627\u0644\u00a0\u0639\u0645\u0627\u0646\u064a", "OM"});
		regionData.put("pa", new Object[] {"PA", "PAN", "PAN", "Panama", "Panam\u00e1", 192, true, "PAB", "B/.", "Panamanian Balboa", "Balboa", "PA"});
		regionData.put("pe", new Object[] {"PE", "PER", "PER", "Peru", "Per\u00fa", 187, true, "PEN", "S/.", "Peruvian Nuevo Sol", "Nuevo Sol", "PE"});
		// The English name in slot 3 depends on the key: "ph" and "en-ph" give "Republic of the
		// Philippines", while "fil-ph" gives "Philippines". getName and getEnglishName both read
		// slot 3, so they follow the same rule.
		regionData.put("ph", new Object[] {"PH", "PHL", "PHL", "Republic of the Philippines", "Philippines", 201, false, "PHP", "Php", "Philippine Peso", "Philippine Peso", "PH"});
		regionData.put("pk", new Object[] {"PK", "PAK", "PAK", "Islamic Republic of Pakistan", "\u067e\u0627\u06a9\u0633\u062a\u0627\u0646", 190, true, "PKR", "Rs", "Pakistan Rupee", "\u0631\u0648\u067e\u064a\u0647", "PK"});
		regionData.put("pl", new Object[] {"PL", "POL", "POL", "Poland", "Polska", 191, true, "PLN", "z\u0142", "Polish Zloty", "Z\u0142oty", "PL"});
		regionData.put("pr", new Object[] {"PR", "PRI", "PRI", "Puerto Rico", "Puerto Rico", 202, true, "USD", "$", "US Dollar", "US Dollar", "PR"});
		regionData.put("pt", new Object[] {"PT", "PRT", "PRT", "Portugal", "Portugal", 193, true, "EUR", "\u20ac", "Euro", "euro", "PT"});
		regionData.put("py", new Object[] {"PY", "PRY", "PRY", "Paraguay", "Paraguay", 185, true, "PYG", "Gs", "Paraguay Guarani", "Guaran\u00ed", "PY"});
		regionData.put("qa", new Object[] {"QA", "QAT", "QAT", "Qatar", "\u0642\u0637\u0631", 197, true, "QAR", "\u0631.\u0642.\u200f", "Qatari Rial", "\u0631\u064a\u0627\u0644\u00a0\u0642\u0637\u0631\u064a", "QA"});
		regionData.put("ro", new Object[] {"RO", "ROU", "ROM", "Romania", "Rom\u00e2nia", 200, true, "RON", "lei", "Romanian Leu", "Leu", "RO"});
		regionData.put("rs", new Object[] {"RS", "SRB", "SRB", "Serbia", "Srbija", 271, true, "RSD", "Din.", "Serbian Dinar", "dinar", "RS"});
		regionData.put("ru", new Object[] {"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", 203, true, "RUB", "\u0440.", "Russian Ruble", "\u0440\u0443\u0431\u043b\u044c", "RU"});
		regionData.put("rw", new Object[] {"RW", "RWA", "RWA", "Rwanda", "Rwanda", 204, true, "RWF", "RWF", "Rwandan Franc", "Ifaranga", "RW"});
		regionData.put("sa", new Object[] {"SA", "SAU", "SAU", "Saudi Arabia", "\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629", 205, true, "SAR", "\u0631.\u0633.\u200f", "Saudi Riyal", "\u0631\u064a\u0627\u0644\u00a0\u0633\u0639\u0648\u062f\u064a", "SA"});
		regionData.put("se", new Object[] {"SE", "SWE", "SWE", "Sweden", "Sverige", 221, true, "SEK", "kr", "Swedish Krona", "Svensk krona", "SE"});
		// "sg" stores false in slot 6, and "zh-sg" does the same. "en-sg" stores true, so new
		// RegionInfo("SG").isMetric() and new RegionInfo("en-SG").isMetric() return different
		// results.
		regionData.put("sg", new Object[] {"SG", "SGP", "SGP", "Singapore", "\u65b0\u52a0\u5761", 215, false, "SGD", "$", "Singapore Dollar", "\u65b0\u5e01", "SG"});
		regionData.put("si", new Object[] {"SI", "SVN", "SVN", "Slovenia", "Slovenija", 212, true, "EUR", "\u20ac", "Euro", "Euro", "SI"});
		regionData.put("sk", new Object[] {"SK", "SVK", "SVK", "Slovakia", "Slovensk\u00e1 republika", 143, true, "EUR", "\u20ac", "Euro", "euro", "SK"});
		regionData.put("sn", new Object[] {"SN", "SEN", "SEN", "Senegal", "S\u00e9n\u00e9gal", 210, true, "XOF", "XOF", "XOF Senegal", "XOF Senegal", "SN"});
		regionData.put("sv", new Object[] {"SV", "SLV", "SLV", "El Salvador", "El Salvador", 72, true, "USD", "$", "US Dollar", "US Dolar", "SV"});
		regionData.put("sy", new Object[] {"SY", "SYR", "SYR", "Syria", "\u0633\u0648\u0631\u064a\u0627", 222, true, "SYP", "\u0644.\u0633.\u200f", "Syrian Pound", "\u0644\u064a\u0631\u0629 \u0633\u0648\u0631\u064a", "SY"});
		regionData.put("th", new Object[] {"TH", "THA", "THA", "Thailand", "\u0e44\u0e17\u0e22", 227, true, "THB", "\u0e3f", "Thai Baht", "\u0e1a\u0e32\u0e17", "TH"});
		regionData.put("tj", new Object[] {"TJ", "TAJ", "TAJ", "Tajikistan", "\u0422\u043e\u04b7\u0438\u043a\u0438\u0441\u0442\u043e\u043d", 228, true, "TJS", "\u0442.\u0440.", "Ruble", "\u0440\u0443\u0431\u043b", "TJ"});
		regionData.put("tm", new Object[] {"TM", "TKM", "TKM", "Turkmenistan", "T\u00fcrkmenistan", 238, true, "TMT", "m.", "Turkmen manat", "manat", "TM"});
		regionData.put("tn", new Object[] {"TN", "TUN", "TUN", "Tunisia", "\u062a\u0648\u0646\u0633", 234, true, "TND", "\u062f.\u062a.\u200f", "Tunisian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u062a\u0648\u0646\u0633\u064a", "TN"});
		regionData.put("tr", new Object[] {"TR", "TUR", "TUR", "Turkey", "T\u00fcrkiye", 235, true, "TRY", "TL", "Turkish Lira", "T\u00fcrk Liras\u0131", "TR"});
		regionData.put("tt", new Object[] {"TT", "TTO", "TTO", "Trinidad and Tobago", "Trinidad y Tobago", 225, true, "TTD", "TT$", "Trinidad Dollar", "Trinidad Dollar", "TT"});
		regionData.put("tw", new Object[] {"TW", "TWN", "TWN", "Taiwan", "\u53f0\u7063", 237, true, "TWD", "NT$", "New Taiwan Dollar", "\u65b0\u53f0\u5e63", "TW"});
		regionData.put("ua", new Object[] {"UA", "UKR", "UKR", "Ukraine", "\u0423\u043a\u0440\u0430\u0457\u043d\u0430", 241, true, "UAH", "\u20b4", "Ukrainian Grivna", "\u0433\u0440\u0438\u0432\u043d\u044f", "UA"});
		// Culture IDs 1033 and 21514 both resolve to "us" through cultureIds. new RegionInfo(1033)
		// then reads this array: getCurrencySymbol returns "$" from slot 8, getGeoId returns 244
		// from slot 5, and isMetric returns false from slot 6.
		regionData.put("us", new Object[] {"US", "USA", "USA", "United States", "United States", 244, false, "USD", "$", "US Dollar", "US Dollar", "US"});
		regionData.put("uy", new Object[] {"UY", "URY", "URY", "Uruguay", "Uruguay", 246, true, "UYU", "$U", "Peso Uruguayo", "Peso", "UY"});
		regionData.put("uz", new Object[] {"UZ", "UZB", "UZB", "Uzbekistan", "\u040e\u0437\u0431\u0435\u043a\u0438\u0441\u0442\u043e\u043d\u00a0\u0420\u0435\u0441\u043f\u0443\u0431\u043b\u0438\u043a\u0430\u0441\u0438", 247, true, "UZS", "\u0441\u045e\u043c", "Uzbekistan Som", "\u0441\u045e\u043c", "UZ"});
		regionData.put("ve", new Object[] {"VE", "VEN", "VEN", "Bolivarian Republic of Venezuela", "Republica Bolivariana de Venezuela", 249, true, "VEF", "Bs. F.", "Venezuelan Bolivar", "Bol\u00edvar", "VE"});
		regionData.put("vn", new Object[] {"VN", "VNM", "VNM", "Vietnam", "Vi\u1ec7t Nam", 251, true, "VND", "\u20ab", "Vietnamese Dong", "\u0110\u00f4\u0300ng", "VN"});
		regionData.put("ye", new Object[] {"YE", "YEM", "YEM", "Yemen", "\u0627\u0644\u064a\u0645\u0646", 261, true, "YER", "\u0631.\u064a.\u200f", "Yemeni Rial", "\u0631\u064a\u0627\u0644\u00a0\u064a\u0645\u0646\u064a", "YE"});
		regionData.put("za", new Object[] {"ZA", "ZAF", "ZAF", "South Africa", "Suid Afrika", 209, true, "ZAR", "R", "South African Rand", "Rand", "ZA"});
		regionData.put("zw", new Object[] {"ZW", "ZWE", "ZWE", "Zimbabwe", "Zimbabwe", 264, false, "ZWL", "Z$", "Zimbabwe Dollar", "Zimbabwe Dollar", "ZW"});
		// Last region-only entry. Its key "cs" is reached by culture IDs 2074 and 3098, and its
		// slot 11 is "CS". It shares GeoId 269 with the "sr-latn-cs" and "sr-cyrl-cs" culture
		// entries.
		regionData.put("cs", new Object[] {"CS", "SCG", "SCG", "Serbia and Montenegro (Former)", "\u0421\u0440\u0431\u0438\u0458\u0430 \u0438 \u0426\u0440\u043d\u0430 \u0413\u043e\u0440\u0430 (\u041f\u0440\u0435\u0442\u0445\u043e\u0434\u043d\u043e)", 269, true, "CSD", "\u0414\u0438\u043d.", "Serbian Dinar", "\u0434\u0438\u043d\u0430\u0440", "CS"});
		// Culture-keyed entries start here. The key is a full lowercase culture name, and slot 11
		// holds that name in mixed case, e.g. "ar-SA", while slot 0 still holds the bare code
		// "SA". new RegionInfo("ar-SA") therefore reports "ar-SA" from getTwoLetterName and
		// toString but "SA" from getTwoLetterIsoName. It is not equal to new RegionInfo("SA"),
		// whose slot 11 is "SA".
		regionData.put("ar-sa", new Object[] {"SA", "SAU", "SAU", "Saudi Arabia", "\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629", 205, true, "SAR", "\u0631.\u0633.\u200f", "Saudi Riyal", "\u0631\u064a\u0627\u0644\u00a0\u0633\u0639\u0648\u062f\u064a", "ar-SA"});
		regionData.put("bg-bg", new Object[] {"BG", "BGR", "BGR", "Bulgaria", "\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f", 35, true, "BGN", "\u043b\u0432.", "Bulgarian Lev", "\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f \u043b\u0435\u0432", "bg-BG"});
		regionData.put("ca-es", new Object[] {"ES", "ESP", "ESP", "Spain", "Espanya", 217, true, "EUR", "\u20ac", "Euro", "euro", "ca-ES"});
		regionData.put("zh-tw", new Object[] {"TW", "TWN", "TWN", "Taiwan", "\u53f0\u7063", 237, true, "TWD", "NT$", "New Taiwan Dollar", "\u65b0\u53f0\u5e63", "zh-TW"});
		regionData.put("cs-cz", new Object[] {"CZ", "CZE", "CZE", "Czech Republic", "\u010cesk\u00e1\u00a0republika", 75, true, "CZK", "K\u010d", "Czech Koruna", "Koruna \u010cesk\u00e1", "cs-CZ"});
		regionData.put("da-dk", new Object[] {"DK", "DNK", "DNK", "Denmark", "Danmark", 61, true, "DKK", "kr.", "Danish Krone", "Dansk krone", "da-DK"});
		regionData.put("de-de", new Object[] {"DE", "DEU", "DEU", "Germany", "Deutschland", 94, true, "EUR", "\u20ac", "Euro", "Euro", "de-DE"});
		regionData.put("el-gr", new Object[] {"GR", "GRC", "GRC", "Greece", "\u0395\u03bb\u03bb\u03ac\u03b4\u03b1", 98, true, "EUR", "\u20ac", "Euro", "\u03b5\u03c5\u03c1\u03ce", "el-GR"});
		// new RegionInfo("EN-us") lowercases to "en-us" and lands here. Slot 11 is "en-US", so
		// toString returns "en-US", whereas an instance built from "us" or from ID 1033 returns
		// "US". The two are not equal although every other slot matches.
		regionData.put("en-us", new Object[] {"US", "USA", "USA", "United States", "United States", 244, false, "USD", "$", "US Dollar", "US Dollar", "en-US"});
		regionData.put("fi-fi", new Object[] {"FI", "FIN", "FIN", "Finland", "Suomi", 77, true, "EUR", "\u20ac", "Euro", "euro", "fi-FI"});
		regionData.put("fr-fr", new Object[] {"FR", "FRA", "FRA", "France", "France", 84, true, "EUR", "\u20ac", "Euro", "euro", "fr-FR"});
		regionData.put("he-il", new Object[] {"IL", "ISR", "ISR", "Israel", "\u05d9\u05e9\u05e8\u05d0\u05dc", 117, true, "ILS", "\u20aa", "Israeli New Shekel", "\u05e9\u05e7\u05dc \u05d7\u05d3\u05e9", "he-IL"});
		regionData.put("hu-hu", new Object[] {"HU", "HUN", "HUN", "Hungary", "Magyarorsz\u00e1g", 109, true, "HUF", "Ft", "Hungarian Forint", "forint", "hu-HU"});
		regionData.put("is-is", new Object[] {"IS", "ISL", "ISL", "Iceland", "\u00cdsland", 110, true, "ISK", "kr.", "Icelandic Krona", "Kr\u00f3na", "is-IS"});
		regionData.put("it-it", new Object[] {"IT", "ITA", "ITA", "Italy", "Italia", 118, true, "EUR", "\u20ac", "Euro", "euro", "it-IT"});
		regionData.put("ja-jp", new Object[] {"JP", "JPN", "JPN", "Japan", "\u65e5\u672c", 122, true, "JPY", "\u00a5", "Japanese Yen", "\u5186", "ja-JP"});
		regionData.put("ko-kr", new Object[] {"KR", "KOR", "KOR", "Korea", "\ub300\ud55c\ubbfc\uad6d", 134, true, "KRW", "\u20a9", "Korean Won", "\uc6d0", "ko-KR"});
		regionData.put("nl-nl", new Object[] {"NL", "NLD", "NLD", "Netherlands", "Nederland", 176, true, "EUR", "\u20ac", "Euro", "euro", "nl-NL"});
		// "nb-no" gives native name "Norge", while "no" and "nn-no" give "Noreg" and "se-no" gives
		// "Norga". Culture IDs never reach this entry, because cultureIds maps to bare keys; only
		// the String constructor with a name such as "nb-NO" selects it.
		regionData.put("nb-no", new Object[] {"NO", "NOR", "NOR", "Norway", "Norge", 177, true, "NOK", "kr", "Norwegian Krone", "Norsk krone", "nb-NO"});
		regionData.put("pl-pl", new Object[] {"PL", "POL", "POL", "Poland", "Polska", 191, true, "PLN", "z\u0142", "Polish Zloty", "Z\u0142oty", "pl-PL"});
		regionData.put("pt-br", new Object[] {"BR", "BRA", "BRA", "Brazil", "Brasil", 32, true, "BRL", "R$", "Real", "Real", "pt-BR"});
		regionData.put("rm-ch", new Object[] {"CH", "CHE", "CHE", "Switzerland", "Svizra", 223, true, "CHF", "fr.", "Swiss Franc", "Franc svizzer", "rm-CH"});
		regionData.put("ro-ro", new Object[] {"RO", "ROU", "ROM", "Romania", "Rom\u00e2nia", 200, true, "RON", "lei", "Romanian Leu", "Leu", "ro-RO"});
		regionData.put("ru-ru", new Object[] {"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", 203, true, "RUB", "\u0440.", "Russian Ruble", "\u0440\u0443\u0431\u043b\u044c", "ru-RU"});
		regionData.put("hr-hr", new Object[] {"HR", "HRV", "HRV", "Croatia", "Hrvatska", 108, true, "HRK", "kn", "Croatian Kuna", "hrvatska kuna", "hr-HR"});
		regionData.put("sk-sk", new Object[] {"SK", "SVK", "SVK", "Slovakia", "Slovensk\u00e1 republika", 143, true, "EUR", "\u20ac", "Euro", "euro", "sk-SK"});
		regionData.put("sq-al", new Object[] {"AL", "ALB", "ALB", "Albania", "Shqip\u00ebria", 6, true, "ALL", "Lek", "Albanian Lek", "Lek", "sq-AL"});
		regionData.put("sv-se", new Object[] {"SE", "SWE", "SWE", "Sweden", "Sverige", 221, true, "SEK", "kr", "Swedish Krona", "Svensk krona", "sv-SE"});
		regionData.put("th-th", new Object[] {"TH", "THA", "THA", "Thailand", "\u0e44\u0e17\u0e22", 227, true, "THB", "\u0e3f", "Thai Baht", "\u0e1a\u0e32\u0e17", "th-TH"});
		regionData.put("tr-tr", new Object[] {"TR", "TUR", "TUR", "Turkey", "T\u00fcrkiye", 235, true, "TRY", "TL", "Turkish Lira", "T\u00fcrk Liras\u0131", "tr-TR"});
		regionData.put("ur-pk", new Object[] {"PK", "PAK", "PAK", "Islamic Republic of Pakistan", "\u067e\u0627\u06a9\u0633\u062a\u0627\u0646", 190, true, "PKR", "Rs", "Pakistan Rupee", "\u0631\u0648\u067e\u064a\u0647", "ur-PK"});
		regionData.put("id-id", new Object[] {"ID", "IDN", "IDN", "Indonesia", "Indonesia", 111, true, "IDR", "Rp", "Indonesian Rupiah", "Rupiah", "id-ID"});
		regionData.put("uk-ua", new Object[] {"UA", "UKR", "UKR", "Ukraine", "\u0423\u043a\u0440\u0430\u0457\u043d\u0430", 241, true, "UAH", "\u20b4", "Ukrainian Grivna", "\u0433\u0440\u0438\u0432\u043d\u044f", "uk-UA"});
		regionData.put("be-by", new Object[] {"BY", "BLR", "BLR", "Belarus", "\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u044c", 29, true, "BYR", "\u0440.", "Belarusian Ruble", "\u0440\u0443\u0431\u043b\u044c", "be-BY"});
		regionData.put("sl-si", new Object[] {"SI", "SVN", "SVN", "Slovenia", "Slovenija", 212, true, "EUR", "\u20ac", "Euro", "Euro", "sl-SI"});
		regionData.put("et-ee", new Object[] {"EE", "EST", "EST", "Estonia", "Eesti", 70, true, "EEK", "kr", "Estonian Kroon", "Kroon", "et-EE"});
		regionData.put("lv-lv", new Object[] {"LV", "LVA", "LVA", "Latvia", "Latvija", 140, true, "LVL", "Ls", "Latvian Lats", "Lats", "lv-LV"});
		regionData.put("lt-lt", new Object[] {"LT", "LTU", "LTU", "Lithuania", "Lietuva", 141, true, "LTL", "Lt", "Lithuanian Litas", "Litas", "lt-LT"});
		// Keys may have three hyphen-separated parts. The String constructor matches them after
		// lowercasing, so "tg-Cyrl-TJ" selects this entry. The int constructor's fallback keeps
		// only the text after the last hyphen, so the same name would lead it to the bare "tj"
		// entry instead.
		regionData.put("tg-cyrl-tj", new Object[] {"TJ", "TAJ", "TAJ", "Tajikistan", "\u0422\u043e\u04b7\u0438\u043a\u0438\u0441\u0442\u043e\u043d", 228, true, "TJS", "\u0442.\u0440.", "Ruble", "\u0440\u0443\u0431\u043b", "tg-Cyrl-TJ"});
		regionData.put("fa-ir", new Object[] {"IR", "IRN", "IRN", "Iran", "\u0627\u06cc\u0631\u0627\u0646", 116, true, "IRR", "\u0631\u064a\u0627\u0644", "Iranian Rial", "\u0631\u0649\u0627\u0644", "fa-IR"});
		regionData.put("vi-vn", new Object[] {"VN", "VNM", "VNM", "Vietnam", "Vi\u1ec7t Nam", 251, true, "VND", "\u20ab", "Vietnamese Dong", "\u0110\u00f4\u0300ng", "vi-VN"});
		regionData.put("hy-am", new Object[] {"AM", "ARM", "ARM", "Armenia", "\u0540\u0561\u0575\u0561\u057d\u057f\u0561\u0576", 7, true, "AMD", "\u0564\u0580.", "Armenian Dram", "\u0564\u0580\u0561\u0574", "hy-AM"});
		regionData.put("az-latn-az", new Object[] {"AZ", "AZE", "AZE", "Azerbaijan", "Az\u0259rbaycan", 5, true, "AZN", "man.", "Azerbaijanian Manat", "manat", "az-Latn-AZ"});
		regionData.put("eu-es", new Object[] {"ES", "ESP", "ESP", "Spain", "Espainia", 217, true, "EUR", "\u20ac", "Euro", "euro", "eu-ES"});
		// Slot 2 here is "GER", whereas "de" and "de-de" hold "DEU" in both slots 1 and 2;
		// "dsb-de" below also holds "GER". getThreeLetterWindowsName therefore differs between
		// keys for one country, while getThreeLetterIsoName stays "DEU".
		regionData.put("hsb-de", new Object[] {"DE", "DEU", "GER", "Germany", "N\u011bmska", 94, true, "EUR", "\u20ac", "Euro", "Euro", "hsb-DE"});
		regionData.put("mk-mk", new Object[] {"MK", "MKD", "MKD", "Macedonia (FYROM)", "\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0438\u0458\u0430", 19618, true, "MKD", "\u0434\u0435\u043d.", "Macedonian Denar", "\u0434\u0435\u043d\u0430\u0440", "mk-MK"});
		regionData.put("tn-za", new Object[] {"ZA", "ZAF", "ZAF", "South Africa", "Aforika Borwa", 209, true, "ZAR", "R", "South African Rand", "Rand", "tn-ZA"});
		regionData.put("xh-za", new Object[] {"ZA", "ZAF", "ZAF", "South Africa", "uMzantsi Afrika", 209, true, "ZAR", "R", "South African Rand", "Rand", "xh-ZA"});
		regionData.put("zu-za", new Object[] {"ZA", "ZAF", "ZAF", "South Africa", "iNingizimu Afrika", 209, true, "ZAR", "R", "South African Rand", "Rand", "zu-ZA"});
		regionData.put("af-za", new Object[] {"ZA", "ZAF", "ZAF", "South Africa", "Suid Afrika", 209, true, "ZAR", "R", "South African Rand", "Rand", "af-ZA"});
		regionData.put("ka-ge", new Object[] {"GE", "GEO", "GEO", "Georgia", "\u10e1\u10d0\u10e5\u10d0\u10e0\u10d7\u10d5\u10d4\u10da\u10dd", 88, true, "GEL", "Lari", "Lari", "\u10da\u10d0\u10e0\u10d8", "ka-GE"});
		regionData.put("fo-fo", new Object[] {"FO", "FRO", "FRO", "Faroe Islands", "F\u00f8royar", 81, true, "DKK", "kr.", "Danish Krone", "Dansk krone", "fo-FO"});
		regionData.put("hi-in", new Object[] {"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924", 113, true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u092a\u092f\u093e", "hi-IN"});
		regionData.put("mt-mt", new Object[] {"MT", "MLT", "MLT", "Malta", "Malta", 163, true, "EUR", "\u20ac", "Euro", "euro", "mt-MT"});
		regionData.put("se-no", new Object[] {"NO", "NOR", "NOR", "Norway", "Norga", 177, true, "NOK", "kr", "Norwegian Krone", "kruvdno", "se-NO"});
		regionData.put("ms-my", new Object[] {"MY", "MYS", "MYS", "Malaysia", "Malaysia", 167, true, "MYR", "RM", "Malaysian Ringgit", "Ringgit Malaysia", "ms-MY"});
		regionData.put("kk-kz", new Object[] {"KZ", "KAZ", "KAZ", "Kazakhstan", "\u049a\u0430\u0437\u0430\u049b\u0441\u0442\u0430\u043d", 137, true, "KZT", "\u0422", "Tenge", "\u0422", "kk-KZ"});
		regionData.put("ky-kg", new Object[] {"KG", "KGZ", "KGZ", "Kyrgyzstan", "\u041a\u044b\u0440\u0433\u044b\u0437\u0441\u0442\u0430\u043d", 130, true, "KGS", "\u0441\u043e\u043c", "som", "\u0441\u043e\u043c", "ky-KG"});
		regionData.put("sw-ke", new Object[] {"KE", "KEN", "KEN", "Kenya", "Kenya", 129, false, "KES", "S", "Kenyan Shilling", "Shilingi", "sw-KE"});
		regionData.put("tk-tm", new Object[] {"TM", "TKM", "TKM", "Turkmenistan", "T\u00fcrkmenistan", 238, true, "TMT", "m.", "Turkmen manat", "manat", "tk-TM"});
		regionData.put("uz-latn-uz", new Object[] {"UZ", "UZB", "UZB", "Uzbekistan", "U'zbekiston Respublikasi", 247, true, "UZS", "so'm", "Uzbekistan Som", "so\u2018m", "uz-Latn-UZ"});
		regionData.put("tt-ru", new Object[] {"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", 203, true, "RUB", "\u0440.", "Russian Ruble", "\u0440\u0443\u0431\u043b\u044c", "tt-RU"});
		regionData.put("bn-in", new Object[] {"IN", "IND", "IND", "India", "\u09ad\u09be\u09b0\u09a4", 113, true, "INR", "\u099f\u09be", "Indian Rupee", "\u099f\u09be\u0995\u09be", "bn-IN"});
		regionData.put("pa-in", new Object[] {"IN", "IND", "IND", "India", "\u0a2d\u0a3e\u0a30\u0a24", 113, true, "INR", "\u0a30\u0a41", "Indian Rupee", "\u0a30\u0a41\u0a2a\u0a3f\u0a06", "pa-IN"});
		regionData.put("gu-in", new Object[] {"IN", "IND", "IND", "India", "\u0aad\u0abe\u0ab0\u0aa4", 113, true, "INR", "\u0ab0\u0ac2", "Indian Rupee", "\u0ab0\u0ac2\u0aaa\u0abf\u0aaf\u0acb", "gu-IN"});
		regionData.put("or-in", new Object[] {"IN", "IND", "IND", "India", "\u0b2d\u0b3e\u0b30\u0b24", 113, true, "INR", "\u0b1f", "Indian Rupee", "\u0b1f\u0b19\u0b4d\u0b15\u0b3e", "or-IN"});
		regionData.put("ta-in", new Object[] {"IN", "IND", "IND", "India", "\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe", 113, true, "INR", "\u0bb0\u0bc2", "Indian Rupee", "\u0bb0\u0bc2\u0baa\u0bbe\u0baf\u0bcd", "ta-IN"});
		regionData.put("te-in", new Object[] {"IN", "IND", "IND", "India", "\u0c2d\u0c3e\u0c30\u0c24\u00a0\u0c26\u0c47\u0c36\u0c02", 113, true, "INR", "\u0c30\u0c42", "Indian Rupee", "\u0c30\u0c42\u0c2a\u0c3e\u0c2f\u0c3f", "te-IN"});
		regionData.put("kn-in", new Object[] {"IN", "IND", "IND", "India", "\u0cad\u0cbe\u0cb0\u0ca4", 113, true, "INR", "\u0cb0\u0cc2", "Indian Rupee", "\u0cb0\u0cc2\u0caa\u0cbe\u0caf\u0cbf", "kn-IN"});
		regionData.put("ml-in", new Object[] {"IN", "IND", "IND", "India", "\u0d2d\u0d3e\u0d30\u0d24\u0d02", 113, true, "INR", "\u0d15", "Indian Rupee", "\u0d30\u0d42\u0d2a", "ml-IN"});
		regionData.put("as-in", new Object[] {"IN", "IND", "IND", "India", "\u09ad\u09be\u09f0\u09a4", 113, true, "INR", "\u099f", "Indian Rupee", "\u099f\u0995\u09be", "as-IN"});
		regionData.put("mr-in", new Object[] {"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924", 113, true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u092a\u092f\u093e", "mr-IN"});
		regionData.put("sa-in", new Object[] {"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924\u092e\u094d", 113, true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u094d\u092f\u0915\u092e\u094d", "sa-IN"});
		regionData.put("mn-mn", new Object[] {"MN", "MNG", "MNG", "Mongolia", "\u041c\u043e\u043d\u0433\u043e\u043b\u00a0\u0443\u043b\u0441", 154, true, "MNT", "\u20ae", "Tugrik", "\u0422\u04e9\u0433\u0440\u04e9\u0433", "mn-MN"});
		regionData.put("bo-cn", new Object[] {"CN", "CHN", "CHN", "People's Republic of China", "\u0f40\u0fb2\u0f74\u0f44\u0f0b\u0f67\u0fad\u0f0b\u0f58\u0f72\u0f0b\u0f51\u0f58\u0f44\u0f66\u0f0b\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f58\u0f50\u0f74\u0f53\u0f0b\u0f62\u0f92\u0fb1\u0f63\u0f0b\u0f41\u0f56\u0f0d", 45, true, "CNY", "\u00a5", "PRC Renminbi", "\u0f58\u0f72\u0f0b\u0f51\u0f58\u0f44\u0f66\u0f0b\u0f64\u0f7c\u0f42\u0f0b\u0f66\u0f92\u0f7c\u0f6a\u0f0d", "bo-CN"});
		regionData.put("cy-gb", new Object[] {"GB", "GBR", "GBR", "United Kingdom", "y Deyrnas Unedig", 242, true, "GBP", "\u00a3", "UK Pound Sterling", "UK Pound Sterling", "cy-GB"});
		regionData.put("km-kh", new Object[] {"KH", "KHM", "KHM", "Cambodia", "\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6", 40, true, "KHR", "\u17db", "Riel", "x179A\u17c0\u179b", "km-KH"});
		regionData.put("lo-la", new Object[] {"LA", "LAO", "LAO", "Lao P.D.R.", "\u0eaa.\u0e9b.\u0e9b. \u0ea5\u0eb2\u0ea7", 138, true, "LAK", "\u20ad", "Kip", "\u0e81\u0eb5\u0e9a", "lo-LA"});
		regionData.put("gl-es", new Object[] {"ES", "ESP", "ESP", "Spain", "Espa\u00f1a", 217, true, "EUR", "\u20ac", "Euro", "euro", "gl-ES"});
		regionData.put("kok-in", new Object[] {"IN", "IND", "IND", "India", "\u092d\u093e\u0930\u0924", 113, true, "INR", "\u0930\u0941", "Indian Rupee", "\u0930\u0941\u092a\u092f", "kok-IN"});
		regionData.put("syr-sy", new Object[] {"SY", "SYR", "SYR", "Syria", "\u0633\u0648\u0631\u064a\u0627", 222, true, "SYP", "\u0644.\u0633.\u200f", "Syrian Pound", "\u062c\u0646\u064a\u0647\u00a0\u0633\u0648\u0631\u064a", "syr-SY"});
		regionData.put("si-lk", new Object[] {"LK", "LKA", "LKA", "Sri Lanka", "\u0dc1\u0dca\u200d\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf", 42, true, "LKR", "\u0dbb\u0dd4.", "Sri Lanka Rupee", "\u0dbb\u0dd4\u0db4\u0dd2\u0dba\u0dbd\u0dca", "si-LK"});
		regionData.put("iu-cans-ca", new Object[] {"CA", "CAN", "CAN", "Canada", "\u1472\u14c7\u1455", 39, true, "CAD", "$", "Canadian Dollar", "\u1472\u14c7\u1455\u1405\u1449 \u146e\u14c7\u1405\u152d\u1593", "iu-Cans-CA"});
		regionData.put("am-et", new Object[] {"ET", "ETH", "ETH", "Ethiopia", "\u12a2\u1275\u12ee\u1335\u12eb", 73, true, "ETB", "ETB", "Ethiopian Birr", "\u1265\u122d", "am-ET"});
		regionData.put("ne-np", new Object[] {"NP", "NPL", "NEP", "Nepal", "\u0928\u0947\u092a\u093e\u0932", 178, true, "NPR", "\u0930\u0941", "Nepalese Rupees", "\u0930\u0941\u092a\u0948\u092f\u093e\u0901", "ne-NP"});
		regionData.put("fy-nl", new Object[] {"NL", "NLD", "NLD", "Netherlands", "Nederl\u00e2n", 176, true, "EUR", "\u20ac", "Euro", "euro", "fy-NL"});
		regionData.put("ps-af", new Object[] {"AF", "AFG", "AFG", "Afghanistan", "\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646", 3, true, "AFN", "\u060b", "Afghani", "\u0627\u0641\u063a\u0627\u0646\u0649", "ps-AF"});
		// Alongside the English name, the currency symbol differs between keys for one country:
		// "fil-ph" stores "PhP", while "ph" and "en-ph" store "Php". Code that compares symbols
		// across instances must allow for this.
		regionData.put("fil-ph", new Object[] {"PH", "PHL", "PHL", "Philippines", "Pilipinas", 201, false, "PHP", "PhP", "Philippine Peso", "Philippine Peso", "fil-PH"});
		regionData.put("dv-mv", new Object[] {"MV", "MDV", "MDV", "Maldives", "\u078b\u07a8\u0788\u07ac\u0780\u07a8 \u0783\u07a7\u0787\u07b0\u0796\u07ac", 165, true, "MVR", "\u0783.", "Rufiyaa", "\u0783\u07aa\u078a\u07a8\u0794\u07a7", "dv-MV"});
		regionData.put("ha-latn-ng", new Object[] {"NG", "NGA", "NGA", "Nigeria", "Nigeria", 175, true, "NIO", "N", "Nigerian Naira", "Naira", "ha-Latn-NG"});
		regionData.put("yo-ng", new Object[] {"NG", "NGA", "NGA", "Nigeria", "Nigeria", 175, true, "NIO", "N", "Nigerian Naira", "Naira", "yo-NG"});
		regionData.put("quz-bo", new Object[] {"BO", "BOL", "BOL", "Bolivia", "Bolivia Suyu", 26, true, "BOB", "$b", "Boliviano", "Boliviano", "quz-BO"});
		regionData.put("nso-za", new Object[] {"ZA", "ZAF", "ZAF", "South Africa", "Afrika Borwa", 209, true, "ZAR", "R", "South African Rand", "Rand", "nso-ZA"});
		regionData.put("ba-ru", new Object[] {"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", 203, true, "RUB", "\u04bb.", "Russian Ruble", "\u04bb\u0443\u043c", "ba-RU"});
		regionData.put("lb-lu", new Object[] {"LU", "LUX", "LUX", "Luxembourg", "Luxembourg", 147, true, "EUR", "\u20ac", "Euro", "euro", "lb-LU"});
		regionData.put("kl-gl", new Object[] {"GL", "GRL", "GRL", "Greenland", "Kalaallit Nunaat", 93, true, "DKK", "kr.", "Danish Krone", "korunni", "kl-GL"});
		regionData.put("ig-ng", new Object[] {"NG", "NGA", "NGA", "Nigeria", "Nigeria", 175, true, "NIO", "N", "Nigerian Naira", "Naira", "ig-NG"});
		regionData.put("ii-cn", new Object[] {"CN", "CHN", "CHN", "People's Republic of China", "\ua34f\ua278\ua3d3\ua0b1\ua1ed\ua27c\ua1e9", 45, true, "CNY", "\u00a5", "PRC Renminbi", "\ua386\ua0c0", "ii-CN"});
		regionData.put("arn-cl", new Object[] {"CL", "CHL", "CHL", "Chile", "Chile", 46, true, "CLP", "$", "Chilean Peso", "Peso", "arn-CL"});
		// "moh-ca" stores false in slot 6, whereas "ca", "en-ca", "fr-ca" and the "iu" entries
		// store true. For the same country, isMetric depends on the selected key.
		regionData.put("moh-ca", new Object[] {"CA", "CAN", "CAN", "Canada", "Canada", 39, false, "CAD", "$", "Canadian Dollar", "Canadian Dollar", "moh-CA"});
		regionData.put("br-fr", new Object[] {"FR", "FRA", "FRA", "France", "Fra\u00f1s", 84, true, "EUR", "\u20ac", "Euro", "euro", "br-FR"});
		regionData.put("ug-cn", new Object[] {"CN", "CHN", "CHN", "People's Republic of China", "\u062c\u06c7\u06ad\u062e\u06c7\u0627 \u062e\u06d5\u0644\u0642 \u062c\u06c7\u0645\u06be\u06c7\u0631\u0649\u064a\u0649\u062a\u0649", 45, true, "CNY", "\u00a5", "PRC Renminbi", "\u062e\u06d5\u0644\u0642 \u067e\u06c7\u0644\u0649", "ug-CN"});
		regionData.put("mi-nz", new Object[] {"NZ", "NZL", "NZL", "New Zealand", "Aotearoa", 183, true, "NZD", "$", "New Zealand Dollar", "t\u0101ra", "mi-NZ"});
		regionData.put("oc-fr", new Object[] {"FR", "FRA", "FRA", "France", "Fran\u00e7a", 84, true, "EUR", "\u20ac", "Euro", "euro", "oc-FR"});
		regionData.put("co-fr", new Object[] {"FR", "FRA", "FRA", "France", "France", 84, true, "EUR", "\u20ac", "Euro", "euro", "co-FR"});
		regionData.put("gsw-fr", new Object[] {"FR", "FRA", "FRA", "France", "Fr\u00e0nkrisch", 84, true, "EUR", "\u20ac", "Euro", "euro", "gsw-FR"});
		regionData.put("sah-ru", new Object[] {"RU", "RUS", "RUS", "Russia", "\u0420\u043e\u0441\u0441\u0438\u044f", 203, true, "RUB", "\u0441.", "Russian Ruble", "\u0441\u043e\u043b\u043a\u0443\u043e\u0431\u0430\u0439", "sah-RU"});
		regionData.put("qut-gt", new Object[] {"GT", "GTM", "GTM", "Guatemala", "Guatemala", 99, true, "GTQ", "Q", "Guatemalan Quetzal", "Quetzal", "qut-GT"});
		regionData.put("rw-rw", new Object[] {"RW", "RWA", "RWA", "Rwanda", "Rwanda", 204, true, "RWF", "RWF", "Rwandan Franc", "Ifaranga", "rw-RW"});
		regionData.put("wo-sn", new Object[] {"SN", "SEN", "SEN", "Senegal", "S\u00e9n\u00e9gal", 210, true, "XOF", "XOF", "XOF Senegal", "XOF Senegal", "wo-SN"});
		regionData.put("prs-af", new Object[] {"AF", "AFG", "AFG", "Afghanistan", "\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646", 3, true, "AFN", "\u060b", "Afghani", "\u0627\u0641\u063a\u0627\u0646\u0649", "prs-AF"});
		regionData.put("gd-gb", new Object[] {"GB", "GBR", "GBR", "United Kingdom", "An R\u00ecoghachd Aonaichte", 242, true, "GBP", "\u00a3", "UK Pound Sterling", "Nota Bhreatannach", "gd-GB"});
		regionData.put("ar-iq", new Object[] {"IQ", "IRQ", "IRQ", "Iraq", "\u0627\u0644\u0639\u0631\u0627\u0642", 121, true, "IQD", "\u062f.\u0639.\u200f", "Iraqi Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0639\u0631\u0627\u0642\u064a", "ar-IQ"});
		regionData.put("zh-cn", new Object[] {"CN", "CHN", "CHN", "People's Republic of China", "\u4e2d\u534e\u4eba\u6c11\u5171\u548c\u56fd", 45, true, "CNY", "\u00a5", "PRC Yuan Renminbi", "\u4eba\u6c11\u5e01", "zh-CN"});
		// "de-ch" stores symbol "Fr.", while "ch", "it-ch", "fr-ch" and "rm-ch" store "fr.". The
		// native name "Schweiz" and the native currency name "Schweizer Franken" also differ from
		// the "ch" entry.
		regionData.put("de-ch", new Object[] {"CH", "CHE", "CHE", "Switzerland", "Schweiz", 223, true, "CHF", "Fr.", "Swiss Franc", "Schweizer Franken", "de-CH"});
		regionData.put("en-gb", new Object[] {"GB", "GBR", "GBR", "United Kingdom", "United Kingdom", 242, true, "GBP", "\u00a3", "UK Pound Sterling", "Pound Sterling", "en-GB"});
		regionData.put("es-mx", new Object[] {"MX", "MEX", "MEX", "Mexico", "M\u00e9xico", 166, true, "MXN", "$", "Mexican Peso", "Peso", "es-MX"});
		regionData.put("fr-be", new Object[] {"BE", "BEL", "BEL", "Belgium", "Belgique", 21, true, "EUR", "\u20ac", "Euro", "euro", "fr-BE"});
		regionData.put("it-ch", new Object[] {"CH", "CHE", "CHE", "Switzerland", "Svizzera", 223, true, "CHF", "fr.", "Swiss Franc", "Franco svizzero", "it-CH"});
		regionData.put("nl-be", new Object[] {"BE", "BEL", "BEL", "Belgium", "Belgi\u00eb", 21, true, "EUR", "\u20ac", "Euro", "euro", "nl-BE"});
		regionData.put("nn-no", new Object[] {"NO", "NOR", "NOR", "Norway", "Noreg", 177, true, "NOK", "kr", "Norwegian Krone", "Norsk krone", "nn-NO"});
		regionData.put("pt-pt", new Object[] {"PT", "PRT", "PRT", "Portugal", "Portugal", 193, true, "EUR", "\u20ac", "Euro", "euro", "pt-PT"});
		regionData.put("sr-latn-cs", new Object[] {"CS", "SCG", "SCG", "Serbia and Montenegro (Former)", "Srbija i Crna Gora (Prethodno)", 269, true, "CSD", "Din.", "Serbian Dinar", "dinar", "sr-Latn-CS"});
		regionData.put("sv-fi", new Object[] {"FI", "FIN", "FIN", "Finland", "Finland", 77, true, "EUR", "\u20ac", "Euro", "euro", "sv-FI"});
		regionData.put("az-cyrl-az", new Object[] {"AZ", "AZE", "AZE", "Azerbaijan", "\u0410\u0437\u04d9\u0440\u0431\u0430\u0458\u04b9\u0430\u043d", 5, true, "AZN", "\u043c\u0430\u043d.", "Azerbaijanian Manat", "\u0440\u0443\u0431\u043b\u044c", "az-Cyrl-AZ"});
		regionData.put("dsb-de", new Object[] {"DE", "DEU", "GER", "Germany", "Nimska", 94, true, "EUR", "\u20ac", "Euro", "Euro", "dsb-DE"});
		regionData.put("se-se", new Object[] {"SE", "SWE", "SWE", "Sweden", "Ruo\u0167\u0167a", 221, true, "SEK", "kr", "Swedish Krona", "kruvdno", "se-SE"});
		regionData.put("ga-ie", new Object[] {"IE", "IRL", "IRL", "Ireland", "\u00c9ire", 68, true, "EUR", "\u20ac", "Euro", "Euro", "ga-IE"});
		regionData.put("ms-bn", new Object[] {"BN", "BRN", "BRN", "Brunei Darussalam", "Brunei Darussalam", 37, true, "BND", "$", "Brunei Dollar", "Ringgit", "ms-BN"});
		regionData.put("uz-cyrl-uz", new Object[] {"UZ", "UZB", "UZB", "Uzbekistan", "\u040e\u0437\u0431\u0435\u043a\u0438\u0441\u0442\u043e\u043d\u00a0\u0420\u0435\u0441\u043f\u0443\u0431\u043b\u0438\u043a\u0430\u0441\u0438", 247, true, "UZS", "\u0441\u045e\u043c", "Uzbekistan Som", "\u0441\u045e\u043c", "uz-Cyrl-UZ"});
		regionData.put("bn-bd", new Object[] {"BD", "BGD", "BGD", "Bangladesh", "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6", 23, true, "BDT", "\u09f3", "Bangladeshi Taka", "\u099f\u09be\u0995\u09be", "bn-BD"});
		regionData.put("mn-mong-cn", new Object[] {"CN", "CHN", "CHN", "People's Republic of China", "\u182a\u1826\u182d\u1826\u1833\u1821 \u1828\u1820\u1822\u1837\u1820\u182e\u1833\u1820\u182c\u1824 \u1833\u1824\u182e\u1833\u1820\u1833\u1824 \u1820\u1837\u1820\u1833 \u1823\u182f\u1823\u1830", 154, true, "CNY", "\u00a5", "PRC Renminbi", "\u1820\u1837\u1820\u1833 \u202f\u1824\u1828 \u1835\u1824\u182d\u1824\u1830", "mn-Mong-CN"});
		regionData.put("iu-latn-ca", new Object[] {"CA", "CAN", "CAN", "Canada", "kanata", 39, true, "CAD", "$", "Canadian Dollar", "Kanataup Kiinaujanga;", "iu-Latn-CA"});
		regionData.put("tzm-latn-dz", new Object[] {"DZ", "DZA", "DZA", "Algeria", "Djaza\u00efr", 4, true, "DZD", "DZD", "Algerian Dinar", "Dinar", "tzm-Latn-DZ"});
		regionData.put("quz-ec", new Object[] {"EC", "ECU", "ECU", "Ecuador", "Ecuador Suyu", 66, true, "USD", "$", "US Dollar", "US Dolar", "quz-EC"});
		regionData.put("ar-eg", new Object[] {"EG", "EGY", "EGY", "Egypt", "\u0645\u0635\u0631", 67, true, "EGP", "\u062c.\u0645.\u200f", "Egyptian Pound", "\u062c\u0646\u064a\u0647\u00a0\u0645\u0635\u0631\u064a", "ar-EG"});
		regionData.put("zh-hk", new Object[] {"HK", "HKG", "HKG", "Hong Kong S.A.R.", "\u9999\u6e2f\u7279\u5225\u884c\u653f\u5340", 104, true, "HKD", "HK$", "Hong Kong Dollar", "\u6e2f\u5e63", "zh-HK"});
		regionData.put("de-at", new Object[] {"AT", "AUT", "AUT", "Austria", "\u00d6sterreich", 14, true, "EUR", "\u20ac", "Euro", "Euro", "de-AT"});
		regionData.put("en-au", new Object[] {"AU", "AUS", "AUS", "Australia", "Australia", 12, true, "AUD", "$", "Australian Dollar", "Australian Dollar", "en-AU"});
		regionData.put("es-es", new Object[] {"ES", "ESP", "ESP", "Spain", "Espa\u00f1a", 217, true, "EUR", "\u20ac", "Euro", "euro", "es-ES"});
		// "fr-ca" keeps English currency name "Canadian Dollar" in slot 9 but has "Dollar
		// canadien" in slot 10. getCurrencyName and getCurrencyNativeName read these two slots
		// separately, so only the latter changes with the key.
		regionData.put("fr-ca", new Object[] {"CA", "CAN", "CAN", "Canada", "Canada", 39, true, "CAD", "$", "Canadian Dollar", "Dollar canadien", "fr-CA"});
		regionData.put("sr-cyrl-cs", new Object[] {"CS", "SCG", "SCG", "Serbia and Montenegro (Former)", "\u0421\u0440\u0431\u0438\u0458\u0430 \u0438 \u0426\u0440\u043d\u0430 \u0413\u043e\u0440\u0430 (\u041f\u0440\u0435\u0442\u0445\u043e\u0434\u043d\u043e)", 269, true, "CSD", "\u0414\u0438\u043d.", "Serbian Dinar", "\u0434\u0438\u043d\u0430\u0440", "sr-Cyrl-CS"});
		regionData.put("se-fi", new Object[] {"FI", "FIN", "FIN", "Finland", "Suopma", 77, true, "EUR", "\u20ac", "Euro", "euro", "se-FI"});
		regionData.put("quz-pe", new Object[] {"PE", "PER", "PER", "Peru", "Peru Suyu", 187, true, "PEN", "S/.", "Peruvian Nuevo Sol", "Nuevo Sol", "quz-PE"});
		regionData.put("ar-ly", new Object[] {"LY", "LBY", "LBY", "Libya", "\u0644\u064a\u0628\u064a\u0627", 148, true, "LYD", "\u062f.\u0644.\u200f", "Libyan Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0644\u064a\u0628\u064a", "ar-LY"});
		regionData.put("zh-sg", new Object[] {"SG", "SGP", "SGP", "Singapore", "\u65b0\u52a0\u5761", 215, false, "SGD", "$", "Singapore Dollar", "\u65b0\u5e01", "zh-SG"});
		regionData.put("de-lu", new Object[] {"LU", "LUX", "LUX", "Luxembourg", "Luxemburg", 147, true, "EUR", "\u20ac", "Euro", "Euro", "de-LU"});
		regionData.put("en-ca", new Object[] {"CA", "CAN", "CAN", "Canada", "Canada", 39, true, "CAD", "$", "Canadian Dollar", "Canadian Dollar", "en-CA"});
		regionData.put("es-gt", new Object[] {"GT", "GTM", "GTM", "Guatemala", "Guatemala", 99, true, "GTQ", "Q", "Guatemalan Quetzal", "Quetzal", "es-GT"});
		regionData.put("fr-ch", new Object[] {"CH", "CHE", "CHE", "Switzerland", "Suisse", 223, true, "CHF", "fr.", "Swiss Franc", "Franc suisse", "fr-CH"});
		regionData.put("hr-ba", new Object[] {"BA", "BIH", "BIH", "Bosnia and Herzegovina", "Bosna i Hercegovina", 25, true, "BAM", "KM", "Convertible Marks", "konvertibilna marka", "hr-BA"});
		regionData.put("smj-no", new Object[] {"NO", "NOR", "NOR", "Norway", "Vuodna", 177, true, "NOK", "kr", "Norwegian Krone", "kr\u00e5vnn\u00e5", "smj-NO"});
		regionData.put("ar-dz", new Object[] {"DZ", "DZA", "DZA", "Algeria", "\u0627\u0644\u062c\u0632\u0627\u0626\u0631", 4, true, "DZD", "\u062f.\u062c.\u200f", "Algerian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u062c\u0632\u0627\u0626\u0631\u064a", "ar-DZ"});
		regionData.put("zh-mo", new Object[] {"MO", "MAC", "MCO", "Macao S.A.R.", "\u6fb3\u9580\u7279\u5225\u884c\u653f\u5340", 151, true, "MOP", "MOP", "Macao Pataca", "\u6fb3\u9580\u5e63", "zh-MO"});
		regionData.put("de-li", new Object[] {"LI", "LIE", "LIE", "Liechtenstein", "Liechtenstein", 145, true, "CHF", "CHF", "Swiss Franc", "Schweizer Franken", "de-LI"});
		regionData.put("en-nz", new Object[] {"NZ", "NZL", "NZL", "New Zealand", "New Zealand", 183, true, "NZD", "$", "New Zealand Dollar", "New Zealand Dollar", "en-NZ"});
		regionData.put("es-cr", new Object[] {"CR", "CRI", "CRI", "Costa Rica", "Costa Rica", 54, true, "CRC", "\u20a1", "Costa Rican Colon", "Col\u00f3n", "es-CR"});
		regionData.put("fr-lu", new Object[] {"LU", "LUX", "LUX", "Luxembourg", "Luxembourg", 147, true, "EUR", "\u20ac", "Euro", "euro", "fr-LU"});
		regionData.put("bs-latn-ba", new Object[] {"BA", "BIH", "BIH", "Bosnia and Herzegovina", "Bosna i Hercegovina", 25, true, "BAM", "KM", "Convertible Marks", "konvertibilna marka", "bs-Latn-BA"});
		regionData.put("smj-se", new Object[] {"SE", "SWE", "SWE", "Sweden", "Svierik", 221, true, "SEK", "kr", "Swedish Krona", "kr\u00e5vnn\u00e5", "smj-SE"});
		regionData.put("ar-ma", new Object[] {"MA", "MAR", "MAR", "Morocco", "\u0627\u0644\u0645\u0645\u0644\u0643\u0629 \u0627\u0644\u0645\u063a\u0631\u0628\u064a\u0629", 159, true, "MAD", "\u062f.\u0645.\u200f", "Moroccan Dirham", "\u062f\u0631\u0647\u0645\u00a0\u0645\u063a\u0631\u0628\u064a", "ar-MA"});
		regionData.put("en-ie", new Object[] {"IE", "IRL", "IRL", "Ireland", "Ireland", 68, true, "EUR", "\u20ac", "Euro", "Euro", "en-IE"});
		regionData.put("es-pa", new Object[] {"PA", "PAN", "PAN", "Panama", "Panam\u00e1", 192, true, "PAB", "B/.", "Panamanian Balboa", "Balboa", "es-PA"});
		regionData.put("fr-mc", new Object[] {"MC", "MCO", "MCO", "Principality of Monaco", "Principaut\u00e9 de Monaco", 158, true, "EUR", "\u20ac", "Euro", "euro", "fr-MC"});
		regionData.put("sr-latn-ba", new Object[] {"BA", "BIH", "BIH", "Bosnia and Herzegovina", "Bosna i Hercegovina", 25, true, "BAM", "KM", "Convertible Marks", "konvertibilna marka", "sr-Latn-BA"});
		regionData.put("sma-no", new Object[] {"NO", "NOR", "NOR", "Norway", "N\u00f6\u00f6rje", 177, true, "NOK", "kr", "Norwegian Krone", "kr\u00e5vnoe", "sma-NO"});
		regionData.put("ar-tn", new Object[] {"TN", "TUN", "TUN", "Tunisia", "\u062a\u0648\u0646\u0633", 234, true, "TND", "\u062f.\u062a.\u200f", "Tunisian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u062a\u0648\u0646\u0633\u064a", "ar-TN"});
		regionData.put("en-za", new Object[] {"ZA", "ZAF", "ZAF", "South Africa", "South Africa", 209, true, "ZAR", "R", "South African Rand", "Rand", "en-ZA"});
		regionData.put("es-do", new Object[] {"DO", "DOM", "DOM", "Dominican Republic", "Rep\u00fablica Dominicana", 65, true, "DOP", "RD$", "Dominican Peso", "Peso", "es-DO"});
		regionData.put("sr-cyrl-ba", new Object[] {"BA", "BIH", "BIH", "Bosnia and Herzegovina", "\u0411\u043e\u0441\u043d\u0430 \u0438 \u0425\u0435\u0440\u0446\u0435\u0433\u043e\u0432\u0438\u043d\u0430", 25, true, "BAM", "\u041a\u041c", "Convertible Marks", "\u043a\u043e\u043d\u0432\u0435\u0440\u0442\u0438\u0431\u0438\u043b\u043d\u0430 \u043c\u0430\u0440\u043a\u0430", "sr-Cyrl-BA"});
		regionData.put("sma-se", new Object[] {"SE", "SWE", "SWE", "Sweden", "Sveerje", 221, true, "SEK", "kr", "Swedish Krona", "kr\u00e5vnoe", "sma-SE"});
		regionData.put("ar-om", new Object[] {"OM", "OMN", "OMN", "Oman", "\u0639\u0645\u0627\u0646", 164, true, "OMR", "\u0631.\u0639.\u200f", "Omani Rial", "\u0631\u064a\u0627\u0644\u00a0\u0639\u0645\u0627\u0646\u064a", "ar-OM"});
		regionData.put("en-jm", new Object[] {"JM", "JAM", "JAM", "Jamaica", "Jamaica", 124, false, "JMD", "J$", "Jamaican Dollar", "Jamaican Dollar", "en-JM"});
		regionData.put("es-ve", new Object[] {"VE", "VEN", "VEN", "Bolivarian Republic of Venezuela", "Republica Bolivariana de Venezuela", 249, true, "VEF", "Bs. F.", "Venezuelan Bolivar", "Bol\u00edvar", "es-VE"});
		regionData.put("bs-cyrl-ba", new Object[] {"BA", "BIH", "BIH", "Bosnia and Herzegovina", "\u0411\u043e\u0441\u043d\u0430 \u0438 \u0425\u0435\u0440\u0446\u0435\u0433\u043e\u0432\u0438\u043d\u0430", 25, true, "BAM", "\u041a\u041c", "Convertible Marks", "\u043a\u043e\u043d\u0432\u0435\u0440\u0442\u0438\u0431\u0438\u043b\u043d\u0430 \u043c\u0430\u0440\u043a\u0430", "bs-Cyrl-BA"});
		regionData.put("sms-fi", new Object[] {"FI", "FIN", "FIN", "Finland", "L\u00e4\u00e4\u00b4ddj\u00e2nnam", 77, true, "EUR", "\u20ac", "Euro", "euro", "sms-FI"});
		regionData.put("ar-ye", new Object[] {"YE", "YEM", "YEM", "Yemen", "\u0627\u0644\u064a\u0645\u0646", 261, true, "YER", "\u0631.\u064a.\u200f", "Yemeni Rial", "\u0631\u064a\u0627\u0644\u00a0\u064a\u0645\u0646\u064a", "ar-YE"});
		// Slots 0 and 1 hold "029" rather than letters, so getTwoLetterIsoName and
		// getThreeLetterIsoName both return "029" here, and slot 2 holds "CAR". The bare "029" key
		// on the next line is what culture ID 9225 maps to. The int constructor's fallback would
		// also reach it from any culture name ending in "-029", because it keeps the digits after
		// the last hyphen.
		regionData.put("en-029", new Object[] {"029", "029", "CAR", "Caribbean", "Caribbean", 124, false, "USD", "$", "US Dollar", "US Dollar", "en-029"});
		regionData.put("029", new Object[] {"029", "029", "CAR", "Caribbean", "Caribbean", 124, false, "USD", "$", "US Dollar", "US Dollar", "029"});
		regionData.put("es-co", new Object[] {"CO", "COL", "COL", "Colombia", "Colombia", 51, true, "COP", "$", "Colombian Peso", "Peso", "es-CO"});
		regionData.put("sr-latn-rs", new Object[] {"RS", "SRB", "SRB", "Serbia", "Srbija", 271, true, "RSD", "Din.", "Serbian Dinar", "dinar", "sr-Latn-RS"});
		regionData.put("smn-fi", new Object[] {"FI", "FIN", "FIN", "Finland", "Suom\u00e2", 77, true, "EUR", "\u20ac", "Euro", "evro", "smn-FI"});
		regionData.put("ar-sy", new Object[] {"SY", "SYR", "SYR", "Syria", "\u0633\u0648\u0631\u064a\u0627", 222, true, "SYP", "\u0644.\u0633.\u200f", "Syrian Pound", "\u0644\u064a\u0631\u0629 \u0633\u0648\u0631\u064a", "ar-SY"});
		regionData.put("en-bz", new Object[] {"BZ", "BLZ", "BLZ", "Belize", "Belize", 24, true, "BZD", "BZ$", "Belize Dollar", "Belize Dollar", "en-BZ"});
		regionData.put("es-pe", new Object[] {"PE", "PER", "PER", "Peru", "Per\u00fa", 187, true, "PEN", "S/.", "Peruvian Nuevo Sol", "Nuevo Sol", "es-PE"});
		regionData.put("sr-cyrl-rs", new Object[] {"RS", "SRB", "SRB", "Serbia", "\u0421\u0440\u0431\u0438\u0458\u0430", 271, true, "RSD", "\u0414\u0438\u043d.", "Serbian Dinar", "\u0434\u0438\u043d\u0430\u0440", "sr-Cyrl-RS"});
		regionData.put("ar-jo", new Object[] {"JO", "JOR", "JOR", "Jordan", "\u0627\u0644\u0623\u0631\u062f\u0646", 126, true, "JOD", "\u062f.\u0627.\u200f", "Jordanian Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0627\u0631\u062f\u0646\u064a", "ar-JO"});
		regionData.put("en-tt", new Object[] {"TT", "TTO", "TTO", "Trinidad and Tobago", "Trinidad y Tobago", 225, true, "TTD", "TT$", "Trinidad Dollar", "Trinidad Dollar", "en-TT"});
		regionData.put("es-ar", new Object[] {"AR", "ARG", "ARG", "Argentina", "Argentina", 11, true, "ARS", "$", "Argentine Peso", "Peso", "es-AR"});
		regionData.put("sr-latn-me", new Object[] {"ME", "MNE", "MNE", "Montenegro", "Crna Gora", 270, true, "EUR", "\u20ac", "Euro", "Euro", "sr-Latn-ME"});
		regionData.put("ar-lb", new Object[] {"LB", "LBN", "LBN", "Lebanon", "\u0644\u0628\u0646\u0627\u0646", 139, true, "LBP", "\u0644.\u0644.\u200f", "Lebanese Pound", "\u0644\u064a\u0631\u0629 \u0644\u0628\u0646\u0627\u0646\u064a", "ar-LB"});
		regionData.put("en-zw", new Object[] {"ZW", "ZWE", "ZWE", "Zimbabwe", "Zimbabwe", 264, false, "ZWL", "Z$", "Zimbabwe Dollar", "Zimbabwe Dollar", "en-ZW"});
		regionData.put("es-ec", new Object[] {"EC", "ECU", "ECU", "Ecuador", "Ecuador", 66, true, "USD", "$", "US Dollar", "US Dolar", "es-EC"});
		regionData.put("sr-cyrl-me", new Object[] {"ME", "MNE", "MNE", "Montenegro", "\u0426\u0440\u043d\u0430 \u0413\u043e\u0440\u0430", 270, true, "EUR", "\u20ac", "Euro", "\u0415\u0443\u0440\u043e", "sr-Cyrl-ME"});
		regionData.put("ar-kw", new Object[] {"KW", "KWT", "KWT", "Kuwait", "\u0627\u0644\u0643\u0648\u064a\u062a", 136, true, "KWD", "\u062f.\u0643.\u200f", "Kuwaiti Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0643\u0648\u064a\u062a\u064a", "ar-KW"});
		regionData.put("en-ph", new Object[] {"PH", "PHL", "PHL", "Republic of the Philippines", "Philippines", 201, false, "PHP", "Php", "Philippine Peso", "Philippine Peso", "en-PH"});
		regionData.put("es-cl", new Object[] {"CL", "CHL", "CHL", "Chile", "Chile", 46, true, "CLP", "$", "Chilean Peso", "Peso", "es-CL"});
		regionData.put("ar-ae", new Object[] {"AE", "ARE", "ARE", "U.A.E.", "\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a \u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0645\u062a\u062d\u062f\u0629", 224, true, "AED", "\u062f.\u0625.\u200f", "UAE Dirham", "\u062f\u0631\u0647\u0645\u00a0\u0627\u0645\u0627\u0631\u0627\u062a\u064a", "ar-AE"});
		regionData.put("es-uy", new Object[] {"UY", "URY", "URY", "Uruguay", "Uruguay", 246, true, "UYU", "$U", "Peso Uruguayo", "Peso", "es-UY"});
		regionData.put("ar-bh", new Object[] {"BH", "BHR", "BHR", "Bahrain", "\u0627\u0644\u0628\u062d\u0631\u064a\u0646", 17, true, "BHD", "\u062f.\u0628.\u200f", "Bahraini Dinar", "\u062f\u064a\u0646\u0627\u0631\u00a0\u0628\u062d\u0631\u064a\u0646\u064a", "ar-BH"});
		regionData.put("es-py", new Object[] {"PY", "PRY", "PRY", "Paraguay", "Paraguay", 185, true, "PYG", "Gs", "Paraguay Guarani", "Guaran\u00ed", "es-PY"});
		regionData.put("ar-qa", new Object[] {"QA", "QAT", "QAT", "Qatar", "\u0642\u0637\u0631", 197, true, "QAR", "\u0631.\u0642.\u200f", "Qatari Rial", "\u0631\u064a\u0627\u0644\u00a0\u0642\u0637\u0631\u064a", "ar-QA"});
		regionData.put("en-in", new Object[] {"IN", "IND", "IND", "India", "India", 113, true, "INR", "Rs.", "Indian Rupee;", "Rupee;", "en-IN"});
		regionData.put("es-bo", new Object[] {"BO", "BOL", "BOL", "Bolivia", "Bolivia", 26, true, "BOB", "$b", "Boliviano", "Boliviano", "es-BO"});
		regionData.put("en-my", new Object[] {"MY", "MYS", "MYS", "Malaysia", "Malaysia", 167, true, "MYR", "RM", "Malaysian Ringgit", "Malaysian Ringgit", "en-MY"});
		regionData.put("es-sv", new Object[] {"SV", "SLV", "SLV", "El Salvador", "El Salvador", 72, true, "USD", "$", "US Dollar", "US Dolar", "es-SV"});
		// "en-sg" stores true in slot 6, unlike "sg" and "zh-sg"; it also gives native name
		// "Singapore" rather than the text held by those keys.
		regionData.put("en-sg", new Object[] {"SG", "SGP", "SGP", "Singapore", "Singapore", 215, true, "SGD", "$", "Singapore Dollar", "Singapore Dollar", "en-SG"});
		regionData.put("es-hn", new Object[] {"HN", "HND", "HND", "Honduras", "Honduras", 106, true, "HNL", "L.", "Honduran Lempira", "Lempira", "es-HN"});
		regionData.put("es-ni", new Object[] {"NI", "NIC", "NIC", "Nicaragua", "Nicaragua", 182, true, "NIO", "C$", "Nicaraguan Cordoba Oro", "C\u00f3rdoba", "es-NI"});
		regionData.put("es-pr", new Object[] {"PR", "PRI", "PRI", "Puerto Rico", "Puerto Rico", 202, true, "USD", "$", "US Dollar", "US Dollar", "es-PR"});
		// Last culture entry. "es-us" matches "us" in every slot except the native names and slot
		// 11, so new RegionInfo("es-US") and new RegionInfo("US") return the same GeoId 244 and
		// currency code but are not equal.
		regionData.put("es-us", new Object[] {"US", "USA", "USA", "United States", "Estados Unidos", 244, false, "USD", "$", "US Dollar", "D\u00f3lar de EE.UU.", "es-US"});
		// The cultureIds values in this block name bare region keys (two-letter codes, "cs" and
		// "029") and no hyphenated culture keys, so an instance built from these IDs reports a
		// bare code from getTwoLetterName. Many IDs share one key, e.g. 1027, 1069, 1110 and 3082
		// all give "es", and instances built from them compare equal.
		cultureIds.put(1025, "sa");
		cultureIds.put(1026, "bg");
		cultureIds.put(1027, "es");
		cultureIds.put(1028, "tw");
		cultureIds.put(1029, "cz");
		cultureIds.put(1030, "dk");
		cultureIds.put(1031, "de");
		cultureIds.put(1032, "gr");
		cultureIds.put(1033, "us");
		cultureIds.put(1035, "fi");
		cultureIds.put(1036, "fr");
		cultureIds.put(1037, "il");
		cultureIds.put(1038, "hu");
		cultureIds.put(1039, "is");
		cultureIds.put(1040, "it");
		cultureIds.put(1041, "jp");
		cultureIds.put(1042, "kr");
		cultureIds.put(1043, "nl");
		cultureIds.put(1044, "no");
		cultureIds.put(1045, "pl");
		cultureIds.put(1046, "br");
		cultureIds.put(1048, "ro");
		cultureIds.put(1049, "ru");
		cultureIds.put(1050, "hr");
		cultureIds.put(1051, "sk");
		cultureIds.put(1052, "al");
		cultureIds.put(1053, "se");
		cultureIds.put(1054, "th");
		cultureIds.put(1055, "tr");
		cultureIds.put(1056, "pk");
		cultureIds.put(1057, "id");
		cultureIds.put(1058, "ua");
		cultureIds.put(1059, "by");
		cultureIds.put(1060, "si");
		cultureIds.put(1061, "ee");
		cultureIds.put(1062, "lv");
		cultureIds.put(1063, "lt");
		cultureIds.put(1065, "ir");
		cultureIds.put(1066, "vn");
		cultureIds.put(1067, "am");
		cultureIds.put(1068, "az");
		cultureIds.put(1069, "es");
		cultureIds.put(1071, "mk");
		cultureIds.put(1078, "za");
		cultureIds.put(1079, "ge");
		cultureIds.put(1080, "fo");
		// "in" is the target of many IDs in this map, e.g. 1081, 1094, 1095, 1097 and 16393. new
		// RegionInfo(1081) and new RegionInfo(1094) therefore hold regionCode "in", read the same
		// array, and are equal.
		cultureIds.put(1081, "in");
		cultureIds.put(1086, "my");
		cultureIds.put(1087, "kz");
		cultureIds.put(1088, "kg");
		cultureIds.put(1089, "ke");
		cultureIds.put(1091, "uz");
		cultureIds.put(1092, "ru");
		cultureIds.put(1094, "in");
		cultureIds.put(1095, "in");
		cultureIds.put(1097, "in");
		cultureIds.put(1098, "in");
		cultureIds.put(1099, "in");
		cultureIds.put(1102, "in");
		cultureIds.put(1103, "in");
		cultureIds.put(1104, "mn");
		cultureIds.put(1110, "es");
		cultureIds.put(1111, "in");
		cultureIds.put(1114, "sy");
		cultureIds.put(1125, "mv");
		cultureIds.put(2049, "iq");
		cultureIds.put(2052, "cn");
		cultureIds.put(2055, "ch");
		cultureIds.put(2057, "gb");
		cultureIds.put(2058, "mx");
		cultureIds.put(2060, "be");
		cultureIds.put(2064, "ch");
		cultureIds.put(2067, "be");
		cultureIds.put(2068, "no");
		cultureIds.put(2070, "pt");
		cultureIds.put(2074, "cs");
		cultureIds.put(2077, "fi");
		cultureIds.put(2092, "az");
		cultureIds.put(2110, "bn");
		cultureIds.put(2115, "uz");
		cultureIds.put(3073, "eg");
		cultureIds.put(3076, "hk");
		cultureIds.put(3079, "at");
		cultureIds.put(3081, "au");
		cultureIds.put(3082, "es");
		cultureIds.put(3084, "ca");
		cultureIds.put(3098, "cs");
		cultureIds.put(4097, "ly");
		cultureIds.put(4100, "sg");
		cultureIds.put(4103, "lu");
		cultureIds.put(4105, "ca");
		cultureIds.put(4106, "gt");
		cultureIds.put(4108, "ch");
		cultureIds.put(5121, "dz");
		cultureIds.put(5124, "mo");
		cultureIds.put(5127, "li");
		cultureIds.put(5129, "nz");
		cultureIds.put(5130, "cr");
		cultureIds.put(5132, "lu");
		cultureIds.put(6145, "ma");
		cultureIds.put(6153, "ie");
		cultureIds.put(6154, "pa");
		cultureIds.put(6156, "mc");
		cultureIds.put(7169, "tn");
		cultureIds.put(7177, "za");
		cultureIds.put(7178, "do");
		cultureIds.put(8193, "om");
		cultureIds.put(8201, "jm");
		cultureIds.put(8202, "ve");
		cultureIds.put(9217, "ye");
		// ID 9225 resolves to "029", the one bare key in this map that is not letters. Its
		// instance returns "029" from getTwoLetterIsoName, getTwoLetterName and toString.
		cultureIds.put(9225, "029");
		cultureIds.put(9226, "co");
		cultureIds.put(10241, "sy");
		cultureIds.put(10249, "bz");
		cultureIds.put(10250, "pe");
		cultureIds.put(11265, "jo");
		cultureIds.put(11273, "tt");
		cultureIds.put(11274, "ar");
		cultureIds.put(12289, "lb");
		cultureIds.put(12297, "zw");
		cultureIds.put(12298, "ec");
		cultureIds.put(13313, "kw");
		cultureIds.put(13321, "ph");
		cultureIds.put(13322, "cl");
		cultureIds.put(14337, "ae");
		cultureIds.put(14346, "uy");
		cultureIds.put(15361, "bh");
		cultureIds.put(15370, "py");
		cultureIds.put(16385, "qa");
		cultureIds.put(16394, "bo");
		cultureIds.put(17418, "sv");
		cultureIds.put(18442, "hn");
		cultureIds.put(19466, "ni");
		cultureIds.put(20490, "pr");
		// From here IDs are not in ascending order. Order does not affect lookups, because a
		// HashMap looks up by key alone. HashMap.put replaces any earlier value, so adding an ID
		// that is already mapped would silently redirect it.
		cultureIds.put(1118, "et");
		cultureIds.put(2143, "dz");
		cultureIds.put(2141, "ca");
		cultureIds.put(6203, "no");
		cultureIds.put(2128, "cn");
		cultureIds.put(1169, "gb");
		cultureIds.put(17417, "my");
		cultureIds.put(1164, "af");
		cultureIds.put(2117, "bd");
		cultureIds.put(1160, "sn");
		cultureIds.put(1159, "rw");
		cultureIds.put(1158, "gt");
		cultureIds.put(1157, "ru");
		cultureIds.put(1156, "fr");
		cultureIds.put(1155, "fr");
		cultureIds.put(1154, "fr");
		cultureIds.put(1153, "nz");
		cultureIds.put(2108, "ie");
		cultureIds.put(2107, "se");
		cultureIds.put(1150, "fr");
		cultureIds.put(9275, "fi");
		cultureIds.put(1148, "ca");
		cultureIds.put(1146, "cl");
		cultureIds.put(1144, "cn");
		cultureIds.put(2094, "de");
		cultureIds.put(1136, "ng");
		cultureIds.put(1135, "gl");
		cultureIds.put(1134, "lu");
		cultureIds.put(1133, "ru");
		cultureIds.put(1132, "za");
		cultureIds.put(1131, "bo");
		cultureIds.put(1130, "ng");
		cultureIds.put(1128, "ng");
		cultureIds.put(1124, "ph");
		cultureIds.put(1123, "af");
		cultureIds.put(1122, "nl");
		cultureIds.put(1121, "np");
		cultureIds.put(1083, "no");
		cultureIds.put(1117, "ca");
		cultureIds.put(9242, "rs");
		cultureIds.put(1115, "lk");
		cultureIds.put(10266, "rs");
		cultureIds.put(1108, "la");
		cultureIds.put(1107, "kh");
		cultureIds.put(1106, "gb");
		cultureIds.put(1105, "cn");
		cultureIds.put(8251, "fi");
		cultureIds.put(1101, "in");
		cultureIds.put(1100, "in");
		cultureIds.put(16393, "in");
		cultureIds.put(1096, "in");
		cultureIds.put(1093, "in");
		cultureIds.put(1090, "tm");
		cultureIds.put(5146, "ba");
		cultureIds.put(1082, "mt");
		cultureIds.put(12314, "me");
		cultureIds.put(3131, "fi");
		cultureIds.put(1077, "za");
		cultureIds.put(1076, "za");
		cultureIds.put(1074, "za");
		cultureIds.put(1070, "de");
		cultureIds.put(8218, "ba");
		cultureIds.put(1064, "tj");
		cultureIds.put(6170, "ba");
		cultureIds.put(4155, "no");
		cultureIds.put(1047, "ch");
		cultureIds.put(5179, "se");
		cultureIds.put(2155, "ec");
		cultureIds.put(3179, "pe");
		cultureIds.put(4122, "ba");
		cultureIds.put(11290, "me");
		cultureIds.put(7227, "se");
		cultureIds.put(18441, "sg");
		cultureIds.put(1152, "cn");
		cultureIds.put(7194, "ba");
		// Second ID for "us", alongside 1033. Both IDs produce instances with regionCode "us" that
		// compare equal and share hash code "US".hashCode().
		cultureIds.put(21514, "us");
	}
	
	/**
	 * Returns the cached region for the current culture. It builds one on the first call where the
	 * culture's ID is not 0x7F and the culture is not neutral; until then it returns null.
	 * Construction goes through RegionInfo(int), so an ID that resolves to no regionData key
	 * surfaces here as ApplicationException, and nothing is cached in that case.
	 */
	public static RegionInfo getCurrent() {
		if (currentInstance == null) {
			CultureInfo culture = CultureInfo.getCurrentCulture();
			// These two checks match cases the int constructor rejects: 0x7F always throws
			// ArgumentException, and a neutral culture throws in the fallback path. Skipping those
			// cases here makes getCurrent return null instead of throwing.
			if (culture.getLcid() != 0x7F && !culture.isNeutralCulture()) {
				currentInstance = new RegionInfo(culture.getLcid());
			}
		}
		return currentInstance;
	}
	
	/**
	 * Resolves a culture ID in two stages: first the fixed cultureIds table, then the culture's
	 * own name. It throws ArgumentException for 0x7F or a neutral culture, and
	 * ApplicationException when the resulting key is not in regionData.
	 */
	public RegionInfo(int lcid) {
		// 0x7F is the invariant culture, as the message states. It is rejected before any lookup,
		// so it never reaches CultureInfo.getCultureInfo in the fallback.
		if (lcid == 0x7F) {
			throw new ArgumentException("There is no region associated with the Invariant Culture (Culture ID: 0x7F).");
		}
		// Table path. For example, 1033 maps to "us", passes the containsKey check, and becomes
		// regionCode. No CultureInfo is consulted, so the neutral-culture check below never
		// applies to IDs listed in cultureIds.
		if (cultureIds.containsKey(lcid)) {
			// Guards against a cultureIds value with no regionData entry. Without this check the
			// instance would be built, and each getter would later index a null array.
			if (!regionData.containsKey(cultureIds.get(lcid))) {
				throw new ApplicationException("Region '" + cultureIds.get(lcid) + "' was not found in region's dictionary");
			}
			regionCode = cultureIds.get(lcid);
		} else {
			// Fallback for IDs absent from cultureIds: the region is derived from the culture's
			// name. The neutral test comes first because the name of a neutral culture carries no
			// region part to extract.
			CultureInfo culture = CultureInfo.getCultureInfo(lcid);
			if (culture.isNeutralCulture()) {
				throw new ArgumentException(StringHelper.format("Culture ID {0} (0x{0:X4}) is a neutral culture; a region cannot be created from it.", lcid));
			}
			String s = culture.getName();
			// Finds the last hyphen so that names with a script part, such as "sr-Latn-RS", still
			// yield only the trailing region code.
			int lastIndexOf = s.lastIndexOf("-");
			if (lastIndexOf > 0) {
				// The third argument, (length - 1) - lastIndexOf, equals the number of characters
				// after the hyphen. For "sr-Latn-RS" the length is 10 and the last hyphen is at 7,
				// so the start is 8 and the count is 9 - 7 = 2, giving "RS", which becomes "rs". A
				// name with no hyphen, or with one only at position 0, skips this branch and is
				// looked up unchanged, without lowercasing.
				s = StringHelper.substring(s, lastIndexOf + 1, (s.length() - 1) - lastIndexOf).toLowerCase();
			}
			// A derived key with no regionData entry ends here with ApplicationException, while an
			// unknown name in the String constructor raises ArgumentException; callers catching
			// one type will not catch the other.
			if (!regionData.containsKey(s)) {
				throw new ApplicationException("Region '" + s + "' was not found in region's dictionary");
			}
			regionCode = s;
		}
	}
	
	/**
	 * Accepts either a bare region key or a full culture name, case-insensitively, because both
	 * the lookup and the stored key are lowercased. "US", "us" and "en-US" are all accepted; the
	 * last selects the culture entry, whose slot 11 and native names may differ from the bare
	 * entry.
	 */
	public RegionInfo(String name) {
		// Null is rejected first, because the toLowerCase calls below would otherwise dereference
		// it.
		if (name == null) {
			throw new ArgumentNullException3("name");
		}
		// The empty string gets its own "not supported" message, raised before any table lookup is
		// made.
		if (name.length() == 0) {
			throw new ArgumentException("Region name '" + name + "' is not supported.");
		}
		// The containsKey test on the lowercased name is the only validation. Any string that
		// happens to be a key, including "029" or a three-part culture name, is accepted as is.
		if (!regionData.containsKey(name.toLowerCase())) {
			throw new ArgumentException("Region '" + name + "' was not found in region's dictionary");
		}
		// Stored lowercased so that it is exactly the key just checked. Because of that, each
		// getter's regionData.get finds an array.
		regionCode = name.toLowerCase();
	}
	
	/**
	 * Reads slot 9, the English currency name; for "us" this is "US Dollar". The native form lives
	 * in slot 10 and is read by getCurrencyNativeName.
	 */
	public String getCurrencyName() {
	    return (String)(regionData.get(regionCode))[9];
	}
	
	/**
	 * Reads slot 8; for "us", "en-us" and "es-us" this is "$". Entries for one country can store
	 * different symbols, e.g. "fil-ph" holds "PhP" and "ph" holds "Php".
	 */
	public String getCurrencySymbol() {
	    return (String)(regionData.get(regionCode))[8];
	}
	
	/**
	 * Returns the English name from slot 3, not the key or any code: new
	 * RegionInfo("us").getName() gives "United States".
	 */
	public String getName() {
	    return getEnglishName();
	}
	
	/**
	 * Unboxes the Integer in slot 5. For "de", "de-de" and "hsb-de" it returns 94, so the GeoId
	 * does not tell apart keys for the same country.
	 */
	public int getGeoId() {
	    return (Integer)(regionData.get(regionCode))[5];
	}
	
	/**
	 * Unboxes the Boolean in slot 6. The result can differ between keys for one country, e.g.
	 * false for "sg" and true for "en-sg".
	 */
	public boolean isMetric() {
		return (Boolean)(regionData.get(regionCode))[6];
	}
	
	/**
	 * Reads slot 7, the currency code, which is not always the country's own code: "ec", "sv" and
	 * "pr" all return "USD".
	 */
	public String getCurrencyCode() {
	    return (String)(regionData.get(regionCode))[7];
	}
	
	/**
	 * Reads slot 3. The value varies by key for some countries, e.g. "Republic of the Philippines"
	 * for "ph" against "Philippines" for "fil-ph".
	 */
	public String getEnglishName() {
	    return (String)(regionData.get(regionCode))[3];
	}
	
	/**
	 * Reads slot 4, whose value depends on the chosen key: "no" gives "Noreg", "nb-no" gives
	 * "Norge", and "se-no" gives "Norga".
	 */
	public String getNativeName() {
	    return (String)(regionData.get(regionCode))[4];
	}
	
	/**
	 * Reads slot 10. For Switzerland, "ch" gives "Franco svizzero" and "fr-ch" gives "Franc
	 * suisse", while slot 9 stays "Swiss Franc".
	 */
	public String getCurrencyNativeName() {
	    return (String)(regionData.get(regionCode))[10];
	}
	
	/**
	 * Reads slot 11. For a bare key this is the upper-case code, e.g. "US"; for a culture key it
	 * is the mixed-case culture name, e.g. "en-US". equals, hashCode and toString all build on
	 * this value.
	 */
	public String getTwoLetterName() {
	    return (String)(regionData.get(regionCode))[11];
	}
	
	/**
	 * Reads slot 1. Both "us" and "en-us" give "USA"; for the "029" entries it gives "029".
	 */
	public String getThreeLetterIsoName() {
	    return (String)(regionData.get(regionCode))[1];
	}
	
	/**
	 * Reads slot 2. It differs from slot 1 for "mo", "zh-mo", "np", "ne-np", "ro", "ro-ro",
	 * "hsb-de", "dsb-de" and the "029" entries; elsewhere the two getters usually agree.
	 */
	public String getThreeLetterWindowsName() {
	    return (String)(regionData.get(regionCode))[2];
	}
	
	/**
	 * Reads slot 0, which holds the bare code even for culture keys. new RegionInfo("en-US") gives
	 * "US" here but "en-US" from getTwoLetterName.
	 */
	public String getTwoLetterIsoName() {
	    return (String)(regionData.get(regionCode))[0];
	}
	
	/**
	 * Equality compares only slot 11. Two instances built from "us" and from ID 1033 are equal
	 * ("US" on both sides), while instances from "us" and "en-us" are not ("US" against "en-US"),
	 * even though their other slots match.
	 */
	@Override
	public boolean equals(Object o) {
		RegionInfo other = ValueConverter.cast(o, RegionInfo.class);
		// The null test makes the result false whenever the cast gives no RegionInfo, before slot
		// 11 of the other object is read.
		return other != null && StringHelper.equals(this.getTwoLetterName(), other.getTwoLetterName());
	}
	
	/**
	 * Hashes the same slot-11 string that equals compares, so equal instances always produce equal
	 * hash codes, e.g. both "us" and 1033 hash as "US".hashCode().
	 */
	@Override
	public int hashCode() {
		return getTwoLetterName().hashCode();
	}
	
	/**
	 * Returns slot 11, so the text depends on how the instance was built: "US" from "us" or 1033,
	 * and "en-US" from "en-US".
	 */
	@Override
	public String toString() {
		return getTwoLetterName();
	}
}
