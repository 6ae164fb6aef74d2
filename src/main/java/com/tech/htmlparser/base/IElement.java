/*
 * Contract for a node of the parsed HTML tree: tag, inner HTML and text, indexed children, and
 * attributes. Element implements it.
 */
package com.tech.htmlparser.base;

import java.util.List;

public interface IElement {
    String getTag();

    String getInnerHtml();

    void setInnerHtml(String html);

    void setEmptyTag(String emptyTag);

    List<IElement> getChildes();

    String getInnerText();

    void setInnerText(String text);

    void addChild(IElement element);

    void removeChild(int index);

    IElement childAt(int index);

    int getId();

    boolean hasAttr(String name);

    boolean hasChilds();

    List<IAttribute> getAttrs();

    void setAttrs(List<IAttribute> attrs);


}
