/*
 * Wraps SVG content as bytes together with an optional resource loader and base URI, which are
 * also combined into a ResourceLoader resolver at construction. Text input is encoded to bytes
 * with EncodingProvider, and getName decodes those bytes back with the same provider, so the name
 * is the whole SVG text. toRenderable passes the content through an SvgRenderer when that text
 * contains ".MsftOfcThm" and settings are supplied. Otherwise it returns this object.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

public class SvgImageData implements BinaryContent2 {
    
    private byte[] data;
    private ResourceLoader resolver;
    private ResourceLoader2 resourceLoader;
    private String baseUri;

    public SvgImageData(byte[] data)     {
        this(data, null, null);
    }

    public SvgImageData(byte[] data, ResourceLoader2 resourceLoader, String baseUri)     {
        // Only the content is null-checked; the loader and base URI may be null, which is exactly
        // what the one-argument constructor passes.
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        this.resourceLoader = resourceLoader;
        this.resolver = new ResourceLoader(resourceLoader, baseUri);
        this.data = data;
        this.baseUri = baseUri;
    }

    public SvgImageData(String svgContent, ResourceLoader2 resourceLoader, String baseUri)     {
        if (svgContent == null) {
            throw new ArgumentNullException("svgContent");
        }
        this.resourceLoader = resourceLoader;
        this.resolver = new ResourceLoader(resourceLoader, baseUri);
        this.data = (EncodingProvider.getInstance()).getBytes(svgContent);
        this.baseUri = baseUri;
    }

    @Override
    public final byte[] getData() {
        // Returns the stored array itself, so any change the caller makes to it also shows in
        // getName.
        return this.data;
    }

    public final ResourceLoader2 getResourceLoader() {
        return this.resourceLoader;
    }

    public final String getBaseUri() {
        return this.baseUri;
    }

    @Override
    public final String getName() {
        return (EncodingProvider.getInstance()).getString(this.data);
    }

    /**
     * Decodes the whole byte array on each call before searching it.
     */
    final boolean isOfficeTheme() {
        return StringHelper.contains(getName(), ".MsftOfcThm");
    }

    final BinaryContent2 toRenderable(DocumentSettings l)     {
        if (isOfficeTheme() && l != null) {
            return new SvgRenderer(l, this).render();
        }
        return this;
    }

    final ResourceLoader getResolver() {
        return this.resolver;
    }
}
