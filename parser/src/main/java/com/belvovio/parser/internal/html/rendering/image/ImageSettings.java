/*
 * Holds a single integer level for image output, starting at 0.
 */
package com.belvovio.parser.internal.html.rendering.image;

public class ImageSettings {
    private int level;

    public ImageSettings() {
        setLevel(0);
    }

    public void setLevel(int value) {
        level = value;
    }
}
