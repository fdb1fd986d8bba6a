/*
 * Each test drives a GaltonBoard the way a user does: it clicks the view's buttons and types into
 * its fields on the Swing event thread, then checks the model's public fields and the view's trace
 * and histogram. The helpers find elements by the names the view registered, wait for each action
 * to finish, and count the balls that landed. Tests that change process-wide state, such as the
 * look and feel, the security manager or System.out, put it back in finally blocks.
 */
package PriteRio;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.Test;
import org.opensourcephysics.display.DrawingPanel;

/** Drives the program as a user does: through the view's elements, on the Swing thread. */
public class GaltonBoardTest {
  /**
   * JUnit 4 makes a new test instance for each test method, so every test starts with its own
   * model and windows at their initial values.
   */
  private final GaltonBoard model = new GaltonBoard(new String[0]);

  /**
   * The name is the one the view passed to add, such as "NField", which its field helper builds as
   * "N" + "Field".
   */
  private Component element(String name) { return model._view.getComponent(name); }

  /**
   * invokeAndWait blocks until the action has run on the event thread, so the checks that follow
   * see its effects. An exception thrown by the action comes back wrapped in
   * InvocationTargetException, which the closing-window test relies on.
   */
  private void onSwing(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  /**
   * doClick fires the action listeners as a real click does; on the check box it also flips the
   * selection before the listener reads it.
   */
  private void click(String button) throws Exception { onSwing(((AbstractButton) element(button))::doClick); }

  private JTextField field(String name) { return (JTextField) element(name); }

  /**
   * postActionEvent fires the same listeners as pressing Enter, so the view parses the text, sets
   * the model value, runs the field action and calls update.
   */
  private void type(String field, String text) throws Exception {
    JTextField input = field(field);
    onSwing(() -> {
      input.setText(text);
      input.postActionEvent();
    });
  }

  /**
   * Sums the bins from -N to N, the range the tests treat as every landing place; with N = 25 that
   * is 51 bins.
   */
  private int landed() {
    int count = 0;
    for (int x = -model.N; x <= model.N; x++) count += model._view.histogram.getCount(x);
    return count;
  }

  /**
   * Output is gathered only while the action runs, and the old stream comes back even if the
   * action throws.
   */
  private static String printed(Runnable action) {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      action.run();
    } finally {
      System.setOut(out);
    }
    return printed.toString();
  }

  /**
   * 325 pegs is 1 + 2 + ... + 25, which is 25 * 26 / 2, one row per level for N = 25. High speed
   * starts ticked.
   */
  @Test public void startsWithTheBoardTheControlsAndTheHistogram() {
    JFrame frame = (JFrame) element("galtonFrame");
    assertEquals("Galton Board", frame.getTitle());
    assertEquals(new Dimension(561, 401), frame.getSize());
    assertEquals(325, model.x.length);
    assertEquals("25", field("NField").getText());
    assertEquals("0.50", field("pField").getText());
    for (String button : new String[] {"startStopButton", "stepBtn", "resetButton"}) {
      assertNotNull(button, ((AbstractButton) element(button)).getIcon());
    }
    assertTrue(((JCheckBox) element("highSpeedCheckBox")).isSelected());
    JDialog dialog = (JDialog) element("dialog");
    assertTrue(dialog.isShowing());
    assertEquals("Results Histogram", dialog.getTitle());
  }

  /**
   * At the 100 ms timer delay, one second gives about ten frames. The bounds allow for timing
   * jitter and for several balls landing in a frame. The last check shows that no run is added
   * after the pause.
   */
  @Test public void playRunsAboutTenStepsASecondUntilPaused() throws Exception {
    click("startStopButton");
    Thread.sleep(1000);
    click("startStopButton");
    int runs = model.num;
    assertTrue("runs " + runs, runs >= 10 && runs <= 150);
    assertEquals(runs, landed());
    assertNotNull(model._view.trace.getCurrentPoint());
    Thread.sleep(300);
    assertEquals(runs, model.num);
  }

