package com.aspose.email;

/**
 * The allocator a block bitmap belongs to (the bitmap itself knows the offset it covers).
 */
class BlockAllocator {
}
