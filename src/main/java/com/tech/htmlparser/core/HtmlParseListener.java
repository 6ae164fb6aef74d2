/*
 * Receives the parsed root on success, or a message when parsing is cancelled.
 */
package com.tech.htmlparser.core;

import com.tech.htmlparser.base.Element;

public interface HtmlParseListener {

    void onParsed(Element root);
    void onFailed(String msg);
}
