/*
 * Renders one page of a word-processing document to an image stream. The save-format code is
 * chosen once from the preview format, with Png and Jpeg each getting their own code and every
 * other value the default. When a valid size is requested, the resolution is rescaled so the image
 * matches the requested width and height.
 */
package com.belvovio.parser;

import com.aspose.words.Document;
import com.aspose.words.ImageSaveOptions;
import com.aspose.words.PageInfo;
import com.aspose.words.PageSet;
import com.belvovio.parser.options.PreviewOptions;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Drawing.Size;

import java.io.OutputStream;

class PagePreviewRenderer2 extends PageRenderer
{
	private final Document document;
	private final int imageFormat;
	
	public PagePreviewRenderer2(PreviewOptions options, Document document)
	{
		super(options);
		this.document = document;
		
		// Aspose.Words save format codes
		switch (options.getPreviewFormat()) {
		case Png:  this.imageFormat = 101; break;
		case Jpeg: this.imageFormat = 104; break;
		default:   this.imageFormat = 102; break;
		}
	}
	
	@Override
	protected int countPages()
	{
		try {
			return document.getPageCount();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void writePage(int pageIndex, OutputStream dest)
	{
		try {
			// The caller's pageIndex is one-based, while page info and PageSet take zero-based
			// indexes, so page 1 reads index 0.
			PageInfo page = document.getPageInfo(pageIndex - 1);			
			
			ImageSaveOptions so = new ImageSaveOptions(imageFormat);
			so.setResolution(this.getOptions().getDpi());
			if (this.hasValidSize(this.getOptions())) {
				// scale the page measured at 300 dpi to the requested size
				final float printDpi = 300f;
				Size pageSize = Size.fromJava(page.getSizeInPixels(1f, 300));				
				// Horizontal and vertical resolutions are scaled separately. For example, a page
				// 2550 px wide at 300 dpi with a requested width of 850 gives 300 * 850 / 2550 =
				// 100 dpi. The aspect ratio follows the requested size, not the page.
				so.setHorizontalResolution(printDpi * this.getOptions().getWidth() / pageSize.getWidth());
				so.setVerticalResolution(printDpi * this.getOptions().getHeight() / pageSize.getHeight());
			}
			
			// Limits the save to the single requested page.
			so.setPageSet(new PageSet(pageIndex - 1));
			document.save(dest, so);
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}	
}
