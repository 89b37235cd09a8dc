package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.options.ExtractOptions;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.options.PageRenderOptions;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;

/**
 * Предоставляет методы визуализации для изображений, реализованных базовым форматом
 */
public interface Renderer {
	/**
	 * Отобразить изображение на основе входных данных.
	 *
	 * @param image The image.
	 * @param options Текущие параметры экспорта.
	 * @param renderOptions The render options for current page image.
	 */
	void render(ImageDocument image, ExtractOptions options, PageRenderOptions renderOptions);
}
