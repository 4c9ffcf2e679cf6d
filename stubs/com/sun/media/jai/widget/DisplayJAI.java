package com.sun.media.jai.widget;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;

import javax.swing.JPanel;

/**
 * Stand-in for Java Advanced Imaging's DisplayJAI: a Swing component that paints the image given
 * with set at its top left corner.
 */
public class DisplayJAI extends JPanel {

	private RenderedImage source;

	public void set(RenderedImage im) {
		source = im;
		setPreferredSize(new Dimension(im.getWidth(), im.getHeight()));
		revalidate();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (source != null)
			((Graphics2D) g).drawRenderedImage(source, new AffineTransform());
	}
}
