/*
 * A MIME part that holds child parts and looks parts up by depth-first search over them. Nested
 * containers are searched recursively and are never returned themselves; only non-container parts
 * can match, and the first match in list order wins.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

// Common functionality for containers of MIME parts.
class ChildContainer extends MimePart2 {
    private volatile List<MimePart2> children = new List<MimePart2>();

    final List<MimePart2> getChildren() {
        return children;
    }
    private volatile String rootName = StringHelper.EMPTY;

    /**
     * Matches a part whose content type name equals name; a part with no content type is skipped.
     */
    final MimePart2 findByName(String name) {
        for (MimePart2 part : getChildren()) {
            ChildContainer container = TypeConverter.as(part, ChildContainer.class);
            if (container != null) {
                MimePart2 match = container.findByName(name);
                if (match != null) {
                    return match;
                }
            } else if (part.getContentType() != null && StringHelper.areEqual(part.getContentType().getName(), name)) {
                return part;
            }
        }

        return null;
    }

    /**
     * Same search as findByName but compares each part's name field with contentId.
     */
    final MimePart2 findByKey(String contentId) {
        for (MimePart2 part : getChildren()) {
            ChildContainer container = TypeConverter.as(part, ChildContainer.class);
            if (container != null) {
                MimePart2 match = container.findByKey(contentId);
                if (match != null) {
                    return match;
                }
            } else if (StringHelper.areEqual(part.getName3(), contentId)) {
                return part;
            }
        }

        return null;
    }
    private final Dictionary<String, String> headerMap = new Dictionary<String, String>();
    private final List<String> keyList = new List<String>();
    private final List<String> valueList = new List<String>();
}
