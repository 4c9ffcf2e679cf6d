/*
 * Signs a PDF with a certificate from the Windows personal certificate store, chosen by its alias.
 * signPDF loads the store, finds the alias equal to the configured certificado, takes its private
 * key and chain, and writes a signed copy beside the input, with the base class setting the
 * appearance. getAliasCertificates returns every alias in that store.
 */
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.Vector;

public class SignerPdfFromRepository extends SignerPdf {

	/**
	 * Alias of the certificate to sign with, compared exactly with the store's aliases.
	 */
	private String _certificado;
	
	SignerPdfFromRepository(char[] passPrivateKey, AparienciaFirma apariencia, String cert) {
		super(passPrivateKey, apariencia, cert);
		_certificado = cert;
	}

	@Override
	public boolean signPDF(String pathPdfToSign, int pageNumber) throws MyException, IOException, ExceptionConverter, Exception {

		// Set to true only after the stamper closes; every catch below rethrows, so a failure
		// reaches the caller as an exception rather than as false.
		boolean value = false;
		KeyStore ks = null;
		PrivateKey key = null;
		String alias = null;
		FileOutputStream fout = null;

		// Example: a.pdf or a.PDF becomes aFirmado.pdf.
		String pathPdfSigned = pathPdfToSign.replaceFirst("(?i)\\.pdf$", "") + "Firmado.pdf";

		try {

			ks = getKeyStore();

			Enumeration<String> en = ks.aliases();

			// Busco el alias del certificado en el almacen
			while (en.hasMoreElements()) {

				String aliasKey = en.nextElement();

				// Only the exact alias given as cert is used, and the first match ends the search.
				if (aliasKey.equals(_certificado)) {
					alias = aliasKey;
					System.out.println("alias: " + alias);
					break;
				}

			}

			if (alias == null) {
				throw new MyException("Error: No se encontro el certificado");
			}

			// Obtengo llave privada para la firma
			key = (PrivateKey) ks.getKey(alias, null);

			System.out.println("key Algorithm: " + key.getAlgorithm());
			System.out.println("key Format: " + key.getFormat());

			// Obtengo cadena de certificados
			Certificate[] chain = ks.getCertificateChain(alias);

			System.out.println("cert: " + chain.toString());

			// Cargo el PDF
			PdfReader reader = new PdfReader(pathPdfToSign);

			// Creo el archivo de salida
			fout = new FileOutputStream(pathPdfSigned);

			// Preparo el pdf para firmarse
			PdfStamper stp = PdfStamper.createSignature(reader, fout, '\0', null, true);

			genSignatureAppearance(stp, key, chain, pageNumber);

			// Closing the stamper computes and writes the signature, and the output file is
			// incomplete until then.
			stp.close();

			value = true;

		} catch (MyException me) {
			throw me;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} catch (ExceptionConverter se) {
			throw se;
		} catch (Exception ekey) {
			ekey.printStackTrace();
			throw ekey;
		} finally {
			// The stamper closes the file when it succeeds; this closes it when signing fails.
			if (fout != null)
				fout.close();
		}

		return value;
	}

	@Override
	protected KeyStore getKeyStore() throws KeyStoreException, NoSuchAlgorithmException, IOException,
			CertificateException {
		
		KeyStore ks = null;

		try {
			// Windows-My is the platform key store type for the current user's personal
			// certificates.
			ks = KeyStore.getInstance("Windows-My");
		} catch (KeyStoreException kse) {
			throw kse;
		}

		try {
			// This store is read from the system, so no input stream or password is needed.
			ks.load(null, null);
		} catch (NoSuchAlgorithmException nsae) {
			throw nsae;
		} catch (IOException ioe) {
			throw ioe;
		} catch (CertificateException ce) {
			throw ce;
		}
		return ks;
	}
	

	/**
	 * Opens the same store without needing an instance, prints each certificate and its public
	 * key, and returns all aliases in enumeration order.
	 */
	public static Vector<String> getAliasCertificates() throws Exception {

		Vector<String> vAlias = new Vector<String>();

		try {
			
			KeyStore ks = KeyStore.getInstance ("Windows-My"); 
			ks.load( null, null );
			
			Enumeration<String> en = ks.aliases();

			while (en.hasMoreElements()) {

				String aliasKey = en.nextElement();
				Certificate c = ks.getCertificate(aliasKey);
				PublicKey pk = c.getPublicKey();

				System.out.println("Certificat : " + c.toString());
				System.out.println("Certificat : " + pk.toString());

				vAlias.add(aliasKey);

			}

		} catch (Exception e) {

			throw e;

		}
		
		return vAlias;

	}
	
	public AparienciaFirma getApariencia() {
		return _apariencia;
	}

	public void setApariencia(AparienciaFirma apariencia) {
		this._apariencia = apariencia;
	}

	public String getCertificado() {
		return _certificado;
	}

	public void setCertificado(String certificado) {
		this._certificado = certificado;
	}

}
