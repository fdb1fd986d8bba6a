// Stand-in of Open Source Physics' drawing, written for this project: a line through the points
// added, in world coordinates.
package org.opensourcephysics.display;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

public class Trail extends Path2D.Double implements Drawable {
  public void addPoint(double x, double y) {
    if (getCurrentPoint() == null) moveTo(x, y);
    else lineTo(x, y);
  }

  public void clear() { reset(); }

  @Override public void draw(DrawingPanel panel, Graphics2D g) { g.draw(panel.toPixels().createTransformedShape(this)); }
}
