/*
 * Serves bytes from zip entries to an XML resource resolver, looked up by URI. The first
 * constructor reads every non-directory entry fully into memory and stores it under an http URI
 * built from the entry name; the second takes its entries from a sorted map given by the caller.
 * resolve looks up the requested URI's name and wraps a hit in a new MemoryStream. It returns null
 * for a null URI, a miss, or a ParseException.
 */
package com.aspose.slides.opc;

import java.io.ByteArrayOutputStream;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.SortedDictionary;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.archive.zip.EntryItem;
import com.aspose.slides.archive.zip.EntryList;
import com.aspose.slides.archive.zip.EntryStream;
import com.aspose.slides.p6a2feef8.convert.ObjectType;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.ms.system.xml.ResourceResolverBase;
import com.aspose.slides.binary.Utilities;

class ZipResourceResolver extends ResourceResolverBase
{
    private Dictionary<String, byte[]> entries = new Dictionary<String, byte[]>();

    public ZipResourceResolver(EntryList entryList, boolean asteriskHttp)
    {
        IEnumerator enu = entryList.getEntries();
        while (enu.hasNext())
        {
            EntryItem entry = (EntryItem)enu.next();
            if (entry.isDirectory())
                continue;

            byte[] contentBytes = readEntry(entry);
            if (asteriskHttp && entry.getName().startsWith("http"))
            {
                addEntry("http://" + entry.getName().substring(5), contentBytes);
            }
            else
            {
                addEntry("http://zip/" + entry.getName(), contentBytes);
            }
            if (entry.getName().indexOf('/') >= 0)
            {
            }
        }
    }

    public ZipResourceResolver(SortedDictionary<String, byte[]> entries)
    {
        // The keys must already be full URI strings, because resolve matches uri.getName() against
        // them as they are.
        this.entries = new Dictionary<String, byte[]>(entries);
    }

    private static byte[] readEntry(EntryItem entry)
    {
        long size = entry.getSize();
        // A negative size is treated as unknown, so the loop reads until the stream ends;
        // otherwise it stops at the declared size.
        long remaining = size >= 0 ? size : Long.MAX_VALUE;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        EntryStream entryStream = entry.openStream();
        try
        {
            while (remaining > 0)
            {
                int read = entryStream.read(chunk, 0, (int)Math.min(chunk.length, remaining));
                // A read of 0 or less ends the loop, so a truncated entry yields only the bytes
                // actually read.
                if (read <= 0)
                    break;
                output.write(chunk, 0, read);
                remaining -= read;
            }
        }
        finally
        {
            if (entryStream != null)
                entryStream.dispose();
        }
        return output.toByteArray();
    }

    private void addEntry(String name, byte[] contentBytes)
    {
        entries.addItem(name, contentBytes);
    }

    private static ObjectType zipBaseUri = new ObjectType("http://zip/");

    @Override
    public Object resolve(ObjectType uri, String role, TypeInfoBase type)
    {
        // The match is on the whole name string, so the URI must have exactly the form the
        // constructor built.
        if (uri == null || !entries.containsKey(uri.getName()))
        {
            return null;
        }
        try
        {
            return new MemoryStream(entries.get_Item(uri.getName()), false);
        }
        catch (ParseException e)
        {
            Utilities.logException(e);
            return null;
        }
    }
}
