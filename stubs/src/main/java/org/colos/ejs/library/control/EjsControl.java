// Stand-in of the EJS library's EjsControl, written for this project: the registry of named view
// elements.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

public class EjsControl {
  private static int defaultScreen = -1;
  private final Map<String, ControlElement> elements = new HashMap<>();

  /** Windows open on this screen when it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** Registers visual, a component or a drawable, under name and returns it. */
  protected <T> T add(String name, T visual) {
    elements.put(name, new ControlElement(visual));
    return visual;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) {
    Object visual = elements.get(name).getVisual();
    return visual instanceof Component ? (Component) visual : null;
  }

  /** Shows window at x pixels from the left of the default screen. */
  protected static void show(Window window, int x) {
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] screens = environment.getScreenDevices();
    GraphicsDevice screen = defaultScreen >= 0 && defaultScreen < screens.length ? screens[defaultScreen] : environment.getDefaultScreenDevice();
    Rectangle bounds = screen.getDefaultConfiguration().getBounds();
    window.setLocation(bounds.x + x, bounds.y);
    window.setVisible(true);
  }
}
