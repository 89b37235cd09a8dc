package com.belvovio.parser.internal.chart.render;

/**
 * Represents object with owner
 */
public interface OwnerHolder extends SettingsOwner {
    /**
     * Gets the owner
     *
     * @return The owner reference
     */
    DrawingOwner getOwner();
}
