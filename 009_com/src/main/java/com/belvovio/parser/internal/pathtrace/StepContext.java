package com.belvovio.parser.internal.pathtrace;

/**
 * Path context with the reduced-step flag read by AdaptivePathTracer.
 */
class StepContext extends PathContext {
    public boolean reduced = false;

}
