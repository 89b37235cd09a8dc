/*
 * Defines three rendering hint keys: two that accept any Number as horizontal and vertical dpi,
 * and one that accepts a DeviceContext.
 */
package com.belvovio.parser.internal.graphics.pixels;

import com.belvovio.parser.internal.drawing.stroke.DeviceContext;

import java.awt.RenderingHints;

public class RenderingKeys
{
    public static final RenderingHints.Key DPI_X = new DpiKey(1, "dpiX");
    public static final RenderingHints.Key DPI_Y = new DpiKey(2, "dpiY");
    public static final RenderingHints.Key GRAPHICS = new GraphicsKey();

    public static class DpiKey extends RenderingHints.Key
    {
        private final String name;

        /**
         * Private, so only the two static keys exist. Their distinct ids 1 and 2 matter because
         * RenderingHints.Key rejects a second key of the same class with the same id.
         */
        private DpiKey(int privateKey, String name)
        {
            super(privateKey);
            this.name = name;
        }

        public boolean isCompatibleValue(Object value)
        {
            return value instanceof Number;
        }

        public String toString()
        {
            return this.name;
        }
    }

    public static class GraphicsKey extends RenderingHints.Key
    {
        /**
         * May reuse id 1, since ids need to differ only within one key class.
         */
        private GraphicsKey()
        {
            super(1);
        }

        public boolean isCompatibleValue(Object value)
        {
            return value instanceof DeviceContext;
        }

        public String toString()
        {
            return "Graphics";
        }
    }
}
