/*
 * Turns a LogEntry into text and stores that text on the entry, keyed by this formatter, so later
 * calls for the same entry and formatter return the stored text. If the entry has contextual
 * properties, each piece of the message is written with four values looked up under the KEY_
 * constants, plus an optional step value in braces. Otherwise each line of the message is written
 * beside the logger's toString text, and every line after the first is padded with spaces as wide
 * as that text.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.a_2;

class ContextualFormatter extends Formatter
{
    /**
     * Lookup keys into the entry's contextual properties. KEY_FIVE is the only one checked with
     * containsKey before it is read.
     */
    public static final String KEY_ONE = StringDecoder.decode(new byte[] {});
    public static final String KEY_TWO = StringDecoder.decode(new byte[] {});
    public static final String KEY_THREE = StringDecoder.decode(new byte[] {});
    public static final String KEY_FOUR = StringDecoder.decode(new byte[] {});
    public static final String KEY_FIVE = StringDecoder.decode(new byte[] {});
    
    public ContextualFormatter() {
    }
    
    public ContextualFormatter(final String pattern) {
        super(pattern);
    }
    
    @Override
    public String format(final LogEntry logEntry) {
        // On a hit, the stored text is returned without reading the properties or the message, so
        // later changes to the entry are not reflected.
        if (logEntry.formatCache.containsKey(this)) {
            return logEntry.formatCache.get_Item(this);
        }
        final t buffer = new t();
        // Whether this object is null decides which branch runs. The cast assumes that a non-null
        // result of getContextualProperties is an a_2.
        final a_2 contextualProperties = (a_2) logEntry.getContextualProperties();
        if (contextualProperties != null) {
            final String memberId = (String) contextualProperties.get_Item(ContextualFormatter.KEY_THREE);
            final String sessionId = (String) contextualProperties.get_Item(ContextualFormatter.KEY_ONE);
            final String index = (String) contextualProperties.get_Item(ContextualFormatter.KEY_TWO);
            final String direction = (String) contextualProperties.get_Item(ContextualFormatter.KEY_FOUR);
            // stepId stays null when KEY_FIVE is absent, and then no brace prefix is written for
            // any piece.
            final String stepId = contextualProperties.containsKey(ContextualFormatter.KEY_FIVE) ? (String) contextualProperties.get_Item(ContextualFormatter.KEY_FIVE) : null;
            final String message = logEntry.getMessage();
            // When r.a reports true for the message, an empty string comes back at once and
            // nothing is stored in formatCache, so the next call repeats the lookups.
            if (r.a(message)) {
                return "";
            }
            // Each element of items is written once with the same four context values, so a
            // message that yields three pieces produces three writes of the pattern.
            final String[] items = r.a(message, new String[] { "\n", StringDecoder.decode(new byte[] {}) }, 0);
            for (final String msg : items) {
                if (stepId != null) {
                    // For a stepId of "7", the prefix "{7}" is written before every piece, not
                    // only the first.
                    buffer.jw("{" + stepId + "}");
                }
                // The arguments go in the order sessionId, index, memberId, direction, msg, which
                // differs from the order in which they were read above.
                buffer.jw(r.a(StringDecoder.decode(new byte[] {}), new Object[] { sessionId, index, memberId, direction, msg }));
            }
        }
        else {
            final String loggerName = logEntry.getLogger().toString();
            // One space per character of the logger text, so a six-character name gives six
            // spaces.
            final char[] tab = new char[loggerName.length()];
            for (int i = 0; i < tab.length; ++i) {
                tab[i] = ' ';
            }
            int lineIndex = 0;
            final String[] array = r.a(r.a(logEntry.getMessage(), "\r", ""), '\n');
            for (String line : array) {
                // The post-increment makes this true only for the first line, which is written
                // with the logger text. Every later line takes the padded path.
                if ((lineIndex++ == 0)) {
                    buffer.d(StringDecoder.decode(new byte[] {}), new Object[] { loggerName, line });
                }
                else {
                    // continuation lines are indented by the width of the first column
                    buffer.l(tab);
                    buffer.jv("\t");
                    buffer.jw(line);
                }
            }
        }
        // Both branches end here, and the text is stored under this formatter before it is
        // returned.
        final String result = buffer.toString();
        logEntry.formatCache.addItem(this, result);
        return result;
    }
    
    @Override
    public String getHeader() {
        // Header and footer both return the same r.a value.
        return r.a;
    }
    
    @Override
    public String getFooter() {
        return r.a;
    }
}
