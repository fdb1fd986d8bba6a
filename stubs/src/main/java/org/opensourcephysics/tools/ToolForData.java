// Stand-in of Open Source Physics' ToolForData: this project opens no data tool.
package org.opensourcephysics.tools;

public class ToolForData {
  public static void setTool(ToolForData tool) {}
}
