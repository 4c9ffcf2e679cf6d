/*
 * Paints MyDisplayJAI over a solid blue 40x30 page into an off-screen image of the same size and
 * reads pixels back. It checks that a selection is drawn as a red outline and that with no
 * selection no pixel is red.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class MyDisplayJAITest {

	private static final int ROJO = Color.red.getRGB();
	private static final int AZUL = Color.blue.getRGB();

	@Test
	public void pintaLaPaginaYLaSeleccionEnRojo() {
		BufferedImage pantalla = pintar(new RectangleSelectionSector(5, 6, 10, 8));

		// For (5, 6, 10, 8), the corners (5, 6) and (15, 14) and the bottom-edge point (10, 14)
		// are red. The inner point (10, 10) and the point (4, 6) just left of the outline stay
		// blue, so only the border is drawn.
		assertEquals(ROJO, pantalla.getRGB(5, 6));
		assertEquals(ROJO, pantalla.getRGB(15, 14));
		assertEquals(ROJO, pantalla.getRGB(10, 14));
		assertEquals(AZUL, pantalla.getRGB(10, 10));
		assertEquals(AZUL, pantalla.getRGB(4, 6));
	}

	@Test
	public void sinSeleccionNoHayRojo() {
		BufferedImage pantalla = pintar(null);

		for (int x = 0; x < pantalla.getWidth(); x++)
			for (int y = 0; y < pantalla.getHeight(); y++)
				assertNotEquals(ROJO, pantalla.getRGB(x, y));
		assertEquals(AZUL, pantalla.getRGB(10, 10));
	}

	private static BufferedImage pintar(RectangleSelectionSector seleccion) {
		BufferedImage pagina = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics gPagina = pagina.getGraphics();
		gPagina.setColor(Color.blue);
		gPagina.fillRect(0, 0, 40, 30);
		gPagina.dispose();

		MyDisplayJAI display = new MyDisplayJAI();
		display.set(pagina);
		// The panel has no parent layout here, so its size is set by hand to match the page and
		// the target image.
		display.setSize(40, 30);
		display.setRectangle(seleccion);

		BufferedImage pantalla = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics g = pantalla.getGraphics();
		display.paint(g);
		g.dispose();
		return pantalla;
	}
}
