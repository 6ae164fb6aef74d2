/*
 * A name and value pair for one attribute of a parsed element.
 */
package com.tech.htmlparser.base;

public interface IAttribute {
    String getName();
    String getValue();
}
