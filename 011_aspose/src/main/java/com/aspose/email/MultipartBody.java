/*
 * Models a MIME multipart body. The index constructor picks one of four multipart media types and
 * stamps a new boundary; the header constructor wraps parsed headers and an existing part list.
 * The boundary joins a class-wide counter with a fresh GUID string. The counter rises on each
 * successful index construction and is zeroed by resetBoundaryCounter. copyTo writes the headers,
 * then streams every part through a MultipartWriter bound to that boundary. getCharset searches
 * this body and then its parts, depth first, for a charset CodePageEncoding can resolve.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.culture.BoundarySeed;
import com.aspose.email.private_.culture.NumberFormat;
import com.aspose.email.private_.encoding.TextEncoding;

import java.util.ArrayList;
import java.util.Iterator;

class MultipartBody extends MimePart {
    /**
     * Makes successive boundaries differ: a body built at counter 0 gets NextPart plus the
     * formatted 0, and the next one the formatted 1.
     */
    private static int boundaryCounter;
    /**
     * Null until getParts creates an empty list, unless the header constructor supplied one.
     */
    private ArrayList parts;

    MultipartBody() {
    }

    MultipartBody(int indx) {
        Integer i_indx = _Integer.valueOf(indx);
        // Only 0 to 3 are accepted; any other value throws UnsupportedOperationException with the
        // value as its message, so 4 gives the message 4.
        if (i_indx <= 3 && i_indx >= 0) {
            indx = (int) i_indx;
            // A ContentType is created first when none exists, so the media type and boundary have
            // somewhere to go.
            if (getContentType() == null) {
                setContentType(new ContentType());
            }

            switch (indx) {
                case 0:
                    getContentType().setMediaType("multipart/mixed");
                    break;

                case 1:
                    getContentType().setMediaType("multipart/alternative");
                    break;

                case 2:
                    getContentType().setMediaType("multipart/parallel");
                    break;

                case 3:
                    getContentType().setMediaType("multipart/related");
                    break;

                default:
                    getContentType().setMediaType("multipart/unknown");
                    break;
            }
            getContentType().setBoundary("--_=_" + "NextPart" + NumberFormat.format(boundaryCounter, BoundarySeed.getDefault())
                    + "_" +
                    com.aspose.email.internal.util.Guid.newGuid().toString((String)null));
            MultipartBody.boundaryCounter++;
        } else {
            throw new UnsupportedOperationException(i_indx.toString());
        }
    }

    MultipartBody(HeaderCollection headers, ArrayList parts) {
        super(headers);
        if (parts == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("parts");
        }
        this.parts = parts;
    }

    final ArrayList getParts() {
        return this.parts != null ? this.parts : (this.parts = new ArrayList());
    }

    static void resetBoundaryCounter() {
        boundaryCounter = 0;
    }

    final void copyTo(PartBase destination) {
            destination.writeHeaders(this.headers);
            com.aspose.email.system.io.Stream ms = destination.getBodyStream();

            MultipartWriter mpWriter = new MultipartWriter(ms, getContentType()
                    .getBoundary());
            // Parts are written in list order, and each element is cast to MimeHeaders, so the
            // list must hold only those.
            for (Iterator en = _Iterable.iterator(getParts());en.hasNext();)
            {
                MimeHeaders part = (MimeHeaders)en.next();
                part.writeTo(mpWriter);
            }

            // The writer is closed before the body stream it writes into.
            mpWriter.close();
            ms.close();
    }
    final TextEncoding getCharset()
    {
        ContentType ct = getContentType();
        TextEncoding ret = null;
        if (ct != null)
        {
            TextEncoding[] tmpRet = new TextEncoding[1];
            // The body's own charset wins when CodePageEncoding resolves it; only otherwise are
            // the parts consulted.
            if (CodePageEncoding.tryGetCharsetByName(ct.getCharSet(), tmpRet))
                return tmpRet[0];
            ret = tmpRet[0];
        }
        for (Iterator en = _Iterable.iterator(getParts());en.hasNext();)
        {
            MimeHeaders part = (MimeHeaders)en.next();
            // Nested multiparts are searched recursively, and a null result from one lets the
            // search continue with later parts.
            if (part instanceof MultipartBody)
            {
                if ((ret = ((MultipartBody)part).getCharset())!=null)
                    return ret;
            }
            else
            {
                ContentType partCt = ((MimePart)part).getContentType();
                TextEncoding[] tmpRet = new TextEncoding[] {ret};
                if (partCt != null && CodePageEncoding.tryGetCharsetByName(partCt
                        .getCharSet(), tmpRet))
                    return tmpRet[0];
                ret = tmpRet[0];
            }
        }
        // Null when neither this body nor any part yields a resolvable charset.
        return null;
    }
}
