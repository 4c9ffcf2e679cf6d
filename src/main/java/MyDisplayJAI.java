/*
 * Extends the JAI image display so that, after normal painting, a red outline of the selection
 * rectangle is drawn over the image whenever one is set.
 */
import com.sun.media.jai.widget.DisplayJAI;

import java.awt.Color;
import java.awt.Graphics;

public class MyDisplayJAI extends DisplayJAI {

	private RectangleSelectionSector rectangle;

	@Override
	public void paint(Graphics g){
		super.paint(g);
		
		// Null means nothing is selected and only the image is painted.
		if(rectangle != null){
			g.setColor(Color.red);
			
			g.drawRect(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle.getHeight());
		}
	}
	
	public RectangleSelectionSector getRectangle() {
		return rectangle;
	}

	public void setRectangle(RectangleSelectionSector rectangle) {
		this.rectangle = rectangle;
	}

}
