package oracle.retail.stores.common.utility;

import java.awt.Image;
import java.awt.Point;
import java.util.List;

/**
 * The <code>ImageUtilsIfc</code> interface defines several image utility methods. 
 *
 */
public interface ImageUtilsIfc
{
	 /**
     *  Converts a point array to an XY string.
     * @param points Point[]
     * @return String
     */
    public abstract String convertPointArrayToXYString(Point[] points);

    /**
     * Converts a XY string to a point array.
     * @param xyStr String
     * @return Point[]
     */
    public abstract Point[] convertXYStringToPointArray(String xyStr);
    
    /**
     *  Converts a point array to an SVG string.
     *
     * @param points an point array to be converted to a SVG string.
     * @return A SVG path element
     */
    public abstract List<String>  convertPointArrayToSVGCollection(Point[] points);
    
    /**
     *  Converts a point array to an SVG String, adjusting each point
     *  by the value of x and y.
     *  
     *  @param points Point[]
     *  @param x      int to be added to each x point value.
     *  @param y      int to be added to each y point value.
     * @return  A SVG path element
     */
    public abstract List<String>  convertPointArrayToSVGCollection(Point[] points, int x, int y);
    
    /**
     * Converts a XY string to a List of Strings.
     * 
     * @param xyString a string of xy point delimited with ;'s.
     * @return  A SVG path element
     */
    public abstract List<String> convertXYStringToSVGCollection(String xyString);
    
    /**
     * Converts a XY string to a List of Strings , adjusting each point
     *  by the value of x and y.
     *  
     * @param xyString a string of xy point delimited with ;'s.
     * @param x      int to be added to each x point value.
     * @param y      int to be added to each y point value.
     * @return  A SVG path element
     */
    public abstract List<String> convertXYStringToSVGCollection(String xyString, int x, int y);
    
    /**
     *  Converts a point array to an SVG path element.
     * @param points an point array to be converted to a SVG string.
     * @return A SVG String.
     */
    public abstract String convertPointArrayToSVGString(Point[] points);
    
    /**
     *  Converts a point array to an SVG path element.
     *  
     * @param points an point array to be converted to a SVG string.
     * @param x      int to be added to each x point value.
     * @param y      int to be added to each y point value.
     * @return A SVG String.
     */
    public abstract String convertPointArrayToSVGString(Point[] points, int x, int y);
    
    /**
     *  Converts a SVG path element to a point array. 
     * @param svgStr String
     * @return Point[]
     */
    public abstract Point[] convertSVGStringToPointArray(String svgStr);
    
    /**
     *  Converts a XY string to a SVG path element.
     *  @param xyString a string of xy point delimited with ;'s.
     * @return A SVG String.
     */
    public abstract String convertXYStringToSVGString(String xyString);
    
    /**
     * Converts a XY string to a SVG path element.
     * @param xyString a string of xy point delimited with ;'s.
     * @return A SVG String.
     * @param x      int to be added to each x point value.
     * @param y      int to be added to each y point value.
     */
    public abstract String convertXYStringToSVGString(String xyString, int x, int y);
    
    /**
     * Encodes a byte array as Base64 string.
     * 
     * @param imageData  byte array of a signature.
     * @return           a string containing Base64 encoded image.
     */
    public abstract String encode(byte[] imageData);

    /**
     * Decodes a String containing a Base64 encoded image into byte array.
     * 
     * @param imageData a string containing Base64 encoded image.
     * @return          a byte array of a signature.
     */
    public byte[] decode(String imageData);
    
    /**
     * Returns an Image that is a color adjusted version of the original image. 
     * The image's hue, saturation and brightness are adjusted by the given amounts.
     *  
     * @param origImage The source image iamge.
     * @param hue The new hue for the rebuilt image.
     * @param sat The new saturation for the rebuilt image.
     * @param brightness The new brightness for the rebuilt image.
     * @return the color adjusted image.
     */
    public abstract Image adjustHSB(Image origImage, float hue, float sat, float brightness);
}
