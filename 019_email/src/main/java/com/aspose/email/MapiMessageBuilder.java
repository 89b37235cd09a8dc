/*
 * Turns a parsed DataNode tree, plus the raw byte buffer its nodes read from, into a MapiMessage.
 * The three-argument constructor sets state 2, which is the only state getMessage builds from.
 * States 0 and 1 throw NotImplementedException, and any other state throws
 * ArgumentOutOfRangeException. buildMessage checks the root's name, then walks the root's children
 * and uses tagMap to route each child to creation time, modification time, body or subject.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

class MapiMessageBuilder {

    public MapiMessageBuilder() {
    }

    /**
     * The no-argument constructor leaves this at 0, so calling getMessage on such an instance
     * throws NotImplementedException.
     */
    protected int state;
    protected DataNode root = null;
    protected byte[] data = null;
    private ParseContext context;

    public MapiMessageBuilder(DataNode root, byte[] data, ParseContext context) {
        this.state = 2;
        this.root = root;
        this.data = data;
        this.context = context;
    }

    MapiMessage getMessage() {
        switch (this.state) {
            case 0:
            case 1:
                throw new NotImplementedException();

            case 2:
                return buildMessage();
            default:
                throw new ArgumentOutOfRangeException();

        }
    }

    private MapiMessage buildMessage() {
        // Missing input returns null rather than throwing, and so does a root whose name differs
        // from the expected decoded name. Callers must handle a null message.
        if (this.root == null || this.data == null) {
            return null;
        }

        if (!StringDecoder.decode(new byte[]{}).equals(this.root.getName())) {
            return null;
        }

        // The message class is set before any children are read, so it is present even when no
        // child matches.
        MapiMessage msg = new MapiMessage(1);
        msg.setSourceContext((Object) this.context);
        msg.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

        Iterator<? extends DataNode> it = this.root.getChildren().iterator();
        while (it.hasNext()) {
            DataNode prop = it.next();
            DateTime date = null;
            // Children are matched by name through tagMap. A position outside 0 to 3 matches no
            // case, so that child is ignored.
            int id = tagMap.indexOf(prop.getName());
            switch (id) {
                case 0:
                    date = prop.parseDate(this.data).Clone();
                    // A parsed date equal to DateTime.MinValue is not stored, so the property
                    // stays unset instead of holding the minimum value.
                    if (DateTime.op_Inequality(date, DateTime.MinValue)) {
                        msg.setProperty(KnownPropertyList.CREATION_TIME, date.Clone());
                    }
                    break;
                case 1:
                    date = prop.parseDate(this.data).Clone();
                    if (DateTime.op_Inequality(date, DateTime.MinValue)) {
                        msg.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
                    }
                    break;
                case 3:
                    String subject = prop.decodeText(this.data);
                    msg.setProperty(KnownPropertyList.TAG_SUBJECT, subject);
                    break;
                case 2:
                    // The text is HTML-decoded before it is stored as body content with body type
                    // 1. This last case needs no break because nothing follows it.
                    String text = prop.decodeText(this.data);
                    msg.setBodyContent(HttpUtility.decodeHtml(text), 1);
            }
        }

        return msg;
    }

    // Maps child node names to the message properties they fill.
    private static final StringSwitchMap tagMap = new StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
