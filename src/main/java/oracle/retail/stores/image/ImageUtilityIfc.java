package oracle.retail.stores.image;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;

//------------------------------------------------------------------------------
/**
    Utility class that converts images between different formats
**/
//------------------------------------------------------------------------------
public interface ImageUtilityIfc
{
    //--------------------------------------------------------------------------
    /**
     * Service name of the image utility
     */
    //--------------------------------------------------------------------------
    public static final String SERVICE_IMAGE = "service_ImageUtility";

    /**
     * Packed ARGB with alpha and all colour channels at 0xFF. As an int this equals -1.
     */
    public static final int WHITE = 0xFFFFFFFF;

    //--------------------------------------------------------------------------
    /**
     * Converts a TIFF image to an array of points
     *
     * @param tiffImage
     * @return the points of the image
     */
    //--------------------------------------------------------------------------
    public Point[] convertTiff2PointArrray(byte[] tiffImage)
            throws IOException;

    /**
     * The parameter name says tiff, but any BufferedImage is accepted.
     */
    public Point[] convertBufferedImage2PointArray(BufferedImage tiffImage);

    public BufferedImage convertPoints2BufferedImage(int width, int height, Point[] pointArray);

    /**
     * Declares IOException because this writes a file at fileLocation, not just an in-memory
     * image.
     */
    public void convertPoints2JpegAndSave(String fileLocation,
                                                    int width,
                                                    int height,
                                                    Point[] points) throws IOException;

}
