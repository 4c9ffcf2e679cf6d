/*
 * Base for PDF signers: subclasses supply the key store and the signing flow, and call
 * genSignatureAppearance on a PdfStamper opened for signing. That method sets the private key and
 * certificate chain, copies the reason, contact and location from the AparienciaFirma, adds an
 * optional image, and places the visible box on the requested page.
 */
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

abstract class SignerPdf {

	AparienciaFirma _apariencia;
	
	protected char[] passOrPin = null;
	
	SignerPdf(char[] passOrPin, AparienciaFirma apariencia, String cert) {
		this.setPassOrPin(passOrPin);
		_apariencia = apariencia;
	}
	
	public abstract boolean signPDF(String pathPdfToSign, int pageNumber) throws InvalidKeyException, Exception;

	protected abstract KeyStore getKeyStore() throws KeyStoreException, NoSuchAlgorithmException, IOException,
			CertificateException;
	
	protected PdfSignatureAppearance genSignatureAppearance(PdfStamper stp, PrivateKey key, Certificate[] chain, int pageNumber) throws Exception {
		
		PdfSignatureAppearance sap = stp.getSignatureAppearance();
		// No CRL list is given, and SELF_SIGNED selects iText's self-signed signature filter.
		sap.setCrypto(key, chain, null, PdfSignatureAppearance.SELF_SIGNED);

		// ----------------------------------------------------------------------
		// Asigno la apariencia
		sap.setReason(_apariencia.getRazon());
		sap.setContact(_apariencia.getContacto());
		sap.setLocation(_apariencia.getLocalizacion());

		// ----------------------------------------------------------------------
		// Coloco la imagen de firma
		if (_apariencia.getPathImagenFirma() != null && !_apariencia.getPathImagenFirma().isEmpty()) {

			try {
				Image obj_pic = Image.getInstance(_apariencia.getPathImagenFirma());
				obj_pic.setAlignment(Image.ALIGN_CENTER);
				sap.setImage(obj_pic);

			} catch (Exception e) {

				throw e;

			}

		}

		// Callers pass a 0-based page number while iText counts pages from 1, so page 0 becomes
		// page 1.
		sap.setVisibleSignature(_apariencia.getRectangulo(), pageNumber + 1, null);
		
		return sap;
	}

	public char[] getPassOrPin() {
		return passOrPin;
	}

	public void setPassOrPin(char[] passOrPin) {
		this.passOrPin = passOrPin;
	}

}
