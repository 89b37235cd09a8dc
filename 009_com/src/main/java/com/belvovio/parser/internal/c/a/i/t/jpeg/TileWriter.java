/*
 * Serves rectangle requests from a JPEG renderer and passes the pixels on to a ByteRowCallback.
 * For each accepted rectangle it resets the context reader, lets the renderer prepare that area,
 * converts every rendered tile to the output pixel format, writes it at its placement, and then
 * tells the renderer it is complete. The constructor fixes the output settings and whether
 * conversion is needed. createConverter wraps a ColorConverter in a PixelDecoder: profile-based
 * CMYK or YCCK converters for source pixel format ids 4 and 5, a registry converter for other
 * format changes, and a copy converter when the formats match. A RenderSettings state object, when
 * given, is passed unchanged to every converter.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Point;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle;
import com.belvovio.parser.internal.graphics.RenderSettings;
import com.belvovio.parser.internal.core.t.Exceptions.OutOfMemoryException;
import com.belvovio.parser.internal.runtime.cache.ArrayCache;
import com.belvovio.parser.internal.c.a.i.t.cache.ArrayCaches;
import com.belvovio.parser.internal.imaging.pixels.BufferUtils;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.c.a.i.t.common.ProfileSettings;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.conversion.CmykProfileConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.ColorConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.CopyConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.PixelConverterRegistry;
import com.belvovio.parser.internal.c.a.i.t.conversion.YcckProfileConverter;
import com.belvovio.parser.internal.c.a.i.t.render.JpegTileRenderer;
import com.belvovio.parser.internal.c.a.i.t.runtime.Types;
import com.belvovio.parser.internal.c.a.i.t.tiles.Tile;
import com.belvovio.parser.internal.c.a.i.t.tiles.TiledImage;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.MemoryStream;

import java.util.Arrays;
import java.util.Iterator;

public class TileWriter implements RectangleConsumer
{
    private final JpegTileRenderer renderer;
    private final ByteRowCallback target;
    private final ProfileSettings profileSettings;
    private final RawDataSettings outputSettings;
    private final ArrayCache<Byte> byteCache;
    /**
     * True only when output settings were given and their pixel format id differs from the
     * renderer's source format.
     */
    private final boolean needsConversion;
    /**
     * Opaque object taken from RenderSettings and passed to each converter's setup; it stays null
     * when no settings were given.
     */
    private Object state;

    public TileWriter(JpegTileRenderer renderer, ByteRowCallback target, RawDataSettings outputSettings, ProfileSettings profileSettings, RenderSettings settings)
    {
        this.renderer = renderer;
        this.target = target;
        this.profileSettings = profileSettings;
        // Without output settings the source format is used as the output, so createConverter
        // always takes the CopyConverter path.
        if (outputSettings == null)
        {
            this.outputSettings = this.renderer.getSourceSettings();
            this.needsConversion = false;
        }
        else
        {
            this.outputSettings = outputSettings;
            // Only the pixel format ids are compared, so a change in channel bit depth alone does
            // not count as needing conversion.
            this.needsConversion = this.renderer.getSourceSettings().getFormat().getPixelFormat() != outputSettings.getFormat().getPixelFormat();
        }
        if (settings != null)
            setState(settings);

        // One shared byte array cache, handed to every PixelDecoder this writer creates.
        this.byteCache = ArrayCaches.create(byte.class, 1);
    }

    @Override
    public void accept(Rectangle obj)
    {
        // Estimates 4 bytes per pixel: a 1000 x 1000 rectangle needs 4,000,000 bytes and throws
        // when the limit is 2,000,000, while a limit of 0 or less turns the check off.
        if ((BufferUtils.getMaxBufferSize() > 0) && (obj.getWidth() * obj.getHeight() * 4 > BufferUtils.getMaxBufferSize()))
            throw new OutOfMemoryException();

        // The shared reader is reset before prepare, so each rectangle starts from a reset reader
        // and not from where the previous one left it.
        this.renderer.getContext().getReader().reset();
        this.renderer.prepare(this.renderer.getContext().getReader(), obj);
        // The same rectangle is passed as both area and tile, so the offset in createConverter is
        // zero here.
        this.writeTiles(this.renderer.getImage(), this.renderer.getScale(), obj, obj);
        // Called only after every tile of the rectangle has been written to the target.
        this.renderer.complete();
    }

    private void setState(RenderSettings settings)
    {
        this.state = settings.getState();
    }

    private void writeTiles(TiledImage image, int scale, Rectangle area, Rectangle tile)
    {
        // One converter is built per call and reused for every tile in the image.
        PixelDecoder converter = this.createConverter(area, tile);

        Iterator tmp = image.getTiles(true).iterator();
        try
        {
            while (tmp.hasNext())
            {
                Tile tile2 = (Tile) tmp.next();
                // Tile bounds are shifted by the area's origin, and only the width is divided by
                // scale: with scale 2, a 64-pixel-wide tile is placed as 32 pixels wide, while its
                // height is unchanged.
                Rectangle tilePlacement = new Rectangle(area.getLeft() + tile2.bounds.getLeft(),
                        area.getTop() + tile2.bounds.getTop(),
                        tile2.bounds.getWidth() / scale,
                        tile2.bounds.getHeight());
                // Each tile is decoded into a rectangle at the origin with the placement's size,
                // so the converter sees tile-local coordinates.
                byte[] tileData = converter.decodeInterleaved(tile2.asByteArray(), new Rectangle(Point.getEmpty(), tilePlacement.getSize()));
                // The end point is the placement's right and bottom, one past the last pixel
                // column and row.
                this.target.write(tilePlacement, tileData, tilePlacement.getLocation(), new Point(tilePlacement.getRight(), tilePlacement.getBottom()));
            }
        }
        finally
        {
            // Runs on every exit, including an exception from a converter or the target, so a
            // disposable iterator is always released.
            if (Types.isInstance(tmp, Disposable.class))
                ((Disposable) tmp).dispose();
        }
    }

    private PixelDecoder createConverter(Rectangle area, Rectangle tile)
    {
        Rectangle actualSourceRect = area.copy();
        // Expresses the area relative to the tile's origin; when both are the same rectangle this
        // is an empty offset.
        actualSourceRect.offset(-tile.getX(), -tile.getY());

        PixelFormat source = this.renderer.getSourceSettings().getFormat();
        PixelFormat dst = this.outputSettings.getFormat();
        // Source samples are always expanded to 8 bits per channel
        int[] bits8 = new int[source.getChannelCount()];
        Arrays.fill(bits8, 8);
        // Keeps the source pixel format id and caption but sets 8 bits for every channel, so 3
        // channels become {8, 8, 8}.
        PixelFormat caption = PixelFormat.create(bits8, source.getPixelFormat(), source.getCaption());

        if (this.needsConversion)
        {
            if (caption.getPixelFormat() == 4)
            {
                // A custom profile is used only when one is set and useDefaultProfiles is false;
                // otherwise the built-in loader is called.
                MemoryStream cmykProfile = ((this.profileSettings.getCmykProfile() != null) && !this.profileSettings.useDefaultProfiles())
                        ? this.profileSettings.getCmykProfile().getStream()
                        : IccProfiles.loadRswopProfile().getStream();
                MemoryStream rgbProfile = ((this.profileSettings.getRgbProfile() != null) && !this.profileSettings.useDefaultProfiles())
                        ? this.profileSettings.getRgbProfile().getStream()
                        : IccProfiles.loadSrgbV4Profile().getStream();
                // Both wrappers are released in the finally block on every exit, including the
                // normal return, right after setProfiles.
                OffsetStream sourceProfile = new OffsetStream(cmykProfile);
                OffsetStream targetProfile = new OffsetStream(rgbProfile);
                try
                {
                    CmykProfileConverter converter = new CmykProfileConverter();
                    // Source stride is tile width times the 8-bit channel count, and the
                    // destination stride is the area width times the output channel count; a
                    // 256-wide tile with 4 channels gives 1024, and a 100-wide area with 3 output
                    // channels gives 300.
                    converter.initialize(tile.getWidth(),
                            tile.getHeight(),
                            tile.getWidth() * caption.getChannelCount(),
                            null,
                            caption,
                            actualSourceRect,
                            null,
                            dst,
                            (actualSourceRect.getWidth() * dst.getChannelCount()),
                            0,
                            null,
                            null,
                            0,
                            this.state);
                    converter.setProfiles(sourceProfile, targetProfile, true, true);

                    return new PixelDecoder(converter, dst.getChannelCount(), tile.getWidth(), this.byteCache);
                }
                finally
                {
                    SynchronizedStreamRegistry.release(sourceProfile);
                    SynchronizedStreamRegistry.release(targetProfile);
                }
            }

            // Checks the renderer's source format rather than the 8-bit copy, but both carry the
            // same pixel format id, so the result is the same.
            if (this.renderer.getSourceSettings().getFormat().getPixelFormat() == 5)
            {
                MemoryStream cmykProfile = ((this.profileSettings.getCmykProfile() != null) && !this.profileSettings.useDefaultProfiles())
                        ? this.profileSettings.getCmykProfile().getStream()
                        : IccProfiles.loadRswopProfile().getStream();
                MemoryStream rgbProfile = ((this.profileSettings.getRgbProfile() != null) && !this.profileSettings.useDefaultProfiles())
                        ? this.profileSettings.getRgbProfile().getStream()
                        : IccProfiles.loadSrgbV4Profile().getStream();
                // This path still uses the CMYK profile as the source profile, now for a
                // YcckProfileConverter.
                OffsetStream sourceProfile = new OffsetStream(cmykProfile);
                OffsetStream targetProfile = new OffsetStream(rgbProfile);
                try
                {
                    YcckProfileConverter converter = new YcckProfileConverter();
                    converter.initialize(tile.getWidth(),
                            tile.getHeight(),
                            tile.getWidth() * caption.getChannelCount(),
                            null,
                            caption,
                            actualSourceRect,
                            null,
                            dst,
                            (actualSourceRect.getWidth() * dst.getChannelCount()),
                            0,
                            null,
                            null,
                            0,
                            this.state);
                    converter.setProfiles(sourceProfile, targetProfile, true, true);
                    return new PixelDecoder(converter, dst.getChannelCount(), tile.getWidth(), this.byteCache);
                }
                finally
                {
                    SynchronizedStreamRegistry.release(sourceProfile);
                    SynchronizedStreamRegistry.release(targetProfile);
                }
            }

            // The only conversion path that passes the output palette to its converter.
            ColorConverter converter = PixelConverterRegistry.create(tile.getWidth(),
                    tile.getHeight(),
                    caption.getChannelCount() * tile.getWidth(),
                    null,
                    caption,
                    actualSourceRect,
                    this.outputSettings.getPalette(),
                    dst,
                    (actualSourceRect.getWidth() * dst.getChannelCount()),
                    0,
                    null,
                    null,
                    0,
                    this.state);
            return new PixelDecoder(converter, dst.getChannelCount(), tile.getWidth(), this.byteCache);

        }

        // No conversion is needed, so samples are copied with the same layout and strides as the
        // conversion paths use.
        ColorConverter converter = new CopyConverter();
        converter.initialize(tile.getWidth(),
                tile.getHeight(),
                tile.getWidth() * caption.getChannelCount(),
                null,
                caption,
                actualSourceRect,
                null,
                dst,
                (actualSourceRect.getWidth() * dst.getChannelCount()),
                0,
                null,
                null,
                0,
                this.state);
        // PixelDecoder gets the output channel count, the tile width and the shared byte cache,
        // like every other path.
        return new PixelDecoder(converter, dst.getChannelCount(), tile.getWidth(), this.byteCache);
    }
}
