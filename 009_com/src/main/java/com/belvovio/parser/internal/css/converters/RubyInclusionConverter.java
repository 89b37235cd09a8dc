/*
 * Converts the "exclude-ruby" and "include-ruby" keywords to and from RubyInclusion constants.
 * Both directions use 0 for the exclude form and 1 for the include form.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.RubyInclusion;

class RubyInclusionConverter extends ArrayValueHandler<RubyInclusion> {

    private static final KeywordIndex keywords = new KeywordIndex(
            "exclude-ruby",
            "include-ruby");

    @Override
    public String format(RubyInclusion value) {
        // Only 0 and 1 map to text; any other integer throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "exclude-ruby";
            case 1:
                return "include-ruby";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, RubyInclusion[] output) {
        // "Include-Ruby" is lowered to "include-ruby", found at index 1, and INCLUDE_RUBY is
        // stored. A miss returns false without writing.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = RubyInclusion.EXCLUDE_RUBY;
                return true;
            case 1:
                output[0] = RubyInclusion.INCLUDE_RUBY;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The cast throws ClassCastException unless output is really a RubyInclusion[].
        return tryParse(value, (RubyInclusion[]) output);
    }
}
