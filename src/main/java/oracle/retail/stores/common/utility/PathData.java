package oracle.retail.stores.common.utility;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Used to represent a path operation's data in an svg element. For example:
 * 
 * <pre>
 *          d=&quot;M240 80 C40 80 58 134 256 200&quot; stroke=&quot;black&quot; fill=&quot;transparent&quot;/&gt;
 * </pre>
 * 
 * <p>
 * The command letter is the type and the numbers following it are the data.
 * </p>
 */
public class PathData
{
    private String type;
    private Float[] data;

    /**
     * Construct a new PathData object.
     * 
     * @param type Path command types (i.e. M move to, C bezier curve to)
     * @param data float array.
     */
    public PathData(String type, Float[] data)
    {
        this.type = type;
        this.data = data;
    }

    /**
     * Creates a List&lt;Point&gt; for the data defined by this object.
     * 
     * @return List&lt;Point&gt;
     */
    public List<Point> createPoints()
    {
        // Only M and Q work with this overload. C and L add the reference point's coordinates and
        // need a non-null point.
        return createPoints(null);
    }

    /**
     * <p>
     * Creates a List&lt;Point&gt; based on if the data is absolute or relative.
     * </p>
     * <p>
     * If the type is M or Q then the data is absolute.
     * </p>
     * <p>
     * If the type is C or L then the data is relative to the passed in point.
     * </p>
     * 
     * @param point Point
     * @return List&lt;Point&gt;
     */
    public List<Point> createPoints(Point point)
    {
        List<Point> points = new ArrayList<Point>();
        if ("M".equalsIgnoreCase(type))
        {
            for (int i = 0; i < data.length; i = i + 2)
            {
                // A trailing odd value is dropped: five values give points from values 0-1 and 2-3
                // only.
                if (data.length >= i + 2)
                {
                    Float[] currentSet = new Float[2];
                    System.arraycopy(data, i, currentSet, 0, 2);
                    // M rounds each coordinate to the nearest int, while C, L and Q truncate
                    // toward zero.
                    points.add(new Point(Math.round(currentSet[0]), Math.round(currentSet[1])));
                }
            }
        }
        // if type is a BEZIER_TO_...
        else if ("C".equalsIgnoreCase(type))
        {
            // a bezier curve uses 6 parameters:
            for (int i = 0; i < data.length; i = i + 6)
            {
                // A trailing group shorter than six values is ignored, so eight values yield one
                // curve.
                if (data.length >= i + 6)
                {
                    Float[] currentSet = new Float[6];
                    // Each curve yields two points. With reference point (100,100), control points
                    // (10,20) and (30,40) and end (50,60), they are (120,130) and (150,160).
                    System.arraycopy(data, i, currentSet, 0, 6);
                    // add the midpoint of the two control points
                    points.add(new Point(point.x + Math.round((currentSet[0] + currentSet[2]) / 2), point.y
                            + Math.round((currentSet[1] + currentSet[3]) / 2)));
                    // add the final point
                    points.add(new Point(point.x + currentSet[4].intValue(), point.y + currentSet[5].intValue()));
                }
            }
        }
        else if ("L".equalsIgnoreCase(type))
        {
            for (int i = 0; i < data.length; i = i + 2)
            {
                if (data.length >= i + 2)
                {
                    Float[] currentSet = new Float[2];
                    System.arraycopy(data, i, currentSet, 0, 2);
                    points.add(new Point(point.x + currentSet[0].intValue(), point.y + currentSet[1].intValue()));
                }
            }
        }
        else if ("Q".equalsIgnoreCase(type))
        {
            // these are just storing control points.
            points.add(new Point(data[0].intValue(), data[1].intValue()));
            // Q reads exactly the first four values as two absolute control points, truncated.
            // Fewer than four throws ArrayIndexOutOfBoundsException, and extra values are ignored.
            points.add(new Point(data[2].intValue(), data[3].intValue()));
        }
        // Any other type yields an empty list.
        return points;
    }

    /**
     * Get type.
     * 
     * @return String
     */
    public String getType()
    {
        return type;
    }

    /**
     * Set type.
     * 
     * @param type String
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Get data.
     * 
     * @return Float[]
     */
    public Float[] getData()
    {
        return data;
    }

    /**
     * Set data.
     * 
     * @param data Float[]
     */
    public void setData(Float[] data)
    {
        this.data = data;
    }

    /**
     * Returns the type followed by the data values, separated by spaces.
     * 
     * @return String
     */
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(type);
        // Values print in Float.toString form: type "M" with 240 and 80 gives "M 240.0 80.0".
        for (int i = 0; i < data.length; i++)
        {
            builder.append(" ");
            builder.append(data[i]);
        }
        return builder.toString();
    }
}
