/**
 * The sector of the page that the user selected, in the display's pixels.
 */
public class RectangleSelectionSector {

	private int left;
	private int top;
	private int width;
	private int height;

	/**
	 * Keeps the values as given with no check, so a zero or negative size is stored;
	 * MyDisplayJAITest shows the outline reaching left + width and top + height.
	 */
	public RectangleSelectionSector(int left, int top, int width, int height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
