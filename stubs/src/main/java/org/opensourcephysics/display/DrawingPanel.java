// Stand-in of Open Source Physics' drawing, written for this project: a panel in world coordinates
// with a title and a top-right message. It keeps a margin of inset pixels.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel extends JPanel {
  protected int inset = 10;
  protected double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  private String title = "", message = "";
  private final List<Drawable> drawables = new ArrayList<>();

  public DrawingPanel() { setBackground(Color.WHITE); }

  public void setTitle(String title) { this.title = title; }
  public void setMessage(String message) { this.message = message; }
  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  /** x from xmin at the left to xmax; y from ymin at the bottom to ymax (ymin > ymax turns it over). */
  public void setRange(double xmin, double xmax, double ymin, double ymax) {
    this.xmin = xmin;
    this.xmax = xmax;
    this.ymin = ymin;
    this.ymax = ymax;
  }

  /** From world coordinates to pixels. */
  public AffineTransform toPixels() {
    double sx = (getWidth() - 2 * inset) / (xmax - xmin), sy = (getHeight() - 2 * inset) / (ymax - ymin);
    return new AffineTransform(sx, 0, 0, -sy, inset - xmin * sx, inset + ymax * sy);
  }

  /** Fills a circle of radius r pixels around the world point (x, y). */
  public void dot(Graphics2D g, double x, double y, int r) {
    double[] p = {x, y};
    toPixels().transform(p, 0, p, 0, 1);
    g.fillOval((int) p[0] - r, (int) p[1] - r, 2 * r, 2 * r);
  }

  @Override protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    for (Drawable drawable : drawables) {
      g.setColor(Color.BLUE);
      drawable.draw(this, g);
    }
    g.setColor(Color.BLACK);
    g.drawString(title, (getWidth() - g.getFontMetrics().stringWidth(title)) / 2, 15);
    g.drawString(message, getWidth() - g.getFontMetrics().stringWidth(message) - 5, 15);
  }
}
