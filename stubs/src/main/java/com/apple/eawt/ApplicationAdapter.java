/*
 * Stand-in for Apple's com.apple.eawt.ApplicationAdapter (part of Apple's Java for macOS, which
 * can't be had here). Only the member the programs override.
 */
package com.apple.eawt;

/** Handlers for application events, doing nothing until overridden. */
public class ApplicationAdapter {

    /** Called when the application is asked to quit. */
    public void handleQuit(ApplicationEvent event) {
    }
}
