/*
 * Turns a parsed node tree and its raw byte block into a MapiMessage. Only the three-argument
 * constructor sets state 2, the one state from which toMapiMessage can build; the no-argument
 * constructor leaves state 0. buildMapiMessage first checks the root node's value. It then maps
 * each child, by the child value's position in propertyLookup, to a creation time, a modification
 * time, an HTML-decoded body or a subject, reading each child's content from data.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MapiMessageBuilder {

    /**
     * States 0 and 1 make toMapiMessage throw NotImplementedException, 2 builds a message, and any
     * other value throws ArgumentOutOfRangeException.
     */
    protected int state;

    protected HtmlNode source = null;

    protected byte[] data = null;

    /**
     * Attached to the built message as its holder.
     */
    private BlobEntry context;

    public MapiMessageBuilder() {
    }

    public MapiMessageBuilder(HtmlNode node, byte[] block, BlobEntry holder) {
        this.state = 2;
        this.source = node;
        this.data = block;
        this.context = holder;
    }

    MapiMessage toMapiMessage() {
        switch (this.state) {
            case 0:
            case 1:
                throw new NotImplementedException();

            case 2:
                return buildMapiMessage();

            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    // Makes a MapiMessage from the source node's child values
    private MapiMessage buildMapiMessage() {
        // Null is returned, not thrown, when either input is missing or the root node's value is
        // not the expected name.
        if ((this.source == null) || (this.data == null))
            return null;
        if (!(StringDecoder.decode(new byte[]{})
                .equals(source.getValue())))
            return null;

        MapiMessage mm = new MapiMessage(1);
        mm.setHolder((Object) this.context);
        mm.setProperty(KnownPropertyList.MESSAGE_CLASS,
                StringDecoder.decode(new byte[]{}));

        for (HtmlNode value : source.getChildren()) {

            // The position of the child's value in propertyLookup picks the property; a result at
            // no listed position matches no case, so the child is skipped.
            int switchTemp = propertyLookup.indexOf(value.getValue());
            switch (switchTemp) {
                case 0: {
                    DateTime time = value.readDateTime(data).Clone();
                    // MinValue marks an unset time, so that value is left out instead of being
                    // stored.
                    if (DateTime.op_Inequality(time, DateTime.MinValue))
                        mm.setProperty(KnownPropertyList.CREATION_TIME, time.Clone());
                }
                break;

                case 1: {
                    DateTime time = value.readDateTime(data).Clone();
                    if (DateTime.op_Inequality(time, DateTime.MinValue))
                        mm.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, time.Clone());
                }
                break;

                case 2: {

                    // Body text is HTML-encoded
                    mm.setBodyContent(HttpUtility.htmlDecode(value.decodeText(data)), 1);
                }
                break;

                case 3: {
                    mm.setProperty(KnownPropertyList.TAG_SUBJECT, value.decodeText(data));
                }
                break;

            }
        }
        return mm;
    }

    private static final ColorIndex propertyLookup = new ColorIndex(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}
