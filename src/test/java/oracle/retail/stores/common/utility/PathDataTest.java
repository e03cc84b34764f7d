package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.Arrays;

import org.junit.Test;

/**
 * Turns the commands of an SVG path into points.
 */
public class PathDataTest
{
    /**
     * Move and quadratic commands are absolute; curve and line commands are relative to the
     * given point, a curve giving its control midpoint and end.
     */
    @Test
    public void createsPoints()
    {
        Point origin = new Point(100, 100);
        PathData move = new PathData("M", new Float[] {240.4f, 80.6f, 10f});
        assertEquals(Arrays.asList(new Point(240, 81)), move.createPoints());
        assertEquals("M 240.4 80.6 10.0", move.toString());
        assertEquals(Arrays.asList(new Point(10, 20), new Point(30, 40)),
                new PathData("Q", new Float[] {10f, 20f, 30f, 40f}).createPoints());
        assertEquals(Arrays.asList(new Point(120, 130), new Point(150, 160)),
                new PathData("C", new Float[] {10f, 20f, 30f, 40f, 50f, 60f, 1f}).createPoints(origin));
        assertEquals(Arrays.asList(new Point(105, 93), new Point(100, 100)),
                new PathData("l", new Float[] {5.9f, -7f, 0f, 0f}).createPoints(origin));
        assertEquals(0, new PathData("Z", new Float[0]).createPoints().size());
    }
}
