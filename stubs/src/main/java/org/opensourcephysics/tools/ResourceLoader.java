// Stand-in of Open Source Physics' ResourceLoader, written for this project.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String dir) { searchPaths.add(dir); }

  /** The resource on the classpath, else the file in the first search folder that holds it, else null. */
  public static URL getResource(String name) {
    URL url = ResourceLoader.class.getResource(name);
    for (int i = 0; url == null && i < searchPaths.size(); i++) {
      File file = new File(searchPaths.get(i), name);
      try {
        if (file.isFile()) url = file.toURI().toURL();
      } catch (MalformedURLException exception) {
        // not a file name: look further
      }
    }
    return url;
  }
}
