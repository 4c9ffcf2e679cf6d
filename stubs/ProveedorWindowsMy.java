/*
 * Registers a KeyStore type named Windows-My whose Almacen answers every read from a file-backed
 * store and refuses every write.
 */
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * Stand-in for the Windows certificate store "Windows-My", which only Windows' JDK provides. Its
 * entries come from a CaseExactJKS keystore file named by the system property windows-my.file, with
 * its password in windows-my.password. The caller registers it with Security.addProvider.
 */
public class ProveedorWindowsMy extends Provider {

	public ProveedorWindowsMy() {
		super("WindowsMyStandIn", "1.0", "Stand-in for the Windows-My certificate store");
		put("KeyStore.Windows-My", Almacen.class.getName());
	}

	public static class Almacen extends KeyStoreSpi {

		private KeyStore archivo;
		private char[] password;

		@Override
		public void engineLoad(InputStream stream, char[] pass) throws IOException, NoSuchAlgorithmException,
				CertificateException {
			// As on Windows, the caller gives no stream or password: both come from the settings.
			String path = System.getProperty("windows-my.file");
			// The Windows-My store of Windows' JDK reads the user's certificate store and needs no
			// system property, whereas this one ignores both arguments and fails with IOException
			// when windows-my.file is unset.
			if (path == null)
				throw new IOException("Falta la propiedad windows-my.file");
			password = System.getProperty("windows-my.password", "").toCharArray();
			try (InputStream in = new FileInputStream(path)) {
				archivo = KeyStore.getInstance("CaseExactJKS");
				archivo.load(in, password);
			} catch (KeyStoreException kse) {
				throw new IOException(kse);
			}
		}

		@Override
		public Key engineGetKey(String alias, char[] pass) throws NoSuchAlgorithmException,
				UnrecoverableKeyException {
			// Windows asks the caller for no password; the file's own one opens the key.
			try {
				return archivo.getKey(alias, password);
			} catch (KeyStoreException kse) {
				throw new IllegalStateException(kse);
			}
		}

		@Override
		public Certificate[] engineGetCertificateChain(String alias) {
			return llamar(() -> archivo.getCertificateChain(alias));
		}

		@Override
		public Certificate engineGetCertificate(String alias) {
			return llamar(() -> archivo.getCertificate(alias));
		}

		@Override
		public Date engineGetCreationDate(String alias) {
			return llamar(() -> archivo.getCreationDate(alias));
		}

		@Override
		public Enumeration<String> engineAliases() {
			return llamar(() -> archivo.aliases());
		}

		@Override
		public boolean engineContainsAlias(String alias) {
			return llamar(() -> archivo.containsAlias(alias));
		}

		@Override
		public int engineSize() {
			return llamar(() -> archivo.size());
		}

		@Override
		public boolean engineIsKeyEntry(String alias) {
			return llamar(() -> archivo.isKeyEntry(alias));
		}

		@Override
		public boolean engineIsCertificateEntry(String alias) {
			return llamar(() -> archivo.isCertificateEntry(alias));
		}

		@Override
		public String engineGetCertificateAlias(Certificate cert) {
			return llamar(() -> archivo.getCertificateAlias(cert));
		}

		// The store is only read here: the calls that would change it are not offered.
		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] pass, Certificate[] chain) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineSetCertificateEntry(String alias, Certificate cert) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineDeleteEntry(String alias) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void engineStore(OutputStream stream, char[] pass) {
			throw new UnsupportedOperationException();
		}

		private interface Lectura<T> {
			T leer() throws KeyStoreException;
		}

		// The file's store is loaded by engineLoad before any of these calls, so none can fail.
		private static <T> T llamar(Lectura<T> lectura) {
			try {
				return lectura.leer();
			} catch (KeyStoreException kse) {
				throw new IllegalStateException(kse);
			}
		}
	}
}
