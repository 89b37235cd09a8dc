package com.aspose.email.internal.net;

/** Pieces of URI strings. */
public final class UriHelper
{
    private UriHelper()
    {
    }

    /** The part after the last '/' or '\' (the whole text where there is none); null stays null. */
    public static String getFileName(String uri)
    {
        if (uri == null)
        {
            return null;
        }
        int cut = Math.max(uri.lastIndexOf('/'), uri.lastIndexOf('\\'));
        return uri.substring(cut + 1);
    }
}
