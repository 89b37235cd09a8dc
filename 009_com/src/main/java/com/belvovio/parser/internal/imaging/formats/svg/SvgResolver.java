package com.belvovio.parser.internal.imaging.formats.svg;

/**
 * Related resource resolver to manage image and font elements inside SVG.
 */
public interface SvgResolver {

    /**
     * Resolve link from source image.
     *
     * @param imageBuffer Source image.
     * @param imageName   Source image file name.
     * @return String that represent resource path.
     */
    String resolveLink(byte[] imageBuffer, String imageName);

    /**
     * Configures the resolver.
     *
     * @param settings Resolver settings.
     */
    void configure(SvgSettings settings);

    /**
     * Resolve resource.
     *
     * @param resource    Resource file content.
     * @param contentType Resource file content type.
     * @param suggested   Suggested resource string.
     * @param resolved    Resources were resolved inside SVG file.
     * @return Resource to embed.
     */
    String resolve(byte[] resource, int contentType, String suggested,
            boolean[] resolved);
}
