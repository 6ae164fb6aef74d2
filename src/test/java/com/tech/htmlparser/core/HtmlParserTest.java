/*
 * Parses small HTML strings with HtmlParser and walks the resulting tree, checking tag names,
 * attribute names and raw values, text nodes and inner HTML.
 */
package com.tech.htmlparser.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tech.htmlparser.base.Element;
import com.tech.htmlparser.base.IAttribute;
import com.tech.htmlparser.base.IElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlParserTest {

    @Test
    public void parsesTagsAttributesTextAndChildren() {
        // parse returns a root element whose children are the top-level nodes: the p, the div and
        // the trailing text.
        Element root = new HtmlParser(null).parse("<p class='red'>hello</p><div><br/></div>tail");
        assertEquals(3, root.getChildes().size());

        IElement p = root.childAt(0);
        assertEquals("p", p.getTag());
        IAttribute attribute = p.getAttrs().get(0);
        assertEquals("class", attribute.getName());
        // Attribute values keep their surrounding quotes.
        assertEquals("'red'", attribute.getValue());
        assertEquals("#text", p.childAt(0).getTag());
        assertEquals("hello", p.childAt(0).getInnerText());

        IElement div = root.childAt(1);
        assertEquals("div", div.getTag());
        assertEquals("<br/>", div.getInnerHtml());
        assertEquals("br", div.childAt(0).getTag());
        // The self-closing <br/> reports null inner HTML, not an empty string.
        assertNull(div.childAt(0).getInnerHtml());

        assertEquals("#text", root.childAt(2).getTag());
        assertEquals("tail", root.childAt(2).getInnerText());

        // Two attributes stay in source order, and mixed content splits into a "Hi " text node
        // followed by the b element.
        IElement nested = new HtmlParser(null).parse("<p class='big' id='x'>Hi <b>there</b></p>").childAt(0);
        assertEquals("p", nested.getTag());
        assertEquals("id", nested.getAttrs().get(1).getName());
        assertEquals("'x'", nested.getAttrs().get(1).getValue());
        assertEquals("Hi ", nested.childAt(0).getInnerText());
        assertEquals("b", nested.childAt(1).getTag());
        assertEquals("there", nested.childAt(1).childAt(0).getInnerText());
    }
}
