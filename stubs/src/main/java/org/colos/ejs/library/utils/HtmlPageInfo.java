// Stand-in of the EJS library's HtmlPageInfo, written for this project: a page in one locale.
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private final LocaleItem localeItem;

  /** Nothing here reads the page's name and path. */
  public HtmlPageInfo(LocaleItem localeItem, String name, String path) { this.localeItem = localeItem; }

  public LocaleItem getLocaleItem() { return localeItem; }
}
