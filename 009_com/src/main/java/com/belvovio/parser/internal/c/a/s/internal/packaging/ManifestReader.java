/*
 * Applies a package manifest to the package's parts. It finds the part named
 * /META-INF/manifest.xml and parses its XML. For each file-entry element under the manifest root,
 * it sets the content type and required flag on the part whose URI matches the entry's full path.
 * The dictionary must already hold the parts the manifest names, because entries with no matching
 * part are skipped. A runtime failure during parsing is rethrown as a PresentationException, and
 * the manifest part is marked processed only after a clean pass.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.ported.office.slides.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.ported.office.slides.internal.io.PathHelper;
import com.belvovio.parser.internal.ported.office.slides.internal.io.TextStreamReader;
import com.belvovio.parser.internal.ported.office.slides.internal.runtime.AttributeNames;
import com.belvovio.parser.internal.ported.office.slides.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.ported.office.slides.internal.util.XmlReaderFactory;
import com.belvovio.parser.internal.ported.office.slides.internal.xmlsupport.XmlResolver;
import com.belvovio.parser.internal.ported.office.slides.ms.System.Disposable;
import com.belvovio.parser.internal.ported.office.slides.ms.System.StringHelper;
import com.belvovio.parser.internal.ported.office.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

class ManifestReader {
  /**
   * Always null, so the XML reader is created without a resolver.
   */
  private static final XmlResolver xmlResolver = null;
  /**
   * Attribute local names are matched by index in the switch below: 0 is media-type, 1 is
   * full-path and 2 is size.
   */
  private static final AttributeNames manifestAttributeNames =
      new AttributeNames("media-type", "full-path", "size");

  public static void readManifest(Dictionary2<String, PartName> dictionary) {
    PartName[] partName = new PartName[] { null };
    dictionary.tryGetValue("/META-INF/manifest.xml", partName);
    PartName manifestPart = partName[0];
    // A missing manifest is fatal; the method does not skip it.
    if (manifestPart == null) {
      throw new PresentationException(StringHelper
          .concatAll("Can't find part \"", "/META-INF/manifest.xml", "\"."));
    }
    // The manifest part is forced to text/xml, whatever type it had before.
    manifestPart.setContentType("text/xml");

    MemoryStream manifestStream = manifestPart.getStream();
    if (manifestStream == null) {
      throw new PresentationException(
          StringHelper
              .concatAll("manifestStream is null when reading \"",
                  "/META-INF/manifest.xml", "\" relationships part"));
    }

    try {
      XmlReader reader = XmlReaderFactory.create(
          new TextStreamReader(manifestStream, true), xmlResolver, null, null,
          false);
      // Node type 1 is an element, 15 an end element
      while (reader.read()) {
        // The outer loop looks for the manifest root element; it must be in the manifest namespace
        // and have the local name manifest.
        if (reader.getNodeType() == 1
            && "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0"
                .equals(reader.getNamespaceURI())
            && "manifest".equals(reader.getLocalName())) {
          // Walks the root's content until its own end element or the end of input. The file-entry
          // check that follows matches on local name only, with no namespace test.
          while (reader.read()
              && (reader.getNodeType() != 15
                  || !"manifest".equals(reader.getLocalName()))) {
            if (reader.getNodeType() == 1
                && "file-entry".equals(reader.getLocalName())) {
              String mediaType = null;
              String fullPath = null;
              boolean hasSize = false;
              // Attributes may come in any order; any attribute that is not listed is ignored.
              while (reader.moveToNextAttribute()) {
                switch (manifestAttributeNames.indexOf(reader.getLocalName())) {
                  case 0:
                    mediaType = reader.getValue();
                    break;
                  case 1:
                    // A leading slash is added so the path compares with part URIs; for example,
                    // content.xml becomes /content.xml.
                    fullPath = StringHelper
                        .concatObjects(Character.valueOf('/'), reader.getValue());
                    break;
                  case 2:
                    // Only the presence of a size attribute matters; its value is never read.
                    hasSize = true;
                    break;
                  default:
                    break;
                }
              }
              // The reader must return from the attributes to the element before searching its
              // children. The encryption-data child is looked up in the element's own namespace.
              reader.moveToElement();
              boolean encrypted =
                  reader.readToDescendant("encryption-data", reader.getNamespaceURI());
              // Find the part whose name matches the entry's full path
              PartName matchingPart = null;
              // Linear scan over all parts; the first part whose URI equals the slash-prefixed
              // path wins.
              Iterator iterator = dictionary.getValues().iterator();
              try {
                while (iterator.hasNext()) {
                  PartName next = (PartName) iterator.next();
                  if (StringHelper.equals(next.getUri(), fullPath)) {
                    matchingPart = next;
                    break;
                  }
                }
              } finally {
                // The iterator is disposed if it implements Disposable, even when the loop exits
                // early.
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                  ((Disposable) iterator).dispose();
                }
              }
              if (matchingPart != null) {
                // A missing media-type attribute leaves mediaType null, which takes this first
                // branch. Only an empty string falls through to the extension check. For example,
                // an empty media type with full path Pictures/a.WMF is lowercased to .wmf and gets
                // image/x-wmf.
                if (!"".equals(mediaType)) {
                  matchingPart.setContentType(mediaType);
                } else if (StringHelper
                    .equals(StringHelper
                            .toLowerCurrent(PathHelper.getExtension(fullPath)),
                        ".wmf")) {
                  matchingPart.setContentType("image/x-wmf");
                }
                // A part is marked required only when its entry has both a size attribute and an
                // encryption-data descendant.
                matchingPart.setRequired(hasSize & encrypted);
              }
            }
          }
        }
      }
    } catch (RuntimeException ex) {
      // The cause is kept. When this path is taken, the manifest part is never marked processed.
      throw new PresentationException(
          StringHelper
              .concatAll("Error reading \"", "/META-INF/manifest.xml",
                  "\" relationships part"),
          ex);
    }
    // Reached only after the whole manifest was read without a runtime failure.
    manifestPart.setProcessed(true);
  }
}
