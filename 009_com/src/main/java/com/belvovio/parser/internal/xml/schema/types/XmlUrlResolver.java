/*
 * Resolves a URI to the contents of a stream. A null URI gives an empty MemoryStream. A file URI
 * is opened, read fully into memory and closed. Any other absolute scheme also gives an empty
 * MemoryStream. Requests for a return type other than Stream, relative URIs and file URIs with an
 * empty path all throw before anything is opened.
 */
package com.belvovio.parser.internal.xml.schema.types;

import com.belvovio.parser.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.Exceptions.Xml.XmlLocatedException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.streams.StreamUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.system.Uri;

public class XmlUrlResolver extends UrlResolver {
    @Override
    public Object load(Uri uri, String role, SystemType ofObjectToReturn) {

        Object result;
        if (uri == null) {
            result = new MemoryStream();
        }
        else {
            if (ofObjectToReturn == null) {
                // A null requested type defaults to Stream, so it passes the type check below.
                ofObjectToReturn = TypeHelper.EmfAdapter(Stream.class);
            }
            if (!ofObjectToReturn.isSameType(TypeHelper.EmfAdapter(Stream.class))) {
                throw new XmlLocatedException("This object type is not supported.");
            }

            if (!uri.isAbsoluteUri()) {
                throw new ArgumentException2("uri must be absolute.", "absoluteUri");
            }

            // The scheme test uses exact, case-sensitive string equality.
            if (uri.getScheme().equals("file")) {
                if (StringHelper.empty.equals(uri.getAbsolutePath())) {
                    throw new ArgumentException2("uri must be absolute.", "absoluteUri");
                }

                // The local path is percent-decoded first, so a path containing "%20" opens the
                // file with a space in its name.
                FileStream fileStream = new FileStream(unescapeEntities(uri.getLocalPath()), 3, 1, 1, 131072);
                try {
                    // The file is copied into memory so that the FileStream can be disposed in the
                    // finally block, even when reading throws.
                    result = StreamUtils.readToMemory(fileStream);
                } finally {
                    fileStream.dispose();
                }
            }
            else {
                result = new MemoryStream();
            }
        }

        return result;
    }

    @Override
    public Uri resolve(Uri baseUri, String relativeUri) {
        return super.resolve(baseUri, relativeUri);
    }

    // Decodes the percent-escapes that may appear in a local file path.
    private String unescapeEntities(String value) {
        // "%25" is replaced last so that an escaped percent sign is not decoded twice. For
        // example, "%253C" matches none of the first five patterns and then becomes "%3C", not
        // "<".
        return StringHelper.replaceString(
                StringHelper.replaceString(
                        StringHelper.replaceString(
                                StringHelper.replaceString(
                                        StringHelper.replaceString(
                                                StringHelper.replaceString(value, "%3C", "<"), "%3E", ">"), "%23", "#"), "%22", "\""), "%20", " "), "%25", "%");
    }
}
