/*
 * Adds fonts supplied by the caller, as a file path or an in-memory byte buffer, to a per-instance
 * font registry. FontReader parses the input into FontSource2 entries. Each entry becomes an AWT
 * Font that is registered with the local GraphicsEnvironment, added to the registry and appended
 * to a private FontSourceList, and that list is then registered again under a key made from the
 * registry's cache key and this loader. Once release has cleared the registry, both load methods
 * throw ArgumentException2, and failures while reading or registering surface as
 * FileNotFoundException2.
 */
package com.belvovio.parser.internal.c.a.i.t.fonts2;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.common.impl.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.impl.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.impl.system.Exceptions.IO.FileNotFoundException2;
import com.belvovio.parser.internal.font.cache.FontFileEntry;
import com.belvovio.parser.internal.font.cache.FontReader;
import com.belvovio.parser.internal.font.cache.FontSource2;
import com.belvovio.parser.internal.core.common.impl.system.fontcache.FontSourceList;
import com.belvovio.parser.internal.core.common.impl.system.fontcache.MemoryFontSource;
import com.belvovio.parser.internal.core.common.impl.system.fontregistry.FontLoader;
import com.belvovio.parser.internal.core.common.impl.system.fontregistry.FontRegistry;
import com.belvovio.parser.internal.core.common.impl.system.fontregistry.RegistryHelper;
import com.belvovio.parser.internal.core.common.impl.system.io.PathHelper;
import com.belvovio.parser.internal.core.common.impl.system.util2.Pointer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Arrays;

public final class CustomFontLoader extends FontProviderBase {
    private final FontSourceList fontList;

    public CustomFontLoader() {
        // The list starts empty and is registered at once, so the registry's entry for this loader
        // exists before any font is loaded.
        fontList = new FontSourceList(new FontSource2[]{});
        {
            fontSource = new FontRegistry(RegistryHelper.defaultFactory());
            fontSource.register(RegistryHelper.makeKey(fontSource.getCacheKey(), this), fontList);
        }
    }

    public void loadFont(String fileName) throws FileNotFoundException2 {
        if (fileName == null) {
            throw new ArgumentNullException2("filename");
        }
        if (fontSource == null) {
            throw new ArgumentException2("Parameter is not valid");
        }
        String path = PathHelper.normalizePath(fileName);
        FontFileEntry fileEntry = new FontFileEntry(path);
        try {
            // One input can yield several sources, and each is registered in turn. Any Exception
            // from reading or registering is wrapped into FileNotFoundException2 naming the
            // normalized path.
            for (FontSource2 source : new FontReader().read(fileEntry)) {
                registerSource(source);
            }
        }
        catch (Exception e) {
            throw new FileNotFoundException2(StringHelper.formatWithArgs("The specified font '{0}' is not supported or the font file cannot be found", new Object[]{path}), e);
        }
    }

    public void loadFontFromBytes(Pointer pointTo, int streamLength) {
        if (pointTo == null) {
            throw new ArgumentException2("Pointer can't be null");
        }
        if (fontSource == null) {
            throw new ArgumentException2("Parameter is not valid");
        }
        try {
            // The buffer value must be a byte array. If its length differs from streamLength,
            // copyOfRange trims it or pads it with zero bytes; a 1000-byte buffer with
            // streamLength 600, for example, keeps bytes 0 to 599.
            byte[] array = (byte[]) pointTo.getBuffer().getValue();
            if (array.length != streamLength) {
                array = Arrays.copyOfRange(array, 0, streamLength);
            }
            // This local variable shadows the fontSource field, and the registry itself is not
            // replaced.
            MemoryFontSource fontSource = new MemoryFontSource(array);

            for (FontSource2 source : new FontReader().read(fontSource)) {
                registerSource(source);
            }
        }
        catch (Exception e) {
            throw new FileNotFoundException2("File not found", e);
        }
    }

    private void registerSource(FontSource2 source) {
        try {
            if (source instanceof FontFileEntry) {
                registerFont2(Font.createFont(Font.TRUETYPE_FONT, new File(((FontFileEntry) source).getName())), source);
                return;
            }

            Stream stream = null;
            try {
                stream = source.openStream();
                registerFont2(FontLoader.load(stream.toInputStream()), source);
            }
            finally {
                // Runs in the finally block, so the stream is disposed whether or not loading
                // succeeds.
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
        catch (ArgumentException2 exc) {
            // ArgumentException2, such as registerFont2 throws on a released registry, is rethrown
            // here unchanged instead of being rewrapped.
            throw exc;
        }
        catch (Exception exc) {
            String message = (source instanceof FontFileEntry)
                    ? StringHelper.formatWithArgs("The specified font '{0}' is not supported or the font file cannot be found", new Object[]{((FontFileEntry) source).getName()})
                    : "File not found";
            throw new FileNotFoundException2(message, exc);
        }
    }

    private void registerFont2(Font font, FontSource2 source) {
        if (fontSource == null) {
            throw new ArgumentException2("Parameter is not valid");
        }

        // AWT registration happens outside the lock. Only the registry and list updates below are
        // guarded, using the same monitor that getFonts in the base class takes.
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        ge.registerFont(font);

        synchronized (fontSource) {
            fontSource.addFont(font);
            fontList.add(source);
            fontSource.register(RegistryHelper.makeKey(fontSource.getCacheKey(), this), fontList);
        }
    }

    protected void release(boolean disposing) {
        fontSource = null;
        super.release(disposing);
    }
}
