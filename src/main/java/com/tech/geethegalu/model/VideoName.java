package com.tech.geethegalu.model;

/**
 * A video in the list: its name, its thumbnail's file name under assets img/, and its link.
 */
public class VideoName {
    private String name;
    private String src;
    private String link;

    public VideoName(String name, String src, String link) {
        this.name = name;
        this.src = src;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }

    public String getLink() {
        return link;
    }
}
