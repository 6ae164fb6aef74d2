/*
 * A changeable node in a parsed HTML tree, holding a tag name, inner HTML, inner text, attributes
 * and children. Both lists are final and created in the constructors, and the getters return those
 * same lists. Callers that change a returned list therefore change the node itself.
 */
package com.tech.htmlparser.base;

import java.util.ArrayList;
import java.util.List;

public class Element implements IElement {
    private String tag;
    private String innerText;
    private final List<IAttribute> attrs;
    private String innerHtml;
    private final List<IElement> childes;
    private int id;


    /**
     * Only this constructor sets innerHtml. The one-argument form leaves it null until
     * setInnerHtml is called.
     */
    public Element(String tag, String innerHtml) {
        this.tag = tag;
        this.innerHtml = innerHtml;
        attrs = new ArrayList<>();
        childes = new ArrayList<>();
    }
    public Element(String tag) {
        this.tag = tag;

        attrs = new ArrayList<>();
        childes = new ArrayList<>();
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getInnerHtml() {
        return innerHtml;
    }

    @Override
    public void setInnerHtml(String innerHtml) {
        this.innerHtml = innerHtml;
    }

    @Override
    public void setEmptyTag(String emptyTag) {
        this.tag = emptyTag;
    }

    @Override
    public List<IElement> getChildes() {
        return childes;
    }

    @Override
    public String getInnerText() {
        return innerText;
    }

    @Override
    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }

    @Override
    public void addChild(IElement element) {
        childes.add(element);

    }

    @Override
    public void removeChild(int index) {
        childes.remove(index);
    }

    @Override
    public IElement childAt(int index) {
        return childes.get(index);
    }

    @Override
    public int getId() {
        return this.id;
    }

    /**
     * A linear scan using case-sensitive equals. It returns true at the first attribute with that
     * name.
     */
    @Override
    public boolean hasAttr(String name) {
        for (IAttribute attribute : attrs) {
            if (attribute.getName().equals(name))
                return true;
        }
        return false;
    }

    @Override
    public boolean hasChilds() {
        return childes.size() > 0;
    }

    @Override
    public List<IAttribute> getAttrs() {
        return this.attrs;
    }

    /**
     * Appends to the existing list instead of replacing it. Calling it twice keeps both sets of
     * attributes, duplicates included.
     */
    @Override
    public void setAttrs(List<IAttribute> attrs) {
        this.attrs.addAll(attrs);
    }


}
