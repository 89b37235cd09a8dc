/*
 * Resolves the generic families serif, sans-serif and monospace to concrete family names on Linux
 * and caches one resolver per name. resolveFamily asks the fc-match command first. Only if that
 * gives no name does it read the fontconfig files under /etc/fonts/conf.d with
 * FontConfigFamilyParser. Whatever the two steps produce, null included, is wrapped by
 * NameResolverFactory and cached, so each generic name is looked up once.
 */
package com.belvovio.parser.internal.fonts.generic;

import com.belvovio.parser.internal.core.common.engine.impl.factories.NameResolverFactory;
import com.belvovio.parser.internal.core.common.engine.impl.diagnostics.ObjectAssert;
import com.belvovio.parser.internal.core.compat.runtime.system.io.DirectoryHelper;
import com.belvovio.parser.internal.drawing.stroke.NameResolver;
import com.belvovio.parser.internal.system.io.FileStreamWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class LinuxGenericFamilyHelper {
    
    private static HashMap<String, NameResolver> familyCache = new HashMap<String, NameResolver>(3);
    
    /**
     * Type 0 maps to "serif", 1 to "sans-serif" and any other value to "monospace", so unknown
     * types share the monospace cache entry.
     */
    public static NameResolver getGenericFamily(int familyType) {
        String familyName = 
                familyType == 0 ? "serif" : familyType == 1 ? "sans-serif" : "monospace";
        return resolveFamily(familyName);
    }
    
    private static NameResolver resolveFamily(String familyName) {
        if (!familyCache.containsKey(familyName)) {
            String result = matchSystemFamily(familyName);
            if (result == null)
                result = searchFontconfigFiles(familyName);
            familyCache.put(familyName, NameResolverFactory.create(result));                
        }
        return familyCache.get(familyName);
    }
    
    /**
     * Runs fc-match with the generic name and waits for it to exit; a non-zero exit code or empty
     * output leaves the result null.
     */
    private static String matchSystemFamily(String familyName) {
        String result = null;
        // Every exception is reported and swallowed, and the result stays null. The specific
        // catches must precede catch (Exception), because Java rejects a subclass catch placed
        // after its superclass.
        try {
            Process p = Runtime.getRuntime().exec("fc-match " + familyName);
            p.waitFor();
            if (p.exitValue() == 0) {
                BufferedReader reader = 
                    new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                StringBuilder content = new StringBuilder();
                // Output lines are joined without separators, so only the first quoted pair after
                // the first colon matters.
                while ((line = reader.readLine()) != null)
                    content.append(line);
                if (content.length() > 0) {
                    String text = content.toString();
                    // Example: the output file.ttf: "Fam Name" "Regular" gives Fam Name. A colon
                    // at index 0, or no colon, skips parsing. Fewer than two quotes after the
                    // colon make substring throw, which the last catch reports.
                    if (text.indexOf(":") > 0) {
                        // the family name is the first quoted value after the colon
                        text = text.substring(text.indexOf(":") + 1);
                        int start = -1, end = -1;
                        for (int i = 0; i < text.length(); i++) {
                            if (text.charAt(i) == '"') {
                                if (start < 0)
                                    start = i;
                                else {
                                    end = i;
                                    break;
                                }
                            }
                        }
                        result = text.substring(start + 1, end);
                    }
                }
            }
        } catch (IOException e) {
            ObjectAssert.report("Unexpected IOException in " +
                    "LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (InterruptedException e) {
            ObjectAssert.report("Unexpected InterruptedException in " +
                    "LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (SecurityException e) {
            ObjectAssert.report("Unexpected SecurityException in " +
                    "LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (Exception e) {
            ObjectAssert.report("Unexpected Exception in " +
                    "LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        }        
        return result;
    }    
    
    /**
     * Reads each file matching 6?-*.conf in the order listFiles returns them. Lines containing a
     * DOCTYPE declaration are dropped, the rest are joined without newlines and parsed. The first
     * file that yields a preferred family ends the search; otherwise null is returned.
     */
    private static String searchFontconfigFiles(String familyName) {
        String[] configs = DirectoryHelper.listFiles("/etc/fonts/conf.d/", "6?-*.conf");
        String result = null;
        for (String config : configs) {
            FileStreamWriter reader = new FileStreamWriter(config);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                if (!line.contains("<!DOCTYPE"))
                    builder.append(line);
            }
            String xml = builder.toString();
            reader.close();
            // A new parser per file keeps one file's match state from carrying into the next.
            FontConfigFamilyParser parser = 
                    new FontConfigFamilyParser(familyName);
            parser.parse(xml);
            result = parser.getFamily();
            if (result != null)
                break;
        }
        return result;
    }

}
