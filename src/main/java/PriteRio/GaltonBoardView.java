package PriteRio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.function.DoubleConsumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.Histogram;
import org.opensourcephysics.display.PlottingPanel;
import org.opensourcephysics.display.Trail;

/**
 * GaltonBoardView - the view of the GaltonBoard model: the board with its pegs, the trace and the
 * ball, the fields for N and p, the controls, and the dialog with the results histogram. Each
 * element is registered under the name that GaltonBoardSimulation.setViewLocale uses.
 */
class GaltonBoardView extends EjsControl implements View {
  public final Trail trace;
  public final Histogram histogram;
  private final GaltonBoard model;
  private final DrawingPanel galtonPanel;
  private final PlottingPanel plottingPanel;
  private final JTextField nField, pField;
  private final JButton startStopButton;
  private final JCheckBox highSpeedCheckBox;

  /**
   * With window "galtonFrame" the main window is a panel for the frame handed in, which then owns
   * the dialog; else both are windows of their own.
   */
  GaltonBoardView(GaltonBoardSimulation simulation, String window, Frame frame) {
    // The view reads and writes the model's fields directly, so the simulation's model must be a
    // GaltonBoard.
    model = (GaltonBoard) simulation.getModel();
    // When true, getComponent("galtonFrame") gives this panel rather than a window, and the frame
    // handed in is never registered.
    boolean pane = "galtonFrame".equals(window);
    JPanel main = new JPanel(new BorderLayout());
    JFrame galtonFrame = pane ? null : new JFrame();
    add("galtonFrame", pane ? main : galtonFrame);
    galtonPanel = add("galtonPanel", new DrawingPanel());
    galtonPanel.addDrawable(add("pegSet", (Drawable) (panel, g) -> {
      // y is indexed by the same i, so it must be at least as long as x.
      double[] x = model.x, y = model.y; // null before the first reset and once freed
      // Both arrays are read once above, so the loop works on the arrays it started with even if
      // the model replaces or frees them during the paint.
      for (int i = 0; x != null && i < x.length; i++) panel.dot(g, x[i], y[i], 2);
    }));
    // Drawables paint in the order they are added: pegs, then trace, then the ball on top.
    galtonPanel.addDrawable(trace = add("trace", new Trail()));
    galtonPanel.addDrawable(add("ball", (Drawable) (panel, g) -> {
      g.setColor(Color.RED);
      panel.dot(g, model.xball, model.yball, 5);
    }));
    main.add(galtonPanel);

    JPanel paramPanel = add("paramPanel", new JPanel());
    // The cast truncates toward zero, so "7.9" sets N to 7 before the model's action runs.
    nField = field(paramPanel, "N", value -> model.N = (int) value, model::_method_for_NField_action);
    pField = field(paramPanel, "p", value -> model.p = value, model::_method_for_pField_action);
    JPanel buttonPanel = add("buttonPanel", new JPanel(new GridLayout(1, 3)));
    // update runs right after the toggle, so the icon and the fields' editability change at once.
    startStopButton = button(buttonPanel, "startStopButton", () -> {
      if (model._isPaused()) model._method_for_startStopButton_actionOn();
      else model._method_for_startStopButton_actionOff();
      update();
    });
    button(buttonPanel, "stepBtn", model::_method_for_stepBtn_action);
    button(buttonPanel, "resetButton", model::_method_for_resetButton_action);
    highSpeedCheckBox = add("highSpeedCheckBox", new JCheckBox());
    highSpeedCheckBox.addActionListener(event -> model.highSpeed = highSpeedCheckBox.isSelected());
    JPanel controlPanel = add("controlPanel", new JPanel());
    controlPanel.add(buttonPanel);
    controlPanel.add(highSpeedCheckBox);
    JPanel bottom = new JPanel();
    bottom.add(paramPanel);
    bottom.add(controlPanel);
    main.add(bottom, BorderLayout.SOUTH);

    // The dialog is owned by whichever window holds the board: the frame handed in, or the window
    // created here.
    JDialog dialog = add("dialog", new JDialog(pane ? frame : galtonFrame));
    plottingPanel = add("plottingPanel", new PlottingPanel());
    plottingPanel.addDrawable(histogram = add("histogram", new Histogram()));
    dialog.add(plottingPanel);
    // With the pane, the caller shows the frame handed in; only a window made here is shown here.
    if (!pane) {
      galtonFrame.setContentPane(main);
      show(galtonFrame, 0);
    }
    // At 570 pixels the dialog starts to the right of the 561-pixel-wide main window.
    show(dialog, 570);
  }

  /** A label and a number field: Enter sets the value and runs the action; no number changes nothing. */
  private JTextField field(JPanel paramPanel, String name, DoubleConsumer set, Runnable action) {
    JPanel panel = add(name + "Panel", new JPanel(new BorderLayout()));
    panel.add(add(name + "Label", new JLabel()), BorderLayout.WEST);
    // name + "Field" gives "NField" and "pField", the names that update and the test look up.
    JTextField field = add(name + "Field", new JTextField());
    field.addActionListener(event -> {
      try {
        // parseDouble also accepts surrounding blanks and exponents, so "1e1" sets 10.
        set.accept(Double.parseDouble(field.getText()));
        // The action runs only when a number was parsed.
        action.run();
      } catch (NumberFormatException notANumber) {
        // the model stays as it was, and update shows its value again
      }
      update();
    });
    panel.add(field);
    paramPanel.add(panel);
    return field;
  }

  private JButton button(JPanel buttonPanel, String name, Runnable action) {
    JButton button = add(name, new JButton());
    button.addActionListener(event -> action.run());
    buttonPanel.add(button);
    return button;
  }

  public void update() {
    nField.setText(getElement("NField").format(model.N));
    nField.setEditable(model._method_for_NField_editable());
    pField.setText(getElement("pField").format(model.p));
    pField.setEditable(model._method_for_pField_editable());
    startStopButton.setIcon(getElement("startStopButton").getImage(model._isPaused()));
    highSpeedCheckBox.setSelected(model.highSpeed);
    // ymin > ymax turns the y axis over, so y grows downward. For N = 25, y runs from -1 at the
    // top to 25 at the bottom.
    galtonPanel.setRange(model._method_for_galtonPanel_minimumX(), model.N, model.N, -1);
    // Adds 10% headroom above the tallest bin. The floor of 0.1 keeps the range from being zero
    // when the histogram is empty and maxShare is 0. A share of 0.2 gives 0.22.
    plottingPanel.setRange(model._method_for_plottingPanel_minimumX(), model.N, 0, Math.max(0.1, 1.1 * histogram.maxShare()));
    plottingPanel.setMessage(model._method_for_plottingPanel_TRmessage());
    galtonPanel.repaint();
    plottingPanel.repaint();
  }

  /**
   * The model's values reach the elements through the update that follows, not here.
   */
  public void reset() {
    trace.clear();
    histogram.clear();
  }
}