  /**
   * In high speed, one step lands ten balls. With high speed off, a step moves one ball by one
   * level, so the ball starts again at yball = 1.
   */
  @Test public void aStepLandsTenBallsInHighSpeedElseMakesOneBounce() throws Exception {
    click("stepBtn");
    assertEquals(10, model.num);
    assertEquals(10, landed());
    assertEquals("number of runs = 10", model._method_for_plottingPanel_TRmessage());
    click("highSpeedCheckBox");
    assertFalse(model.highSpeed);
    click("stepBtn"); // the ball on the last level lands
    assertEquals(11, model.num);
    click("stepBtn");
    assertEquals(1, model.yball);
    assertEquals(11, model.num);
  }

  /**
   * Reset brings back N = 25 and p = 0.5 even after other values were typed. Index 300 comes after
   * the first 24 rows (24 * 25 / 2 = 300), so it is the leftmost peg of row 25, at x = -24.
   */
  @Test public void resetRestoresTheStart() throws Exception {
    type("NField", "10");
    type("pField", "0.8");
    click("stepBtn");
    click("resetButton");
    assertEquals(25, model.N);
    assertEquals(0.5, model.p, 0);
    assertEquals(0, model.num);
    assertNull(model._view.trace.getCurrentPoint());
    assertEquals(0, landed());
    assertEquals(-24, model.x[300], 0);
  }

  /**
   * With N = 10, index 45 = 9 * 10 / 2 is the first peg of row 10, at (-9, 9). A typed 500 gives
   * 5050 = 100 * 101 / 2 pegs, so N is capped at 100. A typed 0 gives 3 = 2 * 3 / 2, so N is
   * raised to 2. "abc" leaves N at 2, and update writes "2" back into the field. A change of N
   * also empties the trace and the histogram.
   */
  @Test public void nIsClampedAndRebuildsTheBoard() throws Exception {
    click("stepBtn");
    type("NField", "10");
    assertEquals(55, model.x.length);
    assertEquals(-9, model.x[45], 0);
    assertEquals(9, model.y[45], 0);
    assertNull(model._view.trace.getCurrentPoint());
    assertEquals(0, landed());
    type("NField", "500");
    assertEquals(5050, model.x.length);
    type("NField", "0");
    assertEquals(3, model.npegs);
    type("NField", "abc");
    assertEquals(2, model.N);
    assertEquals("2", field("NField").getText());
  }

  /**
   * p = 1.7 is capped at 1, so all ten balls land in bin 24, the far right for N = 25. p = -0.2 is
   * raised to 0, which sends them all to -24. The p change empties the earlier results.
   */
  @Test public void pIsClampedAndSendsEveryBallOneWay() throws Exception {
    type("pField", "1.7");
    assertEquals(1, model.p, 0);
    click("stepBtn");
    assertEquals(10, model._view.histogram.getCount(24));
    type("pField", "-0.2");
    assertEquals(0, model.p, 0);
    assertNull(model._view.trace.getCurrentPoint());
    assertEquals(0, landed());
    click("stepBtn");
    assertEquals(10, model._view.histogram.getCount(-24));
  }

  @Test public void theFieldsAreEditableOnlyWhilePaused() throws Exception {
    click("startStopButton");
    assertFalse(field("NField").isEditable());
    assertFalse(field("pField").isEditable());
    click("startStopButton");
    assertTrue(field("NField").isEditable());
    assertTrue(field("pField").isEditable());
  }

  /**
   * With a frame handed in, the view is a panel: its "size" becomes the preferred size, and the
   * results dialog is owned by that frame.
   */
  @Test public void theModelPaneGoesIntoTheFrameHandedIn() {
    JFrame frame = new JFrame();
    JComponent pane = GaltonBoard.getModelPane(null, frame);
    assertTrue(pane.getComponent(0) instanceof DrawingPanel);
    assertEquals(new Dimension(561, 401), pane.getPreferredSize());
    assertEquals("Results Histogram", ((Dialog) frame.getOwnedWindows()[0]).getTitle());
  }

