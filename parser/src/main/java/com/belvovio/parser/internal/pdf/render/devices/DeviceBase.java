/*
 * Empty abstract root of the device hierarchy, holding no state.
 */
package com.belvovio.parser.internal.pdf.render.devices;

public abstract class DeviceBase {
    public DeviceBase() {
    }
}
