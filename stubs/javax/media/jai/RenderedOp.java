package javax.media.jai;

import java.awt.image.BufferedImage;

/**
 * Stand-in for Java Advanced Imaging's RenderedOp: the result of an operation made by JAI.create.
 */
public class RenderedOp {

	private BufferedImage imagen;

	RenderedOp(BufferedImage imagen) {
		this.imagen = imagen;
	}

	public BufferedImage getAsBufferedImage() {
		// Returns the image already scaled at creation, whereas JAI computes a RenderedOp's pixels
		// only on demand.
		return imagen;
	}
}
