package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;

/**
 * Предоставляет функцию разрешения для поиска реализации {@link DirectoryHandler} для данной {@link TiffMetadata}
 */
public interface ResolverFactory {
	/**
	 * Разрешить реализацию {@link DirectoryHandler} для данной {@link TiffMetadata}
	 *
	 * @param directory IFD, для которого нужно найти реализацию
	 * @return Реализация {@link DirectoryHandler}
	 */
	DirectoryHandler resolve(TiffMetadata directory);
}
