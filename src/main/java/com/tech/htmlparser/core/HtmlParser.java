/*
 * Parses HTML with regular expressions on an AsyncTask background thread, then passes the tree to
 * a listener on the main thread. Each match of TAG becomes an Element for a paired tag, a
 * self-closing tag or a run of text. Its attributes are attached, its inner HTML is parsed
 * recursively into its own children, and it is added to the root field.
 */
package com.tech.htmlparser.core;

import android.os.AsyncTask;

import com.tech.htmlparser.base.Attribute;
import com.tech.htmlparser.base.Element;
import com.tech.htmlparser.base.IAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlParser extends AsyncTask<String, Integer, Element> {
    /**
     * Groups 1 to 3 match a paired tag: the name, the raw attribute text, and the content up to
     * the first matching close tag (backreference \1, lazy). Group 4 matches a self-closing tag
     * name, and group 5 matches one character followed by non-'<' text. For example, "<b>x</b>"
     * gives "b", "" and "x", and the recursive pass turns "x" into a text node.
     */
    private final String TAG = "<([a-zA-Z0-9]+)\\b([^>]*)>([\\w\\W]+?)</\\1>|<([^>][a-zA-Z]+)/>|([\\w\\W][^<]*)";

    /**
     * Takes a run of letters followed by optional spaces and '='. Values must be single-quoted
     * letters, and the quotes are kept, so class='a' gives the value "'a'".
     */
    private final String NAME_TAG="[a-zA-Z]+(?=\\s*=)";
    private final String ATTR_TAG="'[a-zA-Z]*'";

    private final Element root = new Element("root");
    private HtmlParseListener listener;
    public HtmlParser(HtmlParseListener listener){
        this.listener=listener;
    }

    /**
     * The root keeps the whole input as its inner HTML. Text matches get innerText from group 5
     * but no innerHtml, so recursion never runs for them.
     */
    public Element parse(String html) {
        root.setInnerHtml(html);
        Pattern htmlReg = Pattern.compile(TAG);
        Matcher matcher = htmlReg.matcher(html);
        while (matcher.find()) {
            String tagname = matcher.group(1);
            String attributes = matcher.group(2);
            String innerHtml = matcher.group(3);
            String emptyTagName = matcher.group(4);
            String text = matcher.group(5);
            Element element;
            if (tagname != null && !tagname.isEmpty()) {
                element = new Element(tagname);
            } else if (emptyTagName != null && !emptyTagName.isEmpty()) {
                element = new Element(emptyTagName);
            } else {
                element = new Element("#text");
            }

            element.setInnerHtml(innerHtml);
            element.setInnerText(text);
            // Attribute text made only of spaces passes this check but produces an empty list.
            if (attributes != null && !attributes.isEmpty()) {
                element.setAttrs(parseAttribute(matcher.group(2)));
            }
            if (innerHtml != null) {
                element = parse(innerHtml, element);
            }
            root.addChild(element);

        }

        return root;

    }

    /**
     * Same loop as parse(String), but it attaches matches to node and returns node. The recursive
     * call returns the element it was given, so reassigning element keeps the same object.
     */
    public Element parse(String html, final Element node) {
        Element element = null;
        Pattern htmlReg = Pattern.compile(TAG);
        Matcher matcher = htmlReg.matcher(html);
        while (matcher.find()) {

            String tagname = matcher.group(1);
            String attributes = matcher.group(2);
            String innerHtml = matcher.group(3);
            String emptyTagName = matcher.group(4);
            String text = matcher.group(5);
            if (tagname != null && !tagname.isEmpty()) {
                element = new Element(tagname);
            } else if (emptyTagName != null && !emptyTagName.isEmpty()) {
                element = new Element(emptyTagName);
            } else {
                element = new Element("#text");
            }


            element.setInnerHtml(innerHtml);
            element.setInnerText(text);
            if (attributes != null && !attributes.isEmpty()) {
                element.setAttrs(parseAttribute(matcher.group(2)));
            }
            if (innerHtml != null) {
                element = parse(innerHtml, element);
            }
            node.addChild(element);

        }
        return node;
    }

    private List<IAttribute> parseAttribute(String text) {
        List<IAttribute> attributes = new ArrayList<>();
        Pattern namePattern = Pattern.compile(NAME_TAG);
        Pattern valuePattern = Pattern.compile(ATTR_TAG);
        Matcher nameMatcher = namePattern.matcher(text);
        Matcher valueMatcher = valuePattern.matcher(text);
        // Pairs the nth name with the nth value and stops when either matcher runs out. For "a='x'
        // b=\"y\" c='z'" this gives a='x' and b='z', because the double-quoted value is skipped.
        while (nameMatcher.find() && valueMatcher.find()) {
            attributes.add(new Attribute(nameMatcher.group(), valueMatcher.group()));
        }
        return attributes;
    }

    @Override
    protected Element doInBackground(String... strings) {
        // Only the first argument is parsed.
        return parse(strings[0]);
    }

    @Override
    protected void onPostExecute(Element element) {
        listener.onParsed(element);
    }

    /**
     * Runs only if the task is cancelled; nothing in this class cancels it.
     */
    @Override
    protected void onCancelled() {
        listener.onFailed("Error in Parsing");
    }
}
