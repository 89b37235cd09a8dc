/*
 * Serves XML entities from an in-memory map of byte arrays keyed by path, so an XML parser context
 * can resolve references to package parts. The constructor builds its own map from the supplied
 * dictionary. getEntity looks up the URI's local path and wraps a hit in a memory stream.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.ported.office.slides.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.ported.office.slides.Collections.Generic.IDictionary;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.ported.office.slides.internal.util.ErrorReporter;
import com.belvovio.parser.internal.ported.office.slides.ms.System.ClrType;
import com.belvovio.parser.internal.ported.office.slides.ms.System.Uri;
import com.belvovio.parser.internal.ported.office.slides.ms.System.Xml.XmlParserContext;

class ByteArrayXmlResolver extends XmlParserContext {
  private Dictionary<String, byte[]> partContents =
      new Dictionary<String, byte[]>();

  public ByteArrayXmlResolver(
      IDictionary<String, byte[]> dictionary) {
    this.partContents = new Dictionary<String, byte[]>(dictionary);
  }

  @Override
  public Object getEntity(Uri uri, String role, ClrType clrType) {
    byte[][] values = new byte[][] { null };
    // A null URI counts as a miss. tryGetValue writes the found bytes into values[0], so the
    // one-element array acts as an out parameter.
    boolean found =
        uri != null ? this.partContents.tryGetValue(uri.getLocalPath(), values) : false;
    byte[] content = values[0];
    if (found) {
      try {
        // A runtime failure while wrapping the bytes is passed to the error reporter instead of
        // being thrown.
        return new MemoryStream(content, false);
      } catch (RuntimeException ex) {
        ErrorReporter.report(ex);
      }
    }
    // Null covers three cases: a null URI, a path not in the map, or a stream that could not be
    // created.
    return null;
  }
}
