package PriteRio;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * GaltonBoard - an Easy Java Simulations model
 */
public class GaltonBoard extends Model { 
  /**
   * Set by GaltonBoardSimulation's constructor while it runs, before the constructor below reads
   * the view back.
   */
  public GaltonBoardSimulation _simulation = null;
  public GaltonBoardView _view = null;
  public GaltonBoard _model = this;
  private static Map<String, Set<HtmlPageInfo>> __htmlPagesMap;
  
  static { 
    // Runs once per class load, so every instance shares one translator and one page map.
    ToolForData.setTool(new ToolForDataFull());
    __translatorUtil = new TranslatorUtil(); 
    __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();
  }
  
  /**
   * Registers a localized HTML page. The set for pageID is created even when languageCountry is
   * not a known locale; that entry is then dropped without notice.
   */
  public static void _addHtmlPageInfo(final String pageID, final String languageCountry, final String name, final String path) {
    Set<HtmlPageInfo> infoSet = __htmlPagesMap.get(pageID);
    if (infoSet==null) {
      infoSet = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(pageID, infoSet);
    }
    LocaleItem localeItem = LocaleItem.getLocaleItem(languageCountry);
    if (localeItem!=null) {
      infoSet.add(new HtmlPageInfo(localeItem, name, path));
    }
  }

