/*
 * Resolves a resource reference against a fixed base name through a ResourceLoader2 and returns
 * its bytes as ResourceData. loadResource asks the source to resolve the path, fetches the
 * resource through getResource wrapped in a BaseStream, and reads it fully with readAllBytes. A
 * null source, an unresolved path or a null stream yields null.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.internal.resources.ResourceData;
import com.belvovio.parser.internal.chart.render.core.internal.resources.ResourceReference;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.core.internal.svgpath.ResourceProvider;

class ResourceLoader implements ResourceProvider
{
	private final ResourceLoader2 source;
	/**
	 * The base that each reference's name is resolved against.
	 */
	private final String resourceName;

	public ResourceLoader(ResourceLoader2 source, String uri)
	{
		this.source = source;
		this.resourceName = uri;
	}

	@Override
	public final ResourceData loadResource(Object context, ResourceReference uriElement)
	{
		if (source == null)
		{
			return null;
		}

		String path = source.resolvePath(resourceName, uriElement.getName());
		if (path != null)
		{
            BaseStream stream = BaseStream.wrap(source.getResource(path));

			if (stream != null)
			{
				byte[] resource = this.readAllBytes(stream);
				return new ResourceData(resource);
			}
		}

		return null;
	}
	
	private byte[] readAllBytes(BaseStream stream) {
        // Reads in 32768-byte chunks (8192 * 4) and stops at the first read returning zero or
        // less. The accumulated bytes are copied out before the memory stream is disposed.
        final byte[] buf = new byte[8192 * 4];
        final MemoryStream memory = new MemoryStream();
        try {
            int read;
            while ((read = stream.read(buf, 0, buf.length)) > 0) {
                memory.write(buf, 0, read);
            }
            return memory.toArray();
        } finally {
            if (memory != null) {
                memory.dispose();
            }
        }
    }
}
