/*
 * Filters directory entries by a search expression turned into a case-insensitive regular
 * expression, keeping either only files or only directories. The constructor builds the Pattern
 * once through a chain of string replacements. accept checks the entry type, then matches the name
 * with find, so a match anywhere in the name counts unless the pattern anchors it.
 */
package com.aspose.email.internal.fileio;

import com.aspose.email.internal.convert.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PatternFilter implements FilenameFilter {

    private Pattern pattern;

    private boolean filesOnly;

    public PatternFilter(String expression, boolean filesOnly) {
        if (expression == EncodedStrings.decode("")) {
            pattern = Pattern.compile(EncodedStrings.decode(""));
        } else {
            // turn the search expression into a regular expression
            String t = expression.replace(EncodedStrings.decode(""), EncodedStrings.decode(""));
            pattern = Pattern
                    .compile(EncodedStrings.decode("")
                            + t.replace(EncodedStrings.decode(""), EncodedStrings.decode(""))
                            .replace(EncodedStrings.decode(""), EncodedStrings.decode("")) + EncodedStrings.decode(""),
                            Pattern.CASE_INSENSITIVE);
        }
        this.filesOnly = filesOnly;
    }

    @Override
    public boolean accept(File dir, String name) {
        final String abs_name = PathHelper.combine(dir.getAbsolutePath(), name);

        File file = new File(abs_name);
        // An entry passes only when filesOnly is true and it is a file, or when filesOnly is false
        // and it is a directory.
        if (((filesOnly == true) && (file.isFile())) == false
                && ((filesOnly == false) && (file.isDirectory())) == false) {
            return false;
        }
        // file pattern
        if (file.isFile()
                && StringUtil.containsString(name, EncodedStrings.decode("")) == false) {
            // For a file whose name lacks the checked text, the pattern's trailing part may be
            // rewritten and the result recompiled before matching.
            String ps = pattern.pattern();
            if (ps.endsWith(EncodedStrings.decode(""))) {
                ps = StringUtil
                        .replaceString(ps, EncodedStrings.decode(""), EncodedStrings.decode(""));
            }
            if (ps.endsWith(EncodedStrings.decode(""))) {
                ps = StringUtil
                        .replaceString(ps, EncodedStrings.decode(""), EncodedStrings.decode(""));
            }

            Matcher m = Pattern.compile(ps).matcher(name);
            return m.find();
        }

        return pattern.matcher(file.getName()).find();
    }
}
