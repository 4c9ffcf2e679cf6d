/**
 * Checked exception that carries only a message string.
 */
public class NotFoundCertificateException extends Exception {
	
	public NotFoundCertificateException(String msg){
		super(msg);
	}

}
