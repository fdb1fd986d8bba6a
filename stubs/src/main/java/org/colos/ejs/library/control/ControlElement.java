// Stand-in of the EJS library's ControlElement, written for this project: a named view element and
// the properties that GaltonBoardSimulation sets on it.
package org.colos.ejs.library.control;

import java.awt.Dimension;
import java.awt.Window;
import java.net.URL;
import java.text.DecimalFormat;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.opensourcephysics.tools.ResourceLoader;

public class ControlElement {
  private final Object visual;
  private DecimalFormat format;
  private Icon imageOn, imageOff;

  public ControlElement(Object visual) { this.visual = visual; }

  public Object getVisual() { return visual; }

  /** The value in the element's format. */
  public String format(double value) { return format == null ? String.valueOf(value) : format.format(value); }

  /** The image of a two-state button: imageOn or imageOff. */
  public Icon getImage(boolean on) { return on ? imageOn : imageOff; }

  /** Other properties go to the visual's setter of that name (setTitle, setText...), if it has one. */
  public ControlElement setProperty(String name, String value) {
    switch (name) {
      case "size":
        String[] size = value.split(",");
        Dimension dimension = new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
        if (visual instanceof Window) ((Window) visual).setSize(dimension);
        else if (visual instanceof JComponent) ((JComponent) visual).setPreferredSize(dimension);
        break;
      case "format": format = new DecimalFormat(value); break;
      case "image": if (visual instanceof AbstractButton) ((AbstractButton) visual).setIcon(icon(value)); break;
      case "imageOn": imageOn = icon(value); break;
      case "imageOff": imageOff = icon(value); break;
      default:
        try {
          visual.getClass().getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), String.class).invoke(visual, value);
        } catch (ReflectiveOperationException noUse) {
          // ignored
        }
    }
    return this;
  }

  private static Icon icon(String path) {
    URL url = ResourceLoader.getResource(path);
    return url == null ? null : new ImageIcon(url);
  }
}
