package com.tech.geethegalu.helpers;

/**
 * Holds a value with an optional parameter name; the one-argument constructor leaves the name
 * null.
 */
public class ParamHandler {
    private String value;
    private String param;

    public ParamHandler(String param,String value)
    {
        this.param=param;
        this.value=value;
    }

    public ParamHandler(String value)
    {
        this.value=value;
    }

    public String getValue() {
        return value;
    }

    public String getParam() {
        return param;
    }
}
