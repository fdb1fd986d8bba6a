// Stand-in of Open Source Physics' drawing, written for this project: a drawing panel with axes,
// their titles and y labels in a format.
package org.opensourcephysics.display;

import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;

public class PlottingPanel extends DrawingPanel {
  private String titleX = "", titleY = "";
  private DecimalFormat yFormat = new DecimalFormat("0.00");

  public PlottingPanel() { inset = 45; }

  public void setTitleX(String title) { titleX = title; }
  public void setTitleY(String title) { titleY = title; }
  public void setYFormat(String pattern) { yFormat = new DecimalFormat(pattern); }

  @Override protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    AffineTransform pixels = toPixels();
    int left = inset, bottom = getHeight() - inset;
    g.drawRect(left, inset, getWidth() - 2 * inset, bottom - inset);
    for (int i = 0; i <= 4; i++) {
      double y = ymin + i * (ymax - ymin) / 4;
      int py = (int) (pixels.getTranslateY() + pixels.getScaleY() * y);
      g.drawString(yFormat.format(y), 2, py + 4);
    }
    g.drawString(titleX, (getWidth() - g.getFontMetrics().stringWidth(titleX)) / 2, bottom + 20);
    g.drawString(titleY, 2, inset - 8);
  }
}
