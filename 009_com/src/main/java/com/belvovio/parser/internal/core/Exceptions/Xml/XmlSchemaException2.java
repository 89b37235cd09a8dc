/*
 * Schema exception whose message is fully built before reaching SystemException2. Every
 * constructor routes through formatMessage, which prefixes "XmlSchema error: ". It then appends
 * the document location when a positive line is known, and the related Rule's location when a Rule
 * is given. The position fields are stored afterwards for callers that need them separately from
 * the text.
 */
package com.belvovio.parser.internal.core.Exceptions.Xml;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.common.shared.impl.core.xml.Rule;
import com.belvovio.parser.internal.common.shared.impl.core.xml.LineInfo;

@Attribute2
public class XmlSchemaException2 extends SystemException2 {
    private int lineNumber;
    private int linePosition;
    private Rule relatedItem;
    private String sourceUri;

    public XmlSchemaException2() {
        this("A schema error occurred.");
    }

    public XmlSchemaException2(String s) {
        // This resolves to the (String, BaseException) constructor, so the default message becomes
        // "XmlSchema error: A schema error occurred."
        this(s, null);
    }

    public XmlSchemaException2(String message, int line, int column, Rule relatedItem, String sourceUri, BaseException cause) {
        super(formatMessage(message, sourceUri, line, column, relatedItem), cause);
        this.lineNumber = line;
        this.linePosition = column;
        this.relatedItem = relatedItem;
        this.sourceUri = sourceUri;
    }

    public XmlSchemaException2(String message, Object locationInfo, String sourceUri, Rule relatedItem, BaseException cause) {
        super(formatMessage(message, sourceUri, locationInfo, relatedItem), cause);
        // The message text uses the LineInfo's numbers whenever locationInfo is a LineInfo. The
        // fields here are copied only when hasLineInfo reports a position.
        LineInfo positionInfo = locationInfo instanceof LineInfo ? (LineInfo) locationInfo : null;
        if (positionInfo != null && positionInfo.hasLineInfo()) {
            this.lineNumber = positionInfo.getLineNumber();
            this.linePosition = positionInfo.getLinePosition();
        }
        this.relatedItem = relatedItem;
    }

    public XmlSchemaException2(String message, Rule relatedItem, BaseException cause) {
        // relatedItem must not be null because it is dereferenced. The message gets no
        // document-location part, since line is 0, but still includes the Rule's own location.
        super(formatMessage(message, null, 0, 0, relatedItem), cause);
        this.lineNumber = relatedItem.getLineNumber();
        this.linePosition = relatedItem.getLinePosition();
        this.relatedItem = relatedItem;
        this.sourceUri = relatedItem.getSourceUri();
    }

    public XmlSchemaException2(String s, BaseException cause) {
        super(formatMessage(s, null, 0, 0, null), cause);
    }

    private static String formatMessage(String message, String sourceUri, Object locationInfo, Rule relatedItem) {
        LineInfo positionInfo = (LineInfo) ((locationInfo instanceof LineInfo) ? locationInfo : null);
        return positionInfo == null ? formatMessage(message, sourceUri, 0, 0, relatedItem) : formatMessage(message, sourceUri, positionInfo.getLineNumber(), positionInfo.getLinePosition(), relatedItem);
    }

    private static String formatMessage(String message, String sourceUri, int line, int column, Rule relatedItem) {
        String msg = StringHelper.concatAll(new String[]{"XmlSchema error: ", message});
        if (line > 0) {
            msg = StringHelper.concat(msg, StringHelper.formatWithProvider(CultureInfo.getFormatCulture(), " XML {0} Line {1}, Position {2}.", sourceUri != null && !"".equals(sourceUri) ? StringHelper.concatAll(new String[]{"URI: ", sourceUri, " ."}) : "", Integer.valueOf(line), Integer.valueOf(column)));
        }
        if (relatedItem != null) {
            msg = StringHelper.concat(msg, StringHelper.formatWithProvider(CultureInfo.getFormatCulture(), " Related schema item SourceUri: {0}, Line {1}, Position {2}.", relatedItem.getSourceUri(), Integer.valueOf(relatedItem.getLineNumber()), Integer.valueOf(relatedItem.getLinePosition())));
        }
        return msg;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
