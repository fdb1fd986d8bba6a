// Stand-in of Open Source Physics' drawing, written for this project: something a panel draws.
package org.opensourcephysics.display;

import java.awt.Graphics2D;

public interface Drawable {
  void draw(DrawingPanel panel, Graphics2D g);
}
