/*
 * Static string helpers for file names and slash-separated paths.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class PathUtils {
    
    public static String sanitizeFileName(String fileName) {
        
        StringBuilder buffer = new StringBuilder();
        for (char c : fileName.toCharArray()) {
            // NUL, '/', '\\' and ':' are dropped and the rest is trimmed, so " a/b:c " becomes
            // "abc"; a name left empty is replaced by the decoded fallback name, and a null name
            // throws NullPointerException.
            if (c != '\0' && c != '/' && c != '\\' && c != ':') {
                buffer.append(c);
            }
        }
        String val = buffer.toString().trim();
        return val.isEmpty() ? ResourceStringDecoder.decode(new byte[]{}) : val;                
    }                       

    public static String joinPaths(String... paths) {
        StringBuilder buffer = new StringBuilder();
        for (String path : paths) {
            // Null and blank pieces are skipped, so they add no extra separators; the pieces that
            // are kept are not trimmed.
            if (path== null || path.trim().isEmpty()) {
                continue;
            }
            String item = path.replace('\\', '/').replaceAll(ResourceStringDecoder.decode(new byte[]{}), "");
            // The separator goes only between kept pieces, so the result has no leading or
            // trailing '/'.
            if (buffer.length() > 0) {            
                buffer.append("/");
            }         
            buffer.append(item);            
        }
        return buffer.toString() ;
    }   
    
    public static String normalizeSlashes(String path) {
    	return StringHelper.trimChars(StringHelper.replaceChars(path, '\\', '/'), new char[]{});
    }
    
    public static String wrapInSlashes(String path) {
    	String normalized = normalizeSlashes(path);
    	
        // For "a\\b" the result is "/a/b/".
        return StringHelper.concat(new String[]{"/", StringHelper.trimChars(normalized, new char[]{}), "/"});
    }
}
