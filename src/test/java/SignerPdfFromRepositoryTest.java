/*
 * Builds a two-page PDF in a temporary folder and signs it through SignerPdfFromRepository, using
 * a keystore file that ProveedorWindowsMy serves as Windows-My. It then reopens the output with
 * PdfReader to check the signature's page, verification, reason, location and signer. The provider
 * is registered once for the class, but each test must point windows-my.file at its keystore
 * before signing, since Almacen reads that property whenever the store is loaded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.security.Security;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignerPdfFromRepositoryTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@BeforeClass
	public static void registrarAlmacen() {
		// A provider already installed under the same name is not added again, so registering it a
		// second time, as Ejemplo also does, changes nothing.
		Security.addProvider(new ProveedorWindowsMy());
		// Both test keystores share this password, which Almacen reads at each load.
		System.setProperty("windows-my.password", "secreto");
	}

	@Test
	public void firmaLaPaginaDadaConUnaFirmaQueVerifica() throws Exception {
		usarAlmacen("windows-my.jks");
		File pdf = documentoDeDosPaginas();
		File imagen = carpeta.newFile("firma.png");
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", imagen);
		AparienciaFirma apariencia = new AparienciaFirma(new Rectangle(100, 100, 300, 200), "titular@ejemplo",
				"Aprobado", "Montevideo", imagen.getPath());

		assertTrue(new SignerPdfFromRepository(null, apariencia, "TitularEjemplo").signPDF(pdf.getPath(), 1));

		// The output is written next to the input, named after it without .pdf plus Firmado.pdf.
		AcroFields campos = new PdfReader(new File(carpeta.getRoot(), "documentoFirmado.pdf").getPath())
				.getAcroFields();
		List<?> firmas = campos.getSignatureNames();
		assertEquals(1, firmas.size());
		String firma = (String) firmas.get(0);
		// getFieldPositions starts its array with the widget's one-based page, so the page
		// argument 1 lands on page 2.
		assertEquals(2, (int) campos.getFieldPositions(firma)[0]);
		PdfPKCS7 pkcs7 = campos.verifySignature(firma);
		// verify compares the digest of the signed byte ranges with the signed one; the reason and
		// location are the appearance's third and fourth arguments.
		assertTrue(pkcs7.verify());
		assertEquals("Aprobado", pkcs7.getReason());
		assertEquals("Montevideo", pkcs7.getLocation());
	}

	@Test
	public void firmaConElCertificadoDadoYLaUltimaApariencia() throws Exception {
		usarAlmacen("windows-my.jks");
		File pdf = documentoDeDosPaginas();
		SignerPdfFromRepository signer = new SignerPdfFromRepository(null,
				new AparienciaFirma(new Rectangle(100, 100, 300, 200), "", "Borrador", "", null), "OtroTitular");
		// setApariencia replaces the constructor's appearance, so only Revisado, never Borrador,
		// may reach the signature.
		signer.setApariencia(new AparienciaFirma(new Rectangle(100, 100, 300, 200), "", "Revisado", "", null));

		assertTrue(signer.signPDF(pdf.getPath(), 0));

		AcroFields campos = new PdfReader(new File(carpeta.getRoot(), "documentoFirmado.pdf").getPath())
				.getAcroFields();
		PdfPKCS7 pkcs7 = campos.verifySignature((String) campos.getSignatureNames().get(0));
		assertEquals("Revisado", pkcs7.getReason());
		// The signer's subject shows that the third constructor argument picks the alias.
		assertEquals("CN=OtroTitular", pkcs7.getSigningCertificate().getSubjectDN().getName());
	}

	@Test
	public void conLaExtensionEnMayusculasNoPisaElOriginal() throws Exception {
		usarAlmacen("windows-my.jks");
		File pdf = new File(carpeta.getRoot(), "documento.PDF");
		// documento.PDF must still yield documentoFirmado.pdf, and the input must keep no
		// signature.
		assertTrue(documentoDeDosPaginas().renameTo(pdf));
		AparienciaFirma apariencia = new AparienciaFirma(new Rectangle(100, 100, 300, 200), "", "", "", null);

		assertTrue(new SignerPdfFromRepository(null, apariencia, "TitularEjemplo").signPDF(pdf.getPath(), 0));

		assertTrue(new PdfReader(pdf.getPath()).getAcroFields().getSignatureNames().isEmpty());
		assertTrue(new File(carpeta.getRoot(), "documentoFirmado.pdf").exists());
	}

	@Test
	public void sinElTitularExactoNoFirmaNiEscribe() throws Exception {
		// The only alias differs from "TitularEjemplo" in case alone.
		usarAlmacen("sin-titular.jks");
		File pdf = documentoDeDosPaginas();
		AparienciaFirma apariencia = new AparienciaFirma(new Rectangle(100, 100, 300, 200), "", "", "", null);

		try {
			// The alias lookup is case-exact, so the near match fails with MyException before any
			// output file exists.
			new SignerPdfFromRepository(null, apariencia, "TitularEjemplo").signPDF(pdf.getPath(), 0);
			fail();
		} catch (MyException me) {
			assertEquals("Error: No se encontro el certificado", me.getMessage());
		}
		assertFalse(new File(carpeta.getRoot(), "documentoFirmado.pdf").exists());
	}

	@Test
	public void listaTodosLosAliasDelAlmacen() throws Exception {
		usarAlmacen("windows-my.jks");

		// Compared as sets, since a keystore hands out its aliases in no fixed order.
		assertEquals(new HashSet<>(Arrays.asList("TitularEjemplo", "OtroTitular")),
				new HashSet<>(SignerPdfFromRepository.getAliasCertificates()));
	}

	private static void usarAlmacen(String nombre) {
		// The relative folder resolves against the working directory, so these tests expect to run
		// from the project root.
		System.setProperty("windows-my.file", new File("src/test/resources", nombre).getAbsolutePath());
	}

	private File documentoDeDosPaginas() throws Exception {
		File pdf = carpeta.newFile("documento.pdf");
		Document documento = new Document();
		PdfWriter.getInstance(documento, new FileOutputStream(pdf));
		documento.open();
		documento.add(new Paragraph("Pagina uno"));
		// newPage starts a second page only because the first already holds a paragraph; iText
		// skips newPage on an empty page.
		documento.newPage();
		documento.add(new Paragraph("Pagina dos"));
		documento.close();
		return pdf;
	}
}
