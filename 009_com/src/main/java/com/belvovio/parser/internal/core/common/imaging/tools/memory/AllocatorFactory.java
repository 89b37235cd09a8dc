/*
 * Maps an allocation-type number to an Allocator. createAllocator builds a new allocator on every
 * call, while getAllocator hands out one instance per type held in static fields, so every caller
 * of getAllocator shares it. The case numbers must stay equal to the constants registered in
 * AllocationType, which also supplies the name used in the error message for an unknown number.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Factory for objects creating array instances.
 */
public final class AllocatorFactory {

    //-------------------------------------------------------------------------------------------------------------------------------
    //
    //     Static Fields
    //
    //-------------------------------------------------------------------------------------------------------------------------------

    private static StandardAllocator standardAllocator = new StandardAllocator();

    /**
     * These shared instances are created when the class loads; the four allocator classes keep no
     * instance fields, so sharing them carries no per-caller state.
     */
    private static ExactAllocator exactAllocator = new ExactAllocator();

    private static MaxAllowedAllocator maxAllowedAllocator = new MaxAllowedAllocator();

    private static SmallObjectAllocator smallObjectAllocator = new SmallObjectAllocator();


    //-------------------------------------------------------------------------------------------------------------------------------
    //
    //     Methods
    //
    //-------------------------------------------------------------------------------------------------------------------------------

    public static Allocator createAllocator(int allocationType) {
        Allocator result;
        switch (allocationType) {
            case 0: // Standard
                result = new StandardAllocator();
                break;
            case 1: // Exact
                result = new ExactAllocator();
                break;
            case 2: // ExactMaxAllowed
                result = new MaxAllowedAllocator();
                break;
            case 3: // SmallObject
                result = new SmallObjectAllocator();
                break;
            default:
                // Any number other than 0 to 3, such as -1 or 4, ends here with
                // NotSupportedException rather than falling back to a default allocator.
                throw new NotSupportedException(StringHelper.concatAll(
                        new String[]{"Allocation type ", AllocationType.toString(AllocationType.class, allocationType), " is not supported."}));
        }

        return result;
    }


    /**
     * Unlike createAllocator, repeated calls with the same number return the identical object;
     * getAllocator(3) twice yields the same SmallObjectAllocator.
     */
    public static Allocator getAllocator(int allocationType) {
        Allocator result;
        switch (allocationType) {
            case 0: // Standard
                result = AllocatorFactory.standardAllocator;
                break;
            case 1: // Exact
                result = AllocatorFactory.exactAllocator;
                break;
            case 2: // ExactMaxAllowed
                result = AllocatorFactory.maxAllowedAllocator;
                break;
            case 3: // SmallObject
                result = AllocatorFactory.smallObjectAllocator;
                break;
            default:
                throw new NotSupportedException(StringHelper.concatAll(
                        new String[]{"Allocation type ", AllocationType.toString(AllocationType.class, allocationType), " is not supported."}));
        }

        return result;
    }
}
