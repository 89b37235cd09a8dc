/*
 * Turns a generic family type into a serif, sans-serif or monospace alias and finds the concrete
 * family behind it. Type 0 gives serif, 1 gives sans-serif, and anything else gives monospace. The
 * lookup first runs the fc-match command; if that yields nothing, it parses fontconfig alias files
 * from the system fontconfig directory. The name found is resolved to a FontFamily and cached per
 * alias in a static map.
 */
package com.belvovio.parser.internal.core.common.impl.runtime.fontfamilies;

import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.port.impl.system.io.Directory;
import com.belvovio.parser.internal.core.common.impl.system.io.TextFileReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

//region LinuxGenericFamilies
public class LinuxGenericFamilies {

	//#region fields
	private static final HashMap<String, FontFamily> familyCache = new HashMap<String, FontFamily>(3);
	//#endregion

	public static FontFamily getGenericFamily(int familyType) {
		String family;

		switch (familyType) {

		case 0:
			family = "serif";
			break;
		case 1:
			family = "sans-serif";
			break;
		case 2:
		default:
			family = "monospace";
		}

		return getFamilyByName(family);
	}
	private static FontFamily getFamilyByName(String family) {
		if (!familyCache.containsKey(family)) {
			// Do the lookup and add the result to the cache.
			// Try to call 'fc-match' tool if exists
			String familyName = queryFcMatch(family);

			// A null here means fc-match failed, exited nonzero, printed nothing, or printed
			// output that could not be parsed.
			if (familyName == null) {
				// Try to manually search fontconfig for alias.
				familyName = searchFontConfig(family);
			}

			// familyName may still be null when neither source finds an alias; it is passed to
			// resolve and the outcome is cached either way, so the lookup runs once per alias.
			familyCache.put(family, com.belvovio.parser.internal.core.common.impl.runtime.fontnames.FontFamilyResolver.resolve(familyName));
		}

		return familyCache.get(family);
	}
	private static String queryFcMatch(String family) {
		String result = null;

		try {
			Process process = Runtime.getRuntime().exec("fc-match " + family);

			// waitFor blocks until the command ends, and only a zero exit status leads to reading
			// its output, whose lines are joined without separators.
			process.waitFor();

			if (process.exitValue() == 0) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

				StringBuilder output = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					output.append(line);
				}

				if (output.length() > 0) {
					String o = output.toString();
					// For output such as file.ttf: "Family" "Style", the text after the first
					// colon is scanned and the span between the first two double quotes, Family,
					// is returned; with fewer than two quotes substring throws and the last catch
					// logs it, leaving result null.
					if (o.indexOf(":") > 0) {
						o = o.substring(o.indexOf(":") + 1);
						int ind1 = -1;
						int ind2 = -1;
						for (int i = 0; i < o.length(); i++) {
							if (o.charAt(i) == '"') {
								if (ind1 >= 0) {
									ind2 = i;
									break;
								}
								ind1 = i;
							}
						}
						result = o.substring(ind1 + 1, ind2);

					}

				}
			}
		} catch (IOException ex) {
			// LOG
			DebugLog.writeMessage("Unexpected IOException in LinuxGenericFamilyHelper.getDefaultFontFamily." + ex.getMessage());
		} catch (InterruptedException ex) {
			// LOG
			DebugLog.writeMessage("Unexpected InterruptedException in LinuxGenericFamilyHelper.getDefaultFontFamily." + ex.getMessage());
		} catch (SecurityException ex) {
			// LOG
			DebugLog.writeMessage("Unexpected SecurityException in LinuxGenericFamilyHelper.getDefaultFontFamily." + ex.getMessage());
		} catch (Exception ex) {
			// LOG
			DebugLog.writeMessage("Unexpected Exception in LinuxGenericFamilyHelper.getDefaultFontFamily." + ex.getMessage());
		}

		return result;
	}
	private static String searchFontConfig(String family) {
		String result = null;

		// Files matching 6?-*.conf are tried in the order Directory.getFiles returns them, and the
		// first one that yields a preferred family ends the search.
		for (String fc : Directory.getFiles("/etc/fonts/conf.d/", "6?-*.conf")) {

			TextFileReader sr = new TextFileReader(fc);

			String rawxml;
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = sr.readLine()) != null) {
				// DOCTYPE lines are dropped before parsing, and the remaining lines are joined
				// without newlines.
				if (line.contains("<!DOCTYPE")) {
					continue;
				}
				sb.append(line);
			}

			rawxml = sb.toString();

			sr.close();

			final FontConfigAliasHandler xdec = new FontConfigAliasHandler(family);
			xdec.parseFontConfig(rawxml);
			result = xdec.getFamily();

			if (result != null) {
				break;
			}
		}

		return result;
	}
}
//#endregion
