/*
 * Checks that the alias accessors reach the one method a subclass overrides. setEnabled stores
 * through the anonymous setFlag, and isEnabled, getEnabled and isFlagged all read back through
 * isFlag. Likewise, create and createObject both return what newInstance returns.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MemberNameRingTest {

    @Test
    void flagReachesTheOverriddenNameByEveryName() {
        FlagHolder holder = new FlagHolder() {
            private boolean flag;

            @Override
            public boolean isFlag() { return flag; }

            @Override
            public void setFlag(boolean value) { flag = value; }
        };
        holder.setEnabled(true);
        assertTrue(holder.isEnabled());
        assertTrue(holder.getEnabled());
        assertTrue(holder.isFlagged());
    }

    @Test
    void factoryCallByAnyNameReachesTheOverriddenOne() {
        com.aspose.email.internal.types.Factory factory = new com.aspose.email.internal.types.Factory() {
            @Override
            public Object newInstance() { return "made"; }
        };
        assertEquals("made", factory.create());
        assertEquals("made", factory.createObject());
    }
}
