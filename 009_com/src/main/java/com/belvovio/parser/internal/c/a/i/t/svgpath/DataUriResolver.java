package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.c.a.i.t.loading.ContentLoader;
import com.belvovio.parser.internal.c.a.i.t.loading.LoadOptions;
import com.belvovio.parser.internal.c.a.i.t.loading.LoadedContent;
import com.belvovio.parser.internal.c.a.i.t.loading.LoaderFactory;
import com.belvovio.parser.internal.c.a.i.t.regex.RegexMatch;
import com.belvovio.parser.internal.c.a.i.t.regex.RegexUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.DataSource;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.css.values.ByteData;
import com.belvovio.parser.internal.css.values.Identifier;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Loads and decodes data contained within "data:" URI scheme or another data source.
 */
public class DataUriResolver implements DataUriLoader
{
    /**
     * Loads the data for a given "data:" URI scheme contained in source string.
     *
     * @param source data" URI scheme of the source
     * @return Data represented by the source.
     */
    private static byte[] decodeDataUri(String source)
    {
        String trimmedSource = StringHelper.trimStartChars(source, ' ', '\t');
        if (StringHelper.startsWithCurrent(trimmedSource, "data:"))
        {
            RegexUtil regex = new RegexUtil("data:(.*);\\s*(.*);*\\s*base64\\s*,\\s*(.*)", 66);
            RegexMatch match = regex.match(source);
            if (match.success())
            {
                String dataValue = match.getGroups().getGroup(3).getValue();
                return ValueConverter.fromBase64String(dataValue);
            }
        }

        DataSource dataSource = new DataSource(source, 0);
        if (!dataSource.isEmpty() && dataSource.isStream())
        {
            MemoryStream memStream = decodeStream(dataSource);
            return memStream.toArray();
        }

        byte[] bytes = CommonUtils.toBytes(dataSource.isStream() ? dataSource.getContent() : dataSource.getFallback());

        return bytes;
    }

    /**
     * Loads the content of the data source into memory.
     *
     * @param dataSource The data source.
     */
    private static MemoryStream decodeStream(DataSource dataSource)
    {
        ContentLoader loader = LoaderFactory.create(dataSource);
        loader.setOptions(LoadOptions.getDefault());
        LoadedContent content = (LoadedContent) loader.load();
        try
        {
            Stream stream = content.getStream();

            MemoryStream memStream = new MemoryStream(readFully(stream));
            return memStream;
        }
        finally
        {
            content.dispose();
        }
    }

    public static byte[] readFully(Stream input)
    {
        byte[] buffer = new byte[4096];

        MemoryStream output = new MemoryStream();
        try
        {
            int bytesRead;
            while ((bytesRead = input.read(buffer, 0, buffer.length)) > 0)
            {
                output.write(buffer, 0, bytesRead);
            }

            return output.toArray();
        }
        finally
        {
            output.dispose();
        }
    }

    /**
     * Loads the data for a given "data:" URI scheme contained in source string.
     *
     * @param data          The data value.
     * @param alternateData The identifier holding the source string.
     * @return The object with decoded data.
     */
    @Override
    public ByteData convert(Object data, Identifier alternateData)
    {
        if (alternateData.getText() == null || alternateData.getText().length() == 0)
        {
            return new ByteData(null);
        }

        ByteData value = new ByteData(decodeDataUri(alternateData.getText()));

        return value;
    }
}
