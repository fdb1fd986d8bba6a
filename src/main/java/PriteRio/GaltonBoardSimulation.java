/*
 * Wires a GaltonBoard model to a new GaltonBoardView and configures how the simulation runs and is
 * labelled. The constructor fills in the model's simulation and view references, sets 10 frames
 * per second with the model's preferred steps per display, resets with autoplay off, and then
 * chooses a locale. setViewLocale gives the view elements their English titles, labels, number
 * formats and sizes. initEmersion adds a Moodle connection when the hosting applet supplies one.
 */
package PriteRio;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

class GaltonBoardSimulation extends Simulation {

  public GaltonBoardSimulation(GaltonBoard _model, String _window,Frame frame,URL _url,boolean start) {
    videoUtil = new VideoUtilClass();
    // Check whether we run under EJS
    try{ setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch(Exception _exc) {setUnderEjs(false);}    
  
    // Set the code base or path to the XML data
    setCodebase(_url);
      
    // Now we continue with regular set up
    setModel(_model);
    
    // Set here, before the view is built, because the model's own constructor only assigns this
    // field after this constructor returns.
    _model._simulation = this;
    setView(_model._view = new GaltonBoardView(this,_window,frame));
    if (_model._isApplet()) { _model._getApplet().captureWindow(_model,"galtonFrame"); }
    setFPS(10);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches reset and leave autoplay off; only the order of the two calls differs.
    if(start) {
      setAutoplay(false); 
      reset();
    } else {reset();setAutoplay(false);}
     // An applet's "locale" parameter, when present, picks the locale; otherwise the current
     // locale item is applied again.
     if(_model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null){
          setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")), false); // do not translate basic strings     
     }else{
          setLocaleItem(getLocaleItem(), false); // do not translate basic strings
     }  
  }

  /**
   * These names must match the view elements that setViewLocale configures, with galtonFrame as
   * the main window.
   */
  public List<String> getWindowsList() {
    List<String> windowList = new ArrayList<String>();   
    windowList.add("galtonFrame"); 
    windowList.add("dialog"); 
    return windowList;
  }

  public String getMainWindow() { return "galtonFrame"; }


  protected void setViewLocale() {
    getView().getElement("galtonFrame").setProperty("title", "Galton Board").setProperty("size", "561,401");
    getView().getElement("galtonPanel").setProperty("title", "Galton Board");
    getView().getElement("pegSet");
    getView().getElement("trace");
    getView().getElement("ball");
    getView().getElement("paramPanel");
    getView().getElement("NPanel");
    getView().getElement("NLabel").setProperty("text", "  N = ");
    // NField shows whole numbers and pField two decimals, matching the model's integer N and the
    // probability p.
    getView().getElement("NField").setProperty("format", "0").setProperty("size", "40,20");
    getView().getElement("pPanel");
    getView().getElement("pLabel").setProperty("text", "    p = ");
    getView().getElement("pField").setProperty("format", "0.00").setProperty("size", "40,20");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel").setProperty("size", "220,20");
    getView().getElement("startStopButton").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepBtn").setProperty("image", "/org/opensourcephysics/resources/controls/images/step.gif");
    getView().getElement("resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif");
    getView().getElement("highSpeedCheckBox").setProperty("text", "High Speed");
    getView().getElement("dialog").setProperty("title", "Results Histogram").setProperty("size", "559,400");
    getView().getElement("plottingPanel").setProperty("title", "Probability Distribution").setProperty("titleX", "Final Location").setProperty("titleY", "Probability").setProperty("yFormat", "P=0.00");
    getView().getElement("histogram");
    super.setViewLocale();
  }
  
  /**
   * A MoodleConnection is stored in eMersion only when an applet exists and its MoodleURL
   * parameter is non-null. The applet is returned as is, so the result may be null.
   */
  public LauncherApplet initEmersion() {
    LauncherApplet applet = super.initEmersion();

    if (applet != null) {
      String url = applet.getParameter("MoodleURL");
      System.out.println("MoodleURL = "+url);
      if (url != null) {
        eMersion = new MoodleConnection(applet,this);
      }
    }
    return applet;
  }
}
