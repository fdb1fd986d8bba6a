// Stand-in of the EJS library's Simulation, written for this project: it runs the model's lifecycle
// on a Swing timer and keeps its view up to date.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  public VideoUtilClass videoUtil;
  public MoodleConnection eMersion;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final Timer timer = new Timer(100, event -> step());

  /** The name of the view's main window: closing it frees the model and ends the program. */
  public abstract String getMainWindow();

  public void setModel(Model model) {
    this.model = model;
    initEmersion();
  }

  public Model getModel() { return model; }

  public void setView(View view) {
    this.view = view;
    Component main = view.getComponent(getMainWindow());
    if (main instanceof Window) ((Window) main).addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent event) {
        model._freeMemory();
        System.exit(0);
      }
    });
  }

  public View getView() { return view; }

  // The stand-in reads no files from a codebase, an EJS install or a library folder.
  public void setCodebase(URL codebase) {}
  public void setUnderEjs(boolean underEjs) {}
  public static void setPathToLibrary(String path) {}

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public void play() { timer.start(); }
  public void pause() { timer.stop(); }
  public boolean isPaused() { return !timer.isRunning(); }

  /** One frame: stepsPerDisplay model steps, then the model's update and the view's. */
  public void step() {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    view.update();
    if (autoplay) play();
  }

  /** The stand-in knows no argument that acts on the view; the model reads its own options. */
  public void processArguments(String[] arguments) {}

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean translate) {
    localeItem = item;
    setViewLocale();
  }

  /** Subclasses set the localized properties first; this shows them. */
  protected void setViewLocale() { view.update(); }

  public LauncherApplet initEmersion() { return model._getApplet(); }
}
