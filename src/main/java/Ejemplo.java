/*
 * Registers ProveedorWindowsMy and prints the store's aliases. It then signs args[0] on the
 * zero-based page args[1] with the certificate aliased TitularEjemplo. Finally it loads the page
 * images, moves to the last one and shows it in a window, scaled to fit 800x600, with a fixed
 * selection drawn over it.
 */
import com.lowagie.text.Rectangle;

import java.awt.image.BufferedImage;
import java.io.File;
import java.security.Security;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 * Example caller. Arguments: the PDF to sign, the zero-based page number, the signature image ("" for
 * none) and the document's page images (PNG).
 */
public class Ejemplo {

	public static void main(String[] args) throws Exception {

		// Stand-in for the Windows store, read from the file named by -Dwindows-my.file (see the README)
		Security.addProvider(new ProveedorWindowsMy());
		System.out.println("Certificados: " + SignerPdfFromRepository.getAliasCertificates());

		// Firmo el PDF en la pagina indicada
		AparienciaFirma apariencia = new AparienciaFirma(new Rectangle(100, 100, 300, 160), "firmante@ejemplo.com",
				"Conformidad", "Buenos Aires", args[2]);
		SignerPdfFromRepository signer = new SignerPdfFromRepository(null, apariencia, "TitularEjemplo");
		// The printed name drops a final .pdf in any letter case and appends Firmado.pdf, so
		// docs/a.PDF gives docs/aFirmado.pdf, which is also the file the tests open.
		if (signer.signPDF(args[0], Integer.parseInt(args[1])))
			System.out.println("Firmado: " + args[0].replaceFirst("(?i)\\.pdf$", "") + "Firmado.pdf");

		// Cargo las paginas y muestro la ultima ajustada a la ventana, con una seleccion
		BufferedImage[] paginas = new BufferedImage[args.length - 3];
		for (int i = 0; i < paginas.length; i++)
			paginas[i] = ImageIO.read(new File(args[i + 3]));
		AG_Images images = new AG_Images(paginas);
		images.goNext();
		images.goLast();

		MyDisplayJAI display = new MyDisplayJAI();
		display.set(images.scaleToFit(800, 600));
		display.setRectangle(new RectangleSelectionSector(50, 50, 200, 100));

		// getCurrentPageNumber counts from zero, as the test sees 2 on the third page, hence the
		// +1.
		JFrame ventana = new JFrame("Pagina " + (images.getCurrentPageNumber() + 1) + " de " + images.getNumberPages());
		ventana.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		ventana.add(display);
		ventana.pack();
		ventana.setVisible(true);
	}
}
