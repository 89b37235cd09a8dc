package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

// Abstract base class for images
public abstract class AbstractImageBase {
}
