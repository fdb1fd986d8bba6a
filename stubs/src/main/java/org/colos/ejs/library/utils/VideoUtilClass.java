// Stand-in of the EJS library's VideoUtilClass: this project records no video.
package org.colos.ejs.library.utils;

public class VideoUtilClass {}
