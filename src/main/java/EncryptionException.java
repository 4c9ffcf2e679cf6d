/**
 * Checked exception that carries only a message.
 */
public class EncryptionException extends Exception{
    public EncryptionException(String msg){
        super(msg);
    }
}
