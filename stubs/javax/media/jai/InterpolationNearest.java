package javax.media.jai;

/**
 * Stand-in for Java Advanced Imaging's nearest-neighbour interpolation, the one JAI.create uses.
 */
public class InterpolationNearest {
}
