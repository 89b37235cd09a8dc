package com.aspose.email.ms.System;

/**
 * Marker interface.
 */
public interface Tag {}
