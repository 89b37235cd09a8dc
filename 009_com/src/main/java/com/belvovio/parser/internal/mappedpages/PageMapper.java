/*
 * Moves fixed-size pages of array data between memory and a file through memory-mapped regions.
 * store and fetch each pass cache.run an action that bounds-checks the page, maps its region with
 * the requested mode, and then hands the array and mapped buffer to an ArraySaverLoader chosen
 * once for the element class. That loader shares this class's ValueTypeCopier, which is finished
 * after each load and cleared by dispose. resize sets the file length.
 */
package com.belvovio.parser.internal.mappedpages;

import com.belvovio.parser.internal.arrayio.ArraySaverLoader;
import com.belvovio.parser.internal.arrayio.SaverLoaderFactory;
import com.belvovio.parser.internal.core.shared.platform.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.buffer.Page2;
import com.belvovio.parser.internal.c.a.i.t.delegates.Actions;
import com.belvovio.parser.internal.core.shared.platform.system.sizes.TypeSizes;
import com.belvovio.parser.internal.core.shared.platform.system.valuetypes.ValueTypeCopier;
import com.belvovio.parser.internal.runtime.DelegateBase;
import com.belvovio.parser.internal.runtime.Disposable;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class PageMapper extends PageStorage implements Disposable {
    /**
     * Byte size of one page in the file, so page n starts at byte n * pageBytes.
     */
    private final long pageBytes;
    private final ValueTypeCopier valueCopier = new ValueTypeCopier();
    /**
     * Bytes per element, used only for the bounds check in mapPage.
     */
    private int elementSize;
    private ArraySaverLoader saverLoader;

    PageMapper(Class<?> cls, FileStorage f, long pageBytes) {
        super(f);
        this.pageBytes = pageBytes;
        SaverLoaderFactory factory = new SaverLoaderFactory(cls, valueCopier);
        saverLoader = factory.getSerializer();
        elementSize = TypeSizes.sizeOf(cls);
    }

    private static void seek(FileStorage f, long length) {
        f.setLength(length);
    }

    @Override
    public void store(int pageIndex, Page2 data) {
        // A READ_WRITE mapping lets the saver's writes reach the file.
        cache.run(readWriteAction, pageIndex, data.getData(), FileChannel.MapMode.READ_WRITE, storeAction);
    }

    @Override
    public void fetch(int pageIndex, Page2 data) {
        // A READ_ONLY mapping is enough here because fetch only fills data from the file.
        cache.run(readOnlyAction, pageIndex, data.getData(), FileChannel.MapMode.READ_ONLY, loadAction);
    }

    @Override
    public void resize(long newSize) {
        cache.run(pageAction, newSize);
    }

    @Override
    public void dispose() {
        valueCopier.clear();
    }

    private void load(Object array, ByteBuffer buffer) {
        saverLoader.load(array, buffer);
        // Called after every load and never after a store, so the shared copier is told once per
        // page that loading has ended.
        valueCopier.finishLoad();
    }

    private void store(Object array, ByteBuffer buffer) {
        saverLoader.save(array, buffer);
    }

    // Maps the page's region of the file and hands it to the transfer together with the array.
    private void mapPage(FileStorage f, int pageIndex, Object array, FileChannel.MapMode mapMode, BufferTransfer transfer) {
        // Example: with pageBytes 4096, pageIndex 2 and 1024 ints of 4 bytes, the page needs 8192
        // + 4096 = 12288 bytes, so a shorter file throws. pageBytes is a long, so the product does
        // not overflow int.
        if (pageBytes * pageIndex + (long) Array.getLength(array) * elementSize > f.getLength()) {
            throw new ArgumentOutOfRangeException2("pageIndex", "pageIndex is out of range.");
        }
        // The mapped region is always a full page of pageBytes, starting at the page's offset.
        transfer.transfer(array, mapRegion(f, pageBytes * pageIndex, pageBytes, mapMode));
    }

    private final Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, BufferTransfer> readWriteAction = new Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, BufferTransfer>() {
        @Override
        public void invoke(FileStorage arg1, Integer arg2, Object arg3, FileChannel.MapMode arg4, BufferTransfer arg5) {
            PageMapper.this.mapPage(arg1, arg2, arg3, arg4, arg5);
        }
    };

    private final BufferTransfer storeAction = new BufferTransfer() {
        @Override
        public void transfer(Object array, ByteBuffer buffer) {
            PageMapper.this.store(array, buffer);
        }
    };

    private final Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, BufferTransfer> readOnlyAction = new Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, BufferTransfer>() {
        @Override
        public void invoke(FileStorage arg1, Integer arg2, Object arg3, FileChannel.MapMode arg4, BufferTransfer arg5) {
            PageMapper.this.mapPage(arg1, arg2, arg3, arg4, arg5);
        }
    };

    private final BufferTransfer loadAction = new BufferTransfer() {
        @Override
        public void transfer(Object array, ByteBuffer buffer) {
            PageMapper.this.load(array, buffer);
        }
    };

    private final Actions.Action2<FileStorage, Long> pageAction = new Actions.Action2<FileStorage, Long>() {
        @Override
        public void invoke(FileStorage arg1, Long arg2) {
            PageMapper.seek(arg1, arg2);
        }
    };

    private static abstract class BufferTransfer extends DelegateBase {
        public abstract void transfer(Object array, ByteBuffer buffer);
    }
}
