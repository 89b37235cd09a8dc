package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Called for each resource (an attachment) while a message is rendered as HTML and its resources are saved.
 */
public abstract class ResourceHtmlRenderingHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, ResourceHtmlRenderingEventArgs e);
}
