// Stand-in of Open Source Physics' drawing, written for this project: counts values in bins of
// width 1 centred on whole numbers, drawn as probability, the share of all values in each bin.
package org.opensourcephysics.display;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Map;
import java.util.TreeMap;

public class Histogram implements Drawable {
  private final Map<Long, Integer> counts = new TreeMap<>();
  private int total;

  public void append(double x) {
    counts.merge(Math.round(x), 1, Integer::sum);
    total++;
  }

  public void clear() {
    counts.clear();
    total = 0;
  }

  public int getCount(double x) { return counts.getOrDefault(Math.round(x), 0); }

  /** The largest share of a bin; 0 when empty. */
  public double maxShare() { return total == 0 ? 0 : counts.values().stream().max(Integer::compare).get() / (double) total; }

  @Override public void draw(DrawingPanel panel, Graphics2D g) {
    for (Map.Entry<Long, Integer> bin : counts.entrySet()) {
      g.fill(panel.toPixels().createTransformedShape(new Rectangle2D.Double(bin.getKey() - 0.5, 0, 1, bin.getValue() / (double) total)));
    }
  }
}
