package javax.media.jai;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;

/**
 * Stand-in for Java Advanced Imaging's JAI, which no reachable registry serves. Only the "scale"
 * operation is done: source, x and y scale, x and y translation and interpolation, in that order.
 */
public class JAI {

	public static RenderedOp create(String opName, ParameterBlock pb) {
		if (!"scale".equals(opName))
			throw new IllegalArgumentException("Operacion no soportada: " + opName);

		AffineTransform at = new AffineTransform(pb.getFloatParameter(0), 0, 0, pb.getFloatParameter(1),
				pb.getFloatParameter(2), pb.getFloatParameter(3));
		// The only interpolation there is, InterpolationNearest, copies pixels without blending.
		AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		// Unlike JAI, this ignores the interpolation parameter and requires a BufferedImage
		// source.
		return new RenderedOp(op.filter((BufferedImage) pb.getSource(0), null));
	}
}
