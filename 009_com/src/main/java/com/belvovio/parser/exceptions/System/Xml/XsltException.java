/*
 * Defines the exception for errors raised while running an XSLT style sheet, and records where in
 * the source the error happened. Each constructor builds its text through createMessage, which
 * places a message id, source URI, line and position into a format string; the node-based path
 * reads these values from an XPathNavigator. The line, position and URI are kept for the getters,
 * and template frame names added later by addTemplateFrame are appended in getMessage.
 */
package com.belvovio.parser.exceptions.System.Xml;

import com.belvovio.parser.exceptions.System.SystemException;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Int32;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Strings;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Xml.XmlLineInfo;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Xml.XPathNavigator;
import com.belvovio.parser.internal.vendor.arrays.ms.System.ExceptionBase;

/**
 * An exception that describes errors that occurred when executing a
 * XSLT style sheet as specified by the World Wide Web Consortium (W3C).
 */
public class XsltException extends SystemException {
    /**
     * Line and position come from the node only if it implements XmlLineInfo, otherwise both are
     * 0. The URI falls back to an empty string when node is null.
     */
    static String createMessage(String resId, XPathNavigator node) {
        XmlLineInfo li = node instanceof XmlLineInfo ? (XmlLineInfo) node : null;
        int openLine = (li != null) ? li.getLineNumber() : 0;
        int openPos = (li != null) ? li.getLinePosition() : 0;
        String sourceUri = node != null ? node.getBaseURI() : Strings.EMPTY;
        if (openLine != 0) {
            return createMessage("{0} at {1}({2},{3}).", resId, openLine, openPos, sourceUri);
        } else {
            return createMessage("{0}.", resId, openLine, openPos, sourceUri);
        }
    }

    /**
     * Fills the format with resId as {0} and sourceUri as {1}, then line and position as {2} and
     * {3}, each written using the invariant culture.
     */
    static String createMessage(String msgFormat, String resId, int lineNumber, int linePosition, String sourceUri) {
        return Strings.formatWithCulture(CultureInfo.getInvariantCulture(), msgFormat, resId, sourceUri,
                Int32.toString(lineNumber, CultureInfo.getInvariantCulture()),
                Int32.toString(linePosition, CultureInfo.getInvariantCulture()));
    }

    public XsltException() {
        this(Strings.EMPTY, (ExceptionBase) null);
    }

    public XsltException(String message) {
        this(message, (ExceptionBase) null);
    }

    /**
     * The "{0}" format passes the message through as the whole text, with no location. Line,
     * position and URI are stored as 0, 0 and null.
     */
    public XsltException(String message, ExceptionBase inner) {
        this("{0}", message, inner, 0, 0, (String) null);
    }

    public XsltException(String msgFormat, String message, ExceptionBase inner, int lineNumber, int linePosition, String sourceUri) {
        super(createMessage(msgFormat, message, lineNumber, linePosition, sourceUri), inner);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
        this.sourceUri = sourceUri;
    }

    /**
     * The superclass call must come first, so the message is built from the node before the fields
     * are set. The fields then repeat the same XmlLineInfo and URI lookups, so the getters agree
     * with the message.
     */
    public XsltException(String message, ExceptionBase inner, XPathNavigator node) {
        super(createMessage(message, node), inner);
        XmlLineInfo li = node instanceof XmlLineInfo ? (XmlLineInfo) node : null;
        this.lineNumber = (li != null) ? li.getLineNumber() : 0;
        this.linePosition = (li != null) ? li.getLinePosition() : 0;
        this.sourceUri = node != null ? node.getBaseURI() : Strings.EMPTY;
    }

    public int getLineNumber() {
        return this.lineNumber;
    }

    public int getLinePosition() {
        return this.linePosition;
    }

    @Override
    public String getMessage() {
        // Frames are appended on every call, so frames added after construction still appear in
        // the text.
        return this.templateFrames != null ? Strings.concat(super.getMessage(), this.templateFrames) : super.getMessage();
    }

    public String getSourceUri() {
        return this.sourceUri;
    }

    public void addTemplateFrame(String fileName) {
        // Each call appends fileName to the frame text gathered so far in templateFrames.
        this.templateFrames = Strings.concatPair(this.templateFrames, fileName);
    }

    /**
     * Zero when no line information was available.
     */
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private String templateFrames;
}
