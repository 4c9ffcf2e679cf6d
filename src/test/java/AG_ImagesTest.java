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

		images.goPageNro(1);
		assertSame(paginas[1], images.getCurrentPage());
	}

	private static BufferedImage pagina(int ancho, int alto) {
		return new BufferedImage(ancho, alto, BufferedImage.TYPE_INT_RGB);
	}
}
