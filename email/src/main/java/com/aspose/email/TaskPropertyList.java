/*
 * Sets up the rules used when writing task messages: a list of format rules and an empty
 * extra-header dictionary. Each rule pairs a fixed name with a numeric tag and a kind code. The
 * two rules of kind 3 also carry an enum type, MapiTaskPriority or MapiTaskStatus, that their
 * values are read through.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class TaskPropertyList extends MhtMessageWriter {
    @Override
    MapiMessageConverter createConverter() {
        // Each converter gets a new instance, so it gets its own rule list and header dictionary
        // instead of sharing this one's.
        return new TaskPropertyList();
    }

    public TaskPropertyList() {
        extraHeaders = (new StringDictionary());
        // The rules are added in a fixed order, and that order is kept in the list.
        formatRules = (new List<FormatRule>());
        formatRules
                .addItem(new FormatRule(zbfb.a(new byte[]{}), 3604510L,
                        0));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 33028L, 1));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 33029L, 1));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 2490371L,
                3, ResponseCodeFormatter.a(MapiTaskPriority.class)));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 33025L, 3,
                ResponseCodeFormatter.a(MapiTaskStatus.class)));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 33026L, 2));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 33041L, 5));
        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 33040L, 5));
        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 33055L, 0));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 0L, 0));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 34105L, 0));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 34100L, 0));

        formatRules.addItem(new FormatRule(zbfb.a(new byte[]{}), 34101L, 0));
    }
}