  /**
   * Only the last line checks that a missing look-and-feel name is ignored. The finally block
   * leaves Metal undecorated for later tests in the same JVM.
   */
  @Test public void optionsSetTheLookAndFeelAndTheDecoration() throws Exception {
    try {
      GaltonBoard._common_initialization(new String[] {"-_lookAndFeel", "Metal"});
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      GaltonBoard._common_initialization(new String[] {"-_doNotDecorateWindows"}); // no effect alone
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      GaltonBoard._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      assertTrue(GaltonBoard._common_initialization(new String[] {"-_lookAndFeel"})); // no value: ignored
    } finally {
      GaltonBoard._common_initialization(new String[] {"-_lookAndFeel", "Metal", "-_doNotDecorateWindows"});
    }
  }

  /**
   * Only the launcher with a MoodleURL parameter gets an eMersion connection. Each launch prints
   * its MoodleURL line, null when the parameter is absent. A step of the applet-launched model
   * lands ten balls, as in high speed.
   */
  @Test public void theAppletsParametersSetTheLocaleAndTheMoodleConnection() {
    GaltonBoard[] launched = new GaltonBoard[2];
    String out = printed(() -> {
      launched[0] = new GaltonBoard(null, null, null, new LauncherApplet(Map.of("locale", "es", "MoodleURL", "http://localhost/moodle")), null, true);
      launched[1] = new GaltonBoard(null, null, null, new LauncherApplet(Map.of()), null, true);
    });
    assertEquals(LocaleItem.getLocaleItem("es"), launched[0]._simulation.getLocaleItem());
    assertNotNull(launched[0]._simulation.eMersion);
    assertNull(launched[1]._simulation.eMersion);
    assertEquals("MoodleURL = http://localhost/moodle\nMoodleURL = null\n", out);
    launched[0]._step();
    assertEquals(10, launched[0].num);
  }

  /**
   * Page names must match exactly: "Ball bounce" is not found and only prints a warning, while the
   * disabled "Ball Bounce" page makes a step do nothing until it is enabled again.
   */
  @Test public void aDisabledPageDoesNothingAndAnUnknownOneWarns() throws Exception {
    model._setPageEnabled("Ball Bounce", false);
    assertEquals("_setPageEnabled() warning. Page not found: Ball bounce\n", printed(() -> model._setPageEnabled("Ball bounce", true)));
    click("stepBtn");
    assertEquals(0, model.num);
    assertEquals(0, model.yball);
    model._setPageEnabled("Ball Bounce", true);
    click("stepBtn");
    assertEquals(10, model.num);
  }

  /**
   * The en_US lookup has no page of its own and falls back to the "_default_" one. The test
   * expects null for a page registered only under a locale name Java does not know, and for an
   * unregistered page.
   */
  @Test public void htmlPagesAreFoundByLocaleElseTheDefaultOne() {
    LocaleItem es = LocaleItem.getLocaleItem("es");
    GaltonBoard._addHtmlPageInfo("Intro", "_default_", "Intro", "intro.html");
    GaltonBoard._addHtmlPageInfo("Intro", "es", "Introduccion", "intro_es.html");
    GaltonBoard._addHtmlPageInfo("Other", "no_such_locale", "Other", "other.html");
    assertEquals(es, GaltonBoard._getHtmlPageClassInfo("Intro", es).getLocaleItem());
    assertTrue(GaltonBoard._getHtmlPageClassInfo("Intro", LocaleItem.getLocaleItem("en_US")).getLocaleItem().isDefaultItem());
    assertNull(GaltonBoard._getHtmlPageClassInfo("Other", es));
    assertNull(GaltonBoard._getHtmlPageClassInfo("Unknown", es));
  }

  /**
   * This security manager allows everything except System.exit, which it turns into a
   * SecurityException. The model is freed before exit is called, so x is already null when the
   * exit is stopped.
   */
  @Test public void closingTheMainWindowFreesTheModelAndEnds() throws Exception {
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(Permission permission) {}
      @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
    });
    JFrame frame = (JFrame) element("galtonFrame");
    try {
      onSwing(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      fail("no exit");
    } catch (InvocationTargetException exit) {
      assertEquals("exit 0", exit.getCause().getMessage());
    } finally {
      System.setSecurityManager(null);
    }
    assertNull(model.x);
  }
}
