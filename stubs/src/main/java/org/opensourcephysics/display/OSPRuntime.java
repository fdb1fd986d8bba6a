// Stand-in of Open Source Physics' OSPRuntime, written for this project.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  /** Sets the look and feel, by the name of an installed one (Metal, Nimbus...) or a class name. */
  public static void setLookAndFeel(boolean decorated, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    JDialog.setDefaultLookAndFeelDecorated(decorated);
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) name = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(name);
    } catch (Exception exception) {
      System.err.println("Look and feel not set: " + exception);
    }
  }

  /** No OSP Launcher hosts programs here. */
  public static boolean isLauncherMode() { return false; }
}
