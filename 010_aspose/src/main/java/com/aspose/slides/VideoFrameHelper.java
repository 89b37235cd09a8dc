/*
 * Fills a VideoFrame from an escher shape container and its media info. It first runs the shared
 * picture-frame conversion, then derives the play state from the shape's media style, and finally
 * copies the link path and media kind and sets a media hyperlink. restorePlayMode later moves the
 * stored play state into the frame's play mode.
 */
package com.aspose.slides;

class VideoFrameHelper extends PictureFrameConverter
{
	static void applyVideoFrame(VideoFrame videoFrame, com.aspose.slides.escher.ShapeContainer shapeContainer, com.aspose.slides.escher.MediaInfo mediaTarget, SlideLoader loader)
	{
		// Both checks throw the same PptException, so a shape without blip info and a missing
		// media target are reported the same way.
		if (shapeContainer == null || shapeContainer.getShape() == null || shapeContainer.getShape().getBlipInfo() == null)
		{
			throw new PptException("Frame is not an VideoFrame.");
		}
		if (mediaTarget == null)
		{
			throw new PptException("Frame is not an VideoFrame.");
		}
		convertPictureFrame(videoFrame, shapeContainer, loader);
		
		com.aspose.slides.escher.StyleRecord style = null;

		if (shapeContainer.getShape().getMediaProperties() != null)
		{
			style = shapeContainer.getShape().getMediaProperties().getStyle();
		}

		if (style != null)
		{
			// play state is 1 when flag bit 0x4 is clear, otherwise 0
			videoFrame.getMediaData().setPlayState((style.getFirstValue() & 0xFFFFFFFFL & 0x00000004L) == 0 ? 1 : 0);
		}
		else
		{
			// When there are no media properties or no style, the play state defaults to 1.
			videoFrame.getMediaData().setPlayState(1);
		}

		com.aspose.slides.escher.MediaTarget target = mediaTarget.getLink();
		videoFrame.setLinkPathLong(mediaTarget.getLinkInfo().getPathLong());
		videoFrame.mediaKind = target.getKind();
		videoFrame.setHyperlinkClick(Hyperlink.getMedia());
		videoFrame.linkState = 2;
	}
	
	static void restorePlayMode(VideoFrame videoFrame)
	{
		// The state is read before it is reset to -1, so setPlayMode receives the previously
		// stored value.
		int playVideoMode  = videoFrame.getMediaData().getPlayState();
		videoFrame.getMediaData().setPlayState(-1);
		videoFrame.setPlayMode( (playVideoMode));
	}
}
