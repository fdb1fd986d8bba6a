// Stand-in of the EJS library's MoodleConnection: no Moodle server can be had here, so it connects
// to nothing.
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet applet, Simulation simulation) {}
}
