package com.aspose.email.internal.xml;

/**
 * A namespace manager for XPath queries over a loaded document (see MimeEntityContext).
 */
public class NamespaceManager extends MimeEntityContext
{
}
