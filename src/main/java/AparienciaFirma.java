/*
 * Holds the settings of a visible PDF signature: the box on the page, the contact, reason and
 * location texts, and the path of an optional image. SignerPdf reads them when it builds the
 * signature appearance, and a null or empty image path leaves the signature without a picture.
 */
import com.lowagie.text.Rectangle;

public class AparienciaFirma {
	/**
	 * Page coordinates of the visible signature box, handed unchanged to setVisibleSignature.
	 */
	private Rectangle _rectangulo;
	private String _contacto;
	private String _razon;
	private String _localizacion;
	private String _pathImagenFirma;
	
	public AparienciaFirma(Rectangle rectangulo, String contacto, String razon, String localizacion, String pathImagenFirma) {
		
		this.setRectangulo(rectangulo);
		this.setContacto(contacto);
		this.setLocalizacion(localizacion);
		this.setRazon(razon);
		this.setPathImagenFirma(pathImagenFirma);
	}

	public Rectangle getRectangulo() {
		return _rectangulo;
	}

	public void setRectangulo(Rectangle rectangulo) {
		this._rectangulo = rectangulo;
	}

	public String getContacto() {
		return _contacto;
	}

	public void setContacto(String contacto) {
		this._contacto = contacto;
	}

	public String getRazon() {
		return _razon;
	}

	public void setRazon(String razon) {
		this._razon = razon;
	}

	public String getLocalizacion() {
		return _localizacion;
	}

	public void setLocalizacion(String localizacion) {
		this._localizacion = localizacion;
	}

	public String getPathImagenFirma() {
		return _pathImagenFirma;
	}

	public void setPathImagenFirma(String pathImagenFirma) {
		this._pathImagenFirma = pathImagenFirma;
	}

}