  /**
   * Returns the page whose locale equals the requested one, or else a default-locale page, or null
   * if pageID was never registered. With several default entries, which one wins depends on
   * HashSet iteration order.
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(final String pageID, final LocaleItem locale) {
    final Set<HtmlPageInfo> infoSet = __htmlPagesMap.get(pageID);
    if (infoSet==null) return null; // No page
    HtmlPageInfo defaultInfo = null;
    for (HtmlPageInfo info:infoSet) { // Loop over all pages to find default or correct one
      if (info.getLocaleItem().isDefaultItem()) defaultInfo = info;
      if (info.getLocaleItem().equals(locale)) return info;
    }
    return defaultInfo; // return default item if nothing else found
  }
    
  public HtmlPageInfo _getHtmlPageInfo(final String pageID, final LocaleItem pageItem) { // override this instance method to add additional info 
    return _getHtmlPageClassInfo(pageID, pageItem);
  }
  public static String _getEjsModel() {return "/GaltonBoard.xml";}
  public static String _getModelDirectory() {return "";}
  public static Dimension _getEjsAppletDimension() { return new Dimension(561, 424); }
  public static Set<String> _getEjsResources() {
    Set<String> set = new HashSet<String>();
    set.add("/GaltonBoard/GaltonBoard.gif");
    set.add("/GaltonBoard/GaltonBoard.html");
    return set;
  }
  
  
  /**
   * This method should be called to initialize an application based on this model.
   * It applies the look and feel options from the arguments and sets up the resource and library paths.
   * @param arguments String[]
   * @return boolean success Always returns true.
   */
  public static boolean _common_initialization(String[] arguments) {
    // Take care of lookAndFeel setting as early as possible
    String _lookAndFeel = null;                      // Let the operating system choose the look
    // Only has an effect when a look and feel is also given, because it is passed along with it
    // below.
    boolean _decorated = true;                       // decorate the windows
    if (arguments!=null) {
      for (int i=0;i<arguments.length;i++) {
        // The option takes the following argument as its value, and the loop skips over it.
        // Given last, with no value, it is ignored.
        if (arguments[i].equals("-_lookAndFeel") && i+1<arguments.length)  _lookAndFeel  = arguments[++i];
        else if (arguments[i].equals("-_decorateWindows"))     _decorated = true;
        else if (arguments[i].equals("-_doNotDecorateWindows"))_decorated = false;
      }
    }
    if (_lookAndFeel!=null) OSPRuntime.setLookAndFeel(_decorated,_lookAndFeel);
    // Make sure critical files can be found
  	ResourceLoader.addSearchPath(".");
  	boolean underEjs = false;
  	// Both branches end with the same library path; the flag only marks whether the property was
  	// present.
  	try {
  	  if (System.getProperty("osp_ejs")!=null) {underEjs=true; Simulation.setPathToLibrary("D:/UserData/backup/EJS_4.3.5/bin/config/");}
  	} catch (Exception e) { 
  	  underEjs=false;
  	}
  	// A missing or non-numeric "screen" property leaves the default screen unchanged.
  	try {EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));} catch (Exception e) {}
  	if (!underEjs) Simulation.setPathToLibrary("D:/UserData/backup/EJS_4.3.5/bin/config/");
    // Done
    return true;
  }
  
  
  /**
   * Main program for this model.
   * Uses this model as an application program.
   * @param arguments String[]
   */
  static public void main(String[] arguments) {
    // _common_initialization always returns true, so this exit is never reached.
    if (!_common_initialization(arguments)) {
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new GaltonBoard(arguments);
  }
  
  /**
   * This method is needed to execute an application based on this model.
   * It returns the main window component of a view created by the model.
   * @param arguments String[]
   * @param jFrame a JFrame on which the view will be placed
   * @return JComponent the generated view
   */
  static public JComponent getModelPane(String[] arguments, JFrame jFrame) {
    if (!_common_initialization(arguments)) return null;
    // Create the model using a fixed view (getModelPane)
    GaltonBoard _model = new GaltonBoard("galtonFrame",jFrame,null,null,arguments,true);
    return (JComponent) _model._getView().getComponent("galtonFrame");
  }
  
  
  public GaltonBoard() {
    // No window, frame, URL, applet or arguments, and start is false.
    this(null,null,null,null,null,false);
  }

  public GaltonBoard(String[] arguments) {
    this(null,null,null,null,arguments,true);
  }

  public GaltonBoard(String _window,Frame frame,URL _url,LauncherApplet _applet,String[] _arguments,boolean start) {
    __theArguments = _arguments;
    __theApplet = _applet;
    NumberFormat __form = NumberFormat.getInstance();
    if (__form instanceof DecimalFormat) { 
      DecimalFormat deciform = (DecimalFormat)__form;
      DecimalFormatSymbols formatSymbols = deciform.getDecimalFormatSymbols();
      formatSymbols.setDecimalSeparator('.');
    }
    // The simulation constructor stores itself and its view on this model, so the view is already
    // present when it is read back next.
    _simulation =  new GaltonBoardSimulation(this,_window,frame,_url,start);
    _view = (GaltonBoardView) _simulation.getView(); 
    // Runs after the view exists, so arguments can act on view elements.
    _simulation.processArguments(_arguments);
  }
  
  public String _getClassEjsModel() {
		return _getEjsModel();
  }

  public Set<String> _getClassEjsResources() {
		return _getEjsResources();
  }
 
  public String _getClassModelDirectory() {
		return _getModelDirectory();
  }
 
  
  public View _getView() { return _view; }
  public Simulation _getSimulation() { return _simulation; }
    
  
  public int _getPreferredStepsPerDisplay() {return 1;}

  public void _resetModel() {  /** Method generated by EJS. It assigns initial values to variables and parameters of the simulation */
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    N = 25;
    // With N = 25 this gives 25*26/2 = 325 pegs, one per slot over all levels.
    npegs = N *(N+1)/2;
    x = new double[npegs];
    // Zeros only; real positions are filled in by positionPegs during initialization.
    for(int n =0;n<npegs;n++) { x[n] = 0.0; }
    y = new double[npegs];
    for(int n =0;n<npegs;n++) { y[n] = 0.0; }
    p = 0.5;
    num = 0;
    highSpeed = true;
    xball = 0;
    yball = 0;
  }
  
  public void _initializeSolvers() { /** Method generated by EJS. It initializes differential equation solvers */
  }
  
  public void _initializeModel() { /**  Method generated by EJS. It calls functions that initialize the model by evaluating the underlying page(s) */
    __shouldBreak = false;
    if (_isEnabled_initialization1) _initialization1();
    if (__shouldBreak) return;
    _initializeSolvers();
  }
  
  
  public void _automaticResetSolvers() { /** Method generated by EJS. It resets automatically those solvers set in automatic reset mode */
  }
  
  public void _resetSolvers() { /** Method generated by EJS. It calls all the necessary methods to reset the solvers used by this simulation */
  }
  
  public void _stepModel() { /** Method generated by EJS. It calls other functions which evaluate the underlying pages of this model */
    __shouldBreak = false;
    if (_isEnabled_evolution1) _evolution1();
    if (__shouldBreak) return;
  }
  
  public void _updateModel() { /** Method generated by EJS. It is one of the standard methods executed by the simulation engine  */
    __shouldBreak = false;
  }
  
  public void _freeMemory() { /** Method generated by EJS. It enables the garbage collector to recover the memory used by this model */
     // After this, x and y must be reallocated by _resetModel or changeN before positionPegs runs
     // again.
     x = null;
     y = null;
     System.gc();
  }
  
  //============================
  // Variables
  //============================
  public int N = 25; // Number of peg levels on the board
  /**
   * Level j holds j+1 pegs, so the total is the triangular number 1+2+...+N.
   */
  public int npegs = N*(N+1)/2; // Number of active pegs in the board, used for peg position initialization.
  public double  x[];   // Array of x-Position of pegs  
  public double  y[];   // Array of y-Position of pegs  
  public double p = 0.5; // Probability of moving the ball to the right from one peg level to the next.
  public int num = 0; // Number of repetition of moving the ball from top to the bottom
  public boolean highSpeed = true; // Toggles between one bounce per step and many bounces per step.
  public int xball = 0; // x-position of one particular ball. Set to 0 when the ball is initially placed at any position of the first level
  public int yball = 0; // y-position of one particular ball. Set to 0 initially as the ball is always at first level, which is correspond to y = 0

  // Private reference to allow enabling/disabling
  private boolean _isEnabled_initialization1 = true; // Enabled/Disabled GaltonBoard/Init Galton pegs
  private boolean _isEnabled_evolution1 = true; // Enabled/Disabled GaltonBoard/Ball Bounce

  /**
   * Page names must match exactly; an unknown name changes nothing and prints a warning.
   */
  public void _setPageEnabled(String pageName, boolean enabled) {
    int count = 0;
    if ("Init Galton pegs".equals(pageName)) {
      count++;
      _isEnabled_initialization1 = enabled;
    }
    if ("Ball Bounce".equals(pageName)) {
      count++;
      _isEnabled_evolution1 = enabled;
    }
    if (count==0) {
      System.out.println("_setPageEnabled() warning. Page not found: " + pageName);
    }
  }
  
                    
  public void _initialization1() { 
    positionPegs();
  } 
  
  public void _evolution1() {
    if (highSpeed) {
      // At least 10*N bounces (about 10 balls), stopping with the ball on the last level
      int count = 10*N;
      do {
        // The point is recorded before the bounce, so the trace holds every level the current ball
        // has visited.
        _view.trace.addPoint(xball,yball);
        // Now execute one bounce
        bounce();
      } while (--count>0 || yball != (N-1));
    }
    else {
      // One bounce per step
      bounce();
    }
  }
  
  public void bounce() {
    // Each ball takes N bounces: N-1 sideways moves, then a last one that lands it at yball == N.
    yball++; 
    // Now check whether it has reach the bottom of the board
    if (yball < N) {
      // Not all the way down
      // Go to the right peg with probability p, otherwise to the left
      if(Math.random() < p) {
        xball++;
      } else {
        xball--;
      }
    } else {
      // We have reached the end!
      _view.histogram.append(xball);
      num++;
      // The next ball starts at the top and the trace is cleared, so the trace only ever shows one
      // ball's path.
      xball = 0;
      yball = 0;
      _view.trace.clear();
    }
  }
  
  public void positionPegs() {
    // Level j holds j+1 pegs, spaced two units apart and centred on x = 0
    int ndx = 0;
    for (int j=0; j<N; j++) {
      for(int i=0; i<=j; i++) {
        // Level 2 gets x = -2, 0, 2. These are exactly the x values a ball can hold on level j, so
        // the ball always sits on a peg.
        x[ndx] = 2*i-j;
        y[ndx] = j;
        ndx++;
      }
    }
  }
  
  public void changeN() {
    // Clamped to 2..100, so at most 5050 pegs are allocated.
    N = Math.min(100, N);
    N = Math.max(N, 2);  
		npegs = N*(N+1)/2;
		x = new double[npegs];
		y = new double[npegs];
  	// The ball restarts and the trace and histogram are cleared, because old counts refer to a
  	// board of a different size.
  	xball = 0;
    yball = 0;
    _view.trace.clear();
    _view.histogram.clear();
		positionPegs();
  }
  
  public void changP() {
    // Clamped to [0,1]; old histogram counts are cleared because the distribution changes with p.
    p = Math.max(0, p);
    p = Math.min(1, p);
    xball = 0;
    yball = 0;
    _view.trace.clear();
    _view.histogram.clear();
  }
  
  public double _method_for_galtonPanel_minimumX() { 
    // Ball positions span -(N-1)..N-1, so -N leaves one unit of margin.
    return -N;
  }
  
  public boolean _method_for_NField_editable() { 
    // Editing is allowed only while paused, so changeN and changP never run in the middle of a
    // step.
    return _isPaused();
  }
  
  public void _method_for_NField_action() { 
    changeN();
  }
  
  public boolean _method_for_pField_editable() { 
    return _isPaused();
  }
  
  public void _method_for_pField_action() { 
    changP();
  }
  
  public void _method_for_startStopButton_actionOn() { 
    _play();
  }
  
  
  public void _method_for_startStopButton_actionOff() { 
    _pause();
  }
  
  
  public void _method_for_stepBtn_action() { 
    _step();
  }
  
  public void _method_for_resetButton_action() { 
    _reset();
  }
  
  public double _method_for_plottingPanel_minimumX() { 
    return -N;
  }
  
  /**
   * Message string shown in the top right corner of plottingPanel
   */
  public String _method_for_plottingPanel_TRmessage() { 
    return  "number of runs = "+_format(num, "0"); /* String to translate (TR) */ 
  }
  
}
