// Stand-in of the EJS library's View, written for this project: a view of named elements.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  Component getComponent(String name);
  ControlElement getElement(String name);
  /** Puts the model's current values into the elements and repaints. */
  void update();
  /** Empties what the elements have gathered. */
  void reset();
}
