/*
 * Wraps a Context built from a fixed string. The constructor is private, so the ten public static
 * instances created when the class loads are the only ones that exist.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.c.a.i.t.util2.Context;

public final class Uuid {
    private Context handle = new Context();

    public static Uuid uuidOne = new Uuid("f2e455dc-09b3-4316-8260-676ada32481c");
    public static Uuid uuidTwo = new Uuid("66087055-ad66-4c7c-9a18-38a2310b8337");
    public static Uuid uuidThree = new Uuid("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
    public static Uuid uuidFour = new Uuid("edb33bce-0266-4a77-b904-27216099e717");
    public static Uuid uuidFive = new Uuid("1d5be4b5-fa4a-452d-9cdd-5db35105e7eb");
    public static Uuid uuidSix = new Uuid("6d42c53a-229a-4825-8bb7-5c99e2b9a8b8");
    public static Uuid uuidSeven = new Uuid("292266fc-ac40-47bf-8cfc-a85b89a655de");
    public static Uuid uuidEight = new Uuid("3a4e2661-3109-4e56-8536-42c156e7dcfa");
    public static Uuid uuidNine = new Uuid("8d0eb2d1-a58e-4ea8-aa14-108074b7b6f9");
    public static Uuid uuidTen = new Uuid("24d18c76-814a-41a4-bf53-1c219cccf797");

    private Uuid(String value) {
        // Replaces the empty Context from the field initializer, which runs first. getHandle
        // returns this object itself, not a copy.
        this.handle = new Context(value);
    }

    public Context getHandle() {
        return handle;
    }
}
