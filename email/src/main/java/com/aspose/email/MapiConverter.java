/*
 * Builds a MapiMessage from a parsed node tree whose texts and timestamps are read out of a byte
 * array. Only the three-argument constructor sets state 2, which convert needs; an instance from
 * the no-argument constructor has state 0, and convert then throws NotImplementedException. The
 * build returns null when the source or data is missing or the root node's name does not match.
 * Otherwise it sets a fixed message class and copies creation time, last modification time,
 * HTML-unescaped body and subject from matching child nodes.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MapiConverter 
{
    protected int state;
    protected HtmlNode source = null;
    protected byte[] data = null;
    private SignedPayload options;

    public MapiConverter()
    {
    }

    public MapiConverter(HtmlNode source, byte[] data, SignedPayload options)
    {
        this.state    = 2;
        this.source   = source;
        this.data     = data;
        this.options  = options;
    }

    MapiMessage convert()
    {
        switch (this.state)
        {
            case 0 :
            case 1 :
                throw new NotImplementedException();
            case 2 :
                return buildMapiMessage();
            default :
                throw new ArgumentOutOfRangeException();
        }
    }

    private MapiMessage buildMapiMessage()
    {
        if (this.source == null || this.data == null)
            return null;

        if (!StringDecoder.decodeString(new byte[]{}).equals(this.source.getName()))
            return null;

        MapiMessage message = new MapiMessage(1);
        message.setContext((Object) this.options);
        message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decodeString(new byte[]{}));

        for (HtmlNode line : this.source.getChildren())
        {
            switch (PROPERTY_MAP.lookup(line.getName()))
            {
                case 0 :
                    {
                        // A timestamp equal to DateTime.MinValue is treated as absent, and the
                        // property is left unset.
                        DateTime timestamp = line.getDateTime(this.data).Clone();
                        if (DateTime.op_Inequality(timestamp, DateTime.MinValue))
                            message.setProperty(KnownPropertyList.CREATION_TIME, timestamp.Clone());
                    }
                    break;
                case 1 :
                    {
                        DateTime timestamp = line.getDateTime(this.data).Clone();
                        if (DateTime.op_Inequality(timestamp, DateTime.MinValue))
                            message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, timestamp.Clone());
                    }
                    break;
                case 2 :
                    message.setBodyContent(HttpUtility.unescapeHtml(line.getText(this.data)), 1);
                    break;
                case 3 :
                    message.setProperty(KnownPropertyList.TAG_SUBJECT, line.getText(this.data));
                    break;
            }
        }

        return message;
    }

    /**
     * Lookup positions 0 to 3 select the cases in buildMapiMessage; children with any other result
     * are ignored.
     */
    private static final DayNameTable PROPERTY_MAP = new DayNameTable
    ( 
        StringDecoder.decodeString(new byte[]{}),             
        StringDecoder.decodeString(new byte[]{}),           
        StringDecoder.decodeString(new byte[]{}),
        StringDecoder.decodeString(new byte[]{})
    );
}
