/*
 * Stand-in for Apple's com.apple.eawt.ApplicationEvent (part of Apple's Java for macOS, which
 * can't be had here). The programs only receive it.
 */
package com.apple.eawt;

import java.util.EventObject;

/** An application event, handed to {@link ApplicationAdapter}. */
public class ApplicationEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    ApplicationEvent(Object source) {
        super(source);
    }
}
