/**
 * Checked exception with a message; signPDF throws it when the alias is absent.
 */
public class MyException extends Exception {

	public MyException(String msg){
		super(msg);
	}
}
