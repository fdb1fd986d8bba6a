// Stand-in of Open Source Physics' ToolForDataFull: this project opens no data tool.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {}
