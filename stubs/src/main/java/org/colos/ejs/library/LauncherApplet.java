// Stand-in of the EJS library's LauncherApplet: no browser applet host can be had here, so it only
// holds the parameters that a host would hand in, and shows no window of its own.
package org.colos.ejs.library;

import java.util.Map;

public class LauncherApplet {
  private final Map<String, String> parameters;

  public LauncherApplet(Map<String, String> parameters) { this.parameters = parameters; }

  public String getParameter(String name) { return parameters.get(name); }

  /** A host would take the named window into its page; the stand-in has no page and leaves it. */
  public void captureWindow(Model model, String windowName) {}
}
