// Stand-in of the EJS library's TranslatorUtil: this project translates nothing.
package org.colos.ejs.library.utils;

public class TranslatorUtil {}
