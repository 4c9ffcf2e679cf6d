/*
 * Keeps an array of page images with a 0-based cursor and makes scaled copies of the page under it
 * through JAI. The go methods move the cursor; getCurrentPage and the scale methods read the page
 * at it, so callers move first and then fetch or scale.
 */
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;

public class AG_Images {

	private BufferedImage[] paginas = null;
	/**
	 * 0-based index into paginas; goPrev and goNext keep it inside the array, while goLast and
	 * goPageNro set it directly.
	 */
	int posActual = 0;

	public AG_Images(BufferedImage[] _paginas) {
		paginas = _paginas;
	}

	public void goFirst() {
		posActual = 0;
	}

	public void goLast() {
		posActual = getPaginas().length - 1;
	}

	public void goPrev() {
		if (posActual > 0)
			posActual--;
	}

	public void goNext() {
		if (posActual < (getPaginas().length - 1))
			posActual++;
	}

	/**
	 * The value is stored as given, so it must lie between 0 and getNumberPages() - 1 before a
	 * page is read.
	 */
	public void goPageNro(int pageNumber) {
		posActual = pageNumber;
	}

	public BufferedImage getCurrentPage() {
		return getPaginas()[posActual];
	}

	public int getCurrentPageNumber() {
		return posActual;
	}

	public int getNumberPages() {
		return getPaginas().length;

	}

	public BufferedImage[] getPaginas() {
		return paginas;
	}

	public void setPaginas(BufferedImage[] paginas) {
		this.paginas = paginas;
	}

	public BufferedImage scaleToFit(int width,int height) {
				
		// Landscape pages scale by width and all others, squares included, by height; an 800x600
		// page with width 400 gives factor 0.5 and a 400x300 result.
		if(paginas[posActual].getWidth() > paginas[posActual].getHeight()){
			//Ajustar por el ancho
			return scaleX(width);
		}else{
			//Ajustar por la altura
			return scaleY(height);
		}		
	}
	
	public BufferedImage scaleY(float height){
		// Float division, so height 300 over a 1200-pixel page gives 0.25 rather than 0.
		float scaleFactor = height / paginas[posActual].getHeight();	
		return scale(paginas[posActual], scaleFactor);		
	}
	
	public BufferedImage scaleX(float width) {
		
		float scaleFactor = width / paginas[posActual].getWidth();

		return scale(paginas[posActual], scaleFactor);

	}

	public BufferedImage scale(BufferedImage source, float amount) {

		ParameterBlock pb = new ParameterBlock();

		// Especificamos cual es el origen de los datos (nuestra imagen)
		pb.addSource(source);
		// Factor de escala en X e Y, traslacion nula e interpolacion
		pb.add(amount);
		// The same factor on both axes keeps the aspect ratio, and nearest-neighbour interpolation
		// copies pixels without blending.
		pb.add(amount);
		pb.add(0.0F);
		pb.add(0.0F);
		pb.add(new InterpolationNearest());
		
		// Creamos la imagen transformada
		return JAI.create("scale", pb).getAsBufferedImage();

	}

}
