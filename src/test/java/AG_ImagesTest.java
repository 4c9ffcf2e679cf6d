/*
 * Checks that AG_Images stops at the first and last page rather than wrapping or failing, that
 * goLast and goPageNro jump straight to a page, and that scaleToFit keeps a page's proportions
 * inside the given box.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class AG_ImagesTest {

	@Test
	public void recorreLasPaginasSinSalirseDeLosExtremos() {
		BufferedImage[] paginas = { pagina(10, 10), pagina(20, 10), pagina(30, 10) };
		AG_Images images = new AG_Images(paginas);

		images.goNext();
		images.goNext();
		images.goNext();
		assertEquals(2, images.getCurrentPageNumber());

		images.goPrev();
		images.goPrev();
		images.goPrev();
		assertSame(paginas[0], images.getCurrentPage());

		images.goLast();
		assertSame(paginas[2], images.getCurrentPage());

		// goPageNro counts from zero, so 1 is the second page.
		images.goPageNro(1);
		assertSame(paginas[1], images.getCurrentPage());
	}

	@Test
	public void ajustaLaPaginaApaisadaPorElAnchoYLaOtraPorLaAltura() {
		AG_Images images = new AG_Images(new BufferedImage[] { pagina(1600, 800), pagina(600, 1200) });

		// Fitting 1600x800 into 800x600, the width allows 0.5 and the height 0.75; the smaller,
		// 0.5, gives 800x400.
		BufferedImage apaisada = images.scaleToFit(800, 600);
		assertEquals(800, apaisada.getWidth());
		assertEquals(400, apaisada.getHeight());

		images.goNext();
		// For 600x1200, 800/600 allows 1.33 and 600/1200 allows 0.5, so the result is 300x600.
		BufferedImage vertical = images.scaleToFit(800, 600);
		assertEquals(300, vertical.getWidth());
		assertEquals(600, vertical.getHeight());
	}

	private static BufferedImage pagina(int ancho, int alto) {
		return new BufferedImage(ancho, alto, BufferedImage.TYPE_INT_RGB);
	}
}
