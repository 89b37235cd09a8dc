/*
 * Converts between page numbers and byte offsets for a paged binary layout whose page size is
 * settable and 512 by default.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;

class PageLayout
{
    private int pageSize = 512;

    final long pageNumberToOffset(long pageNumber, boolean aligned)
    {
        // Page numbers are masked to unsigned 32 bits; aligned pages start one page in (page 0 at
        // 512, page 2 at 1536), while unaligned ones step by 64.
        return aligned ? ((pageNumber & 0xFFFFFFFFL) + 1) * this.getPageSize() : (pageNumber & 0xFFFFFFFFL) * 64;
    }

    final long offsetToPageNumber(long offset, boolean aligned)
    {
        return aligned ? offset / this.getPageSize() - 1 : offset / 64;
    }

    final void alignToPage(BinaryWriter writer)
    {
        // Each pass writes four bytes, so the loop stops only when the position and the page size
        // are multiples of four.
        while (writer.getBaseStream().getPosition() % this.getPageSize() != 0)
        {
            writer.writeUInt32(0xFFFFFFFFL);
        }
    }

    final void setPageSize(int value)
    {
        pageSize = value;
    }

    final int getPageSize()
    {
        return pageSize;
    }

    final int getIntsPerPage()
    {
        return this.getPageSize() / 4;
    }

    final int getLastIntIndex()
    {
        return this.getIntsPerPage() - 1;
    }
}
