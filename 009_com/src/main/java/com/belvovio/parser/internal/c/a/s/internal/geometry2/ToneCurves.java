/*
 * Holds twelve fixed tone-curve presets as nested classes, each with two static factory methods.
 * One returns an array of control points, and the other returns a boolean array of the same
 * length, so entry i of the flags lines up with point i. Every point lies in the unit square, and
 * every point array starts at (0, 0) and ends at x = 1. Each call allocates new arrays and new
 * Vector2 objects, so a caller can edit what it gets without changing later results. No state is
 * shared between presets and no call order is required.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

public class ToneCurves {
    /**
     * Rises steeply from (0, 0) to a peak of y = 1 at x = 0.16, then falls back and levels off at
     * y = 0.34 for the last two points, x = 0.84 and x = 1, so it does not end at (1, 1).
     */
    public static class ToneCurveSoft
    {
        /**
         * Twelve points with x strictly increasing, so they are ordered left to right.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.01f, 0.28f),
                            new Vector2(0.05f, 0.64f),
                            new Vector2(0.11f, 0.92f),
                            new Vector2(0.14f, 0.99f),
                            new Vector2(0.16f, 1f),
                            new Vector2(0.19f, 0.98f),
                            new Vector2(0.31f, 0.77f),
                            new Vector2(0.51f, 0.53f),
                            new Vector2(0.71f, 0.39f),
                            new Vector2(0.84f, 0.34f),
                            new Vector2(1f, 0.34f)
                    };
        }

        /**
         * Twelve entries, all true, one for each point above.
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true
                    }
                    ;
        }
    }

    /**
     * Plateau shape: climbs from (0, 0) to y = 1 at x = 0.26, holds y = 1 until x = 0.6, then
     * drops almost to zero, ending at (1, 0.01).
     */
    public static class ToneCurveSharp
    {
        /**
         * Eleven points with strictly increasing x; the two points at y = 1 bound the flat top.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.01f, 0.16f),
                            new Vector2(0.15f, 0.87f),
                            new Vector2(0.2f, 0.95f),
                            new Vector2(0.26f, 1f),
                            new Vector2(0.6f, 1f),
                            new Vector2(0.67f, 0.96f),
                            new Vector2(0.72f, 0.87f),
                            new Vector2(0.87f, 0.16f),
                            new Vector2(0.91f, 0.05f),
                            new Vector2(1f, 0.01f)
                    };
        }

        /**
         * All eleven entries are true, matching the eleven points.
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true
                    }
                    ;
        }
    }

    /**
     * Climbs from (0, 0) to (0.67, 0.91), stays nearly level at y = 0.92 through x = 0.91, then
     * rises to (1, 1).
     */
    public static class ToneCurveMedium
    {
        /**
         * Ten points with x strictly increasing; the literal ends with a trailing comma, which
         * Java accepts without adding an element.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.02f, 0.16f),
                            new Vector2(0.08f, 0.35f),
                            new Vector2(0.22f, 0.58f),
                            new Vector2(0.39f, 0.77f),
                            new Vector2(0.52f, 0.88f),
                            new Vector2(0.67f, 0.91f),
                            new Vector2(0.91f, 0.92f),
                            new Vector2(0.94f, 0.99f),
                            new Vector2(1f, 1f),
                    };
        }

        /**
         * Ten entries; only index 7 is false, lining up with (0.91, 0.92), the end of the nearly
         * level stretch.
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            false,
                            true,
                            true
                    }
                    ;
        }
    }

    /**
     * Rises from (0, 0) to a single peak at (0.51, 1), then falls to end at (1, 0.65).
     */
    public static class ToneCurveMild
    {
        /**
         * Eleven points, x strictly increasing.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.01f, 0.2f),
                            new Vector2(0.07f, 0.47f),
                            new Vector2(0.17f, 0.69f),
                            new Vector2(0.29f, 0.84f),
                            new Vector2(0.4f, 0.95f),
                            new Vector2(0.51f, 1f),
                            new Vector2(0.62f, 0.87f),
                            new Vector2(0.76f, 0.72f),
                            new Vector2(0.87f, 0.67f),
                            new Vector2(1f, 0.65f),
                    };
        }

        /**
         * Eleven entries; only index 6 is false, lining up with the peak point (0.51, 1).
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            false,
                            true,
                            true,
                            true,
                            true
                    }
                    ;
        }
    }

    /**
     * Rises quickly to y = 1 by x = 0.21, holds y = 1 through (0.24, 1) and (0.66, 1), then eases
     * down to end at (1, 0.84).
     */
    public static class ToneCurveBright
    {
        /**
         * Twelve points with strictly increasing x; three consecutive points sit at y = 1.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.01f, 0.13f),
                            new Vector2(0.02f, 0.17f),
                            new Vector2(0.17f, 0.93f),
                            new Vector2(0.18f, 0.97f),
                            new Vector2(0.21f, 1f),
                            new Vector2(0.24f, 1f),
                            new Vector2(0.66f, 1f),
                            new Vector2(0.69f, 0.93f),
                            new Vector2(0.77f, 0.88f),
                            new Vector2(0.88f, 0.84f),
                            new Vector2(1f, 0.84f),
                    };
        }

        /**
         * Twelve entries, with a trailing comma in the literal; only index 7 is false, lining up
         * with (0.66, 1), the last point of the level top.
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            false,
                            true,
                            true,
                            true,
                            true,
                    }
                    ;
        }
    }

    /**
     * The only preset in which x ever decreases: x climbs to 0.56, falls back to 0.5, climbs to
     * 0.96, falls to 0.85 and then reaches 1. Meanwhile y rises to 0.93, falls to 0.4, stays there
     * from x = 0.55 to x = 0.91, then rises to 1.
     */
    public static class ToneCurveWave
    {
        /**
         * Twenty-two points, the longest array here. Because x turns back twice, values such as
         * 0.51, 0.55 and 0.87 appear at more than one point.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.02f, 0.19f),
                            new Vector2(0.09f, 0.45f),
                            new Vector2(0.2f, 0.68f),
                            new Vector2(0.32f, 0.82f),
                            new Vector2(0.45f, 0.9f),
                            new Vector2(0.55f, 0.93f),
                            new Vector2(0.56f, 0.9f),
                            new Vector2(0.51f, 0.77f),
                            new Vector2(0.5f, 0.56f),
                            new Vector2(0.51f, 0.44f),
                            new Vector2(0.55f, 0.4f),
                            new Vector2(0.91f, 0.4f),
                            new Vector2(0.95f, 0.44f),
                            new Vector2(0.96f, 0.57f),
                            new Vector2(0.94f, 0.72f),
                            new Vector2(0.92f, 0.78f),
                            new Vector2(0.87f, 0.82f),
                            new Vector2(0.85f, 0.9f),
                            new Vector2(0.87f, 0.97f),
                            new Vector2(0.92f, 1f),
                            new Vector2(1f, 1f)
                    };
        }

        /**
         * Twenty-two entries, all true.
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true
                    }
                    ;
        }
    }

    /**
     * Staircase with two vertical runs, at x = 0 (y from 0 to 0.05) and at x = 0.5 (y from 0.16 to
     * 0.94). The runs are joined by a level stretch at y = 0.09, and the curve ends level at y =
     * 1.
     */
    public static class ToneCurveStep
    {
        /**
         * Thirteen points; x never decreases but repeats, with x = 0 twice and x = 0.5 four times
         * in a row.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0f, 0.05f),
                            new Vector2(0.05f, 0.09f),
                            new Vector2(0.1f, 0.09f),
                            new Vector2(0.39f, 0.09f),
                            new Vector2(0.44f, 0.09f),
                            new Vector2(0.5f, 0.16f),
                            new Vector2(0.5f, 0.22f),
                            new Vector2(0.5f, 0.88f),
                            new Vector2(0.5f, 0.94f),
                            new Vector2(0.55f, 1f),
                            new Vector2(0.6f, 1f),
                            new Vector2(1f, 1f)
                    };
        }

        /**
         * Thirteen entries, all true.
         */
        public static boolean[] getFlags()
        {

            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true
                    }
                    ;
        }
    }


    /**
     * Rises from (0, 0) to y = 1 at x = 0.48, then stays at y = 1 through (0.52, 1) to (1, 1).
     */
    public static class ToneCurveLow
    {
        /**
         * Nine points, x strictly increasing.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.01f, 0.14f),
                            new Vector2(0.06f, 0.32f),
                            new Vector2(0.22f, 0.68f),
                            new Vector2(0.32f, 0.87f),
                            new Vector2(0.4f, 0.95f),
                            new Vector2(0.48f, 1f),
                            new Vector2(0.52f, 1f),
                            new Vector2(1f, 1f)
                    };
        }

        /**
         * Nine entries, all true.
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true
                    }
                    ;
        }
    }

    /**
     * Stays low at first, reaching only y = 0.11 at x = 0.22, then climbs to (1, 1) with y never
     * decreasing. The steepest segment runs from (0.88, 0.81) to (0.91, 0.94).
     */
    public static class ToneCurveDark
    {
        /**
         * Eleven points with x strictly increasing and a trailing comma in the literal.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.02f, 0.07f),
                            new Vector2(0.08f, 0.1f),
                            new Vector2(0.22f, 0.11f),
                            new Vector2(0.42f, 0.22f),
                            new Vector2(0.62f, 0.39f),
                            new Vector2(0.77f, 0.58f),
                            new Vector2(0.88f, 0.81f),
                            new Vector2(0.91f, 0.94f),
                            new Vector2(0.94f, 0.99f),
                            new Vector2(1f, 1f),
                    };
        }

        /**
         * Eleven entries, all true.
         */
        public static boolean[] getFlags()
        {

            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true
                    }
                    ;
        }
    }

    /**
     * Smooth rise with y never decreasing: steep near the start at (0.04, 0.26), then flattening
     * toward (0.73, 0.97) and (1, 1).
     */
    public static class ToneCurveShadow
    {
        /**
         * Seven points, the fewest of any preset except the two-point straight line.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.04f, 0.26f),
                            new Vector2(0.13f, 0.5f),
                            new Vector2(0.29f, 0.71f),
                            new Vector2(0.49f, 0.87f),
                            new Vector2(0.73f, 0.97f),
                            new Vector2(1f, 1f),
                    };
        }

        /**
         * Seven entries, all true.
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true
                    }
                    ;
        }
    }

    /**
     * Rises to (0.33, 0.34), then jumps to (0.35, 0.49), a gain of 0.15 in y over 0.02 in x,
     * before curving up to (1, 1).
     */
    public static class ToneCurveDip
    {
        /**
         * Eleven points with x strictly increasing and a trailing comma in the literal.
         */
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(0.02f, 0.13f),
                            new Vector2(0.09f, 0.23f),
                            new Vector2(0.2f, 0.31f),
                            new Vector2(0.33f, 0.34f),
                            new Vector2(0.35f, 0.49f),
                            new Vector2(0.42f, 0.68f),
                            new Vector2(0.54f, 0.82f),
                            new Vector2(0.7f, 0.93f),
                            new Vector2(0.86f, 0.99f),
                            new Vector2(1f, 1f),
                    };
        }

        /**
         * Eleven entries; only index 4 is false, lining up with (0.33, 0.34), the point just
         * before the jump.
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            true,
                            true,
                            true,
                            true,
                            false,
                            true,
                            true,
                            true,
                            true,
                            true,
                            true
                    }
                    ;
        }
    }

    /**
     * Just the two endpoints (0, 0) and (1, 1), a straight diagonal.
     */
    public static class ToneCurveFlat
    {
        public static Vector2[] getCurvePoints()
        {
            return new Vector2[]
                    {
                            new Vector2(0f, 0f),
                            new Vector2(1f, 1f),
                    };
        }

        /**
         * Two entries, both false; this is the only preset whose flags are all false.
         */
        public static boolean[] getFlags()
        {
            return new boolean[]
                    {
                            false,
                            false
                    }
                    ;
        }
    }
}
