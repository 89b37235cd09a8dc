package com.belvovio.parser.internal.chart.render.shared.internal.fontsets;

import com.belvovio.parser.internal.chart.render.shared.ms.System.NativePointer;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.fonts.FontSourceList;
import com.belvovio.parser.internal.chart.render.shared.internal.fonts.FontSource;
import com.belvovio.parser.internal.chart.render.shared.internal.fonts.FileFontSource;
import com.belvovio.parser.internal.chart.render.shared.internal.fonts.MemoryFontSource;
import com.belvovio.parser.internal.chart.render.shared.internal.fonts.FontSourceResolver;
import com.belvovio.parser.internal.chart.render.shared.internal.fontstore.FontCache;
import com.belvovio.parser.internal.chart.render.shared.internal.fontstore.FontCacheKey;
import com.belvovio.parser.internal.chart.render.shared.internal.fontstore.FontLoader;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.shared.exceptions.FontException;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.chart.render.shared.internal.streams.PathUtils;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.HashSet;

public final class BackgroundColorChunk extends Group {
	/**
	 * The set starts empty, and the same list is re-registered each time a font is added.
	 */
	private FontSourceList fontSet = new FontSourceList(new FontSource[0]);
	private HashSet<Integer> loadedKeys = new HashSet<>();

	public BackgroundColorChunk() {
		this.engine = new FontCache(FontCacheKey.createNew());
		this.engine.register(FontCacheKey.forOwner(this.engine.getKey(), this), this.fontSet);
	}

	public void loadFile(String fileName) throws FontException {
		if (fileName == null) {
			throw new ArgumentNullException("filename");
		}
		// engine is null only after releaseResources, which also clears loadedKeys, so this check
		// must come before loadedKeys is used.
		if (this.engine == null) {
			throw new ArgumentException3("Parameter is not valid");
		}
		// Hashing the full path makes different relative spellings of one file load only once.
		String path = PathUtils.getFullPath(fileName);
		int key = this.hashName(path);
		if (!this.loadedKeys.contains(key)) {
			FileFontSource fileSource = new FileFontSource(path);
			try {
				FontSource[] fonts = new FontSourceResolver().resolve(fileSource);
				for (FontSource source : fonts) {
					this.addFontSource(source);
				}
			}
			catch (Exception ex) {
				// Any failure, including a FontException from addFontSource, is rewrapped with the
				// path. The key is not recorded, so a later call retries, while fonts added before
				// the failure stay.
				throw new FontException(StringHelper.format("The specified font '{0}' is not supported or the font file cannot be found", new Object[]{path}), ex);
			}
			this.loadedKeys.add(key);
		}
	}

	public void loadBytes(NativePointer pointer, int length) {
		if (pointer == null) {
			throw new ArgumentException3("Pointer can't be null");
		}
		if (this.engine == null) {
			throw new ArgumentException3("Parameter is not valid");
		}
		try {
			byte[] bytes = (byte[]) pointer.getHandle().getObject();
			if (bytes.length != length) {
				// Arrays.copyOfRange truncates when length is shorter and pads with zero bytes
				// when it is longer; a negative length throws and ends up as a FontException.
				bytes = Arrays.copyOfRange(bytes, 0, length);
			}
			// Loads are keyed by content, so identical byte arrays load only once.
			int hash = this.hashBytes(bytes);
			if (!this.loadedKeys.contains(hash)) {
				MemoryFontSource byteSource = new MemoryFontSource(bytes);
				FontSource[] fonts = new FontSourceResolver().resolve(byteSource);
				for (FontSource source : fonts) {
					this.addFontSource(source);
				}
				this.loadedKeys.add(hash);
			}
		}
		catch (Exception ex) {
			throw new FontException("File not found", ex);
		}
	}

	public static boolean sameFonts(BackgroundColorChunk b1, BackgroundColorChunk b2) {
		// Only the font source lists are compared.
		return FontSourceList.areEqual(b1.fontSet, b2.fontSet);
	}

	private void addFontSource(FontSource source) {
		try {
			BaseStream stream = null;
			try {
				stream = source.openStream();
				// The stream is disposed in finally even when loading fails.
				this.registerFontCore(FontLoader.load(stream.toInputStream()), source);
			}
			finally {
				if (stream != null) {
					stream.dispose();
				}
			}
		}
		catch (ArgumentException3 ex) {
			// This is passed through unwrapped so the disposed-collection error is not reported as
			// a missing font.
			throw ex;
		}
		catch (Exception ex) {
			String message = source instanceof FileFontSource ? StringHelper.format("The specified font '{0}' is not supported or the font file cannot be found", new Object[]{((FileFontSource) source).getFilePath()}) : "File not found";
			throw new FontException(message, ex);
		}
	}

	private void registerFontCore(Font font, FontSource source) {
		if (this.engine == null) {
			throw new ArgumentException3("Parameter is not valid");
		}
		// Registration with the local graphics environment is process-wide and happens outside the
		// lock.
		GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
		// This is the same monitor getFrames takes, so getFrames never runs between these three
		// steps.
		synchronized (this.engine) {
			this.engine.addFont(font);
			this.fontSet.add(source);
			this.engine.register(FontCacheKey.forOwner(this.engine.getKey(), this), this.fontSet);
		}
	}

	private int hashName(String name) {
		return name.hashCode();
	}

	private int hashBytes(byte[] bytes) {
		return Arrays.hashCode(bytes);
	}

	@Override
	protected void releaseResources(boolean disposing) {
		if (this.engine != null) {
			// Later calls then fail at the engine null checks with ArgumentException3.
			this.engine.clear();
		}
		this.engine = null;
		this.loadedKeys = null;
		super.releaseResources(disposing);
	}
}
