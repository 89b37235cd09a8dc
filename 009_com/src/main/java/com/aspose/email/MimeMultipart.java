package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;

/**
 * Internal representation of a multipart node in a MIME tree. This extends
 * {@link MimePart} with a collection of nested {@link MimePart} children.
 */
class MimeMultipart extends MimePart {
    /** Ordered list of child parts. */
    private volatile i<MimePart> children = new i<>();

    private volatile String rootName = r.a;

    private final a_2<String, String> headerMap = new a_2<>();

    private final i<String> names = new i<>();

    private final i<String> values = new i<>();

    /**
     * Gets the list of child parts.
     *
     * @return The child part list.
     */
    final i<MimePart> getChildren() {
        return children;
    }

    /**
     * Finds a leaf part whose {@link ContentType#getName()} matches the given
     * name, searching recursively through nested multipart containers in
     * document order. Nested containers themselves are never matched.
     *
     * @param name Attachment name to match against the content type name.
     * @return The first matching leaf part; {@code null} when no part matches.
     */
    final MimePart findByContentTypeName(String name) {
        for (MimePart child : getChildren()) {
            MimeMultipart nested = b.a(child, MimeMultipart.class);
            if (nested != null) {
                MimePart found = nested.findByContentTypeName(name);
                if (found != null) {
                    return found;
                }

                continue;
            }

            if (child.getContentType() != null && r.e(child.getContentType().getName(), name)) {
                return child;
            }
        }

        return null;
    }

    /**
     * Finds a part whose name matches the given value, searching
     * recursively through nested multiparts.
     *
     * @param name The value to match against the part name.
     * @return The matching part, or {@code null} when none matches.
     */
    final MimePart findByName(String name) {
        for (MimePart child : getChildren()) {
            MimeMultipart nested = b.a(child, MimeMultipart.class);
            if (nested != null) {
                MimePart found = nested.findByName(name);
                if (found != null) {
                    return found;
                }

                continue;
            }

            if (r.e(child.getName3(), name)) {
                return child;
            }
        }

        return null;
    }

}
