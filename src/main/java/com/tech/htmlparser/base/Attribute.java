package com.tech.htmlparser.base;

/**
 * Attribute found by the parser: a name and its value as written, quotes included.
 */
public class Attribute implements IAttribute {
    private final String name;
    private final String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
