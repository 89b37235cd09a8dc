/*
 * Single-method interface that builds an XML element from a prefix, local name and namespace URI
 * inside a given XmlDocument.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.chart.core.render.ms.System.Xml.XmlElement2;

interface ElementCreator {
    XmlElement2 createElement(String prefix, String localName, String namespaceUri, XmlDocument xmlDocument);
}
